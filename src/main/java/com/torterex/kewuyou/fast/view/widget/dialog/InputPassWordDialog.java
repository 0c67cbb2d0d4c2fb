/*
 * Password prompt that shows a title-less window on a transparent background, focuses the field
 * and raises the soft keyboard. On the confirm button it passes the entered text to an
 * OnConfirmListener and dismisses. Blank input is refused with a toast of the field's hint, so the
 * hint also serves as the error message, and the three-argument constructor sets that hint after
 * init.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.SoftKeyboardUtils;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

/**
 * 输入密码对话框
 */
public class InputPassWordDialog extends BaseLifeCycleDialog {


    private EditText editPrintPassword;
    private OnConfirmListener mConfirmListener;
    private Context context;

    public InputPassWordDialog(Context context, OnConfirmListener mConfirmListener) {
        super(context);
        this.context = context;
        this.mConfirmListener = mConfirmListener;
        init();
    }
    public InputPassWordDialog(Context context, OnConfirmListener mConfirmListener,String str) {
        super(context);
        this.context = context;
        this.mConfirmListener = mConfirmListener;
        init();
        editPrintPassword.setHint(str);
    }
    private void init() {
        // requestWindowFeature has to come before setContentView, or Android throws once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.DialogAnimStyle);
        getWindow().setBackgroundDrawableResource(R.color.transparent);

        // 指定一个布局
        setContentView(R.layout.dialog_input_password);

        bindView(getWindow().getDecorView());
        editPrintPassword.requestFocus();
        // Posted after a 200 ms delay, which gives the dialog time to appear and the field time to
        // take focus before the keyboard is requested.
        editPrintPassword.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftKeyboardUtils.showSoftKeyboard(editPrintPassword, context);
            }
        }, 200);
    }

    private void onViewClicked() {
        String password = "";
        if (TextUtils.isEmpty(editPrintPassword.getText().toString())) {
            password = "";
        } else {
            password = editPrintPassword.getText().toString();
        }
        // Whitespace-only input counts as empty: "   " shows the hint and keeps the dialog open,
        // while non-blank input is passed on untrimmed, so " 12 " stays " 12 ".
        if (password.trim().length() == 0) {
            MyToast.show(context, editPrintPassword.getHint().toString());
            return;
        }

        // The keyboard is hidden before the optional listener runs and the dialog closes.
        SoftKeyboardUtils.hideSoftKeyboard(editPrintPassword, context);
        if (mConfirmListener != null) {
            mConfirmListener.onConfirmClicked(password);
        }
        dismiss();
    }

    private View mBtnInputConfirm;

    public interface OnConfirmListener {
        void onConfirmClicked(String password);
    }

    private void bindView(View view) {
        editPrintPassword = (EditText) view.findViewById(R.id.edit_print_password);
        mBtnInputConfirm = view.findViewById(R.id.btn_input_confirm);
        mBtnInputConfirm.setOnClickListener(v -> onViewClicked());
    }
}
