/*
 * Sends an order number to the App.getWWJURL() base plus ApiClient.ORDER_CALL and parses the reply
 * into an OrderCallResult. The OkHttp Callback forwards every outcome through MainThreadExecutor's
 * handler, so the listener receives one success or one failure call for each request.
 */
package com.torterex.kewuyou.fast.model.impl;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderCallResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.IOrderCall;
import com.torterex.kewuyou.fast.model.interfaces.OrderCallListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Calls the customer of an order (叫号) through "/orderCall" with the order number. The listener is
 * always called on the main thread.
 */
public class OrderCallImpl implements IOrderCall {

    @Override
    public void orderCall(final String orderNo, final OrderCallListener listener) {
        HashMap<String, String> map = new HashMap<>();
        // The order number goes under the key "no", the same key RechargePayQueryImpl uses for its
        // id. It is put in the map without any empty check, unlike GetAdImpl's type.
        map.put("no", orderNo);
        HttpRequest.post(App.getWWJURL() + ApiClient.ORDER_CALL, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException is dropped; only a fixed network-error message is delivered.
                MainThreadExecutor.getHandler().post(() -> listener.onOrderCallFailure("网络不畅通，请检查"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The single-read body is kept for both the log line and the failure message
                // below.
                final String body = response.body().string();
                App.log("----叫号----->" + body);
                // A non-null parse is success regardless of HTTP status; a null parse sends the
                // raw body back in the failure text.
                final OrderCallResult result = JsonUtil.fromJson(body, OrderCallResult.class);
                if (result != null) {
                    MainThreadExecutor.getHandler().post(() -> listener.onOrderCallSuccess(result));
                } else {
                    MainThreadExecutor.getHandler().post(() -> listener.onOrderCallFailure("数据加载失败：" + body));
                }
            }
        });
    }
}
