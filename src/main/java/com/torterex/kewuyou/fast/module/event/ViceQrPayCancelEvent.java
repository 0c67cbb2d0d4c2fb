/*
 * Event carrying a URL string tied to a cancelled QR payment.
 */
package com.torterex.kewuyou.fast.module.event;

public class ViceQrPayCancelEvent {
    public String url;

    public ViceQrPayCancelEvent(String url) {
        this.url = url;
    }
}
