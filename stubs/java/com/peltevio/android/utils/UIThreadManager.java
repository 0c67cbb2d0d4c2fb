// Missing class of the partial copy of the peltevio colour-printer SDK (com.peltevio.android): runs work
// on the main thread (at once when already there).
package com.peltevio.android.utils;

import android.os.Handler;
import android.os.Looper;

public class UIThreadManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void onUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
