/*
 * A keypad for decimal amounts (digits, "00", a point, delete and confirm) that edits the text of
 * a TextView given through setTextView() and reports changes to a listener. It writes text as
 * typed, with no number parsing. onClick dispatches by view id; point and "00" check the current
 * text first, and "00" then falls through to the digit path. tmpText stays null until a digit, a
 * point or a delete that empties the text sets it, and while it is null the first digit replaces
 * the shown text.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torterex.kewuyou.fast.R;

public class MyKeyboardView extends FrameLayout {
    private Context context;
    /**
     * Target of every key; while null, onClick ignores all keys.
     */
    public TextView textView;
    private View mTvTwo;
    private View mTvFive;
    private View mTvDoubleZero;
    private View mTvZero;
    private View mKeyboardConfirm;
    /**
     * keyboard_confirm and keyboard_delete must be a LinearLayout and a RelativeLayout in the
     * layout, and the digit, "00" and point keys TextViews, to match these field types.
     */
    public LinearLayout keyboardConfirm;
    public RelativeLayout keyboardDelete;
    public TextView tvTwo;
    public TextView tvFive;
    public TextView tvDoubleZero;
    public TextView tvZero;
    public TextView tvPoint;
    public TextView tvOne;
    public TextView tvThree;
    public TextView tvFour;
    public TextView tvSix;
    public TextView tvSeven;
    public TextView tvEight;
    public TextView tvNine;
    private  View mTvOne;
    private  View mTvThree;
    private  View mTvFour;
    private  View mTvSix;
    private  View mTvSeven;
    private  View mTvEight;
    private  View mTvNine;
    private  View mTvPoint;
    private  View mKeyboardDelete;

    private KeyboardOnClickListener mKeyboardOnClickListener;
    /**
     * "00" is refused while this is null or empty, and while it is null a digit replaces the shown
     * text instead of appending.
     */
    private String tmpText;   //暂存变量
    private long lastClickTime = 0;

    public MyKeyboardView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MyKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MyKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        View root = inflate(getContext(), R.layout.view_my_keyborad, this);
        bindView(root);
    }


    public void setTextView(TextView textView) {
        this.textView = textView;
    }


    private void onClick(View v) {
        if (textView == null) return;
        String text ;
        switch (v.getId()) {
            // Debounced by confirm(): a press within 1000 ms of the last accepted one is dropped.
            case R.id.keyboard_confirm:
                //完成
                confirm();
                return;
            case R.id.keyboard_delete:
                //删除
                backspace();
                // An emptied text is set to "0": "5" gives "0", while "1.5" gives "1.". The
                // listener is called without a null check, so it must be set before delete or a
                // digit key is used.
                text = textView.getText().toString();
                if(TextUtils.isEmpty(text)){
                    text = "0";
                    textView.setText("0");
                    tmpText="0";
                }
                mKeyboardOnClickListener.onClickDelete(text);
                return;
            case R.id.tv_double_zero:
                //00 判断0，00不能重复点击
                if (textView != null) {
                    // "00" is refused when the text is empty or "0", when tmpText is null or
                    // empty, or when a dot already has a digit after it. "12" gives "1200", "1."
                    // gives "1.00", and "1.5" is refused; an accepted press breaks to the digit
                    // path, which appends the key's label.
                    String doubleZero = textView.getText().toString();
                    //0、00不能不能点击
                    if(TextUtils.isEmpty(doubleZero) || TextUtils.isEmpty(tmpText) || doubleZero.equals("0")
                            || (doubleZero.contains(".") && doubleZero.length() - doubleZero.indexOf(".") > 1)){
                        return;
                    }
                }
                break;
            case R.id.tv_point:
                //点 判断是否已有点
                if (textView != null) {
                    // A point is refused if one is already present or the text is empty; "12"
                    // becomes "12.", tmpText becomes "12", and the listener is not called.
                    String point = textView.getText().toString();
                    //已有点
                    if (point.contains(".")) return;
                    //第一个点不能输入
                    if (point.length() == 0) return;
                    textView.setText(textView.getText() + ".");
                    tmpText = point;
                }
                return;
        }
        //数字
        if (textView != null) {
            text = textView.getText().toString();


            // With two or more digits after the dot, the pressed key replaces the whole text:
            // "3.45" then 7 gives "7".
            if(text.contains(".")){
                String tmpPoint = text.substring(text.indexOf("."),text.length());
                if(!TextUtils.isEmpty(tmpPoint) && tmpPoint.length()>2){
                    text = ((TextView) v).getText().toString();
                    textView.setText(text);
                    tmpText=text;
                }else{
                    text = ((TextView) v).getText().toString();
                    // "0" is replaced rather than appended to, so "0" then 5 gives "5" instead of
                    // "05".
                    if(textView.getText().toString().equals("0")){
                        textView.setText(text);
                        tmpText=text;
                    }else{
                        if (tmpText != null) {
                            textView.setText(textView.getText().toString() + text);
                        }else {
                            textView.setText(text);
                            tmpText=text;
                        }
                    }
                }
            }else{
                text = ((TextView) v).getText().toString();
                if(textView.getText().toString().equals("0")){
                    textView.setText(text);
                    tmpText=text;
                }else{
                    // Once tmpText is set, keys append ("12" then 5 gives "125"); before that, the
                    // key replaces the text and sets tmpText.
                    if (tmpText != null) {
                        textView.setText(textView.getText().toString() + text);
                    }else {
                        textView.setText(text);
                        tmpText=text;
                    }
                }
            }

            // Reached only by the digit and "00" keys; the point key returns before this.
            mKeyboardOnClickListener.onClickNum(textView.getText().toString());
        }
    }

    /**
     * 确定
     */
    private void confirm() {
        long nowTime = System.currentTimeMillis();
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
        // Removes the last character with no parsing and no listener call, so "1.5" becomes "1."
        // and "5" becomes empty.
        if (textView != null) {
            if (TextUtils.isEmpty(textView.getText().toString())) return;
            textView.setText(textView.getText().toString().substring(0, textView.getText().toString().length() - 1));
        }
    }


    public void setKeyboardOnClickListener(KeyboardOnClickListener mKeyboardOnClickListener) {
        this.mKeyboardOnClickListener = mKeyboardOnClickListener;
    }

    /**
     * Each key is looked up as a typed field and as a plain View, and all route to onClick; the
     * digit and "00" keys must be TextViews, because onClick casts them to read their label.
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
        tvDoubleZero = rootView.findViewById(R.id.tv_double_zero);
        tvZero = rootView.findViewById(R.id.tv_zero);
        tvPoint = rootView.findViewById(R.id.tv_point);
        keyboardDelete = rootView.findViewById(R.id.keyboard_delete);
        keyboardConfirm = rootView.findViewById(R.id.keyboard_confirm);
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
        mTvDoubleZero = rootView.findViewById(R.id.tv_double_zero);
        mTvZero = rootView.findViewById(R.id.tv_zero);
        mTvPoint = rootView.findViewById(R.id.tv_point);
        mKeyboardDelete = rootView.findViewById(R.id.keyboard_delete);

        mKeyboardConfirm.setOnClickListener(v -> MyKeyboardView.this.onClick(v));
        mTvOne.setOnClickListener(v -> MyKeyboardView.this.onClick(v));
        mTvTwo.setOnClickListener(v -> MyKeyboardView.this.onClick(v));
        mTvThree.setOnClickListener(v -> MyKeyboardView.this.onClick(v));
        mTvFour.setOnClickListener(v -> MyKeyboardView.this.onClick(v));
        mTvFive.setOnClickListener(v -> MyKeyboardView.this.onClick(v));
        mTvSix.setOnClickListener(v -> MyKeyboardView.this.onClick(v));
        mTvSeven.setOnClickListener(v -> MyKeyboardView.this.onClick(v));
        mTvEight.setOnClickListener(v -> MyKeyboardView.this.onClick(v));
        mTvNine.setOnClickListener(v -> MyKeyboardView.this.onClick(v));
        mTvDoubleZero.setOnClickListener(v -> MyKeyboardView.this.onClick(v));
        mTvZero.setOnClickListener(v -> MyKeyboardView.this.onClick(v));
        mTvPoint.setOnClickListener(v -> MyKeyboardView.this.onClick(v));
        mKeyboardDelete.setOnClickListener(v -> MyKeyboardView.this.onClick(v));
    }


    /**
     * onClickNum gets the text after a digit or "00", onClickDelete the text left after delete
     * ("0" if it emptied), and onClickConfirm fires after a debounced confirm.
     */
    public interface KeyboardOnClickListener {
        public void onClickNum(String text);
        public void onClickConfirm();
        public void onClickDelete(String text);
    }
}
