/*
 * Builds a printer command stream by appending encoded text and raw bytes to one shared Vector of
 * bytes, which getCommand hands back directly. Text and barcode methods clamp their numeric
 * arguments to fixed ranges, then join enum codes and numbers in parameter order into a string
 * that addStrToCommand encodes and appends. printImage scales the image and appends a header with
 * its position and byte counts. It then dithers the image to one bit per pixel and appends each
 * packed row, so calls must come in the order the output should have.
 */
package com.peltevio.android.command;

import android.text.TextUtils;

import com.peltevio.android.zb.ZPLUtilities;
import com.peltevio.android.zb.ZebraImageI;
import com.peltevio.android.zb.ZebraImageInternal;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class ZPLCommand extends BaseCommand {

    private static final String TAG = "";
    /**
     * Accumulates every appended byte in call order; it is created in the constructor and never
     * replaced, so callers of getCommand also see later appends.
     */
    Vector<Byte> Command = null;

    public ZPLCommand() {
        this.Command = new Vector<>();
    }

    /**
     * Both coordinates are clamped to 10..1500, so x=5, y=2000 becomes x=10, y=1500; y is written
     * before x in the output.
     */
    public void addText(String content, Rotation rotation, int x, int y) {
        if (x < 10) {
            x = 10;
        } else if (x > 1500) {
            x = 1500;
        }

        if (y < 10) {
            y = 10;
        } else if (y > 1500) {
            y = 1500;
        }

        this.addStrToCommand("" + content + "" + rotation.getValue() + "" + y + "" + x + "\r\n");
    }

    /**
     * Unlike the other barcode methods, nothing is range-checked here; identifier, updown and
     * length are written as given.
     */
    public void addAztecCode(Rotation rotation, Scale xMultiplication, CodeMark editCodeword, int identifier, CodeMark errorRate, int updown, int length) {
        this.addStrToCommand("" + rotation.getValue() + "" + xMultiplication.getValue() + "" + editCodeword.getValue() + "" + identifier + "" + errorRate.getValue() + "" + updown + "" + length);
    }

    /**
     * Height is clamped to 1..9999, so 0 becomes 1 and 12000 becomes 9999, before the fields are
     * joined in parameter order; the barcode methods below follow the same pattern.
     */
    public void addCode11(Rotation rotation, CodeMark digit, int height, CodeMark line, CodeMark barCode) {
        if (height > 9999) {
            height = 9999;
        } else if (height < 1) {
            height = 1;
        }

        this.addStrToCommand("" + rotation.getValue() + "" + digit.getValue() + "" + height + "" + line.getValue() + "" + barCode.getValue());
    }

    public void addCrossCode(Rotation rotation, int ratio, CodeMark charNum, CodeMark line, CodeMark encryptionNum) {
        if (ratio > 9999) {
            ratio = 9999;
        } else if (ratio < 1) {
            ratio = 1;
        }

        this.addStrToCommand("" + rotation.getValue() + "" + ratio + "" + charNum.getValue() + "" + line.getValue() + "" + encryptionNum.getValue());
    }

    public void addCode39(Rotation rotation, CodeMark weightR, int weightN, CodeMark line, CodeMark checkCharacter) {
        if (weightN > 9999) {
            weightN = 9999;
        } else if (weightN < 1) {
            weightN = 1;
        }

        this.addStrToCommand("" + rotation.getValue() + "" + weightR.getValue() + "" + weightN + "" + line.getValue() + "" + checkCharacter.getValue());
    }

    public void addCode49(Rotation rotation, int barHeight, Identifier barcodeId, Mode model) {
        if (barHeight > 9999) {
            barHeight = 9999;
        } else if (barHeight < 1) {
            barHeight = 1;
        }

        this.addStrToCommand("" + rotation.getValue() + "" + barHeight + "" + barcodeId.getValue() + "" + model.getValue());
    }

    public void addCodePlanet(Rotation rotation, int barHeight, CodeMark barMul, CodeMark checkCharacter) {
        if (barHeight > 9999) {
            barHeight = 9999;
        } else if (barHeight < 1) {
            barHeight = 1;
        }

        this.addStrToCommand("" + rotation.getValue() + "" + barHeight + "" + barMul.getValue() + "" + checkCharacter.getValue());
    }

    /**
     * Columns and lines are limited to 1..30 and bar height to 1..9999, so column=0, line=40 is
     * written as 1 and 30.
     */
    public void addPDF417(Rotation rotation, int barHeight, EC errorCorrection, int column, int line, CodeMark type) {
        if (column > 30) {
            column = 30;
        } else if (column < 1) {
            column = 1;
        }

        if (line > 30) {
            line = 30;
        } else if (line < 1) {
            line = 1;
        }

        if (barHeight > 9999) {
            barHeight = 9999;
        } else if (barHeight < 1) {
            barHeight = 1;
        }

        this.addStrToCommand("" + rotation.getValue() + "" + barHeight + "" + errorCorrection.getValue() + "" + column + "" + line + "" + type.getValue());
    }

    public void addEAN8(Rotation rotation, int barHeight, CodeMark line, CodeMark addOn) {
        if (barHeight > 9999) {
            barHeight = 9999;
        } else if (barHeight < 1) {
            barHeight = 1;
        }

        this.addStrToCommand("" + rotation.getValue() + "" + barHeight + "" + line.getValue() + "" + addOn.getValue());
    }

    public void addUPCE(Rotation rotation, int barHeight, CodeMark line, CodeMark version, CodeMark addOn) {
        if (barHeight > 9999) {
            barHeight = 9999;
        } else if (barHeight < 1) {
            barHeight = 1;
        }

        this.addStrToCommand("" + rotation.getValue() + "" + barHeight + "" + line.getValue() + "" + version.getValue() + "" + addOn.getValue());
    }

    public void addCode93(Rotation rotation, int height, CodeMark line, CodeMark checkCharacter, CodeMark checkCharacter2) {
        if (height > 9999) {
            height = 9999;
        } else if (height < 1) {
            height = 1;
        }

        this.addStrToCommand("" + rotation.getValue() + "" + height + "" + line.getValue() + "" + checkCharacter.getValue() + "" + checkCharacter2.getValue());
    }

    public void addCode128(Rotation rotation, int height, CodeMark line, CodeMark checkCharacter, CodeMark checkCharacter2, Code128Mode subCharacter) {
        if (height > 9999) {
            height = 9999;
        } else if (height < 1) {
            height = 1;
        }

        this.addStrToCommand("" + rotation.getValue() + "" + height + "" + line.getValue() + "" + checkCharacter.getValue() + "" + checkCharacter2.getValue() + "" + subCharacter.getValue());
    }

    public void addEAN113(Rotation rotation, int barHeight, CodeMark line, CodeMark ean128AppCode) {
        if (barHeight > 9999) {
            barHeight = 9999;
        } else if (barHeight < 1) {
            barHeight = 1;
        }

        this.addStrToCommand("" + rotation.getValue() + "" + barHeight + "" + line.getValue() + "" + ean128AppCode.getValue());
    }

    /**
     * Here line may be 0, unlike PDF417, and is capped at 33; a value of -2 becomes 0.
     */
    public void addMicroPDF417(Rotation rotation, int barHeight, int line) {
        if (barHeight > 9999) {
            barHeight = 9999;
        } else if (barHeight < 1) {
            barHeight = 1;
        }

        if (line > 33) {
            line = 33;
        } else if (line < 0) {
            line = 0;
        }

        this.addStrToCommand("" + rotation.getValue() + "" + barHeight + "" + line);
    }

    public void addCodeI25(Rotation rotation, int height, CodeMark line, CodeMark checkCharacter) {
        if (height > 9999) {
            height = 9999;
        } else if (height < 1) {
            height = 1;
        }

        this.addStrToCommand("" + rotation.getValue() + "" + height + "" + line.getValue() + "" + checkCharacter.getValue());
    }

    /**
     * The clamped number is named width but uses the same 1..9999 range as the heights of the
     * other barcode methods.
     */
    public void addCodeJ25(Rotation rotation, int width, CodeMark line, CodeMark checkCharacter) {
        if (width > 9999) {
            width = 9999;
        } else if (width < 1) {
            width = 1;
        }

        this.addStrToCommand("" + rotation.getValue() + "" + width + "" + line.getValue() + "" + checkCharacter.getValue());
    }

    /**
     * Only weightN is clamped; the start and stop characters both come from StartCharacter.
     */
    public void addCodabar(Rotation rotation, CodeMark weightR, int weightN, CodeMark line, CodeMark checkCharacter, StartCharacter startCharacter, StartCharacter stopCharacter) {
        if (weightN > 9999) {
            weightN = 9999;
        } else if (weightN < 1) {
            weightN = 1;
        }

        this.addStrToCommand("" + rotation.getValue() + "" + weightR.getValue() + "" + weightN + "" + line.getValue() + "" + checkCharacter.getValue() + "" + startCharacter.getValue() + "" + stopCharacter.getValue());
    }

    public void addLogMars(Rotation rotation, int height, CodeMark line) {
        if (height > 9999) {
            height = 9999;
        } else if (height < 1) {
            height = 1;
        }

        this.addStrToCommand("" + rotation.getValue() + "" + height + "" + line.getValue());
    }

    public void addStart() {
        this.addStrToCommand("");
    }

    public void addEnd() {
        this.addStrToCommand("");
    }

    /**
     * Writes originationX, originationY, then totalBytes twice, then bytesPerRow into one header
     * string; printImage passes the rounded-up row byte count.
     */
    private String getBodyHeader(int originationX, int originationY, boolean compression, int bytesPerRow, int totalBytes) {
        String printImageStr = "" + originationX + "" + originationY + "" + "" + totalBytes + "" + totalBytes + "" + bytesPerRow + "";
        return !compression ? "" + printImageStr : printImageStr;
    }

    /**
     * Scales the given image in place and returns that same object; subclasses can override this
     * to change how scaling is done.
     */
    protected ZebraImageInternal scaleImage(int dstWidth, int dstHeight, ZebraImageInternal image) {
        image.scaleImage(dstWidth, dstHeight);
        return image;
    }

    public void printImage(ZebraImageI zebraImage, int startX, int startY, int desWidth, int desHeight, boolean compressType) {
        // The cast requires a ZebraImageInternal; any other ZebraImageI throws ClassCastException
        // before anything is appended.
        ZebraImageInternal bi = this.scaleImage(desWidth, desHeight, (ZebraImageInternal) zebraImage);
        int width = bi.getWidth();
        // Rounds up to whole bytes per row: width 100 gives 13 bytes, and with height 50
        // totalBytes is 650.
        int nBytes = (width + 7) / 8;
        int height = bi.getHeight();
        int totalBytes = nBytes * height;
        // The header must be appended before the dithered rows, since both go into the same byte
        // vector in call order.
        this.addStrToCommand(ZPLUtilities.replaceAllWithInternalCharacters(this.getBodyHeader(startX, startY, compressType, nBytes, totalBytes)));
        this.getDitheredImage(bi);
        // Only when compressType is false is a further string, built by ZPLUtilities, appended
        // after the rows.
        if (!compressType) {
            this.addStrToCommand(ZPLUtilities.decorateWithFormatPrefix(""));
        }

    }

    /**
     * Uses the image's current size, so it reflects any scaling done beforehand.
     */
    public void getDitheredImage(ZebraImageInternal bi) {
        int width = bi.getWidth();
        int height = bi.getHeight();
        this.getDitheredImage(width, height, bi);
    }

    // Floyd-Steinberg dithering to 1 bit per pixel; each packed row is appended to the command.
    protected void getDitheredImage(int width, int height, ZebraImageInternal bi) {
        // Only two rows are held at once: the row being packed and the next row, which receives
        // diffused error.
        int[] curPixels = bi.getRow(0);
        int[] nextPixels = bi.getRow(1);
        // Same round-up as printImage; width 10 gives 2 bytes and 6 padding bits, which the last
        // byte gets set (255 >>> 2 = 63), while width 16 gives remainder 0 and a padding mask of
        // 255 >>> 8 = 0.
        int sizeInBytes = width / 8;
        sizeInBytes += width % 8 == 0 ? 0 : 1;
        int bitsRemainder = 8 - width % 8;
        if (bitsRemainder == 8) {
            bitsRemainder = 0;
        }

        int val = 0;
        int intErrors = 0;
        byte[] row = new byte[sizeInBytes];

        int y;
        // The first row is converted to grayscale up front; later rows are converted lazily as
        // error is pushed into them.
        for (y = 0; y < width; ++y) {
            val = convertByteToGrayscale(curPixels[y]);
            curPixels[y] = val;
        }

        for (y = 0; y < height; ++y) {
            int currentBit = 128;

            for (int i = 0; i < sizeInBytes; ++i) {
                row[i] = 0;
            }

            for (int x = 0; x < width; ++x) {
                // The mask restarts at the high bit for each new byte, so the first pixel of each
                // group of 8 is that byte's most significant bit.
                if (x % 8 == 0) {
                    currentBit = 128;
                }

                val = curPixels[x];
                // Pixels of 128 or more set their bit and carry error val-255; darker pixels leave
                // the bit clear and carry their whole value as error. For val 200 the error is
                // -55.
                if (val >= 128) {
                    row[x / 8] = (byte) (row[x / 8] | currentBit & -1);
                    intErrors = val - 255;
                } else {
                    row[x / 8] = (byte) (row[x / 8] | currentBit & 0);
                    intErrors = val;
                }

                // Error goes 7/16 right, 3/16 down-left, 5/16 down and 1/16 down-right; integer
                // division truncates toward zero, so an error of -55 gives -24, -10, -17 and -3.
                if (x < width - 1) {
                    curPixels[x + 1] += intErrors * 7 / 16;
                }

                // The down-left pixel was converted at an earlier x, so it can take error
                // directly.
                if (x > 0 && y < height - 1) {
                    nextPixels[x - 1] += intErrors * 3 / 16;
                }

                if (y < height - 1) {
                    // Next-row pixels start as raw colors; index 0 is converted here and every
                    // later index when it is the down-right neighbour, always before any error is
                    // added. Adding error first would mix it into the masked color channels.
                    if (x == 0) {
                        nextPixels[x] = convertByteToGrayscale(nextPixels[x]);
                    }

                    nextPixels[x] += intErrors * 5 / 16;
                }

                if (y < height - 1 && x < width - 1) {
                    nextPixels[x + 1] = convertByteToGrayscale(nextPixels[x + 1]);
                    nextPixels[x + 1] += intErrors * 1 / 16;
                }

                // Shifts the mask right through 64..1; after the eighth pixel it reaches 0 and is
                // reset at the next multiple of 8.
                currentBit = (byte) ((currentBit & 255) >>> 1);
            }

            // Padding bits of the last byte are set
            row[row.length - 1] = (byte) (row[row.length - 1] | 255 >>> 8 - bitsRemainder);
            this.addUserCommand(row);
            // Rows rotate: the finished next row becomes current and row y+2 is fetched as the new
            // next row.
            int[] tempPixels = bi.getRow(y + 2);
            curPixels = nextPixels;
            nextPixels = tempPixels;
        }

    }

    // Weighted luminance (30/59/11) clamped to 0..255
    private static int convertByteToGrayscale(int color) {
        // Masks the red, green and blue bytes out of the int, ignoring alpha; 128 in each channel
        // gives (128*30+128*59+128*11)/100 = 128.
        int avg = (((16711680 & color) >>> 16) * 30 + ((65280 & color) >>> 8) * 59 + (color & 255) * 11) / 100;
        int grayColor = avg;
        if (avg > 255) {
            grayColor = 255;
        } else if (avg < 0) {
            grayColor = 0;
        }

        return grayColor;
    }

    private void addStrToCommand(String str) {
        // Empty input appends nothing and skips encoding.
        if (str.equals("")) {
            return;
        }

        byte[] bs = null;

        try {
            bs = str.getBytes("");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Bytes are boxed and appended one at a time to the shared vector.
        for (int i = 0; i < bs.length; ++i) {
            this.Command.add(bs[i]);
        }

    }

    /**
     * A null array is ignored; otherwise bytes are appended unchanged, which is how dithered image
     * rows enter the stream.
     */
    public void addUserCommand(byte[] cmd) {
        if (cmd != null) {
            for (int i = 0; i < cmd.length; ++i) {
                this.Command.add(cmd[i]);
            }

        }
    }

    public void addUserCommand(String cmd) {
        // Null or empty strings are skipped; if encoding throws, the trace is printed and nothing
        // is appended.
        if (!TextUtils.isEmpty(cmd)) {
            try {
                byte[] bytes = cmd.getBytes("");

                for (int i = 0; i < bytes.length; ++i) {
                    this.Command.add(bytes[i]);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the live vector, not a copy, so changes by the caller and later appends are shared.
     */
    public Vector<Byte> getCommand() {
        return this.Command;
    }

    /**
     * Unlike the one-argument form, an unknown charset propagates UnsupportedEncodingException;
     * nothing is appended then, since encoding happens before the loop.
     */
    public void addUserCommand(String cmd, String charsetName) throws UnsupportedEncodingException {
        if (!TextUtils.isEmpty(cmd)) {
            byte[] bytes = cmd.getBytes(charsetName);

            for (int i = 0; i < bytes.length; ++i) {
                this.Command.add(bytes[i]);
            }
        }

    }

    /**
     * Each constant carries a string code read through getValue; the string enums below follow the
     * same shape.
     */
    public static enum Font {
        FONT_A(""),
        FONT_B(""),
        FONT_C(""),
        FONT_D(""),
        FONT_E(""),
        FONT_F(""),
        FONT_G(""),
        FONT_H(""),
        FONT_BI(""),
        FONT_J(""),
        FONT_K(""),
        FONT_L(""),
        FONT_M(""),
        FONT_N(""),
        FONT_O(""),
        FONT_P(""),
        FONT_Q(""),
        FONT_R(""),
        FONT_S(""),
        FONT_T(""),
        FONT_U(""),
        FONT_V(""),
        FONT_W(""),
        FONT_X(""),
        FONT_Y(""),
        FONT_Z(""),
        FONT_0(""),
        FONT_1(""),
        FONT_2(""),
        FONT_3(""),
        FONT_4(""),
        FONT_5(""),
        FONT_6(""),
        FONT_7(""),
        FONT_8(""),
        FONT_9("");

        private final String value;

        private Font(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public static enum StartCharacter {
        A(""),
        B(""),
        C(""),
        D(""),
        E(""),
        N(""),
        T(""),
        STAR("");

        private final String value;

        private StartCharacter(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public static enum Code128Mode {
        N(""),
        U(""),
        A(""),
        D("");

        private final String value;

        private Code128Mode(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Integer codes 1 through 8, written as numbers by addPDF417.
     */
    public static enum EC {
        EC_1(1),
        EC(2),
        EC_3(3),
        EC_4(4),
        EC_5(5),
        EC_6(6),
        EC_7(7),
        EC_8(8);

        private final int value;

        private EC(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public static enum Mode {
        Mode_A(""),
        Mode_0(""),
        Mode_1(""),
        Mode_2(""),
        Mode_3(""),
        Mode_4(""),
        Mode_5("");

        private final String value;

        private Mode(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public static enum Identifier {
        N(""),
        A(""),
        B("");

        private final String value;

        private Identifier(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public static enum CodeMark {
        Mark_N(""),
        Mark_Y("");

        private final String value;

        private CodeMark(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Integer codes 1 through 10, written as numbers by addAztecCode.
     */
    public static enum Scale {
        SCALE_1(1),
        SCALE_2(2),
        SCALE_3(3),
        SCALE_4(4),
        SCALE_5(5),
        SCALE_6(6),
        SCALE_7(7),
        SCALE_8(8),
        SCALE_9(9),
        SCALE_10(10);

        private final int value;

        private Scale(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Its code appears before the other arguments in each barcode method and after the content in
     * addText.
     */
    public static enum Rotation {
        ROTATION_0(""),
        ROTATION_90(""),
        ROTATION_180(""),
        ROTATION_270("");

        private final String value;

        private Rotation(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }
}
