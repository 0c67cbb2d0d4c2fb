/*
 * Requests the ad lists from the App.getWWJURL() base plus ApiClient.BACK_SCREEN_AD_LIST and
 * parses the reply into an AdListResult. The OkHttp Callback never calls the listener directly;
 * every outcome is posted through MainThreadExecutor's handler. A network error, a parsed result,
 * or a body that does not parse each lead to one listener call.
 */
package com.torterex.kewuyou.fast.model.impl;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.resultmodel.AdListResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.IGetAdList;
import com.torterex.kewuyou.fast.model.interfaces.GetAdListListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Loads the vice-screen ad lists (pictures, movies) from "/backScreenAdList". The listener is
 * always called on the main thread.
 */
public class GetAdListImpl implements IGetAdList {

    @Override
    public void getAdList(final GetAdListListener listener) {
        // The map stays empty because this request sends no parameters of its own.
        HashMap<String, String> map = new HashMap<>();
        HttpRequest.post(App.getWWJURL() + ApiClient.BACK_SCREEN_AD_LIST, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only a fixed message reaches the listener; the IOException is not passed on.
                MainThreadExecutor.getHandler().post(() -> listener.onAdListLoadingFailure("网络不畅通，请检查"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept for both the log line and the
                // failure text.
                final String body = response.body().string();
                App.log("----副屏广告列表----->" + body);
                // A non-null parse counts as success whatever the HTTP status; on null the
                // listener receives the raw body appended to the failure message.
                final AdListResult result = JsonUtil.fromJson(body, AdListResult.class);
                if (result != null) {
                    MainThreadExecutor.getHandler().post(() -> listener.onAdListLoadingSuccess(result));
                } else {
                    MainThreadExecutor.getHandler().post(() -> listener.onAdListLoadingFailure("数据加载失败：" + body));
                }
            }
        });
    }
}
