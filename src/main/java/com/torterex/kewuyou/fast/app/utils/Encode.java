/*
 * Makes QR and CODE_128 barcode bitmaps. Callers set contents and options on a Builder, build an
 * Encoder from it, and pass that Encoder to encodeQR or encodeBarCode, which render at a fixed
 * size. Either method returns null instead of throwing when rendering fails, so callers must check
 * the result.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResultType;

/**
 * QR code and barcode bitmaps (ZXing), set up through Builder and drawn by Encoder.
 */
public class Encode {

    private static final int QR_SIZE = 400;

    public static Bitmap encodeQR(Encoder encoder) {
        try {
            return encoder.encodeAsBitmap(QR_SIZE, QR_SIZE);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * CODE_128 barcode of the builder's contents.
     */
    public static Bitmap encodeBarCode(Encoder encoder) {
        try {
            // The format is set on the encoder's builder before drawing, so any format chosen
            // earlier is replaced.
            encoder.encodeBuild.setBarcodeFormat(BarcodeFormat.CODE_128);
            return encoder.encodeAsBitmap(250, 70);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Holds the settings an Encoder reads. The setters return the builder for chaining, except
     * setEncodeContents, which returns nothing. The result type defaults to text.
     */
    public static class Builder {
        private final Context context;
        private String contents;
        private String encodeContents;
        private BarcodeFormat barcodeFormat;
        private ParsedResultType parsedResultType = ParsedResultType.TEXT;
        private int color;
        private Bundle bundle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContents(String contents) {
            this.contents = contents;
            return this;
        }

        public String getContents() {
            return contents;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public int getColor() {
            return color;
        }

        public Builder setBarcodeFormat(BarcodeFormat barcodeFormat) {
            this.barcodeFormat = barcodeFormat;
            return this;
        }

        public BarcodeFormat getBarcodeFormat() {
            return barcodeFormat;
        }

        public ParsedResultType getParsedResultType() {
            return parsedResultType;
        }

        public Bundle getBundle() {
            return bundle;
        }

        /**
         * Separate from contents and not set by setContents.
         */
        public void setEncodeContents(String encodeContents) {
            this.encodeContents = encodeContents;
        }

        public String getEncodeContents() {
            return encodeContents;
        }

        /**
         * Passes this builder and the context given at construction to a new Encoder.
         */
        public Encoder build() {
            return new Encoder(this, context);
        }
    }
}
