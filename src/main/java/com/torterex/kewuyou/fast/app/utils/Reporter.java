/*
 * Records cashier operations as operation-log records and uploads them on a schedule. Each
 * reporting method builds an OpLogModel from an operation type label, the current staff from
 * ShopConfUtils and a detail text. Some of them print an audit ticket first. Each then hands the
 * record to put, which writes it to the OpLogDao on one background thread. A Timer, started when
 * the singleton is first created, wakes every two minutes, reads the records for App.op_date,
 * posts them as JSON and marks each one with a success or failure state.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.text.TextUtils;
import android.util.Log;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.bean.HangupOrder;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.model.bean.Staff;
import com.torterex.kewuyou.fast.model.bean.requestmodel.OpLogModel;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.db.dao.OpLogDao;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 交易相关上报
 */
public class Reporter {
    public static final String TAG = Reporter.class.getCanonicalName();
    /**
     * Upload period in milliseconds: 120 * 1000 = 120000, so two minutes between timer runs.
     */
    private static int sIntervalUpload = 120 * 1000;
    private static Reporter sInstance;

    private Timer mTimer;
    private int MAX_COMMIT_COUNT = 500;
    /**
     * One worker thread runs the queued DAO writes one at a time, in the order put was called.
     * Records are therefore stored in call order, and callers never block on the database.
     */
    private ExecutorService mSingleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Operation labels used as the type of each OpLogModel. The methods below pick one of these,
     * and every payment-flow event shares TYPE_PAY_PRO_ORDER.
     */
    public static final String TYPE_LOGIN = "登录成功";
    public static final String TYPE_LOGOUT = "非交班退出";
    public static final String TYPE_LOGOUT_HANDOVER = "交班退出";
    public static final String TYPE_CLEAR_ORDER = "整单清空";
    public static final String TYPE_PRO_MODIFY = "修改商品";
    public static final String TYPE_PRO_EDIT = "编辑商品信息";
    public static final String TYPE_PRO_DEL = "删除商品";
    public static final String TYPE_PRO_MODIFY_NUM = "修改商品数量";
    public static final String TYPE_ORDER_DISCOUNT = "整单打折";
    public static final String TYPE_OPEN_CASH_BOX_MANUAL = "非交易开钱箱";
    public static final String TYPE_OPEN_CASH_BOX_BY_BARCODE_LESS_PRO = "无码商品开钱箱";
    public static final String TYPE_DEL_HANGUP_ORDER = "删除挂单";
    public static final String TYPE_CLEAR_HANGUP_ORDER = "清空挂单";
    public static final String TYPE_CANCEL_PAY = "取消收款";
    public static final String TYPE_CASH_BALANCE = "备用金收支";
    public static final String TYPE_PAY_PRO_ORDER = "支付订单";
    public static final String TYPE_HANGUP_ORDER = "挂单";

    /**
     * Creates the instance on the first call. That call also builds the upload timer through the
     * constructor, so uploading starts only once something first asks for the Reporter.
     */
    public static Reporter get() {
        if (null == sInstance) {
            sInstance = new Reporter();
        }
        return sInstance;
    }


    private Reporter() {
        initTimer();
    }

