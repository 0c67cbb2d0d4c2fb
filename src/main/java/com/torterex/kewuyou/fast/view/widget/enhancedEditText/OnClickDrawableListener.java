/*
 * Callback given the clicked drawable and its DrawablePosition.
 */
package com.torterex.kewuyou.fast.view.widget.enhancedEditText;

import android.graphics.drawable.Drawable;

public interface OnClickDrawableListener {
    public void onClickDrawable(Drawable drawable, DrawablePosition drawablePosition);
}
