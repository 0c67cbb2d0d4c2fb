/*
 * Drives a customer-facing screen through the BPaaS API. It shows the shop facade, the cart, QR
 * codes, toasts, face verification and payment results. Every display request ends in b2c. b2c
 * packs a page name, an operation and optional JSON params into a Bundle and queues the service
 * call through TaskManager. Responses are also handed back through TaskManager. The singleton
 * keeps per-order maps keyed by order number. They tie the steps of one checkout together:
 * callFacePay stores the transaction id, face token and any barcode; reportTradeCall stores the
 * trade number (through formatOrderData) and the chosen payment type; the fail and result
 * reporters read them back. Most entry points, and both b2c overloads, return at once when the
 * flag captured in the constructor is off.
 */
package com.torterex.kewuyou.fast.module.iot;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.iot.bpaas.api.BPaaSApi;
import com.alipay.iot.bpaas.api.BPaaSInitCallback;
import com.alipay.iot.bpaas.api.service.BPaaSCallback;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;
import com.alipay.iot.bpaas.api.template.pos.Good;
import com.alipay.iot.bpaas.api.template.pos.Trade;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.CacheMap;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.IotServiceParams;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.module.event.ViceQrPayCancelEvent;
import com.torterex.kewuyou.fast.module.task.Action3;
import com.torterex.kewuyou.fast.module.task.Action4;
import com.torterex.kewuyou.fast.module.task.ReportIotPayResultTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.widget.MyToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Lazily created singleton. Its maps and face-scan flags are instance state, so every caller that
 * goes through get() shares the same per-order data.
 */
public class BpsUtils {
    public static final String TAG = "TAG_BpsUtils";
    /**
     * Identifies the app to BPaaSApi in init and in every startBPaaSService call. It is also sent
     * as openApiAppid in the pay-trade payloads.
     */
    public static final String APP_ID = "YOUR_BPAAS_APP_ID";
    private static final String APP_VER = "1.0.0.3";
    public static final String PAGE_SMILE_CARD = "BPaaSSmileCard";
    public static final String PAGE_OPEN_BUSINESS_CARD = "openBusinessCard";
    private static final String PAGE_FACE_VERIFY = "faceVerify";
    private static final String PAGE_TOAST = "toast";
    private static final String PAGE_QRCODE = "qrcode";
    private static final String PAGE_SKU = "sku";
    /**
     * Static flag copied from Config.IOT_VICE_SCHEME_V2 when the singleton is built. When it is
     * false, most public methods and both b2c overloads return before sending anything.
     */
    private static boolean enable;
    /**
     * Written as tradeStatus by formatOrderData. TRADE_CALL also makes that method store a fresh
     * trade number. TRADE_SUC adds the finish time, the payments and the member. TRADE_REPORT adds
     * the stored ftoken.
     */
    public static final int TRADE_REPORT = 0, TRADE_CALL = 1,
            TRADE_SUC = 2, TRADE_FAIL = 3;
    public static final String TRADE_BARCODE = "barcode", TRADE_FACE = "face", TRADE_OTHER = "other";
    private static final String PAGE_PAY_RESULT = "payResult";
    private static BpsUtils instance;
    /**
     * Set to true by cancelFacePay and cleared by a task queued with a delay of 1000.
     */
    private boolean mFacePayCanceled;
    /**
     * Holds the task most recently queued by b2c; each call replaces it.
     */
    private Runnable runnable;
    /**
     * When true, the three-argument b2c also commits the page, operation and params to Logger
     * after queuing.
     */
    public static boolean reportLog = false;

    //订单号对应唯一的tradeNo
    private final Map<String, String> mapNoTradeNo = new CacheMap<>();
    //订单号对应到唯一的支付方式
    private final Map<String, String> mapNoPayment = new CacheMap<>();
    //订单号对应唯一FToken
    private final Map<String, String> mapNoFToken = new CacheMap<>();
    //订单号对应唯一的code
    private final Map<String, String> mapNoBarcode = new CacheMap<>();
    //订单号对应唯一的transactionId
    private final Map<String, String> mapTransActionId = new CacheMap<>();
    /**
     * True from the moment callFacePay starts a priced verification until its response arrives or
     * cancelFacePay runs. cancelFacePay logs which of the two states it found.
     */
    private boolean mScanFace;


    /**
     * Creates the instance on the first call. The constructor therefore fixes the enable flag at
     * that moment.
     */
    public static BpsUtils get() {
        if (null == instance) instance = new BpsUtils();
        return instance;
    }

    private BpsUtils() {
        enable = Config.IOT_VICE_SCHEME_V2;
    }

    /**
     * Registers the app with BPaaSApi using an empty init Bundle. Success is only logged. Failure
     * is logged and shown as a local toast, but the enable flag is not changed, so later b2c calls
     * still go out.
     */
    public void init() {
        if (!enable) return;
        Bundle initBundle = new Bundle();
        Logger.get().commit("BPaaSApiInit", "init");
        BPaaSApi.getInstance().init(App.getContext(), APP_ID, APP_VER, initBundle, new BPaaSInitCallback() {
            @Override
            public void onSuccess() {
                Logger.get().commit("BPaaSApiInitSuc", "success");
            }

            @Override
            public void onFail(String error) {
                Logger.get().commit("BPaaSApiInitErr", "fail:" + error);
                MyToast.toast("bPassApi 初始化失败");
            }
        });
    }

