/*
 * Holds build-time switches and login values used for testing; test and afterLogin are empty
 * hooks.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.app.Activity;

public class Debug {
    public static final boolean AUTO_LOGIN = false;

    public static final boolean TEST = false;

    public static final String TEST_NAME = "01";
    public static final String TEST_PSW = "YOUR_TEST_PASSWORD";
    public static final String TEST_SHOP_ID = "83890";

    public static final String DEF_INDUSTRY = "零售";//零售 餐饮

    public static void test(Activity activity) {
    }

    public static void afterLogin(Activity activity) {
    }

    /**
     * Reads two hex characters per byte, high nibble first: "1a" gives 1 << 4 | 10 = 0x1A. With an
     * odd length, the last character is ignored.
     */
    private byte[] HexStringToBytes(String hexString) {
        hexString = hexString.toLowerCase();
        final byte[] byteArray = new byte[hexString.length() / 2];
        int k = 0;
        for (int i = 0; i < byteArray.length; i++) {//因为是16进制，最多只会占用4位，转换成字节需要两个16进制的字符，高位在先
            byte high = (byte) (Character.digit(hexString.charAt(k), 16) & 0xff);
            byte low = (byte) (Character.digit(hexString.charAt(k + 1), 16) & 0xff);
            byteArray[i] = (byte) (high << 4 | low);
            k += 2;
        }
        return byteArray;
    }
}
