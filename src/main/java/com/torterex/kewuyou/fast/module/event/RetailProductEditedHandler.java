/*
 * Keeps the local retail product pool and the promotions in step with the server after push
 * notices. A promotion-plan or product-edit notice triggers a deferred version query. If the
 * product version has changed, only the changed products are fetched and swapped into
 * ProPoolRetail; the new version is then committed and saved, and a refresh event is posted. If
 * the promotion version has changed, a promotion refresh runs, and that version is committed only
 * when the refresh succeeds.
 */
package com.torterex.kewuyou.fast.module.event;

import android.text.TextUtils;
import android.util.Log;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shifang.recognition.util.GsonUtils;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Global;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.ProPoolRetail;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryProlistVerResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.promotion.PromotionManager;
import com.torterex.kewuyou.fast.module.task.Act;
import com.torterex.kewuyou.fast.module.task.FetchRetailDiffProTask;
import com.torterex.kewuyou.fast.module.task.RefreshPromotionTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;

import java.util.List;

/**
 * Enum with a single constant, so INSTANCE is the one shared handler.
 */
public enum RetailProductEditedHandler {
    INSTANCE;
    private String nLastProVerId;
    private long mLastRefreshTime;
    private boolean mIsDelaying;

    /**
     * Logs each notice as JSON, then dispatches on its type. getType() must not be null because
     * equals is called on it, and types other than those in the branches here do nothing.
     */
    public void onEventMainThread(NotifyEvent event) {
        Log.d("TAG_", GsonUtils.toJson(event));
        if (event.getType().equals(NotifyEvent.PUSH_TYPE_PRICE_ALTER)) {

        } else if (event.getType().equals(NotifyEvent.PUSH_TYPE_PROMOTION_PLAN)) {
            queryProAndPromotionVer(true);
        } else if (event.getType().equals(NotifyEvent.PUSH_TYPE_PRO_ALTER)) {
            queryProAndPromotionVer(true);
        }
    }

    /**
     * 查询商品版本号和促销计划版本号
     */
    public void queryProAndPromotionVer(boolean force) {
        // Offline mode skips the whole check, so no request is sent and the stored versions stay
        // as they are.
        if (Global.isOfflineMode) {
            return;
        }
        // The query is handed to TaskManager.delay with a delay argument of 1000 instead of
        // running at once.
        TaskManager.get().delay(new Runnable() {
            @Override
            public void run() {

                // Local versions are read inside the deferred task, so a version committed between
                // the call and the run is the one that gets sent.
                String cur_promotion_ver = ShopConfUtils.get().getPromotionVerId();
                String cur_temp_prolist_ver = ShopConfUtils.get().getTempProListVerId();
                ParamsMap map = new ParamsMap().add("pro_version_id", cur_temp_prolist_ver).add("promotion_version_id", cur_promotion_ver);

                HttpRequest.post(App.getWWJURL() + "/productUpdateVersion", map, new CallbackPro<QueryProlistVerResult>(QueryProlistVerResult.class) {
                    @Override
                    public void success(final QueryProlistVerResult result) {
                        if (result.isSucceed()) {
                            String latest_version_id = result.latest_version_id;
                            String new_promotion_ver_id = result.promotion_version_id;
                            String pro_update_time = result.pro_update_time;

                            // An empty server version, or one equal to the local temp version,
                            // counts as unchanged. For example, with local 12, a server value of
                            // 12 only logs, while 13 fetches the diff from 12 to 13.
                            if (TextUtils.isEmpty(latest_version_id) || cur_temp_prolist_ver.equals(latest_version_id)) {
                                Logger.Log("商品库版本未变化，本地版本号：%s，最新版本号：%s", cur_temp_prolist_ver, latest_version_id);
                            } else {
                                String localVersionId = cur_temp_prolist_ver;
                                // The version is committed and saved only inside this callback,
                                // after the diff products are in the pool. If the fetch never
                                // reports ok, the old version stays, and the next query asks for
                                // the same diff again.
                                loadDiffProList(localVersionId, latest_version_id, () -> {
                                    Logger.Log("商品库版本变化，本地版本号：%s，最新版本号：%s", localVersionId, latest_version_id);
                                    PromotionManager.get().commitVersionId(latest_version_id, "");
                                    SPUtils.put("SP_PRO_LIST_VER_ID", latest_version_id);
                                    SPUtils.put("SP_PRO_LIST_UPDATE_TIME", pro_update_time);
                                });
                            }

                            Logger.Log("促销活动版本变化，本地版本号：%s，最新版本号：%s", cur_promotion_ver, new_promotion_ver_id);
                            // The promotion version is checked on its own, whatever the product
                            // result was.
                            if (!cur_promotion_ver.equals(new_promotion_ver_id)) {
                                TaskManager.get().addTask(new RefreshPromotionTask() {
                                    @Override
                                    public void onComplete(boolean success, String msg) {
                                        if (success) {
                                            // Commits the promotion version only when the refresh
                                            // task reports success, so a failed refresh is retried
                                            // on the next query that finds a different version.
                                            PromotionManager.get().commitVersionId("", new_promotion_ver_id);
                                        }
                                    }
                                });

                            }
                        }
                    }

                    @Override
                    public void failure(ErrorType errorType, int errorCode) {

                    }
                });
            }
        }, 1000);
    }

    /**
     * 拉取增更后的商品列表，更新本地缓存
     *
     */
    private void loadDiffProList(String localVersionId, String latestVersionId, Act action) {
        // The task receives the local and latest versions; its ok callback receives the changed
        // product list.
        TaskManager.get().addTask(new FetchRetailDiffProTask(localVersionId, latestVersionId) {
            @Override
            public void ok(List<Product> list) {
                // The pool updates, the commit action and the event post all run on the main
                // thread in this order. Listeners of RetailProductNeedRefreshEvent therefore see
                // the replaced products and the committed version.
                runOnMainThread(() -> {
                    Logger.Log("增量更新商品，条数：%s", list.size());
                    // Each changed product replaces its entry in the shared pool through
                    // replacePro.
                    for (Product diffProduct : list) {
                        ProPoolRetail.get().replacePro(diffProduct);
                    }
                    // action may be null, in which case only the pool update and the event post
                    // happen.
                    if (action != null) {
                        action.invoke();
                    }
                    LiveEventBus.get("RetailProductNeedRefreshEvent").post(new RetailProductNeedRefreshEvent(list));
                });
            }
        });
    }


}
