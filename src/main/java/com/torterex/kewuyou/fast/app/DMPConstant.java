/*
 * Holds three public string constants, named as a product key, a product secret and an HTTPS
 * registration address.
 */
package com.torterex.kewuyou.fast.app;

/**
 * 联通物联网设备管理平台（DMP）的产品参数与自动注册地址
 */
public class DMPConstant {
    public static final String PRODUCT_KEY = "YOUR_DMP_PRODUCT_KEY";
    public static final String PRODUCT_SECRET = "YOUR_DMP_PRODUCT_SECRET";
    public static final String HOST_URL_AUTOREGIST = "https://dmp-https.cuiot.cn:8943/auth/register";
}
