/*
 * Implements an on-screen numeric keypad that writes digits, a decimal point and deletions into a
 * TextView given by setTextView, and reports each change to a KeyboardOnClickListener. Taps on the
 * inflated keys reach onViewClicked through the click listeners set in bindView. Hardware keys go
 * through dispatchKeyEvent to HotKeyManager, which receives its key-to-view map from
 * registerHotkey. That registration happens at construction and again after each reattachment, is
 * dropped on detachment, and mHotkeyRegistered records which of these applies. mResetTextFlag and
 * tmpText decide whether a digit replaces the current text or is appended to it, and the confirm
 * key runs either a custom action or a debounced listener call.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;

import java.util.HashMap;
import java.util.Map;

public class KeyboardViewV3 extends FrameLayout {
    private View mTvOne;
    private View mTvTwo;
    private View mTvThree;
    private View mTvFour;
    private View mTvFive;
    private View mTvSix;
    private View mTvSeven;
    private View mTvEight;
    private View mTvNine;
    private View mTvBack;
    private View mTvZero;
    private View mTvPoint;
    private View mTvFn;
    private View mKeyboardConfirm;
    /**
     * When false, the point key does nothing. It is set through setAllowInputDot.
     */
    boolean mAllowInputDot = true;
    /**
     * Set by setTextView or setResetFlag. While true, the next digit replaces the whole text
     * instead of being appended, and that digit clears the flag.
     */
    boolean mResetTextFlag;
    private TextView textView;
    private KeyboardOnClickListener mKeyboardOnClickListener;
    private long lastClickTime = 0;//上次点击时间

    private LinearLayout keyboardConfirm;
    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvThree;
    private TextView tvFour;
    private TextView tvFive;
    private TextView tvSix;
    private TextView tvSeven;
    private TextView tvEight;
    private TextView tvNine;
    private TextView tvBack;
    private TextView tvZero;
    private TextView tvPoint;
    private TextView tvFn;

    private Context context;
    /**
     * Null until a digit replaces the text, the point key is used or backspace empties the text.
     * While it is null, a digit replaces whatever text is already shown instead of being appended.
     */
    private String tmpText;
    private View.OnClickListener mFnClickAction;
    private View.OnClickListener mCustomConfirmClickAction;
    /**
     * Prevents registering twice. init registers during construction, so onAttachedToWindow
     * registers again only after onDetachedFromWindow has cleared this flag.
     */
    private boolean mHotkeyRegistered;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mHotkeyRegistered) {
            registerHotkey();
        }
    }

    /**
     * Pairs with the registration made in registerHotkey during construction or reattachment, so
     * HotKeyManager drops this view once it leaves the window.
     */
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HotKeyManager.get().unRegister(this);
        mHotkeyRegistered = false;
    }

    public KeyboardViewV3(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public KeyboardViewV3(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public KeyboardViewV3(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void setAllowInputDot(boolean allowInputDot) {
        mAllowInputDot = allowInputDot;
    }

    private void init() {
        // Inflates the keypad layout into this FrameLayout itself, then wires the keys before the
        // hotkeys that refer to the same ids are registered.
        bindView(inflate(getContext(), R.layout.layout_keyboard_v3, this));
        registerHotkey();
    }

    private void registerHotkey() {
        // Top-row and numpad digits map to the same key views, as do the period and numpad dot and
        // both Enter codes, so either part of a keyboard gives the same result. F11 maps to the Fn
        // key and DEL to the back key.
        Map<Integer, Integer> mapping = new HashMap<>();

        mapping.put(KeyEvent.KEYCODE_0, R.id.tv_zero);
        mapping.put(KeyEvent.KEYCODE_1, R.id.tv_one);
        mapping.put(KeyEvent.KEYCODE_2, R.id.tv_two);
        mapping.put(KeyEvent.KEYCODE_3, R.id.tv_three);
        mapping.put(KeyEvent.KEYCODE_4, R.id.tv_four);
        mapping.put(KeyEvent.KEYCODE_5, R.id.tv_five);
        mapping.put(KeyEvent.KEYCODE_6, R.id.tv_six);
        mapping.put(KeyEvent.KEYCODE_7, R.id.tv_seven);
        mapping.put(KeyEvent.KEYCODE_8, R.id.tv_eight);
        mapping.put(KeyEvent.KEYCODE_9, R.id.tv_nine);

        mapping.put(KeyEvent.KEYCODE_NUMPAD_0, R.id.tv_zero);
        mapping.put(KeyEvent.KEYCODE_NUMPAD_1, R.id.tv_one);
        mapping.put(KeyEvent.KEYCODE_NUMPAD_2, R.id.tv_two);
        mapping.put(KeyEvent.KEYCODE_NUMPAD_3, R.id.tv_three);
        mapping.put(KeyEvent.KEYCODE_NUMPAD_4, R.id.tv_four);
        mapping.put(KeyEvent.KEYCODE_NUMPAD_5, R.id.tv_five);
        mapping.put(KeyEvent.KEYCODE_NUMPAD_6, R.id.tv_six);
        mapping.put(KeyEvent.KEYCODE_NUMPAD_7, R.id.tv_seven);
        mapping.put(KeyEvent.KEYCODE_NUMPAD_8, R.id.tv_eight);
        mapping.put(KeyEvent.KEYCODE_NUMPAD_9, R.id.tv_nine);

        mapping.put(KeyEvent.KEYCODE_NUMPAD_DOT, R.id.tv_point);
        mapping.put(KeyEvent.KEYCODE_PERIOD, R.id.tv_point);

        mapping.put(KeyEvent.KEYCODE_F11, R.id.tv_fn);
        mapping.put(KeyEvent.KEYCODE_DEL, R.id.tv_back);
        mapping.put(KeyEvent.KEYCODE_ENTER, R.id.keyboard_confirm);
        mapping.put(KeyEvent.KEYCODE_NUMPAD_ENTER, R.id.keyboard_confirm);

        // The map is handed to HotKeyManager with this view passed twice, and dispatchKeyEvent
        // later asks it to handle key codes for this view.
        HotKeyManager.get().registerAndBindViewClickEvent(mapping, this, this);
        mHotkeyRegistered = true;
    }


    /**
     * Attaching a target sets the reset flag, so the first digit typed replaces whatever text the
     * view already shows.
     */
    public void setTextView(TextView v) {
        textView = v;
        mResetTextFlag = true;
    }

    @SuppressLint("SetTextI18n")
    public void setFn(String txt, View.OnClickListener l) {
        // An empty or null label leaves the current Fn text in place. The listener is always
        // replaced, so passing null removes the Fn action.
        if (!TextUtils.isEmpty(txt)) {
            tvFn.setText(txt);
        }
        mFnClickAction = l;
    }

    @SuppressLint("SetTextI18n")
    public void setConfirm(String txt, View.OnClickListener l) {
        if (!TextUtils.isEmpty(txt)) {
            // Searched from this keypad, so only its own tv_confirm is found.
            TextView c = findViewById(R.id.tv_confirm);
            c.setText(txt);
        }
        // The listener is replaced even when the label is empty. A null listener makes the confirm
        // key fall back to the debounced confirm().
        mCustomConfirmClickAction = l;
    }

    @SuppressLint("NonConstantResourceId")
    private void onViewClicked(View v) {
        // Nothing happens without a target view. callButton can also pass null when the id is not
        // found in this layout.
        if (v != null && textView != null) {
            switch (v.getId()) {
                case R.id.tv_fn: {
                    if (mFnClickAction != null) {
                        mFnClickAction.onClick(tvFn);
                    }
                    break;
                }
                // Any id not listed in this switch lands here, which covers the ten digit keys,
                // and the clicked view is read as a TextView whose label is the digit. The digit
                // replaces the text when the reset flag is set, when the text is "0", when tmpText
                // is null or when two decimals are already present. Otherwise it is appended.
                default: {
                    if (null != textView) {
                        if (mResetTextFlag) {
                            mResetTextFlag = false;
                            String digit = ((TextView) v).getText().toString();
                            textView.setText(digit);
                            tmpText = digit;
                        } else {
                            String string = textView.getText().toString();
                            if (string.contains(".")) {
                                // temp runs from the dot to the end, so its length is one plus the
                                // number of decimals. For "12.3", temp is ".3" (2), so 5 is
                                // appended to give "12.35". Then ".35" (3) is over 2, so the next
                                // digit starts a new value.
                                String temp = string.substring(string.indexOf("."), string.length());
                                if (!TextUtils.isEmpty(temp) && temp.length() > 2) {
                                    String digit = ((TextView) v).getText().toString();
                                    textView.setText(digit);
                                    tmpText = digit;
                                } else {
                                    String digit = ((TextView) v).getText().toString();
                                    if (string.equals("0")) {
                                        textView.setText(digit);
                                        tmpText = digit;
                                    } else {
                                        if (tmpText != null) {
                                            textView.setText(string + digit);
                                        } else {
                                            textView.setText(digit);
                                            tmpText = digit;
                                        }
                                    }
                                }
                            } else {
                                String digit = ((TextView) v).getText().toString();
                                // A lone "0" is replaced rather than extended, so pressing 7 gives
                                // "7", not "07".
                                if (string.equals("0")) {
                                    textView.setText(digit);
                                    tmpText = digit;
                                } else {
                                    if (tmpText != null) {
                                        textView.setText(string + digit);
                                    } else {
                                        textView.setText(digit);
                                        tmpText = digit;
                                    }
                                }
                            }
                        }
                        // Requires setKeyboardOnClickListener to have been called. The listener
                        // receives the full text after the change.
                        mKeyboardOnClickListener.onClickNum(textView.getText().toString());
                    }
                    break;
                }
                case R.id.tv_back: {
                    // If backspace empties the text, it is reset to "0" and tmpText becomes "0".
                    // The listener then gets the remaining text, so "12" gives "1" and "5" gives
                    // "0".
                    backspace();
                    String string = textView.getText().toString();
                    if (TextUtils.isEmpty(string)) {
                        textView.setText("0");
                        tmpText = "0";
                        string = tmpText;
                    }
                    mKeyboardOnClickListener.onClickDelete(string);
                    break;
                }
                case R.id.tv_point: {
                    if (!mAllowInputDot) {
                        return;
                    }
                    if (null != textView) {
                        String string = textView.getText().toString();
                        // Only one dot is allowed, and none on empty text. The dot is appended to
                        // the current text, so "12" becomes "12.".
                        if (string.contains(".")) {
                            return;
                        }
                        if (string.length() == 0) {
                            return;
                        }
                        textView.setText(textView.getText() + ".");
                        // Setting tmpText lets the next digit append after the dot. The reset flag
                        // is not touched, so if it is still set, the next digit replaces "12."
                        // entirely.
                        tmpText = string;
                    }
                    break;
                }
                case R.id.keyboard_confirm:
                    // A custom confirm action replaces the listener call entirely and is not
                    // debounced.
                    if (mCustomConfirmClickAction != null) {
                        mCustomConfirmClickAction.onClick(v);
                    } else {
                        confirm();
                    }
                    break;
            }
        }
    }

    /**
     * Runs the same logic as a tap on the key with this id. An id not found in this view gives
     * null, which onViewClicked ignores.
     */
    public void callButton(@IdRes int id) {
        onViewClicked(findViewById(id));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter keys count only on release and every other key only on press, so each press is
        // offered to HotKeyManager once. Events it does not handle, or does not receive, go
        // through normal dispatch.
        int action = event.getAction();
        int code = event.getKeyCode();
        boolean processed = false;
        switch (code) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER: {
                if (action == KeyEvent.ACTION_UP) {
                    processed = true;
                }
                break;
            }
            default: {
                if (action == KeyEvent.ACTION_DOWN) {
                    processed = true;
                }
                break;
            }
        }
        if (processed && HotKeyManager.get().handle(this, code)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void confirm() {
        long clickTime = System.currentTimeMillis();
        // A confirm within 1000 ms of the last accepted one is dropped, so a second Enter 400 ms
        // later does nothing. The time is updated only when a confirm goes through.
        if ((clickTime - lastClickTime) < 1000) {
            return;
        }
        lastClickTime = clickTime;
        if (mKeyboardOnClickListener != null) {
            mKeyboardOnClickListener.onClickConfirm();
        }
    }

    /**
     * Empties the text without notifying the listener or changing tmpText, so if tmpText is set,
     * later digits are appended to the empty text.
     */
    public void clearText() {
        if (textView != null) {
            textView.setText("");
        }
    }

    /**
     * Removes the last character and leaves empty text as it is. Unlike a tap on the back key, it
     * neither notifies the listener nor restores "0".
     */
    public void backspace() {
        if (textView != null) {
            if (TextUtils.isEmpty(textView.getText().toString())) {
                return;
            }
            textView.setText(textView.getText().toString().substring(0, textView.getText().toString().length() - 1));
        }
    }

    public void setKeyboardOnClickListener(KeyboardOnClickListener listener) {
        mKeyboardOnClickListener = listener;
    }

    public void setText(String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Setting true makes the next digit replace the text, just as setTextView does.
     */
    public void setResetFlag(boolean resetFlag) {
        mResetTextFlag = resetFlag;
    }

    /**
     * Each key is looked up twice into parallel fields. Only the View fields get click listeners,
     * all routed to onViewClicked, while tvFn is the view passed to the Fn action.
     */
    private void bindView(View view) {
        tvOne = view.findViewById(R.id.tv_one);
        tvTwo = view.findViewById(R.id.tv_two);
        tvThree = view.findViewById(R.id.tv_three);
        tvFour = view.findViewById(R.id.tv_four);
        tvFive = view.findViewById(R.id.tv_five);
        tvSix = view.findViewById(R.id.tv_six);
        tvSeven = view.findViewById(R.id.tv_seven);
        tvEight = view.findViewById(R.id.tv_eight);
        tvNine = view.findViewById(R.id.tv_nine);
        tvBack = view.findViewById(R.id.tv_back);
        tvZero = view.findViewById(R.id.tv_zero);
        tvPoint = view.findViewById(R.id.tv_point);
        tvFn = view.findViewById(R.id.tv_fn);
        keyboardConfirm = view.findViewById(R.id.keyboard_confirm);

        mKeyboardConfirm = view.findViewById(R.id.keyboard_confirm);
        mTvOne = view.findViewById(R.id.tv_one);
        mTvTwo = view.findViewById(R.id.tv_two);
        mTvThree = view.findViewById(R.id.tv_three);
        mTvFour = view.findViewById(R.id.tv_four);
        mTvFive = view.findViewById(R.id.tv_five);
        mTvSix = view.findViewById(R.id.tv_six);
        mTvSeven = view.findViewById(R.id.tv_seven);
        mTvEight = view.findViewById(R.id.tv_eight);
        mTvNine = view.findViewById(R.id.tv_nine);
        mTvZero = view.findViewById(R.id.tv_zero);

        mTvPoint = view.findViewById(R.id.tv_point);
        mTvBack = view.findViewById(R.id.tv_back);
        mTvFn = view.findViewById(R.id.tv_fn);

        mKeyboardConfirm.setOnClickListener(v -> onViewClicked(v));
        mTvOne.setOnClickListener(v -> onViewClicked(v));
        mTvTwo.setOnClickListener(v -> onViewClicked(v));
        mTvThree.setOnClickListener(v -> onViewClicked(v));
        mTvFour.setOnClickListener(v -> onViewClicked(v));
        mTvFive.setOnClickListener(v -> onViewClicked(v));
        mTvSix.setOnClickListener(v -> onViewClicked(v));
        mTvSeven.setOnClickListener(v -> onViewClicked(v));
        mTvEight.setOnClickListener(v -> onViewClicked(v));
        mTvNine.setOnClickListener(v -> onViewClicked(v));
        mTvZero.setOnClickListener(v -> onViewClicked(v));
        mTvPoint.setOnClickListener(v -> onViewClicked(v));
        mTvBack.setOnClickListener(v -> onViewClicked(v));
        mTvFn.setOnClickListener(v -> onViewClicked(v));
    }

    /**
     * onClickNum and onClickDelete receive the text as it is after the change. onClickConfirm
     * takes no value.
     */
    public interface KeyboardOnClickListener {
        void onClickNum(String num);

        void onClickConfirm();

        void onClickDelete(String num);
    }
}
