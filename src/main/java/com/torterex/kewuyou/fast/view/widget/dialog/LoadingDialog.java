/*
 * Static helpers that build and show a loading dialog with a spinning image, which is dismissed
 * automatically after 4500 ms. showDialog builds a new dialog on each call, stores it in mDialog,
 * shows it and schedules dismissDialog on a fresh Timer; dismissDialog and clearTime cancel that
 * schedule. All state is static, so only the most recent dialog is tracked.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torterex.kewuyou.fast.R;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingDialog {
    // Made anew by each showDialog and nulled by clearTime.
    private static TimerTask task;
    private static Timer timer;

    /**
     * 获取LoadingDialog
     *
     * @param context      context
     * @param isCancelable 点击外部是否能够取消
     * @return dialog
     */
    public static Dialog getDialog(Context context, boolean isCancelable) {
        // With a null context no dialog is built, and showDialog then returns without doing
        // anything.
        if (context == null) {
            return null;
        } else {
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_dialog_anim);
            img.startAnimation(animation);
            Dialog loadingDialog = new Dialog(context, R.style.loading_dialog_style);
            loadingDialog.setCancelable(isCancelable);
            loadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return loadingDialog;
        }
    }

    /**
     * Overwritten by every showDialog, so an earlier dialog that is still on screen can no longer
     * be reached through dismissDialog.
     */
    private static Dialog mDialog;

    /**
     * 展示dialog,几秒后自动消失
     * showDialog
     */
    public static void showDialog(Context context) {
        showDialog(context, false);
    }

    /**
     * 展示dialog,几秒后自动消失
     *
     * @param context      context
     * @param isCancelable 点击外部是否能够取消
     */
    public static void showDialog(Context context, boolean isCancelable) {
        mDialog = LoadingDialog.getDialog(context, isCancelable);
        if (null == mDialog) {
            return;
        }
        if (!mDialog.isShowing()) {
            try {
                mDialog.show();
                // Cancels any pending auto-dismiss from an earlier call before scheduling a new
                // one, so at most one timer is live at a time.
                clearTime();
                timer = new Timer();
                task = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own thread 4500 ms after show, unless clearTime
                        // cancels it first.
                        dismissDialog();
                    }
                };
                if (timer != null) {
                    synchronized (timer) { //同步锁
                        timer.schedule(task, 4500); //自动消失
                    }
                }
            } catch (Exception e) {
                // Failures from show or from scheduling are printed and otherwise ignored.
                e.printStackTrace();
            }
        }
    }

    /**
     * 消失dialog
     * dismissDialog
     */
    public static void dismissDialog() {
        // clearTime nulls both timer and task. Later showDialog calls create fresh ones to schedule
        // the auto-dismiss.
        clearTime();
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清除定时器
     * close
     */
    public static void clearTime() {
        // cancel stops the timer thread, and purge drops cancelled tasks from its queue.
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
