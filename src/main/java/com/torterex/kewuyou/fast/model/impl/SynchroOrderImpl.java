/*
 * Sends an order list string to the App.getWWJURL() base plus ApiClient.SYNCHRO_ORDER and parses
 * the reply into an OrderPayResult. The flow matches the other request classes: the OkHttp
 * Callback decides the outcome, and the listener is called once through MainThreadExecutor's
 * handler.
 */
package com.torterex.kewuyou.fast.model.impl;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderPayResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.SynchroOrderListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Uploads orders (a JSON array of order models, as kept in OfflineOrder) through "/synchroOrder".
 * The listener is always called on the main thread.
 */
public class SynchroOrderImpl {

    /**
     * Unlike its sibling classes, this one implements no interface, so callers use the class
     * directly. orderList is expected to be ready-made JSON text; nothing here builds or checks
     * it.
     */
    public void synchroOrder(String orderList, final SynchroOrderListener listener) {
        HashMap<String, String> map = new HashMap<>();
        // The whole list travels as one form value under "order_list".
        map.put("order_list", orderList);
        HttpRequest.post(App.getWWJURL() + ApiClient.SYNCHRO_ORDER, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network error carries a fixed message only.
                MainThreadExecutor.getHandler().post(() -> listener.onSynchroFailure("网络不畅通，请检查"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                App.log("----同步订单----->" + body);
                // The reply is parsed as an OrderPayResult. A non-null result counts as success
                // whatever the HTTP status; otherwise the raw body goes into the failure text.
                final OrderPayResult result = JsonUtil.fromJson(body, OrderPayResult.class);
                if (result != null) {
                    MainThreadExecutor.getHandler().post(() -> listener.onSynchroSuccess(result));
                } else {
                    MainThreadExecutor.getHandler().post(() -> listener.onSynchroFailure("数据加载失败：" + body));
                }
            }
        });
    }
}
