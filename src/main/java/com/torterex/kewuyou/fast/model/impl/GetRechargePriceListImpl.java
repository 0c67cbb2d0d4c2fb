/*
 * Fetches the recharge price list from the App.getWWJURL() base plus ApiClient.RECHARGE_PRICE_LIST
 * and parses it into a ChargeResult. HttpRequest.post calls back on OkHttp's side, and each
 * result, success or failure, is re-posted through MainThreadExecutor's handler before the
 * listener sees it. Exactly one of the listener's two methods is called per request.
 */
package com.torterex.kewuyou.fast.model.impl;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.resultmodel.ChargeResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.IGetRechargePriceList;
import com.torterex.kewuyou.fast.model.interfaces.GetRechargePriceListListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Loads the member recharge price list (充值套餐) from "/getRechargePriceList". The listener is always
 * called on the main thread.
 */
public class GetRechargePriceListImpl implements IGetRechargePriceList {

    @Override
    public void getRechargePriceList(final GetRechargePriceListListener listener) {
        // No parameters are added; the empty map is still passed because HttpRequest.post takes
        // one.
        HashMap<String, String> map = new HashMap<>();
        HttpRequest.post(App.getWWJURL() + ApiClient.RECHARGE_PRICE_LIST, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network error is reported with a fixed message; the exception details are lost
                // here.
                MainThreadExecutor.getHandler().post(() -> listener.onGetRechargePriceListFailure("网络不畅通，请检查"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read once into a final local, since the body stream cannot be read a second time
                // and the lambda below needs it.
                final String body = response.body().string();
                App.log("----充值金额列表----->" + body);
                // Success is decided only by JsonUtil.fromJson returning non-null. When it returns
                // null, the listener is given the whole raw body after the failure prefix, which
                // helps tell a server error from a format change.
                final ChargeResult result = JsonUtil.fromJson(body, ChargeResult.class);
                if (result != null) {
                    MainThreadExecutor.getHandler().post(() -> listener.onGetRechargePriceListSuccess(result));
                } else {
                    MainThreadExecutor.getHandler().post(() -> listener.onGetRechargePriceListFailure("数据加载失败：" + body));
                }
            }
        });
    }
}
