/*
 * Cash-amount dialog on the same layout as InputNumDialogV3, optionally pre-filled with a price
 * given to the constructor. A function key clears the input. The confirm key passes the text to
 * the overridable onConfirm only when it is non-empty and parses to a non-zero number; otherwise
 * it shows a toast and keeps the dialog open. The title, hint and input-hint setters work once the
 * constructor has run, since it binds the views.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV3;

import org.apache.httpcore.util.TextUtils;

public class InputRealCrashDialog extends BaseDialog implements ScanGunKeyEventHelper.OnScanListener {
    protected TextView tvTitle;
    protected TextView tvDiscountInfo;
    protected TextView tvTitle2;
    protected TextView tvHint;
    protected TextView tvInput;
    protected KeyboardViewV3 keyboard;
    private ScanGunKeyEventHelper mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
    private String price;
    public InputRealCrashDialog(Context context,String price) {
        super(context);
        // price must be stored before baseInit, which reads it when filling the input.
        this.price=price;
        baseInit();
    }
    private void baseInit() {
        setContentView(R.layout.dialog_input_num_v3);
        cancelAnim();
        bindView(getWindow().getDecorView());
        initKeyboard();
        mScanGunKeyEventHelper.setOnScanListener(this);
    }
    private void bindView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle2 = (TextView) view.findViewById(R.id.tv_title_2);
        tvDiscountInfo = (TextView) view.findViewById(R.id.tv_discount_info);
        tvHint = (TextView) view.findViewById(R.id.tv_hint);
        tvInput = (TextView) view.findViewById(R.id.tv_input);
        keyboard = (KeyboardViewV3) view.findViewById(R.id.keyboard);
        mIvClose = view.findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(v -> dismiss());
    }

    private void initKeyboard() {
        // A null or empty price leaves the input blank, so its hint shows.
        if(!TextUtils.isEmpty(price)){
            tvInput.setText(price);
        }
        keyboard.setTextView(tvInput);
        // The keyboard's function key is labelled as a clear action and empties the input.
        keyboard.setFn("清空", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboard.clearText();
            }
        });
        keyboard.setKeyboardOnClickListener(new KeyboardViewV3.KeyboardOnClickListener() {
            @Override
            public void onClickConfirm() {
                // Example: "" is refused; "0" and "0.00" parse to zero and are refused; "12.5"
                // goes to onConfirm as the string "12.5".
                if(!tvInput.getText().toString().isEmpty() && tvInput.getText().toString()!=""){
                    if(Double.valueOf(tvInput.getText().toString())!=0){
                        onConfirm(tvInput.getText().toString());
                    }else{
                        toast("输入金额不可为空！！！");
                    }
                }else{
                    toast("输入金额不可为空！！！");
                }
            }

            @Override
            public void onClickNum(String s) {

            }

            @Override
            public void onClickDelete(String deleteStr) {

            }
        });

    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setInputHint(String hint) {
        tvInput.setHint(hint);
    }

    public void setHint(String text) {
        tvHint.setText(text);
    }

    /**
     * Empty hook that receives the checked text; it must dismiss the dialog itself if the dialog
     * should close.
     */
    public void onConfirm(String text) {

    }

    private View mIvClose;

    @Override
    public void onScanForResult(Product prod, String codeType) {

    }

    @Override
    public void onScanForBarCode(String code) {

    }
}