    /**
     * 打开二维码
     */
    public void showQrCode(String url, String totalAmount) {
        if (!enable) return;
        JSONObject json = new JSONObject();
        json.put("title", totalAmount);
        json.put("subtext", "请扫码\u2f40付");
        json.put("qrCode", url);
        json.put("countdownSecond", 0);
        b2c(PAGE_QRCODE, "show", json.toJSONString(), new BPaaSCallback() {
            @Override
            public void onResponse(BPaaSResponse response) {
                Log.d(TAG, "callFaceLogin() called with: response = [" + response + "]");
                // Only a response code of 1000 is examined; any other reply is ignored.
                if (response.getCode() == 1000) {
                    Bundle res = response.getResult();
                    // The subCode sits in a bundle nested under "result", not in the top-level
                    // result bundle.
                    res = res.getBundle("result");
                    String subCode = res.getString("subCode");
                    if (isCancel(subCode)) {
                        // The event carries the same url that was shown, so a listener can tell
                        // which QR payment was cancelled.
                        LiveEventBus.get("ViceQrPayCancelEvent").post(new ViceQrPayCancelEvent(url));
                    }
                }
            }

            @Override
            public void onEvent(String s, String s1, Bundle bundle) {

            }
        });
    }

    /**
     * Fire-and-forget toast with duration 3000. It goes through the logging-only callback of the
     * three-argument b2c.
     */
    public void toast(String msg) {
        if (!enable) return;
        JSONObject json = new JSONObject();
        json.put("message", msg);
        json.put("duration", 3000);
        b2c(PAGE_TOAST, "show", json.toJSONString());
    }

    /**
     * Renders the cart page. Each OrderPro becomes a Good with unit and line prices, an optional
     * member block is added, and the order totals go into a Trade.
     */
    public void showProMenu(Order order) {
        if (!enable || order == null) return;
        ArrayList<OrderPro> prolist = order.prolist;
        // An empty cart with no logged-in member switches to the shop facade. An empty cart with a
        // member still sends the SKU page, so the member block is shown.
        if (prolist.isEmpty() && !order.isLogined()) {
            showShopInfo();
            return;
        }
        List<Good> goodsList = new ArrayList<>();
        Good good;
        for (OrderPro pro : prolist) {
            // Runs before the prices are read, so any change it makes to pro is reflected in this
            // Good.
            OrderManager.get().autoAddShoppingcartFraction(pro);
            good = new Good();
            good.name = pro.name;
            good.attribute = pro.getFlavor();
            // The quantity text is "x", then num with trailing zeros stripped at scale 3, then the
            // unit name.
            good.number = "x" + DecimalUtil.stripTrailingZeros(pro.num, 3) + pro.unit_name;
            float orig_price = pro.price;//原始价格
            float price = pro.getSingleRealPrice();//当前单价
            good.actualPrice = "￥" + DecimalUtil.format(price);
            Log.i("showProMenu", "singleRealPrice = " + price + " p.actualPrice = " + good.actualPrice);
            Log.i("showProMenu", "price = " + orig_price);
            // The original unit price is sent only when it differs from the current unit price.
            // For example, price 10 with real unit price 8 fills both price and actualPrice, while
            // 8 and 8 leaves price unset.
            if (orig_price != price) {
                good.price = "￥" + DecimalUtil.format(orig_price);
                Log.i("showProMenu", "p.price = " + good.price);
            }
            float realPrice = pro.getRealPrice();
            float costPrice = pro.getTotalPrice();
            good.finActualPrice = "￥" + DecimalUtil.format(realPrice);
            // Same rule for line totals: finPrice is filled only when the undiscounted total
            // exceeds the real total.
            if (costPrice > realPrice) {
                good.finPrice = "￥" + DecimalUtil.format(costPrice);
            }
            goodsList.add(good);
        }
        JSONObject json = new JSONObject();
        Member mMember = order.mMember;
        if (null != mMember) {
            JSONObject bpsMember = new JSONObject();
            bpsMember.put("name", mMember.getName());
            bpsMember.put("no", mMember.getCard_no());
            bpsMember.put("phoneNo", mMember.getTel());
            bpsMember.put("balance", "￥" + DecimalUtil.format(mMember.getWallet()));
            bpsMember.put("point", mMember.getBonus());
            // The member block is stored as a JSON string, while goods and trade below are stored
            // as JSON objects.
            json.put("member", bpsMember.toJSONString());
        }
        Trade trade = new Trade();
        float totalAmount = order.getTotalPrice();
        float totalDiscount = order.getDiscountsPrice();
        trade.totalAmount = DecimalUtil.format(totalAmount);
        trade.totalDiscount = DecimalUtil.format(totalDiscount);
        // Actual amount is the total minus the discount. For example, 50 and 5 give 45 before
        // formatting.
        trade.actualAmount = DecimalUtil.format(totalAmount - totalDiscount);
        json.put("goods", JSON.toJSON(goodsList));
        json.put("trade", JSON.toJSON(trade));
        Log.d(TAG, "null() called with: order = [" + order + "]");
        b2c(PAGE_SKU, "show", json.toString());
    }

