/*
 * Builds a TSPL label job as a growing list of bytes: each add method formats one command line
 * ending in CR LF and appends its GB18030 bytes, while addBitmap also appends raw bitmap bytes
 * between its header and terminator. Commands keep call order, so a caller sets size, gap and
 * direction, clears with CLS, adds content and ends with PRINT in that order. The collected bytes
 * are read through getCommand, which LabelUtils.ByteTo_byte can turn into an array, and clrCommand
 * empties the list so the object can be reused.
 */
package com.torterex.kewuyou.fast.module.printer.lableprinter;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.Charset;
import java.util.Vector;

/**
 * TSPL 标签指令生成（尺寸、间隙、方向、文字、条码、位图、打印），getCommand() 取出指令字节。
 * 坐标单位为点（8 点 = 1mm），尺寸与间隙单位为 mm，文字按 GB18030 编码。
 * 同一套 TSPL 指令也是厂商标签指令类 com.peltevio.android.command.LabelCommand 的基础（它在此之上加厂商独有的指令）。
 */
public class LabelCommand {

    /**
     * All command text, including text and barcode contents, is encoded with this charset, so
     * Chinese characters reach the printer as GB18030 bytes.
     */
    private static final Charset TEXT_CHARSET = Charset.forName("GB18030");
    /**
     * Holds bytes in append order, each one boxed; getCommand hands out this same list rather than
     * a copy.
     */
    private final Vector<Byte> command = new Vector<>();

    public enum FONTTYPE {
        FONT_1("1"), FONT_2("2"), FONT_3("3"), FONT_4("4"), FONT_5("5"), FONT_6("6"), FONT_7("7"), FONT_8("8"),
        FONT_9("9"), FONT_10("10"),
        /**
         * Both simplified Chinese constants name the same printer font, so either gives the same
         * output.
         */
        SIMPLIFIED_CHINESE("TSS24.BF2"), SIMPLIFIED_24_CHINESE("TSS24.BF2"),
        TRADITIONAL_CHINESE("TST24.BF2"), KOREAN("K");

        private final String value;

        FONTTYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ROTATION {
        ROTATION_0(0), ROTATION_90(90), ROTATION_180(180), ROTATION_270(270);

        private final int value;

        ROTATION(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum FONTMUL {
        MUL_1(1), MUL_2(2);

        private final int value;

        FONTMUL(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DIRECTION {
        FORWARD(0), BACKWARD(1);

        private final int value;

        DIRECTION(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum MIRROR {
        NORMAL(0), MIRROR(1);

        private final int value;

        MIRROR(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum BARCODETYPE {
        CODE128("128"), EAN128("EAN128"), EAN13("EAN13");

        private final String value;

        BARCODETYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 条码下方是否印可读文字
     */
    public enum READABEL {
        DISABLE(0), EANBEL(1);

        private final int value;

        READABEL(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum BITMAP_MODE {
        OVERWRITE(0), OR(1), XOR(2);

        private final int value;

        BITMAP_MODE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public LabelCommand() {
    }

    /**
     * @param width  标签宽（mm）
     * @param height 标签高（mm）
     * @param gap    标签间隙（mm）
     */
    public LabelCommand(int width, int height, int gap) {
        // Size is written before gap; for width 40, height 30 and gap 2 the job starts with SIZE
        // 40 mm,30 mm and then GAP 2 mm,0 mm.
        addSize(width, height);
        addGap(gap);
    }

    protected void addStrToCommand(String str) {
        addArrayToCommand(str.getBytes(TEXT_CHARSET));
    }

    protected void addArrayToCommand(byte[] bytes) {
        for (byte b : bytes) {
            command.add(b);
        }
    }

    public void addSize(int width, int height) {
        addStrToCommand("SIZE " + width + " mm," + height + " mm\r\n");
    }

    public void addGap(int gap) {
        // The second gap value, the offset, is always written as 0 mm.
        addStrToCommand("GAP " + gap + " mm,0 mm\r\n");
    }

    public void addDirection(DIRECTION direction, MIRROR mirror) {
        // Writes the numeric codes, so BACKWARD with MIRROR gives DIRECTION 1,1.
        addStrToCommand("DIRECTION " + direction.getValue() + "," + mirror.getValue() + "\r\n");
    }

    public void addReference(int x, int y) {
        addStrToCommand("REFERENCE " + x + "," + y + "\r\n");
    }

    public void addTear(LabelUtils.ENABLE enable) {
        addStrToCommand("SET TEAR " + enable.getValue() + "\r\n");
    }

    public void addCls() {
        addStrToCommand("CLS\r\n");
    }

    public void addText(int x, int y, String text) {
        // Defaults to the simplified Chinese font, no rotation and 1x scale in both directions.
        addText(x, y, FONTTYPE.SIMPLIFIED_CHINESE, ROTATION.ROTATION_0, FONTMUL.MUL_1, FONTMUL.MUL_1, text);
    }

    public void addText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xScale, FONTMUL yScale, String text) {
        // For x 10, y 20 and text A with the defaults this writes TEXT 10,20,"TSS24.BF2",0,1,1,"A"
        // followed by CR LF.
        addStrToCommand("TEXT " + x + "," + y + ",\"" + font.getValue() + "\"," + rotation.getValue() + ","
                + xScale.getValue() + "," + yScale.getValue() + ",\"" + text + "\"\r\n");
    }

    public void add1DBarcode(int x, int y, BARCODETYPE type, int height, READABEL readable, ROTATION rotation, String content) {
        // Uses 2-dot narrow and wide bars.
        add1DBarcode(x, y, type, height, readable, rotation, 2, 2, content);
    }

    /**
     * @param narrow 窄条宽（点）
     * @param wide   宽条宽（点）
     */
    public void add1DBarcode(int x, int y, BARCODETYPE type, int height, READABEL readable, ROTATION rotation,
                             int narrow, int wide, String content) {
        addStrToCommand("BARCODE " + x + "," + y + ",\"" + type.getValue() + "\"," + height + "," + readable.getValue()
                + "," + rotation.getValue() + "," + narrow + "," + wide + ",\"" + content + "\"\r\n");
    }

    /**
     * 位图按 width 点宽等比缩放后转黑白，TSPL 中 0 位为印黑
     */
    public void addBitmap(int x, int y, BITMAP_MODE mode, int width, Bitmap bitmap) {
        if (bitmap == null) return;
        // Height keeps the aspect ratio with integer math and never drops below 1: a 200 by 100
        // bitmap at width 400 gives 200, and a 1000 by 1 bitmap at width 100 gives 0, raised to 1.
        int height = Math.max(bitmap.getHeight() * width / bitmap.getWidth(), 1);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // Each row is padded to whole bytes: width 100 needs 13 bytes, and the 4 unused bits at
        // the end stay set, which is white.
        int widthBytes = (width + 7) / 8;
        byte[] data = new byte[widthBytes * height];
        // Starting from all ones makes every pixel white, so the loop only has to clear bits for
        // dark pixels.
        java.util.Arrays.fill(data, (byte) 0xFF);
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int pixel = scaled.getPixel(col, row);
                // Luminance with 30/59/11 weights on 0 to 255 channels; pure red gives 76, which
                // counts as dark.
                int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
                // Mostly transparent pixels stay white whatever their colour.
                if (Color.alpha(pixel) > 127 && gray < 128) {
                    // Bits run most significant first within each byte; column 10 falls in byte 1
                    // with mask 0x20, which is cleared.
                    data[row * widthBytes + col / 8] &= (byte) ~(0x80 >> (col % 8));
                }
            }
        }
        // The header gives width in bytes, not dots, then height in rows and the mode code; the
        // bitmap bytes follow the trailing comma directly with no text encoding.
        addStrToCommand("BITMAP " + x + "," + y + "," + widthBytes + "," + height + "," + mode.getValue() + ",");
        addArrayToCommand(data);
        // Ends the BITMAP command after the binary data.
        addStrToCommand("\r\n");
    }

    /**
     * @param sets   打印几组
     * @param copies 每组几张
     */
    public void addPrint(int sets, int copies) {
        addStrToCommand("PRINT " + sets + "," + copies + "\r\n");
    }

    public void addPrint(int sets) {
        addStrToCommand("PRINT " + sets + "\r\n");
    }

    public Vector<Byte> getCommand() {
        // Callers that keep this list also see later appends and clrCommand.
        return command;
    }

    public void clrCommand() {
        // Empties the list in place, which also empties any reference obtained earlier from
        // getCommand.
        command.clear();
    }
}
