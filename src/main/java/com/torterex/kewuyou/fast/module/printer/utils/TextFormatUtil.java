/*
 * Lays out one receipt line from weighted columns: addLineElement queues text, weight and
 * alignment in three parallel lists, and endLine turns the queue into a string placed by byte
 * positions, then clears the lists for the next line. Widths are measured in GBK bytes through
 * PrinterWriter, so columns only line up when lineByteSize equals the writer's bytes per line.
 */
package com.torterex.kewuyou.fast.module.printer.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 小票分栏排版：addLineElement 按权重加入一栏，endLine 按行字节数排成一行文字（以换行结尾）。
 * 对齐：0 左，1 居中，2 右。某栏放不下时整段照印，后面的栏另起一行对齐到原位置。
 */
public class TextFormatUtil {

    /**
     * Defaults to the 58mm line size of 32 bytes.
     */
    private int lineByteSize = 32;
    private final List<String> texts = new ArrayList<>();
    private final List<Float> weights = new ArrayList<>();
    private final List<Integer> aligns = new ArrayList<>();

    public void setLineByteSize(int lineByteSize) {
        this.lineByteSize = lineByteSize;
    }

    public void addLineElement(String text, float weight) {
        addLineElement(text, weight, 0);
    }

    public void addLineElement(String text, float weight, int align) {
        texts.add(text == null ? "" : text);
        weights.add(weight);
        aligns.add(align);
    }

    /**
     * text 能否放进占 weight / totalWeight 的一栏
     */
    public boolean isEnough(String text, int weight, int totalWeight) {
        // Integer division: with 32 bytes and weight 1 of 3 the column holds 10 bytes.
        return PrinterWriter.byteLength(text) <= lineByteSize * weight / totalWeight;
    }

    public String endLine() {
        float total = 0;
        for (float w : weights) total += w;
        StringBuilder line = new StringBuilder();
        int pos = 0;
        float acc = 0;
        for (int i = 0; i < texts.size(); i++) {
            // Column edges come from rounding the running weight share, so with 32 bytes and
            // weights 2, 1, 1 the columns span 0 to 16, 16 to 24 and 24 to 32.
            int start = Math.round(lineByteSize * acc / total);
            acc += weights.get(i);
            int end = Math.round(lineByteSize * acc / total);
            // If the previous text ran past this column's start, such as a 20-byte first column
            // ending at 20 against a start of 16, the rest moves to a new line and is indented to
            // the start.
            if (pos > start) {
                line.append('\n');
                pos = 0;
            }
            line.append(PrinterWriter.repeat(" ", start - pos));
            String text = texts.get(i);
            int len = PrinterWriter.byteLength(text);
            int pad = Math.max(end - start - len, 0);
            if (aligns.get(i) == 2) {
                line.append(PrinterWriter.repeat(" ", pad));
            } else if (aligns.get(i) == 1) {
                line.append(PrinterWriter.repeat(" ", pad / 2));
                // Centering puts half the slack before the text, rounding down; a 5-byte text in
                // an 8-byte column gets 1 space.
                pad = pad / 2;
            } else {
                pad = 0;
            }
            line.append(text);
            // Records where the text ends so the next column knows how many spaces to add or
            // whether to wrap.
            pos = start + pad + len;
        }
        line.append('\n');
        texts.clear();
        weights.clear();
        aligns.clear();
        return line.toString();
    }
}
