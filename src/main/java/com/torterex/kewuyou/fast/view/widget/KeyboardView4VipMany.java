/*
 * Turns taps on the keys of an inflated numeric pad, and hardware key presses routed through
 * HotKeyManager, into edits of an external TextView supplied with setTextView. Every key, tapped
 * or pressed, ends in onViewClicked. That method either edits the target's text and reports the
 * full text to the KeyboardOnClickListener, or runs a Fn or confirm action. mResetTextFlag and
 * tmpText carry state between presses and decide whether a digit replaces the shown text or is
 * appended to it. Hotkeys are registered when the view is built and unregistered when it leaves
 * its window, and setTextView and setKeyboardOnClickListener must both be called before the first
 * digit or delete.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;

import java.util.HashMap;

public class KeyboardView4VipMany extends FrameLayout {

    private KeyboardOnClickListener mKeyboardOnClickListener;
    /**
     * When false, the point key does nothing, so only whole numbers can be typed.
     */
    boolean mAllowInputDot = true;

    public void setAllowInputDot(boolean allowInputDot) {
        mAllowInputDot = allowInputDot;
    }

    private View.OnClickListener mFnClickAction;
    private Context context;
    private TextView textView;
    /**
     * Set by setTextView or setResetFlag; while true, the next digit replaces the target's text,
     * and that same digit turns it off.
     */
    boolean mResetTextFlag;
    /**
     * Time in milliseconds of the last confirm that was let through; confirm compares against it
     * to drop repeat presses.
     */
    private long lastClickTime = 0;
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
    private View mKeyboardConfirm;
    private View mTvOne;
    private View mTvTwo;
    private View mTvThree;
    private View mTvFour;
    private View mTvFive;
    private View mTvSix;
    private View mTvSeven;
    private View mTvEight;
    private View mTvNine;
    private View mTvZero;
    private View mTvPoint;
    private View mTvBack;
    private View mTvFn;
    /**
     * Holds the text last set by a replacing digit, by the point key (the text before the dot) or
     * by delete on empty text ("0"). It is read only in the decimal branch, where null makes a
     * digit replace the text instead of appending.
     */
    private String tmpText;

    public KeyboardView4VipMany(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public KeyboardView4VipMany(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        init();
    }

    public KeyboardView4VipMany(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    private void init() {
        // The layout must contain each key id bound in bindView, with the view type it is cast to
        // there.
        View view = inflate(getContext(), R.layout.layout_keyboard_v3, this);

        bindView(view);

        // Default label for the Fn key; setFn can replace it.
        tvFn.setText("清空");
        registerHotkey();
    }

    private void registerHotkey() {
        // Maps key codes to key view ids: top-row and numpad digits share one key, as do period
        // and numpad dot, and Enter and numpad Enter.
        HashMap<Integer, Integer> map = new HashMap<>();
        map.put(KeyEvent.KEYCODE_0, R.id.tv_zero);
        map.put(KeyEvent.KEYCODE_1, R.id.tv_one);
        map.put(KeyEvent.KEYCODE_2, R.id.tv_two);
        map.put(KeyEvent.KEYCODE_3, R.id.tv_three);
        map.put(KeyEvent.KEYCODE_4, R.id.tv_four);
        map.put(KeyEvent.KEYCODE_5, R.id.tv_five);
        map.put(KeyEvent.KEYCODE_6, R.id.tv_six);
        map.put(KeyEvent.KEYCODE_7, R.id.tv_seven);
        map.put(KeyEvent.KEYCODE_8, R.id.tv_eight);
        map.put(KeyEvent.KEYCODE_9, R.id.tv_nine);

        //数字键盘为第二数字键盘
        map.put(KeyEvent.KEYCODE_NUMPAD_0, R.id.tv_zero);
        map.put(KeyEvent.KEYCODE_NUMPAD_1, R.id.tv_one);
        map.put(KeyEvent.KEYCODE_NUMPAD_2, R.id.tv_two);
        map.put(KeyEvent.KEYCODE_NUMPAD_3, R.id.tv_three);
        map.put(KeyEvent.KEYCODE_NUMPAD_4, R.id.tv_four);
        map.put(KeyEvent.KEYCODE_NUMPAD_5, R.id.tv_five);
        map.put(KeyEvent.KEYCODE_NUMPAD_6, R.id.tv_six);
        map.put(KeyEvent.KEYCODE_NUMPAD_7, R.id.tv_seven);
        map.put(KeyEvent.KEYCODE_NUMPAD_8, R.id.tv_eight);
        map.put(KeyEvent.KEYCODE_NUMPAD_9, R.id.tv_nine);
        map.put(KeyEvent.KEYCODE_NUMPAD_DOT, R.id.tv_point);
        map.put(KeyEvent.KEYCODE_PERIOD, R.id.tv_point);

        map.put(KeyEvent.KEYCODE_F11, R.id.tv_fn);
        map.put(KeyEvent.KEYCODE_DEL, R.id.tv_back);
        map.put(KeyEvent.KEYCODE_ENTER, R.id.keyboard_confirm);
        map.put(KeyEvent.KEYCODE_NUMPAD_ENTER, R.id.keyboard_confirm);
        // Registration happens once, from the constructor; onDetachedFromWindow removes it.
        HotKeyManager.get().registerAndBindViewClickEvent(map, this, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration made in init; nothing here registers again if the view is
        // reattached later.
        HotKeyManager.get().unRegister(this);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
        // A new target starts in replace mode, so its existing text is overwritten by the first
        // digit rather than extended.
        mResetTextFlag = true;
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * An empty or null name keeps the current label, but the action is replaced even when null,
     * which leaves the Fn key doing nothing.
     */
    public void setFn(String fmName, View.OnClickListener fnClickAction) {
        if (!TextUtils.isEmpty(fmName)) {
            tvFn.setText(fmName);
        }
        this.mFnClickAction = fnClickAction;
    }

    public void setFn(View.OnClickListener fnClickAction) {
        this.mFnClickAction = fnClickAction;
    }

    private View.OnClickListener mCustomConfirmClickAction;

    /**
     * The label is looked up from the window's root view, not from this keyboard, so the first
     * tv_confirm found there is changed; the action replaces the default debounced confirm.
     */
    public void setConfirm(String title,View.OnClickListener fnClickAction) {
        if (!TextUtils.isEmpty(title)) {
            TextView tv_confirm = getRootView().findViewById(R.id.tv_confirm);
            tv_confirm.setText(title);
        }
        this.mCustomConfirmClickAction = fnClickAction;
    }

    private void onViewClicked(View view) {
        // Without a target TextView, every key is ignored, including confirm and Fn.
        if (view == null) { return; }
        if (textView == null) { return; }
        switch (view.getId()) {
            case R.id.keyboard_confirm:
                // A custom confirm action bypasses confirm(), so it gets neither the one-second
                // debounce nor the listener's onClickConfirm.
                if (mCustomConfirmClickAction != null) {
                    mCustomConfirmClickAction.onClick(view);
                } else {
                    confirm();
                }
                break;
            case R.id.tv_back:
                backspace();
                String str = textView.getText().toString();
                // Deleting the last character reports "0" and stores "0" in tmpText, while the
                // target itself is left empty.
                if (TextUtils.isEmpty(str)) {
                    textView.setText("");
                    str = tmpText = "0";
                }
                // The listener is called here without a null check, as in the digit branch, so it
                // must be set before these keys are used.
                mKeyboardOnClickListener.onClickDelete(str);
                break;
            case R.id.tv_fn:
                if (this.mFnClickAction != null) {
                    // The Fn action always receives the Fn key view as its argument.
                    this.mFnClickAction.onClick(tvFn);
                }
                break;
            case R.id.tv_point:
                if (!mAllowInputDot) {
                    return;
                }
                if (textView != null) {
                    String string = textView.getText().toString();
                    if (string.contains(".")) {
                        return;
                    }
                    // A dot cannot start the text, and a second dot is refused; "12" becomes "12."
                    // with tmpText "12".
                    if (string.length() == 0) {
                        return;
                    }
                    textView.setText(textView.getText() + ".");

                    tmpText = string;
                }
                break;
            default:
                if (textView != null) {
                    // Replace mode: with target "250" right after setTextView, pressing 7 gives
                    // "7" and turns replace mode off.
                    if(mResetTextFlag){
                        mResetTextFlag = false;
                        String clickStr = ((TextView) view).getText().toString();

                        textView.setText(clickStr);
                        tmpText = clickStr;
                    }else{
                        String originStr = textView.getText().toString();
                        if (originStr.contains(".")) {
                            // point2 includes the dot, so its length is one more than the number
                            // of decimals: "1.5" gives ".5" (length 2) and "1.55" gives ".55"
                            // (length 3).
                            String point2 = originStr.substring(originStr.indexOf("."), originStr.length());
                            // With two decimals already there, a further digit starts over: "1.55"
                            // then 3 gives "3". With one decimal the digit is appended: "1.5" then
                            // 3 gives "1.53".
                            if (!TextUtils.isEmpty(point2) && point2.length() > 2) {
                                String clickStr = ((TextView) view).getText().toString();

                                textView.setText(clickStr);
                                tmpText = clickStr;
                            } else {
                                String clickStr = ((TextView) view).getText().toString();
                                if (originStr.equals("0")) {
                                    textView.setText(clickStr);
                                    tmpText = clickStr;
                                } else {
                                    // tmpText is null only if no key has set it yet, for example
                                    // when the text was put in with setText while replace mode was
                                    // off; the digit then replaces the text.
                                    if (tmpText != null) {
                                        textView.setText(originStr + clickStr);
                                    } else {
                                        textView.setText(clickStr);
                                        tmpText = clickStr;
                                    }
                                }
                            }
                        } else {
                            // Without a dot the digit is appended, with no length cap: "12"
                            // + "3" gives "123". A lone "0" is replaced instead: "0" + "5" gives "5".
                            String clickStr = ((TextView) view).getText().toString();
                            if (originStr.equals("0")) {
                                textView.setText(clickStr);
                                tmpText = clickStr;
                            } else {
                                textView.setText(originStr + clickStr);
                            }
                        }
                    }

                    // Reports the whole text after the edit, not just the key pressed.
                    mKeyboardOnClickListener.onClickNum(textView.getText().toString());
                }
                break;
        }
    }

    /**
     * Presses a key by id as if it were tapped; an id not found under this view gives null, which
     * onViewClicked ignores.
     */
    public void callButton(int id) {
        onViewClicked(findViewById(id));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handle = false;
        boolean isUp = false;
        int action = event.getAction();
        int code = event.getKeyCode();
        // Enter keys act on key release and all other keys on key press, so each physical press
        // reaches HotKeyManager once. Events in the other phase, and codes HotKeyManager does not
        // handle, go to the normal dispatch.
        switch (code) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                isUp = action == KeyEvent.ACTION_UP;
                break;
            default:
                isUp = action == KeyEvent.ACTION_DOWN;
                break;
        }
        handle = isUp && HotKeyManager.get().handle(this, code);
        if (!handle) {
            handle = super.dispatchKeyEvent(event);
        }
        return handle;
    }

    private void confirm() {
        long clickTime = System.currentTimeMillis();
        // Presses within 1000 ms of the last accepted one are dropped without moving
        // lastClickTime: accepted at 0, dropped at 600, accepted at 1100.
        if (clickTime - lastClickTime < 1000) {
            return;
        }
        lastClickTime = clickTime;
        if (mKeyboardOnClickListener != null) {
            mKeyboardOnClickListener.onClickConfirm();
        }
    }

    public void clearText() {
        if (textView != null) {
            textView.setText("");
        }
    }

    /**
     * Removes the last character and does nothing on empty text or with no target; unlike the
     * delete key, it neither reports to the listener nor touches tmpText.
     */
    public void backspace() {
        if (textView != null) {
            if (TextUtils.isEmpty(textView.getText().toString())) {
                return;
            }
            textView.setText(textView.getText().toString().substring(0, textView.getText().toString().length() - 1));
        }
    }

    public void setKeyboardOnClickListener(KeyboardOnClickListener keyboardOnClickListener) {
        mKeyboardOnClickListener = keyboardOnClickListener;
    }

    /**
     * Writes the text as given, without changing replace mode or tmpText and without notifying the
     * listener.
     */
    public void setText(String s) {
        if (textView != null) {
            textView.setText(s);
        }
    }

    public void setResetFlag(boolean b) {
        mResetTextFlag = b;
    }


    /**
     * onClickNum gets the full text after a digit, onClickDelete the text after a delete ("0" once
     * it became empty), and onClickConfirm a debounced confirm when no custom action is set.
     */
    public interface KeyboardOnClickListener {

        void onClickNum(String num);

        void onClickDelete(String text);

        void onClickConfirm();
    }

    private void bindView(View view) {
        // Each key is looked up twice, once into a typed field and once into a View field; the
        // click listeners are attached through the View fields.
        tvOne = (TextView) view.findViewById(R.id.tv_one);
        tvTwo = (TextView) view.findViewById(R.id.tv_two);
        tvThree = (TextView) view.findViewById(R.id.tv_three);
        tvFour = (TextView) view.findViewById(R.id.tv_four);
        tvFive = (TextView) view.findViewById(R.id.tv_five);
        tvSix = (TextView) view.findViewById(R.id.tv_six);
        tvSeven = (TextView) view.findViewById(R.id.tv_seven);
        tvEight = (TextView) view.findViewById(R.id.tv_eight);
        tvNine = (TextView) view.findViewById(R.id.tv_nine);
        tvBack = (TextView) view.findViewById(R.id.tv_back);
        tvZero = (TextView) view.findViewById(R.id.tv_zero);
        tvPoint = (TextView) view.findViewById(R.id.tv_point);
        tvFn = (TextView) view.findViewById(R.id.tv_fn);
        keyboardConfirm = (LinearLayout) view.findViewById(R.id.keyboard_confirm);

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
        // Every key shares onViewClicked, which tells them apart by id; digit keys must be
        // TextViews, because their label is the text that gets typed.
        mKeyboardConfirm.setOnClickListener((v) -> {onViewClicked(v);});
        mTvOne.setOnClickListener((v) -> {onViewClicked(v);});
        mTvTwo.setOnClickListener((v) -> {onViewClicked(v);});
        mTvThree.setOnClickListener((v) -> {onViewClicked(v);});
        mTvFour.setOnClickListener((v) -> {onViewClicked(v);});
        mTvFive.setOnClickListener((v) -> {onViewClicked(v);});
        mTvSix.setOnClickListener((v) -> {onViewClicked(v);});
        mTvSeven.setOnClickListener((v) -> {onViewClicked(v);});
        mTvEight.setOnClickListener((v) -> {onViewClicked(v);});
        mTvNine.setOnClickListener((v) -> {onViewClicked(v);});
        mTvZero.setOnClickListener((v) -> {onViewClicked(v);});
        mTvPoint.setOnClickListener((v) -> {onViewClicked(v);});
        mTvBack.setOnClickListener((v) -> {onViewClicked(v);});
        mTvFn.setOnClickListener((v) -> {onViewClicked(v);});

    }

}
