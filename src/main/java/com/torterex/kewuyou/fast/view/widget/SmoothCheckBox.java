/*
 * The view holds a single mChecked flag. A click calls toggle, and toggle calls setChecked, which
 * stores the value, schedules a redraw and then calls the listener. onDraw paints only from
 * mChecked and the padded content area, as the largest circle that fits.
 */
package com.torterex.kewuyou.fast.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * Round check box: a grey ring when unchecked, a filled circle with a white tick when checked.
 * A click toggles it; every change of state, by click or by setChecked, is reported to the
 * listener.
 */
public class SmoothCheckBox extends View implements Checkable {
    /**
     * Fixed colours; no XML attributes are read.
     */
    private static final int COLOR_CHECKED = Color.parseColor("#1E90FF");
    private static final int COLOR_UNCHECKED = Color.parseColor("#DFDFDF");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTickPath = new Path();
    /**
     * The only state; onDraw and isChecked both read it.
     */
    private boolean mChecked;
    /**
     * One listener at a time; setting a new one replaces the old.
     */
    private OnCheckedChangeListener mListener;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // The view registers its own click listener, so a listener set from outside would replace
        // it and stop clicks from toggling.
        setOnClickListener(v -> toggle());
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value does nothing and does not call the listener, which stops a
        // listener that calls setChecked from looping.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        // The redraw is scheduled before the listener runs, so the new state appears even if the
        // listener throws.
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, mChecked);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        this.mListener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 48×48 view with 4 px padding gives size 40, radius 20, centre (24, 24) and
        // stroke max(2, 3.33) = 3.33.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float radius = size / 2f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float stroke = Math.max(2f, size / 12f);
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(COLOR_CHECKED);
            canvas.drawCircle(cx, cy, radius, mPaint);
            mTickPath.reset();
            // The tick points scale with the radius: at radius 20 it runs from (cx-9, cy) to
            // (cx-2, cy+7) to (cx+9, cy-6).
            mTickPath.moveTo(cx - radius * 0.45f, cy);
            mTickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            mTickPath.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(Color.WHITE);
            canvas.drawPath(mTickPath, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(COLOR_UNCHECKED);
            // The ring's radius is reduced by half the stroke, so the stroke stays inside the
            // content area.
            canvas.drawCircle(cx, cy, radius - stroke / 2f, mPaint);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
