/*
 * Routes every toast request through one private method, which posts MyToast.show to the main
 * thread with the application context, so callers on any thread can use it.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.content.Context;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.view.widget.MyToast;

/**
 * Toasts from any thread, shown on the main thread through MyToast.
 */
public class ToastUtils {

    public static void showShort(String msg) {
        show(msg, false);
    }

    public static void showLong(String msg) {
        show(msg, true);
    }

    public static void showNormalToast(String msg) {
        show(msg, false);
    }

    public static void showPicToast(String msg) {
        show(msg, false);
    }

    public static void showPicToast(Context context, String msg) {
        show(msg, false);
    }

    /**
     * isLong picks the long duration; only showLong passes true.
     */
    private static void show(String msg, boolean isLong) {
        MainThreadExecutor.runMainThread(() -> MyToast.show(App.getContext(), msg, isLong));
    }
}
