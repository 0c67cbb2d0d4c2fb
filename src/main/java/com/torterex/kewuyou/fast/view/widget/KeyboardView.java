/*
 * Keypad that edits the text of an attached TextView. Every key's click goes to onClick, which
 * first notifies the listener. Preset amounts, point, sign, delete and confirm then act and
 * return, while digit keys and double zero fall through to shared code that appends or replaces
 * the key's own text. The isFirstTimeClick flag, armed by setTextView, makes the first such key
 * replace the old value. With no TextView attached, confirm only raises onChargeConfirm, and
 * confirms from the key are ignored within one second of the last accepted one.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;

/**
 * 输入框,键盘管理视图
 */

public class KeyboardView extends FrameLayout {

    private View mKeyboardConfirm;

    private View mKeyboardDelete;
    //一
    private View mTvOne;
    //二
    private View mTvTwo;
    //三
    private View mTvThree;
    //五十
    private View mTvFifty;
    //四
    private View mTvFour;
    //五
    private View mTvFive;
    //六
    private View mTvSix;
    //一百
    private View mTvOneHundred;
    //七
    private View mTvSeven;
    //八
    private View mTvEight;
    //九
    private View mTvNine;
    //二百
    private View mTvTwoHundred;
    //零零
    private View mTvDoubleZero;
    //零
    private View mTvZero;
    //点
    private View mTvPoint;
    //正负号
    private View mTvMark;

    private TextView textView;
    /**
     * True only until the first key after setTextView, so that key overwrites the existing value
     * instead of adding to it.
     */
    private boolean isFirstTimeClick = false;
    /**
     * Cap on the text length when it has no point; text with a point is not limited by it.
     */
    private int len = 9;
    /**
     * Time of the last accepted confirm; starting at 0 lets the first press through.
     */
    private long lastClickTime = 0;
    private KeyboardOnClickListener mKeyboardOnClickListener;
    private LinearLayout keyboardConfirm;
    private TextView tvDoubleZero;
    private RelativeLayout keyboardDelete;
    private TextView tvNine;
    private TextView tvSix;
    private TextView tvOneHundred;
    private TextView tvSeven;
    private TextView tvEight;
    private Context context;
    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvThree;
    private TextView tvFifty;
    private TextView tvFour;
    private TextView tvFive;
    private TextView tvTwoHundred;
    private TextView tvZero;
    private TextView tvPoint;
    private TextView tvMark;