    /**
     * 格式化参数
     *
     * @param type
     * @param order
     * @return
     */
    public JSONObject formatOrderData(int type, Order order) {
        String mOrderNo = order.getNo();
        float totalAmount = order.getTotalPrice();
        JSONObject json = new JSONObject();
        json.put("tradeStatus", type);
        json.put("orderNo", mOrderNo);
        // A trade number (shop id, "_", current millis) is built on every call but stored only for
        // TRADE_CALL. That overwrites any earlier one for the same order; the other types reuse
        // the stored value.
        String tradeNo = ShopConfUtils.get().getShopId() + "_" + System.currentTimeMillis();
        if (TRADE_CALL == type) mapNoTradeNo.put(mOrderNo, tradeNo);
        if (mapNoTradeNo.containsKey(mOrderNo)) {
            json.put("tradeId", mapNoTradeNo.get(mOrderNo));
        }
        if (type == TRADE_REPORT) {
            if (mapNoFToken.containsKey(mOrderNo)) {
                json.put("ftoken", mapNoFToken.get(mOrderNo));
            }
        }
        // With no stored trade number, tradeId falls back to the bare current millis. This value
        // is not remembered, so two calls give different ids.
        if (!json.containsKey("tradeId")) json.put("tradeId", System.currentTimeMillis() + "" );
        // For TRADE_SUC the amount is the pay-type price; for every other type it is the products'
        // real price.
        json.put("amount", DecimalUtil.parse2fen(TRADE_SUC == type ? order.getPayTypePrice() : order.getProRealPrice()));
        json.put("totalAmount", DecimalUtil.parse2fen(totalAmount));
        float discount = order.getDiscountsPrice();
        // Discount and change are left out when they are zero or negative.
        if (discount > 0) {
            json.put("discountAmount", DecimalUtil.parse2fen(discount));
        }
        if (order.change_price > 0) {
            json.put("changeAmount", DecimalUtil.parse2fen(order.change_price));
        }
        if (TRADE_SUC == type) {
            json.put("finishTime", order.finish_time);
            JSONArray mPaymentArr = new JSONArray();
            JSONObject mPayment;
            for (PayMethod item : order.paymethod_list) {
                mPayment = new JSONObject();
                mPayment.put("name", item.name);
                mPayment.put("type", item.type);
                mPayment.put("amount", DecimalUtil.parse2fen(item.price));
                mPaymentArr.add(mPayment);
            }
            // Sorts the payments by payRank so that the payment field gets the first one. For
            // example, a discount entry, another payment and a "微信支付" entry rank 2, 1 and 0, so
            // "微信支付" is reported.
            Collections.sort(mPaymentArr, (o1, o2) -> {
                JSONObject mo1 = (JSONObject) o1;
                JSONObject mo2 = (JSONObject) o2;
                return Integer.compare(payRank(mo1), payRank(mo2));
            });

            // An empty payment list leaves the payment key out.
            if (mPaymentArr.size() > 0)
                json.put("payment", ((JSONObject) mPaymentArr.get(0)).getString("name"));
            Member mMember = order.mMember;
            if (null != mMember) {
                JSONObject bpsMember = new JSONObject();
                bpsMember.put("name", mMember.getName());
                bpsMember.put("no", mMember.getCard_no());
                // The balance here is converted with parse2fen, unlike the formatted "￥" string
                // used by showProMenu.
                bpsMember.put("balance", DecimalUtil.parse2fen(mMember.getWallet()));
                bpsMember.put("bonus", mMember.getBonus());
                json.put("member", bpsMember);
            }
        }
        return json;
    }

    /**
     * A lower rank sorts first. Entries of type "优惠" rank 2, entries named "支付宝支付" or "微信支付" rank
     * 0, and all others rank 1. The type is checked before the name, so a "优惠" entry with one of
     * those names still ranks 2.
     */
    private static int payRank(JSONObject payment) {
        if ("优惠".equals(payment.getString("type"))) return 2;
        String[] items = new String[]{"支付宝支付", "微信支付"};
        if (Arrays.asList(items).contains(payment.getString("name"))) return 0;
        return 1;
    }

    /**
     * 准备打开收银台
     *
     * @param order
     */
    public void reportTradeCall(Order order, List<PayMethod> payMethods) {
        if (!enable) return;
        String paymentName = "";
        List<PayMethod> methodList = new ArrayList<>(payMethods);
        for (PayMethod it : methodList) {
            if (it.type.equals("支付")) paymentName = it.name;
        }
        reportTradeCall(order, paymentName);
    }

