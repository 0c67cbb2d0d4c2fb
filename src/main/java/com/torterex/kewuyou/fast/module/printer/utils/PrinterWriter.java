/*
 * Accumulates an ESC/POS receipt in an in-memory stream: the constructor writes the reset and
 * Chinese-mode prefix, each call appends its command or GBK text, and getData returns everything
 * written so far. Width-aware helpers measure text in GBK bytes and take the line width from the
 * subclass divided by the horizontal multiplier of the given size, so their layout only lines up
 * when that same size was set with setFontSize. Nothing is sent to a printer here.
 */
package com.torterex.kewuyou.fast.module.printer.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * ESC/POS 小票数据生成：文字按 GBK 编码，getData() 取出全部字节。
 * 58mm / 80mm 子类给出每行字节数与图片最大宽度（点）。
 * 字号：0 正常，1 倍宽倍高，8 倍高，其它 n 为 n+1 倍宽高。
 */
public abstract class PrinterWriter {

    private static final String CHARSET = "GBK";
    /**
     * Every method writes here, so the output holds commands and text in call order.
     */
    private final ByteArrayOutputStream bos = new ByteArrayOutputStream();

    public PrinterWriter() throws IOException {
        bos.write(new byte[]{0x1B, 0x40, 0x1C, 0x26});  // ESC @ 初始化, FS & 汉字模式
    }

    /**
     * 正常字号下每行可打印的字节数
     */
    protected abstract int getLineByteSize();

    /**
     * 图片最大宽度（点）
     */
    protected abstract int getDrawableMaxWidth();

    public void setAlignLeft() throws IOException {
        bos.write(new byte[]{0x1B, 0x61, 0});
    }

    public void setAlignCenter() throws IOException {
        bos.write(new byte[]{0x1B, 0x61, 1});
    }

    public void setEmphasizedOn() throws IOException {
        bos.write(new byte[]{0x1B, 0x45, 1});
    }

    public void setEmphasizedOff() throws IOException {
        bos.write(new byte[]{0x1B, 0x45, 0});
    }

    public void setFontSize(int size) throws IOException {
        bos.write(new byte[]{0x1D, 0x21, (byte) sizeCode(size)});
    }

    /**
     * Maps a size to the GS ! byte whose high nibble is extra width and low nibble extra height: 2
     * gives 0x22, three times wide and tall, 8 gives 0x01, double height only, and 0, negatives or
     * anything above 8 give normal size.
     */
    private static int sizeCode(int size) {
        if (size == 8) return 0x01;
        if (size <= 0 || size > 7) return 0x00;
        return (size << 4) | size;
    }

    /**
     * 该字号下一行可打印的字节数
     */
    private int lineWidth(int size) {
        // Only the width nibble matters for line length: size 1 on 32-byte paper gives 32 / 2 =
        // 16, while size 8 keeps all 32 because it only stretches height.
        return getLineByteSize() / (((sizeCode(size) >> 4) & 0x0F) + 1);
    }

    /**
     * 行高（点）：ESC 3 n
     */
    public void setLineHeight(int height) throws IOException {
        // The value is cast to one byte, so heights above 255 wrap.
        bos.write(new byte[]{0x1B, 0x33, (byte) height});
    }

    public void print(String text) throws IOException {
        if (text == null) return;
        // Writes raw GBK bytes with no line feed; null is ignored.
        bos.write(text.getBytes(CHARSET));
    }

    public void printLineFeed() throws IOException {
        bos.write(0x0A);
    }

    /**
     * 打印并走纸 n 行：ESC d n
     */
    public void printLineFeed(int lines) throws IOException {
        // The line count is sent as a single byte.
        bos.write(new byte[]{0x1B, 0x64, (byte) lines});
    }

    /**
     * 一行分隔线（不换行）
     */
    public void printLine() throws IOException {
        // Fills exactly one normal-size line with dashes and adds no line feed, so the caller ends
        // the line.
        print(repeat("-", getLineByteSize()));
    }

    /**
     * 一行星号分隔线
     */
    public void printAstLine() throws IOException {
        print(repeat("*", getLineByteSize()));
        printLineFeed();
    }

    /**
     * 标题：居中，按 size 字号打印
     */
    public void printTitle(String title, int size) throws IOException {
        setAlignCenter();
        setFontSize(size);
        // Leaves centre alignment and the size in effect, so later output keeps them until the
        // caller resets them.
        print(title);
    }

