/*
 * Reads the theme's listDivider drawable once, when constructed. getItemOffsets reserves size()
 * pixels after each item, to its right or below it, and onDraw paints the divider into that space.
 * Any orientation other than 0 is treated as a vertical list. If the theme has no divider, both
 * methods do nothing.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider between the items of a linear list. orientation 0 is a
 * horizontal list (vertical dividers), 1 a vertical list (horizontal dividers).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = 0;

    private final Drawable mDivider;
    private final int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        // The TypedArray is recycled straight after the drawable is taken from it.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // Runs over the children currently laid out, so a divider is drawn after every one,
        // including the last.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == HORIZONTAL_LIST) {
                // The divider starts just past the child's right margin and fills the list's
                // height inside its padding.
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + size(),
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                // The divider starts just below the child's bottom margin and fills the list's
                // width inside its padding.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + size());
            }
            mDivider.draw(c);
        }
    }

    /**
     * Divider thickness; a drawable without an intrinsic size is drawn 1 px thick.
     */
    private int size() {
        int size = mOrientation == HORIZONTAL_LIST ? mDivider.getIntrinsicWidth() : mDivider.getIntrinsicHeight();
        // Example: a colour drawable reports an intrinsic size of -1, so the thickness becomes 1.
        return Math.max(size, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        if (mOrientation == HORIZONTAL_LIST) {
            // The offset equals the drawn thickness, so the divider sits exactly in the gap it
            // reserves.
            outRect.set(0, 0, size(), 0);
        } else {
            outRect.set(0, 0, 0, size());
        }
    }
}
