/*
 * Numeric keypad built with view binding that types digits and a decimal point into a
 * caller-selected TextView, with a decimal-place limit set per target. init registers onClick on
 * each key. onClick first reports the pressed view to KeyboardOnClickListener, then handles delete
 * and point itself, and sends digits through a shared append path governed by isFirstTimeClick,
 * allowScale and len. After each digit the separate OnClickListener is notified. setTextView must
 * be called before keys respond, because onClick returns at once while no target is set.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.databinding.ViewKeyboradNumBinding;

/**
 * 系统键盘
 */
public class KeyboardViewForNum extends FrameLayout {

    ViewKeyboradNumBinding binding;
    /**
     * 第一次点击时，是否需要清零
     */
    private boolean isFirstTimeClick = false;

    /**
     * 小数点后允许保留个数，默认为2
     */
    private int allowScale = 2;

    //记录选中的textview
    private TextView textView;

    public KeyboardViewForNum(Context context) {
        super(context);
        init();
    }

    public KeyboardViewForNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeyboardViewForNum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates and attaches the layout in one step; only the keys listed here are routed to
     * onClick.
     */
    private void init() {
        binding = ViewKeyboradNumBinding.inflate(LayoutInflater.from(getContext()), this, true);
        bindingClick(
                binding.tvOne,
                binding.tvTwo,
                binding.tvThree,
                binding.tvFour,
                binding.tvFive,
                binding.tvSix,
                binding.tvSeven,
                binding.tvEight,
                binding.tvNine,
                binding.tvZero,
                binding.tvPoint,
                binding.keyboardDelete);
    }

