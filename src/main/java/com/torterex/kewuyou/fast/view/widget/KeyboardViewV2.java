/*
 * A numeric keypad that edits whichever TextView was last passed to setTextView, building amount
 * strings such as "-12.50" one key at a time. Every key's click is routed through bindView to a
 * single onClick dispatcher. That dispatcher edits the text, reports the key to
 * KeyboardOnClickListener and mActionItemClick, and clears isFirstTimeClick so that only the first
 * digit after selecting a view replaces its text. Confirm presses are throttled by lastClickTime.
 * init inflates the layout, binds the views and then collapses the preset-amount and sign key
 * containers, so the view lookups must come first.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.module.task.Action;

public class KeyboardViewV2 extends FrameLayout {
    /**
     * 选中输入框后的首次按键会替换原有内容
     */
    private boolean isFirstTimeClick = false;
    /**
     * Receives the label of each digit or double-zero key that reaches the end of onClick, after
     * the selected text has been updated.
     */
    public Action<String> mActionItemClick;
    private TextView mSelTextView;
    private int mMaxDecimalPlace = 2;
    /**
     * Click targets; bindView points each one at onClick, which tells them apart by view id.
     */
    private View mKeyboardConfirm;
    private View mKeyboardDelete;
    private View mTvOne;
    private View mTvTwo;
    private View mTvThree;
    private View mTvFifty;
    private View mTvFour;
    private View mTvFive;
    private View mTvSix;
    private View mTvOneHundred;
    private View mTvSeven;
    private View mTvEight;
    private View mTvNine;
    private View mTvTwoHundred;
    private View mTvDoubleZero;
    private View mTvZero;
    private View mTvPoint;
    private View mTvMark;
    //默认是能输入到9位
    private int len = 9;
    /**
     * Wall-clock time of the last confirm that got through; starting at 0 lets the first press
     * pass.
     */
    private long lastClickTime = 0;

    /**
     * The same views as the m-prefixed fields, looked up again; hideLine4 and setRemark work
     * through these.
     */
    private TextView tvOne, tvTwo, tvThree, tvFifty, tvFour, tvFive, tvSix, tvOneHundred, tvSeven, tvEight, tvNine, tvTwoHundred,
            tvDoubleZero, tvZero, tvPoint, dot;
    private RelativeLayout keyboardDelete;
    private LinearLayout keyboardConfirm;
    private KeyboardOnClickListener mKeyboardOnClickListener;
    private Context context;

    public KeyboardViewV2(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public KeyboardViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public KeyboardViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // The layout is attached to this FrameLayout, and bindView has to run before hideLine4,
        // which dereferences the bound views.
        View view = inflate(getContext(), R.layout.view_keyborad_v2, KeyboardViewV2.this);
        bindView(view);
        hideLine4();
    }

    /**
     * 点击的时候默认清空
     *
     * @param selTextView 设置当当前选中的输入框
     */
    public void setTextView(TextView selTextView) {
        // Only one view carries the selected state at a time: the old one is cleared before the
        // new one is marked.
        if (mSelTextView != null) {
            mSelTextView.setSelected(false);
        }
        mSelTextView = selTextView;
        if (mSelTextView != null) {
            mSelTextView.setSelected(true);
        }
        // Arms replace mode, so the next digit overwrites the existing text instead of appending
        // to it.
        isFirstTimeClick = true;
    }

    /**
     * 获取当前选中的输入框
     */
    public TextView getTextView() {
        return mSelTextView;
    }

    private void onClick(View v) {
        // The generic onClick callback fires for every key except sign and confirm, even when no
        // view is selected.
        if (mKeyboardOnClickListener != null && v.getId() != R.id.tv_mark && v.getId() != R.id.keyboard_confirm) {
            mKeyboardOnClickListener.onClick();
        }
        if (mSelTextView == null) {
            // With nothing selected, confirm is the only key with an effect; it calls
            // onClickConfirm directly, without the one-second gap that confirm() applies.
            if (mKeyboardOnClickListener != null && v.getId() == R.id.keyboard_confirm) {
                mKeyboardOnClickListener.onClickConfirm();
            }
            return;
        }
        // Keys that return here handle themselves completely; digits and double zero break out to
        // the shared append step below.
        switch (v.getId()) {
            case R.id.tv_one:
            case R.id.tv_two:
            case R.id.tv_three:
            case R.id.tv_four:
            case R.id.tv_five:
            case R.id.tv_six:
            case R.id.tv_seven:
            case R.id.tv_eight:
            case R.id.tv_nine:
            case R.id.tv_zero:
                // Turns a lone "0" into "0." before the digit is appended, so "0" then "5" gives
                // "0.5" rather than "05".
                joinZero();
                break;
            case R.id.tv_point:
                if (mSelTextView != null) {
                    String text = mSelTextView.getText().toString();
                    if (text.contains(".")) { //只允许有一个小数点
                        return;
                    }
                    if (text.length() == 0) { //第一位不允许为小数点
                        return;
                    }
                    mSelTextView.setText(mSelTextView.getText() + ".");
                    isFirstTimeClick = false;
                }
                // Clears isFirstTimeClick once the dot is added, so after setTextView, "12" then a
                // dot gives "12." and the next digit is appended.
                return;
            case R.id.tv_two_hundred:
                // Preset amounts overwrite the whole text, ignoring the length and decimal limits.
                mSelTextView.setText("200");
                isFirstTimeClick = false;
                return;
            case R.id.tv_one_hundred:
                mSelTextView.setText("100");
                isFirstTimeClick = false;
                return;
            case R.id.tv_fifty:
                mSelTextView.setText("50");
                isFirstTimeClick = false;
                return;
            case R.id.tv_double_zero:
                if (mSelTextView != null) {
                    if (TextUtils.isEmpty(mSelTextView.getText().toString())) {
                        return;
                    }
                    // Double zero is refused once any decimal digit exists: "12.3" is left
                    // unchanged, while "12." becomes "12.00".
                    if (mSelTextView.getText().toString().contains(".")) {
                        int index = mSelTextView.getText().toString().indexOf(".");
                        String decimals = mSelTextView.getText().toString().substring(index + 1, mSelTextView.getText().toString().length());
                        int length = decimals.length();
                        if (length > 0) {
                            return;
                        }
                    }
                    joinZero();
                }
                break;
            case R.id.tv_mark:// 增加负号
                mark();
                isFirstTimeClick = false;
                return;
            case R.id.keyboard_delete:
                // Deleting and clearing the first-key state happen whether or not a listener is
                // registered.
                if (mKeyboardOnClickListener != null) {
                    mKeyboardOnClickListener.onClickDelete();
                }
                backspace();
                isFirstTimeClick = false;
                return;
            case R.id.keyboard_confirm:
                confirm();
                return;
        }

        if (mSelTextView != null) {
            String text = mSelTextView.getText().toString();
            // The first key after setTextView replaces the text with the key's label; every later
            // key appends, subject to the limits below.
            if (isFirstTimeClick) {
                if (v instanceof TextView) {
                    mSelTextView.setText(((TextView) v).getText().toString());
                }
            } else {
                if (text.contains(".")) { //有小数点的
                    // The substring starts at the point itself, so its length is the decimal digit
                    // count plus one. With a limit of 2, "12." grows to "12.3" and then "12.35";
                    // the next digit sees ".35" (length 3) and replaces the whole text with
                    // itself.
                    String decimals = text.substring(text.indexOf("."), text.length());
                    //对小数位数进行控制，2 为2位小数
                    if (!TextUtils.isEmpty(decimals) && decimals.length() > mMaxDecimalPlace) {
                        mSelTextView.setText(((TextView) v).getText().toString());
                    } else {
                        mSelTextView.setText(text + ((TextView) v).getText().toString());
                    }
                } else { //不含有小数点的
                    // Without a point, a digit is dropped once the text reaches len characters,
                    // e.g. with len 9 a ninth-character text stays as it is.
                    if (text.length() < len) {
                        mSelTextView.setText(text + ((TextView) v).getText().toString());
                    }
                }
            }

            if (mActionItemClick != null) {
                mActionItemClick.invoke(((TextView) v).getText().toString());
            }
        }
        // Reached only by digit and double-zero keys, so replace mode lasts for exactly one such
        // key.
        isFirstTimeClick = false;
    }

    //设置最大长度
    public void setMaxLength(int len) {
        // Counted against the whole text, including any minus sign, and only while the text has no
        // decimal point.
        this.len = len;
    }

    private void joinZero() {
        // Only the exact text "0" qualifies; "10" or "0.5" are left alone.
        if (mSelTextView.getText().toString().length() == 1 && mSelTextView.getText().toString().substring(0, 1).equals("0")) {
            mSelTextView.setText(mSelTextView.getText() + ".");
        }
    }

    private void mark() {
        // The mark callback fires before the empty check, so it runs even when nothing changes.
        if (mKeyboardOnClickListener != null) mKeyboardOnClickListener.onClickMark();
        String num = mSelTextView.getText().toString();
        if (TextUtils.isEmpty(num)) {
            return;
        }
        // Any zero form such as "0", "0." or "0.00" parses to 0 and becomes "-0.", ready for
        // decimals.
        if (Float.parseFloat(num) == 0) {
            mSelTextView.setText("-0.");
            return;
        }
        // Toggles the sign: "12.5" becomes "-12.5", and pressing again strips the minus back to
        // "12.5".
        if (num.contains("-")) {
            String s = num.replace("-", "");
            mSelTextView.setText(s);
        } else {
            mSelTextView.setText("-" + num);
        }
    }

    private void confirm() {
        long currentTime = System.currentTimeMillis();
        // Presses less than 1000 ms after the last accepted one are ignored; a rejected press does
        // not move the window.
        if (currentTime - lastClickTime < 1000) {
            return;
        }
        lastClickTime = currentTime;
        if (mKeyboardOnClickListener != null) {
            mKeyboardOnClickListener.onClickConfirm();
        }
    }

    /**
     * 如果视图中有TextView的话,就会回退一个字符
     */
    public void backspace() {
        if (mSelTextView != null) {
            String num = mSelTextView.getText().toString();
            if (TextUtils.isEmpty(num)) {
                return;
            }
            // Drops the last character, e.g. "-5" becomes "-"; the check below then clears a sign
            // left with no digits.
            mSelTextView.setText(num.substring(0, num.length() - 1));
            num = mSelTextView.getText().toString();
            // Both "-" and "-." are cleared to empty, so the text is never left holding only a
            // sign.
            if (num.equals("-") || num.equals("-.")) {
                mSelTextView.setText("");
            }
        }
    }

    public void setKeyboardOnClickListener(KeyboardOnClickListener onClickListener) {
        mKeyboardOnClickListener = onClickListener;
    }

    /**
     * 隐藏最下一行数字 ，和 点 按钮
     */
    public void hideLine4() {

        ((ViewGroup) tvFifty.getParent()).setVisibility(View.GONE);
        ((ViewGroup) tvOneHundred.getParent()).setVisibility(View.GONE);
        ((ViewGroup) tvTwoHundred.getParent()).setVisibility(View.GONE);

        ((ViewGroup) dot.getParent()).setVisibility(View.GONE);

        // The freed width goes to the delete and confirm containers, whose weights rise to 1.5.
        // The casts assume their parents sit in a LinearLayout.
        LinearLayout.LayoutParams deleteLayoutParams = (LinearLayout.LayoutParams) ((ViewGroup) keyboardDelete.getParent()).getLayoutParams();
        deleteLayoutParams.weight = 1.5f;
        LinearLayout.LayoutParams confirmLayoutParams = (LinearLayout.LayoutParams) ((ViewGroup) keyboardConfirm.getParent()).getLayoutParams();
        confirmLayoutParams.weight = 1.5f;
    }

    /**
     * 设置备注按钮，按钮内容，点击事件
     */
    public void setRemark(String mark, OnClickListener onClickListener) {
        // This replaces the point key's listener, so its presses go to the given listener and no
        // longer reach onClick's decimal-point handling.
        tvPoint.setText(mark);
        tvPoint.setOnClickListener(onClickListener);
    }

    /**
     * 最多小数位数，默认2位
     */
    public void setMaxDecimalPlace(int maxDecimalPlace) {
        this.mMaxDecimalPlace = maxDecimalPlace;
    }

    /**
     * Callbacks from onClick: onClick runs first for most keys, onClickMark runs before the sign
     * change, onClickDelete runs before the backspace, and onClickConfirm runs after the throttle
     * check.
     */
    public interface KeyboardOnClickListener {
        void onClick();

        void onClickMark();

        void onClickDelete();

        void onClickConfirm();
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
        dot = view.findViewById(R.id.tv_mark);

        keyboardDelete = view.findViewById(R.id.keyboard_delete);
        keyboardConfirm = view.findViewById(R.id.keyboard_confirm);

        mKeyboardConfirm = view.findViewById(R.id.keyboard_confirm);
        // Each key is looked up a second time for these fields; every listener set below forwards
        // to onClick.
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
        mTvMark= view.findViewById(R.id.tv_mark);
        mKeyboardDelete = view.findViewById(R.id.keyboard_delete);

        mKeyboardConfirm.setOnClickListener(v -> {
            onClick(v);
        });
        mTvOne.setOnClickListener(v -> {
            onClick(v);
        });
        mTvTwo.setOnClickListener(v -> {
            onClick(v);
        });
        mTvThree.setOnClickListener(v -> {
            onClick(v);
        });
        mTvFifty.setOnClickListener(v -> {
            onClick(v);
        });
        mTvFour.setOnClickListener(v -> {
            onClick(v);
        });
        mTvFive.setOnClickListener(v -> {
            onClick(v);
        });
        mTvSix.setOnClickListener(v -> {
            onClick(v);
        });
        mTvOneHundred.setOnClickListener(v -> {
            onClick(v);
        });
        mTvSeven.setOnClickListener(v -> {
            onClick(v);
        });
        mTvEight.setOnClickListener(v -> {
            onClick(v);
        });
        mTvNine.setOnClickListener(v -> {
            onClick(v);
        });
        mTvTwoHundred.setOnClickListener(v -> {
            onClick(v);
        });
        mTvDoubleZero.setOnClickListener(v -> {
            onClick(v);
        });
        mTvZero.setOnClickListener(v -> {
            onClick(v);
        });
        mTvPoint.setOnClickListener(v -> {
            onClick(v);
        });
        mTvMark.setOnClickListener(v -> {
            onClick(v);
        });
        mKeyboardDelete.setOnClickListener(v -> {
            onClick(v);
        });

    }
}
