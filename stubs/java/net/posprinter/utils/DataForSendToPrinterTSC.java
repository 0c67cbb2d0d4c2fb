// Stand-in for the posprinter SDK's TSPL label commands (net.posprinter.utils.DataForSendToPrinterTSC):
// each call gives the bytes of one TSPL command. Positions are in dots (8 dots = 1 mm). Pictures are
// encoded by the app's TSPL builder (module.printer.lableprinter.LabelCommand).
package net.posprinter.utils;

import android.graphics.Bitmap;

import com.torterex.kewuyou.fast.module.printer.lableprinter.LabelCommand;

import java.nio.charset.Charset;
import java.util.Vector;

public class DataForSendToPrinterTSC {

    private static final Charset CHARSET = Charset.forName("GB18030");

    private static byte[] command(String line) {
        return (line + "\r\n").getBytes(CHARSET);
    }

    public static byte[] sizeBymm(int width, int height) {
        return command("SIZE " + width + " mm," + height + " mm");
    }

    public static byte[] gapBydot(int gap, int offset) {
        return command("GAP " + gap + " dot," + offset + " dot");
    }

    public static byte[] initialPrinter() {
        return command("INITIALPRINTER");
    }

    public static byte[] direction(int direction) {
        return command("DIRECTION " + direction);
    }

    public static byte[] reference(int x, int y) {
        return command("REFERENCE " + x + "," + y);
    }

    public static byte[] cls() {
        return command("CLS");
    }

    public static byte[] barCode(int x, int y, String type, int height, int readable, int rotation, int narrow,
                                 int wide, String content) {
        return command("BARCODE " + x + "," + y + ",\"" + type + "\"," + height + "," + readable + "," + rotation
                + "," + narrow + "," + wide + ",\"" + content + "\"");
    }

    /** The picture at its own size, each dot black where it is darker than mid grey. */
    public static byte[] bitmap(int x, int y, int mode, Bitmap bitmap, BitmapToByteData.BmpType type) {
        LabelCommand label = new LabelCommand();
        label.addBitmap(x, y, LabelCommand.BITMAP_MODE.values()[mode], bitmap.getWidth(), bitmap);
        Vector<Byte> bytes = label.getCommand();
        byte[] out = new byte[bytes.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = bytes.get(i);
        }
        return out;
    }

    public static byte[] print(int sets, int copies) {
        return command("PRINT " + sets + "," + copies);
    }
}
