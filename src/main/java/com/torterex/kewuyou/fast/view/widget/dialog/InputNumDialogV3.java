/*
 * Number-entry dialog like InputNumDialogV2 but with a second title line and a discount info view,
 * which subclasses fill through the protected fields. The keyboard writes into the input view, and
 * its confirm key passes the text to the overridable onConfirm; the close icon dismisses directly.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV3;

/**
 * @desc 带优惠显示
 */
public class InputNumDialogV3 extends BaseDialog implements ScanGunKeyEventHelper.OnScanListener {

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setInputHint(String hint) {
        tvInput.setHint(hint);
    }

    public void setHint(String text) {
        tvHint.setText(text);
    }

    private ScanGunKeyEventHelper mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
    protected TextView tvTitle;
    protected TextView tvTitle2;
    protected TextView tvDiscountInfo;
    protected TextView tvHint;
    protected TextView tvInput;
    protected KeyboardViewV3 keyboard;

    public InputNumDialogV3(Context context) {
        super(context);
        baseInit();
    }

    private void baseInit() {
        setContentView(R.layout.dialog_input_num_v3);
        cancelAnim();
        // Views are looked up only after setContentView has inflated the layout, which
        // InputRealCrashDialog also uses.
        bindView(getWindow().getDecorView());
        initKeyboard();

        // The scan callbacks below are empty; subclasses override them to act on scanned codes.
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
        keyboard.setTextView(tvInput);

        keyboard.setKeyboardOnClickListener(new KeyboardViewV3.KeyboardOnClickListener() {
            @Override
            public void onClickConfirm() {
                // The raw text, which may be empty, is passed on, and the dialog stays open unless
                // onConfirm dismisses it.
                onConfirm(tvInput.getText().toString());
            }

            @Override
            public void onClickNum(String s) {

            }

            @Override
            public void onClickDelete(String deleteStr) {

            }
        });
    }


    /**
     * Empty hook for subclasses; nothing here validates or closes.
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
