/*
 * Holds the face-payment identifiers as static fields; merchantId alone is not final, so code can
 * reassign it.
 */
package com.torterex.kewuyou.fast.module.facepay;

/**
 * 人脸支付，商户信息
 */
public class MerchantInfo {

    public static final String appId = "YOUR_APP_ID";          // 应用ID
    public static final String partnerId = "YOUR_PARTNER_ID";  // 合作者身份ID
    public static String merchantId = "YOUR_MERCHANT_ID";      // 收款用户ID
}
