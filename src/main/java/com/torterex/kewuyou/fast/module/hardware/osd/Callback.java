/*
 * Receives the OsdResult, OK or ERROR, once a device operation finishes.
 */
package com.torterex.kewuyou.fast.module.hardware.osd;

public interface Callback {
    void complete(OsdResult result);
}
