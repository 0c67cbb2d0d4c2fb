/*
 * Runs a refund of one order payment through the SXF payment gateway and records the outcome in
 * the local OrderPaySync store. The constructor picks the payment entry to refund. refund() builds
 * the request from that entry and this shop's terminal credentials, then queues an
 * SXFRefundRequestTask on TaskManager. Each task reports through three callbacks.
 * handleQueryResult starts a query loop (handleQueryRefund, then handleQueryOrder, then a timer
 * that calls handleQueryRefund again). Success goes to handleSuccess, which rewrites the stored
 * order as a return order and queues a full or partial sync task whose result is written back as
 * state 1 or -1. refund() must run before any query, because it sets the credentials and startTime
 * that the later steps reuse.
 */
package com.torterex.kewuyou.fast.model.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.RxTimerUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.bean.IndentPro;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.OrderPaySync;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.SyncOrderModel;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFReqRefundParams;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFReqRefundQueryParams;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFRespRefundResult;
import com.torterex.kewuyou.fast.model.db.dao.OrderPaySyncDao;
import com.torterex.kewuyou.fast.model.interfaces.ISXFRefundListener;
import com.torterex.kewuyou.fast.module.task.PrintRefundOrderOfflineTask;
import com.torterex.kewuyou.fast.module.task.SXFOrderRefundSyncAllTask;
import com.torterex.kewuyou.fast.module.task.SXFOrderRefundSyncPartTask;
import com.torterex.kewuyou.fast.module.task.SXFRefundQueryTask;
import com.torterex.kewuyou.fast.module.task.SXFRefundRequestTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * The gateway task callbacks come back into this class, and the public handlers at the end of the
 * file are the points a caller can react to.
 */
public class SXFRefundImpl implements ISXFRefundListener {


    private static final String TAG = SXFRefundImpl.class.getName();

    /**
     * This flag is handed to the request task. The flag that the task hands back to handleSuccess
     * decides how the refund is recorded: true as a full refund, false as a partial one.
     */
    private Boolean isRefund;

    /**
     * mno, secretKey and terminalNo are filled in by refund() from SPUtils and reused by every
     * later query task. orderNo is the original order's number.
     */
    String mno;
    String orderNo;
    String secretKey;
    String terminalNo;
    private Context context;
    /**
     * This is the payment entry being refunded, chosen by setCurrPaymethod. It stays null when no
     * entry matches, and refund() and both record builders read it without a check.
     */
    private PayMethod paymethodCurr;
    private ArrayList<PayMethod> paymethodList;
    /**
     * The three-argument constructor leaves this null. Only the partial-refund path iterates it.
     */
    private ArrayList<IndentPro> proList;
    /**
     * Set when refund() starts. handleQueryOrder measures elapsed time from here to choose the
     * polling delay.
     */
    private long startTime;

    public SXFRefundImpl(Context context, ArrayList<PayMethod> paymethodList, ArrayList<IndentPro> proList, Boolean isRefund) {
        this.context = context;
        this.isRefund = isRefund;
        this.proList = proList;
        this.paymethodList = paymethodList;
        setCurrPaymethod(paymethodList);
    }

    /**
     * Scans the list in order and keeps the first entry whose name equals one of the two
     * wallet-name literals. Any later match is ignored. An empty list, or a list with no match,
     * leaves paymethodCurr unchanged.
     */
    private void setCurrPaymethod(ArrayList<PayMethod> paymethodList) {
        if (paymethodList.size() > 0) {
            for (int i = 0; i < paymethodList.size(); i++) {
                PayMethod paymethod = paymethodList.get(i);
                if ("微信支付".equals(paymethod.name) || "支付宝支付".equals(paymethod.name)) {
                    paymethodCurr = paymethod;
                    return;
                }
            }
        }
    }

    /**
     * This variant has no product list, so proList stays null.
     */
    public SXFRefundImpl(Context context, ArrayList<PayMethod> paymethodList, Boolean isRefund) {
        this.context = context;
        this.isRefund = isRefund;
        this.paymethodList = paymethodList;
        setCurrPaymethod(paymethodList);
    }


