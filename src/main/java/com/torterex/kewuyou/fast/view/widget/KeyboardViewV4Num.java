/*
 * Implements a digit-only keypad with clear, backspace and confirm keys that edits a TextView
 * given by attach and reports changes to a KeyboardOnClickListener. Every key tap goes through
 * onClick, which writes the text through setText so an EditText keeps its cursor at the end.
 * mNumMode decides how a lone "0" and an emptied field are treated, and tmpText decides whether a
 * digit is appended or replaces the text. Confirm is debounced to one accepted call per second.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torterex.kewuyou.fast.R;

public class KeyboardViewV4Num extends FrameLayout {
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
    private View mTvClear;
    private View mTvConfirm;
    /**
     * When true, the text behaves as a number: a lone "0" is replaced by the next digit, and
     * backspacing to empty leaves "0". When false, "0" is extended to "05" once tmpText is set,
     * and an emptied field stays empty.
     */
    public boolean mNumMode = false;
    private TextView textView;
    private KeyboardOnClickListener mKeyboardOnClickListener;
    private long lastClickTime = 0;//上次点击时间

    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvThree;
    private TextView tvFour;
    private TextView tvFive;
    private TextView tvSix;
    private TextView tvSeven;
    private TextView tvEight;
    private TextView tvNine;
    private TextView tvZero;
    private TextView tvConfirm;

    private Context context;
    /**
     * Null until a digit replaces the text or backspace empties it. While it is null, the next
     * digit replaces the text rather than appending.
     */
    private String tmpText;

    public KeyboardViewV4Num(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public KeyboardViewV4Num(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public KeyboardViewV4Num(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        bindView(inflate(getContext(), R.layout.layout_keyborad_v4_num, this));
    }

    /**
     * No reset flag is set here, so the first digit replaces existing text only while tmpText is
     * still null.
     */
    public void attach(TextView v) {
        textView = v;
    }

    private void onClick(View v) {
        // Every key, including confirm, is ignored until attach has supplied a view.
        if (textView == null) {
            return;
        }
        switch (v.getId()) {
            // Clear empties the text without notifying the listener or resetting tmpText, so later
            // digits are appended to the empty text once tmpText is set.
            case R.id.tv_clear:
                setText("");
                break;
            case R.id.tv_confirm:
                confirm();
                break;
            case R.id.tv_back: {
                backspace();
                String string = textView.getText().toString();
                // An emptied field becomes "0" in number mode and stays empty otherwise, and the
                // listener receives that value.
                if (TextUtils.isEmpty(string)) {
                    string = mNumMode ? "0" : "";
                    setText(string);
                    tmpText = string;
                }
                if (null != mKeyboardOnClickListener) {
                    mKeyboardOnClickListener.onClickDelete(string);
                }
                break;
            }
            default: {
                String string = textView.getText().toString();
                // No key here types a dot, so this branch applies only when the text was set
                // elsewhere with one. Because temp includes the dot, up to three decimals are
                // appended: "1.23" becomes "1.234", then ".234" (4) is over 3 and the next digit
                // starts a new value.
                if (string.contains(".")) {
                    String temp = string.substring(string.indexOf("."), string.length());
                    if (!TextUtils.isEmpty(temp) && temp.length() > 3) {
                        String digit = ((TextView) v).getText().toString();
                        setText(digit);
                        tmpText = digit;
                    } else {
                        String digit = ((TextView) v).getText().toString();
                        // The digit is read from the clicked key's label, so each digit key must
                        // be a TextView.
                        if (mNumMode && string.equals("0")) {
                            setText(digit);
                            tmpText = digit;
                        } else if (tmpText != null) {
                            setText(string + digit);
                        } else {
                            setText(digit);
                            tmpText = digit;
                        }
                    }
                } else {
                    String digit = ((TextView) v).getText().toString();
                    if (mNumMode && string.equals("0")) {
                        setText(digit);
                        tmpText = digit;
                    } else if (tmpText != null) {
                        setText(string + digit);
                    } else {
                        setText(digit);
                        tmpText = digit;
                    }
                }
                // Unlike the back key path, listener calls here are skipped when no listener is
                // set.
                if (null != mKeyboardOnClickListener) {
                    mKeyboardOnClickListener.onClickNum(textView.getText().toString());
                }
                break;
            }
        }
    }

    /**
     * Moving the selection to the end keeps an EditText's cursor after the last digit.
     */
    private void setText(String txt) {
        textView.setText(txt);
        if (textView instanceof EditText) {
            ((EditText) textView).setSelection(txt.length());
        }
    }

    private void confirm() {
        long clickTime = System.currentTimeMillis();
        // A second confirm within 1000 ms of the last accepted one is dropped, and the time is
        // updated only when a confirm goes through.
        if ((clickTime - lastClickTime) < 1000) {
            return;
        }
        lastClickTime = clickTime;
        if (mKeyboardOnClickListener != null) {
            mKeyboardOnClickListener.onClickConfirm();
        }
    }

    /**
     * Drops the last character, so "123" becomes "12". Empty text is left alone, and nothing is
     * reported to the listener.
     */
    public void backspace() {
        if (textView != null) {
            if (TextUtils.isEmpty(textView.getText().toString())) {
                return;
            }
            setText(textView.getText().toString().substring(0, textView.getText().toString().length() - 1));
        }
    }

    public void setKeyboardOnClickListener(KeyboardOnClickListener listener) {
        mKeyboardOnClickListener = listener;
    }

    /**
     * Only the View fields get listeners. Every key but confirm, clear and back falls into the
     * digit branch of onClick.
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
        tvConfirm = view.findViewById(R.id.tv_confirm);

        mTvConfirm = view.findViewById(R.id.tv_confirm);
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
        mTvClear = view.findViewById(R.id.tv_clear);

        mTvBack = view.findViewById(R.id.tv_back);

        mTvConfirm.setOnClickListener(v -> onClick(v));
        mTvOne.setOnClickListener(v -> onClick(v));
        mTvTwo.setOnClickListener(v -> onClick(v));
        mTvThree.setOnClickListener(v -> onClick(v));
        mTvFour.setOnClickListener(v -> onClick(v));
        mTvFive.setOnClickListener(v -> onClick(v));
        mTvSix.setOnClickListener(v -> onClick(v));
        mTvSeven.setOnClickListener(v -> onClick(v));
        mTvEight.setOnClickListener(v -> onClick(v));
        mTvNine.setOnClickListener(v -> onClick(v));
        mTvZero.setOnClickListener(v -> onClick(v));
        mTvClear.setOnClickListener(v -> onClick(v));
        mTvBack.setOnClickListener(v -> onClick(v));
    }

    public interface KeyboardOnClickListener {
        void onClickNum(String num);

        void onClickConfirm();

        void onClickDelete(String num);
    }
}
