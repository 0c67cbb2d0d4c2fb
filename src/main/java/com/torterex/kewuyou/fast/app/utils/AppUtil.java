package com.torterex.kewuyou.fast.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.torterex.kewuyou.fast.BuildConfig;
import com.torterex.kewuyou.fast.app.App;

import java.io.File;

/**
 * Build flavour checks (by BuildConfig.FLAVOR and the package name) and app install helpers.
 * This build's flavour is "lingshou", the plain retail one, so every flavour check is false.
 */
public class AppUtil {
    private static AppUtil instance;

    public static AppUtil get() {
        if (instance == null) {
            instance = new AppUtil();
        }
        return instance;
    }

    private static boolean isFlavor(String name) {
        return BuildConfig.FLAVOR.toLowerCase().contains(name)
                || App.getApp().getPackageName().toLowerCase().contains(name);
    }

    // 随行付
    public static boolean isSXF() {
        return isFlavor("sxf");
    }

    // 支付宝 IoT 副屏方案
    public static boolean isIOT() {
        return isFlavor("iotpos");
    }

    // 星彩云
    public static boolean isXCY() {
        return isFlavor("xcy");
    }

    // 收钱吧
    public static boolean isSQB() {
        return isFlavor("sqb");
    }

    public static boolean isXLS() {
        return isFlavor("xls");
    }

    public static boolean isKYD() {
        return isFlavor("kyd");
    }

    public static boolean isAppExist(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the system installer for the apk at path. Needs the FileProvider
     * "<package>.fileprovider" in the manifest.
     */
    public void installApk(Context context, String path) {
        try {
            File file = new File(path);
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("安装失败：" + e.getMessage());
        }
    }
}
