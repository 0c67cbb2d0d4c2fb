// Stand-in for the Shifang fresh-produce recognition SDK (com.shifang.recognition): its JSON helper (Gson).
package com.shifang.recognition.util;

import com.google.gson.Gson;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }
}
