// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): signs a QR-code gateway
// request: Base64 of HMAC-SHA256, keyed with the app key, over app id + timestamp + nonce + the hex
// SHA-256 of the body.
package com.chinaums.umsips.mpay.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {

    public static String getSignatureContent(String appId, String appKey, String body, String timestamp, String nonce) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(body.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sig = mac.doFinal((appId + timestamp + nonce + hex).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(sig, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
