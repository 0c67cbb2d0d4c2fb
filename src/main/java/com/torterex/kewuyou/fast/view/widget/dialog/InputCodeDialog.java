/*
 * A code-entry dialog fed by an on-screen number keyboard or by a hardware scanner. Key events
 * from physical devices are diverted into ScanGunKeyEventHelper, which fills the code field and,
 * 500 ms later, triggers confirm as if the button had been pressed. Confirm passes the text to the
 * overridable onConfirm and dismisses only when it returns true. Every show call clears the
 * previous code first.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.view.widget.NumKeyboardView;
import com.torterex.kewuyou.fast.view.widget.OnNumKeyboardClickListener;

public class InputCodeDialog extends BaseDialog {

    private ScanGunKeyEventHelper mScanHelper;
    private NumKeyboardView keyboard;
    private TextView tvCancelDialog;
    private TextView tvConfirmDialog;
    private TextView tvCode;

    private View mTvCancelDialog;
    private View mTvConfirmDialog;

    public InputCodeDialog(Context context) {
        super(context);
        // The scan listener uses tvCode, which is bound only in initView, so it must not fire
        // before construction ends.
        initScanGunHelper();
        initView();
    }

    private void initScanGunHelper() {
        mScanHelper = new ScanGunKeyEventHelper();
        mScanHelper.setOnScanListener(new ScanGunKeyEventHelper.OnScanListener() {
            @Override
            public void onScanForBarCode(String bar_code) {
                tvCode.setText(bar_code);
                // Confirm runs 500 ms after the scanned code is displayed, and is skipped if the
                // dialog has stopped by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isStopped())
                            return;
                        onViewClicked(tvConfirmDialog);
                    }
                }, 500);
            }

            @Override
            public void onScanForResult(Product p, String barCode) {
            }
        });
    }

    private void initView() {
        setContentView(R.layout.dialog_input_code);
        bindView(getWindow().getDecorView());
        keyboard.setListener(new OnNumKeyboardClickListener() {
            @Override
            public void onClick(int num) {
                // Digits are appended as text, e.g. "12" plus 3 becomes "123".
                tvCode.setText(tvCode.getText().toString() + num);
            }

            @Override
            public void onClear() {
                tvCode.setText("");
            }

            @Override
            public void onDelete() {
                // Removes the last character; on an empty field nothing happens.
                String code = tvCode.getText().toString();
                if (code.length() > 0) {
                    tvCode.setText(code.substring(0, code.length() - 1));
                }
            }
        });
    }

    /**
     * Views with other ids are ignored.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_dialog:
                dismiss();
                break;
            case R.id.tv_confirm_dialog:
                if (onConfirm(tvCode.getText().toString())) {
                    dismiss();
                }
                break;
        }
    }

    /**
     * The default accepts any code, including an empty one; overrides return false to keep the
     * dialog open.
     */
    public boolean onConfirm(String code) {
        return true;
    }

    /**
     * Both show variants clear the field, so reopening starts with an empty code.
     */
    @Override
    public void show(float height, float alpha) {
        super.show(height, alpha);
        tvCode.setText("");
    }

    @Override
    public void show() {
        super.show();
        tvCode.setText("");
    }

    public InputCodeDialog setHint(String hint) {
        tvCode.setHint(hint);
        return this;
    }

    /**
     * Events from a named, non-"Virtual" device go only to the scan helper and return false
     * without calling super, so they reach neither the views nor the dialog's default key
     * handling. Events with no device, or from "Virtual", go through normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getDevice() != null && !"Virtual".equals(event.getDevice().getName())) {
            mScanHelper.analysisKeyEvent(event, null);
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    private void bindView(View dialog) {
        this.keyboard = (NumKeyboardView) dialog.findViewById(R.id.keyboard);
        this.tvCancelDialog = (TextView) dialog.findViewById(R.id.tv_cancel_dialog);
        this.tvConfirmDialog = (TextView) dialog.findViewById(R.id.tv_confirm_dialog);
        this.tvCode = (TextView) dialog.findViewById(R.id.tv_code);

        mTvCancelDialog = dialog.findViewById(R.id.tv_cancel_dialog);
        mTvConfirmDialog = dialog.findViewById(R.id.tv_confirm_dialog);
        // Both buttons go through onViewClicked, which picks the action by view id.
        mTvCancelDialog.setOnClickListener(v -> onViewClicked(v));
        mTvConfirmDialog.setOnClickListener(v -> onViewClicked(v));
    }
}
