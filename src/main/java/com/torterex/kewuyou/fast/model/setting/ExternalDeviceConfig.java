/*
 * Holds which external card swiper, IC reader and extension keyboard are selected, plus the
 * keyboard and QT vice-screen mode flags. Saving also publishes several values into static Config
 * fields, so other code can read them without loading this object.
 */
package com.torterex.kewuyou.fast.model.setting;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.SPUtils;

public class ExternalDeviceConfig extends LocalConfig {
    public String quick_swipe_device_name = "";
    public int quick_swipe_device_pid = 0;
    public String ic_reader_device_name = "";
    public int ic_reader_device_pid = 0;
    public int extend_keyboard_device_id = 0;
    public String extend_keyboard_device_name = "";
    public boolean show_all_device = false;
    /**
     * 是否开启键盘模式
     */
    public boolean keyboard_mode_enable = false;
    /**
     * 是否开启 QT 副屏模式
     */
    public boolean qt_vice_mode_enable = false;

    public boolean quickSwipeEnable(){
        // Swiping counts as enabled whenever a device name has been chosen; the pid is not
        // checked.
        return !TextUtils.isEmpty(quick_swipe_device_name);
    }

    @Override
    public void reset() {
        new ExternalDeviceConfig().save();
    }

    @Override
    public void save() {
        // Persist and cache first, then mirror the IC reader pid, the keyboard id and the two mode
        // flags into Config.
        super.save();
        Config.EXTERNAL_IC_READER_DEVICE_ID = ic_reader_device_pid;
        Config.EXTERNAL_KEYBOARD_DEVICE_ID = extend_keyboard_device_id;
        Config.KEYBOARD_MODE_ENABLE = keyboard_mode_enable;
        Config.QT_VICE_MODE = qt_vice_mode_enable;
    }

    @Override
    String getSPKey() {
        return SPUtils.CF_EXTERNAL_DEVICE_CONFIG;
    }
}
