/*
 * Looks up a barcode in the cloud product library with a signed blocking post and hands the
 * matching QuickCreateProduct to ok() on the main thread. A null or failed reply goes to error().
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.QuickCreateProduct;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryCloudProResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

/**
 * 按条码查询云端商品库（用于未建档商品快速建档），结果在主线程交给 ok()，查不到走 onError。
 */
public abstract class QueryCloudProductTask extends Task {

    private final String mBarcode;

    public QueryCloudProductTask(String barcode) {
        mBarcode = barcode;
    }

    @Override
    public void exec() throws Exception {
        QueryCloudProResult result = HttpRequest.syncPost(App.getTP5URL() + ApiClient.QUERY_CLOUD_PRODUCT_TP5,
                map("bar_code", mBarcode).add("appid", "YOUR_APP_ID"), QueryCloudProResult.class, "YOUR_APP_SECRET");
        if (result == null || !result.isSucceed()) {
            error(result);
        }
        // A successful reply that carries no product is a separate not-found case with its own
        // message.
        if (result.result == null) {
            error("云端商品库未找到该条码");
        }
        QuickCreateProduct product = result.result;
        runOnMainThread(() -> ok(product));
    }

    public abstract void ok(QuickCreateProduct product);
}
