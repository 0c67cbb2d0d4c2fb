/*
 * Shows a modal alert with a title, hint, close icon and cancel and confirm buttons, set up
 * through setters that return the dialog so calls can be chained. Taps on those three views and
 * the Esc and Enter keys all go through onViewClicked. It dismisses the dialog and, for cancel and
 * confirm only, also calls the overridable onCancel/onConfirm hooks and then an optional Listener.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;

public class AlertDialog extends BaseDialog {

    private ImageView ivCloseAlert;
    private TextView tvTitleAlert;
    private TextView tvHintAlert;
    private TextView tvCancelAlert;
    private TextView tvConfirmAlert;
    /**
     * Optional; while null, only the overridable hooks run on cancel and confirm.
     */
    private Listener mListener;

    public AlertDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_alert);
        bindView(this.getWindow().getDecorView());
        cancelAnim();
        // Esc behaves like the close icon, so it dismisses without calling either hook or the
        // listener; returning true marks the key as handled.
        registerKeyboardEscEvent(() -> {
            onViewClicked(ivCloseAlert);
            return true;
        });
        // Enter acts exactly like a tap on the confirm button.
        registerKeyboardEnterEvent(() -> {
            onViewClicked(tvConfirmAlert);
            return true;
        });
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_alert:
                close();
                break;
            case R.id.tv_cancel_alert:
                // Cancel dismisses before its hook runs, whereas confirm below runs its hook
                // before dismissing.
                dismiss();
                onCancel();
                if (mListener != null) {
                    mListener.onCancel();
                }
                break;
            case R.id.tv_confirm_alert:
                onConfirm();
                dismiss();
                if (mListener != null) {
                    mListener.onConfirm();
                }
                break;
            // Any other view id is ignored.
            default:

                break;
        }
    }

    /**
     * Only dismisses; no hook or listener is notified, unlike the cancel button.
     */
    public void close() {
        dismiss();
    }

    public AlertDialog setTitle(String title) {
        tvTitleAlert.setText(title);
        return this;
    }

    public void onConfirm() {

    }

    public void onCancel() {

    }

    /**
     * Besides setting the label, this forces the cancel button visible.
     */
    public AlertDialog setCancelText(String cancelText) {
        tvCancelAlert.setVisibility(View.VISIBLE);
        tvCancelAlert.setText(cancelText);
        return this;
    }

    public AlertDialog setConfirmText(String confirmText) {
        tvConfirmAlert.setText(confirmText);
        return this;
    }

    public AlertDialog setHint(String hint) {
        tvHintAlert.setText(hint);
        return this;
    }

    public AlertDialog setHint(Spanned hint) {
        tvHintAlert.setText(hint);
        return this;
    }

    /**
     * TextView.setTextSize(float) reads the value in sp units.
     */
    public AlertDialog setHintTextSize(int sp){
        tvHintAlert.setTextSize(sp);
        return this;
    }

    /**
     * Returns void, so it has to come last in a chain of setters.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    //region 绑定视图
    private void bindView(View view) {
        ivCloseAlert = view.findViewById(R.id.iv_close_alert);
        tvTitleAlert = view.findViewById(R.id.tv_title_alert);
        tvHintAlert = view.findViewById(R.id.tv_hint_alert);
        tvCancelAlert = view.findViewById(R.id.tv_cancel_alert);
        tvConfirmAlert = view.findViewById(R.id.tv_confirm_alert);
        ivCloseAlert.setOnClickListener(v -> onViewClicked(v));
        tvConfirmAlert.setOnClickListener(v -> onViewClicked(v));
        tvCancelAlert.setOnClickListener(v -> onViewClicked(v));
    }

    public interface Listener {
        void onCancel();

        void onConfirm();
    }
}
