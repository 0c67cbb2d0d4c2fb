/*
 * Provides a lazily created ParamsMaker that builds string parameter maps. It also provides one
 * shared Gson whose Map<String, Object> conversion goes through ObjTypeAdapterRewrite.
 */
package com.torterex.kewuyou.fast.app.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class ParamsMaker {
    private static ParamsMaker instance;
    private static Gson gson;

    public static ParamsMaker get() {
        if (instance == null) {
            instance = new ParamsMaker();
        }
        return instance;
    }

    /**
     * For example, make("id", "7") returns a new map that holds only id to 7.
     */
    public ParamsMap make(String k, String v) {
        ParamsMap params = make();
        params.put(k, v);
        return params;
    }

    public ParamsMap make() {
        return new ParamsMap();
    }

    /**
     * Built on the first call and reused after that, so every caller shares the same adapter
     * setup.
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().registerTypeAdapter(new TypeToken<Map<String, Object>>() {
            }.getType(), new ObjTypeAdapterRewrite()).create();
        }
        return gson;
    }
}
