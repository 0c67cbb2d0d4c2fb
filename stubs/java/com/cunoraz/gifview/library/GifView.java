// Stand-in for the GifView widget library (com.cunoraz.gifview.library.GifView): a view that plays
// an animated GIF in a loop. In layouts it takes the GIF resource from the app attribute "gif" when
// the app declares it.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {

    private Movie movie;
    private long start;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // The library declares gif itself; here it is found by name, and skipped if the app lacks
        // it.
        int gifAttr = context.getResources().getIdentifier("gif", "attr", context.getPackageName());
        if (attrs != null && gifAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{gifAttr});
            setGifResource(a.getResourceId(0, 0));
            a.recycle();
        }
    }

    public void setGifResource(int resId) {
        try {
            movie = resId == 0 ? null : Movie.decodeStream(getResources().openRawResource(resId));
        } catch (RuntimeException e) {
            movie = null;
        }
        start = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (start == 0) {
            start = now;
        }
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((int) ((now - start) % duration));
        // Unlike the library, which only shrinks an oversized GIF, this also enlarges it to fit
        // the view.
        float scale = Math.min(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, (getWidth() / scale - movie.width()) / 2f, (getHeight() / scale - movie.height()) / 2f);
        canvas.restore();
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
