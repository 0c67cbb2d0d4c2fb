package com.torterex.kewuyou.fast.app.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Builds the text that is signed: parameters sorted by key in ASCII order.
 */
public class ASCII {

    /**
     * Joins the entries as key=value&key=value in ascending key order, then appends &key=secret
     * when a secret is given.
     *
     * @param skipEmpty leave out entries whose value is null or empty
     */
    public static String sortParams(Map<String, String> params, boolean skipEmpty, String secret) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            if (TextUtils.isEmpty(key) || (skipEmpty && TextUtils.isEmpty(value))) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(value == null ? "" : value);
        }
        if (!TextUtils.isEmpty(secret)) {
            sb.append("&key=").append(secret);
        }
        return sb.toString();
    }
}
