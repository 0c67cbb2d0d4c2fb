// Missing class of the partial copy of the peltevio colour-printer SDK (com.peltevio.android): bytes as
// hex text, by the app's own app.utils.HexUtils.
package com.peltevio.android.utils;

public class HexUtils {

    public static String byte2HexStr(byte[] data) {
        return data == null ? "" : com.torterex.kewuyou.fast.app.utils.HexUtils.toHexString(data, data.length);
    }
}
