/*
 * A numeric keypad widget that edits a separate TextView given through setTextView and holds no
 * text of its own. Taps on the inflated keys and hardware keys routed by HotKeyManager both lead
 * to onViewClicked. That method applies the dot and decimal rules and reports each change to a
 * KeyboardOnClickListener. All keys share the target view, the reset flag and tmpText, and every
 * key does nothing until a target is set. Hotkeys are registered on attach and removed on detach.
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

public class KeyboardView4Vip extends FrameLayout {
    private Context context;
    private TextView textView;

    /**
     * When true, the next digit replaces the target's text instead of being appended; setTextView
     * and setResetFlag set it, and the first digit clears it.
     */
    boolean mResetTextFlag;
    /**
     * When false, the dot key is ignored, so only whole numbers can be typed.
     */
    boolean mAllowInputDot=true;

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
    private LinearLayout keyboardConfirm;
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
     * Set to the new text on a reset or replacement, to the text before a dot, and to "0" when
     * delete empties the field; the decimal digit branch appends only while this is non-null.
     */
    private String tmpText;
    private KeyboardOnClickListener mKeyboardOnClickListener;

    private OnClickListener mFnClickAction;
    private OnClickListener mCustomConfirmClickAction;
    /**
     * Time of the last accepted confirm, in milliseconds, used by confirm() to drop repeats within
     * one second.
     */
    private long lastClickTime=0;

    public KeyboardView4Vip(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public void setAllowInputDot(boolean mAllowInputDot) {
        this.mAllowInputDot = mAllowInputDot;
    }

    public KeyboardView4Vip(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

     public KeyboardView4Vip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    /**
     * Every constructor runs this, so each instance inflates its own layout. Each instance
     * registers its own hotkeys whenever it is attached to a window.
     */
    private void init() {
        View rootView = inflate(getContext(), R.layout.layout_keyboard_v3, this);
        bindView(rootView);
    }
    /**
     * Key codes 7 to 16 map in order to zero through nine, alongside the numpad digits; dot and
     * enter each have two key sources, and every entry targets the same view ids that the touch
     * keys carry.
     */
    private void registerHotkey() {
        HashMap<Integer, Integer> hotkeyMap = new HashMap<>();
        hotkeyMap.put(7, R.id.tv_zero);
        hotkeyMap.put(8, R.id.tv_one);
        hotkeyMap.put(9, R.id.tv_two);
        hotkeyMap.put(10, R.id.tv_three);
        hotkeyMap.put(11, R.id.tv_four);
        hotkeyMap.put(12, R.id.tv_five);
        hotkeyMap.put(13, R.id.tv_six);
        hotkeyMap.put(14, R.id.tv_seven);
        hotkeyMap.put(15, R.id.tv_eight);
        hotkeyMap.put(16, R.id.tv_nine);

        hotkeyMap.put(KeyEvent.KEYCODE_NUMPAD_0, R.id.tv_zero);
        hotkeyMap.put(KeyEvent.KEYCODE_NUMPAD_1, R.id.tv_one);
        hotkeyMap.put(KeyEvent.KEYCODE_NUMPAD_2, R.id.tv_two);
        hotkeyMap.put(KeyEvent.KEYCODE_NUMPAD_3, R.id.tv_three);
        hotkeyMap.put(KeyEvent.KEYCODE_NUMPAD_4, R.id.tv_four);
        hotkeyMap.put(KeyEvent.KEYCODE_NUMPAD_5, R.id.tv_five);
        hotkeyMap.put(KeyEvent.KEYCODE_NUMPAD_6, R.id.tv_six);
        hotkeyMap.put(KeyEvent.KEYCODE_NUMPAD_7, R.id.tv_seven);
        hotkeyMap.put(KeyEvent.KEYCODE_NUMPAD_8, R.id.tv_eight);
        hotkeyMap.put(KeyEvent.KEYCODE_NUMPAD_9, R.id.tv_nine);

        hotkeyMap.put(KeyEvent.KEYCODE_NUMPAD_DOT, R.id.tv_point);
        hotkeyMap.put(KeyEvent.KEYCODE_PERIOD, R.id.tv_point);
        hotkeyMap.put(KeyEvent.KEYCODE_F11, R.id.tv_fn);
        hotkeyMap.put(KeyEvent.KEYCODE_DEL, R.id.tv_back);
        hotkeyMap.put(KeyEvent.KEYCODE_ENTER, R.id.keyboard_confirm);
        hotkeyMap.put(KeyEvent.KEYCODE_NUMPAD_ENTER, R.id.keyboard_confirm);

        // The map is rebuilt on every attach, and the matching unRegister(this) in
        // onDetachedFromWindow limits the registration to the time this view is in a window.
        HotKeyManager.get().registerAndBindViewClickEvent(hotkeyMap, this, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerHotkey();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HotKeyManager.get().unRegister(this);
    }

    /**
     * Points the keypad at the field it edits and arms the reset flag, so the first digit typed
     * replaces whatever the field held.
     */
    public void setTextView(TextView view) {
        this.textView = view;
        mResetTextFlag = true;
    }

    /**
     * An empty or null label keeps the current Fn caption, but the action is replaced either way,
     * and a null action makes Fn do nothing.
     */
    public void setFn(String text, OnClickListener clickAction) {
        if (!TextUtils.isEmpty(text)) tvFn.setText(text);
        mFnClickAction = clickAction;
    }

    /**
     * The label is looked up from the topmost view of the hierarchy, not from this widget; a null
     * action restores the built-in confirm() with its listener callback and debounce.
     */
    public void setConfirm(String text, OnClickListener clickAction) {
        if (!TextUtils.isEmpty(text)) {
            TextView confirm = getRootView().findViewById(R.id.tv_confirm);
            confirm.setText(text);
        }
        mCustomConfirmClickAction=clickAction;
    }

    /**
     * Nothing happens unless both the clicked view and the target field exist. Example for digits:
     * with "3.5" in the field, the part from the dot is ".5", which has length 2, so pressing 7
     * appends and gives "3.57"; pressing 8 next sees ".57", which has length 3, and the field is
     * replaced by "8".
     */
    private void onViewClicked(View view) {
        if (view != null && textView != null) {
            switch (view.getId()) {
                case R.id.tv_point:
                    // A dot is refused when dots are disabled, when the field already has one, or
                    // when the field is empty, so values such as ".5" or "1.2.3" cannot be typed.
                    if (!mAllowInputDot){
                        return;
                    }
                    //不能输入小数点判断
                    if (textView != null) {
                        String str_input = textView.getText().toString();
                        if (str_input.contains(".")) {//输入的值包含小数位不继续
                            return;
                        }
                        if (str_input.length() == 0) {//不能首位输入点
                            return;
                        }
                        textView.setText(textView.getText() + ".");
                        // Keeps the text before the dot; the digit branch later checks tmpText
                        // only for being non-null.
                        tmpText = str_input;
                    }
                    break;
                case R.id.keyboard_confirm:
                    // A custom confirm action takes over completely and skips both the one-second
                    // guard and onClickConfirm.
                    if (mCustomConfirmClickAction!=null){
                        mCustomConfirmClickAction.onClick(view);
                    }else {
                       confirm();
                    }


                    break;
                case R.id.tv_back://删除
                    backspace();
                    // After a deletion, an empty field is reported to the listener as "0", while
                    // the field itself stays blank.
                    String text = textView.getText().toString();
                    if(TextUtils.isEmpty(text)){
                        textView.setText("");
                        tmpText = "0";
                        text = "0";
                    }
                    if (mKeyboardOnClickListener != null) {
                        mKeyboardOnClickListener.onClickDelete(text);
                    }
                    break;
                case R.id.tv_fn:
                    if (mFnClickAction != null) {
                        mFnClickAction.onClick(tvFn);
                    }
                    break;
                default://输入数字
                    if (textView != null) {
                        if (mResetTextFlag) {
                            mResetTextFlag = false;
                            // The digit written is the key's own label text, which relies on the
                            // clicked view being a TextView.
                            String inputNumber = ((TextView) view).getText().toString();
                            textView.setText(inputNumber);

                            tmpText = inputNumber;
                        } else {
                            String str_before = textView.getText().toString();
                            //如果已输入 x.xx则重新输入
                            if (str_before.contains(".")) {
                                // str_after includes the dot itself, so a length of at most 2
                                // means at most one decimal place is present and another may be
                                // added, which caps input at two decimals.
                                int index = str_before.indexOf(".");
                                String str_after = str_before.substring(index, str_before.length());
                                if (TextUtils.isEmpty(str_after) || str_after.length() <= 2) {
                                    String inputNumber = ((TextView) view).getText().toString();
                                    if (str_before.equals("0")) {
                                        textView.setText(inputNumber);

                                        tmpText = inputNumber;
                                    } else if (tmpText != null) {
                                        textView.setText(str_before + inputNumber);
                                    } else {
                                        textView.setText(inputNumber);
                                        tmpText = inputNumber;
                                    }
                                } else {
                                    String inputNumber = ((TextView) view).getText().toString();
                                    textView.setText(inputNumber);
                                    tmpText = inputNumber;
                                }
                            } else {
                                String inputNumber = ((TextView) view).getText().toString();
                                // A lone "0" is replaced rather than extended, so typing 5 after 0
                                // gives "5", not "05".
                                if (str_before.equals("0")) {
                                    textView.setText(inputNumber);
                                    tmpText = inputNumber;
                                } else {
                                    textView.setText(str_before + inputNumber);
                                }
                            }
                        }

                        if (mKeyboardOnClickListener != null) {
                            // The listener always receives the whole field text after the change,
                            // not just the pressed digit.
                            mKeyboardOnClickListener.onClickNum(textView.getText().toString());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Runs a key's handling by view id as if the key were tapped; an id not found in this widget
     * gives null, which onViewClicked ignores.
     */
    public void callButton(int id) {
        onViewClicked(findViewById(id));
    }

    /**
     * 相应按键事件
     * 让activity/fragment及其view能够捕获到按键事件
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //是否为Enter或数字键盘上的Enter
        boolean isConfirmKey = false;
        boolean eventWorked = false;
        int action = event.getAction();
        int keyCode = event.getKeyCode();

        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            isConfirmKey = true;
        }

        // 只拦截按键的按下事件(Confirm键只拦截抬起事件)
        if (isConfirmKey ? action == KeyEvent.ACTION_UP : action == KeyEvent.ACTION_DOWN) {
            // Enter keys act on release and all other keys on press, so each physical press is
            // handled once; a key that HotKeyManager does not handle, and the unused half of each
            // press, fall through to normal dispatch.
            eventWorked = HotKeyManager.get().handle(this, keyCode);
        }

        return eventWorked || super.dispatchKeyEvent(event);
    }


    /**
     * Example: after a confirm accepted at 5000 ms, a press at 5600 is dropped without moving
     * lastClickTime, and a press at 6100 is accepted because 1100 ms have passed.
     */
    private void confirm() {
        long currentMills = System.currentTimeMillis();
        if (currentMills - lastClickTime < 1000) return;
        lastClickTime = currentMills;
        if (this.mKeyboardOnClickListener != null) {
            this.mKeyboardOnClickListener.onClickConfirm();
        }
    }

    /**
     * Blanks the field without notifying the listener or touching tmpText.
     */
    public void clearText() {
        if (textView != null) textView.setText("");
    }

    /**
     * Drops one trailing character and leaves an empty field or a missing target alone; unlike the
     * delete key, it sends no listener callback.
     */
    public void backspace() {
        if (textView != null) {
            if (TextUtils.isEmpty(textView.getText().toString())) return;
            textView.setText(textView.getText().toString().substring(0, textView.getText().toString().length() - 1));
        }
    }

    public void setKeyboardOnClickListener(KeyboardOnClickListener listener) {
        this.mKeyboardOnClickListener = listener;
    }

    /**
     * Writes the field directly, skipping the dot and decimal checks and leaving the reset flag
     * and tmpText unchanged.
     */
    public void setText(String text) {
        if (textView != null) textView.setText(text);
    }

    /**
     * Lets callers arm or cancel the replace-on-next-digit behaviour without changing the target.
     */
    public void setResetFlag(boolean resetFlag) {
        mResetTextFlag = resetFlag;
    }

    /**
     * Each key is looked up once into two fields of different types; only the View-typed fields
     * receive click handlers, and every handler passes the click to onViewClicked.
     */
    private void bindView(View rootView) {
        tvOne = (TextView) rootView.findViewById(R.id.tv_one);
        tvTwo = (TextView) rootView.findViewById(R.id.tv_two);
        tvThree = (TextView) rootView.findViewById(R.id.tv_three);
        tvFour = (TextView) rootView.findViewById(R.id.tv_four);
        tvFive = (TextView) rootView.findViewById(R.id.tv_five);
        tvSix = (TextView) rootView.findViewById(R.id.tv_six);
        tvSeven = (TextView) rootView.findViewById(R.id.tv_seven);
        tvEight = (TextView) rootView.findViewById(R.id.tv_eight);
        tvNine = (TextView) rootView.findViewById(R.id.tv_nine);
        tvBack = (TextView) rootView.findViewById(R.id.tv_back);
        tvZero = (TextView) rootView.findViewById(R.id.tv_zero);
        tvPoint = (TextView) rootView.findViewById(R.id.tv_point);
        tvFn = (TextView) rootView.findViewById(R.id.tv_fn);
        keyboardConfirm = (LinearLayout) rootView.findViewById(R.id.keyboard_confirm);
        mKeyboardConfirm = rootView.findViewById(R.id.keyboard_confirm);
        mTvOne = rootView.findViewById(R.id.tv_one);
        mTvTwo = rootView.findViewById(R.id.tv_two);
        mTvThree = rootView.findViewById(R.id.tv_three);
        mTvFour = rootView.findViewById(R.id.tv_four);
        mTvFive = rootView.findViewById(R.id.tv_five);
        mTvSix = rootView.findViewById(R.id.tv_six);
        mTvSeven = rootView.findViewById(R.id.tv_seven);
        mTvEight = rootView.findViewById(R.id.tv_eight);
        mTvNine = rootView.findViewById(R.id.tv_nine);
        mTvZero = rootView.findViewById(R.id.tv_zero);
        mTvPoint = rootView.findViewById(R.id.tv_point);
        mTvBack = rootView.findViewById(R.id.tv_back);
        mTvFn = rootView.findViewById(R.id.tv_fn);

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
     * onClickDelete gets the text left after a deletion, or "0" when nothing remains; onClickNum
     * gets the whole field after a digit; onClickConfirm is called only from the built-in confirm
     * path.
     */
    public interface KeyboardOnClickListener {
        void onClickConfirm();
        void onClickDelete(String s);
        void onClickNum(String currentInput);
    }
}
