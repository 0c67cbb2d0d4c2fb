// Stand-in for the kongzue dialog library's WaitDialog (com.kongzue.dialog.v3.WaitDialog): one
// modal "please wait" dialog (spinner and message) at a time, shown for an activity and dismissed
// statically. The back key goes to the OnBackClickListener only.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnBackClickListener;

/**
 * This stub builds the dialog from a plain platform ProgressBar and TextView, not from the
 * library's own themed layouts, so none of the library's dialog styles apply.
 */
public class WaitDialog {

    private static WaitDialog current;

    private final Dialog dialog;
    private OnBackClickListener onBackClickListener;

    private WaitDialog(AppCompatActivity activity, String message) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        panel.setPadding(pad, pad, pad, pad);
        panel.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        text.setText(message);
        text.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        panel.addView(text);
        dialog.setContentView(panel);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onBackClickListener != null) {
                onBackClickListener.onBackClick();
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
    }

    public static WaitDialog show(AppCompatActivity activity, String message) {
        dismiss();
        current = new WaitDialog(activity, message);
        current.dialog.show();
        return current;
    }

    public WaitDialog setOnBackClickListener(OnBackClickListener listener) {
        onBackClickListener = listener;
        return this;
    }

    public static void dismiss() {
        if (current != null) {
            if (current.dialog.isShowing()) {
                current.dialog.dismiss();
            }
            current = null;
        }
    }
}
