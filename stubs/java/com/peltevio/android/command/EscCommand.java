// Missing class of the partial copy of the peltevio colour-printer SDK (com.peltevio.android): builds
// ESC/POS bytes for receipt printers, one command per add*/draw* call (text in GBK). Colour goes
// by ESC r (0 black, 1 red); pictures are GS v 0 rasters.
package com.peltevio.android.command;

import android.graphics.Bitmap;

import com.peltevio.android.bean.ColorText;
import com.peltevio.android.utils.GpUtils;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Vector;

public class EscCommand extends BaseCommand {

    private static final Charset GBK = Charset.forName("GBK");

    public enum JUSTIFICATION {
        LEFT(0), CENTER(1), RIGHT(2);

        private final int value;

        JUSTIFICATION(int value) {
            this.value = value;
        }
    }

    public enum ENABLE {
        OFF(0), ON(1);

        private final int value;

        ENABLE(int value) {
            this.value = value;
        }
    }

    public enum WIDTH_ZOOM {
        MUL_1(0x00), MUL_2(0x10);

        private final int value;

        WIDTH_ZOOM(int value) {
            this.value = value;
        }
    }

    public enum HEIGHT_ZOOM {
        MUL_1(0x00), MUL_2(0x01);

        private final int value;

        HEIGHT_ZOOM(int value) {
            this.value = value;
        }
    }

    private final Vector<Byte> command = new Vector<>();

    /** The vendor is kept for the caller's choice; the commands here are the common ESC/POS ones. */
    public EscCommand(VENDOR vendor) {
    }

    private void add(int... bytes) {
        for (int b : bytes) {
            command.add((byte) b);
        }
    }

    private void add(byte[] bytes) {
        for (byte b : bytes) {
            command.add(b);
        }
    }

    public Vector<Byte> getCommand() {
        return command;
    }

    public void addInitializePrinter() {
        add(0x1B, 0x40);
    }

    public void addText(String text) {
        if (text != null) {
            add(text.getBytes(GBK));
        }
    }

    public void addPrintAndLineFeed() {
        add(0x0A);
    }

    public void addSelectJustification(JUSTIFICATION justification) {
        add(0x1B, 0x61, justification.value);
    }

    public void addTurnEmphasizedModeOnOrOff(ENABLE enable) {
        add(0x1B, 0x45, enable.value);
    }

    public void addSetCharcterSize(WIDTH_ZOOM width, HEIGHT_ZOOM height) {
        add(0x1D, 0x21, width.value | height.value);
    }

    public void addColor(COLOR color) {
        add(0x1B, 0x72, color == COLOR.RED ? 1 : 0);
    }

    /** Each text in its colour, then back to black. */
    public void addColorTexts(List<ColorText> texts) {
        for (ColorText text : texts) {
            addColor(text.getColor());
            addText(text.getText());
        }
        addColor(COLOR.BLACK);
    }

    public void addCutPaper() {
        add(0x1D, 0x56, 65, 0);
    }

    /** Cash-drawer pulse on pin 2 (F2) or pin 5 (F5), on and off times in 2 ms units. */
    public void addGeneratePlus(LabelCommand.FOOT foot, byte onTime, byte offTime) {
        add(0x1B, 0x70, foot == LabelCommand.FOOT.F5 ? 1 : 0, onTime, offTime);
    }

    public void addSelectErrorCorrectionLevelForQRCode(byte level) {
        add(0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x45, level);
    }

    public void addSelectSizeOfModuleForQRCode(byte size) {
        add(0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x43, size);
    }

    public void addStoreQRCodeData(String data) {
        byte[] bytes = data.getBytes(GBK);
        int len = bytes.length + 3;
        add(0x1D, 0x28, 0x6B, len % 256, len / 256, 0x31, 0x50, 0x30);
        add(bytes);
    }

    public void addPrintQRCode() {
        add(0x1D, 0x28, 0x6B, 3, 0, 0x31, 0x51, 0x30);
    }

    /** The picture at its own size, black where it is darker than mid grey. */
    public void drawImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int widthBytes = (w + 7) / 8;
        add(0x1D, 0x76, 0x30, 0, widthBytes % 256, widthBytes / 256, h % 256, h / 256);
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            byte[] bits = new byte[widthBytes];
            for (int x = 0; x < w; x++) {
                if (GpUtils.isDark(row[x])) {
                    bits[x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
            add(bits);
        }
    }

    /** The picture scaled to the given width in dots. */
    public void drawJpgImage(Bitmap bitmap, int width) {
        if (bitmap != null) {
            drawImage(GpUtils.resizeImage(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth()));
        }
    }

    /** The picture in one ink, or its black and red parts each in their ink. */
    public void addMultiColorBitmap(Bitmap bitmap, COLOR_TYPE colorType) {
        if (bitmap == null) {
            return;
        }
        if (colorType != COLOR_TYPE.SINGLE_RED) {
            addColor(COLOR.BLACK);
            drawImage(colorType == COLOR_TYPE.BLACK_RED ? GpUtils.inkLayer(bitmap, false) : bitmap);
        }
        if (colorType != COLOR_TYPE.SINGLE_BLACK) {
            addColor(COLOR.RED);
            drawImage(colorType == COLOR_TYPE.BLACK_RED ? GpUtils.inkLayer(bitmap, true) : bitmap);
            addColor(COLOR.BLACK);
        }
    }
}
