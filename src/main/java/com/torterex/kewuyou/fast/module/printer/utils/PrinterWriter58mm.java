/*
 * Sets the receipt layout for 58mm paper: 32 bytes per normal-size line and bitmaps scaled down to
 * at most 384 dots wide.
 */
package com.torterex.kewuyou.fast.module.printer.utils;

import java.io.IOException;

/**
 * 58mm 小票：每行 32 字节，图片最宽 384 点
 */
public class PrinterWriter58mm extends PrinterWriter {

    public PrinterWriter58mm() throws IOException {
    }

    @Override
    protected int getLineByteSize() {
        return 32;
    }

    @Override
    protected int getDrawableMaxWidth() {
        return 384;
    }
}
