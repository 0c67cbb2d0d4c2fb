/*
 * Cuts byte arrays at a given count, returning copies, with null standing for "input too short".
 */
package com.torterex.kewuyou.fast.module.hardware.scales.util;

import java.util.Arrays;

/**
 * 秤串口帧的字节截取
 */
public class ByteArrayUtil {

    /**
     * 去掉开头 count 个字节；不够长时返回 null
     */
    public static byte[] byteArrayTrimHead(byte[] bytes, int count) {
        // count equal to the length gives an empty array, not null. For example, a 5-byte array
        // with count 2 gives its last 3 bytes.
        if (bytes == null || bytes.length < count) return null;
        return Arrays.copyOfRange(bytes, count, bytes.length);
    }

    /**
     * 取开头 count 个字节；不够长时返回 null
     */
    public static byte[] byteArrayGetHead(byte[] bytes, int count) {
        // count 0 gives an empty array. A longer input is cut to its first count bytes as a new
        // copy.
        if (bytes == null || bytes.length < count) return null;
        return Arrays.copyOf(bytes, count);
    }
}
