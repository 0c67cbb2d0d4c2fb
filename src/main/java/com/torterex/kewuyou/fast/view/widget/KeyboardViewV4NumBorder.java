/*
 * A digit keypad, inflated from a layout, that writes whole numbers into an attached TextView and
 * reports each change to a listener. attach() must be called first, because onClick drops every
 * key while no view is attached. Every key goes to one onClick, which picks confirm, clear, back
 * or digit by view id. All text it writes goes through setText, which keeps the text a plain int.
 * tmpText is the state shared across presses: while it is null a digit replaces the shown text,
 * and after that digits append.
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

public class KeyboardViewV4NumBorder extends FrameLayout {
    private Context context;
    /**
     * The view every key writes into, set through attach(); while it is null, onClick ignores
     * every key.
     */
    private TextView textView;
    private View mTvTwo;
    private View mTvFive;
    private View mTvZero;
    private View mTvConfirm;
    private TextView tvConfirm;
    private TextView tvTwo;
    private TextView tvFive;
    private TextView tvZero;
    private TextView tvOne;
    private TextView tvThree;
    private TextView tvFour;
    private TextView tvSix;
    private TextView tvSeven;
    private TextView tvEight;
    private TextView tvNine;
    private  View mTvOne;
    private  View mTvThree;
    private  View mTvFour;
    private  View mTvSix;
    private  View mTvSeven;
    private  View mTvEight;
    private  View mTvNine;
    private View mTvBack;

    private KeyboardOnClickListener mKeyboardOnClickListener;
    /**
     * Null until the first digit (or a reset of an emptied text) sets it; while null, a digit
     * replaces whatever the target shows, so preset text "120" becomes "5" on pressing 5.
     */
    private String tmpText;   //暂存变量
    /**
     * When true, a target showing exactly "0" is replaced by the pressed digit, and tmpText is set
     * to that digit.
     */
    public boolean mNumMode=false;
    /**
     * Epoch milliseconds of the last confirm that got through; starting at 0 lets the first
     * confirm pass.
     */
    private long lastClickTime = 0;
    private View mTvClear;

    public KeyboardViewV4NumBorder(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public KeyboardViewV4NumBorder(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public KeyboardViewV4NumBorder(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Runs from each constructor, so the keys are wired before attach() is called.
     */
    private void init() {
        View root = inflate(getContext(), R.layout.layout_keyborad_v4_num_border, this);
        bindView(root);
    }


    public void attach(TextView textView) {
        this.textView = textView;
    }


    /**
     * Confirm, clear and back are handled by id and return early; any other id counts as a digit
     * key, whose label is read by casting the view to TextView.
     */
    private void onClick(View v) {
        if (textView == null) return;
        String text ;
        switch (v.getId()) {
            case R.id.tv_confirm:
                confirm();
                return;
            case R.id.tv_clear:
                // setText("") shows "0", so after clear the target reads "0"; tmpText keeps its
                // value.
                setText("");
                if(mKeyboardOnClickListener!=null){
                    mKeyboardOnClickListener.onClickClear();
                }
                return;
            case R.id.tv_back:
                // Backspacing a single digit leaves "0", not empty text, since setText writes 0
                // for empty input; that "0" is what the listener gets.
                backspace();
                text = textView.getText().toString();
                if(TextUtils.isEmpty(text)){
                    text =  mNumMode?"0":"";
                    setText(text);
                    tmpText=text;
                }
                if(mKeyboardOnClickListener!=null){
                    mKeyboardOnClickListener.onClickDelete(text);
                }
                return;
        }
        text = textView.getText().toString();


        // A dot can only come from text that other code put in the target, since setText writes
        // plain ints. With more than two digits after the dot, such as "1.234", the pressed digit
        // replaces the whole text.
        if(text.contains(".")){
            String tmpPoint = text.substring(text.indexOf("."),text.length());
            if(!TextUtils.isEmpty(tmpPoint) && tmpPoint.length()>3){
                text = ((TextView) v).getText().toString();
                setText(text);
                tmpText=text;
            }else{
                text = ((TextView) v).getText().toString();
                if(mNumMode && textView.getText().toString().equals("0")){
                    setText(text);
                    tmpText=text;
                }else{
                    if (tmpText != null) {
                        setText(textView.getText().toString() + text);
                    }else {
                        setText(text);
                        tmpText=text;
                    }
                }
            }
        }else{
            text = ((TextView) v).getText().toString();
            if(mNumMode && textView.getText().toString().equals("0")){
                setText(text);
                tmpText=text;
            }else{
                // Once tmpText is set, digits append: "12" then 5 becomes "125". Before that, the
                // digit replaces the text and sets tmpText.
                if (tmpText != null) {
                    setText(textView.getText().toString() + text);
                }else {
                    setText(text);
                    tmpText=text;
                }
            }
        }

        // Reports the text as shown after setText, so a value that failed parsing is reported
        // unchanged.
        if(mKeyboardOnClickListener!=null){
            mKeyboardOnClickListener.onClickNum(textView.getText().toString());
        }
    }

    /**
     * Every value is parsed as int and written back. Empty shows "0", and leading zeros are
     * dropped ("007" shows "7"). Text that is not a plain int in int range, such as "2147483648",
     * is not written, and the shown text stays as it was.
     */
    private void setText(String text) {
        int intText ;
        if(TextUtils.isEmpty(text)){
            intText = 0;
        }else{
            try {
                intText = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                return;
            }
        }
        textView.setText(String.valueOf(intText));
        if(textView instanceof EditText){
            // cursor goes to the end of the text actually shown
            ((EditText) textView).setSelection(textView.getText().length());
        }
    }

    /**
     * 确定
     */
    private void confirm() {
        long nowTime = System.currentTimeMillis();
        // Drops a confirm within 1000 ms of the last accepted one: if one is accepted at 0 ms, a
        // click at 600 ms is ignored and one at 1100 ms passes, because only accepted clicks move
        // lastClickTime.
        if (nowTime - lastClickTime < 1000) {
            return;
        }
        lastClickTime = nowTime;

        if(mKeyboardOnClickListener!=null){
            mKeyboardOnClickListener.onClickConfirm();
        }
    }

    /**
     * 退格
     */
    public void backspace() {
        // Does nothing with no attached view or empty text; otherwise it removes the last
        // character and passes the rest through setText, so "5" becomes "0". It calls no listener;
        // onClick does that for the back key.
        if (textView != null) {
            if (TextUtils.isEmpty(textView.getText().toString())) return;
            String currentText = textView.getText().toString().substring(0, textView.getText().toString().length() - 1);
            setText(currentText);
        }
    }


    public void setKeyboardOnClickListener(KeyboardOnClickListener mKeyboardOnClickListener) {
        this.mKeyboardOnClickListener = mKeyboardOnClickListener;
    }

    /**
     * Each key is looked up twice, as TextView and as View, and all keys route to onClick; digit
     * keys must be TextViews in the layout because onClick casts them.
     */
    private void bindView(View rootView) {
        tvOne = rootView.findViewById(R.id.tv_one);
        tvTwo = rootView.findViewById(R.id.tv_two);
        tvThree = rootView.findViewById(R.id.tv_three);
        tvFour = rootView.findViewById(R.id.tv_four);
        tvFive = rootView.findViewById(R.id.tv_five);
        tvSix = rootView.findViewById(R.id.tv_six);
        tvSeven = rootView.findViewById(R.id.tv_seven);
        tvEight = rootView.findViewById(R.id.tv_eight);
        tvNine = rootView.findViewById(R.id.tv_nine);
        tvZero = rootView.findViewById(R.id.tv_zero);
        tvConfirm = rootView.findViewById(R.id.tv_confirm);
        mTvConfirm  = rootView.findViewById(R.id.tv_confirm);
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
        mTvClear = rootView.findViewById(R.id.tv_clear);
        mTvBack = rootView.findViewById(R.id.tv_back);


        mTvConfirm.setOnClickListener(v -> KeyboardViewV4NumBorder.this.onClick(v));
        mTvOne.setOnClickListener(v -> KeyboardViewV4NumBorder.this.onClick(v));
        mTvTwo.setOnClickListener(v -> KeyboardViewV4NumBorder.this.onClick(v));
        mTvThree.setOnClickListener(v -> KeyboardViewV4NumBorder.this.onClick(v));
        mTvFour.setOnClickListener(v -> KeyboardViewV4NumBorder.this.onClick(v));
        mTvFive.setOnClickListener(v -> KeyboardViewV4NumBorder.this.onClick(v));
        mTvSix.setOnClickListener(v -> KeyboardViewV4NumBorder.this.onClick(v));
        mTvSeven.setOnClickListener(v -> KeyboardViewV4NumBorder.this.onClick(v));
        mTvEight.setOnClickListener(v -> KeyboardViewV4NumBorder.this.onClick(v));
        mTvNine.setOnClickListener(v -> KeyboardViewV4NumBorder.this.onClick(v));
        mTvZero.setOnClickListener(v -> KeyboardViewV4NumBorder.this.onClick(v));
        mTvClear.setOnClickListener(v -> KeyboardViewV4NumBorder.this.onClick(v));
        mTvBack.setOnClickListener(v -> KeyboardViewV4NumBorder.this.onClick(v));
    }


    /**
     * onClickNum gets the text after a digit, onClickDelete the text left after back, onClickClear
     * fires once the text reads "0", and onClickConfirm after a debounced confirm.
     */
    public interface KeyboardOnClickListener {
        public void onClickNum(String text);
        public void onClickConfirm();
        public void onClickClear();
        public void onClickDelete(String text);
    }
}
