// Missing class of the partial copy of the peltevio colour-printer SDK (com.peltevio.android): a picture
// for a ZPL printer, read row by row as ARGB pixels (rows past the end are white).
package com.peltevio.android.zb;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

public class ZebraImageInternal implements ZebraImageI {

    private Bitmap bitmap;

    public ZebraImageInternal(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public void scaleImage(int width, int height) {
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public int[] getRow(int y) {
        int[] row = new int[bitmap.getWidth()];
        if (y < bitmap.getHeight()) {
            bitmap.getPixels(row, 0, row.length, 0, y, row.length, 1);
        } else {
            Arrays.fill(row, Color.WHITE);
        }
        return row;
    }
}
