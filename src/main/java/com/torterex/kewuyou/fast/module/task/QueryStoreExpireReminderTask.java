/*
 * Fetches the shop's expiry info with a signed blocking post and passes its result object to ok()
 * on the main thread.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

/**
 * 查询店铺到期信息（到期提醒），结果在主线程交给 ok()。
 * 只做提醒，不拦截任何操作。
 */
public abstract class QueryStoreExpireReminderTask extends Task {

    private final String mShopId;

    public QueryStoreExpireReminderTask(String shopId) {
        mShopId = shopId;
    }

    @Override
    public void exec() throws Exception {
        VipShopExpireInfoResult result = HttpRequest.syncPost(App.getTP5URL() + ApiClient.GET_SHOP_EXPIRE_INFO,
                map("shop_id", mShopId).add("appid", "YOUR_APP_ID"), VipShopExpireInfoResult.class, "YOUR_APP_SECRET");
        if (result == null || !result.isSucceed()) {
            error(result);
        }
        // result.result is not null-checked, so ok() can receive null even on a successful reply.
        runOnMainThread(() -> ok(result.result));
    }

    public abstract void ok(VipShopExpireInfoResult.Result result);
}
