/*
 * Keeps one lazily created shared instance holding a timer; its start method has an empty body.
 */
package com.torterex.kewuyou.fast.module.mock;

import java.util.Timer;

public class ScalesMockUtils {

    public static ScalesMockUtils mInstance;

    public static ScalesMockUtils get() {
        if (mInstance == null) {
            mInstance = new ScalesMockUtils();
        }
        return mInstance;
    }


    private Timer mTimer = new Timer();

    public void start() {
    }
}
