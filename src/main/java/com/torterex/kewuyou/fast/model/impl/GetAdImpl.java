/*
 * Posts a request to the App.getWWJURL() base plus ApiClient.BACK_SCREEN_AD and turns the reply
 * into an Ad. HttpRequest.post runs the OkHttp Callback below, and each of the three outcomes
 * (network failure, parsed result, body that does not parse) is handed to the listener through
 * MainThreadExecutor's handler. The listener gets exactly one call per request.
 */
package com.torterex.kewuyou.fast.model.impl;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.resultmodel.Ad;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.IGetAd;
import com.torterex.kewuyou.fast.model.interfaces.GetAdListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Loads one vice-screen ad from "/backScreenAd"; a non-empty type is sent as "type". The listener
 * is always called on the main thread.
 */
public class GetAdImpl implements IGetAd {

    @Override
    public void getAd(final GetAdListener listener, String type) {
        HashMap<String, String> map = new HashMap<>();
        // A null or empty type leaves the map empty, so the request then carries no parameters at
        // all.
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        HttpRequest.post(App.getWWJURL() + ApiClient.BACK_SCREEN_AD, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException itself is dropped; the listener only sees a fixed network-error
                // message.
                MainThreadExecutor.getHandler().post(() -> listener.onAdLoadingFailure("网络不畅通，请检查"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body once, so it is kept in a final local for the log line
                // and for the failure message inside the lambda.
                final String body = response.body().string();
                App.log("----副屏广告----->" + body);
                // Success depends only on JsonUtil.fromJson giving a non-null Ad; the HTTP status
                // code plays no part. On null, the raw body is appended to the failure text.
                final Ad result = JsonUtil.fromJson(body, Ad.class);
                if (result != null) {
                    MainThreadExecutor.getHandler().post(() -> listener.onAdLoadingSuccess(result));
                } else {
                    MainThreadExecutor.getHandler().post(() -> listener.onAdLoadingFailure("数据加载失败：" + body));
                }
            }
        });
    }
}
