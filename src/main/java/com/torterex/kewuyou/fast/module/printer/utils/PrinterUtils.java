/*
 * Static helpers for printer bytes: joining two arrays, producing the ESC/POS feed-and-full-cut
 * sequence, and a day marker kept through SPUtils so callers can tell whether the stored day
 * matches.
 */
package com.torterex.kewuyou.fast.module.printer.utils;

import com.torterex.kewuyou.fast.app.utils.SPUtils;

/**
 * 打印机字节工具：合并字节数组、走纸切纸指令、按天计数的日期判断
 */
public class PrinterUtils {

    private static final String SP_PRINT_DAY = "SP_PRINT_ORDER_NUM_DAY";

    /**
     * 合并两个字节数组，first 在前
     */
    public static byte[] mergerByteArray(byte[] first, byte[] second) {
        // A null side returns the other array itself, not a copy, and two nulls give null.
        if (first == null) return second;
        if (second == null) return first;
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * 走纸后全切：GS V 65 n
     */
    public static byte[] feedPaperCut() {
        // Function 65 with n 0 feeds to the cut position and then makes a full cut.
        return new byte[]{0x1D, 0x56, 65, 0x00};
    }

    /**
     * 存下的日期是否为 day（当月第几天）；save 为 true 时把 day 存为打印计数所在的日期
     */
    public static boolean isToday(int day, boolean save) {
        // The default -1 never equals a day of the month, so with nothing saved the result is
        // false.
        int saved = (int) SPUtils.get(SP_PRINT_DAY, -1);
        // The old value is read before the write, so a call with save true still compares against
        // the previous day.
        if (save) {
            SPUtils.put(SP_PRINT_DAY, day);
        }
        return saved == day;
    }
}
