/*
 * Stores and reads settings in one private SharedPreferences file, keyed by the CF_ and SP_
 * constants declared here. put() picks a typed setter from the value's runtime class and writes
 * anything else as a JSON string, which getObj() later reads back through getString() and
 * JsonUtil. get() chooses the typed getter from the default's class, and the getString, getBool
 * and getInt wrappers catch any failure and fall back to that default. remove() and clear() write
 * through the nested reflection helper, which uses Editor.apply when it can be found and commit
 * otherwise.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.setting.LabelPrintConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;

/*
 * 提供根据key存和取值操作的工具类
 */
public class SPUtils {
    /**
     * Name of the SharedPreferences file that every method here opens in MODE_PRIVATE through the
     * application context.
     */
    public static final String FILE_NAME = "KeWuYouFast";

    public static String CF_PRINT_CONFIG = "CF_PRINT_CONFIG";//打印配置
    public static String CF_WEIGH_CONFIG = "CF_WEIGH_CONFIG";//电子称
    public static String CF_LABEL_PRINT_CONFIG = "CF_LABEL_PRINT_CONFIG";//标签打印机


    public static String CF_FACEPAY_CONFIG = "CF_FACEPAY_CONFIG";//人脸支付
    public static String CF_SHOPPING_CART_CONFIG = "CF_SHOPPING_CART_CONFIG";//扫/结 顾客屏
    public static String CF_QUICK_PRO_CONFIG = "CF_QUICK_PRO_CONFIG";//快速消费
    public static String CF_DEVICES_TYPE = "CF_DEVICES_TYPE";//设备类型 ： PC端 、安卓pos
    public static String CF_EXTERNAL_DEVICE_CONFIG = "CF_EXTERNAL_DEVICE_CONFIG";//外接钱箱和客显 


    public static String CF_MIS_POS_CONFIG = "CF_MIS_POS_CONFIG";//MIS-POS
    public static String CF_CHANGE_TO_WALLET = "CF_CHANGE_TO_WALLET";//找零充值到钱包
    public static String CF_PRINT_AFTER_RECHARGE = "CF_PRINT_AFTER_RECHARGE";//充值打印


    public static String CF_SHOW_VICE_SCREEN = "CF_SHOW_VICE_SCREEN";//是否显示小屏
    public static String CF_SYNC_VICE_SCREEN_SPECIAL = "CF_SYNC_VICE_SCREEN_SPECIAL";//多屏显示的窗口
    public static final String CF_VICESCREEN_SIZE = "CF_VICESCREEN_SIZE";//边屏分辨率
    public static String CF_VIDEO_PATH = "CF_VIDEO_PATH";//辅助屏 视频路径
    public static String CF_VIDEO_VOLUME = "CF_VIDEO_VOLUME";//辅助屏音量

    public static final String CF_QRCODE_PRINT_SET = "CF_QRCODE_PRINT_SET";//敲码打印

    public static final String CF_PRINT_PRODUCT_STYLE = "CF_PRINT_PRODUCT_STYLE";//小票打印商品格式
    public static final String CF_PRINT_SET_PASSWORD = "CF_PRINT_SET_PASSWORD";//小票打印-开钱箱密码

    public static final String CF_PRINT_PASSWORD = "CF_PRINT_PASSWORD";//小票打印-密码锁定

    public static final String CF_USB_PRINT_CHANNEL = "CF_USB_PRINT_CHANNEL";//usb打印 通道

    public static final String CF_CHECK_DEBT_SMSCODE = "CF_CHECK_DEBT_SMSCODE";//验证会员欠款之后的返回码
    public static final String CF_CHECK_VIP_SMSCODE = "CF_CHECK_VIP_SMSCODE";//验证会员余额支付的返回码

    public static final String CF_BACKGROUND_PRINT_STYLE = "CF_BACKGROUND_PRINT_STYLE";//挂单打印机样式

    public static String SP_LAST_NOTICE_ID = "SP_LAST_NOTICE_ID";

    public static String SP_INDUSTRY = "SP_INDUSTRY"; //店铺行业

