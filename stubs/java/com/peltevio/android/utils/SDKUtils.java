// Missing class of the partial copy of the peltevio colour-printer SDK (com.peltevio.android): byte
// helpers for sending commands.
package com.peltevio.android.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class SDKUtils {

    public static byte[] convertVectorByteToBytes(Vector<Byte> data) {
        byte[] out = new byte[data.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = data.get(i);
        }
        return out;
    }

    /** The data cut into pieces of at most size bytes. */
    public static List<byte[]> getListByteArray(byte[] data, int size) {
        List<byte[]> list = new ArrayList<>();
        for (int start = 0; start < data.length; start += size) {
            byte[] piece = new byte[Math.min(size, data.length - start)];
            System.arraycopy(data, start, piece, 0, piece.length);
            list.add(piece);
        }
        return list;
    }

    public static String bytesToHexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