    @Override
    public void refund() {
        orderNo = paymethodCurr.order_no;
        String pay_no = paymethodCurr.pay_no;
        // The refund amount is the full price of the chosen payment entry, formatted by
        // DecimalUtil.trim2Str.
        String price = DecimalUtil.trim2Str(paymethodCurr.price);
        String ip_address = App.getIpAddress(context);
        String shopId = SPUtils.getString("my_shop_id");
        // Credentials are stored per shop. For shop id 12, the merchant number is read from the
        // key sp_sxf_terminal_mno_12, and the secret and terminal number follow the same pattern.
        mno = SPUtils.getString("sp_sxf_terminal_mno_" + shopId);
        secretKey = SPUtils.getString("sp_sxf_terminal_key_" + shopId);
        terminalNo = SPUtils.getString("sp_sxf_terminal_no_" + shopId);

        startTime = System.currentTimeMillis();
        //申请退款
        SXFReqRefundParams params = new SXFReqRefundParams(
                mno,    //商户号
                orderNo,//订单号(商户生成)
                pay_no,
                "",
                price,//退款金额
                "000000",
                ip_address,
                ""
        );
        // An anonymous subclass binds the request task's three outcomes back to this instance, so
        // state set in refund() is still available when the results arrive.
        SXFRefundRequestTask mPosRequestTask = new SXFRefundRequestTask(params, secretKey, terminalNo, isRefund) {
            @Override
            public void handleQueryResult(SXFRespRefundResult refundResult, String orderNo, Boolean isWeixinPay) {
                SXFRefundImpl.this.handleQueryRefund(refundResult, orderNo, isWeixinPay);
            }

            @Override
            public void handleSuccessResult(SXFRespRefundResult refundResult, Boolean isRefund) {
                SXFRefundImpl.this.handleSuccess(refundResult, isRefund);
            }

            @Override
            public void handleFailResult(SXFRespRefundResult refundResult) {
                SXFRefundImpl.this.handleFail(refundResult);

            }
        };
        TaskManager.get().addTask(mPosRequestTask);
    }

    /**
     * Builds a status query from the gateway's merchant number and order number plus the orderNo
     * argument, which shadows the field. It then queues a query task whose handleQueryResult goes
     * to handleQueryOrder, so each answer of that kind schedules another query.
     */
    private void handleQueryRefund(SXFRespRefundResult refundResult, String orderNo, Boolean isWeixinPay) {
        SXFReqRefundQueryParams params = new SXFReqRefundQueryParams(
                refundResult.getMno(), //商户号
                refundResult.getOrderNo(), //订单号(商户生成)
                orderNo
        );
        SXFRefundQueryTask mPosQueryTask = new SXFRefundQueryTask(params, secretKey, terminalNo, isWeixinPay) {
            @Override
            public void handleQueryResult(SXFRespRefundResult refundResult, String orderNo, Boolean isWeixinPay) {
                SXFRefundImpl.this.handleQueryOrder(refundResult, orderNo, isWeixinPay);
            }

            @Override
            public void handleSuccessResult(SXFRespRefundResult refundResult, Boolean isRefund) {
                SXFRefundImpl.this.handleSuccess(refundResult, isRefund);
            }

            @Override
            public void handleFailResult(SXFRespRefundResult refundResult) {
                SXFRefundImpl.this.handleFail(refundResult);
            }
        };
        TaskManager.get().addTask(mPosQueryTask);
    }

    /**
     * Waits, then queries again, with a delay chosen by how long ago refund() started. Under 2 s
     * the delay is 1000 ms, under 4 s it is 300 ms, under 10 s it is 2000 ms, and after that it is
     * 3000 ms. For example, 3500 ms elapsed gives a 300 ms wait. No repeat limit is set here.
     */
    private void handleQueryOrder(SXFRespRefundResult refundResult, String orderNo, Boolean isWeixinPay) {
        long timeDiff = System.currentTimeMillis() - startTime;
        int timeInterval = 1000;
        if (timeDiff < 2000) {
            timeInterval = 1000;
        } else if (timeDiff < 4000) {
            timeInterval = 300;
        } else if (timeDiff < 10000) {
            timeInterval = 2000;
        } else {
            timeInterval = 3000;
        }
        RxTimerUtil.timer(timeInterval, aLong -> handleQueryRefund(refundResult, orderNo, isWeixinPay));
    }

