/*
 * Runs periodically to report new web orders and to upload records made while the device was
 * offline. Unless offline mode is on, it asks the server for new order counts when any web-order
 * switch is enabled and posts NotifyEvent and QueryNotify messages on LiveEventBus. After that it
 * always uploads stored payment records, plus full and partial refund records when the SXF path is
 * active. Every upload follows the same steps: read records by state 0 from OrderPaySyncDao, build
 * a JSON batch, post it, then in the callback set every sent number to 1 on success, or set only
 * the numbers in fail_nos to -1 when the server reports a failure.
 */
package com.torterex.kewuyou.fast.module.check;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Global;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.DateUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.ParamsMaker;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.Reporter;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.IndentPro;
import com.torterex.kewuyou.fast.model.bean.OrderPaySync;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.SyncOrderModel;
import com.torterex.kewuyou.fast.model.bean.resultmodel.MainNotifyResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderPayResult;
import com.torterex.kewuyou.fast.model.bean.sxf.RefundItem;
import com.torterex.kewuyou.fast.model.db.dao.OrderPaySyncDao;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.setting.AutoConfirmConfig;
import com.torterex.kewuyou.fast.module.event.NotifyEvent;
import com.torterex.kewuyou.fast.module.event.QueryNotify;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimerTask;

public class CheckOrderTask extends TimerTask {
    public static final String TAG = CheckOrderTask.class.getName();
    /**
     * Loaded once in the constructor; run never reloads it, so mall_print keeps the value it had
     * when the task was built.
     */
    AutoConfirmConfig mCfg = new AutoConfirmConfig();

    public CheckOrderTask() {
        mCfg = mCfg.load();
    }

    @Override
    public void run() {
        if (Global.isOfflineMode) {
            return;
        }
        // Polling is on if outside orders, inside orders or mall printing is enabled.
        boolean webOrderOn = SPUtils.getBool("CF_ORDER_OUTSIDE")
                || SPUtils.getBool("CF_ORDER_INSIDE")
                || mCfg.mall_print;
        if (webOrderOn) {
            // The post is asynchronous, so the offline sync below starts without waiting for this
            // response.
            HttpRequest.post(App.getWWJURL() + "/mailNotify",
                    null, new CallbackPro<MainNotifyResult>(MainNotifyResult.class) {
                        @Override
                        public void success(MainNotifyResult data) {
                            // Notifications go out only when the server succeeds and the trimmed
                            // count is above zero.
                            float order_num = DecimalUtil.trim(data.getOrder_num());
                            if (data.isSucceed() && order_num > 0) {
                                String order_delivery_nos = data.getOrder_delivery_nos();
                                String order_dinner_nos = data.getOrder_dinner_nos();
                                // One NotifyEvent is posted per order type whose number string is
                                // not empty; a response may produce zero, one or two of them.
                                if (!TextUtils.isEmpty(order_delivery_nos)) {
                                    NotifyEvent event = new NotifyEvent();
                                    event.active = true;
                                    event.setType("delivery");
                                    event.setNo(order_delivery_nos);
                                    LiveEventBus.get("NotifyEvent").post(event);
                                }
                                if (!TextUtils.isEmpty(order_dinner_nos)) {
                                    NotifyEvent event = new NotifyEvent();
                                    event.active = true;
                                    event.setType("dinner");
                                    event.setNo(order_dinner_nos);
                                    LiveEventBus.get("NotifyEvent").post(event);
                                }
                                // Posted on every successful response with a positive count, even
                                // when both number strings are empty.
                                QueryNotify queryNotify = new QueryNotify();
                                queryNotify.setType("query");
                                LiveEventBus.get("QueryNotify").post(queryNotify);
                            }
                        }
                    });
        }
        // Runs on every tick outside offline mode, whatever the web-order switches say.
        syncOfflineOrder();
        if (AppUtil.isSXF() || App.isDirectSXF) {
            syncOfflineRefundOrder();
            syncOfflineRefundPartOrder();
        }
    }

