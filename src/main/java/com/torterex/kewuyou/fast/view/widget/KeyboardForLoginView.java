/*
 * An on-screen numeric keypad for login that forwards key presses to one KeyboardOnClickListener.
 * Each digit key sends its own displayed text to onClickNum. Backspace sends onClickBackspace on
 * tap and onClear on long press. Confirm sends onClickConfirm at most once per 300 ms window. The
 * long-press and confirm paths check for a missing listener, but digit and backspace taps call it
 * directly, so a listener must be set before the keys are used.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torterex.kewuyou.fast.R;

/**
 * 登录键盘
 */
public class KeyboardForLoginView extends FrameLayout {
    private Context context;
    private KeyboardOnClickListener mKeyboardOnClickListener;
    public LinearLayout keyboardConfirm;

    public KeyboardForLoginView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public KeyboardForLoginView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public KeyboardForLoginView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }
    private void init() {
        View view = inflate(getContext(), R.layout.layout_keyboard_for_login, this);
        // A long press on backspace clears the whole entry rather than removing one character.
        view.findViewById(R.id.ll_backspace).setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mKeyboardOnClickListener != null) {
                    mKeyboardOnClickListener.onClear();
                }
                // Returning true consumes the long press, so releasing the key does not also
                // deliver the normal click after onClear.
                return true;
            }
        });

        // Confirm taps go through the time check in confirm() instead of calling the listener
        // directly.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v->confirm());
        // There is no null check here, so a tap without a listener throws.
        view.findViewById(R.id.ll_backspace).setOnClickListener(v -> mKeyboardOnClickListener.onClickBackspace());
        // The value sent is the key's label text, so each digit comes from the layout's text
        // rather than from code.
        view.findViewById(R.id.tv_zero).setOnClickListener(v -> mKeyboardOnClickListener.onClickNum(((TextView) v).getText().toString()));
        view.findViewById(R.id.tv_one).setOnClickListener(v -> mKeyboardOnClickListener.onClickNum(((TextView) v).getText().toString()));
        view.findViewById(R.id.tv_two).setOnClickListener(v -> mKeyboardOnClickListener.onClickNum(((TextView) v).getText().toString()));
        view.findViewById(R.id.tv_three).setOnClickListener(v -> mKeyboardOnClickListener.onClickNum(((TextView) v).getText().toString()));
        view.findViewById(R.id.tv_four).setOnClickListener(v -> mKeyboardOnClickListener.onClickNum(((TextView) v).getText().toString()));
        view.findViewById(R.id.tv_five).setOnClickListener(v -> mKeyboardOnClickListener.onClickNum(((TextView) v).getText().toString()));
        view.findViewById(R.id.tv_six).setOnClickListener(v -> mKeyboardOnClickListener.onClickNum(((TextView) v).getText().toString()));
        view.findViewById(R.id.tv_seven).setOnClickListener(v -> mKeyboardOnClickListener.onClickNum(((TextView) v).getText().toString()));
        view.findViewById(R.id.tv_eight).setOnClickListener(v -> mKeyboardOnClickListener.onClickNum(((TextView) v).getText().toString()));
        view.findViewById(R.id.tv_nine).setOnClickListener(v -> mKeyboardOnClickListener.onClickNum(((TextView) v).getText().toString()));
    }

    /**
     * Starting at 0 means the first confirm always passes the 300 ms check.
     */
    private long lastClickTime = 0;
    // 300ms 内的重复确认点击被忽略
    private void confirm() {
        // lastClickTime updates only on accepted clicks. For example, clicks at 1000, 1200 and
        // 1350 ms fire at 1000, ignore 1200 (200 ms apart) and fire at 1350 (350 ms after 1000).
        long current = System.currentTimeMillis();
        if (current - lastClickTime < 300) return;
        lastClickTime = current;
        if (mKeyboardOnClickListener != null) {
            mKeyboardOnClickListener.onClickConfirm();
        }
    }


    private String tmpText;

    /**
     * Replaces any previous listener; only one receives key events.
     */
    public void setKeyboardOnClickListener(KeyboardOnClickListener mKeyboardOnClickListener) {
        this.mKeyboardOnClickListener = mKeyboardOnClickListener;
    }

    /**
     * onClickNum receives a single digit's text, and onClear comes from a long press on backspace.
     */
    public interface KeyboardOnClickListener {
        public void onClickNum(String num);
        public void onClickBackspace();
        void onClear();
        public void onClickConfirm();
    }
}
