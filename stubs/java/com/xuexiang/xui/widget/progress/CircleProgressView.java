// Stand-in for the XUI widget library (com.xuexiang.xui.widget): a ring that fills with the progress
// (0 to 100) and shows it as a percentage in the middle.
package com.xuexiang.xui.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(6 * density);
        track.setColor(Color.LTGRAY);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(6 * density);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setColor(Color.rgb(0x29, 0x9E, 0xE3));
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(16 * density);
        text.setColor(Color.DKGRAY);
    }

    /** How the ring moves to a new value; this stand-in always draws the new value at once. */
    public void setAnimateType(int type) {
    }

    public void setProgress(float progress) {
        // Values outside 0 to 100 are clamped, so 130 draws a full ring labelled 100%.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = track.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + inset;
        float top = (getHeight() - size) / 2f + inset;
        bounds.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawArc(bounds, 0, 360, false, track);
        canvas.drawArc(bounds, -90, 360 * progress / 100f, false, arc);
        float y = bounds.centerY() - (text.descent() + text.ascent()) / 2;
        canvas.drawText(Math.round(progress) + "%", bounds.centerX(), y, text);
    }
}
