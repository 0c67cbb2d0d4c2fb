/*
 * Simple text-entry dialog with cancel and confirm buttons: confirm passes the current text to the
 * listener given at construction, and both buttons dismiss. Views are bound inside the
 * constructor, so the chaining setters can be called right after it. The window asks for the soft
 * keyboard to be always visible.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.torterex.kewuyou.fast.R;

public class InputDialog extends BaseDialog {
    private EditText etContent;
    private OnConfirmListener onConfirmListener;
    private Button btCancel;
    private Button btConfirm;

    public InputDialog(Context context, OnConfirmListener onConfirmListener) {
        super(context);
        this.onConfirmListener = onConfirmListener;
        init();
    }

    private void init() {
        final View view = View.inflate(getContext(), R.layout.dialog_input, null);
        setContentView(view);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        bindView(view);
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.bt_confirm:
                if (onConfirmListener != null) {
                    // A null listener is allowed; confirm then only closes the dialog.
                    onConfirmListener.onConfirm(etContent.getText().toString());
                }
                dismiss();
                break;
        }
    }

    public InputDialog setBtCancelText(String btCancelText) {
        btCancel.setText(btCancelText);
        return this;
    }

    public InputDialog setBtConfirmText(String btConfirmText) {
        btConfirm.setText(btConfirmText);
        return this;
    }

    /**
     * defValue must be non-null because its length is read; the cursor goes to the end and the
     * field takes focus.
     */
    public InputDialog setDefValue(String defValue) {
        etContent.setText(defValue);
        etContent.setSelection(defValue.length());
        etContent.requestFocus();
        return this;
    }

    public InputDialog setHint(String hint) {
        etContent.setHint(hint);
        return this;
    }

    public InputDialog setInputType(int inputType) {
        etContent.setInputType(inputType);
        return this;
    }

    public InputDialog setSingleLine(boolean flag) {
        etContent.setSingleLine(flag);
        return this;
    }

    public interface OnConfirmListener {
        void onConfirm(String text);
    }

    private View mBtCancel;
    private View mBtConfirm;

    /**
     * Looks up the buttons twice, as typed fields for the text setters and as plain Views for the
     * click listeners.
     */
    private void bindView(View mRootView) {
        etContent = ((EditText) mRootView.findViewById(R.id.dialog_edit_content));
        btCancel = ((Button) mRootView.findViewById(R.id.bt_cancel));
        btConfirm = ((Button) mRootView.findViewById(R.id.bt_confirm));

        //设置事件监听
        mBtCancel = mRootView.findViewById(R.id.bt_cancel);
        mBtConfirm = mRootView.findViewById(R.id.bt_confirm);

        mBtCancel.setOnClickListener(v -> onViewClicked(v));
        mBtConfirm.setOnClickListener(v -> onViewClicked(v));
    }
}
