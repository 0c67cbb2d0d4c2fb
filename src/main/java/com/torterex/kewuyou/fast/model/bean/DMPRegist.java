/*
 * Holds a product key, device key and device secret as strings, with getters and no setters.
 */
package com.torterex.kewuyou.fast.model.bean;

public class DMPRegist {
    private String productKey;
    private String deviceKey;
    private String deviceSecret;

    public String getProductKey() {
        return productKey;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getDeviceSecret() {
        return deviceSecret;
    }
}
