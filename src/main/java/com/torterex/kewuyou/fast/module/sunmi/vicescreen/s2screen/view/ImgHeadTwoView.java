/*
 * A header row that reuses the row layout, so header columns take the same weights as item
 * columns.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 副屏购物清单的表头，栏位与 ImgItemTwoView 对齐
 */
public class ImgHeadTwoView extends ImgItemTwoView {

    public ImgHeadTwoView(Context context) {
        super(context);
    }

    public ImgHeadTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
