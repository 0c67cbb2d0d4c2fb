/*
 * A static helper for the upgrade module. It reads this app's versionCode from the PackageManager
 * and returns it as a String. On any exception it returns "0", so callers always get a numeric
 * string.
 */
package com.torterex.kewuyou.fast.module.upgrade.helper;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 升级模块的通用方法
 */
public final class CommonHelper {

    /**
     * No instances; only static use.
     */
    private CommonHelper() {
    }

    /**
     * 本应用的版本号（versionCode），取不到时为 "0"
     */
    public static String getPackageVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }
}