    /**
     * 同步脱机订单
     */
    private synchronized void syncOfflineOrder() {
        // The list of numbers is built alongside data, one entry per record that yields a model,
        // so the callback marks exactly the records that were sent. Only the first model of each
        // record's JSON array is sent. A record with empty content, or one that parses to null or
        // an empty list, is skipped and keeps its state. The lock covers only building and
        // posting; the state update happens later in the callback.
        List<OrderPaySync> list = OrderPaySyncDao.getInstance().queryOrderByState("支付单", 0);
        if (list != null && list.size() > 0) {
            List<SyncOrderModel> data = new ArrayList<>();
            List<String> orderNoList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                OrderPaySync rd = list.get(i);
                if (rd != null && !TextUtils.isEmpty(rd.getContent())) {
                    List<SyncOrderModel> lst = JsonUtil.fromJson(rd.getContent(),
                            new TypeToken<ArrayList<SyncOrderModel>>() {
                            }.getType());
                    if (lst != null && lst.size() != 0) {
                        data.add(lst.get(0));
                        orderNoList.add(rd.getOrder_no());
                    }
                }
            }
            if (data.size() == 0) {
                return;
            }
            // If every record was skipped, nothing is sent and no report is made.
            String req = JsonUtil.toJson(data);
            Reporter.get().startBatchSyncOrderFinishResponse(JsonUtil.toJson(orderNoList), req);
            Map<String, Object> params = new HashMap<>();
            params.put("order_list", req);
            String urlStr = "/synchroOrder";
            // The SXF path posts the same order_list to a separate endpoint.
            if (AppUtil.isSXF() || App.isDirectSXF) {
                urlStr = "/offlinePaySyncOrder";
            }
            HttpRequest.post(App.getWWJURL() + urlStr, params,
                    new CallbackPro<OrderPayResult>(OrderPayResult.class) {
                        @Override
                        public void success(OrderPayResult result) {
                            if (result.isSucceed()) {
                                // On success every number sent is set to state 1, stamped with the
                                // local time in yyyy-MM-dd HH:mm:ss form.
                                for (int j = 0; j < orderNoList.size(); j++) {
                                    OrderPaySyncDao.getInstance().updateState(
                                            orderNoList.get(j), 1,
                                            new SimpleDateFormat(
                                                    "yyyy-MM-dd HH:mm:ss").format(new Date()));
                                }
                            } else {
                                // On failure only the numbers the server lists in fail_nos are set
                                // to -1; the rest of the batch keeps its state.
                                if (result.fail_nos != null && result.fail_nos.size() > 0) {
                                    for (int j = 0; j < result.fail_nos.size(); j++) {
                                        OrderPaySyncDao.getInstance().updateState(
                                                result.fail_nos.get(j), -1,
                                                new SimpleDateFormat(
                                                        "yyyy-MM-dd HH:mm:ss").format(new Date()));
                                    }
                                }
                            }
                        }

                        // On a transport failure no state changes.
                        @Override
                        public void failure(ErrorType errorType, int errorCode) {
                        }
                    });
        }
    }

    /**
     * 同步脱机的退货单(全部)
     */
    private synchronized void syncOfflineRefundOrder() {
        // Fetches refund records with the same state argument 0 but a final argument of 1, where
        // the partial-refund pass uses 2. Each one becomes a RefundItem that carries only the
        // original order number and two new generated numbers.
        List<OrderPaySync> list = OrderPaySyncDao.getInstance().queryOrderRefundByState("退货单", 0, 1);
        if (list != null && list.size() > 0) {
            List<String> orderNoList = new ArrayList<>();
            List<RefundItem> reqRefundList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                OrderPaySync rd = list.get(i);
                if (rd != null && !TextUtils.isEmpty(rd.getContent())) {
                    RefundItem refundItem = new RefundItem();
                    String nowtime = DateUtil.date2String(new Date(), "yyyyMMddHHmmss");
                    // The refund number is the 14-digit timestamp with its first two digits
                    // dropped (12 digits), then the shop id, then a random value from 100 to 999,
                    // since nextInt(900) gives 0 to 899.
                    refundItem.setRefund_no(nowtime.substring(2) + ShopConfUtils.get().getShopId() +
                            (new Random().nextInt(900) + 100)); //TODO 生成一个退货单号
                    // The refund order number starts with the first two characters of the original
                    // order number, so that number must be at least two characters long. Then come
                    // the full 14-digit timestamp and a random value from 10000 to 99999.
                    refundItem.setRefund_order_no(rd.getOrder_no().substring(0, 2) + nowtime +
                            (new Random().nextInt(90000) + 10000)); //TODO 生成一个退款单号
                    refundItem.setNo(rd.getOrder_no()); //TODO 需要传入的退货原单号
                    reqRefundList.add(refundItem);
                    orderNoList.add(rd.getOrder_no());
                }
            }
            if (reqRefundList.size() == 0) {
                return;
            }
            String req = JsonUtil.toJson(reqRefundList);
            Log.i(TAG, "req = " + req);
            // Sent under the scrap_list key to the scrap endpoint, unlike the refund_list key used
            // for partial refunds.
            ParamsMap params = ParamsMaker.get().make("scrap_list", req);
            HttpRequest.post(App.getWWJURL() + "/offlinePaySyncScrap", params,
                    new CallbackPro<OrderPayResult>(OrderPayResult.class) {
                        @Override
                        public void success(OrderPayResult result) {
                            if (result.isSucceed()) {
                                Log.i(TAG, "result = " + result);
                                // Same state handling as the payment sync: all numbers go to 1 on
                                // success, and only those in fail_nos go to -1 on failure.
                                for (int j = 0; j < orderNoList.size(); j++) {
                                    OrderPaySyncDao.getInstance().updateState(
                                            orderNoList.get(j), 1,
                                            new SimpleDateFormat(
                                                    "yyyy-MM-dd HH:mm:ss").format(new Date()));
                                }
                            } else {
                                if (result.fail_nos != null && result.fail_nos.size() > 0) {
                                    for (int j = 0; j < result.fail_nos.size(); j++) {
                                        OrderPaySyncDao.getInstance().updateState(
                                                result.fail_nos.get(j), -1,
                                                new SimpleDateFormat(
                                                        "yyyy-MM-dd HH:mm:ss").format(new Date()));
                                    }
                                }
                            }
                        }

                        @Override
                        public void failure(ErrorType errorType, int errorCode) {
                            // Only logs; the records keep their state.
                            Log.i(TAG, "result error = " + errorType.name());
                        }
                    });
        }
    }

    /**
     * 同步脱机的退货单(部分)
     */
    private synchronized void syncOfflineRefundPartOrder() {
        // Like the full-refund pass, but each item also carries the refunded products and payment
        // methods, parsed from the record's own JSON fields.
        List<OrderPaySync> list = OrderPaySyncDao.getInstance().queryOrderRefundByState("退货单", 0, 2);
        if (list != null && list.size() > 0) {
            List<String> orderNoList = new ArrayList<>();
            List<RefundItem> reqRefundList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                OrderPaySync rd = list.get(i);
                if (rd != null && !TextUtils.isEmpty(rd.getContent())) {
                    ArrayList<PayMethod> payMethods = JsonUtil.fromJson(rd.getPaymethodList(),
                            new TypeToken<ArrayList<PayMethod>>() {
                            }.getType());
                    ArrayList<IndentPro> proList = JsonUtil.fromJson(rd.getProList(),
                            new TypeToken<ArrayList<IndentPro>>() {
                            }.getType());
                    // If either JSON field fails to parse to a list, the record is left out of the
                    // batch and out of orderNoList, so its state does not change.
                    if (payMethods == null || proList == null) continue;
                    RefundItem refundItem = new RefundItem();
                    String nowtime = DateUtil.date2String(new Date(), "yyyyMMddHHmmss");
                    refundItem.setRefund_no(nowtime.substring(2) + ShopConfUtils.get().getShopId() +
                            (new Random().nextInt(900) + 100)); //TODO 生成一个退货单号
                    refundItem.setRefund_order_no(rd.getOrder_no().substring(0, 2) + nowtime +
                            (new Random().nextInt(90000) + 10000)); //TODO 生成一个退款单号
                    refundItem.setNo(rd.getOrder_no()); //TODO 需要传入的退货原单号
                    refundItem.setProlist(proList); //TODO 退货菜品列表
                    refundItem.setPay(payMethods);
                    reqRefundList.add(refundItem);
                    orderNoList.add(rd.getOrder_no());
                }
            }
            if (reqRefundList.size() == 0) {
                return;
            }
            // Reached only when at least one record produced an item; otherwise the method has
            // already returned without a request.
            String req = JsonUtil.toJson(reqRefundList);
            Log.i(TAG, "req = " + req);
            ParamsMap params = ParamsMaker.get().make("refund_list", req);
            HttpRequest.post(App.getWWJURL() + "/offlinePaySyncRefund", params,
                    new CallbackPro<OrderPayResult>(OrderPayResult.class) {
                        @Override
                        public void success(OrderPayResult result) {
                            if (result.isSucceed()) {
                                Log.i(TAG, "result = " + result);
                                // On success every record in the batch is marked 1; on a failure
                                // response only the numbers in fail_nos are marked -1.
                                for (int j = 0; j < orderNoList.size(); j++) {
                                    OrderPaySyncDao.getInstance().updateState(
                                            orderNoList.get(j), 1,
                                            new SimpleDateFormat(
                                                    "yyyy-MM-dd HH:mm:ss").format(new Date()));
                                }
                            } else {
                                if (result.fail_nos != null && result.fail_nos.size() > 0) {
                                    for (int j = 0; j < result.fail_nos.size(); j++) {
                                        OrderPaySyncDao.getInstance().updateState(
                                                result.fail_nos.get(j), -1,
                                                new SimpleDateFormat(
                                                        "yyyy-MM-dd HH:mm:ss").format(new Date()));
                                    }
                                }
                            }
                        }

                        @Override
                        public void failure(ErrorType errorType, int errorCode) {
                            Log.i(TAG, "result error = " + errorType.name());
                        }
                    });
        }
    }
}
