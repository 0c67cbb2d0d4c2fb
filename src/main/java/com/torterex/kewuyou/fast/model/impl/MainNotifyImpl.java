/*
 * Polls the App.getWWJURL() base plus ApiClient.MAIL_NOTIFY and parses the reply into a
 * MainNotifyResult. A parsed result goes two ways: it is posted on the LiveEventBus channel
 * "MainNotifyResult", and it is also passed to the listener through MainThreadExecutor's handler.
 * Failures reach only the listener, never the bus.
 */
package com.torterex.kewuyou.fast.model.impl;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.resultmodel.MainNotifyResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.IMainNotify;
import com.torterex.kewuyou.fast.model.interfaces.MainNotifyListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Asks "/mailNotify" for new delivery and dine-in order notices. The listener is always called on
 * the main thread.
 */
public class MainNotifyImpl implements IMainNotify {

    @Override
    public void mainNotify(final MainNotifyListener listener) {
        // The empty map means this poll sends no parameters.
        HashMap<String, String> map = new HashMap<>();
        HttpRequest.post(App.getWWJURL() + ApiClient.MAIL_NOTIFY, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are not published on the bus, so bus subscribers see nothing
                // until the next successful poll.
                MainThreadExecutor.getHandler().post(() -> listener.onMainNotifyFailure("网络不畅通，请检查"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Kept in a final local because the body is single-read and is needed for both the
                // log and the failure text.
                final String body = response.body().string();
                App.log("----下单提醒----->" + body);
                // A null from JsonUtil.fromJson is the only case treated as bad data; the status
                // code is not consulted.
                final MainNotifyResult result = JsonUtil.fromJson(body, MainNotifyResult.class);
                if (result != null) {
                    // The bus post happens on the OkHttp callback thread and before the listener
                    // callback is queued, so bus subscribers can see the result first.
                    LiveEventBus.get("MainNotifyResult").post(result);   // for the sale screens' badge
                    MainThreadExecutor.getHandler().post(() -> listener.onMainNotifySuccess(result));
                } else {
                    MainThreadExecutor.getHandler().post(() -> listener.onMainNotifyFailure("数据加载失败：" + body));
                }
            }
        });
    }
}
