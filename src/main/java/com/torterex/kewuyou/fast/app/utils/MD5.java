/*
 * Computes the MD5 digest of a string as hex text, optionally cut to 16 characters and
 * upper-cased.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    private static final String TAG = MD5.class.getName();

    public static String md5(String data, boolean is32_16, boolean isLowercaseToUppercase) {

        String reValue = null;
        try {
            // 16进制输出
            StringBuffer sBuffer = new StringBuffer();
            MessageDigest m = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            byte[] inputString = m.digest(data.getBytes());

            for (byte aInputString : inputString) {
                int number = aInputString & 0xff;
                // Bytes below 16 get a leading zero so that each byte takes two hex digits and the
                // result is 32 characters; 0x0a becomes "0a".
                if (number < 16) {
                    sBuffer.append(0);
                }
                sBuffer.append(Integer.toHexString(number));
            }
            reValue = sBuffer.toString();

            // 截取16位
            if (is32_16 && !TextUtils.isEmpty(reValue) && reValue.length() > 24) {
                // Keeps characters 8 to 23, the middle 16 of the 32.
                reValue = reValue.substring(8, 24);
            }

            // 转换大写
            if (isLowercaseToUppercase && !TextUtils.isEmpty(reValue)) {
                reValue = reValue.toUpperCase();
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Null only if MD5 is unavailable.
        return reValue;

    }

    public static String md5(String data) {
        return md5(data, false, false);
    }

}
