// Stand-in for the SuperTextView widget library (com.coorchice.library.SuperTextView): a TextView on
// a shape background whose fill and stroke can be changed. The shape is the layout's own shape
// drawable (android:background) when it has one, so its corners stay; otherwise a plain rectangle.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    private int solid = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void applyShape() {
        GradientDrawable shape;
        if (getBackground() instanceof GradientDrawable) {
            shape = (GradientDrawable) getBackground().mutate();
        } else {
            shape = new GradientDrawable();
            setBackground(shape);
        }
        shape.setColor(solid);
        shape.setStroke(Math.round(getResources().getDisplayMetrics().density), strokeColor);
    }

    public void setSolid(int color) {
        solid = color;
        applyShape();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        applyShape();
    }
}