    /**
     * Announces that payment has started. It records the trade number and the payment type for
     * this order, then shows the payResult page with payStatus 1.
     */
    public void reportTradeCall(Order order, String paymentName) {
        if (!enable) return;
        String mOrderNo = order.getNo();
        // Must run before the tradeNo lookup below, because formatOrderData with TRADE_CALL is
        // what stores the trade number read there.
        JSONObject paramsJson = formatOrderData(TRADE_CALL, order);
        String paymentType;
        // A barcode stored by callFacePay overrides the UI choice. For example, a face scan that
        // returned SCAN_BAR_CODE makes the order "Barcode" even when "刷脸支付" was picked.
        if (mapNoBarcode.containsKey(mOrderNo) || paymentName.equals("刷码支付")) {
            paymentType = "Barcode";
        } else if (paymentName.equals("刷脸支付")) {
            paymentType = "AlipayFace";
        } else {
            paymentType = "Other";
        }
        paramsJson.put("tradeSource", paymentType);

        // This fallback is replaced by the value formatOrderData has just stored, whenever the map
        // still holds it.
        String tradeNo = ShopConfUtils.get().getShopId() + "_" + System.currentTimeMillis();
        if (mapNoTradeNo.containsKey(mOrderNo)) {
            tradeNo = mapNoTradeNo.get(mOrderNo);
        }
        //收集 UI 层 支付方式
        mapNoPayment.put(mOrderNo, paymentType);

        JSONObject payTrade = new JSONObject();
        payTrade.put("tradeNo", tradeNo);
        payTrade.put("dynamicIdType", "outer_pay");
        payTrade.put("openApiAppid", APP_ID);
        payTrade.put("payStatus", 1);
        JSONObject config = new JSONObject();
        switch (paymentType) {
            case "Barcode":
                break;
            case "AlipayFace":
                break;
            default:
                break;
        }
        // Asks the device to show its own result page, with loading on and timeout 60.
        config.put("isShowPosDefaultPayResult", true);
        config.put("isOpenLoading", true);
        config.put("timeout", 60);

        JSONObject paramsTotal = new JSONObject();
        // payTrade and config are nested as JSON strings, not as objects.
        paramsTotal.put("payTrade", payTrade.toJSONString());
        paramsTotal.put("config", config.toJSONString());
        paramsTotal.put("paymentType", paymentType);
        Log.e(TAG, "reportTradeCall payResult params " + paramsTotal.toJSONString());
        b2c(PAGE_PAY_RESULT, "show", paramsTotal.toJSONString());
    }

    //订单对应唯一tradeNo
    public String getTradeNoPayOrderNo(String mOrderNo) {
        return mapNoTradeNo.get(mOrderNo);
    }

    /**
     * Success is reported through reportNewPayResult, with payStatus 0 and the stored ids.
     */
    public void reportTradeSuc(Order order) {
        if (!enable) return;
        reportNewPayResult(order);
    }

    /**
     * 准备打开失败
     *
     * @param order
     */
    public void reportTradeFail(Order order, String reason) {
        if (!enable) return;
        JSONObject payTrade = new JSONObject();
        payTrade.put("payStatus", 2);
        payTrade.put("subMsg", reason);
        String mOrderNo = order.getNo();
        if (mapNoTradeNo.containsKey(mOrderNo)) {
            payTrade.put("tradeNo", mapNoTradeNo.get(mOrderNo));
        }
        JSONObject paramsTotal = new JSONObject();
        paramsTotal.put("payTrade", payTrade.toJSONString());
        JSONObject config = new JSONObject();
        config.put("isOpenLoading", true);
        config.put("timeout", 10);
        paramsTotal.put("config", config.toJSONString());
        // For a recorded payment type other than "Other", this also queues ReportIotPayResultTask
        // for the order. With no recorded type, neither paymentType nor the task is added.
        if (mapNoPayment.containsKey(mOrderNo)) {
            String payType = mapNoPayment.get(mOrderNo);
            paramsTotal.put("paymentType", payType);
            if (null != payType && !payType.equals("Other")) {
                TaskManager.get().addTask(new ReportIotPayResultTask(order));
            }
        }
        Log.e(TAG, "reportTradeFail payResult params " + paramsTotal.toJSONString());
        b2c(PAGE_PAY_RESULT, "show", paramsTotal.toJSONString());
    }

    /**
     * Builds the same payResult show request as reportTradeCall, but with dynamicIdType "pos_pay"
     * and a trade number and payment type supplied by the caller.
     */
    private void notifyCallPay(String tradeNo, String paymentType) {
        if (!enable) return;
        JSONObject payTrade = new JSONObject();
        payTrade.put("tradeNo", tradeNo);
        payTrade.put("dynamicIdType", "pos_pay");
        payTrade.put("openApiAppid", APP_ID);
        payTrade.put("payStatus", 1);

        JSONObject config = new JSONObject();
        switch (paymentType) {
            case "Barcode":
                break;
            case "AlipayFace":
                break;
            default:
                break;
        }
        config.put("isShowPosDefaultPayResult", true);
        config.put("isOpenLoading", true);
        config.put("timeout", 60);

        JSONObject paramsTotal = new JSONObject();
        paramsTotal.put("payTrade", payTrade.toJSONString());
        paramsTotal.put("config", config.toJSONString());
        paramsTotal.put("paymentType", paymentType);
        b2c(PAGE_PAY_RESULT, "show", paramsTotal.toJSONString());
    }

