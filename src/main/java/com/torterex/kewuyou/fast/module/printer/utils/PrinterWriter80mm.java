/*
 * Sets the receipt layout for 80mm paper: 48 bytes per normal-size line and bitmaps scaled down to
 * at most 576 dots wide.
 */
package com.torterex.kewuyou.fast.module.printer.utils;

import java.io.IOException;

/**
 * 80mm 小票：每行 48 字节，图片最宽 576 点
 */
public class PrinterWriter80mm extends PrinterWriter {

    public PrinterWriter80mm() throws IOException {
    }

    @Override
    protected int getLineByteSize() {
        return 48;
    }

    @Override
    protected int getDrawableMaxWidth() {
        return 576;
    }
}
