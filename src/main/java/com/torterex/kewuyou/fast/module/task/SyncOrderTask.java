/*
 * Uploads a list of locally saved orders to the server one at a time, in list order. exec calls
 * syncOrder for each order and stops early once canceled is set. Each order that uploads
 * successfully is announced on the DMPSyncOrder event, deleted from OfflineOrderDao, and the pay
 * records of the orders it contains are marked as synced with the current time. After each order,
 * onProgressUpdate gets the number handled so far. At the end, onCompleted gets the success and
 * failure counts. Both callbacks go through runOnMainThread, and subclasses supply them.
 */
package com.torterex.kewuyou.fast.module.task;

import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.OfflineOrder;
import com.torterex.kewuyou.fast.model.bean.SyncOrderModel;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderPayResult;
import com.torterex.kewuyou.fast.model.db.dao.OfflineOrderDao;
import com.torterex.kewuyou.fast.model.db.dao.OrderPaySyncDao;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.event.DMPOrderEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 逐条上传本地保存的订单（OfflineOrderDao）。上传成功的订单从本地删除，
 * 对应的 OrderPaySync 记为已同步。进度与结果在主线程回调。
 */
public abstract class SyncOrderTask extends Task {

    /**
     * Read by index during exec, so the list the caller passed should not change while the task
     * runs.
     */
    private final List<OfflineOrder> mList;

    /**
     * The raw List is treated as a list of OfflineOrder. An element of another type throws
     * ClassCastException when exec reaches it.
     */
    public SyncOrderTask(List list) {
        mList = list;
    }

    @Override
    public void exec() throws Exception {
        int ok = 0;
        int failed = 0;
        for (int i = 0; i < mList.size(); i++) {
            // Cancellation is checked only between orders, so an upload already sent still
            // finishes and is counted. Orders that are never reached count as neither ok nor
            // failed.
            if (canceled) {
                break;
            }
            if (syncOrder(mList.get(i))) {
                ok++;
            } else {
                failed++;
            }
            // A 1-based count of the orders handled so far: after the third order,
            // onProgressUpdate(3) is called. It is copied into a final local so the lambda can
            // capture it.
            final int index = i + 1;
            runOnMainThread(() -> onProgressUpdate(index));
        }
        // ok and failed change inside the loop, so they are copied into final locals before the
        // lambda captures them.
        final int okCount = ok;
        final int failedCount = failed;
        runOnMainThread(() -> onCompleted(okCount, failedCount));
    }

    private boolean syncOrder(OfflineOrder order) {
        String content = order.getContent();
        String url = ApiClient.SYNCHRO_ORDER;
        // Either flag switches the request to the offline sync path. The form field and the base
        // URL stay the same.
        if (AppUtil.isSXF() || App.isDirectSXF) {
            url = ApiClient.OFFLINE_SYNCHRO_ORDER;
        }
        // The stored content is sent unchanged as order_list. A null result and a result that did
        // not succeed both count as failure, and the order stays stored for a later run.
        OrderPayResult result = HttpRequest.syncPost(App.getWWJURL() + url, map("order_list", content), OrderPayResult.class);
        if (result == null || !result.isSucceed()) {
            return false;
        }
        LiveEventBus.get("DMPSyncOrder").post(new DMPOrderEvent(JsonUtil.toJson(order)));
        // The order is deleted only after the server accepted it, so failed orders remain for
        // SyncOrderTimerTask to retry.
        OfflineOrderDao.getInstance().deleteById(order.getId());

        // The content is read as a JSON array of SyncOrderModel. Each element with order info has
        // its pay sync record, keyed by order number, set to state 1. If the content does not
        // parse, this step is skipped but the order still counts as uploaded.
        List<SyncOrderModel> models = JsonUtil.fromJson(content, new TypeToken<ArrayList<SyncOrderModel>>() {
        }.getType());
        if (models != null) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            for (SyncOrderModel model : models) {
                if (model != null && model.getOrderInfo() != null) {
                    OrderPaySyncDao.getInstance().updateState(model.getOrderInfo().no, 1, time);
                }
            }
        }
        return true;
    }

    /**
     * @param index 已处理的笔数
     */
    public abstract void onProgressUpdate(int index);

    /**
     * Runs once after the loop, also after cancellation. ok plus failed is the number of orders
     * actually attempted.
     */
    public abstract void onCompleted(int ok, int failed);
}
