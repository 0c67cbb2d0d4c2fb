// Stand-in for the receipt-printer library com.be.printer: collects the rows of one receipt.
// Each row is a String[] whose first item names what it is (TAG_TEXT, TAG_2STR, TAG_TITLE, ...);
// PrintDataFormat turns the rows into ESC/POS bytes. A receipt counts as empty until setNotEmpty()
// (or empty = false), and an empty one gives no rows (null).
package com.be.printer.core;

import java.util.ArrayList;
import java.util.List;

public class PrintData {

    public static final int FONT_SIZE_MIN = 0;
    /** Double height. */
    public static final int FONT_SIZE_MID = 8;
    /** Double width and height. */
    public static final int FONT_SIZE_BIG = 1;

    static final String TEXT = "TAG_TEXT";
    static final String SIZE_TEXT = "TAG_SIZE_TEXT";
    static final String TWO_STR = "TAG_2STR";
    static final String TITLE = "TAG_TITLE";
    static final String LINE = "TAG_LINE";
    static final String ALIGN = "TAG_ALIGN";
    static final String FONT = "TAG_FONT";
    static final String BARCODE = "TAG_BARCODE";
    static final String BARCODE_BITMAP = "TAG_BARCODE_BITMAP";
    static final String QRCODE_BITMAP = "TAG_QRCODE_BITMAP";
    static final String BITMAP_URL = "TAG_BITMAP_URL";
    static final String CUT = "TAG_CUT";
    static final String CASH_BOX = "TAG_CASH_BOX";

    public boolean empty = true;
    private final List<String[]> rows = new ArrayList<>();

    private void add(String... row) {
        rows.add(row);
    }

    public void setNotEmpty() {
        empty = false;
    }

    public List<String[]> getPrintData() {
        return empty ? null : rows;
    }

    /** Prints the text and a line feed. */
    public void print(String text) {
        add(TEXT, text + "\n");
    }

    /** Prints the text, with a line feed after it only when lineFeed is set. */
    public void print(String text, boolean lineFeed) {
        add(TEXT, lineFeed ? text + "\n" : text);
    }

    /** Prints one line in the given font size, then goes back to the current size. */
    public void print(int fontSize, String text) {
        add(SIZE_TEXT, String.valueOf(fontSize), text);
    }

    /** Label at the left and value at the right of one line. */
    public void print2Str(String label, String value) {
        add(TWO_STR, label, value);
    }

    /** A centred title in double size. */
    public void printTitle(String title) {
        add(TITLE, title, String.valueOf(FONT_SIZE_BIG));
    }

    /** A centred title in the given size name (小号, 中号, 大号). */
    public void printTitle(String title, String sizeName) {
        add(TITLE, title, String.valueOf(fontSize(sizeName)));
    }

    public void printLine() {
        add(LINE);
    }

    public void setAlignLeft() {
        add(ALIGN, "0");
    }

    public void setAlignCenter() {
        add(ALIGN, "1");
    }

    public void setFontSize(int size) {
        add(FONT, String.valueOf(size));
    }

    /** 小号, 中号 or 大号; anything else is the smallest. */
    public void setFontSize(String sizeName) {
        setFontSize(fontSize(sizeName));
    }

    private static int fontSize(String sizeName) {
        if ("大号".equals(sizeName)) return FONT_SIZE_BIG;
        if ("中号".equals(sizeName)) return FONT_SIZE_MID;
        return FONT_SIZE_MIN;
    }

    /** A CODE128 barcode drawn by the printer itself. */
    public void printBarcode(String code) {
        add(BARCODE, code);
    }

    /** A CODE128 barcode sent as a picture. */
    public void printBarcodeBitmap(String code) {
        add(BARCODE_BITMAP, code);
    }

    /** A QR code of the content, sent as a picture. */
    public void printQrcodeBitmap(String content) {
        add(QRCODE_BITMAP, content);
    }

    /** A QR code of the content, sent as a picture. */
    public void printBitmapByString(String content) {
        add(QRCODE_BITMAP, content);
    }

    /** A QR code of the content with a centred text under it. */
    public void printBitmapByString(String content, String text) {
        add(QRCODE_BITMAP, content);
        if (text != null && !text.isEmpty()) {
            add(TITLE, text, String.valueOf(FONT_SIZE_MIN));
        }
    }

    /** The picture at the URL (left out if it can't be loaded). */
    public void printBitmapByUrl(String url) {
        add(BITMAP_URL, url);
    }

    public void feedPaperCut() {
        add(CUT);
    }

    public void openCashBox() {
        add(CASH_BOX);
    }
}
