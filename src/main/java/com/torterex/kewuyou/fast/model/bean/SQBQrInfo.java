/*
 * Holds the id and the content of a generated QR code as two read-only strings.
 */
package com.torterex.kewuyou.fast.model.bean;

/**
 * 生成动态二维码 返回结果
 */
public class SQBQrInfo {
    private String qr_id;
    private String qr_content;

    public String getQr_id() {
        return qr_id;
    }

    public String getQr_content() {
        return qr_content;
    }
}
