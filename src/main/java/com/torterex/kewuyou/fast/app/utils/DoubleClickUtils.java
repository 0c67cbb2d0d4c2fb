package com.torterex.kewuyou.fast.app.utils;

/**
 * Guards against double taps.
 */
public class DoubleClickUtils {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True when called again within 500 ms of the last accepted click.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
