/*
 * Fetches the active promotions from the backend and, on success, stores the whole result in the
 * PromotionManager singleton before reporting. onComplete is called directly from exec rather than
 * through runOnMainThread, so it runs on the same thread as exec.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.resultmodel.PromotionListResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.promotion.PromotionManager;

/**
 * 刷新促销活动：拉取当前有效活动交给 PromotionManager，结果在工作线程回调 onComplete。
 */
public abstract class RefreshPromotionTask extends Task {

    @Override
    public void exec() throws Exception {
        PromotionListResult result = HttpRequest.syncPost(App.getTP5URL() + ApiClient.GET_ACTIVITY_LIST,
                map("appid", "YOUR_APP_ID"), PromotionListResult.class, "YOUR_APP_SECRET");
        // A null result is reported as a network failure, separate from a server refusal.
        if (result == null) {
            onComplete(false, "获取促销活动失败，网络不给力");
            return;
        }
        if (!result.isSucceed() || result.result == null) {
            // getErrmsg may be null, and then only the fixed prefix is shown.
            onComplete(false, "获取促销活动失败" + (result.getErrmsg() == null ? "" : result.getErrmsg()));
            return;
        }
        // The store happens before onComplete(true), so the callback already sees the new
        // promotions.
        PromotionManager.get().set(result);
        onComplete(true, "");
    }

    public abstract void onComplete(boolean success, String msg) throws Exception;
}
