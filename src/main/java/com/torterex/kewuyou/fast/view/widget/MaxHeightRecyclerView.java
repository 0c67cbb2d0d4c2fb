/*
 * A RecyclerView whose height is capped by a value from the maxHeight_RecyclerView styleable, read
 * once at construction; onMeasure turns a positive cap into an AT_MOST height spec.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;

/**
 * 能设置 最大高度的RecyclerView
 */
public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * 0 means no cap; the one-argument constructor skips initialize, so it keeps 0.
     */
    private int mHeightMax;

    public MaxHeightRecyclerView(Context context) {
        super( context );
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super( context, attrs );
        this.initialize( context, attrs );
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
        this.initialize( context, attrs );
    }


    private void initialize(Context context, AttributeSet attrs)
    {
        TypedArray a = context.obtainStyledAttributes( attrs,R.styleable.maxHeight_RecyclerView );
        // first attribute of the styleable is the max height
        mHeightMax = a.getLayoutDimension(
                0, mHeightMax );
        a.recycle();

    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int heightMeasureSpec = heightSpec;
        // Replaces the parent's height spec entirely: with a 300 px cap, a parent offering exactly
        // 500 gives at most 300, and one offering at most 200 still allows 300. match_parent and
        // wrap_content read as negative, so they set no cap.
        if (mHeightMax > 0)
        {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec( this.mHeightMax,
                    MeasureSpec.AT_MOST );
        }
        super.onMeasure( widthSpec, heightMeasureSpec );
    }
}