    public KeyboardView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        bindView(inflate(getContext(), R.layout.view_keyborad, this));
    }

    /**
     * Arms first-click replacement, so if the TextView shows "12", pressing 7 gives "7".
     */
    public void setTextView(TextView tv) {
        textView = tv;
        isFirstTimeClick = true;
    }

    private void onClick(View v) {
        // Every key except sign and confirm raises onClick, even when no TextView is attached.
        if (mKeyboardOnClickListener != null && v.getId() != R.id.tv_mark && v.getId() != R.id.keyboard_confirm) {
            mKeyboardOnClickListener.onClick();
        }
        if (textView == null) {
            // In this case confirm bypasses the one-second check and raises onChargeConfirm
            // instead of onClickConfirm.
            if (mKeyboardOnClickListener != null && v.getId() == R.id.keyboard_confirm) {
                mKeyboardOnClickListener.onChargeConfirm();
            }
            return;
        }
        String s;
        switch (v.getId()) {
            //正负号
            case R.id.tv_mark:
                mark();
                isFirstTimeClick = false;
                return;
            //点
            case R.id.tv_point:
                // A point is refused on empty text or when one already exists. Once added, it
                // clears isFirstTimeClick, so the next digit is appended after it.
                if (textView != null) {
                    s = textView.getText().toString();
                    if (s.contains(".")) {
                        return;
                    }
                    if (s.length() == 0) {
                        return;
                    }
                    textView.setText(textView.getText() + ".");
                    isFirstTimeClick = false;
                }
                return;
            //零零
            case R.id.tv_double_zero:
                // Refused on empty text and once digits follow a point. For "1." it passes and the
                // key text is added after the point.
                if (textView != null) {
                    String t = textView.getText().toString();
                    if (TextUtils.isEmpty(t)) {
                        return;
                    }
                    if (textView.getText().toString().contains(".")) {
                        int i = textView.getText().toString().indexOf(".");
                        String substring = textView.getText().toString().substring(i + 1, textView.getText().toString().length());
                        if (substring.length() > 0) {
                            return;
                        }
                    }
                    joinZero();
                }
                break;
            //一百
            case R.id.tv_one_hundred:
                // Preset keys overwrite the whole text no matter what was typed.
                textView.setText("100");
                isFirstTimeClick = false;
                return;
            //二百
            case R.id.tv_two_hundred:
                textView.setText("200");
                isFirstTimeClick = false;
                return;
            //五十
            case R.id.tv_fifty:
                textView.setText("50");
                isFirstTimeClick = false;
                return;
            //确定
            case R.id.keyboard_confirm:
                confirm();
                return;
            //删除
            case R.id.keyboard_delete:
                if (mKeyboardOnClickListener != null) {
                    mKeyboardOnClickListener.onClickDelete();
                }
                backspace();
                isFirstTimeClick = false;
                return;
            // Each digit first runs joinZero, so "0" followed by 5 becomes "0." and then "0.5".
            case R.id.tv_one:
                joinZero();
                break;
            case R.id.tv_two:
                joinZero();
                break;
            case R.id.tv_three:
                joinZero();
                break;
            case R.id.tv_four:
                joinZero();
                break;
            case R.id.tv_five:
                joinZero();
                break;
            case R.id.tv_six:
                joinZero();
                break;
            case R.id.tv_seven:
                joinZero();
                break;
            case R.id.tv_eight:
                joinZero();
                break;
            case R.id.tv_nine:
                joinZero();
                break;
            case R.id.tv_zero:
                joinZero();
                break;
        }
        //把按键的文字追加到显示框
        if (textView != null) {
            s = textView.getText().toString();
            // On the first key, the key's text replaces the current text, e.g. "12" then 7 gives
            // "7". Double zero gives a single "0".
            if (isFirstTimeClick) {
                // Double zero yields a single "0" here rather than its own key text.
                if (v.getId() == R.id.tv_double_zero) {
                    textView.setText("0");
                } else if (v instanceof TextView) {
                    textView.setText(((TextView) v).getText().toString());
                }
            } else {
                // str includes the point. Once two decimals exist the new key starts over, so
                // "3.45" and 6 give "6", while "3.4" and 5 give "3.45".
                if (s.contains(".")) {
                    String str = s.substring(s.indexOf("."), s.length());
                    if (!TextUtils.isEmpty(str) && str.length() > 2) {
                        textView.setText(((TextView) v).getText().toString());
                    } else {
                        textView.setText(s + ((TextView) v).getText().toString());
                    }
                } else {
                    // At the cap the key is ignored; with the default 9, a ninth digit is the last
                    // one accepted.
                    if (s.length() < len) {
                        textView.setText(s + ((TextView) v).getText().toString());
                    }
                }
            }
        }
        isFirstTimeClick = false;
    }

    //设置显示框最大长度
    public void setMaxLeng(int length) {
        // Only limits appending to text that has no point; preset keys and decimal digits ignore
        // it.
        len = length;
    }

    /**
     * Runs before the append, so a lone "0" never gets another integer digit and becomes a
     * decimal.
     */
    private void joinZero() {
        if (textView.getText().toString().length() == 1) {
            if (textView.getText().toString().substring(0, 1).equals("0")) {
                textView.setText(textView.getText() + ".");
            }
        }
    }

    /**
     * Notifies before the text changes. Any zero value, such as "0", "0." or "-0.", becomes "-0.".
     * Otherwise the sign is toggled, so "12.5" becomes "-12.5" and back.
     */
    private void mark() {
        if (mKeyboardOnClickListener != null) {
            mKeyboardOnClickListener.onClickMark();
        }
        String s = textView.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            if (Float.parseFloat(s) == 0) {
                textView.setText("-0.");
            } else {
                if (s.contains("-")) {
                    textView.setText(s.replace("-", ""));
                } else {
                    textView.setText("-" + s);
                }
            }
        }
    }

    /**
     * Timing runs from the last accepted press, because rejected presses do not update
     * lastClickTime.
     */
    private void confirm() {
        long newClickTime = System.currentTimeMillis();
        long clickInterval = newClickTime - lastClickTime;
        if (clickInterval < 1000) {
            return;
        }
        lastClickTime = newClickTime;

        if (mKeyboardOnClickListener != null) {
            mKeyboardOnClickListener.onClickConfirm();
        }
    }

    /**
     * Can also be called from outside. A result that is only a sign, such as "-5" becoming "-", is
     * cleared so no lone sign stays shown.
     */
    public void backspace() {
        if (textView != null) {
            //获取现在显示框内容
            String s = textView.getText().toString();
            //判断是否为"",是则return
            if (TextUtils.isEmpty(s)) {
                return;
            } else {
                //去掉最后一个字符
                textView.setText(s.substring(0, s.length() - 1));
                //获取新的字符串，进行判断
                String s1 = textView.getText().toString();
                if (s1.equals("-") || s1.equals("-.")) {
                    textView.setText("");
                }
            }
        }
    }

    public void setKeyboardOnClickListener(KeyboardOnClickListener keyboardOnClickListener) {
        mKeyboardOnClickListener = keyboardOnClickListener;
    }

    /**
     * onClickConfirm follows a debounced confirm or callConfirmEvent. onChargeConfirm fires only
     * when no TextView is attached. onClickDelete and onClickMark run before their text change.
     */
    public interface KeyboardOnClickListener {

        void onClickConfirm();

        void onChargeConfirm();

        void onClickDelete();

        void onClickMark();

        void onClick();
    }

    /**
     * Fires onClickConfirm directly, without the one-second check and whether or not a TextView is
     * attached.
     */
    public void callConfirmEvent() {
        if (mKeyboardOnClickListener != null) {
            mKeyboardOnClickListener.onClickConfirm();
        }
    }

    /**
     * The m-prefixed views get the listeners. Each one forwards to onClick, which switches on the
     * view id, so a new key also needs a case there.
     */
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
        keyboardDelete = view.findViewById(R.id.keyboard_delete);
        keyboardConfirm = view.findViewById(R.id.keyboard_confirm);
        //确定
        mKeyboardConfirm = view.findViewById(R.id.keyboard_confirm);
        //一
        mTvOne = view.findViewById(R.id.tv_one);
        //二
        mTvTwo = view.findViewById(R.id.tv_two);
        //三
        mTvThree = view.findViewById(R.id.tv_three);
        //五十
        mTvFifty = view.findViewById(R.id.tv_fifty);
        //四
        mTvFour = view.findViewById(R.id.tv_four);
        //五
        mTvFive = view.findViewById(R.id.tv_five);
        //六
        mTvSix = view.findViewById(R.id.tv_six);
        //一百
        mTvOneHundred = view.findViewById(R.id.tv_one_hundred);
        //七
        mTvSeven = view.findViewById(R.id.tv_seven);
        //八
        mTvEight = view.findViewById(R.id.tv_eight);
        //九
        mTvNine = view.findViewById(R.id.tv_nine);
        //二百
        mTvTwoHundred = view.findViewById(R.id.tv_two_hundred);
        //零零
        mTvDoubleZero = view.findViewById(R.id.tv_double_zero);
        //零
        mTvZero = view.findViewById(R.id.tv_zero);
        //点
        mTvPoint = view.findViewById(R.id.tv_point);
        //正负号
        mTvMark = view.findViewById(R.id.tv_mark);
        //删除
        mKeyboardDelete = view.findViewById(R.id.keyboard_delete);


        mKeyboardConfirm.setOnClickListener((view1) -> {
            onClick(view1);
        });
        mTvOne.setOnClickListener((view1) -> {
            onClick(view1);
        });
        mTvTwo.setOnClickListener((view1) -> {
            onClick(view1);
        });
        mTvThree.setOnClickListener((view1) -> {
            onClick(view1);
        });
        mTvFifty.setOnClickListener((view1) -> {
            onClick(view1);
        });
        mTvFour.setOnClickListener((view1) -> {
            onClick(view1);
        });
        mTvFive.setOnClickListener((view1) -> {
            onClick(view1);
        });
        mTvSix.setOnClickListener((view1) -> {
            onClick(view1);
        });
        mTvOneHundred.setOnClickListener((view1) -> {
            onClick(view1);
        });
        mTvSeven.setOnClickListener((view1) -> {
            onClick(view1);
        });
        mTvEight.setOnClickListener((view1) -> {
            onClick(view1);
        });
        mTvNine.setOnClickListener((view1) -> {
            onClick(view1);
        });
        mTvTwoHundred.setOnClickListener((view1) -> {
            onClick(view1);
        });
        mTvDoubleZero.setOnClickListener((view1) -> {
            onClick(view1);
        });
        mTvZero.setOnClickListener((view1) -> {
            onClick(view1);
        });
        mTvPoint.setOnClickListener((view1) -> {
            onClick(view1);
        });
        mTvMark.setOnClickListener((view1) -> {
            onClick(view1);
        });
        mKeyboardDelete.setOnClickListener((view1) -> {
            onClick(view1);
        });
    }

}
