/*
 * Wraps a single QR id string, set by the constructor or the setter.
 */
package com.torterex.kewuyou.fast.model.bean;

public class SQBQrId {
    String qr_id;

    public String getQr_id() {
        return qr_id;
    }

    public void setQr_id(String qr_id) {
        this.qr_id = qr_id;
    }

    public SQBQrId(String qr_id) {
        this.qr_id = qr_id;
    }
}
