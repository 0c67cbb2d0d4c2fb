// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): builds the pieces of a
// QR-code gateway request: random nonces, the timestamp, the JSON body and the OPEN-BODY-SIG
// authorization header.
package com.chinaums.umsips.mpay.utils;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AccessHelperUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A random string of the given length, drawn from chars when it is not empty, otherwise from
     * the digits, lower-case and upper-case letters and symbols that the flags allow.
     */
    public static String GetRandomString(int length, boolean digits, boolean lower, boolean upper, boolean symbols,
                                         String chars) {
        String pool = chars;
        if (pool == null || pool.isEmpty()) {
            pool = (digits ? "0123456789" : "") + (lower ? "abcdefghijklmnopqrstuvwxyz" : "")
                    + (upper ? "ABCDEFGHIJKLMNOPQRSTUVWXYZ" : "") + (symbols ? "!@#$%^&*" : "");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(pool.charAt(RANDOM.nextInt(pool.length())));
        }
        return sb.toString();
    }

    /** Now, as yyyyMMddHHmmss. */
    public static String getTimeSharp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /** The request body: the parameters as a JSON object. */
    public static String generateMessageParams(HashMap<String, String> params) {
        return new JSONObject(params).toString();
    }

    /** The Authorization header; each key already ends in '='. */
    public static String generateHeaderParams(HashMap<String, String> params) {
        StringBuilder sb = new StringBuilder("OPEN-BODY-SIG ");
        boolean first = true;
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append(e.getKey()).append('"').append(e.getValue()).append('"');
            first = false;
        }
        return sb.toString();
    }
}
