/*
 * Numeric amount keypad that edits a TextView bound through setTextView instead of holding its own
 * value. Each on-screen key goes to onClick, and registerHotkey links hardware key codes to the
 * same key views while the keypad is attached. onClick edits the bound text by the rules of the
 * key, then reports the whole new text through onClickNum. The isFirstTimeClick flag is set when a
 * view is bound and makes the next digit replace the content instead of appending. Confirm is
 * debounced to once per second, and it is reported as onChargeConfirm when no text view is bound.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;

import java.util.HashMap;

public class KeyboardViewForPay extends FrameLayout {
    private TextView textView;
    /**
     * When true, the next digit key replaces the whole text instead of appending. It is set by
     * setTextView and setFirstClick, and cleared after digit, preset, mark and delete keys.
     */
    private boolean isFirstTimeClick = false;
    private KeyboardOnClickListener mKeyboardOnClickListener;
    /**
     * Most characters a number without a decimal point may reach through digit keys. Once a dot is
     * present this limit is not checked. Changed with setMaxLeng.
     */
    private int len = 9;
    /**
     * Time of the last accepted confirm in milliseconds. Starting at 0 lets the first confirm
     * through.
     */
    private long lastClickTime = 0L;

    public KeyboardViewForPay(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public KeyboardViewForPay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public KeyboardViewForPay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.view_keyborad_for_pay, this);
        bindView(view);
    }

    /**
     * Builds a key code to view id map so top-row and numpad digits reach the same key view, both
     * period keys reach the point key, and both enter keys reach confirm. The map is handed to
     * HotKeyManager together with this view.
     */
    private void registerHotkey() {
        HashMap<Integer, Integer> keyWithView = new HashMap<>();
        keyWithView.put(KeyEvent.KEYCODE_0, R.id.tv_zero);
        keyWithView.put(KeyEvent.KEYCODE_1, R.id.tv_one);
        keyWithView.put(KeyEvent.KEYCODE_2, R.id.tv_two);
        keyWithView.put(KeyEvent.KEYCODE_3, R.id.tv_three);
        keyWithView.put(KeyEvent.KEYCODE_4, R.id.tv_four);
        keyWithView.put(KeyEvent.KEYCODE_5, R.id.tv_five);
        keyWithView.put(KeyEvent.KEYCODE_6, R.id.tv_six);
        keyWithView.put(KeyEvent.KEYCODE_7, R.id.tv_seven);
        keyWithView.put(KeyEvent.KEYCODE_8, R.id.tv_eight);
        keyWithView.put(KeyEvent.KEYCODE_9, R.id.tv_nine);

        keyWithView.put(KeyEvent.KEYCODE_NUMPAD_0, R.id.tv_zero);
        keyWithView.put(KeyEvent.KEYCODE_NUMPAD_1, R.id.tv_one);
        keyWithView.put(KeyEvent.KEYCODE_NUMPAD_2, R.id.tv_two);
        keyWithView.put(KeyEvent.KEYCODE_NUMPAD_3, R.id.tv_three);
        keyWithView.put(KeyEvent.KEYCODE_NUMPAD_4, R.id.tv_four);
        keyWithView.put(KeyEvent.KEYCODE_NUMPAD_5, R.id.tv_five);
        keyWithView.put(KeyEvent.KEYCODE_NUMPAD_6, R.id.tv_six);
        keyWithView.put(KeyEvent.KEYCODE_NUMPAD_7, R.id.tv_seven);
        keyWithView.put(KeyEvent.KEYCODE_NUMPAD_8, R.id.tv_eight);
        keyWithView.put(KeyEvent.KEYCODE_NUMPAD_9, R.id.tv_nine);

        keyWithView.put(KeyEvent.KEYCODE_NUMPAD_DOT, R.id.tv_point);
        keyWithView.put(KeyEvent.KEYCODE_PERIOD, R.id.tv_point);
        keyWithView.put(KeyEvent.KEYCODE_DEL, R.id.keyboard_delete);
        keyWithView.put(KeyEvent.KEYCODE_ENTER, R.id.keyboard_confirm);
        keyWithView.put(KeyEvent.KEYCODE_NUMPAD_ENTER, R.id.keyboard_confirm);

        HotKeyManager.get().registerAndBindViewClickEvent(keyWithView,this,this);
    }

    private TextView tvOne, tvTwo, tvSeven, tvZero, tvPoint, tvMark, tvFifty, tvFour, tvFive, tvSix;
    private TextView tvThree, tvEight, tvNine, tvOneHundred, tvTwoHundred, tvDoubleZero;
    private LinearLayout keyboardConfirm;
    private RelativeLayout keyboardDelete;
    /**
     * The same key views as the typed fields above, looked up again as plain Views to attach the
     * shared click handler.
     */
    private View mKeyboardConfirm, mTvOne, mTvTwo, mTvThree, mTvFifty, mTvFour, mTvFive, mTvSix, mTvOneHundred, mTvSeven, mTvEight, mTvNine, mTvTwoHundred, mTvDoubleZero, mTvZero, mTvPoint, mTvMark, mKeyboardDelete;



    /**
     * Adapter with empty bodies for every callback except confirm, which forwards to
     * onSimpleClickConfirm, the only method a subclass must write. onChargeConfirm stays empty, so
     * with no text view bound a confirm press does nothing for these listeners unless it is
     * overridden.
     */
    public abstract static class SimpleListener implements KeyboardOnClickListener {
        @Override
        public void onClick() {

        }

        @Override
        public void onClickNum(String num) {
        }

        @Override
        public void onClickConfirm() {
            onSimpleClickConfirm();
        }

        public abstract void onSimpleClickConfirm();


        @Override
        public void onClickDelete() {

        }

        @Override
        public void onClickMark() {

        }

        @Override
        public void onChargeConfirm() {

        }

    }

    /**
     * 点击监听的方法
     */
    public interface KeyboardOnClickListener {
        //点击事件
        void onClick();

        //点击数字的监听，获取点击后的数字
        void onClickNum(String num);

        //点击确认
        void onClickConfirm();

        //点击删除
        void onClickDelete();

        //点击正负
        void onClickMark();

        //充值
        void onChargeConfirm();
    }

    /**
     * 设置输入框，跟控件绑定
     */
    public void setTextView(TextView view) {
        // Clears the selected state of the previously bound view so only the current target shows
        // as selected. The new view must not be null, because it is selected right away.
        if (textView != null) {
            textView.setSelected(false);
        }
        this.textView = view;
        textView.setSelected(true);
        // The next digit replaces whatever the newly bound view already shows.
        isFirstTimeClick = true;
    }

    private Context context;

    /**
     * 点击事件的分发
     */
    private void onClick(View v) {
        // Every key except mark and confirm fires onClick first, before any edit and even when no
        // text view is bound.
        if (mKeyboardOnClickListener != null && v.getId() != R.id.tv_mark && v.getId() != R.id.keyboard_confirm) {
            mKeyboardOnClickListener.onClick();
        }

        // Without a bound view nothing is edited. Only confirm acts, and it reports
        // onChargeConfirm straight away with no one-second debounce.
        if (textView == null) {
            if (mKeyboardOnClickListener != null && v.getId() == R.id.keyboard_confirm) {
                mKeyboardOnClickListener.onChargeConfirm();
            }
            return;
        }
        switch (v.getId()) {
            // Digit keys only run joinZero here. The digit itself is added by the shared code
            // after the switch.
            case R.id.tv_one:
                joinZero();
                break;
            case R.id.tv_two:
                joinZero();
                break;
            case R.id.tv_three:
                joinZero();
                break;
            case R.id.tv_fifty:
                // Preset amount keys replace the text outright, ignore len, and report at once.
                textView.setText("50");
                isFirstTimeClick = false;
                if (mKeyboardOnClickListener != null){
                    mKeyboardOnClickListener.onClickNum(textView.getText().toString());

                }
                return;
            case R.id.tv_four:
                joinZero();
                break;
            case R.id.tv_five:
                joinZero();
                break;
            case R.id.tv_six:
                joinZero();
                break;
            case R.id.tv_one_hundred:
                textView.setText("100");
                isFirstTimeClick = false;
                if (mKeyboardOnClickListener != null){
                    mKeyboardOnClickListener.onClickNum(textView.getText().toString());

                }
                return;
            case R.id.tv_seven:
                joinZero();
                break;
            case R.id.tv_eight:
                joinZero();
                break;
            case R.id.tv_nine:
                joinZero();
                break;
            case R.id.tv_two_hundred:
                textView.setText("200");
                isFirstTimeClick = false;
                if (mKeyboardOnClickListener != null){
                    mKeyboardOnClickListener.onClickNum(textView.getText().toString());

                }
                return;
            case R.id.tv_double_zero:
                if (textView != null) {
                    // Double zero is ignored on empty text and once a digit follows the dot: "12"
                    // and "12." accept it, "12.5" does not.
                    if (TextUtils.isEmpty(textView.getText().toString())) {
                        return;
                    } else {
                        if (textView.getText().toString().contains(".")) {
                            int i = textView.getText().toString().indexOf(".");
                            String substring = textView.getText().toString().substring(i + 1, textView.getText().toString().length());
                            if (substring.length() > 0) {
                                return;
                            }
                        }
                    }
                    joinZero();
                }
                break;
            case R.id.tv_zero:
                joinZero();
                break;
            case R.id.tv_point:
                if (textView != null) {
                    String s = textView.getText().toString();
                    // Allows one dot, and never as the first character. For example "12" becomes
                    // "12.", while empty text or "1.5" stay as they are. This key neither reports
                    // onClickNum nor clears isFirstTimeClick, so a digit pressed right after
                    // binding still replaces "12.".
                    if (s.contains(".")) {
                        return;
                    }
                    if (s.length() == 0) {
                        return;
                    }

                    textView.setText(textView.getText() + ".");
                }
                return;
            case R.id.tv_mark:
                // Clearing the flag keeps the next digit appending to the signed value.
                mark();
                isFirstTimeClick = false;
                return;
            case R.id.keyboard_delete:
                if (mKeyboardOnClickListener != null) {
                    mKeyboardOnClickListener.onClickDelete();
                }
                // The listener hears the delete before the text changes.
                backspace();
                isFirstTimeClick = false;
                return;
            case R.id.keyboard_confirm:
                // Confirm neither fires onClick nor reports onClickNum; it only passes on the
                // debounced confirm.
                confirm();
                return;
        }

        // Shared path for digit and double-zero keys, using the pressed key's own label as the
        // text to add. With isFirstTimeClick set, the label replaces the text.
        if (textView != null) {
            String s = textView.getText().toString();
            if (isFirstTimeClick) {
                if (v instanceof TextView)
                    textView.setText(((TextView) v).getText().toString());
            } else {
                // With a dot present, substring1 is the dot plus the decimals. More than two
                // characters means two decimals are already there, so the key starts a new number:
                // "12.34" plus 5 gives "5", while "12.3" plus 5 gives "12.35".
                if (s.contains(".")) {
                    int i = s.indexOf(".");
                    String substring1 = s.substring(i, s.length());
                    if (!TextUtils.isEmpty(substring1)) {
                        if (substring1.length() > 2) {
                            textView.setText(((TextView) v).getText().toString());
                        } else {
                            textView.setText(s + ((TextView) v).getText().toString());

                        }
                    } else {
                        textView.setText(s + ((TextView) v).getText().toString());

                    }
                } else {
                    // Without a dot the text only grows while it is shorter than len. With len 9,
                    // "123456789" plus 1 stays unchanged, but it is still reported below.
                    if (s.length() < len)
                        textView.setText(s + ((TextView) v).getText().toString());
                }
            }
        }
        isFirstTimeClick = false;
        if (mKeyboardOnClickListener != null){
            // The listener gets the full current text, not just the pressed digit.
            mKeyboardOnClickListener.onClickNum(textView.getText().toString());

        }

    }

    /**
     * Sets len, which limits only dot-free input typed key by key, not the preset amount keys.
     */
    public void setMaxLeng(int len) {
        this.len = len;
    }

    /**
     * Turns a lone "0" into "0." before a digit is added, so pressing 5 on "0" gives "0.5" instead
     * of "05". Any other text is left alone.
     */
    private void joinZero() {
        if (textView.getText().toString().length() == 1) {
            if (textView.getText().toString().substring(0, 1).equals("0")) {
                textView.setText(textView.getText() + ".");
            }
        }

    }

    /**
     * 正负数事件
     */
    private void mark() {

        // The listener is told before the sign changes.
        if (mKeyboardOnClickListener != null) {
            mKeyboardOnClickListener.onClickMark();
        }

        String s = textView.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            // Any zero value, such as "0" or "0.", becomes "-0." so a negative decimal can be
            // typed. Otherwise a leading minus is removed or added: "12" gives "-12" and back
            // again.
            if (Float.parseFloat(s) == 0) {
                s = "-0.";
                textView.setText(s);
            } else if (s.contains("-")) {
                textView.setText(s.replace("-", ""));
            } else {
                textView.setText("-" + s);
            }
        }

    }

    /**
     * Drops presses within 1000 ms of the last accepted one, so a quick double tap confirms once.
     * lastClickTime moves only when a press is accepted.
     */
    private void confirm() {
        long curr_time = System.currentTimeMillis();
        long time_m = curr_time - lastClickTime;
        if (time_m < 1000) {
            return;
        }
        lastClickTime = curr_time;
        if (mKeyboardOnClickListener != null) {
            mKeyboardOnClickListener.onClickConfirm();
        }
    }

    /**
     * 删除事件
     */
    public void backspace() {
        // Public so callers can delete without a key press. It does nothing without a bound view
        // or on empty text.
        if (textView != null) {
            String s = textView.getText().toString();
            if (TextUtils.isEmpty(s)) {
                return;
            }
            String substring = s.substring(0, s.length() - 1);
            textView.setText(substring);
            String s1 = textView.getText().toString();
            //只剩一个负号删除负号
            if (s1.equals("-") || s1.equals("-.")) {
                textView.setText("");
            }
        }
    }

    public void setKeyboardOnClickListener(KeyboardOnClickListener mKeyboardOnClickListener) {
        this.mKeyboardOnClickListener = mKeyboardOnClickListener;
    }

    /**
     * 设置标志位，为true时下次点击数字会替换当前内容
     *
     * @param isFirstTimeClick 默认为false
     */
    public void setFirstClick(boolean isFirstTimeClick) {
        this.isFirstTimeClick = isFirstTimeClick;
    }

    /**
     * 直接触发确认回调
     */
    public void callConfirmEvent(){
        // Unlike the confirm key, this skips both the one-second debounce and the bound-view
        // check.
        if (mKeyboardOnClickListener != null){
            mKeyboardOnClickListener.onClickConfirm();
        }
    }

    /**
     * 设置下面标志
     */
    public void setRemark(String mark, OnClickListener onClickListener) {
        // Replaces the mark key's label and its click handler, so after this call that key no
        // longer goes through onClick or mark().
        tvMark.setText(mark);
        tvMark.setOnClickListener(onClickListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unRegister in onDetachedFromWindow, so hot key registration follows the
        // view's time in the window.
        registerHotkey();
    }

    /**
     * 注销热键
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HotKeyManager.get().unRegister(this);
    }

    private void bindView(View view) {

        tvOne = view.findViewById(R.id.tv_one);
        tvTwo = view.findViewById(R.id.tv_two);
        tvThree = view.findViewById(R.id.tv_three);
        tvFifty = view.findViewById(R.id.tv_fifty);
        tvFour = view.findViewById(R.id.tv_four);
        tvFive = view.findViewById(R.id.tv_five);
        tvSix = view.findViewById(R.id.tv_six);
        tvOneHundred = view.findViewById(R.id.tv_one_hundred);
        tvSeven = view.findViewById(R.id.tv_seven);
        tvEight = view.findViewById(R.id.tv_eight);
        tvNine = view.findViewById(R.id.tv_nine);
        tvTwoHundred = view.findViewById(R.id.tv_two_hundred);
        tvDoubleZero = view.findViewById(R.id.tv_double_zero);
        tvZero = view.findViewById(R.id.tv_zero);
        tvPoint = view.findViewById(R.id.tv_point);
        tvMark = view.findViewById(R.id.tv_mark);
        // The layout's delete and confirm keys must be a RelativeLayout and a LinearLayout, or
        // these casts fail.
        keyboardDelete = (RelativeLayout) view.findViewById(R.id.keyboard_delete);
        keyboardConfirm = (LinearLayout) view.findViewById(R.id.keyboard_confirm);

        mKeyboardConfirm = view.findViewById(R.id.keyboard_confirm);
        mTvOne = view.findViewById(R.id.tv_one);
        mTvTwo = view.findViewById(R.id.tv_two);
        mTvThree = view.findViewById(R.id.tv_three);
        mTvFifty = view.findViewById(R.id.tv_fifty);
        mTvFour = view.findViewById(R.id.tv_four);
        mTvFive = view.findViewById(R.id.tv_five);
        mTvSix = view.findViewById(R.id.tv_six);
        mTvOneHundred = view.findViewById(R.id.tv_one_hundred);
        mTvSeven = view.findViewById(R.id.tv_seven);
        mTvEight = view.findViewById(R.id.tv_eight);
        mTvNine = view.findViewById(R.id.tv_nine);
        mTvTwoHundred = view.findViewById(R.id.tv_two_hundred);
        mTvDoubleZero = view.findViewById(R.id.tv_double_zero);
        mTvZero = view.findViewById(R.id.tv_zero);
        mTvPoint = view.findViewById(R.id.tv_point);
        mTvMark = view.findViewById(R.id.tv_mark);
        mKeyboardDelete = view.findViewById(R.id.keyboard_delete);


        // Every key, including delete and confirm, routes to the single onClick dispatcher, which
        // tells keys apart by id.
        mKeyboardConfirm.setOnClickListener(v -> onClick(v));
        mTvOne.setOnClickListener(v -> onClick(v));
        mTvTwo.setOnClickListener(v -> onClick(v));
        mTvThree.setOnClickListener(v -> onClick(v));
        mTvFifty.setOnClickListener(v -> onClick(v));
        mTvFour.setOnClickListener(v -> onClick(v));
        mTvFive.setOnClickListener(v -> onClick(v));
        mTvSix.setOnClickListener(v -> onClick(v));
        mTvOneHundred.setOnClickListener(v -> onClick(v));
        mTvSeven.setOnClickListener(v -> onClick(v));
        mTvEight.setOnClickListener(v -> onClick(v));
        mTvNine.setOnClickListener(v -> onClick(v));
        mTvTwoHundred.setOnClickListener(v -> onClick(v));
        mTvDoubleZero.setOnClickListener(v -> onClick(v));
        mTvZero.setOnClickListener(v -> onClick(v));
        mTvPoint.setOnClickListener(v -> onClick(v));
        mTvMark.setOnClickListener(v -> onClick(v));
        mKeyboardDelete.setOnClickListener(v -> onClick(v));
    }
}
