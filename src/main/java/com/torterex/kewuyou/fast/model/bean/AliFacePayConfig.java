/*
 * Holds the three identifiers for face payment; enable() is true only when merchantId, partnerId
 * and appId are all non-empty.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.text.TextUtils;

public class AliFacePayConfig {
    public String merchantId;//商户标识
    public String partnerId; //服务商标识
    public String appId; //支付宝上设置的appid
    public boolean enable(){
        return !TextUtils.isEmpty(merchantId) &&
               !TextUtils.isEmpty(partnerId) &&
               !TextUtils.isEmpty(appId);
    }
}