    /**
     * Shows the final result. Discount entries become a display list, the auth code of a "支付"
     * entry becomes bar_code, and the payment type recorded by reportTradeCall chooses payType and
     * timeout.
     */
    public void reportPayResult(Order order) {
        if (!enable) return;
        Log.e("TAG_", "reportPayResult -- > " + order.toString());
        String mOrderNo = order.getNo();
        JSONArray discountList = new JSONArray();
        String payCode = "";
        // If several "支付" entries carry auth codes, the last one wins.
        for (PayMethod it : order.paymethod_list) {
            String type = it.type;
            if (type.equals("优惠")) {
                JSONObject mDiscount = new JSONObject();
                mDiscount.put("amount", "￥" + DecimalUtil.format(it.price));
                mDiscount.put("name", it.name);
                discountList.add(mDiscount);
            } else if (type.equals("支付") && !TextUtils.isEmpty(it.auth_code)) {
                payCode = it.auth_code;
            }
        }
        JSONObject payParamsInfo = new JSONObject();
        payParamsInfo.put("totalAmount", DecimalUtil.format(order.getTotalPrice()));
        payParamsInfo.put("actualAmount", DecimalUtil.format(order.getPayTypePrice()));
        if (order.change_price > 0) {
            payParamsInfo.put("changeAmount", DecimalUtil.format(order.change_price));
        }
        payParamsInfo.put("payChannel", "pos_offline");
        if (!discountList.isEmpty()) {
            payParamsInfo.put("discountList", discountList);
        }
        JSONObject config = new JSONObject();
        config.put("isShowPosDefaultPayResult", true);
        // The default timeout is 7 and is raised to 10 only for Barcode. For example, a recorded
        // "AlipayFace" gives payType "face" with timeout 7, and no recorded type gives "Other".
        int timeout = 7;
        String paymentType, payType = "Other";
        paymentType = mapNoPayment.get(mOrderNo);
        // The switch runs only when the order has a recorded type.
        if (mapNoPayment.containsKey(mOrderNo)) {
            switch (paymentType) {
                case "Barcode":
                    payType = "bar_code";
                    timeout = 10;
                    break;
                case "AlipayFace":
                    payType = "face";
                    break;
                default:
                    payType = "Other";
                    break;
            }
        }
        payParamsInfo.put("payType", payType);
        config.put("timeout", timeout);

        JSONObject payTrade = new JSONObject();
        payTrade.put("payStatus", 0);
        payTrade.put("dynamicIdType", "outer_pay");
        if (mapNoTradeNo.containsKey(mOrderNo)) {
            payTrade.put("tradeNo", mapNoTradeNo.get(mOrderNo));
        }
        // transactionId and ftoken come from callFacePay for this order. They are attached only
        // when the order number is non-empty.
        if (!TextUtils.isEmpty(mOrderNo)) {
            if (mapTransActionId.containsKey(mOrderNo)) {
                payParamsInfo.put("transactionId", mapTransActionId.get(mOrderNo));
            }
            if (mapNoFToken.containsKey(mOrderNo)) {
                payParamsInfo.put("ftoken", mapNoFToken.get(mOrderNo));
            }
        }
        if (!TextUtils.isEmpty(payCode)) {
            payParamsInfo.put("bar_code", payCode);
        }
        JSONObject paramsTotal = new JSONObject();
        // payTrade is nested as a JSON object here, while config and payInfo are nested as
        // strings.
        paramsTotal.put("payTrade", JSON.toJSON(payTrade));
        paramsTotal.put("config", config.toJSONString());
        paramsTotal.put("payInfo", payParamsInfo.toJSONString());
        if (mapNoPayment.containsKey(mOrderNo))
            paramsTotal.put("paymentType", paymentType);
        b2c(PAGE_PAY_RESULT, "show", paramsTotal.toJSONString());
    }

