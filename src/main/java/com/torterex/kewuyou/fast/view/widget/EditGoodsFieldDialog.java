/*
 * Dialog that edits one text value, with a title, hint and input type set through chainable
 * setters, and hands the entered text to onConfirm when confirm is tapped. Shortly after the
 * dialog is built, it focuses the field and shows the soft keyboard.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.SoftKeyboardUtils;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.widget.dialog.BaseDialog;

public class EditGoodsFieldDialog extends BaseDialog {
    private EditText etValue;
    private TextView tvTitle;
    private TextView tvConfirm;

    public EditGoodsFieldDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_edit_goods_field);
        etValue = findViewById(R.id.et_value);
        tvTitle = findViewById(R.id.tv_title);
        tvConfirm = findViewById(R.id.tv_confirm);

        // The dialog is dismissed before onConfirm runs, so onConfirm receives the raw text even
        // if it is empty.
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            onConfirm(etValue.getText().toString());
        });

        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        // Focus and keyboard run 200 ms later through TaskManager instead of inside init.
        delay(new Runnable() {
            @Override
            public void run() {
                etValue.requestFocus();
                SoftKeyboardUtils.showSoftKeyboard(etValue, getContext());
            }
        });
    }

    public EditGoodsFieldDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public EditGoodsFieldDialog setValue(String value) {
        etValue.setText(value);
        // Puts the cursor after the last character; a null value throws here.
        etValue.setSelection(value.length());
        return this;
    }

    public EditGoodsFieldDialog setHint(String hint) {
        etValue.setHint(hint);
        return this;
    }

    public EditGoodsFieldDialog setInputType(int inputType) {
        etValue.setInputType(inputType);
        return this;
    }

    /**
     * Does nothing by default; subclasses override it to receive the entered text.
     */
    public void onConfirm(String value) {

    }

    protected void delay(Runnable runnable) {
        delay(runnable, 200);
    }

    protected void delay(Runnable runnable, int delay) {
        TaskManager.get().delay(runnable, delay);
    }

    protected void post(Runnable runnable) {
        TaskManager.get().post(runnable);
    }
}
