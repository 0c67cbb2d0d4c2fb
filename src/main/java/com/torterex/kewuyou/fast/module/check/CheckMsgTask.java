/*
 * A broadcast receiver whose onReceive does nothing. It also holds a private helper that reads the
 * ro.serialno system property by reflection, because android.os.SystemProperties is not in the
 * public SDK; the helper returns null if any reflective step throws.
 */
package com.torterex.kewuyou.fast.module.check;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Method;

public class CheckMsgTask extends BroadcastReceiver {
    private static final String TAG = CheckMsgTask.class.getName();

    public CheckMsgTask() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }

    /**
     * 获取设备序列号
     */
    @SuppressWarnings("unchecked")
    private String getIMEI() {
        String serial = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serial = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }
}
