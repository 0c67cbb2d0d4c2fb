/*
 * Shows a two-choice dialog as soon as it is constructed and passes the user's choice to a
 * HangupRecoveryListener. Tapping the upper text view calls onReplace and tapping the lower one
 * calls onCover; both then dismiss the dialog. The cancel layout only dismisses. When
 * Config.KEYBOARD_MODE_ENABLE is set, the Q and W keys are bound through HotKeyManager to clicks
 * on the lower and upper views, and the labels are changed to show those keys.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;

import java.util.HashMap;
import java.util.Map;

public class HangupMsgDialog extends BaseDialog {

    private TextView tvUp;
    private TextView tvDown;
    private RelativeLayout rlCancel;
    private HangupRecoveryListener listener;

    public HangupMsgDialog(final Context context, final HangupRecoveryListener listener) {
        super(context);
        this.listener = listener;

        // Android requires window features to be requested before content is added, so this must
        // stay ahead of setContentView or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setWindowAnimations(R.style.DialogAnimStyle);
        setContentView(R.layout.dialog_hangup_msg);
        tvUp = findViewById(R.id.tv_up);
        tvDown = findViewById(R.id.tv_down);
        rlCancel = findViewById(R.id.layout_cancel);
        // The dialog is already visible when the constructor returns, so callers must not rely on
        // calling show themselves.
        show();
        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; in that case both choices only close the dialog.
                if (listener != null) {
                    listener.onReplace();
                }
                dismiss();
            }
        });

        tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCover();
                }
                dismiss();
            }
        });

        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (Config.KEYBOARD_MODE_ENABLE) {
            tvUp.setText("挂起(W)");
            tvDown.setText("覆盖(Q)");
            // The keys are KeyEvent key codes and the values are view ids: Q triggers the tv_down
            // click (onCover) and W triggers the tv_up click (onReplace), matching the labels set
            // just above.
            Map<Integer, Integer> map = new HashMap<>();
            map.put(KeyEvent.KEYCODE_Q, R.id.tv_down);
            map.put(KeyEvent.KEYCODE_W, R.id.tv_up);
            HotKeyManager.get().registerAndBindViewClickEvent(map, this);
        }

    }


    /**
     * Receives the dialog's choice before the dialog is dismissed; onReplace comes from the upper
     * view and onCover from the lower one.
     */
    public interface HangupRecoveryListener {
        public void onReplace();

        public void onCover();
    }
}
