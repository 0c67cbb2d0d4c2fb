/*
 * A numeric login keypad inflated from a layout, where the ten digit keys, backspace and confirm
 * each forward to one listener set from outside, and a long press on backspace asks that listener
 * to clear. Every handler checks the listener for null, so presses before
 * setKeyboardOnClickListener is called are dropped. Confirm is throttled through lastClickTime, so
 * a quick double tap fires onClickConfirm once.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;

public class KeyboardForSQBLoginView extends FrameLayout {
    private Context context;
    public LinearLayout keyboardConfirm;
    /**
     * Receives every key event. Its type is the interface declared inside KeyboardForLoginView, so
     * callers pass an implementation of that interface.
     */
    private KeyboardForLoginView.KeyboardOnClickListener mKeyboardOnClickListener;
    private String tmpText;
    /**
     * Time in milliseconds of the last confirm press that got past the throttle. It starts at 0,
     * so the first press always passes the 300 ms check.
     */
    private long lastClickTime = 0;

    public interface KeyboardOnClickListener {
        void onClear();

        void onClickBackspace();

        void onClickConfirm();

        void onClickNum(String str);
    }

    public KeyboardForSQBLoginView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public KeyboardForSQBLoginView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init();
    }

    public KeyboardForSQBLoginView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        View rootView = inflate(getContext(), R.layout.layout_keyboard_for_login_white, this);
        // A long press on backspace clears the entry. Returning true consumes the long press, so
        // releasing the key does not also deliver the normal click after the clear.
        rootView.findViewById(R.id.ll_backspace).setOnLongClickListener(view -> {
            if (KeyboardForSQBLoginView.this.mKeyboardOnClickListener == null) {
                return false;
            }
            KeyboardForSQBLoginView.this.mKeyboardOnClickListener.onClear();
            return true;
        });
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(view -> confirm());
        rootView.findViewById(R.id.ll_backspace).setOnClickListener(view -> { if (mKeyboardOnClickListener != null) mKeyboardOnClickListener.onClickBackspace(); });
        // One handler serves all digit keys and sends the pressed key's own label as the digit.
        // The value therefore comes from the text in the layout, not from the view id.
        View.OnClickListener numClick = view -> { if (mKeyboardOnClickListener != null) mKeyboardOnClickListener.onClickNum(((TextView) view).getText().toString()); };
        for (int id : new int[]{R.id.tv_zero, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight, R.id.tv_nine}) {
            rootView.findViewById(id).setOnClickListener(numClick);
        }
    }

    private void confirm() {
        long currentTimeMillis = System.currentTimeMillis();
        // ignore repeated confirm clicks within 300 ms
        if (currentTimeMillis - this.lastClickTime < 300) {
            return;
        }
        // The time is stored before the listener null check, so a press with no listener still
        // starts the 300 ms window. For example, presses at 1000 and 1200 ms give one confirm,
        // because the second press returns early without updating the time. A third press at 1350
        // ms passes, since 1350 - 1000 = 350.
        this.lastClickTime = currentTimeMillis;
        KeyboardForLoginView.KeyboardOnClickListener keyboardOnClickListener = this.mKeyboardOnClickListener;
        if (keyboardOnClickListener == null) {
            return;
        }
        keyboardOnClickListener.onClickConfirm();
    }

    public void setKeyboardOnClickListener(KeyboardForLoginView.KeyboardOnClickListener keyboardOnClickListener) {
        this.mKeyboardOnClickListener = keyboardOnClickListener;
    }
}
