/*
 * Letter keyboard built from its own layout, with no caps lock or backspace key lookup. findView
 * collects every TextView except the next and space keys as letter keys. Each letter key sends its
 * trimmed label through onClickLetter to the listener from setKeyboardOnClickListener. The space
 * key, if the layout has one, sends a single space, and backspace() lets callers report
 * onClickBackspace directly.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;

import java.util.ArrayList;

public class KeyboardViewFullV4 extends FrameLayout {

    private KeyboardOnClickListener mKeyboardOnClickListener;
    private ArrayList<TextView> mListTextView;
    private KeyboardOnClickListener mListener;

    public KeyboardViewFullV4(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public KeyboardViewFullV4(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public KeyboardViewFullV4(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private TextView tvNext, tvSpace;

    private View rlBack;
    private boolean mCapsLockMode;
    private final Context context;
    private long lastClickTime = 0L;

    /**
     * findView runs first because it fills mListTextView and tvSpace, which the listeners below
     * use.
     */
    private void init() {
        View view = inflate(getContext(), R.layout.layout_keyborad_full_v4, this);
        mListTextView = new ArrayList<>();
        findView(view);
        for (TextView tv : mListTextView) {
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = tv.getText().toString().trim();
                    if (mListener != null) {
                        mListener.onClickLetter(s);
                    }
                }
            });
        }
        // Space is optional in this layout, so it is only wired when findView found it.
        if (tvSpace != null) {
            tvSpace.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClickLetter(" ");
                    }
                }
            });
        }
    }



    public void setKeyboardOnClickListener(KeyboardOnClickListener mListener) {
        this.mListener = mListener;
    }


    public interface KeyboardOnClickListener {
        void onClickLetter(String letter);

        void onClickNext();

        void onClickBackspace();

    }

    /**
     * Drops calls within 1000 ms of the last accepted one. lastClickTime moves only when a call
     * gets through.
     */
    private void confirm() {
        long curr_time = System.currentTimeMillis();
        long time_m = curr_time - lastClickTime;
        if (time_m < 1000) {
            return;
        }
        lastClickTime = curr_time;
        if (mKeyboardOnClickListener != null) {
            mKeyboardOnClickListener.onClickNext();
        }
    }


    /**
     * 删除事件
     */
    public void backspace() {
        // No on-screen key is wired to this here; callers invoke it to report onClickBackspace.
        if (mListener != null) {
            mListener.onClickBackspace();
        }
    }

    /**
     * Next and space are matched by id at their first occurrence and kept out of the letter list
     * without being searched further. Every other child is added if it is a TextView, then
     * searched recursively so nested rows are covered.
     */
    private void findView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); ++i) {

                View child = vp.getChildAt(i);
                int tag = child.getId();
                if (tvNext == null && tag == R.id.tv_next) {
                    tvNext = (TextView) child;
                } else if (tvSpace == null && tag == R.id.tv_space) {
                    tvSpace = (TextView) child;
                } else {
                    if (child instanceof TextView) {
                        mListTextView.add((TextView) child);
                    }
                    findView(child);
                }
            }
        }
    }
}
