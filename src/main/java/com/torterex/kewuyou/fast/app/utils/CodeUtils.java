/*
 * Builds a URL query string from any object. The object is serialized to JSON, its top-level keys
 * are read with org.json, the keys are sorted, and each value is URL-encoded. isEmpty is a shared
 * emptiness test covering strings, arrays, Java collections, Android sparse containers and
 * Bitmaps. toJson returns strings unchanged and sends every other value through JsonUtil.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.ArrayMap;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import androidx.collection.SimpleArrayMap;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CodeUtils {

    /**
     * 通过对象获取参数串
     */
    public static String getUrlStrFromObject(Object object) {
        // Null or empty input, such as "", an empty list or an empty map, yields "".
        if (isEmpty(object)) {
            return "";
        }
        Map<String, Object> map;
        try {
            // If the JSON is not an object, for example a list that serializes to an array,
            // parsing fails and the empty map produces "".
            map = setObjToMap(object);
        } catch (Exception e) {
            map = new ArrayMap<>();
            e.printStackTrace();
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (!map.isEmpty()) {
            String[] keys = new String[map.keySet().size()];
            int j = 0;
            for (String key : map.keySet()) {
                keys[j] = key;
                j++;
            }
            // Sorting by natural String order makes the output independent of map iteration order;
            // for example, keys b and a always come out as "a=...&b=...".
            Arrays.sort(keys);//参数按照key正序
            int size = keys.length;
            for (int i = 0; i < size; i++) {
                String key = keys[i];
                // A key whose value isEmpty treats as empty is left out entirely, with no "key="
                // written.
                if (isEmpty(key) || isEmpty(map.get(key))) {
                    continue;
                }
                Object value = map.get(key);
                if (value instanceof String) {
                    try {
                        // Strings are URL-encoded as UTF-8. Other values are written as URL-encoded JSON text.
                        value = URLEncoder.encode((String) value, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if(value != null){
                    try {
                        // Non-string values, such as numbers or nested JSON objects and arrays,
                        // are turned back into text through toJson before they are encoded.
                        value = URLEncoder.encode(String.valueOf(toJson(value)), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                stringBuilder.append(key).append("=").append(value).append("&");
            }
            // Removes the trailing "&" (for example "a=1&b=2&" becomes "a=1&b=2"); the check
            // avoids cutting when every value was skipped and the builder is still empty.
            if (!isEmpty(stringBuilder.toString())) {
                stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 判空方法
     */
    public static boolean isEmpty(Object object) {
        if (null == object) {
            return true;
        }
        if (object instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) object;
            return !(bitmap.getWidth() != 0 && bitmap.getHeight() != 0);
        }
        if (object instanceof CharSequence && object.toString().length() == 0) {
            return true;
        }
        // Reflection handles arrays of any component type, primitive arrays included.
        if (object.getClass().isArray() && Array.getLength(object) == 0) {
            return true;
        }
        if (object instanceof List && ((List) object).size() == 0) {
            return true;
        }
        if (object instanceof Collection && ((Collection) object).isEmpty()) {
            return true;
        }
        if (object instanceof Map && ((Map) object).isEmpty()) {
            return true;
        }
        if (object instanceof SimpleArrayMap && ((SimpleArrayMap) object).isEmpty()) {
            return true;
        }
        if (object instanceof SparseArray && ((SparseArray) object).size() == 0) {
            return true;
        }
        if (object instanceof SparseBooleanArray && ((SparseBooleanArray) object).size() == 0) {
            return true;
        }
        if (object instanceof SparseIntArray && ((SparseIntArray) object).size() == 0) {
            return true;
        }
        // SparseLongArray exists only from API 18, and the short-circuiting && keeps older devices
        // from reaching the instanceof test.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && object instanceof SparseLongArray && ((SparseLongArray) object).size() == 0) {
            return true;
        }
        if (object instanceof LongSparseArray && ((LongSparseArray) object).size() == 0) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return object instanceof LongSparseArray && ((LongSparseArray) object).size() == 0;
        }
        return false;
    }

    /**
     * 对象到map
     */
    public static Map<String, Object> setObjToMap(Object object) throws Exception {
        Map<String, Object> map = new ArrayMap<>();
        String jsonString = toJson(object);
        if (!isEmpty(jsonString)) {
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> iterator = jsonObject.keys();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                map.put(key, jsonObject.get(key));
            }
        }
        return map;
    }

    /**
     * 转成json串
     */
    public static String toJson(Object object) {
        if (object == null) {
            return null;
        }

        String jsonStr = null;
        try {
            if (object instanceof String){
                jsonStr = (String)object;
            } else {
                jsonStr = JsonUtil.toJson(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonStr;
    }
}