    /**
     * textSize is a dimension resource id, resolved to whole pixels and applied in px to the ten
     * digits and the point; the delete key keeps its size.
     */
    public void setNumTextSize(int textSize) {
        binding.tvOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelOffset(textSize));
        binding.tvTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelOffset(textSize));
        binding.tvThree.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelOffset(textSize));
        binding.tvFour.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelOffset(textSize));
        binding.tvFive.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelOffset(textSize));
        binding.tvSix.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelOffset(textSize));
        binding.tvSeven.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelOffset(textSize));
        binding.tvEight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelOffset(textSize));
        binding.tvNine.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelOffset(textSize));
        binding.tvZero.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelOffset(textSize));
        binding.tvPoint.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelOffset(textSize));
    }

    private void bindingClick(View... views) {
        for (View view : views) {
            view.setOnClickListener(this::onClick);
        }

    }

    public void setTextView(TextView v) {
        setTextView(v, 2);
    }

    /**
     * v must not be null, because it is marked selected right away. The call clears the highlight
     * on the previous view, makes the first digit replace the text, and sets how many decimal
     * places the digit path will accept.
     */
    public void setTextView(TextView v, int scale) {
        if (textView != null) {
            textView.setSelected(false);
        }
        textView = v;
        textView.setSelected(true);
        isFirstTimeClick = true;
        allowScale = scale;
    }

    public TextView getTextView() {
        return textView;
    }

    private KeyboardViewForNum.OnClickListener onClickListener;

    /**
     * Every press, delete included, reaches onClickView before any editing, so the listener sees
     * the view before the text changes.
     */
    public void onClick(View v) {
        if (textView == null) {
            return;
        }
        if (null != mKeyboardOnClickListener) {
            mKeyboardOnClickListener.onClickView(v);
        }
        switch (v.getId()) {
            case R.id.keyboard_confirm:
                confirm();
                return;
            case R.id.keyboard_delete:
                if (null != mKeyboardOnClickListener) {
                    mKeyboardOnClickListener.onClickDelete();
                }
                // Delete trims one character through backspace and cancels first-click
                // replacement, so later digits are appended to what is left.
                backspace();
                isFirstTimeClick = false;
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
            case R.id.tv_double_zero:
                // Refused on empty text and when digits already follow the point: "12." is
                // accepted, "12.3" is not. joinZero then turns a bare "0" into "0." before the
                // shared path appends this key's label.
                if (textView != null) {
                    if (TextUtils.isEmpty(textView.getText().toString())) {
                        return;
                    }
                    if (textView.getText().toString().contains(".")) {
                        int index = textView.getText().toString().indexOf(".");
                        String dot = textView.getText().toString().substring(index + 1, textView.getText().toString().length());
                        if (dot.length() > 0) {
                            return;
                        }
                    }
                    joinZero();
                }
                break;
            // A point typed onto the text also ends the first press, so the next digit follows
            // the point instead of replacing the whole text.
            case R.id.tv_point:
                //只能按一个点
                if (textView != null) {
                    // Text that is empty or already has a point is left unchanged.
                    String old = textView.getText().toString();

                    //当前是小数点，不能再按小数点
                    if (old.contains(".")) {
                        return;
                    }

                    if (old.length() == 0) {
                        return;
                    }

                    textView.setText(textView.getText() + ".");
                    isFirstTimeClick = false;
                }
                return;
            default:
        }

        // With allowScale 2, "3.5" gives dot ".5" (length 2, point included), so "7" is appended
        // to make "3.57". "3.57" gives length 3, so the next digit replaces the whole text. Text
        // without a point grows only while it is shorter than len.
        if (textView != null) {
            String old = textView.getText().toString();
            if (isFirstTimeClick) {
                if (v instanceof TextView)
                    textView.setText(((TextView) v).getText().toString());
            } else if (old.contains(".")) { //当前是小数，最多allowScale位小数
                String dot = old.substring(old.indexOf("."), old.length());
                if (TextUtils.isEmpty(dot) || dot.length() <= allowScale) {//刚好输入了小数点
                    //判断后面是否存在.或者小数点后面最多allowScale位数
                    textView.setText(old + ((TextView) v).getText().toString());
                } else {
                    textView.setText(((TextView) v).getText().toString());
                }
            } else if (old.length() < len) {
                //要限制长度
                textView.setText(old + ((TextView) v).getText().toString());
            }

            // Fires after each digit press, whether or not the text changed; point and delete
            // return before reaching it.
            if (onClickListener != null) {
                onClickListener.onClickListener();
            }
        }
        isFirstTimeClick = false;

    }

    /**
     * 限制长度，默认是9
     */
    private int len = 9;

    public void setMaxLeng(int len) {
        this.len = len;
    }

    /**
     * Runs only from onClick after its null check, so textView is set here. A text of exactly "0"
     * gains a point, so pressing 4 gives "0.4" rather than "04".
     */
    private void joinZero() {
        if (textView.getText().toString().length() == 1 && textView.getText().toString().charAt(0) == '0') {
            textView.setText(textView.getText() + ".");
        }
    }

    private long lastClickTime = 0;

    /**
     * Drops a confirm press that comes within 1000 ms of the last accepted one; lastClickTime
     * moves only on accepted presses.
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
     * Drops the last character, and empties the text if only "-" or "-." remains, so "-5" becomes
     * "".
     */
    public void backspace() {
        if (textView != null) {
            String old = textView.getText().toString();
            if (TextUtils.isEmpty(old)) return;
            textView.setText(old.substring(0, old.length() - 1));
            String last = textView.getText().toString();
            if (last.equals("-") || last.equals("-.")) {
                textView.setText("");
            }
        }
    }

    private KeyboardOnClickListener mKeyboardOnClickListener;

    public void setKeyboardOnClickListener(KeyboardOnClickListener keyboardOnClickListener) {
        mKeyboardOnClickListener = keyboardOnClickListener;
    }

    public void setFirstClick(boolean isFirst) {
        isFirstTimeClick = isFirst;
    }

    public void setAllowScale(int s) {
        allowScale = s;
    }

    /**
     * Calls onClickConfirm directly, without the 1000 ms debounce that confirm applies.
     */
    public void callConfirmEvent() {
        if (null != mKeyboardOnClickListener) {
            mKeyboardOnClickListener.onClickConfirm();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Overloads rather than overrides View.setOnClickListener: it stores this class's
     * OnClickListener for the digit notification and sets no click handler on the frame.
     */
    public void setOnClickListener(KeyboardViewForNum.OnClickListener listener) {
        this.onClickListener = listener;
    }

    public interface OnClickListener {
        void onClickListener();
    }

    public interface KeyboardOnClickListener {
        void onClickConfirm();

        void onClickDelete();

        void onClickView(View view);
    }

}
