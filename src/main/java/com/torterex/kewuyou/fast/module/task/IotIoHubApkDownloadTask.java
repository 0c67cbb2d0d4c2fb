/*
 * Supplies the iohub APK's download address to the base download task: it fetches a version
 * description over the shared OkHttp client, parses it, and returns its download_url or fails.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetScaleServerApkDownloadUrlResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载支付宝 IoT iohub 组件的安装包。下载地址取自版本描述文件（download_url）。
 */
public abstract class IotIoHubApkDownloadTask extends ApkDownloadTask {

    @Override
    String getDownloadUrl() throws Exception {
        Request request = new Request.Builder().url(ApiClient.GET_IO_HUB_DOWNLOAD_URL).build();
        String body;
        // try-with-resources closes the response; a non-success status or missing body leaves body
        // null, which leads to the failure below.
        try (Response response = HttpRequest.getClient().newCall(request).execute()) {
            body = response.isSuccessful() && response.body() != null ? response.body().string() : null;
        }
        GetScaleServerApkDownloadUrlResult result = body == null ? null : JsonUtil.fromJson(body, GetScaleServerApkDownloadUrlResult.class);
        if (result == null || result.result == null || isEmpty(result.result.download_url)) {
            error("获取下载地址失败");
        }
        return result.result.download_url;
    }
}
