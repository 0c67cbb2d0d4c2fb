// Stand-in for the XUI widget library (com.xuexiang.xui.widget): an ImageView with rounded corners.
// In layouts it reads the corner radius from the app attribute riv_corner_radius when the app
// declares it.
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RadiusImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private float radius;

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the corner radius is read, and only if the app defines riv_corner_radius; otherwise
        // radius stays 0 and onDraw skips clipping.
        int radiusAttr = context.getResources().getIdentifier("riv_corner_radius", "attr", context.getPackageName());
        if (attrs != null && radiusAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{radiusAttr});
            radius = a.getDimension(0, 0);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius <= 0) {
            super.onDraw(canvas);
            return;
        }
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
