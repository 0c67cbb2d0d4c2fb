package com.torterex.kewuyou.fast.view.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the app's popups. Subclasses set their content view, then call baseInit().
 */
public abstract class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
    }

    /**
     * Sizes the popup to its content and gives it a transparent background when it has none, so
     * a touch outside closes it.
     */
    protected void baseInit() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        if (getBackground() == null) {
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
