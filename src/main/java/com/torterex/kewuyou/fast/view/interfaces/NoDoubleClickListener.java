/*
 * Filters clicks by wall-clock time, passing to onNoDoubleClick only clicks that come at least
 * 1000 ms after the last one passed on.
 */
package com.torterex.kewuyou.fast.view.interfaces;

import android.view.View;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Dropped clicks leave lastClickTime alone: after a click accepted at 0 ms, one at 600 ms
        // is dropped and one at 1000 ms is accepted.
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }
}
