/*
 * Event carrying one scanned code as a string.
 */
package com.torterex.kewuyou.fast.module.event;

public class L2DeviceScanEvent {
    public String code;

    public L2DeviceScanEvent(String code) {
        this.code = code;
    }
}
