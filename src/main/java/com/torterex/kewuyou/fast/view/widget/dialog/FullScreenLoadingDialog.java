/*
 * A loading dialog with an untitled, transparent, non-focusable window and an animated image that
 * closes itself after a set delay. show() starts a one-shot Timer countdown when the show time is
 * positive and then shows the dialog. dismiss() and clearTime() cancel any pending countdown, so
 * showing the dialog again restarts the delay instead of stacking timers. The Timer runs its task
 * on its own background thread, and that thread is what calls dismiss().
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

import java.util.Timer;
import java.util.TimerTask;

public class FullScreenLoadingDialog extends BaseLifeCycleDialog {
    public static final int DIALOG_SHOW_TIME_LONG = 5000;
    public static final int DIALOG_SHOW_TIME_SHORT = 3000;
    /**
     * Delay in milliseconds before the dialog closes itself, 3000 by default; zero or a negative
     * value turns the self-close off because show() only schedules when it is above zero.
     */
    private int showTime = DIALOG_SHOW_TIME_SHORT;
    private Object toastShowContent;
    private int toastDialogTioIconId = 0;
    private boolean canTouchOutside = false;
    private boolean canCancelable = false;
    private Context context;

    private Timer timer;
    private TimerTask task;

    public FullScreenLoadingDialog(Context context) {
        super(context, R.style.loading_dialog_style);
        this.context = context;
    }

    private int getShowTime() {
        return this.showTime;
    }

    public FullScreenLoadingDialog setShowTime(int showTime) {
        this.showTime = showTime;
        return this;
    }

    public FullScreenLoadingDialog setCanTouchOutside(boolean canTouchOutside) {
        this.canTouchOutside = canTouchOutside;
        return this;
    }

    public FullScreenLoadingDialog setCanCancelable(boolean canCancelable) {
        this.canCancelable = canCancelable;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window takes no input focus, so key input keeps going to the window beneath the
        // spinner.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        setContentView(R.layout.dialog_loading);
        ImageView imageView = (ImageView) findViewById(R.id.img);
        imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_dialog_anim));
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Both flags are read here, and onCreate runs on the first show, so the setters must be
        // called before the first show() to have any effect.
        setCanceledOnTouchOutside(canTouchOutside);
        setCancelable(canCancelable);
        // The navigation bar is hidden only on API levels below KitKat.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            if (getWindow() != null) {
                View decorView = getWindow().getDecorView();
            }
        }
    }

    @Override
    public void show() {
        // For example, with the default 3000 the countdown fires dismiss() three seconds after
        // this call.
        if (getShowTime() > 0) {
            dismissDialog();
        }
        super.show();
    }

    /**
     * Drops any earlier countdown and schedules a new one-shot task that dismisses the dialog
     * after getShowTime() milliseconds; it is synchronized with clearTime() so both never change
     * timer and task at once.
     */
    private synchronized void dismissDialog() {
        clearTime();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                FullScreenLoadingDialog.this.dismiss();
            }
        };
        timer.schedule(task, getShowTime());
    }

    @Override
    public void dismiss() {
        // The pending countdown is cancelled first so a timer left from this showing cannot close
        // a later one.
        clearTime();
        super.dismiss();
    }

    /**
     * Cancels the Timer thread and its task and clears both references; with nothing pending, each
     * check fails and the call does nothing.
     */
    public synchronized void clearTime() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }
}
