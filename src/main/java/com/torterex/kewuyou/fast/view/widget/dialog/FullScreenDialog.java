/*
 * Sets BaseDialog's fullScreen flag in both constructors. Once created, the dialog can't be closed
 * by back or by a touch outside, only by code calling dismiss.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;

public class FullScreenDialog extends BaseDialog {

    public FullScreenDialog(Context context) {
        super(context);
        fullScreen = true;
    }

    public FullScreenDialog(Context context, int themeResId) {
        super(context, themeResId);
        fullScreen = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