    private void initTimer() {
        // Cancels any earlier timer, so at most one upload task from this instance stays scheduled
        // if this runs again.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                // Without shop config this run is skipped, and the timer tries again on its next
                // period.
                if (ShopConfUtils.get() == null) {
                    return;
                }
                Log.i(TAG, "initTimer reportOpLog = " + ShopConfUtils.get().reportOpLog() + " App.op_date = " + App.op_date);
                // Uploads only when the shop enables operation-log reporting and a business date
                // is set; that date selects which stored records are read.
                if (ShopConfUtils.get().reportOpLog() && !TextUtils.isEmpty(App.op_date)) {
                    Log.i(TAG, "initTimer 002 ");
                    List<OpLogModel> list = dao().queryByDate(App.op_date);
                    if (list != null && !list.isEmpty()) {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("appid", "YOUR_APP_ID");
                        String json = JsonUtil.toJson(list);
                        Log.i(TAG, "initTimer 003  data = " + json);
                        param.put("data", json);
                        // Blocking post on the timer's own thread. A slow request delays the next
                        // run instead of overlapping it, because a Timer runs its tasks on a
                        // single thread.
                        BaseResult result = HttpRequest.syncPost(App.getTP5URL() + "/shoppingCard/cashOperateLog",
                                param, BaseResult.class, "YOUR_APP_SECRET");

                        // Every record read in this run gets the same state, stamped with the
                        // current date: 1 when the result is non-null and succeeded, otherwise -1.
                        // For example, three records and a failed post lead to three updateState
                        // calls that set -1.
                        if (result != null && result.isSucceed()) {
                            String curDate = DateUtil.getCurSimpleDate();
                            for (int i = 0; i < list.size(); i++) {
                                dao().updateState(list.get(i).flag_id, 1, curDate);
                            }
                        } else {
                            String curDate = DateUtil.getCurSimpleDate();
                            for (int i = 0; i < list.size(); i++) {
                                dao().updateState(list.get(i).flag_id, -1, curDate);
                            }
                        }
                    }
                }
            }
        };

        // First run comes 10 seconds after creation, then every sIntervalUpload ms. Timer.schedule
        // uses fixed-delay timing, so each period counts from the previous actual start.
        mTimer.schedule(task, 10 * 1000, sIntervalUpload);
    }

    private OpLogDao dao() {
        return DaoManager.get().getOpLogDao();
    }

    /**
     * Read when a record is built, on the caller's thread. The record therefore names whoever is
     * logged in when the event happens, not when it is written.
     */
    private Staff staff() {
        return ShopConfUtils.get().getStaffInfo();
    }

    /**
     * Builds a record from a type and a detail text and queues it; the one-argument overload
     * passes an empty detail.
     */
    public void put(String type, String memo) {
        final OpLogModel model = new OpLogModel(type, staff());

        model.setDetail(memo);
        put(model);
    }

    /**
     * Returns at once, and the insert happens later on the executor thread. The write reads this
     * same model object, so callers must not change it after this call.
     */
    public void put(final OpLogModel model) {
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dao().add(model);
            }
        });
    }

    public void put(String type) {
        put(type, "");
    }

    /**
     * Prints the audit ticket before the record is queued. It uses a one-item list, passed through
     * the same printAUD overload that clearOrder uses.
     */
    public void delOrderPro(OrderPro item) {
        boolean printAuditTicket = ShopConfUtils.get().printAUDTicket();
        String orderProName = item.name;
        String orderProNum = item.unit_name;

        // %S upper-cases its argument, so a name "cola" with unit "btl" appears as COLA and BTL in
        // the detail. The quantity goes through format, not format3.
        String detail = String.format("删除购物车商品：%S，数量：%S%S。", orderProName, format(item.num), orderProNum);
        OpLogModel opLog = new OpLogModel(TYPE_PRO_DEL, staff());
        opLog.setDetail(detail);
        List<OrderPro> orderProList = new ArrayList<>();
        orderProList.add(item);

        if (printAuditTicket) {
            PrintManager.getInstance().printAUD(orderProList, opLog);
        }
        put(opLog);
    }

    public void editProduct(ProductItem product, String detail) {

        // Uses lower-case %s, so the name, the barcode and the caller's change text keep their
        // case.
        String opDetail = String.format("编辑商品信息【%s-%s】： %s。", product.getName(), product.getBarcode(), detail);
        OpLogModel opLog = new OpLogModel(TYPE_PRO_EDIT, staff());
        opLog.setDetail(opDetail);
        put(opLog);
    }

    public void modifyOrderProNum(OrderPro orderPro, float oldNum, float newNum) {
        String orderProName = orderPro.name;
        String orderProNum = orderPro.unit_name;
        // Both quantities use format3, and the unit name follows each one, so the old and new
        // amounts are shown in the same unit.
        put(TYPE_PRO_MODIFY_NUM, String.format("%S，数量从%S%S修改为%S%S。", orderProName, format3(oldNum), orderProNum, format3(newNum), orderProNum));
    }

    public void editOrderPro(OrderPro orderPro) {
        put(TYPE_PRO_MODIFY, String.format("修改商品：%S，数量：%S，小计：%S。", orderPro.name, format3(orderPro.num), format(orderPro.getRealPrice())));
    }

    public void clearOrder(Order order) {
        boolean printAuditTicket = ShopConfUtils.get().printAUDTicket();
        Member member = null;
        if (order.mMember != null) {
            member = order.mMember;
        }
        float clearTotal = 0;
        // Copies prolist, so the sum, the name list and the printed ticket all use the items as
        // they were at this moment.
        List<OrderPro> orderProList = new ArrayList<>(order.prolist);
        String detail = "";
        for (OrderPro item : orderProList) {
            // The total adds each line's real price and its sub-product price, so lines of 10+2
            // and 5+0 give 17. Names are joined with a full-width comma, with none before the
            // first. An empty order gives a total of 0 and an empty detail.
            clearTotal += item.getRealPrice() + item.getSubProsPrice();
            detail += (TextUtils.isEmpty(detail) ? "" : "，") + item.name;
        }
        String memo = "";
        // The member name is put in front only when a member is attached and its name is
        // non-empty.
        if (member != null && member.getName().length() > 0) {
            memo = "会员:" + member.getName() + "，" + detail;
        } else {
            memo = detail;
        }
        String opDetail = "订单信息：金额：" + DecimalUtil.format(clearTotal) + "，" + memo;
        OpLogModel opLog = new OpLogModel(TYPE_CLEAR_ORDER, staff());
        opLog.setDetail(opDetail);

        if (printAuditTicket) {
            PrintManager.getInstance().printAUD(orderProList, opLog);
        }
        put(opLog);
    }

    public void logout() {
        put(TYPE_LOGOUT);
    }

    public void handoverAndLogout() {
        // Records through the singleton rather than through this; since the constructor is private
        // and get() returns the one instance, the effect matches put(TYPE_LOGOUT_HANDOVER).
        Reporter.get().put(Reporter.TYPE_LOGOUT_HANDOVER);
    }


    public void discountForOrder(float discount) {
        String opDetail = "整单折扣：" + DecimalUtil.format(discount);

        put(TYPE_ORDER_DISCOUNT, opDetail);
    }

    /**
     * Number formatting overloads that delegate to DecimalUtil. In this class format3 is used for
     * quantities and format for money.
     */
    public String format(float val) {
        return DecimalUtil.format(val);
    }

    public String format3(float val) {
        return DecimalUtil.format3(val);
    }

    public String format(String val) {
        return DecimalUtil.format(val);
    }

    public void openCashBoxManual() {
        openCashBoxManual("手动开钱箱");
    }

    /**
     * Callers may pass their own description; the no-argument overload supplies a fixed text for a
     * manual open.
     */
    public void openCashBoxManual(String desc) {
        put(TYPE_OPEN_CASH_BOX_MANUAL, desc);
    }

    public void openCashBoxByBarcodeLessPro(OrderPro pro) {
        // Logs the item's total price, not its unit price.
        put(TYPE_OPEN_CASH_BOX_BY_BARCODE_LESS_PRO, "出售无码商品开启钱箱，商品金额：" + format(pro.getTotalPrice()));
    }

    public void delHangupOrder(HangupOrder order) {
        // The price is concatenated as getPrice returns it, without going through format. The
        // record is built with the three-argument constructor, so no separate setDetail call is
        // needed.
        String memo = "删除挂起单，金额：" + order.getPrice() + "，" + order.getName();
        OpLogModel model = new OpLogModel(TYPE_DEL_HANGUP_ORDER, staff(), memo);

        boolean printAudTicket = ShopConfUtils.get().printAUDTicket();
        if (printAudTicket) {
            PrintManager.getInstance().printAUD(order.getProlist(), model);
        }

        put(model);
    }

    public void clearHangupOrder(Map<String, HangupOrder> orders) {
        String memo = "删除挂起单数量：" + orders.size();
        OpLogModel model = new OpLogModel(TYPE_CLEAR_HANGUP_ORDER, staff(), memo);

        // The ticket gets a copy of the map, so later changes to the caller's map don't change
        // what is printed. The record stores only the count, so an empty map logs a count of 0.
        Map<String, HangupOrder> printMap = new HashMap<>(orders);

        boolean printAudTicket = ShopConfUtils.get().printAUDTicket();
        if (printAudTicket) {
            PrintManager.getInstance().printAUD(printMap, model);
        }

        put(model);
    }

    public void cancelPay(float total) {
        put(TYPE_CANCEL_PAY, "从支付界面返回，订单总额：" + format(total));
    }

    public void cashBalance(String amount, String desc) {
        // An empty or null desc logs the amount alone; otherwise the remark follows the amount.
        put(TYPE_CASH_BALANCE, TextUtils.isEmpty(desc) ? amount : amount + "，备注:" + desc);
    }

    public void payProOrderHangUp(Order order) {
        // Payment-flow events all share one type and differ only by the prefix of the memo. Most
        // of them embed the whole order or pay method as JSON, which can make these records large.
        String memo = "待支付订单挂起，订单号：" + order.getNo() + "，详情：" + JsonUtil.toJson(order);

        OpLogModel model = new OpLogModel(TYPE_PAY_PRO_ORDER, staff(), memo);
        put(model);
    }

    public void payProOrderHangFetch(Order order) {
        String memo = "待支付订单挂起恢复，订单号：" + order.getNo() + "，详情：" + JsonUtil.toJson(order);

        OpLogModel model = new OpLogModel(TYPE_PAY_PRO_ORDER, staff(), memo);
        put(model);
    }

    public void payProOrderPre(Order order) {
        String memo = "待支付订单开始，订单号：" + order.getNo() + "，详情：" + JsonUtil.toJson(order);

        OpLogModel model = new OpLogModel(TYPE_PAY_PRO_ORDER, staff(), memo);
        put(model);
    }

    public void payProOrderMethodPre(Order order, PayMethod method) {
        String memo = "待支付订单，订单号：" + order.getNo() + "，支付方式：" + JsonUtil.toJson(method);

        OpLogModel model = new OpLogModel(TYPE_PAY_PRO_ORDER, staff(), memo);
        put(model);
    }

    public void payProOrderMethodLooper(Order order, PayMethod method) {
        String memo = "待轮询订单，订单号：" + order.getNo();

        OpLogModel model = new OpLogModel(TYPE_PAY_PRO_ORDER, staff(), memo);
        put(model);
    }

    public void payProOrderRequest(Order order, HashMap<String, String> param) {
        String memo = "待支付订单，订单号：" + order.getNo() + "，请求参数：" + JsonUtil.toJson(param);

        OpLogModel model = new OpLogModel(TYPE_PAY_PRO_ORDER, staff(), memo);
        put(model);
    }

    public void payProOrderResponse(Order order, PayMethod method) {
        String memo = "已支付订单，订单号：" + order.getNo() + "，支付返回：" + JsonUtil.toJson(method);

        OpLogModel model = new OpLogModel(TYPE_PAY_PRO_ORDER, staff(), memo);
        put(model);
    }

    public void payProOrderLooperResponse(Order order, PayMethod method) {
        String memo = "已支付轮询订单，订单号：" + order.getNo() + "，支付返回：" + JsonUtil.toJson(method);

        OpLogModel model = new OpLogModel(TYPE_PAY_PRO_ORDER, staff(), memo);
        put(model);
    }

    public void preSyncOrderFinishResponse(Order order){
        String memo = "准备同步订单，订单号：" + order.getNo() + "，订单详情：" + JsonUtil.toJson(order);

        OpLogModel model = new OpLogModel(TYPE_PAY_PRO_ORDER, staff(), memo);
        put(model);
    }

    public void startSyncOrderFinishResponse(Order order, String msg) {
        String memo = "开始同步订单，订单号：" + order.getNo() + "，订单详情：" + msg;

        OpLogModel model = new OpLogModel(TYPE_PAY_PRO_ORDER, staff(), memo);
        put(model);
    }

    /**
     * Takes a plain order number string, since no Order is passed for a batch sync.
     */
    public void startBatchSyncOrderFinishResponse(String no, String msg) {
        String memo = "开始批量同步异常订单，订单号：" + no + "，订单详情：" + msg;

        OpLogModel model = new OpLogModel(TYPE_PAY_PRO_ORDER, staff(), memo);
        put(model);
    }

    public void successSyncOrderFinishResponse(Order order, String msg) {
        String memo = "成功同步订单，订单号：" + order.getNo() + "，订单详情：" + msg;

        OpLogModel model = new OpLogModel(TYPE_PAY_PRO_ORDER, staff(), memo);
        put(model);
    }

    public void errorSyncOrderFinishResponse(Order order, String msg) {
        String memo = "错误同步订单，订单号：" + order.getNo() + "，订单详情：" + msg;

        OpLogModel model = new OpLogModel(TYPE_PAY_PRO_ORDER, staff(), memo);
        put(model);
    }

    public void failSyncOrderFinishResponse(Order order, String msg) {
        String memo = "失败同步订单，订单号：" + order.getNo() + "，订单详情：" + msg;

        OpLogModel model = new OpLogModel(TYPE_PAY_PRO_ORDER, staff(), memo);
        put(model);
    }

    public void paySyncOrderFinishResponse(Order order) {
        String memo = "开始同步订单，订单号：" + order.getNo() + "，订单详情：" + JsonUtil.toJson(order);

        OpLogModel model = new OpLogModel(TYPE_PAY_PRO_ORDER, staff(), memo);
        put(model);
    }

    public void payProOrderQueryResponse(Order order, PayMethod method) {
        String memo = "已支付订单，订单号：" + order.getNo() + "，支付返回：" + JsonUtil.toJson(method);

        OpLogModel model = new OpLogModel(TYPE_PAY_PRO_ORDER, staff(), memo);
        put(model);
    }

    public void payProOrderCancel(Order order) {
        String memo = "支付新订单，上一订单取消，订单号：" + order.getNo();

        OpLogModel model = new OpLogModel(TYPE_PAY_PRO_ORDER, staff(), memo);
        put(model);
    }

    /**
     * Takes the order number directly instead of an Order, so success and failure can be logged
     * without the order object.
     */
    public void payProOrderMethodSuc(String orderNo, PayMethod method) {
        String memo = "支付成功订单，订单号：" + orderNo + "，成功详情：" + JsonUtil.toJson(method);

        OpLogModel model = new OpLogModel(TYPE_PAY_PRO_ORDER, staff(), memo);
        put(model);
    }

    public void payProOrderFail(String orderNo, PayMethod method) {
        String memo = "支付失败订单，订单号：" + orderNo + "，失败详情：" + JsonUtil.toJson(method);

        OpLogModel model = new OpLogModel(TYPE_PAY_PRO_ORDER, staff(), memo);
        put(model);
    }
}
