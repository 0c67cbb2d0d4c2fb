package com.torterex.kewuyou.fast.model.impl;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.resultmodel.HandOverReportResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.IHandOverReport;
import com.torterex.kewuyou.fast.model.interfaces.HandOverReportListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Loads the shift hand-over report from "/handOverReport"; the value passed in is handed back with
 * the result. The listener is always called on the main thread.
 */
public class HandOverReportImpl implements IHandOverReport {

    @Override
    public void handOverReport(final String realCash, final HandOverReportListener listener) {
        HashMap<String, String> map = new HashMap<>();
        // An empty value asks for the report only; a counted amount is sent as "real_cash".
        if (!TextUtils.isEmpty(realCash)) {
            map.put("real_cash", realCash);
        }
        HttpRequest.post(App.getWWJURL() + ApiClient.HAND_OVER_REPORT, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MainThreadExecutor.getHandler().post(() -> listener.onHandOverReportFailure("网络不畅通，请检查"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                App.log("----交班报表----->" + body);
                final HandOverReportResult result = JsonUtil.fromJson(body, HandOverReportResult.class);
                if (result != null) {
                    MainThreadExecutor.getHandler().post(() -> listener.onHandOverReportSuccess(realCash, result));
                } else {
                    MainThreadExecutor.getHandler().post(() -> listener.onHandOverReportFailure("数据加载失败：" + body));
                }
            }
        });
    }
}
