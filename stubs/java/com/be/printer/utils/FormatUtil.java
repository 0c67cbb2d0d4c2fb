// Stand-in for the receipt-printer library com.be.printer: lays text out in weighted columns on a
// line of a given width in bytes (GBK, so a Chinese character takes two). Alignment 0 left, 1 centre,
// 2 right. The layout itself is the app's TextFormatUtil.
package com.be.printer.utils;

import com.torterex.kewuyou.fast.module.printer.utils.TextFormatUtil;

public class FormatUtil {

    private final TextFormatUtil format = new TextFormatUtil();

    public FormatUtil(int lineByteSize) {
        format.setLineByteSize(lineByteSize);
    }

    public FormatUtil addLineElement(String text, float weight) {
        format.addLineElement(text, weight);
        return this;
    }

    public FormatUtil addLineElement(String text, float weight, int align) {
        format.addLineElement(text, weight, align);
        return this;
    }

    /** The line built so far, ending in a line feed; the columns start over. */
    public String endLine() {
        return format.endLine();
    }
}
