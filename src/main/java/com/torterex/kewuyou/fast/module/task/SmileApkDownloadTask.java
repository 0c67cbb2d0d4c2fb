/*
 * Supplies ApkDownloadTask with the download URL of the face-pay component package, fetched by a
 * POST with an empty parameter map and no signing key.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.resultmodel.SmileApkDownloadUrlResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

/**
 * 下载支付宝刷脸支付组件的安装包。
 */
public abstract class SmileApkDownloadTask extends ApkDownloadTask {

    @Override
    String getDownloadUrl() throws Exception {
        SmileApkDownloadUrlResult result = HttpRequest.syncPost(ApiClient.ALI_FACEPAY_APK_DOWNLOAD_URL, map(), SmileApkDownloadUrlResult.class);
        // A null response is reported as a network failure, and an empty url gets a separate
        // message.
        if (result == null || isEmpty(result.url)) {
            error(result == null ? "获取下载地址失败，网络不给力" : "获取下载地址失败");
        }
        return result.url;
    }
}
