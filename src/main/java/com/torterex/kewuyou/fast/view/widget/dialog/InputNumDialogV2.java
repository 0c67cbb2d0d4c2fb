/*
 * Number-entry dialog base with title, hint and input views, an on-screen keyboard that fills the
 * input, and a confirm hook for subclasses. dispatchKeyEvent splits the key events: scan-gun input
 * goes to a ScanGunKeyEventHelper whose results come back to this dialog's scan callbacks, key-ups
 * from other devices may be taken by the HotKeyManager acting on the keyboard, and the rest follow
 * normal dispatch. The setters and protected fields rely on baseInit having bound the views, which
 * the constructor does before returning.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV3;

public class InputNumDialogV2 extends BaseDialog implements ScanGunKeyEventHelper.OnScanListener {

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Every action from a scan gun goes to the helper and is consumed, so scanned characters
        // never reach the hot keys or the input through normal dispatch.
        boolean scanGun = DevicesUtil.isScanGun(this, event);
        if (scanGun) {
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
            return true;
        }
        // Other key-up events are offered to the hot-key manager and consumed if it handles them.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (HotKeyManager.get().handle(keyboard, keyCode)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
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

    private ScanGunKeyEventHelper mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
    protected TextView tvTitle;
    protected TextView tvHint;
    protected TextView tvInput;
    protected KeyboardViewV3 keyboard;

    public InputNumDialogV2(Context context) {
        super(context);
        baseInit();
    }

    private void baseInit() {
        setContentView(R.layout.dialog_input_num_v2);
        // bindView must follow setContentView, since it looks the views up in the window's
        // content.
        bindView(getWindow().getDecorView());

        cancelAnim();
        initKeyboard();

        // Scan results return to onScanForResult and onScanForBarCode, which do nothing unless a
        // subclass overrides them.
        mScanGunKeyEventHelper.setOnScanListener(this);
    }

    private void initKeyboard() {
        keyboard.setTextView(tvInput);
        keyboard.setKeyboardOnClickListener(new KeyboardViewV3.KeyboardOnClickListener() {
            @Override
            public void onClickConfirm() {
                // Passes the raw text, which may be empty, and does not dismiss; closing is left
                // to the onConfirm override.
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
     * Empty hook; subclasses decide what to do with the text and when to dismiss.
     */
    public void onConfirm(String text) {

    }


    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

        }
    }

    private void bindView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvHint = (TextView) view.findViewById(R.id.tv_hint);
        tvInput = (TextView) view.findViewById(R.id.tv_input);
        keyboard = (KeyboardViewV3) view.findViewById(R.id.keyboard);
        mIvClose = view.findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(v -> onViewClicked(v));
    }

    private View mIvClose;

    @Override
    public void onScanForResult(Product prod, String codeType) {

    }

    @Override
    public void onScanForBarCode(String code) {

    }
}