    public void printInOneLine(String left, String right) throws IOException {
        printInOneLine(left, right, 0);
    }

    /**
     * 左右两端对齐打印在一行（填满整行，不换行）；放不下时右边内容另起一行靠右
     */
    public void printInOneLine(String left, String right, int textSize) throws IOException {
        // Example on 32-byte paper at normal size: left of 10 bytes and right of 8 bytes get 14
        // spaces between them, ending exactly at the edge; each Chinese character counts as two
        // bytes.
        int width = lineWidth(textSize);
        int leftLen = byteLength(left);
        int rightLen = byteLength(right);
        // When both do not fit, left goes on its own line and right is padded to end at the right
        // edge; if right alone is wider than the line, no padding is added.
        if (leftLen + rightLen > width) {
            print(left);
            printLineFeed();
            leftLen = 0;
            left = "";
        }
        print(left + repeat(" ", Math.max(width - leftLen - rightLen, 0)) + right);
    }

    /**
     * 把 str 居中插入一行 mark 字符中，并换行
     */
    public void insertStrInMark(String str, String mark, int textSize) throws IOException {
        // With line width 32, an 8-byte str and mark "-" give side 12 and 12 marks on each side;
        // an odd leftover byte is dropped, and a str wider than the line gets no marks.
        int side = (lineWidth(textSize) - byteLength(str)) / 2;
        // Dividing by the mark's byte length keeps multi-byte marks within side; the max with 1
        // avoids dividing by zero for an empty or null mark.
        int count = Math.max(side / Math.max(byteLength(mark), 1), 0);
        print(repeat(mark, count) + str + repeat(mark, count));
        printLineFeed();
    }

    /**
     * 位图：宽于纸宽时等比缩小，按 GS v 0 光栅位图打印
     */
    public void printBitmap(Bitmap bitmap) throws IOException {
        if (bitmap == null) return;
        if (bitmap.getWidth() > getDrawableMaxWidth()) {
            // Example on 58mm paper: a 768 by 200 bitmap becomes 384 by 100; narrower bitmaps
            // print at their own size.
            int height = bitmap.getHeight() * getDrawableMaxWidth() / bitmap.getWidth();
            bitmap = Bitmap.createScaledBitmap(bitmap, getDrawableMaxWidth(), Math.max(height, 1), true);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int widthBytes = (width + 7) / 8;
        // GS v 0 with mode 0, then width in bytes and height in dots, each as low byte then high
        // byte.
        bos.write(new byte[]{0x1D, 0x76, 0x30, 0,
                (byte) (widthBytes % 256), (byte) (widthBytes / 256),
                (byte) (height % 256), (byte) (height / 256)});
        byte[] row = new byte[widthBytes];
        for (int y = 0; y < height; y++) {
            // Bits are only ORed in, so the row buffer is cleared before each row.
            java.util.Arrays.fill(row, (byte) 0);
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
                if (Color.alpha(pixel) > 127 && gray < 128) {
                    // Here a set bit prints black, the opposite of the TSPL bitmap in
                    // LabelCommand; column 10 sets mask 0x20 in byte 1.
                    row[x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
            bos.write(row);
        }
    }

    /**
     * 蜂鸣提示（后厨单）：ESC B n t
     */
    public void playBuzzer(int printId) throws IOException {
        bos.write(new byte[]{0x1B, 0x42, 3, 2});
    }

    /**
     * 走纸并全切
     */
    public void feedPaperCut() throws IOException {
        // The line feed first prints any pending text line before the cut.
        printLineFeed();
        bos.write(PrinterUtils.feedPaperCut());
    }

    /**
     * 走纸并半切
     */
    public void feedPaperCutPartial() throws IOException {
        printLineFeed();
        // Function 66 with n 0 feeds to the cut position and makes a partial cut.
        bos.write(new byte[]{0x1D, 0x56, 66, 0});
    }

    public byte[] getData() {
        // Returns a copy of the bytes written so far; the writer can keep appending afterwards.
        return bos.toByteArray();
    }

    static int byteLength(String text) {
        if (text == null) return 0;
        try {
            // Length in GBK bytes, the unit all layout widths use; null counts as 0.
            return text.getBytes(CHARSET).length;
        } catch (IOException e) {
            // Falls back to the character count if the charset is unavailable.
            return text.length();
        }
    }

    static String repeat(String s, int count) {
        // A count of zero or less returns an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) sb.append(s);
        return sb.toString();
    }
}
