/*
 * Holds process-wide feature flags and device settings, fixed when the class is first initialized.
 * The flags come from the package name, the running SDK level, a stored debug setting and literal
 * constants. The static block loads ExternalDeviceConfig and overwrites the mutable device fields.
 * Initializing the class therefore needs App.getApp() and stored settings to be readable.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.os.Build;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.setting.ExternalDeviceConfig;

public class Config {
    //是否是副屏方案
    public static final boolean IOT_VICE_SCHEME = App.getApp().getPackageName().contains("iotpos");
    //是否是副屏方案V2
    public static final boolean IOT_VICE_SCHEME_V2 = App.getApp().getPackageName().contains("iotpos");
    //副屏方案是否使用vip登录
    public static final boolean IOT_VICE_VIP_LOGIN = App.getApp().getPackageName().contains("iotpos");

    /**
     * These defaults hold only until the static block below runs during class initialization and
     * replaces them with the loaded device settings.
     */
    public static int EXTERNAL_IC_READER_DEVICE_ID = 0;
    public static int EXTERNAL_KEYBOARD_DEVICE_ID = 0;
    public static boolean KEYBOARD_MODE_ENABLE = false;
    public static int KEYBOARD_DEVICE_ID = 0;

    public static final boolean REPORT_IOT_ORDER = false;
    public static boolean QT_VICE_MODE = false;

    public static final boolean MOCK_SCALE_DATA = false;

    // 是否是Android11及更高的版本
    public static final boolean ANDROID11 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;

    public static final boolean IOT_VICE_SCHEME_V1 = false;

    public static final boolean SPEECH_ON_DEBUG = true;

    /**
     * Read once when the class initializes, so changing SP_DEBUG_ENV later takes effect only in a
     * new process.
     */
    public static final boolean ENABLE_PRE_ENV = SPUtils.getBool("SP_DEBUG_ENV", false);

    public static final boolean ENABLE_SLOTS = true;

    static {
        // The static block runs after all field initializers above, so the loaded values replace
        // the 0/false defaults.
        ExternalDeviceConfig externalDeviceConfig = (ExternalDeviceConfig) new ExternalDeviceConfig().load();
        EXTERNAL_IC_READER_DEVICE_ID = externalDeviceConfig.ic_reader_device_pid;
        EXTERNAL_KEYBOARD_DEVICE_ID = externalDeviceConfig.extend_keyboard_device_id;
        KEYBOARD_MODE_ENABLE = externalDeviceConfig.keyboard_mode_enable;
        QT_VICE_MODE = externalDeviceConfig.qt_vice_mode_enable;
    }
}
