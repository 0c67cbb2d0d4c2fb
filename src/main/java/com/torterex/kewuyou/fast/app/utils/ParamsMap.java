/*
 * A string-to-string HashMap with chainable add methods. int and float values are stored as Java's
 * string form, so add("n", 1.5f) stores "1.5".
 */
package com.torterex.kewuyou.fast.app.utils;

import java.util.HashMap;

public class ParamsMap extends HashMap<String, String> {

    public ParamsMap add(String key, String val) {
        super.put(key, val);
        return this;
    }

    public ParamsMap add(String key, int val) {
        return add(key, val + "");
    }

    public ParamsMap add(String key, float val) {
        return add(key, val + "");
    }
}
