/*
 * Callback that receives each raw message QtViceUtils.call forwards.
 */
package com.torterex.kewuyou.fast.module.iot;

public interface QTResponseWatcher {
    void onReceiver(String msg);
}
