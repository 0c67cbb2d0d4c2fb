// Stand-in for the KProgressHUD library (com.kaopiz.kprogresshud.KProgressHUD): a small dialog with
// a progress indicator, a label and a details label, built on android.app.Dialog.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Only part of the library's builder is here: calls such as isShowing, setWindowColor and
 * setGraceTime are absent from this stub.
 */
public class KProgressHUD {

    /**
     * Only two styles exist in this stub, while the library also offers PIE_DETERMINATE and
     * BAR_DETERMINATE.
     */
    public enum Style {
        SPIN_INDETERMINATE,
        ANNULAR_DETERMINATE
    }

    private final Dialog dialog;
    private final LinearLayout panel;
    private final TextView label;
    private final TextView details;
    private ProgressBar progressBar;
    private int maxProgress = 100;

    private KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.argb(0xCC, 0x33, 0x33, 0x33));
        bg.setCornerRadius(pad / 2f);
        panel.setBackground(bg);
        label = newText(context);
        details = newText(context);
        setStyle(Style.SPIN_INDETERMINATE);
        panel.addView(label);
        panel.addView(details);
        dialog.setContentView(panel);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new GradientDrawable());
        }
    }

    private static TextView newText(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setVisibility(View.GONE);
        return tv;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        if (progressBar != null) {
            panel.removeView(progressBar);
        }
        boolean determinate = style != Style.SPIN_INDETERMINATE;
        // ANNULAR_DETERMINATE gives a plain horizontal bar 160 dp wide here, where the library
        // draws a ring, and the spinner is the platform's ProgressBar rather than the library's
        // own spin view.
        progressBar = determinate
                ? new ProgressBar(panel.getContext(), null, android.R.attr.progressBarStyleHorizontal)
                : new ProgressBar(panel.getContext());
        progressBar.setIndeterminate(!determinate);
        progressBar.setMax(maxProgress);
        panel.addView(progressBar, 0, new LinearLayout.LayoutParams(
                determinate ? (int) (160 * panel.getResources().getDisplayMetrics().density) : LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(dimAmount);
        }
        return this;
    }

    public KProgressHUD setLabel(String text) {
        label.setText(text);
        label.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD setDetailsLabel(String text) {
        details.setText(text);
        details.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD setMaxProgress(int max) {
        maxProgress = max;
        progressBar.setMax(max);
        return this;
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public KProgressHUD show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
