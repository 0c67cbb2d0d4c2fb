// Missing class of the partial copy of the peltevio colour-printer SDK (com.peltevio.android): error log,
// written through the app's own app.utils.LogUtils.
package com.peltevio.android.utils;

public class LogUtils {

    public static void e(String msg) {
        com.torterex.kewuyou.fast.app.utils.LogUtils.e(msg);
    }

    public static void e(String msg, boolean value) {
        com.torterex.kewuyou.fast.app.utils.LogUtils.e(msg + ": " + value);
    }
}
