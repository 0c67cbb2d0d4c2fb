/*
 * A horizontal row that rebuilds one single-line TextView per value on every refresh. The first
 * column is weighted 2 and left-aligned; the rest are weighted 1 and centered.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 副屏购物清单的一行：各栏从左到右排开，第一栏（品名）占两份宽度
 */
public class ImgItemTwoView extends LinearLayout {

    public ImgItemTwoView(Context context) {
        this(context, null);
    }

    public ImgItemTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void refreshView(ArrayList<String> values) {
        // Old cells are dropped first, so a shorter list leaves no stale columns.
        removeAllViews();
        for (int i = 0; i < values.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(values.get(i));
            tv.setTextSize(18);
            tv.setSingleLine();
            tv.setGravity(i == 0 ? Gravity.START : Gravity.CENTER);
            // Width 0 with weights splits the row proportionally. For example, four values give
            // weights 2,1,1,1, so the first column gets 2/5 of the width.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, i == 0 ? 2 : 1));
        }
    }
}
