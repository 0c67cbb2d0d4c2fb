/*
 * An image view that applies a color filter when a touch goes down and clears it on release or
 * cancel, giving pressed feedback without changing click handling.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class ClickImageView extends AppCompatImageView {

    public ClickImageView(Context context) {
        super(context);
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // darken the image while pressed
                this.setColorFilter(0x99000000);
                break;
            // Cancel is treated like release so the filter is cleared when a parent takes over the
            // gesture, such as during a scroll.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.setColorFilter(null);
                break;
        }
        // Every event still goes to the parent class, so click and long-click listeners keep
        // working.
        return super.onTouchEvent(event);
    }
}
