/*
 * Turns an Encode.Builder's contents into a barcode Bitmap with ZXing. The constructor defaults
 * the format to QR_CODE and writes the text to encode back into the builder, adding a mailto:,
 * tel:, sms: or geo: prefix according to the parsed result type. Both bitmap methods read that
 * stored text, so they rely on construction having run first. Each renders the ZXing BitMatrix
 * pixel by pixel into an RGB_565 bitmap; the second crops it to the area around the set modules
 * first.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class Encoder {

    private Context context;

    public Encode.Builder encodeBuild;

    Encoder(Encode.Builder encodeBuild, Context context) {
        this.context = context;
        this.encodeBuild = encodeBuild;
        // Runs in the constructor so the encode contents are set before any bitmap method reads
        // them.
        encodeContentsFromZXing(encodeBuild);
    }


    Context getContext() {
        return context;
    }

    private void encodeContentsFromZXing(Encode.Builder encodeBuild) {
        if (encodeBuild.getBarcodeFormat() == null) {
            encodeBuild.setBarcodeFormat(BarcodeFormat.QR_CODE);
        }

        encodeQRCodeContents(encodeBuild);
    }


    private void encodeQRCodeContents(Encode.Builder encodeBuild) {
        // getParsedResultType() must not be null, because a switch on a null enum throws
        // NullPointerException.
        switch (encodeBuild.getParsedResultType()) {
            case VIN:
            case ISBN:
            case URI:
            case TEXT:
                encodeBuild.setEncodeContents(encodeBuild.getContents());
                break;
            case EMAIL_ADDRESS:
                encodeBuild.setEncodeContents("mailto:" + encodeBuild.getContents());
                break;

            case TEL:
                encodeBuild.setEncodeContents("tel:" + encodeBuild.getContents());
                break;


            case SMS:
                encodeBuild.setEncodeContents("sms:" + encodeBuild.getContents());
                break;

            case CALENDAR:
            case PRODUCT:
            case WIFI:
                encodeBuild.setEncodeContents(encodeBuild.getContents());
                break;
            case GEO:
            case ADDRESSBOOK:
                // GEO and ADDRESSBOOK both read LAT and LONG, with Float.MAX_VALUE marking a
                // missing key. If either is missing or there is no bundle, the encode contents are
                // left as they were. Otherwise LAT 31.2 and LONG 121.5 give "geo:31.2,121.5".
                Bundle bundle = encodeBuild.getBundle();
                if (bundle != null) {
                    float Latitude = bundle.getFloat("LAT", Float.MAX_VALUE);
                    float Longitude = bundle.getFloat("LONG", Float.MAX_VALUE);
                    if (Latitude != Float.MAX_VALUE && Longitude != Float.MAX_VALUE) {
                        encodeBuild.setEncodeContents("geo:" + Latitude + ',' + Longitude);
                    }
                }
                break;
        }
    }

    private static List<String> getAllBundleValues(Bundle bundle, String[] keys) {
        // Keys are looked up in order, and absent or null values add a null entry, so the list
        // always has keys.length items.
        List<String> values = new ArrayList<>(keys.length);
        for (String key : keys) {
            Object value = bundle.get(key);
            values.add(value == null ? null : value.toString());
        }
        return values;
    }


    Bitmap encodeAsBitmap(int width, int height) throws WriterException {

        // A color of 0 is treated as unset and replaced by opaque black on the builder itself, so
        // the change persists.
        if (this.encodeBuild.getColor() == 0)
            this.encodeBuild.setColor(BLACK);

        String contents = this.encodeBuild.getEncodeContents();
        if (contents == null) {
            return null;
        }

        String encoding = guessAppropriateEncoding(contents);
        Map<EncodeHintType, Object> hints = null;
        // Hints are built only for content with characters above 0xFF. Latin-1-only content gets
        // no hints, so ZXing's default margin applies instead of margin 1.
        if (encoding != null) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
            hints.put(EncodeHintType.MARGIN, 1);
        }

        BitMatrix bits;
        try {
            BarcodeFormat barcodeFormat = this.encodeBuild.getBarcodeFormat();
            // CODE_128 ignores the caller's size and always asks for 250 × 70.
            if (barcodeFormat == BarcodeFormat.CODE_128) {
                width = 250;
                height = 70;
            }
            bits = new MultiFormatWriter().encode(contents, barcodeFormat,
                    width, height, hints);
        } catch (IllegalArgumentException iae) {
            // Content the format cannot encode yields null here, while a WriterException still
            // propagates to the caller.
            return null;
        }
        // ZXing can return a matrix larger than requested, so its own size is used for the pixel
        // array.
        int pixelsWidth = bits.getWidth();
        int pixelsHeight = bits.getHeight();

        int[] pixels = new int[pixelsWidth * pixelsHeight];
        for (int y = 0; y < pixelsHeight; y++) {
            int offset = y * pixelsWidth;
            for (int x = 0; x < pixelsWidth; x++) {
                // Pixels are stored row by row at index y × width + x, set modules in the
                // builder's color and the rest white.
                pixels[offset + x] = bits.get(x, y) ? this.encodeBuild.getColor() : WHITE;
            }
        }
        // RGB_565 has no alpha channel, so any transparency in the chosen color is lost.
        Bitmap bitmap = Bitmap.createBitmap(pixelsWidth, pixelsHeight, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, pixelsWidth, 0, 0, pixelsWidth, pixelsHeight);
        return bitmap;
    }

    /**
     * 生成不带多余白边的条码
     *
     * @param width
     * @param height
     * @return
     * @throws WriterException
     */
    Bitmap encodeAsBitmapWithoutWhite(int width, int height) throws WriterException {
        if (this.encodeBuild.getColor() == 0)
            this.encodeBuild.setColor(BLACK);

        String contents = this.encodeBuild.getEncodeContents();
        if (contents == null) {
            return null;
        }

        String encoding = guessAppropriateEncoding(contents);
        Map<EncodeHintType, Object> hints = null;
        if (encoding != null) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
            hints.put(EncodeHintType.MARGIN, 1);
        }

        // Unlike encodeAsBitmap, this keeps the caller's size for CODE_128 and lets
        // IllegalArgumentException propagate.
        BitMatrix bits = new MultiFormatWriter().encode(contents, this.encodeBuild.getBarcodeFormat(),width, height, hints);
        // After cropping, the bitmap takes the matrix's own size, which is usually smaller than
        // requested.
        bits = deleteWhite(bits);
        width = bits.getWidth();
        height = bits.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bits.get(x, y)) {
                    // The builder's color is not used here, so the output is always black on
                    // white.
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }


    /**
     * 去掉多余白色边框
     *
     * @param matrix
     * @return
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // The rectangle is {left, top, width, height} of the set modules. The +1 copies one extra
        // column and row, e.g. left 4 and width 21 give resWidth 22, reading columns 4 to 25.
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                // Offsetting by left and top moves the rectangle's corner to (0, 0) in the new
                // matrix.
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    private static String guessAppropriateEncoding(CharSequence contents) {
        for (int i = 0; i < contents.length(); i++) {
            // Any character outside ISO-8859-1 switches to UTF-8. Otherwise null leaves ZXing on
            // its default charset, so "abc" gives null and "价格" gives "UTF-8".
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }


}
