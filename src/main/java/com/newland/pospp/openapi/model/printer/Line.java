/*
 * One printable line item. Each public constructor fills exactly one content slot and sets the
 * matching type tag. The isX methods test that tag; the getters return the slot, and the unused
 * slots are null or 0. writeToParcel writes the tag and then every slot, null ones included, in a
 * fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @hide
 */
public class Line implements Parcelable {

    /**
     * These tag values travel through the parcel as ints, so both sides must use the same numbers.
     */
    private static final int TYPE_BARCODE = 0;
    private static final int TYPE_DIVIDER = 1;
    private static final int TYPE_IMAGE = 2;
    private static final int TYPE_QRCODE = 3;
    private static final int TYPE_TEXT = 4;
    private static final int TYPE_FEEDLINE = 5;
    private static final int TYPE_CUTPAPER = 6;
    private static final int TYPE_TEXTS = 7;

    /**
     * The value -1 matches none of the isX checks; every public constructor replaces it.
     */
    private int type = -1;
    private Barcode barcode;
    private Divider divider;
    private Image image;
    private Qrcode qrcode;
    private Text text;
    private int feedline = 0;
    private int cutpaper = 0;
    private Texts texts;


    public static final Creator<Line> CREATOR = new Creator<Line>() {
        @Override
        public Line createFromParcel(Parcel in) {
            return new Line(in);
        }

        @Override
        public Line[] newArray(int size) {
            return new Line[size];
        }
    };

    /**
     * Each nested object read is guarded: on failure it is printed, the slot becomes null, and
     * reading goes on. The feedline and cutpaper ints are read unguarded, between text and texts,
     * as written.
     */
    protected Line(Parcel in) {
        type = in.readInt();
        try {
            barcode = in.readParcelable(Barcode.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            barcode = null;
        }
        try {
            divider = in.readParcelable(Divider.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            divider = null;
        }
        try {
            image = in.readParcelable(Image.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            image = null;
        }
        try {
            qrcode = in.readParcelable(Qrcode.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            qrcode = null;
        }
        try {
            text = in.readParcelable(Text.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            text = null;
        }
        feedline = in.readInt();
        cutpaper = in.readInt();
        try {
            texts = in.readParcelable(Texts.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            texts = null;
        }
    }


    public Line(Barcode barcode) {
        this.barcode = barcode;
        this.type = TYPE_BARCODE;
    }

    public Line(Divider divider) {
        this.divider = divider;
        this.type = TYPE_DIVIDER;
    }

    public Line(Image image) {
        this.image = image;
        this.type = TYPE_IMAGE;
    }

    public Line(Qrcode qrcode) {
        this.qrcode = qrcode;
        this.type = TYPE_QRCODE;
    }

    public Line(Text text) {
        this.text = text;
        this.type = TYPE_TEXT;
    }

    public Line(Texts texts) {
        this.texts = texts;
        this.type = TYPE_TEXTS;
    }

    /**
     * 表示打印机走纸若干毫米，或者进纸若干毫米，根据isCutPaper表示来确定
     *
     * @param value       毫米数量
     * @param isCutPaper: true表示进纸，false表示走纸
     */
    public Line(int value, boolean isCutPaper) {
        // Only one of the two counts is kept. For example, Line(5, false) sets feedline to 5 with
        // type TYPE_FEEDLINE, leaving cutpaper at 0; Line(5, true) does the reverse with
        // TYPE_CUTPAPER.
        feedline = 0;
        cutpaper = 0;
        if (isCutPaper) {
            cutpaper = value;
            type = TYPE_CUTPAPER;
        } else {
            feedline = value;
            type = TYPE_FEEDLINE;
        }
    }


    public boolean isBarcode() {
        return type == TYPE_BARCODE;
    }

    public boolean isDivider() {
        return TYPE_DIVIDER == type;
    }

    public boolean isImage() {
        return TYPE_IMAGE == type;
    }

    public boolean isQrcode() {
        return TYPE_QRCODE == type;
    }

    public boolean isText() {
        return TYPE_TEXT == type;
    }

    public boolean isTexts() {
        return TYPE_TEXTS == type;
    }

    public boolean isFeedline() {
        return TYPE_FEEDLINE == type;
    }

    public boolean isCutPaper() {
        return TYPE_CUTPAPER == type;
    }

    public Barcode getBarcode() {
        return barcode;
    }

    public Divider getDivider() {
        return divider;
    }

    public Image getImage() {
        return image;
    }

    public Qrcode getQrcode() {
        return qrcode;
    }

    public Text getText() {
        return text;
    }

    public int getFeedline() {
        return feedline;
    }

    public int getCutpaper() {
        return cutpaper;
    }

    public Texts getTexts() {
        return texts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The null slots are written too, so the reader can walk the fixed sequence without
        // knowing the type first.
        dest.writeInt(type);
        dest.writeParcelable(barcode, flags);
        dest.writeParcelable(divider, flags);
        dest.writeParcelable(image, flags);
        dest.writeParcelable(qrcode, flags);
        dest.writeParcelable(text, flags);
        dest.writeInt(feedline);
        dest.writeInt(cutpaper);
        dest.writeParcelable(texts, flags);
    }
}
