// Missing class of the partial copy of the peltevio colour-printer SDK (com.peltevio.android): picture
// helpers: resizing, and splitting a picture into the dots of one ink (black or red) for printing.
package com.peltevio.android.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class GpUtils {

    public static Bitmap resizeImage(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), Math.max(height, 1), true);
    }

    /** Whether an opaque pixel is clearly red rather than dark or light. */
    public static boolean isRed(int pixel) {
        return Color.alpha(pixel) > 127 && Color.red(pixel) > 150 && Color.green(pixel) < 110 && Color.blue(pixel) < 110;
    }

    /** Whether an opaque pixel is darker than mid grey. */
    public static boolean isDark(int pixel) {
        int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
        return Color.alpha(pixel) > 127 && gray < 128;
    }

    /**
     * The same picture in black on white, keeping only the red pixels (red = true) or only the
     * dark non-red ones (red = false).
     */
    public static Bitmap inkLayer(Bitmap bitmap, boolean red) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            boolean ink = red ? isRed(pixels[i]) : !isRed(pixels[i]) && isDark(pixels[i]);
            pixels[i] = ink ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
