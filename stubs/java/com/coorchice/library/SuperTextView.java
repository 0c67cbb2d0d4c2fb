// Stand-in for the SuperTextView widget library (com.coorchice.library.SuperTextView): a TextView
// drawn on a rounded background with a solid fill and a stroke. In layouts it reads the app
// attributes stv_solid, stv_corner, stv_stroke_width and stv_stroke_color when the app declares them.
package com.coorchice.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    private final GradientDrawable shape = new GradientDrawable();
    private int solid = Color.TRANSPARENT;
    private int strokeColor = Color.BLACK;
    private int strokeWidth;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) {
            return;
        }
        int solidAttr = attr(context, "stv_solid");
        int cornerAttr = attr(context, "stv_corner");
        int strokeWidthAttr = attr(context, "stv_stroke_width");
        int strokeColorAttr = attr(context, "stv_stroke_color");
        boolean styled = false;
        if (solidAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{solidAttr});
            if (a.hasValue(0)) {
                solid = a.getColor(0, solid);
                styled = true;
            }
            a.recycle();
        }
        if (cornerAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{cornerAttr});
            if (a.hasValue(0)) {
                shape.setCornerRadius(a.getDimension(0, 0));
                styled = true;
            }
            a.recycle();
        }
        if (strokeWidthAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{strokeWidthAttr});
            strokeWidth = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }
        if (strokeColorAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{strokeColorAttr});
            strokeColor = a.getColor(0, strokeColor);
            a.recycle();
        }
        if (styled || strokeWidth > 0) {
            applyShape();
        }
    }

    private static int attr(Context context, String name) {
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
    }

    private void applyShape() {
        shape.setColor(solid);
        shape.setStroke(strokeWidth, strokeColor);
        setBackground(shape);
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
