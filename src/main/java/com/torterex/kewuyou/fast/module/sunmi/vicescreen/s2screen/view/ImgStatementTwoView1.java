/*
 * A subclass of the statement view with identical behavior, available as a separate view type.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 副屏结算区（另一布局用）
 */
public class ImgStatementTwoView1 extends ImgStatementTwoView {

    public ImgStatementTwoView1(Context context) {
        super(context);
    }

    public ImgStatementTwoView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
