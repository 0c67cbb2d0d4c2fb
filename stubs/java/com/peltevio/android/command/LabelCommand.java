// Missing class of the partial copy of the peltevio colour-printer SDK (com.peltevio.android): builds TSPL
// label bytes. The common TSPL commands come from the app's own builder
// (module.printer.lableprinter.LabelCommand); this adds the ones only this SDK's callers use
// (density, tear mode, other charsets, QR codes, sound, cash drawer, colour and raw commands).
package com.peltevio.android.command;

import android.graphics.Bitmap;

import com.peltevio.android.utils.GpUtils;

import java.nio.charset.Charset;

public class LabelCommand extends com.torterex.kewuyou.fast.module.printer.lableprinter.LabelCommand {

    public enum DENSITY {
        DNESITY0, DNESITY1, DNESITY2, DNESITY3, DNESITY4, DNESITY5, DNESITY6, DNESITY7, DNESITY8,
        DNESITY9, DNESITY10, DNESITY11, DNESITY12, DNESITY13, DNESITY14, DNESITY15
    }

    public enum EEC {
        LEVEL_L("L"), LEVEL_M("M"), LEVEL_Q("Q"), LEVEL_H("H");

        private final String value;

        EEC(String value) {
            this.value = value;
        }
    }

    /** Cash-drawer pin. */
    public enum FOOT {
        F2(0), F5(1);

        private final int value;

        FOOT(int value) {
            this.value = value;
        }
    }

    public enum RESPONSE_MODE {
        ON, OFF
    }

    public void addDensity(DENSITY density) {
        addStrToCommand("DENSITY " + density.ordinal() + "\r\n");
    }

    public void addTear(RESPONSE_MODE mode) {
        addStrToCommand("SET TEAR " + mode.name() + "\r\n");
    }

    /** A TEXT command whose text is in the given charset (BIG5, EUC_KR, ...). */
    public void addUnicodeText(int x, int y, FONTTYPE font, ROTATION rotation, FONTMUL xScale, FONTMUL yScale,
                               String text, String charset) {
        addStrToCommand("TEXT " + x + "," + y + ",\"" + font.getValue() + "\"," + rotation.getValue() + ","
                + xScale.getValue() + "," + yScale.getValue() + ",\"");
        addArrayToCommand(text.getBytes(Charset.forName(charset)));
        addStrToCommand("\"\r\n");
    }

    public void addQRCode(int x, int y, EEC level, int cellWidth, ROTATION rotation, String data) {
        addStrToCommand("QRCODE " + x + "," + y + "," + level.value + "," + cellWidth + ",A," + rotation.getValue()
                + ",\"" + data + "\"\r\n");
    }

    public void addSound(int level, int interval) {
        addStrToCommand("SOUND " + level + "," + interval + "\r\n");
    }

    public void addCashdrwer(FOOT foot, int onTime, int offTime) {
        addStrToCommand("CASHDRAWER " + foot.value + "," + onTime + "," + offTime + "\r\n");
    }

    /** Sends the text as it is. */
    public void addUserCommand(String raw) {
        addStrToCommand(raw);
    }

    /** The ink the following drawing uses on two-colour printers (COLOR 0 black, COLOR 1 red). */
    public void addColor(BaseCommand.COLOR color) {
        addStrToCommand("COLOR " + (color == BaseCommand.COLOR.RED ? 1 : 0) + "\r\n");
    }

    /** The picture scaled to width dots, in the current ink. */
    public void addSingleBitmap(int x, int y, int width, Bitmap bitmap) {
        addBitmap(x, y, BITMAP_MODE.OVERWRITE, width, bitmap);
    }

    /** The picture's black parts in black ink and its red parts in red ink. */
    public void addDualBitmap(int x, int y, int width, Bitmap bitmap) {
        addColor(BaseCommand.COLOR.BLACK);
        addBitmap(x, y, BITMAP_MODE.OVERWRITE, width, GpUtils.inkLayer(bitmap, false));
        addColor(BaseCommand.COLOR.RED);
        addBitmap(x, y, BITMAP_MODE.OR, width, GpUtils.inkLayer(bitmap, true));
        addColor(BaseCommand.COLOR.BLACK);
    }

    public void drawImage(int x, int y, int width, Bitmap bitmap) {
        addBitmap(x, y, BITMAP_MODE.OVERWRITE, width, bitmap);
    }

    public void drawJPGImage(int x, int y, int width, Bitmap bitmap) {
        addBitmap(x, y, BITMAP_MODE.OVERWRITE, width, bitmap);
    }
}
