/*
 * Number-entry dialog that shows a given title and hint, allows a decimal point and offers a clear
 * key; confirm closes it only when ok accepts the trimmed value.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;

/**
 * 输入数值的弹窗
 */
public class InputValueDialogV2 extends InputNumDialogV2 {
    private final String mTitle;
    private final String mHint;

    public InputValueDialogV2(Context context, String title, String hint) {
        super(context);
        this.mTitle = title;
        this.mHint = hint;
        init();
    }

    private void init() {
        setTitle(mTitle);
        setHint(mHint);
        keyboard.setAllowInputDot(true);
        // 设置快捷键功能
        keyboard.setFn("清空(F11)", v -> {
            keyboard.clearText();
        });
    }

    @Override
    public void onConfirm(String data) {
        float inputValue = DecimalUtil.trim(data);
        if (ok(inputValue)) {
            this.dismiss();
        }
    }

    /**
     * Accepts every value by default; an override returns false to keep the dialog open.
     */
    public boolean ok(float inputValue) {
        return true;
    }
}
