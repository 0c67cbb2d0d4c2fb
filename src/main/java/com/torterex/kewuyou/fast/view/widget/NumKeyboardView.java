/*
 * A numeric keypad widget. It inflates its keypad layout into itself and collects the ten digit
 * keys plus a clear key and a delete view. It registers itself as the click listener on each of
 * them and turns every click into a call on one OnNumKeyboardClickListener. Digits arrive as ints
 * from 0 to 9, while delete and clear get their own callbacks. Until setListener is called, clicks
 * are silently dropped.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;

import java.util.ArrayList;

public class NumKeyboardView extends FrameLayout implements View.OnClickListener {

    TextView tvZero;
    TextView tvNum1;
    TextView tvNum2;
    TextView tvNum3;
    TextView tvNum4;
    TextView tvNum5;
    TextView tvNum6;
    TextView tvNum7;
    TextView tvNum8;
    TextView tvNum9;
    TextView tvClear;
    RelativeLayout rlDelete;


    /**
     * Digit keys added in order 0 through 9, so each key's index equals its digit; in this class
     * the list is only used to build mListAll.
     */
    private ArrayList<TextView> mListNum;
    /**
     * Every clickable key: the ten digits followed by clear and delete; setup walks this list to
     * attach the shared click listener.
     */
    private ArrayList<View> mListAll;
    private View mContentView;
    private OnNumKeyboardClickListener mListener;

    public NumKeyboardView(Context context) {
        super(context);
        // Both lists must exist before setup runs, because setup adds to them; a null list would
        // throw there.
        mListNum = new ArrayList<>();
        mListAll = new ArrayList<>();
        setup();
    }

    public NumKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListNum = new ArrayList<>();
        mListAll = new ArrayList<>();
        setup();
    }

    public NumKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mListNum = new ArrayList<>();
        mListAll = new ArrayList<>();
        setup();
    }

    private void setup() {
        // With this view passed as root, the layout is attached as a child, and inflate returns
        // the root, so mContentView is this view itself.
        mContentView = inflate(getContext(), R.layout.layout_keyboard_code, this);

        // Each line finds a key, stores it in its field and appends it to mListNum, so the add
        // order fixes the index-to-digit mapping.
        mListNum.add(tvZero = findViewById(R.id.tv_zero));
        mListNum.add(tvNum1 = findViewById(R.id.tv_num_1));
        mListNum.add(tvNum2 = findViewById(R.id.tv_num_2));
        mListNum.add(tvNum3 = findViewById(R.id.tv_num_3));
        mListNum.add(tvNum4 = findViewById(R.id.tv_num_4));
        mListNum.add(tvNum5 = findViewById(R.id.tv_num_5));
        mListNum.add(tvNum6 = findViewById(R.id.tv_num_6));
        mListNum.add(tvNum7 = findViewById(R.id.tv_num_7));
        mListNum.add(tvNum8 = findViewById(R.id.tv_num_8));
        mListNum.add(tvNum9 = findViewById(R.id.tv_num_9));

        mListAll.addAll(mListNum);
        mListAll.add(tvClear = findViewById(R.id.tv_clear));
        mListAll.add(rlDelete = findViewById(R.id.rl_delete));


        // One listener serves all twelve views, and onClick tells them apart by view id.
        for (View view : mListAll) {
            view.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        // Maps the clicked id to a callback, e.g. tv_num_7 becomes onClick(7); an unlisted id
        // matches no case and does nothing, and every branch is a no-op while mListener is null.
        switch (v.getId()) {
            case R.id.tv_zero:
                if (mListener != null) {
                    mListener.onClick(0);
                }
                break;
            case R.id.tv_num_1:
                if (mListener != null) {
                    mListener.onClick(1);
                }
                break;
            case R.id.tv_num_2:
                if (mListener != null) {
                    mListener.onClick(2);
                }
                break;
            case R.id.tv_num_3:
                if (mListener != null) {
                    mListener.onClick(3);
                }
                break;
            case R.id.tv_num_4:
                if (mListener != null) {
                    mListener.onClick(4);
                }
                break;
            case R.id.tv_num_5:
                if (mListener != null) {
                    mListener.onClick(5);
                }
                break;
            case R.id.tv_num_6:
                if (mListener != null) {
                    mListener.onClick(6);
                }
                break;
            case R.id.tv_num_7:
                if (mListener != null) {
                    mListener.onClick(7);
                }
                break;
            case R.id.tv_num_8:
                if (mListener != null) {
                    mListener.onClick(8);
                }
                break;
            case R.id.tv_num_9:
                if (mListener != null) {
                    mListener.onClick(9);
                }
                break;
            // Delete and clear are reported through their own callbacks rather than as digits.
            case R.id.rl_delete:
                if (mListener != null) {
                    mListener.onDelete();
                }
                break;
            case R.id.tv_clear:
                if (mListener != null) {
                    mListener.onClear();
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns all callbacks off.
     */
    public void setListener(OnNumKeyboardClickListener listener) {
        this.mListener = listener;
    }

}
