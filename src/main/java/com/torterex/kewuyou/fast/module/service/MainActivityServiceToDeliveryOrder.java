/*
 * Runs as a scheduled job that keeps two repeating timers going until the job is stopped. The
 * slower timer runs only when either order-taking switch in the preferences is on. On each tick it
 * fetches the delivery order list from the server, confirms each order number not yet in the local
 * delivery table, and stores every order returned by the confirmation with state 0. The faster
 * timer loads the rows with state 0 from that table, rebuilds each order from its stored JSON and
 * sends it to three print calls. The local table is the only link between the two timers: polling
 * writes rows and printing reads them.
 */
package com.torterex.kewuyou.fast.module.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.RxTimerUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.bean.OrderDeliveryList;
import com.torterex.kewuyou.fast.model.bean.OrderDeliverySync;
import com.torterex.kewuyou.fast.model.bean.SuspenseOrderDetail;
import com.torterex.kewuyou.fast.model.bean.resultmodel.AllConfirmResult;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.dialog.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;
import okhttp3.Call;

/**
 * 定时拉取外送订单，接单后存库，并打印库中待打印的订单
 */
public class MainActivityServiceToDeliveryOrder extends JobService {

    public static final String TAG = MainActivityServiceToDeliveryOrder.class.getName();

    /**
     * These are the handles of the two timers started in onStartJob; onStopJob disposes both
     * without a null check, so onStartJob must have run first.
     */
    private Disposable mPollTimer;
    private Disposable mPrintTimer;

    /**
     * Starts two repeating timers: one polls and confirms delivery orders, one prints stored
     * orders. onStopJob cancels both.
     */
    @Override
    public boolean onStartJob(JobParameters params) {

        // 240000 ms is four minutes between polls. The preference check runs inside each tick, so
        // turning both switches off stops the requests while the timer keeps running.
        mPollTimer = RxTimerUtil.interval(240000, number -> {
            if (SPUtils.getBool("CF_ORDER_OUTSIDE")
                || SPUtils.getBool("CF_ORDER_INSIDE")) {
            Log.i(TAG, "5min -->>>  run check   is print" );
            HashMap<String, String> map = new HashMap<>();
            // The saved "tel" preference is sent with every poll, falling back to "-1" when none
            // is stored.
            map.put("tel", (String) SPUtils.get("tel", "-1"));
            map.put("app", "fast");
            HttpRequest.post(App.getWWJURL() + "/orderDeliveryList", map, new CallbackPro<OrderDeliveryList>(OrderDeliveryList.class) {
                @Override
                public void success(OrderDeliveryList bean) {
                    // Only an errcode of "0" with a non-null list leads to any work; any other
                    // reply leaves the tick without effect.
                    if (bean.errcode.equals("0")) {
                        if (bean.list != null) {
                            for (OrderDeliveryList.List list : bean.list) {
                                String no = list.no;
                                // This lookup keeps an order from being confirmed and stored
                                // twice: only numbers with no row in the local table reach the
                                // confirm call.
                                OrderDeliverySync query = DaoManager.get().getOrderDeliverySyncDao().queryByOrderNo(list.no);
                                if (query == null) {
                                    HashMap<String, String> mapParams = new HashMap<>();
                                    mapParams.put("no", no);
                                    mapParams.put("op", "confirm");
                                    // One confirm request is sent per new order. A successful
                                    // reply carries the full order details in third_detail, and
                                    // every entry there is stored.
                                    HttpRequest.post(App.getWWJURL() + "/orderDeliveryOp", mapParams, new CallbackPro<AllConfirmResult>(AllConfirmResult.class) {
                                        @Override
                                        public void success(AllConfirmResult result) {
                                            if (result.isSucceed()) {
                                                for (SuspenseOrderDetail.Order order : result.third_detail) {
                                                    Log.i("有在插入数据库", "run: ");
                                                    // Each confirmed order becomes a row holding its
                                                    // number, the whole order serialized to JSON, state
                                                    // 0 (the state the print timer looks for) and the
                                                    // local time as yyyy-MM-dd HH:mm:ss.
                                                    OrderDeliverySync od = new OrderDeliverySync();
                                                    od.setNo(order.no);
                                                    od.setThird_detail(JsonUtil.toJson(order));
                                                    od.setState(0);
                                                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                                                    od.setCreate_time(df.format(new Date()));
                                                    DaoManager.get().getOrderDeliverySyncDao().add(od);
                                                    try {
                                                        // Pauses 400 ms after each insert, so a reply with
                                                        // three orders holds this callback for about 1.2
                                                        // seconds.
                                                        Thread.sleep(400);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } else {
                                                MyToast.toast(result.getErrmsg());
                                            }
                                        }

                                        @Override
                                        public void failure(ErrorType type, int code) {
                                            super.failure(type, code);
                                            Logger.get().commit("外送订单接单失败", type, code);
                                            LoadingDialog.dismissDialog();
                                        }

                                        @Override
                                        public void formatError(String json, Call call) {
                                            super.formatError(json, call);
                                            Logger.get().commit("外送订单接单解析失败", json);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            });
       }
        });

        // 6000 ms is six seconds between print passes. Unlike the poll timer, this one does not
        // check the preference switches.
        mPrintTimer = RxTimerUtil.interval(6000, number -> {
            Log.i(TAG, "5s -->>>  run  check ticket is print" );
            //打印
            List<OrderDeliverySync> list = DaoManager.get().getOrderDeliverySyncDao().queryAllState(0);
            if (list != null) {
                for (OrderDeliverySync os : list) {
                    // third_detail holds the JSON written by the poll timer, so it is read back as
                    // the same order type.
                    SuspenseOrderDetail.Order order = JsonUtil.fromJson(os.getThird_detail(), SuspenseOrderDetail.Order.class);
                    // Each order goes through three print calls in turn: its prepared print_data,
                    // the order ticket, then a label. The job service itself is passed as the
                    // context.
                    PrintManager.getInstance().printCustomData(this, order.print_data, order.no, true, false, true, false);
                    PrintManager.getInstance().printSuspenseOrder(this, order, true, false, false, true, true);
                    PrintManager.getInstance().printLabel(this, order, false);
                }
            }
        });
        // Returning true tells the system the job is still working after this method returns,
        // which the timers running on their own need.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        mPollTimer.dispose();
        mPrintTimer.dispose();
        // Returning true asks the system to reschedule the job when it is stopped, so that the
        // timers start again once it runs again.
        return true;
    }
}
