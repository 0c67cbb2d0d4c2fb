/*
 * Checks the backend for a newer build and offers to download and install it. getInstance hands
 * out one shared Upgrade, and init stores the application context used by background checks. query
 * sends the local versionCode through ApiCommonRequest.upgrade. A reply counts as newer only if it
 * has a download URL and a version_code above the local one. Such a version is stored in
 * mLatestVersion and shown by foundLatestVersion as a dialog; confirming it runs a DownLoadTask
 * and installs the downloaded file. Manual checks toast every outcome, while background checks
 * stay silent unless a newer version is found.
 */
package com.torterex.kewuyou.fast.module.upgrade.upgrade;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DownloadUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.resultmodel.VersionResult;
import com.torterex.kewuyou.fast.module.task.DownLoadTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.module.upgrade.helper.CommonHelper;
import com.torterex.kewuyou.fast.module.upgrade.services.ApiCommonRequest;
import com.torterex.kewuyou.fast.module.upgrade.services.HttpManager;
import com.torterex.kewuyou.fast.module.upgrade.upgrade.internal.VersionInfo;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;

/**
 * 程序升级：向后台查询最新版本，有新版本时提示下载并安装。
 */
public final class AppUpgradeManager {

    /**
     * The shared instance, created on the first getInstance call.
     */
    private static AppUpgrade instance;

    private AppUpgradeManager() {
    }

    public static AppUpgrade getInstance() {
        if (instance == null) {
            instance = new Upgrade();
        }
        return instance;
    }

    private static class Upgrade implements AppUpgrade {
        private Context mContext;
        private VersionInfo mLatestVersion;

        @Override
        public void init(Context context) {
            // The application context, not the activity, is kept, so a background check never
            // holds on to a closed screen.
            mContext = context.getApplicationContext();
        }

        @Override
        public void checkLatestVersion(Activity activity) {
            // manual = true makes failures and "already the latest version" visible as toasts.
            query(activity, true);
        }

        @Override
        public void foundLatestVersion(Activity activity) {
            // Copied into a local so the dialog and its confirm button keep this version even if a
            // later check replaces mLatestVersion.
            VersionInfo info = mLatestVersion;
            // With no usable activity nothing is shown. The version stays in mLatestVersion for a
            // later call.
            if (activity == null || activity.isFinishing() || info == null) {
                return;
            }
            // version_name is preferred and version_code is the fallback; the update notes go on a
            // new line. Example: a null name with code "120" and empty notes gives "最新版本：120".
            String hint = "最新版本：" + (info.version_name == null ? info.version_code : info.version_name)
                    + (TextUtils.isEmpty(info.update_content) ? "" : "\r\n" + info.update_content);
            new AlertDialog(activity) {
                @Override
                public void onConfirm() {
                    download(activity, info.download_url);
                }
            }.setTitle("发现新版本").setHint(hint).setCancelText("以后再说").setConfirmText("更新").show();
        }

        @Override
        public void checkLatestVersionBackground() {
            // There is no activity, so query falls back to the context from init. If init never
            // ran, or unInit ran, no request is made.
            query(null, false);
        }

        @Override
        public void unInit() {
            // After this call, background checks do nothing until init is called again.
            mContext = null;
        }

        /**
         * @param activity 手动检查时的界面；后台检查时为 null，发现新版本后在当前界面提示
         */
        private void query(Activity activity, boolean manual) {
            // Manual checks use the activity itself, so their toasts appear over it.
            Context context = activity != null ? activity : mContext;
            if (context == null) {
                return;
            }
            String localVersion = CommonHelper.getPackageVersionCode(context);
            ApiCommonRequest.upgrade(context, localVersion, new HttpManager.HttpServiceRequestCallBack() {
                @Override
                public void onSuccess(String data) {
                    VersionResult result = JsonUtil.fromJson(data, VersionResult.class);
                    // A null result means the body did not parse. The server's errmsg is shown
                    // only for manual checks.
                    if (result == null || !result.isSucceed()) {
                        if (manual) {
                            toast(context, result == null ? "检查更新失败" : result.getErrmsg());
                        }
                        return;
                    }
                    VersionInfo info = result.result;
                    // Versions are compared as numbers: server "120" against local "119" is newer,
                    // while "119" against "119" is not. A reply without a download URL is treated
                    // as no update.
                    if (info == null || TextUtils.isEmpty(info.download_url)
                            || DecimalUtil.parseLong(info.version_code) <= DecimalUtil.parseLong(localVersion)) {
                        if (manual) {
                            toast(context, "当前已是最新版本");
                        }
                        return;
                    }
                    mLatestVersion = info;
                    // A background check shows its dialog on whatever activity App reports as
                    // current. If there is none, foundLatestVersion returns early.
                    foundLatestVersion(activity != null ? activity : App.getCurrentActivity());
                }

                @Override
                public void onFailure(String errMsg) {
                    if (manual) {
                        // errMsg is either the fixed network message or the HTTP status message
                        // from HttpManager.
                        toast(context, errMsg);
                    }
                }
            });
        }

        private void download(Activity activity, String url) {
            toast(activity, "正在下载新版本...");
            // Both outcomes are handed to TaskManager.post before they touch the activity.
            // Download progress is ignored.
            TaskManager.get().addTask(new DownLoadTask(url, true, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String filePath) {
                    // Installs the file at the reported path, using the activity that confirmed
                    // the dialog.
                    TaskManager.get().post(() -> AppUtil.get().installApk(activity, filePath));
                }

                @Override
                public void onDownloading(int progress) {
                }

                @Override
                public void onDownloadFailed(String reason) {
                    TaskManager.get().post(() -> toast(activity, "下载失败：" + reason));
                }
            }));
        }

        private void toast(Context context, String msg) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
