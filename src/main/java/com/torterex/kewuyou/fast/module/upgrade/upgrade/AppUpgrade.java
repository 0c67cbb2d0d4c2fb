package com.torterex.kewuyou.fast.module.upgrade.upgrade;

import android.app.Activity;
import android.content.Context;

/**
 * 程序升级接口
 */
public interface AppUpgrade {

    /**
     * 初始化
     */
    void init(Context context);

    /**
     * 手动检测新版本
     */
    void checkLatestVersion(Activity activity);


    /**
     * 发现新版本
     */
    void foundLatestVersion(Activity activity);

    /**
     * 后台检测新版本
     */
    void checkLatestVersionBackground();

    /**
     * 释放
     */
    void unInit();
}
