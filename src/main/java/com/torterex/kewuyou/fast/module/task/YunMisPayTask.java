/*
 * Charges an order once, either by scanned auth code (MICRO_PAY) or by bank card, and reports
 * through a MicroPayResultListener instead of TaskListener. go sends the payment request and
 * resends it only when no response comes back. A success builds a PayMethod and may announce the
 * amount aloud. A needQuery answer hands its pay_no to a QueryMicroPayResultTask, which runs on
 * this same thread. Any other answer fails.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.FeeInfo;
import com.torterex.kewuyou.fast.model.bean.HuiBaCoupon;
import com.torterex.kewuyou.fast.model.bean.OfflinePayDetail;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.pay.EPayType;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class YunMisPayTask extends Task {

    private final EPayType mPayType;
    private float mPrice;
    private String mAuthCode;
    private String mOrderNo;
    /**
     * Separate from Task.listener. Its callbacks are called directly on the worker thread, not
     * posted to the main thread.
     */
    private MicroPayResultListener mListener;

    private static final int MAX_TRY_COUNT = 200;
    private static final int RETRY_INTERVAL = 3000;
    private QueryMicroPayResultTask queryTask;

    /**
     * Volatile because cancel is called from another thread while go loops on the worker thread.
     */
    private volatile boolean mIsCanceled;
    private HuiBaCoupon mCoupon;

    public YunMisPayTask(String orderNo, float price, String authCode, EPayType
            payType, HuiBaCoupon coupon) {
        mAuthCode = authCode;
        mOrderNo = orderNo;
        mPrice = price;
        mCoupon = coupon;
        mPayType = payType;
    }

    public void setListener(MicroPayResultListener listener) {
        mListener = listener;
    }

    @Override
    public void exec() throws Exception {
        // Exceptions from go, including those from error, go to mListener.onError and are not
        // rethrown. Task.run therefore sees a normal return.
        try {
            go();
        } catch (Exception e) {
            e.printStackTrace();
            if (mListener != null) {
                mListener.onError(e.getMessage());
            }
        }
    }

    private void go() throws Exception {
        float price = mPrice;
        String authCode = mAuthCode;
        HuiBaCoupon couponInfo = mCoupon;
        EPayType payType = mPayType;
        String orderNo = mOrderNo;
        MicroPayResultListener listener = mListener;

        HashMap<String, String> params = new HashMap<String, String>();
        // Any other payment type throws before a request is sent.
        if (payType == EPayType.MICRO_PAY) {
            params.put("auth_code", authCode);
        } else if (payType == EPayType.BANK_CARD_PAY) {
            params.put("is_bank_card_pay", "是");
            // Generated once per task, so every retry sends the same action_id.
            params.put("action_id", App.genPayNo("P"));
        } else {
            error("不支持的支付类型");
        }

        params.put("price", DecimalUtil.trim2Str(price));
        if (couponInfo != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("coupon_qrcode", couponInfo.code);
            jsonObject.addProperty("mch_order_no", orderNo);
            params.put("hb_coupon_info", jsonObject.toString());
        }
        params.put("order_no", orderNo);

        // At most 201 requests are sent. A pass is allowed while tryCount is 0 through 200; on the
        // 202nd pass tryCount is 201 and error throws. With 3-second waits, that is over ten
        // minutes of retrying.
        int tryCount = 0;
        while (true) {
            if (mIsCanceled) {
                break;
            }
            if (tryCount > MAX_TRY_COUNT) {
                Logger.get().commit("尝试次数过多，放弃查询", orderNo);
                error("尝试次数过多，放弃查询");
            }
            tryCount++;

            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS).build();
            String url = App.getTP5URL() + "/yunMisPay";
            OfflinePayDetail payDetail = HttpRequest.syncPost(okHttpClient, url, params,
                    OfflinePayDetail.class);

            // A missing response may hide a completed charge, so the same request is resent after
            // 3 seconds instead of failing.
            if (payDetail == null) {//出现异常
                if (listener != null) {
                    listener.onQuery("网络异常，如果顾客已支付，请不要关闭此窗口，等待支付结果");
                }
                sleep(RETRY_INTERVAL);
                Logger.get().commit(" 刷码支付异常:" + orderNo, params);
                continue;
            }

            // Fee fields are set only when fee_info exists, and price only when the response price
            // is non-empty.
            if (payDetail.isSucceed()) {//支付成功
                String payMethod = payDetail.getPay_method();
                PayMethod payMethodObj = new PayMethod();
                payMethodObj.name = payMethod;
                payMethodObj.pay_no = payDetail.getPay_no();
                payMethodObj.openid = payDetail.openid;
                payMethodObj.discount = payDetail.discount_price;

                FeeInfo feeInfo = payDetail.getFee_info();
                if (feeInfo != null) {
                    payMethodObj.fee = DecimalUtil.parse(feeInfo.getFee());

                    payMethodObj.fee_back_price = DecimalUtil.parse(feeInfo.getFee_back_price());
                }
                if (!TextUtils.isEmpty(payDetail.price)) {
                    payMethodObj.price = DecimalUtil.trim(payDetail.price);
                }


                // Spoken only when the shop setting allows it. The wording is chosen by a
                // substring of the payment method name, with a generic phrase as the fallback.
                if (!TextUtils.isEmpty(payMethod) && ShopConfUtils.get().playVoiceAfterPay()) {//收款后播放语音
                    if (payMethod.contains("支付宝")) {
                        SpeechUtils.get().speak("支付宝收款" + DecimalUtil.subZeroAndDot(payMethodObj.price) + "元");
                    } else if (payMethod.contains("微信")) {
                        SpeechUtils.get().speak("微信收款" + DecimalUtil.subZeroAndDot(payMethodObj.price) + "元");
                    } else {
                        SpeechUtils.get().speak("收款" + DecimalUtil.subZeroAndDot(payMethodObj.price) +
                                "元");
                    }
                }
                if (listener != null) {
                    listener.onSucceed(payMethodObj);
                }
                break;
            } else if (payDetail.needQuery()) {//支付异常，开启轮询
                if (listener != null) {
                    listener.onQuery(payDetail.getErrmsg());
                }
                loopQuery(payDetail.getPay_no());
                break;
            }

            // Reached only when the answer is neither success nor needQuery, so this always throws
            // with the server's errmsg.
            if (!payDetail.isSucceed()) {
                error(payDetail);
            }
        }
    }

    private void loopQuery(String pay_no) throws Exception {
        if (queryTask != null) {
            queryTask.cancel();
        }
        queryTask = new QueryMicroPayResultTask(pay_no, mListener);//进入轮询
        queryTask.exec();
    }

    @Override
    public void cancel() {
        mIsCanceled = true;
        if (queryTask != null) {
            queryTask.cancel();
        }
    }
}