    /**
     * The isRefund argument is the value reported by the task, not the field. It first writes the
     * local return-order record, then queues the matching sync task, whose success or failure
     * marks that record's state.
     */
    public void handleSuccess(SXFRespRefundResult refundResult, Boolean isRefund) {
        if (isRefund) {

            //全部退款
            createRefundData(refundResult, paymethodList, proList);

            SXFOrderRefundSyncAllTask sxfOrderRefundTask = new SXFOrderRefundSyncAllTask(refundResult.getOrderNo(), paymethodList, proList) {
                @Override
                public void onRefundFail(String orderNo) {
                    SXFRefundImpl.this.handleSyncFail(orderNo);
                }

                @Override
                public void onRefundSucceed(String orderNo) {
                    SXFRefundImpl.this.handleSyncSuccess(orderNo);
                }
            };
            TaskManager.get().addTask(sxfOrderRefundTask);
        } else {
            //部分退款
            for (int i = 0; i < paymethodList.size(); i++) {
                Log.i(TAG, "i = " + i + "  paymethod " + JsonUtil.toJson(paymethodList.get(i)));
            }
            for (int i = 0; i < proList.size(); i++) {
                Log.i(TAG, "i = " + i + "  pro " + JsonUtil.toJson(proList.get(i)));
            }

            createRefundPartData(refundResult, paymethodList, proList);

            SXFOrderRefundSyncPartTask sxfOrderRefundTask = new SXFOrderRefundSyncPartTask(refundResult.getOrderNo(), paymethodList, proList) {
                @Override
                public void onRefundFail(String orderNo) {
                    SXFRefundImpl.this.handleSyncFail(orderNo);
                }

                @Override
                public void onRefundSucceed(String orderNo) {
                    SXFRefundImpl.this.handleSyncSuccess(orderNo);
                }
            };
            TaskManager.get().addTask(sxfOrderRefundTask);

        }
    }