    public static String CF_OTHER_CONFIG = "CF_OTHER_CONFIG";//其他配置

    public static String CF_AUTO_CONFIRM_CONFIG = "CF_AUTO_CONFIRM_CONFIG"; //自动接单
    /**
     * The stored key string ends in "1" while the field name does not, so callers must use this
     * field rather than retyping the name.
     */
    public static String CF_AUTO_ERASE_CONFIG = "CF_AUTO_ERASE_CONFIG1"; //自动抹零（自动抹去商品小数）


    /**
     * The instanceof chain picks the native setter for String, Integer, Boolean, Float and Long.
     * Any other value, such as a Double or a bean, is stored as the string from JsonUtil.toJson,
     * so it must be read back with getString or getObj and not with a numeric getter.
     */
    public static void put(String key, Object object) {
        SharedPreferences sp = App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, JsonUtil.toJson(object));
        }

        // apply() queues the write to disk in the background, commit() then writes synchronously
        // on the calling thread, and the helper applies the same editor once more.
        editor.apply();
        editor.commit();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Reads the raw string through getString, so a missing key or a non-string value reaches
     * JsonUtil.fromJson as "".
     */
    public static <T> T getObj(String key, Type clazz) {
        String json = getString(key);
        return JsonUtil.fromJson(json, clazz);
    }

    public static <T> T getObj(String key, Class<T> clazz) {
        String json = getString(key);
        return JsonUtil.fromJson(json, clazz);
    }

    /**
     * The runtime class of the default chooses the getter, so get(key, 0) reads an int and
     * get(key, 0L) reads a long. A null default or one of any other type is returned unchanged
     * without reading the file. A typed getter throws ClassCastException when the key holds
     * another type, and the wrappers below rely on catching it.
     */
    public static Object get(String key, Object defaultObject) {

        SharedPreferences sp = App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return defaultObject;
        }
    }

    public static void remove(String key) {

        SharedPreferences sp = App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        // The removal, like the clear below, is written through the helper, normally
        // asynchronously.
        SharedPreferencesCompat.apply(editor);
    }

    public static void clear(Context context) {

        SharedPreferences sp = App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    public static boolean contains(String key) {

        SharedPreferences sp = App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    public static Map<String, ?> getAll(Context context) {

        SharedPreferences sp = App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    private static class SharedPreferencesCompat {
        /**
         * Resolved once, when the class is first used, and left null if Editor has no public
         * apply() method.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * Invokes apply() reflectively when it was found, and falls back to a synchronous commit()
         * if the lookup failed or the invocation threw.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }


    //贴标打印机
    public static boolean labelPrinterIsOpen() {
        // Reports an open printer only when the loaded config is enabled and also has a non-empty
        // device_pid. Enabled with an empty device_pid gives false.
        LabelPrintConfig config = (LabelPrintConfig) new LabelPrintConfig().load();
        return config.enable && !TextUtils.isEmpty(config.device_pid);
    }

    //获取打印名称
    public static String getLabelPrinterDeviceName() {
        LabelPrintConfig config = (LabelPrintConfig) new LabelPrintConfig().load();
        return config.device_pid;
    }

    public static String getString(String key, String defaultValue) {
        String value = defaultValue;
        try {
            // If the key holds a non-string value, the cast throws, the exception is swallowed,
            // and the caller's default is returned.
            value = (String) get(key, value);
        } catch (Exception e) {

        }
        return value;
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static boolean getBool(String key) {
        return getBool(key, false);
    }

    public static boolean getBool(String key, boolean defaultValue) {
        boolean value = defaultValue;
        try {
            // Example: if the key holds the int 1, getBoolean throws ClassCastException inside
            // get(), and the default (false for the one-argument form) is returned.
            value = (Boolean) get(key, value);
        } catch (Exception e) {

        }

        return value;
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        int value = defaultValue;
        try {
            // Returns the default whenever the stored value is not an int, including a long or a
            // string such as "5".
            value = (Integer) get(key, value);
        } catch (Exception e) {

        }
        return value;
    }

}
