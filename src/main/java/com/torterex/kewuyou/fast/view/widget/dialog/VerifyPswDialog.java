/*
 * Shows a dialog with a masked text field and cancel/confirm buttons, and hands the trimmed entry
 * to a CallBack whose boolean result decides whether the dialog closes. The constructor inflates
 * the layout and wires the views. The chained setters then adjust the buttons and field, and they
 * depend on init() having run first, since every view field is assigned there.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.torterex.kewuyou.fast.R;

public class VerifyPswDialog extends BaseDialog {
    private EditText etContent;
    private Button btCancel;
    private Button btConfirm;
    /**
     * Receives the entered text on confirm; when it is null, confirm does nothing and the dialog
     * stays open.
     */
    private CallBack mCallBack;
    private View mBtCancel;
    private View mBtConfirm;

    public VerifyPswDialog(Context context) {
        this(context,null);
    }

    public VerifyPswDialog(Context context, CallBack callBack) {
        super(context);
        mCallBack = callBack;
        init();
    }

    public VerifyPswDialog setCallBack(CallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.dialog_input, null);
        setContentView(view);
        bindView(view);
        // Asks for the soft keyboard to be shown whenever the window gains focus, so the password
        // can be typed at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        etContent.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter submits, so one press confirms once rather than on both
                // down and up; returning false leaves the event unconsumed.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    onViewClicked(btConfirm);
                }
                return false;
            }
        });
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.bt_confirm:
                if (mCallBack != null) {
                    // Surrounding whitespace is removed, so an entry of "  1234 " reaches the
                    // callback as "1234".
                    String content = etContent.getText().toString().trim();
                    boolean res = mCallBack.onConfirm(content);
                    // The dialog stays open when the callback rejects the value, so the user can
                    // try again.
                    if (res) {
                        dismiss();
                    }
                }
                break;
            default:
                break;
        }
    }

    public VerifyPswDialog setBtCancelText(String btCancelText) {
        btCancel.setText(btCancelText);
        return this;
    }

    public VerifyPswDialog setBtConfirmText(String btConfirmText) {
        btConfirm.setText(btConfirmText);
        return this;
    }

    public VerifyPswDialog setDefValue(String defValue) {
        etContent.setText(defValue);
        // Puts the cursor after the last character, e.g. at index 4 for "abcd".
        etContent.setSelection(defValue.length());
        etContent.requestFocus();
        return this;
    }

    public VerifyPswDialog setHint(String hint) {
        etContent.setHint(hint);
        return this;
    }

    public VerifyPswDialog setInputType(int inputType) {
        etContent.setInputType(inputType);
        return this;
    }

    public VerifyPswDialog setSingleLine(boolean singleLine) {
        etContent.setSingleLine(singleLine);
        return this;
    }

    /**
     * 回调接口
     */
    public interface CallBack {
        /**
         * Return true to accept the value and close the dialog, or false to keep it open.
         */
        boolean onConfirm(String value);
    }

    private void bindView(View view) {
        etContent = view.findViewById(R.id.dialog_edit_content);
        btCancel =  view.findViewById(R.id.bt_cancel);
        btConfirm =  view.findViewById(R.id.bt_confirm);

        // Looks up the same ids as btCancel and btConfirm, so these hold the same button views;
        // they carry the click listeners.
        mBtCancel = view.findViewById(R.id.bt_cancel);
        mBtConfirm = view.findViewById(R.id.bt_confirm);

        mBtCancel.setOnClickListener(v -> onViewClicked(v));
        mBtConfirm.setOnClickListener(v -> onViewClicked(v));
    }
}
