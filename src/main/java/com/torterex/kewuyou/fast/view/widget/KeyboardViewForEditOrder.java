/*
 * Turns taps on an inflated numeric pad that has a double-zero key into edits of an external
 * TextView set with setTextView, and reports each result to an optional KeyboardOnClickListener.
 * onClick handles confirm, delete and point itself. It sends every digit key, and an accepted
 * double zero, through one shared path that either appends the key's label or replaces the text.
 * tmpText, kept across presses and targets, decides between appending and replacing, and mNumMode
 * decides what an emptied text falls back to.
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

public class KeyboardViewForEditOrder extends FrameLayout {
    /**
     * When true, deleting the last character leaves "0"; when false, it leaves an empty string.
     */
    public boolean mNumMode = true;

    private KeyboardOnClickListener mKeyboardOnClickListener;

    private Context context;
    private TextView textView;
    /**
     * Time in milliseconds of the last accepted confirm, used by the one-second debounce in
     * confirm.
     */
    private long lastClickTime = 0;
    private LinearLayout keyboardConfirm;
    private RelativeLayout keyboardDelete;
    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvThree;
    private TextView tvFour;
    private TextView tvFive;
    private TextView tvSix;
    private TextView tvSeven;
    private TextView tvEight;
    private TextView tvNine;
    private TextView tvDoubleZero;
    private TextView tvZero;
    private TextView tvPoint;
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
    private View mTvDoubleZero;
    private View mTvZero;
    private View mTvPoint;
    private View mKeyboardDelete;
    /**
     * Null until a key sets it, and nothing sets it back to null; while it is null, a digit
     * replaces the target's text instead of appending.
     */
    private String tmpText;

    public KeyboardViewForEditOrder(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public KeyboardViewForEditOrder(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        init();
    }

    public KeyboardViewForEditOrder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    private void init() {
        View view = inflate(getContext(), R.layout.layout_keyborad_for_edit_order, this);
        bindView(view);
    }

    public void setTextView(TextView textView) {
        // Changing the target does not reset tmpText, so whether the first digit on the new target
        // replaces or appends depends on earlier presses.
        this.textView = textView;
    }

    private void onClick(View view) {
        // With no target, every key is ignored, confirm included.
        if (textView == null) { return; }
        switch (view.getId()) {
            case R.id.keyboard_confirm:
                confirm();
                return;
            case R.id.keyboard_delete:
                backspace();
                String str = textView.getText().toString();
                if (TextUtils.isEmpty(str)) {
                    // An emptied text becomes "0" or "" depending on mNumMode, and tmpText is set
                    // to match.
                    str = tmpText = mNumMode ? "0" : "";
                    textView.setText(str);
                }
                if (mKeyboardOnClickListener != null) {
                    mKeyboardOnClickListener.onClickDelete(str);
                }
                return;

            case R.id.tv_double_zero:
                if (textView != null) {
                    String string = textView.getText().toString();
                    // 00 is refused on empty text, on "0", before any key has set tmpText, and once
                    // two or more decimals are there, so a value cannot start with 00 and never
                    // passes three decimals.
                    if (TextUtils.isEmpty(string) || TextUtils.isEmpty(tmpText) || string.equals("0")
                            || (string.contains(".") && string.length() - string.indexOf(".") > 2)) {
                        return;
                    }
                }
                // An accepted double zero leaves the switch and goes through the digit path below
                // with its own label.
                break;
            case R.id.tv_point:
                if (textView != null) {
                    String string = textView.getText().toString();
                    // No dot is allowed on empty text and no second dot is allowed; "7" becomes
                    // "7." with tmpText "7".
                    if (string.contains(".")) {
                        return;
                    }
                    if (string.length() == 0) {
                        return;
                    }
                    textView.setText(textView.getText() + ".");
                    tmpText = string;
                }
                return;
        }

        // Digit path: the clicked view is read as a TextView, and its label is the text added.
        if (textView != null) {
            String originStr = textView.getText().toString();
            if (originStr.contains(".")) {
                // point2 includes the dot: "1.25" gives ".25", of length 3.
                String point2 = originStr.substring(originStr.indexOf("."), originStr.length());
                // Up to three decimals are appended, and a digit after three starts over: "1.25"
                // then 7 gives "1.257", but "1.257" then 7 gives "7".
                if (!TextUtils.isEmpty(point2) && point2.length() > 3) {
                    String clickStr = ((TextView) view).getText().toString();
                    textView.setText(clickStr);
                    tmpText = clickStr;
                } else {
                    String clickStr = ((TextView) view).getText().toString();
                    if (originStr.equals("0")) {
                        textView.setText(clickStr);
                        tmpText = clickStr;
                    } else {
                        if (tmpText != null) {
                            textView.setText(originStr + clickStr);
                        } else {
                            textView.setText(clickStr);
                            tmpText = clickStr;
                        }
                    }
                }
            } else {
                String clickStr = ((TextView) view).getText().toString();
                // A lone "0" is replaced, so "0" then 5 gives "5"; otherwise the label is appended
                // once tmpText is set, so "12" then 3 gives "123".
                if (originStr.equals("0")) {
                    textView.setText(clickStr);
                    tmpText = clickStr;
                } else {
                    if (tmpText != null) {
                        textView.setText(originStr + clickStr);
                    } else {
                        textView.setText(clickStr);
                        tmpText = clickStr;
                    }
                }
            }
            if (mKeyboardOnClickListener != null) {
                // Reports the whole text after the edit.
                mKeyboardOnClickListener.onClickNum(textView.getText().toString());
            }
        }
    }

    private void confirm() {
        long clickTime = System.currentTimeMillis();
        // Presses within 1000 ms of the last accepted one are dropped: accepted at 0, dropped at
        // 400, accepted at 1200.
        if (clickTime - lastClickTime < 1000) {
            return;
        }
        lastClickTime = clickTime;
        if (mKeyboardOnClickListener != null) {
            mKeyboardOnClickListener.onClickConfirm();
        }
    }

    /**
     * Removes only the last character and does nothing on empty text; the delete key adds the
     * mNumMode fallback and the report, and this public method does neither.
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
     * onClickNum gets the full text after a digit or double zero, onClickDelete the text after a
     * delete (the mNumMode fallback once it emptied), and onClickConfirm each debounced confirm.
     */
    public interface KeyboardOnClickListener {

        void onClickNum(String num);

        void onClickDelete(String text);

        void onClickConfirm();
    }

    private void bindView(View view) {
        // Each key is looked up into a typed field and a View field; the layout must give each id
        // the type it is cast to.
        tvOne = (TextView) view.findViewById(R.id.tv_one);
        tvTwo = (TextView) view.findViewById(R.id.tv_two);
        tvThree = (TextView) view.findViewById(R.id.tv_three);
        tvFour = (TextView) view.findViewById(R.id.tv_four);
        tvFive = (TextView) view.findViewById(R.id.tv_five);
        tvSix = (TextView) view.findViewById(R.id.tv_six);
        tvSeven = (TextView) view.findViewById(R.id.tv_seven);
        tvEight = (TextView) view.findViewById(R.id.tv_eight);
        tvNine = (TextView) view.findViewById(R.id.tv_nine);
        tvDoubleZero = (TextView) view.findViewById(R.id.tv_double_zero);
        tvZero = (TextView) view.findViewById(R.id.tv_zero);
        tvPoint = (TextView) view.findViewById(R.id.tv_point);
        keyboardDelete = (RelativeLayout) view.findViewById(R.id.keyboard_delete);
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
        mTvDoubleZero = view.findViewById(R.id.tv_double_zero);
        mTvZero = view.findViewById(R.id.tv_zero);
        mTvPoint = view.findViewById(R.id.tv_point);
        mKeyboardDelete = view.findViewById(R.id.keyboard_delete);
        // All keys share onClick, which tells them apart by id; keys other than confirm, delete
        // and point must be TextViews, because their label is read.
        mKeyboardConfirm.setOnClickListener(this::onClick);
        mTvOne.setOnClickListener(this::onClick);
        mTvTwo.setOnClickListener(this::onClick);
        mTvThree.setOnClickListener(this::onClick);
        mTvFour.setOnClickListener(this::onClick);
        mTvFive.setOnClickListener(this::onClick);
        mTvSix.setOnClickListener(this::onClick);
        mTvSeven.setOnClickListener(this::onClick);
        mTvEight.setOnClickListener(this::onClick);
        mTvNine.setOnClickListener(this::onClick);
        mTvDoubleZero.setOnClickListener(this::onClick);
        mTvZero.setOnClickListener(this::onClick);
        mTvPoint.setOnClickListener(this::onClick);
        mKeyboardDelete.setOnClickListener(this::onClick);

    }

}
