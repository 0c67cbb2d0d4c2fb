/*
 * Letter keyboard that holds no text itself and reports each key press to the listener set with
 * setKeyboardOnClickListener. init inflates the layout, and findView walks the view tree. It keeps
 * the next, space, backspace and caps lock views apart and collects every other TextView as a
 * letter key. Letter keys send their trimmed label and space sends a single space. Caps lock flips
 * the case of all letter labels in place, and next is debounced to once per second.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;

import java.util.ArrayList;

public class KeyboardViewFull extends FrameLayout {

    private KeyboardOnClickListener mKeyboardOnClickListener;
    private ArrayList<TextView> mListTextView;
    private KeyboardOnClickListener mListener;

    public KeyboardViewFull(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public KeyboardViewFull(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public KeyboardViewFull(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private TextView tvNext, tvSpace;

    private RelativeLayout rlBack, rlCapsLock;
    private boolean mCapsLockMode;
    private final Context context;
    private long lastClickTime = 0L;

    /**
     * findView must run before the listeners are attached, since it fills mListTextView and the
     * four special views. Those four views must be in the layout, because they get listeners
     * without a null check.
     */
    private void init() {
        View view = inflate(getContext(), R.layout.layout_keyborad_full, this);
        mListTextView = new ArrayList<>();
        findView(view);
        for (TextView tv : mListTextView) {
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is read at click time, so the case set by caps lock is what gets
                    // sent. trim drops any padding in the label.
                    String s = tv.getText().toString().trim();
                    if (mListener != null) {
                        mListener.onClickLetter(s);
                    }
                }
            });
        }

        rlCapsLock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode flips first, then every letter label is rewritten. For example "a"
                // becomes "A" when caps lock turns on and goes back to "a" when it turns off.
                mCapsLockMode = !mCapsLockMode;
                for (TextView textItem : mListTextView) {
                    if (mCapsLockMode) {
                        textItem.setText(textItem.getText().toString().toUpperCase());
                    } else {
                        textItem.setText(textItem.getText().toString().toLowerCase());
                    }
                }
            }
        });
        rlBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backspace();
            }
        });
        tvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        tvSpace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListener != null) {
                    mListener.onClickLetter(" ");

                }
            }
        });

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
     * Passes next on at most once per 1000 ms. A press inside that window is dropped and does not
     * move lastClickTime.
     */
    private void confirm() {
        long curr_time = System.currentTimeMillis();
        long time_m = curr_time - lastClickTime;
        if (time_m < 1000) {
            return;
        }
        lastClickTime = curr_time;
        if (mListener != null) {
            mListener.onClickNext();
        }
    }


    /**
     * 删除事件
     */
    public void backspace() {
        if (mListener != null) {
            mListener.onClickBackspace();
        }
    }

    /**
     * Each special view is taken only at its first match by id and is not searched further. Every
     * other child is added to the letter list if it is a TextView, then searched recursively,
     * which does nothing for a view that is not a group. The matched views must be of the cast
     * types, TextView or RelativeLayout.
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
                } else if (rlBack == null && tag == R.id.rl_back) {
                    rlBack = (RelativeLayout) child;
                } else if (rlCapsLock == null && tag == R.id.rl_caps_cock) {
                    rlCapsLock = (RelativeLayout) child;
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
