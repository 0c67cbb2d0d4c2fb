/*
 * Numeric keypad for a market checkout screen that types into whichever TextView the caller
 * selects with setTextView. bindView finds each key in the inflated layout and sends every click
 * to onClick. onClick passes function keys (confirm, cash pay, discount, fraction, modify price,
 * tare) to the KeyboardOnClickListener, and edits the selected text itself for digits, point and
 * clear. The mIsFirstClick flag is set on selection and after clear, and makes the next digit
 * replace the text instead of being appended. Text editing does nothing until a target is set, and
 * callbacks do nothing until a listener is set.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;

/**
 * 农贸市场数字键盘
 */
public class KeyboardViewForMarket extends FrameLayout {

    private Context mContext;

    public KeyboardViewForMarket(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public KeyboardViewForMarket(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public KeyboardViewForMarket(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Inflates the keypad layout into this FrameLayout itself, so bindView can look up every key
     * on the returned root; all three constructors end here.
     */
    private void init() {
        View view = inflate(getContext(), R.layout.view_keyborad_for_market, this);
        bindView(view);
    }

    /**
     * 第一次点击时，是否需要清零
     */
    private boolean mIsFirstClick = false;

    //记录选中的TextView
    private TextView mSelTextView;

    /**
     * Moves the selected highlight from the previous target to v and sets mIsFirstClick, so the
     * first digit replaces whatever v already shows. Passing null only clears the old highlight
     * and leaves the keypad without a target.
     */
    public void setTextView(TextView v) {
        if (mSelTextView != null) {
            mSelTextView.setSelected(false);
        }

        mSelTextView = v;
        if (mSelTextView != null) {
            mSelTextView.setSelected(true);
        }

        mIsFirstClick = true;
    }

    public TextView getTextView() {
        return mSelTextView;
    }

    /**
     * Function keys return inside the switch. Digit keys break out to the shared append logic
     * below, after joinZero has turned a lone "0" into "0.".
     */
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.keyboard_join:
                confirm();
                return;
            case R.id.ll_cash_pay:
                if (null != mKeyboardOnClickListener) {
                    mKeyboardOnClickListener.onCashPay();
                }
                return;
            case R.id.tv_discount:
                if (null != mKeyboardOnClickListener) {
                    mKeyboardOnClickListener.onDiscount();
                }
                return;
            case R.id.tv_fraction:
                if (null != mKeyboardOnClickListener) {
                    mKeyboardOnClickListener.onFraction();
                }
                return;
            case R.id.tv_modify_price:
                if (null != mKeyboardOnClickListener) {
                    mKeyboardOnClickListener.onModifyPrice();
                }
                return;
            case R.id.tv_tare:
                if (null != mKeyboardOnClickListener) {
                    mKeyboardOnClickListener.onTare();
                }
                return;
            case R.id.tv_zero:
                joinZero();
                break;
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
            // Resets the target to "0" and sets the first-click flag again, so the next digit
            // overwrites that zero instead of following it. The listener is told here because this
            // case returns before the notification at the end.
            case R.id.keyboard_clear:
                if (mSelTextView != null) {
                    mSelTextView.setText("0");
                    mIsFirstClick = true;
                    if (null != mKeyboardOnClickListener) {
                        mKeyboardOnClickListener.onTextChangedByActive("0");
                    }
                }
                return;
            // Clears mIsFirstClick once the point is added, so the next digit appends after it.
            case R.id.tv_point:
                //只能按一个点
                if (mSelTextView != null) {
                    // Empty text is refused too, so a point only ever follows at least one
                    // character.
                    String old = mSelTextView.getText().toString();

                    //当前是小数点，不能再按小数点
                    if (old.contains(".")) {
                        return;
                    }

                    if (old.length() == 0) {
                        return;
                    }

                    mSelTextView.setText(mSelTextView.getText() + ".");
                    mIsFirstClick = false;
                }
                return;
            default:
        }

        // Digit path: with mIsFirstClick set, the pressed key's label replaces the text. Otherwise
        // the key is appended, subject to the decimal or length limit.
        if (mSelTextView != null) {
            String old = mSelTextView.getText().toString();
            if (mIsFirstClick) {
                if (view instanceof TextView)
                    mSelTextView.setText(((TextView) view).getText().toString());
            } else if (old.contains(".")) { //当前是小数，最多2为小数
                // dot holds the point plus the digits after it. "3.5" gives ".5" (length 2), so
                // "7" is appended to make "3.57". "3.57" gives ".57" (length 3), so the next digit
                // replaces the whole text. Text without a point grows only while it is shorter
                // than len.
                String dot = old.substring(old.indexOf("."), old.length());
                if (TextUtils.isEmpty(dot) || dot.length() <= 2) {//刚好输入了小数点
                    //判断后面是否存在.或者小数点后面最多2位数
                    mSelTextView.setText(old + ((TextView) view).getText().toString());
                } else {
                    mSelTextView.setText(((TextView) view).getText().toString());
                }
            } else if (old.length() < len) {//要限制长度

                //判断后面是否存在.或者小数点后面最多2位数
                mSelTextView.setText(old + ((TextView) view).getText().toString());
            }
        }
        // Cleared after every digit press, whether or not the text changed, so only the first
        // press after selection or clear replaces the text.
        mIsFirstClick = false;

        // Of the keys wired in bindView, only digits reach this point, so every digit press
        // reports the current text, changed or not.
        if (view.getId() != R.id.keyboard_join && view.getId() != R.id.keyboard_clear && view.getId() != R.id.keyboard_clear
                && view.getId() != R.id.tv_modify_price
                && view.getId() != R.id.tv_tare
                ) {
            if (null != mKeyboardOnClickListener && mSelTextView != null) {
                mKeyboardOnClickListener.onTextChangedByActive(mSelTextView.getText().toString());

            }
        }

    }

    /**
     * 限制长度，默认是9
     */
    private int len = 9;

    /**
     * len caps only text that has no point: with the default 9, "123456789" takes no more digits,
     * while text with a point is bounded by the two-decimal rule instead.
     */
    public void setMaxLeng(int len) {
        this.len = len;
    }

    /**
     * Turns a text of exactly "0" into "0." before the digit is handled, so pressing 5 gives "0.5"
     * rather than "05". If mIsFirstClick is set, the digit path then overwrites that "0." with the
     * key label.
     */
    private void joinZero() {
        if (mSelTextView != null && mSelTextView.getText().toString().length() == 1 && mSelTextView.getText().toString().substring(0, 1).equals("0")) {
            mSelTextView.setText(mSelTextView.getText() + ".");
        }
    }

    private long lastClickTime = 0;

    /**
     * Drops a confirm press that comes within 1000 ms of the last accepted one. Presses at 5000 ms
     * and 5600 ms fire once, and one at 6100 ms fires again, because lastClickTime moves only on
     * accepted presses.
     */
    private void confirm() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return;
        }
        lastClickTime = time;
        if (null != mKeyboardOnClickListener) {
            mKeyboardOnClickListener.onClickConfirm();
        }
    }

    /**
     * Drops the last character. If what remains is "-" or "-.", the text is emptied, so "-5"
     * becomes "". Empty text is left as it is.
     */
    public void backspace() {
        if (mSelTextView != null) {
            String old = mSelTextView.getText().toString();
            if (TextUtils.isEmpty(old)) return;
            mSelTextView.setText(old.substring(0, old.length() - 1));
            String last = mSelTextView.getText().toString();
            if (last.equals("-") || last.equals("-.")) {
                mSelTextView.setText("");
            }
        }
    }

    /**
     * Trims exactly as backspace does, one character at a time; resetting to "0" is done by the
     * clear key inside onClick.
     */
    public void clear() {
        if (mSelTextView != null) {
            String old = mSelTextView.getText().toString();
            if (TextUtils.isEmpty(old)) return;
            mSelTextView.setText(old.substring(0, old.length() - 1));
            String last = mSelTextView.getText().toString();
            if (last.equals("-") || last.equals("-.")) {
                mSelTextView.setText("");
            }
        }
    }

    private KeyboardOnClickListener mKeyboardOnClickListener;

    public void setKeyboardOnClickListener(KeyboardOnClickListener keyboardOnClickListener) {
        mKeyboardOnClickListener = keyboardOnClickListener;
    }

    /**
     * Replaces the point key's label and click handler with the caller's, so afterwards that key
     * bypasses onClick and adds no point.
     */
    public void setRemark(String rand, OnClickListener runnable) {
        tvPoint.setText(rand);
        tvPoint.setOnClickListener(runnable);
    }

    /**
     * Disables the tare, cash pay and modify price keys, turns the tare and modify price text
     * white, and relabels the confirm key through the first child of the keyboard_join layout.
     */
    public void discountMode() {
        tvTare.setEnabled(false);
        tvTare.setTextColor(Color.WHITE);
        llCashPay.setEnabled(false);
        tvClearScales.setEnabled(false);
        tvClearScales.setTextColor(Color.WHITE);
        TextView confirm = (TextView) keyboardConfirm.getChildAt(0);
        confirm.setText("确定");

    }

    /**
     * Typed references used by setRemark and discountMode; bindView fills them from the same ids
     * as the View fields below.
     */
    private LinearLayout llCashPay;
    private TextView tvTwo;
    private TextView tvZero;
    private TextView keyboardDelete;
    private TextView tvNine;
    private TextView tvEight;
    private TextView tvSeven;
    private TextView tvSix;
    private TextView tvFive;
    private TextView tvFour;
    private TextView tvThree;
    private TextView tvOne;

    private LinearLayout keyboardConfirm;
    private TextView tvClearScales;

    private TextView tvPoint;
    private TextView tvTare;

    private TextView tvFraction;
    private TextView tvDiscount;

    private View mKeyboardJoin;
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
    private View mKeyboardClear;
    private View mTvModifyPrice;
    private View mLlCashPay;
    private View mTvTare;
    private View mTvFraction;
    private View mTvDiscount;

    /**
     * Looks up each id twice, once into the typed fields and once into the View fields, and
     * attaches onClick through the View set.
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
        tvZero = view.findViewById(R.id.tv_zero);
        tvPoint = view.findViewById(R.id.tv_point);
        keyboardDelete = view.findViewById(R.id.keyboard_clear);
        tvClearScales = view.findViewById(R.id.tv_modify_price);
        tvTare = view.findViewById(R.id.tv_tare);
        tvFraction = view.findViewById(R.id.tv_fraction);
        tvDiscount = view.findViewById(R.id.tv_discount);
        llCashPay = view.findViewById(R.id.ll_cash_pay);
        keyboardConfirm = view.findViewById(R.id.keyboard_join);

        mKeyboardJoin = view.findViewById(R.id.keyboard_join);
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
        mKeyboardClear = view.findViewById(R.id.keyboard_clear);
        mTvModifyPrice = view.findViewById(R.id.tv_modify_price);
        mTvTare = view.findViewById(R.id.tv_tare);
        mTvFraction = view.findViewById(R.id.tv_fraction);
        mTvDiscount = view.findViewById(R.id.tv_discount);
        mLlCashPay = view.findViewById(R.id.ll_cash_pay);

        mKeyboardJoin.setOnClickListener(this::onClick);
        mTvOne.setOnClickListener(this::onClick);
        mTvTwo.setOnClickListener(this::onClick);
        mTvThree.setOnClickListener(this::onClick);
        mTvFour.setOnClickListener(this::onClick);
        mTvFive.setOnClickListener(this::onClick);
        mTvSix.setOnClickListener(this::onClick);
        mTvSeven.setOnClickListener(this::onClick);
        mTvEight.setOnClickListener(this::onClick);
        mTvNine.setOnClickListener(this::onClick);
        mTvZero.setOnClickListener(this::onClick);
        mTvPoint.setOnClickListener(this::onClick);
        mKeyboardClear.setOnClickListener(this::onClick);
        mTvModifyPrice.setOnClickListener(this::onClick);
        mTvTare.setOnClickListener(this::onClick);
        mTvFraction.setOnClickListener(this::onClick);
        mTvDiscount.setOnClickListener(this::onClick);
        mLlCashPay.setOnClickListener(this::onClick);
    }


    public void setIsFirstClick(boolean b) {
        mIsFirstClick = b;
    }

    /**
     * onTextChangedByActive receives the target's text after a digit press or a clear.
     */
    public interface KeyboardOnClickListener {
        void onCashPay();

        void onDiscount();

        void onFraction();

        void onTare();

        void onModifyPrice();
        void onTextChangedByActive(String value);

        void onClickConfirm();

        void onReset();
    }


}
