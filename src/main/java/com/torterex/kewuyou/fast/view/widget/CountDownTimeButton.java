package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button for "get verification code": a click starts a 60 s count-down during which the button is
 * disabled and shows the seconds left; the click listener still runs as usual.
 */
public class CountDownTimeButton extends AppCompatButton {
    private static final long TOTAL_MILLIS = 60 * 1000L;

    private CountDownTimer mTimer;
    private boolean mRunning = false;

    public CountDownTimeButton(Context context) {
        super(context);
    }

    public CountDownTimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        if (!mRunning) {
            startCountDown();
        }
        return super.performClick();
    }

    private void startCountDown() {
        mRunning = true;
        setEnabled(false);
        mTimer = new CountDownTimer(TOTAL_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                resetCountDownTimeButton("获取验证码");
            }
        };
        mTimer.start();
    }

    /**
     * Stops the count-down and enables the button again with the given text.
     */
    public void resetCountDownTimeButton(String text) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mRunning = false;
        setText(text);
        setEnabled(true);
    }

    public boolean isRunning() {
        return mRunning;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) {
            resetCountDownTimeButton("获取验证码");
        }
        super.onDetachedFromWindow();
    }
}