    /**
     * Builds the same payload as reportPayResult and logs each stage. Building payTrade after
     * payInfo does not change what is sent.
     */
    public void reportNewPayResult(Order order) {
        if (!enable) return;
        Log.e(TAG, "reportNewPayResult -- > " + JsonUtil.toJson(order));
        String mOrderNo = order.getNo();
        JSONArray discountList = new JSONArray();
        Log.e(TAG, "reportNewPayResult -- > " + "paymethod_list= " + JsonUtil.toJson(order.paymethod_list));
        String payCode = "";
        for (PayMethod it : order.paymethod_list) {
            String type = it.type;
            if (type.equals("优惠")) {
                JSONObject mDiscount = new JSONObject();
                mDiscount.put("amount", "￥" + DecimalUtil.format(it.price));
                mDiscount.put("name", it.name);
                discountList.add(mDiscount);
            } else if (type.equals("支付") && !TextUtils.isEmpty(it.auth_code)) {
                payCode = it.auth_code;
            }
        }
        Log.e(TAG, "reportNewPayResult -- > " + "discountList= " + discountList.toJSONString());
        JSONObject payParamsInfo = new JSONObject();
        payParamsInfo.put("totalAmount", DecimalUtil.format(order.getTotalPrice()));
        payParamsInfo.put("actualAmount", DecimalUtil.format(order.getPayTypePrice()));
        if (order.change_price > 0) {
            payParamsInfo.put("changeAmount", DecimalUtil.format(order.change_price));
        }
        payParamsInfo.put("payChannel", "pos_offline");
        if (!discountList.isEmpty()) {
            payParamsInfo.put("discountList", discountList);
        }
        JSONObject config = new JSONObject();
        config.put("isShowPosDefaultPayResult", true);
        int timeout = 7;
        String paymentType, payType = "Other";
        paymentType = mapNoPayment.get(mOrderNo);
        // Same mapping as in reportPayResult: Barcode becomes bar_code with timeout 10, AlipayFace
        // becomes face, and anything else becomes Other with timeout 7.
        if (mapNoPayment.containsKey(mOrderNo)) {
            switch (paymentType) {
                case "Barcode":
                    payType = "bar_code";
                    timeout = 10;
                    break;
                case "AlipayFace":
                    payType = "face";
                    break;
                default:
                    payType = "Other";
                    break;
            }
        }
        payParamsInfo.put("payType", payType);
        config.put("timeout", timeout);
        Log.e(TAG, "reportNewPayResult -- > " + "order no = " + mOrderNo);
        if (!TextUtils.isEmpty(mOrderNo)) {
            if (mapTransActionId.containsKey(mOrderNo)) {
                Log.e(TAG, "reportNewPayResult -- > " + "transactionId = " + mapTransActionId.get(mOrderNo));
                payParamsInfo.put("transactionId", mapTransActionId.get(mOrderNo));
            }
            if (mapNoFToken.containsKey(mOrderNo)) {
                Log.e(TAG, "reportNewPayResult -- > " + "ftoken = " + mapNoFToken.get(mOrderNo));
                payParamsInfo.put("ftoken", mapNoFToken.get(mOrderNo));
            }
        }
        if (!TextUtils.isEmpty(payCode)) {
            payParamsInfo.put("bar_code", payCode);
        }
        Log.e(TAG, "reportNewPayResult -- > " + "payInfo= " + payParamsInfo.toJSONString());
        JSONObject payTrade = new JSONObject();
        payTrade.put("payStatus", 0);
        payTrade.put("dynamicIdType", "outer_pay");
        if (mapNoTradeNo.containsKey(mOrderNo)) {
            payTrade.put("tradeNo", mapNoTradeNo.get(mOrderNo));
        }
        JSONObject paramsTotal = new JSONObject();
        paramsTotal.put("payTrade", JSON.toJSON(payTrade));
        paramsTotal.put("config", config.toJSONString());
        paramsTotal.put("payInfo", payParamsInfo.toJSONString());
        if (mapNoPayment.containsKey(mOrderNo))
            paramsTotal.put("paymentType", paymentType);
        Log.e(TAG, "reportNewPayResult payResult params " + paramsTotal.toJSONString());
        b2c(PAGE_PAY_RESULT, "show", paramsTotal.toJSONString());
    }

    /**
     * Shows the shop facade page after a delay of 1000. The payload is built inside the task, so
     * the shop name and the logo URL from SPUtils are read when the task runs.
     */
    public void showShopInfo() {
        if (!enable) return;
        TaskManager.get().delay(() -> {
            final JSONObject config = new JSONObject();
            String title = ShopConfUtils.get().getShopName();
            String imageUrl = SPUtils.getString("SP_LOGO_URL");
            config.put("title", title);
            config.put("image", imageUrl);
            b2c("facade", "show", config.toJSONString());
        }, 1000);
    }

    /**
     * Priced face verification with a result callback; same as calling the three-argument form
     * with flag false.
     */
    public void callFacePay(String totalAmount, Action4<Boolean, String, String, String> r) {
        callFacePay(totalAmount, false, r);
    }

    /**
     * Pops the face-verify page and logs whether a scan was in progress. mFacePayCanceled stays
     * true until a task queued with a delay of 1000 clears it.
     */
    public void cancelFacePay() {
        if (!enable) return;
        mFacePayCanceled = true;
        TaskManager.get().delay(() -> {
            mFacePayCanceled = false;
        }, 1000);
        pop(PAGE_FACE_VERIFY);
        Logger.get().commit("关闭刷脸页面", mScanFace ? "扫脸中" : "未扫脸");
        mScanFace = false;
    }

    /**
     * Logs the page, then sends it a "pop" operation with empty params.
     */
    private void pop(String page) {
        Logger.get().commit("popPage", page);
        b2c(page, "pop", "");
    }

