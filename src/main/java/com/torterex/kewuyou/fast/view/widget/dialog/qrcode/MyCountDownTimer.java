/*
 * Counts down on the platform CountDownTimer and writes the remaining whole seconds into a given
 * TextView on each tick. When it finishes, it shows a final message, makes the text clickable
 * again and forwards both events to an optional OnTimerListener.
 */
package com.torterex.kewuyou.fast.view.widget.dialog.qrcode;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class MyCountDownTimer extends CountDownTimer {
    TextView timeText;
    private OnTimerListener onTimerListener;

    public MyCountDownTimer setOnTimerListener(OnTimerListener onTimerListener) {
        this.onTimerListener = onTimerListener;

        return this;
    }

    /**
     * 在文本中显示倒计时
     *
     * @param millisInFuture    倒计时的最大时间值
     * @param countDownInterval 倒计时的间隔值
     * @param timeText          显示倒计时的文本
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView timeText) {
        super(millisInFuture, countDownInterval);
        this.timeText = timeText;
    }

    /**
     * 倒计时开始走时的方法
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // The view is made unclickable on every tick and clickable again only in onFinish.
        timeText.setClickable(false);
        // Integer division truncates, so 2,400 ms remaining shows as 2 and anything under 1,000 ms
        // shows as 0.
        timeText.setText(millisUntilFinished / 1000 + "s\u540e\u5173\u95ed\u5f53\u524d\u9875\u9762");
        timeText.setTextColor(Color.parseColor("#333333"));

        if (onTimerListener != null) {
            onTimerListener.onListen(millisUntilFinished);
        }
    }

    /**
     * 倒计时结束后的回调方法
     */
    @Override
    public void onFinish() {
        timeText.setText("\u5373\u5c06\u5173\u95ed");
        timeText.setClickable(true);//重新获得点击
        timeText.setTextColor(Color.parseColor("#333333"));

        // The listener is optional; without one, only the text changes when the countdown ends.
        if (onTimerListener != null) {
            onTimerListener.onEnd();
        }
    }

    public interface OnTimerListener {
        void onListen(long millisUntilFinished);
        void onEnd();
    }
}
