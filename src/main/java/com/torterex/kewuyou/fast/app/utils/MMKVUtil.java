package com.torterex.kewuyou.fast.app.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.Set;

/**
 * 快速键值对存储
 */
public class MMKVUtil {
    private static MMKV mkv;

    public static final String FILE_NAME = "KeWuYouFast";

    /**
     * Must run before any other method in this class, because until then mkv is null and every
     * call throws NullPointerException. Data lives under the external storage root in
     * /.torterex/iot/ or /.torterex/common/, depending on Config.IOT_VICE_SCHEME_V2, so the two
     * schemes keep separate stores.
     */
    public static void initConfig(Context context) {
        final StringBuilder mmkvPath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());

        mmkvPath.append("/.torterex/");
        if (Config.IOT_VICE_SCHEME_V2) {
            mmkvPath.append("iot/");
        } else {
            mmkvPath.append("common/");
        }
        String rootDir;
        // Only on API 19 is the native library loaded through ReLinker instead of the default
        // loader.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            rootDir = MMKV.initialize(context, mmkvPath.toString(), new MMKV.LibLoader() {
                @Override
                public void loadLibrary(String libName) {
                    ReLinker.loadLibrary(context, libName);
                }
            });

        } else {
            rootDir = MMKV.initialize(context, mmkvPath.toString());
        }
        Logger.log("mmkv filePath = " + rootDir);
        // Every method below uses this one default instance under rootDir.
        mkv = MMKV.defaultMMKV();
    }

    /**
     * 保存对象
     *
     * @param key
     * @param object
     */
    public static void encode(String key, Object object) {
        // The runtime type picks the typed overload. Anything not matched, such as collections or
        // beans, is stored as a JSON string and must be read back with decodeString and parsed.
        if (object instanceof String) {
            mkv.encode(key, (String) object);
        } else if (object instanceof Integer) {
            mkv.encode(key, (Integer) object);
        } else if (object instanceof Boolean) {
            mkv.encode(key, (Boolean) object);
        } else if (object instanceof Float) {
            mkv.encode(key, (Float) object);
        } else if (object instanceof Long) {
            mkv.encode(key, (Long) object);
        } else if (object instanceof Double) {
            mkv.encode(key, (Double) object);
        } else if (object instanceof byte[]) {
            mkv.encode(key, (byte[]) object);
        } else {
            mkv.encode(key, JsonUtil.toJson(object));
        }
    }

    /**
     * 保存字符串集合
     *
     * @param key
     * @param object
     */
    public static void encodeSet(String key, Set<String> object) {
        mkv.encode(key, object);
    }

    /**
     * 保存Parcelable对象
     *
     * @param key
     * @param parcelable
     */
    public static void encodeParcelable(String key, Parcelable parcelable) {
        mkv.encode(key, parcelable);
    }


    /**
     * 获取对象
     *
     * @param key          保存中使用的key
     * @param defaultValue 期望获取到的对象信息,一般使用保存中的对象信息,如果没有值则返回该参数默认值
     * @return 获取的结果
     */
    public static Object decode(String key, Object defaultValue) {
        // The runtime type of defaultValue decides which typed read runs, so pass a default of the
        // type used when saving. For example, a Long saved under a key must be read with a Long
        // default like 0L, not Integer 0. Any other type is not read at all and defaultValue comes
        // back as is; a null default returns null.
        if (defaultValue instanceof String) {
            return mkv.decodeString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return mkv.decodeInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return mkv.decodeBool(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return mkv.decodeFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return mkv.decodeLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Double) {
            return mkv.decodeDouble(key, (Double) defaultValue);
        } else if (defaultValue instanceof byte[]) {
            return mkv.decodeBytes(key, (byte[]) defaultValue);
        }
        return defaultValue;
    }


    /**
     * 获取int数据
     *
     * @param key
     * @return
     */
    public static Integer decodeInt(String key) {
        // A missing key yields 0, so a stored 0 cannot be told apart from no value; check hasKey
        // first when that matters.
        return mkv.decodeInt(key, 0);
    }


    /**
     * 获取Double数据
     *
     * @param key
     * @return
     */
    public static Double decodeDouble(String key) {
        return mkv.decodeDouble(key, 0);
    }


    /**
     * 获取Long数据
     *
     * @param key
     * @return
     */
    public static Long decodeLong(String key) {
        return mkv.decodeLong(key, 0);
    }


    /**
     * 获取Boolean数据
     *
     * @param key
     * @return
     */
    public static Boolean decodeBoolean(String key) {
        return mkv.decodeBool(key, false);
    }


    /**
     * 获取Float数据
     *
     * @param key
     * @return
     */
    public static Float decodeFloat(String key) {
        return mkv.decodeFloat(key, 0);
    }


    /**
     * 获取字节数组数据
     *
     * @param key
     * @return
     */
    public static byte[] decodeBytes(String key) {
        return mkv.decodeBytes(key);
    }


    /**
     * 获取字符串数据
     * <p>
     * 当获取不到值的时候，则返回一个空字符串
     *
     * @param key
     * @return
     */
    public static String decodeString(String key) {
        return mkv.decodeString(key, "");
    }


    /**
     * 获取集合数据
     *
     * @param key
     * @return
     */
    public static Set<String> decodeStringSet(String key) {
        // A missing key yields Collections.emptySet(), which is immutable, so copy it before
        // adding.
        return mkv.decodeStringSet(key, Collections.<String>emptySet());
    }


    /**
     * 获取对象数据
     *
     * @param key
     * @param clazz
     * @return
     */
    public static Parcelable decodeParcelable(String key, Class clazz) {
        return mkv.decodeParcelable(key, clazz);
    }

    /**
     * 移除某个key值数据
     *
     * @param key
     */
    public static void removeKey(String key) {
        mkv.removeValueForKey(key);
    }

    /**
     * 移除多个值
     *
     * @param keys
     */
    public static void removeKeys(String[] keys) {
        mkv.removeValuesForKeys(keys);
    }

    /**
     * 获取所有key值
     *
     * @return
     */
    public static String[] getAllKeys() {
        return mkv.allKeys();
    }

    /**
     * 是否含有某个key
     *
     * @return
     */
    public static boolean hasKey(String key) {
        return mkv.containsKey(key);
    }


    /**
     * 判断某个key是否存在
     *
     * @param key
     * @return
     */
    public static boolean have(String key) {
        return mkv.contains(key);
    }

    /**
     * 清空所有键值对
     */
    public static void clearAll() {
        mkv.clearAll();
    }

    /**
     * Shared instance; null until initConfig has run.
     */
    public static MMKV getMkv() {
        return mkv;
    }

}
