/*
 * A Drawable that tiles a text label across its bounds as a watermark, with the canvas turned by
 * -30 degrees about its origin. Alternate rows shift by one text width, and when isRoll is set
 * each label is also boxed with stroked lines drawn by a second paint.
 */
package com.torterex.kewuyou.fast.view.widget.popupwindow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;

public class WaterMarkBg extends Drawable {
    /**
     * paint draws the label; mPaint draws the box lines.
     */
    private Paint paint = new Paint();
    private Paint mPaint = new Paint();

    private String logo = "SoYoung";
    private boolean isRoll = false;
    private int stroke_width = 8;
    private int textHeight = 5;
    private int paintColor = Color.parseColor("#cce3ff");

    /**
     * The one-argument form leaves isRoll false, so no boxes are drawn.
     */
    public WaterMarkBg(String logo) {
        this.logo = logo;
        this.isRoll = false;
        this.paintColor = Color.parseColor("#cce3ff");
    }

    public WaterMarkBg(String logo, boolean isRoll) {
        this.logo = logo;
        this.isRoll = isRoll;
        this.paintColor = Color.parseColor("#cce3ff");
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Only right and bottom are read, so the tiling treats the bounds as starting at the
        // canvas origin.
        int width = getBounds().right;
        int height = getBounds().bottom;
        canvas.drawColor(App.getApp().getColor(R.color.transparent));
        //设置画笔
        paint.setColor(paintColor);
        mPaint.setStrokeWidth(stroke_width);
        paint.setAntiAlias(true);
        paint.setTextSize(30);
        mPaint.setColor(paintColor);
        mPaint.setAntiAlias(true);//去除锯齿
        mPaint.setStrokeWidth(stroke_width);//线宽
        mPaint.setStyle(Paint.Style.STROKE);//设置为空心
        canvas.save();
        canvas.rotate(-30);
        // Measured at the 30 px text size set above; it is both the odd-row shift and, doubled,
        // the step between labels.
        float includeWidth = paint.measureText(logo);
        // Row step is a tenth of the longer side (at least 1 px): 1080×1920 bounds give 192 px, with
        // rows from y=192 until the tilted bounds are covered.
        int y = Math.max(1, Math.max(height, width) / 10);
        int row = 0;
        // Because the canvas is rotated, rows run on until width + height and x starts at -width,
        // so the visible part stays filled.
        while (y <= width + height) {
            // 奇数行错开一个文字宽度
            for (float x = -width + (row % 2) * includeWidth; x < width; x += (2 * includeWidth)) {
                canvas.drawText(logo, x, y, paint);

                if (isRoll) {
                    // The box has a bottom edge 3 px below y + stroke_width, reaching 4 px past
                    // each side, a top edge 40 px above the baseline, and sides rising a third of
                    // the label width.
                    canvas.drawLine(x - stroke_width - 4, y + stroke_width + 3, x + includeWidth + stroke_width + 4, y + stroke_width + 3, mPaint);
                    canvas.drawLine(x - stroke_width, y - 40, x + includeWidth +stroke_width, y - 40, mPaint);
                    canvas.drawLine(x - stroke_width, y + stroke_width, x - stroke_width, y + stroke_width - includeWidth / 3, mPaint);
                    canvas.drawLine(x + stroke_width + includeWidth, y + stroke_width, x + stroke_width + includeWidth, y + stroke_width - includeWidth / 3, mPaint);
                }

            }
            row++;
            y += Math.max(1, Math.max(height, width) / 10);
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
