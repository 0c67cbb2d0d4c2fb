/*
 * Sends a recharge id to the App.getWWJURL() base plus ApiClient.RECHARGE_PAY_QUERY and parses the
 * reply into a RechargeResult. The OkHttp callbacks only decide which listener method to use; the
 * call itself is posted through MainThreadExecutor's handler. Because each call is a single query,
 * callers who wait for a payment must call this again for each check.
 */
package com.torterex.kewuyou.fast.model.impl;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.resultmodel.RechargeResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.IRechargePayQuery;
import com.torterex.kewuyou.fast.model.interfaces.RechargePayQueryListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Queries a pending recharge payment through "/rechargePayQuery". The listener is always called on
 * the main thread.
 */
public class RechargePayQueryImpl implements IRechargePayQuery {

    @Override
    public void rechargePayQuery(final String recharge_id, final RechargePayQueryListener listener) {
        HashMap<String, String> map = new HashMap<>();
        // recharge_id is sent under the key "no", as OrderCallImpl does with its order number,
        // with no empty check.
        map.put("no", recharge_id);
        HttpRequest.post(App.getWWJURL() + ApiClient.RECHARGE_PAY_QUERY, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network error gives only a fixed message; the IOException is not handed on.
                MainThreadExecutor.getHandler().post(() -> listener.onRechargePayQueryFailure("网络不畅通，请检查"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read once into a final local, since the lambda below and the log both need the
                // body text.
                final String body = response.body().string();
                App.log("----充值支付查询----->" + body);
                // Whether the payment itself succeeded is not judged here. Any reply that parses
                // into a RechargeResult goes to onRechargePayQuerySuccess, and only an unparsable
                // reply goes to the failure path with the raw body.
                final RechargeResult result = JsonUtil.fromJson(body, RechargeResult.class);
                if (result != null) {
                    MainThreadExecutor.getHandler().post(() -> listener.onRechargePayQuerySuccess(result));
                } else {
                    MainThreadExecutor.getHandler().post(() -> listener.onRechargePayQueryFailure("数据加载失败：" + body));
                }
            }
        });
    }
}