    /**
     * Reuses the stored record of the original order as the return-order record. It first flags
     * the original as refunded and saves that flag, then changes the order number, times, type and
     * lists on the same object and adds it as a new entry. A missing stored record skips all local
     * writes.
     */
    private void createRefundData(SXFRespRefundResult refundResult, ArrayList<PayMethod> paymethodList, ArrayList<IndentPro> proList) {
        OrderPaySync orderPaySync = OrderPaySyncDao.getInstance().queryByOrderNo(paymethodCurr.order_no);
        if (orderPaySync != null) {
            orderPaySync.setIsRefund(1);

            // Must run before setOrder_no below. After that call the object carries the refund's
            // order number and no longer matches the original row.
            OrderPaySyncDao.getInstance().updateOrderRefund(orderPaySync);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String create_time;
            // The gateway's time string is used when present, otherwise the current local time.
            // Either form must match yyyy-MM-dd HH:mm:ss for the parsing and substring below.
            if (!TextUtils.isEmpty(refundResult.getPayTimeStr())) {
                create_time = refundResult.getPayTimeStr();
            } else {
                create_time = formatter.format(new Date());
            }
            orderPaySync.setOrder_no(refundResult.getOrderNo());
            orderPaySync.setCreate_time(create_time);
            orderPaySync.setSync_time("");


            // Keeps the first ten characters, the yyyy-MM-dd part. A string shorter than ten
            // characters would throw here.
            orderPaySync.setDate(create_time.substring(0, 10));
            orderPaySync.setOrder_type("退货单");
            // State 0 marks the record as not yet synced. handleSyncSuccess and handleSyncFail
            // later set it to 1 or -1. isRefundAll 1 marks a full refund, and the partial path
            // uses 2.
            orderPaySync.setState(0);
            orderPaySync.setIsRefundAll(1);
            orderPaySync.setPaymethodList(JsonUtil.toJson(paymethodList));
            orderPaySync.setProList(JsonUtil.toJson(proList));

            long dateTimeLong = 0;
            try {
                // A time string in another format makes parse throw, and the exception is rethrown
                // unchecked.
                dateTimeLong = Objects.requireNonNull(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(create_time)).getTime();
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            // Stored in seconds. For example, 1234567890123 ms becomes 1234567890.
            orderPaySync.setDateTimeLong(dateTimeLong / 1000);

            String contentStr = orderPaySync.getContent();
            if (!TextUtils.isEmpty(contentStr)) {
                List<SyncOrderModel> syncOrderModels = JsonUtil.fromJson(contentStr, new TypeToken<List<SyncOrderModel>>() {
                }.getType());
                // Only the first synced model gets the return type and new time. An empty list is
                // written back as it was.
                if (syncOrderModels.size() > 0) {
                    SyncOrderModel model = syncOrderModels.get(0);
                    SyncOrderModel.OrderInfo orderInfo = model.getOrderInfo();
                    orderInfo.order_type = "退货单";
                    try {
                        dateTimeLong = Objects.requireNonNull(formatter.parse(create_time)).getTime();
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }

                    orderInfo.create_time = dateTimeLong / 1000 + "";
                }
                orderPaySync.setContent(JsonUtil.toJson(syncOrderModels));
            }


            String orderDetailStr = orderPaySync.getOrder_detail();
            if (!TextUtils.isEmpty(orderDetailStr)) {
                Log.i(TAG, "handleSuccess 002 orderDetailStr = " + orderDetailStr);
                OrderDetail orderDetail = JsonUtil.fromJson(orderDetailStr, OrderDetail.class);

                // relation_no links the return back to the original order, and the number becomes
                // the refund's order number.
                orderDetail.relation_no = paymethodCurr.order_no;
                orderDetail.setNo(refundResult.getOrderNo());
                if (orderDetail.paymethod_list != null) {
                    for (int j = 0; j < orderDetail.paymethod_list.size(); j++) {
                        OrderDetail.PayMethod payMethodModel = orderDetail.paymethod_list.get(j);
                        String priceStr = payMethodModel.price;
                        // Each payment price is negated by prefixing a minus sign, so "30.00"
                        // becomes "-30.00".
                        payMethodModel.price = "-" + priceStr;
                    }
                }
                orderDetail.setPrice("-" + refundResult.getAmt());

                // When there is order detail, the record is stored only in the print task's update
                // callback. handleUpdateDetailDb is then posted to the main thread with the
                // refund's order number.
                PrintRefundOrderOfflineTask printRefundOrderTask = new PrintRefundOrderOfflineTask(orderPaySync, orderDetail) {
                    @Override
                    public void update(OrderPaySync orderPaySync, OrderDetail orderDetail) {
                        orderPaySync.setOrder_detail(JsonUtil.toJson(orderDetail));
                        OrderPaySyncDao.getInstance().add(orderPaySync);
                        runOnMainThread(() -> {
                            SXFRefundImpl.this.handleUpdateDetailDb(orderDetail.getNo());
                        });
                    }
                };
                TaskManager.get().addTask(printRefundOrderTask);
            } else {
                Log.i(TAG, "handleSuccess 002 orderPaySync = " + JsonUtil.toJson(orderPaySync));
                // Without order detail, the record is added at once and the hook is called on the
                // current thread.
                OrderPaySyncDao.getInstance().add(orderPaySync);
                handleUpdateDetailDb(refundResult.getOrderNo());
            }
        } else {
            Log.i(TAG, "handleSuccess orderPaySync == null");
        }
    }

    /**
     * Follows createRefundData step by step with three differences. isRefundAll is set to 2. The
     * detail's product list is rebuilt from proList. Every payment entry gets the refund amount
     * instead of its own price.
     */
    private void createRefundPartData(SXFRespRefundResult refundResult, ArrayList<PayMethod> paymethodList, ArrayList<IndentPro> proList) {
        OrderPaySync orderPaySync = OrderPaySyncDao.getInstance().queryByOrderNo(paymethodCurr.order_no);
        if (orderPaySync != null) {
            orderPaySync.setIsRefund(1);
            OrderPaySyncDao.getInstance().updateOrderRefund(orderPaySync);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String create_time;
            if (!TextUtils.isEmpty(refundResult.getPayTimeStr())) {
                create_time = refundResult.getPayTimeStr();
            } else {
                create_time = formatter.format(new Date());
            }
            orderPaySync.setOrder_no(refundResult.getOrderNo());
            orderPaySync.setCreate_time(create_time);
            orderPaySync.setSync_time("");


            orderPaySync.setDate(create_time.substring(0, 10));
            orderPaySync.setOrder_type("退货单");
            orderPaySync.setState(0);
            orderPaySync.setIsRefundAll(2);
            orderPaySync.setPaymethodList(JsonUtil.toJson(paymethodList));
            orderPaySync.setProList(JsonUtil.toJson(proList));
            long dateTimeLong = 0;
            try {
                dateTimeLong = Objects.requireNonNull(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(create_time)).getTime();
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            orderPaySync.setDateTimeLong(dateTimeLong / 1000);

            String contentStr = orderPaySync.getContent();
            if (!TextUtils.isEmpty(contentStr)) {
                List<SyncOrderModel> syncOrderModels = JsonUtil.fromJson(contentStr, new TypeToken<List<SyncOrderModel>>() {
                }.getType());
                if (syncOrderModels.size() > 0) {
                    SyncOrderModel model = syncOrderModels.get(0);
                    SyncOrderModel.OrderInfo orderInfo = model.getOrderInfo();
                    orderInfo.order_type = "退货单";
                    try {
                        dateTimeLong = Objects.requireNonNull(formatter.parse(create_time)).getTime();
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                    orderInfo.create_time = dateTimeLong / 1000 + "";
                }
                orderPaySync.setContent(JsonUtil.toJson(syncOrderModels));
            }


            String orderDetailStr = orderPaySync.getOrder_detail();
            if (!TextUtils.isEmpty(orderDetailStr)) {
                Log.i(TAG, "handleSuccess 002 orderDetailStr = " + orderDetailStr);
                OrderDetail orderDetail = JsonUtil.fromJson(orderDetailStr, OrderDetail.class);

                // Converts each returned IndentPro into a Product. Both returnNum and num take its
                // amount, so the printed detail lists only the returned goods.
                ArrayList<Product> prolist = new ArrayList<Product>();
                for (int j = 0; j < proList.size(); j++) {
                    IndentPro indentPro = proList.get(j);
                    Product pro = new Product();

                    pro.returnNum = indentPro.amount;
                    pro.setNum(indentPro.amount + "");
                    pro.setStyle_id(indentPro.style_id);
                    pro.setPrice(indentPro.getPrice() + "");
                    pro.setOriginal_price(indentPro.original_price);
                    pro.setDiscount(indentPro.discount);
                    pro.setName(indentPro.name);
                    pro.setId(indentPro.id);

                    prolist.add(pro);
                }

                orderDetail.setProlist(prolist);

                orderDetail.relation_no = paymethodCurr.order_no;
                orderDetail.setNo(refundResult.getOrderNo());
                if (orderDetail.paymethod_list != null) {
                    for (int j = 0; j < orderDetail.paymethod_list.size(); j++) {
                        OrderDetail.PayMethod payMethodModel = orderDetail.paymethod_list.get(j);
                        // Every payment entry receives the whole refund amount. With an amount of
                        // "15.00" and two entries, both become "-15.00".
                        String priceStr = refundResult.getAmt();
                        payMethodModel.price = "-" + priceStr;
                    }
                }
                orderDetail.setPrice("-" + refundResult.getAmt());


                PrintRefundOrderOfflineTask printRefundOrderTask = new PrintRefundOrderOfflineTask(orderPaySync, orderDetail) {
                    @Override
                    public void update(OrderPaySync orderPaySync, OrderDetail orderDetail) {
                        orderPaySync.setOrder_detail(JsonUtil.toJson(orderDetail));
                        OrderPaySyncDao.getInstance().add(orderPaySync);
                        runOnMainThread(() -> {
                            SXFRefundImpl.this.handleUpdateDetailDb(orderDetail.getNo());
                        });
                    }
                };
                TaskManager.get().addTask(printRefundOrderTask);
            } else {
                Log.i(TAG, "handleSuccess 002 orderPaySync = " + JsonUtil.toJson(orderPaySync));
                OrderPaySyncDao.getInstance().add(orderPaySync);
                handleUpdateDetailDb(refundResult.getOrderNo());
            }
        } else {
            Log.i(TAG, "handleSuccess orderPaySync == null");
        }
    }

    /**
     * Marks the return record as synced (state 1) and stamps the current time.
     */
    public void handleSyncSuccess(String orderNo) {
        String created_at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        OrderPaySyncDao.getInstance().updateState(orderNo, 1, created_at);
    }

    /**
     * Marks the return record as failed to sync (state -1) and stamps the current time.
     */
    public void handleSyncFail(String orderNo) {
        String created_at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        OrderPaySyncDao.getInstance().updateState(orderNo, -1, created_at);
    }

    /**
     * Does nothing here, so a gateway failure leaves no local record. A subclass can override this
     * to react.
     */
    public void handleFail(SXFRespRefundResult refundResult) {
    }

    /**
     * Does nothing here. It is called with the refund's order number once the return record is
     * stored, and a subclass can override it.
     */
    public void handleUpdateDetailDb(String orderNo) {
    }

}
