/*
 * Converts between byte arrays and uppercase hex text, two digits per byte.
 */
package com.torterex.kewuyou.fast.module.hardware.scales.util;

/**
 * 秤串口数据与十六进制文本互转
 */
public class DataProcessUtil {

    /**
     * 字节转十六进制文本，每字节两位大写，无分隔，例如 {0x01, 0x02} 得 "0102"
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // & 0xFF turns a negative byte into 0–255, so (byte) -1 becomes "FF" rather than a
            // sign-extended value.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * 十六进制文本转字节，忽略空白，例如 "0102" 得 {0x01, 0x02}
     */
    public static byte[] hexStringToByte(String hex) {
        String s = hex.replaceAll("\\s", "");
        // An odd digit count drops the last digit; for example, "0102A" gives two bytes.
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // A non-hex pair makes parseInt throw NumberFormatException, which is not caught here.
            bytes[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
