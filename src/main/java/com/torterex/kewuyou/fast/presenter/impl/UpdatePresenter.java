/*
 * Runs a manual update check. init has to come before checkLatestVersion because it supplies the
 * context. The activity is passed to both, so every outcome is toasted over this screen.
 */
package com.torterex.kewuyou.fast.presenter.impl;

import android.app.Activity;

import com.torterex.kewuyou.fast.module.upgrade.upgrade.AppUpgrade;
import com.torterex.kewuyou.fast.module.upgrade.upgrade.AppUpgradeManager;

/**
 * 菜单“软件版本”：手动检查新版本，有新版本时提示下载安装，否则提示已是最新版本。
 */
public class UpdatePresenter {

    public void checkUpdate(Activity activity) {
        AppUpgrade upgrade = AppUpgradeManager.getInstance();
        upgrade.init(activity);
        upgrade.checkLatestVersion(activity);
    }
}
