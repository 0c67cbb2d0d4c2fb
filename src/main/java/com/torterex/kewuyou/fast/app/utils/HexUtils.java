/*
 * Converts between text, byte arrays and hex strings, mostly in GB2312. The serial readers pair
 * toHexString with toByteArray to rebuild received bytes. Each method is a static, independent
 * conversion with no shared state apart from the constant digit table.
 */
package com.torterex.kewuyou.fast.app.utils;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class HexUtils {

    private static String hexString = "0123456789ABCDEF";

    /**
     * Parses each pair of hex digits into a byte and decodes the bytes as GB2312. A trailing odd
     * digit is ignored, an unparsable pair leaves a 0 byte, and if decoding throws, the input is
     * returned unchanged.
     */
    public static String toStringHex(String s) {
        byte[] baKeyword = new byte[s.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            s = new String(baKeyword, "GB2312");//使用GB2312格式
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return s;
    }

    /**
     * Produces uppercase hex with no separators, e.g. "A" gives "41".
     */
    public static String encode(String str) {
        //根据默认编码获取字节数组
        byte[] bytes = str.getBytes();
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        //将字节数组中每个字节拆解成2位16进制整数
        for (int i = 0; i < bytes.length; i++) {
            sb.append(hexString.charAt((bytes[i] & 0xf0) >> 4));
            sb.append(hexString.charAt((bytes[i] & 0x0f) >> 0));
        }
        return sb.toString();
    }

    /**
     * Expects an even-length string of uppercase digits; each pair becomes one byte, and the bytes
     * are decoded as GB2312 ("" if decoding throws).
     */
    public static String decode(String bytes) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(bytes.length() / 2);
        //将每2位16进制整数组装成一个字节
        for (int i = 0; i < bytes.length(); i += 2)
            baos.write((hexString.indexOf(bytes.charAt(i)) << 4 | hexString.indexOf(bytes.charAt(i + 1))));
        String text = "";
        try {
            text = new String(baos.toByteArray(), "GB2312");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Writes len bytes as lowercase two-digit hex, each followed by a space, e.g. {0x0A,
     * (byte)0xFF} gives "0a ff ". Adding 256 turns a negative byte into 0–255, and len must not
     * exceed b.length.
     */
    public static String toHexString(byte[] b, int len) {
        String stmp = new String();
        if (b != null) {
            for (int n = 0; n < len; n++) {
                if (Integer.toHexString(b[n] < 0 ? b[n] + 256 : b[n]).length() == 1) {
                    stmp = stmp + "0" + Integer.toHexString(b[n] < 0 ? b[n] + 256 : b[n]) + " ";
                } else {
                    stmp = stmp + Integer.toHexString(b[n] < 0 ? b[n] + 256 : b[n]) + " ";
                }
            }
        } else {
            return "";
        }

        return stmp;
    }


    public static byte[] toByteArray(String hexString) {
        byte[] sourceByte = null;

        if (hexString != null) {
            // Non-space characters are copied into this scratch array, so the input may hold at
            // most 1048576 of them.
            char szDigits[] = new char[1024 * 1024];
            char pSource_L[] = hexString.toCharArray();
            int nLen = 0;

            for (int i = 0; i < pSource_L.length; i++) {
                if (pSource_L[i] != ' ') {
                    szDigits[nLen] = pSource_L[i];
                    nLen++;
                }
            }

            // An odd digit count is padded with the array's default '\0', which matches no branch
            // below and counts as 0, e.g. "abc" gives {0xAB, 0xC0}.
            if (nLen % 2 != 0) {
                nLen++;
            }

            if (0 != nLen) {
                int buffer[] = new int[nLen];
                buffer[nLen - 1] = 0;

                // Accepts 0-9, a-f and A-F; any other character counts as 0.
                for (int i = 0; i < nLen; i++) {
                    if ((szDigits[i] >= 0x30) && (szDigits[i] <= 0x39)) {
                        buffer[i] = szDigits[i] - 0x30;
                    } else if ((szDigits[i] >= 0x61) && (szDigits[i] <= 0x66)) {
                        buffer[i] = szDigits[i] - 0x61 + 0x0a;
                    } else if ((szDigits[i] >= 0x41) && (szDigits[i] <= 0x46)) {
                        buffer[i] = szDigits[i] - 0x41 + 0x0a;
                    }
                }

                sourceByte = new byte[nLen / 2];
                for (int i = 0; i < nLen; i += 2) {
                    sourceByte[i / 2] = (byte) (buffer[i] * 16 + buffer[i + 1]);
                }
            } else {
                sourceByte = new byte[0];
            }
        } else {
            sourceByte = new byte[0];
        }

        return sourceByte;
    }

    /**
     * Drops spaces and keeps the low 8 bits of each remaining char as a byte, e.g. "A B" gives
     * {0x41, 0x42}; no hex parsing happens here.
     */
    public static byte[] toByteArray2(String s) {
        byte[] sourceByte = null;

        if (s != null) {
            char szDigits[] = new char[1024 * 1024];
            char pSouce_L[] = s.toCharArray();
            int nLen = 0;

            for (int i = 0; i < pSouce_L.length; i++) {
                if (pSouce_L[i] != ' ') {
                    szDigits[nLen] = pSouce_L[i];
                    nLen++;
                }
            }

            sourceByte = new byte[nLen];

            for (int i = 0; i < nLen; i++) {
                sourceByte[i] = (byte) szDigits[i];
            }
        } else {
            sourceByte = new byte[0];
        }

        return sourceByte;
    }

    public static String bytes_String16(String pPrintItem) {
        byte[] baKeyword = new byte[0];
        try {
            baKeyword = pPrintItem.getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < baKeyword.length; i++) {
            // For a Byte argument %x prints the unsigned value, so a negative byte gives two
            // digits such as "ff" rather than a sign.
            stringBuilder.append((String.format("%02x", baKeyword[i])));
        }

        return stringBuilder.toString();
    }


    /**
     * Uppercases a–f so that indexOf finds them in the local digit table, then pairs the digits
     * into bytes and decodes them with the given charset. A trailing odd digit is ignored, and an
     * unsupported charset name gives "".
     */
    public static String hexStr2Str(String hexStr, String charsetName) {
        String hexString = "0123456789ABCDEF";
        String hexStrings = "";
        for (int i = 0; i < hexStr.length(); i++) {
            String digit = hexStr.substring(i, i + 1);
            if (digit.equals("a") || digit.equals("b") || digit.equals("c") || digit.equals("d") || digit.equals("e") || digit.equals("f")) {
                digit = digit.toUpperCase().substring(0, 1);
            }
            hexStrings = hexStrings + digit;
        }
        char[] hexChars = hexStrings.toCharArray();
        byte[] bytes = new byte[hexStrings.length() / 2];
        int n;
        for (int i = 0; i < bytes.length; i++) {
            n = hexString.indexOf(hexChars[2 * i]) * 16;
            n += hexString.indexOf(hexChars[2 * i + 1]);
            bytes[i] = (byte) (n & 0xff);
        }
        String bytestr = "";
        try {
            bytestr = new String(bytes, charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bytestr;
    }
}
