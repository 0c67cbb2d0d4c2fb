/*
 * Holds two fixed four-element float tables shared by the printing code.
 */
package com.torterex.kewuyou.fast.module.printer.tools;

/**
 * 存放打印模块组件
 */
public class PrintBL {


    public static final float[] ddPrices = new float[]{2.5F, 2.0F, 2.0F, 2.0F};
    public static final float[] meaScale = new float[]{2.5F, 5F, 5F, 6F};


}
