package com.torterex.kewuyou.fast.app.utils;

/**
 * Barcode check digits (EAN mod 10).
 */
public class EncryptUtil {
    private static EncryptUtil instance;

    public static EncryptUtil get() {
        if (instance == null) {
            instance = new EncryptUtil();
        }
        return instance;
    }

    /**
     * The EAN check digit of the digits in code: from the right, weights 3, 1, 3, 1 …; the digit
     * makes the sum a multiple of 10. For "690123456789" it gives "2".
     */
    public String getEANCheckCode(String code) {
        int sum = 0;
        int weight = 3;
        for (int i = code.length() - 1; i >= 0; i--) {
            char c = code.charAt(i);
            if (!Character.isDigit(c)) {
                continue;
            }
            sum += (c - '0') * weight;
            weight = weight == 3 ? 1 : 3;
        }
        return String.valueOf((10 - sum % 10) % 10);
    }

    /**
     * 13 digits whose last one is the EAN check digit of the first 12.
     */
    public boolean checkEAN13Code(String code) {
        return checkLast(code, 13);
    }

    /**
     * 18 位散称码：18 digits whose last one is the check digit of the first 17.
     */
    public boolean checkLooseCode18(String code) {
        return checkLast(code, 18);
    }

    /**
     * 券码校验位
     */
    public String genCouponCheckCode(String code) {
        return getEANCheckCode(code);
    }

    private boolean checkLast(String code, int length) {
        if (code == null || code.length() != length || !code.matches("\\d+")) {
            return false;
        }
        return getEANCheckCode(code.substring(0, length - 1)).equals(code.substring(length - 1));
    }
}
