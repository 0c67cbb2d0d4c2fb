// Stand-in for the receipt-printer library com.be.printer: turns PrintData rows into ESC/POS bytes
// for 58 mm (32 characters, 384 dots) or 80 mm (48 characters, 576 dots) paper. Text is GBK;
// barcodes and QR codes are drawn with ZXing and sent as raster pictures (GS v 0), except the
// printer's own CODE128 (GS k).
package com.be.printer.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintDataFormat {

    private static final Charset GBK = Charset.forName("GBK");
    private static final PrintDataFormat INSTANCE = new PrintDataFormat();

    public static PrintDataFormat get() {
        return INSTANCE;
    }

    public byte[] getData58(List<String[]> rows) {
        return rows == null ? null : new Writer(32, 384).write(rows);
    }

    public byte[] getData80(List<String[]> rows) {
        return rows == null ? null : new Writer(48, 576).write(rows);
    }

    private static final class Writer {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private final int lineChars;
        private final int maxDots;
        private int fontSize;
        private int align;

        Writer(int lineChars, int maxDots) {
            this.lineChars = lineChars;
            this.maxDots = maxDots;
        }

        byte[] write(List<String[]> rows) {
            bytes(0x1B, 0x40, 0x1C, 0x26);
            for (String[] row : rows) {
                try {
                    row(row);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return out.toByteArray();
        }

        private void row(String[] row) throws Exception {
            switch (row[0]) {
                case PrintData.TEXT:
                    text(row[1]);
                    break;
                case PrintData.SIZE_TEXT: {
                    int size = fontSize;
                    font(Integer.parseInt(row[1]));
                    text(row[2] + "\n");
                    font(size);
                    break;
                }
                case PrintData.TWO_STR:
                    twoStr(row[1], row[2]);
                    break;
                case PrintData.TITLE: {
                    int size = fontSize;
                    int oldAlign = align;
                    align(1);
                    font(Integer.parseInt(row[2]));
                    text(row[1] + "\n");
                    font(size);
                    align(oldAlign);
                    break;
                }
                case PrintData.LINE:
                    text(repeat('-', width()) + "\n");
                    break;
                case PrintData.ALIGN:
                    align(Integer.parseInt(row[1]));
                    break;
                case PrintData.FONT:
                    font(Integer.parseInt(row[1]));
                    break;
                case PrintData.BARCODE: {
                    byte[] data = ("{B" + row[1]).getBytes(GBK);
                    int oldAlign = align;
                    align(1);
                    bytes(0x1D, 0x68, 80, 0x1D, 0x77, 2, 0x1D, 0x48, 2, 0x1D, 0x6B, 73, data.length);
                    out.write(data);
                    bytes(0x0A);
                    align(oldAlign);
                    break;
                }
                case PrintData.BARCODE_BITMAP:
                    matrix(BarcodeFormat.CODE_128, row[1], Math.min(maxDots, 360), 80);
                    break;
                case PrintData.QRCODE_BITMAP:
                    matrix(BarcodeFormat.QR_CODE, row[1], 240, 240);
                    break;
                case PrintData.BITMAP_URL:
                    picture(load(row[1]));
                    break;
                case PrintData.CUT:
                    bytes(0x0A, 0x1D, 0x56, 65, 0);
                    break;
                case PrintData.CASH_BOX:
                    bytes(0x1B, 0x70, 0, 25, 250);
                    break;
            }
        }

        private void bytes(int... values) {
            for (int v : values) {
                out.write(v);
            }
        }

        private void text(String text) {
            byte[] bytes = text.getBytes(GBK);
            out.write(bytes, 0, bytes.length);
        }

        private void align(int align) {
            this.align = align;
            bytes(0x1B, 0x61, align);
        }

        /** 0 normal, 8 double height, n (1..7) n+1 times wide and high. */
        private void font(int size) {
            fontSize = size;
            bytes(0x1D, 0x21, sizeCode(size));
        }

        private static int sizeCode(int size) {
            if (size == 8) return 0x01;
            if (size <= 0 || size > 7) return 0x00;
            return (size << 4) | size;
        }

        /** Characters on one line at the current size. */
        private int width() {
            return lineChars / (((sizeCode(fontSize) >> 4) & 0x0F) + 1);
        }

        private void twoStr(String left, String right) {
            int width = width();
            int leftLen = left.getBytes(GBK).length;
            int rightLen = right.getBytes(GBK).length;
            if (leftLen + rightLen >= width) {
                text(left + "\n");
                leftLen = 0;
                left = "";
            }
            text(left + repeat(' ', Math.max(width - leftLen - rightLen, 0)) + right + "\n");
        }

        private static String repeat(char c, int count) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < count; i++) {
                sb.append(c);
            }
            return sb.toString();
        }

        private void matrix(BarcodeFormat format, String content, int width, int height) throws Exception {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix m = new MultiFormatWriter().encode(content, format, width, height, hints);
            boolean[][] dots = new boolean[m.getHeight()][m.getWidth()];
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    dots[y][x] = m.get(x, y);
                }
            }
            raster(dots);
        }

        private static Bitmap load(String url) {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(HttpRequest.toServer(url)).openConnection();
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                try (InputStream in = conn.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /** The picture, shrunk to the paper width, each dot black where it is darker than mid grey. */
        private void picture(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            if (bitmap.getWidth() > maxDots) {
                int height = Math.max(bitmap.getHeight() * maxDots / bitmap.getWidth(), 1);
                bitmap = Bitmap.createScaledBitmap(bitmap, maxDots, height, true);
            }
            boolean[][] dots = new boolean[bitmap.getHeight()][bitmap.getWidth()];
            for (int y = 0; y < dots.length; y++) {
                for (int x = 0; x < dots[y].length; x++) {
                    int p = bitmap.getPixel(x, y);
                    int gray = (Color.red(p) * 30 + Color.green(p) * 59 + Color.blue(p) * 11) / 100;
                    dots[y][x] = Color.alpha(p) > 127 && gray < 128;
                }
            }
            raster(dots);
        }

        /** Centred raster picture, GS v 0. */
        private void raster(boolean[][] dots) {
            int height = dots.length;
            int width = height == 0 ? 0 : dots[0].length;
            if (width == 0) {
                return;
            }
            int widthBytes = (width + 7) / 8;
            int oldAlign = align;
            align(1);
            bytes(0x1D, 0x76, 0x30, 0, widthBytes % 256, widthBytes / 256, height % 256, height / 256);
            for (boolean[] line : dots) {
                byte[] row = new byte[widthBytes];
                for (int x = 0; x < width; x++) {
                    if (line[x]) {
                        row[x / 8] |= (byte) (0x80 >> (x % 8));
                    }
                }
                out.write(row, 0, row.length);
            }
            bytes(0x0A);
            align(oldAlign);
        }
    }
}