    /**
     * 拉起刷脸，和 cancelFacePay 成对使用
     *
     * @param totalAmount 刷脸金额，flag 为 false 时传入
     * @param flag        为 true 时不传金额，也不处理回调
     */
    public void callFacePay(String totalAmount, boolean flag, Action4<Boolean, String, String, String> r) {
        if (!enable) return;
        JSONObject config = new JSONObject();
        config.put("cashierType", "updateAmount");
        config.put("expireTime", "60");

        // A new id is generated on every call but kept only if the order has none yet.
        // reportPayResult and reportNewPayResult later attach the stored id as transactionId.
        String transactionId = App.genNo("tid");
        // Keys the maps by the order OrderManager holds at call time, not by a passed-in order.
        String mOrderNo = OrderManager.get().getOrder().getNo();

        if (mapTransActionId.containsKey(mOrderNo)) {
            transactionId = mapTransActionId.get(mOrderNo);
        } else {
            mapTransActionId.put(mOrderNo, transactionId);//同一订单使用相同的transactionId
        }

        config.put("transactionId", transactionId);
        String params = config.toJSONString();
        BPaaSCallback callback = null;
        // With flag true, no amount and no callback are sent. b2c then gets a null callback and
        // drops the responses.
        if (!flag) {
            mScanFace = true;
            config.put("amount", totalAmount);
            // The amount is added after params was first serialised, so params must be rebuilt
            // here.
            params = config.toJSONString();
            callback = new BPaaSCallback() {
                @Override
                public void onResponse(BPaaSResponse response) {
                    try {
                        mScanFace = false;
                        Log.d(TAG, "null() called with: response = [" + response + "]");
                        String subCode = response.getSubCode();
                        // Every failure path throws into the catch below. The catch reports
                        // (false, message, "", "") to r, so failures reach the caller in one
                        // place.
                        if (response.getCode() != 1000) {
                            String err = String.format("接口调用失败：\nsubCode:%s\nsubMsg:%s", subCode, response.getSubMsg());
                            throw new Exception(err);
                        }
                        Bundle res = response.getResult();
                        Bundle data = null;
                        // The payload sits under "result"; a missing bundle is treated as a
                        // failure.
                        if (res.containsKey("result")) data = res.getBundle("result");
                        if (null == data) {
                            String err = String.format("接口调用失败：\nsubCode:%s\nsubMsg:%s", subCode, response.getSubMsg());
                            throw new Exception(err);
                        }
                        String hideMsg = "";
                        // A non-success reply with subMessage "high level page is showing" is
                        // logged and returns without calling r. Any other non-success message
                        // becomes a prefix, used only if extInfo turns out to be missing.
                        if (!res.getBoolean("success")) {
                            String subMsg = res.getString("subMessage", "");
                            if (subMsg.equals("high level page is showing")) {
                                Logger.get().commit("highLevelPageIsShowing", JsonUtil.toJson(response));
                                return;
                            }
                            hideMsg += subMsg + ",";
                        }
                        String extInfoJson = data.getString("extInfo");
                        JSONObject extInfo = JSON.parseObject(extInfoJson);
                        if (null == extInfo) {
                            Logger.get().commit("extInfo is null", JsonUtil.toJson(response));
                            String err = String.format("接口调用失败，extInfo为空：\nsubCode:%s\nsubMsg:%s", subCode, response.getSubMsg());
                            throw new Exception(hideMsg + err);
                        }

                        int status = extInfo.getIntValue("code");
                        String msg = extInfo.getString("subCode");
                        extInfo.getString("subMessage");
                        // A cancel subCode inside extInfo is reported to r as "用户取消刷脸" through the
                        // catch.
                        if (isCancel(msg))
                            throw new Exception("用户取消刷脸");
                        // A non-1000 extInfo code with top-level subCode "E00000" returns silently
                        // without calling r. Any other subCode is reported as a query failure.
                        if (status != 1000) {
                            if (!subCode.equals("E00000")) {
                                String err = String.format("查询失败：\nsubCode:%s\nsubMsg:%s", subCode, response.getSubMsg());
                                throw new Exception(err);
                            }
                            return;
                        }

                        String alipayUid = extInfo.getString("alipayUid");
                        String barcode = extInfo.getString("barCode");
                        String ftoken = extInfo.getString("ftoken");
                        // ftoken is stored even when the barcode is empty. formatOrderData with
                        // TRADE_REPORT and both result reporters read it back.
                        mapNoFToken.put(mOrderNo, ftoken);
                        if (isScanBarcode(msg)) mapNoBarcode.put(mOrderNo, barcode);//刷脸推荐码支付
                        // r gets success only with a non-empty barcode. alipayUid is passed
                        // through in both cases.
                        if (TextUtils.isEmpty(barcode)) {
                            if (null != r) r.invoke(false, "付款码为空", barcode, alipayUid);
                        } else {
                            if (null != r) r.invoke(true, "", barcode, alipayUid);
                            Logger.get().commit("FACE_TOKEN_GET", ftoken);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (null != r) r.invoke(false, e.getMessage(), "", "");
                    }
                }

                @Override
                public void onEvent(String s, String s1, Bundle bundle) {
                }
            };
        }
        Log.d(TAG, "faceVerify verify params :" + JsonUtil.toJson(params));
        Log.d(TAG, "faceVerify verify order :" + JsonUtil.toJson(OrderManager.get().getOrder()));
        b2c(PAGE_FACE_VERIFY, "verify", params, callback);
    }

    /**
     * 用户或上层页面取消：Z6002、Z6003
     *
     * @param subCode
     * @return
     */
    private boolean isCancel(String subCode) {
        // A null or empty subCode gives false.
        return !TextUtils.isEmpty(subCode) && (subCode.equals("Z6002") || subCode.equals("Z6003"));
    }

    /**
     * 是否为扫付款码
     *
     * @param subCode
     * @return
     */
    private boolean isScanBarcode(String subCode) {
        // A null or empty subCode gives false.
        return !TextUtils.isEmpty(subCode) && subCode.equals("SCAN_BAR_CODE");
    }

    public void bindServiceBox() {
        // Passing null params makes b2c leave the params key out of the Bundle. There is no enable
        // check here, but b2c has one.
        b2c("serviceBox", "bind", null);
    }

    /**
     * 刷脸登录或者绑定 smile card
     *
     * @param loginType
     * @param r
     */
    public void callFaceLogin(String loginType, Action3<Boolean, String, String> r) {
        // Gated by Config.IOT_VICE_VIP_LOGIN rather than the enable flag. Only a "login" type with
        // enabled IotServiceParams uses AliMchVipLogin. Every other case, including binding, uses
        // MchVipLogin with the given type.
        if (!Config.IOT_VICE_VIP_LOGIN) return;
        boolean isLogin = loginType.equals("login");
        IotServiceParams iotServiceParams = ShopConfUtils.get().getIotServiceParams();
        boolean useAliService = isLogin && iotServiceParams != null && iotServiceParams.enable();
        (useAliService ? new AliMchVipLogin(r) : new MchVipLogin(r, loginType)).login();
    }

    public void cancelFaceLogin() {
        // Always pops the business-card page. The smile-card page is popped only when
        // IotServiceParams is enabled, the same service check callFaceLogin uses.
        pop(PAGE_OPEN_BUSINESS_CARD);
        IotServiceParams iotServiceParams = ShopConfUtils.get().getIotServiceParams();
        boolean needThirdService = iotServiceParams != null && iotServiceParams.enable();
        if (needThirdService) {
            pop(PAGE_SMILE_CARD);
        }
    }

    /**
     * Central sender. It puts the page, the operation, the optional params and an IPC timeout of
     * 120 × 1000 into a Bundle, then calls startBPaaSService inside a task queued through
     * TaskManager. Responses and events are queued again through TaskManager before reaching
     * callback, and a null callback drops them.
     */
    public void b2c(String page, String operateType, String params, BPaaSCallback callback) {
        if (!enable) return;
        final Bundle bundle = new Bundle();
        bundle.putString("page", page);
        bundle.putString("operateType", operateType);
        if (null != params) bundle.putString("params", params);
        bundle.putLong("__bpaas_ipc_timeout__", 120 * 1000);//毫秒
        runnable = new Runnable() {
            @Override
            public void run() {
                // The executor key is added inside the task, so Config.QT_VICE_MODE is read when
                // the task runs, not when b2c is called.
                if (Config.QT_VICE_MODE)
                    bundle.putString("bpaasExecutor", "dragonfly");
                BPaaSApi.getInstance().startBPaaSService(APP_ID, "BPaaSTemplatePosV1", bundle, new BPaaSCallback() {
                    @Override
                    public void onResponse(BPaaSResponse response) {
                        if (null != callback) TaskManager.get().delay(() -> callback.onResponse(response));
                    }

                    @Override
                    public void onEvent(String s, String s1, Bundle bundle) {
                        if (null != callback) TaskManager.get().delay(() -> callback.onEvent(s, s1, bundle));
                    }
                });
            }
        };
        TaskManager.get().delay(runnable);
    }

    /**
     * Fire-and-forget overload whose callback only logs. The optional Logger commit happens after
     * the request is queued, so it does not show whether the send succeeded.
     */
    private void b2c(final String page, final String op, final String params) {
        if (!enable) return;
        Log.d(TAG, "null() called with: page = [" + page + "], op = [" + op + "], params = [" + params + "]");
        b2c(page, op, params, new BPaaSCallback() {
            @Override
            public void onResponse(BPaaSResponse response) {
                Log.d(TAG, "onResponse() called with: response = [" + response + "]");
            }

            @Override
            public void onEvent(String s, String s1, Bundle bundle) {
                Log.d(TAG, "onEvent() called with: s = [" + s + "], s1 = [" + s1 + "], bundle = [" + bundle + "]");
            }
        });
        if (reportLog) Logger.get().commit("b2c", page, op, params);
    }

}
