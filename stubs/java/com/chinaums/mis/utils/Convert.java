// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): number-to-bytes helpers.
package com.chinaums.mis.utils;

public class Convert {

    /** Writes the short big-endian into buf at offset. */
    public static void short2ByteArray(short value, byte[] buf, int offset) {
        buf[offset] = (byte) (value >> 8);
        buf[offset + 1] = (byte) value;
    }
}
