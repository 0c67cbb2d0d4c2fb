package com.torterex.kewuyou.fast.view.activity.sqb.sign;

import com.torterex.kewuyou.fast.view.activity.sxf.sign2.RSA2;

/**
 * The SQB tasks' name for RSA2 (same signing); RSA2 signs UTF-8 text, the only charset they pass.
 */
public class RSA extends RSA2 {
    public static String sign(String content, String privateKey, String charset) {
        return sign(content, privateKey);
    }
}
