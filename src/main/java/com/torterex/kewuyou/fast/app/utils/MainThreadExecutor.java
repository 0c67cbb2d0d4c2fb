/*
 * Runs work on the Android main thread: runMainThread executes the runnable at once when the
 * caller is already there, and otherwise queues it on a Handler bound to the main Looper.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadExecutor {

    private static Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    public static void runMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            if (HANDLER == null) HANDLER = new Handler(Looper.getMainLooper());
            HANDLER.post(runnable);
        }
    }

    public static boolean isMainThread() {
        // True only when the calling thread's Looper is the main one.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static Handler getHandler() {
        if (HANDLER == null) {
            HANDLER = new Handler(Looper.getMainLooper());
        }
        return HANDLER;
    }
}
