/*
 * Computes an HMAC-SHA256 of message, keyed with secret (both taken as UTF-8 bytes), and returns
 * it as hex text.
 */
package com.torterex.kewuyou.fast.module.dmp.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HmacSHA256 签名，结果为小写十六进制字符串
 */
public class HmaSha256 {

    public static String sha256Hmac(String message, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] bytes = mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // & 0xff turns the signed byte into 0–255, so a byte of -1 prints as "ff" rather
                // than a negative value. Each byte gives two digits, so the 32-byte MAC becomes 64
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null message or secret, returns an empty string instead of
            // throwing, so callers cannot tell a failure from a result without checking for "".
            return "";
        }
    }
}
