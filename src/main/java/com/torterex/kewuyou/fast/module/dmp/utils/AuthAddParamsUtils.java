/*
 * Builds a signed device auth request. addParams fills a DeviceAuthParam with the given ids and
 * keys plus the current time, then signs their concatenation with access_secret and stores the
 * result as sign.
 */
package com.torterex.kewuyou.fast.module.dmp.utils;

import com.torterex.kewuyou.fast.module.dmp.DeviceAuthParam;

public class AuthAddParamsUtils {
    private static final String HMACSHA_256 = "HMACSHA256";

    public static DeviceAuthParam addParams(String deviceId, String operator, String device_key, String product_key, String access_secret){
        DeviceAuthParam d = new DeviceAuthParam();
        // The timestamp is epoch milliseconds as text and is part of the signed string, so each
        // call yields a different sign.
        d.setTimestamp(String.valueOf(System.currentTimeMillis()));
        d.setDeviceId(deviceId);
        d.setOperator(operator);
        d.setDeviceKey(device_key);
        d.setProductKey(product_key);
        d.setSignMethod(HMACSHA_256);

        StringBuilder stringBuilder = new StringBuilder();
        // Fields are joined with no separator in this fixed order. For example, deviceId d1, key
        // k, product p, operator op and time 123 give d1kpHMACSHA256op123. A null field is
        // appended as the text null.
        stringBuilder.append(d.getDeviceId())
                .append(d.getDeviceKey())
                .append(d.getProductKey())
                .append(d.getSignMethod())
                .append(d.getOperator())
                .append(d.getTimestamp());

        String sign = HmaSha256.sha256Hmac(stringBuilder.toString(), access_secret);

        d.setSign(sign);
        return d;
    }
}
