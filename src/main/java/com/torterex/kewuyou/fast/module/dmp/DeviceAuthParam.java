/*
 * Holds the fields of a device authentication request, all kept as strings, including the
 * timestamp. Each field has a plain getter and setter except sign, which has a setter only.
 */
package com.torterex.kewuyou.fast.module.dmp;

/**
 * 设备认证参数，以 JSON 发送
 */
public class DeviceAuthParam {
    private String deviceId;
    private String deviceKey;
    private String productKey;
    /**
     * Stored as given; nothing in this class checks it against the value actually used to produce
     * sign.
     */
    private String signMethod;
    private String operator;
    /**
     * Kept as a String, so any number format is up to the caller.
     */
    private String timestamp;
    /**
     * Write-only here: setSign exists but there is no getSign.
     */
    private String sign;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getSignMethod() {
        return signMethod;
    }

    public void setSignMethod(String signMethod) {
        this.signMethod = signMethod;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Plain assignment; this class does not compute or verify the signature.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }
}
