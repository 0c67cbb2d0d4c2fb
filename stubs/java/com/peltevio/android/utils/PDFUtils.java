// Missing class of the partial copy of the peltevio colour-printer SDK (com.peltevio.android): prints PDF
// files as pictures: each page rendered to a bitmap, then sent as an ESC/POS raster or as a TSPL
// label (CLS, BITMAP, PRINT).
package com.peltevio.android.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.peltevio.android.command.BaseCommand;
import com.peltevio.android.command.EscCommand;
import com.peltevio.android.command.LabelCommand;

import java.io.File;

public class PDFUtils {

    /** Every page at the given width in dots, or null when the file can't be read as a PDF. */
    public static Bitmap[] PDFToBitmap(File file, int width) {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            Bitmap[] pages = new Bitmap[renderer.getPageCount()];
            for (int i = 0; i < pages.length; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(page.getHeight() * width / page.getWidth(), 1);
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
                    pages[i] = bitmap;
                }
            }
            return pages;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] drawEscPDF(Bitmap bitmap) {
        EscCommand esc = new EscCommand(BaseCommand.VENDOR.GENERAL);
        esc.drawImage(bitmap);
        return SDKUtils.convertVectorByteToBytes(esc.getCommand());
    }

    public static byte[] drawTscPDF(Bitmap bitmap) {
        LabelCommand tsc = new LabelCommand();
        tsc.addCls();
        tsc.drawImage(0, 0, bitmap.getWidth(), bitmap);
        tsc.addPrint(1, 1);
        return SDKUtils.convertVectorByteToBytes(tsc.getCommand());
    }

    /** The same label as drawTscPDF; this stand-in has no separate picture library. */
    public static byte[] drawTscPDFLib(Bitmap bitmap) {
        return drawTscPDF(bitmap);
    }
}
