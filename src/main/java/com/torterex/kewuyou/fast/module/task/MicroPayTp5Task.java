/*
 * Deprecated variant of the scan-code payment flow. It posts the order number, price and auth code
 * to the offline-pay endpoint and repeats on null responses with a 3-second pause. Success builds
 * a PayMethod, may announce the amount by voice and calls onSucceed; a pending result moves to
 * polling with QueryMicroPayResultTask, and other failures go through error. It stores the pay
 * type but sends no is_face_pay flag, and exec forwards the message of whatever go throws to
 * onError.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.FeeInfo;
import com.torterex.kewuyou.fast.model.bean.OfflinePayDetail;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.pay.EPayType;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 刷卡支付的线程
 * （微信、支付宝付码的方式）
 */
@Deprecated
public class MicroPayTp5Task extends Task {

    /**
     * Three seconds between retries after a null response.
     */
    private static final int RETRY_INTERVAL = 3000;
    /**
     * Checked before incrementing, so up to 201 posts are made, counting from tryCount 0 through
     * 200.
     */
    private static final int MAX_TRY_COUNT = 200;

    private String mAuthCode;
    private String mOrderNo;
    private float mPrice;
    private final EPayType mPayType;
    private volatile boolean mIsCanceled;
    private MicroPayResultListener mListener;
    /**
     * The running result poller, kept so that cancel can stop it.
     */
    private QueryMicroPayResultTask queryTask;

    public MicroPayTp5Task(String orderNo, float price, String authCode, EPayType payType) {
        this.mAuthCode = authCode;
        this.mOrderNo = orderNo;
        this.mPrice = price;
        mPayType = payType;
    }

    public void setListener(MicroPayResultListener listener) {
        this.mListener = listener;
    }

    @Override
    public void exec() throws Exception {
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
        // Snapshot of the inputs and listener; loopQuery still passes the current mListener field
        // to the poller.
        final float price = mPrice;
        final String authCode = mAuthCode;
        final String orderNo = mOrderNo;
        final MicroPayResultListener listener = mListener;

        // Only these three fields are sent, whatever mPayType holds.
        HashMap<String, String> params = new HashMap<>();
        params.put("auth_code", authCode);
        params.put("price", DecimalUtil.trim2Str(price));
        params.put("order_no", orderNo);

        int tryCount = 0;

        while (!mIsCanceled) {

            if (tryCount > MAX_TRY_COUNT) {
                Logger.get().commit("尝试次数过多，放弃查询", orderNo);
                error("尝试次数过多，放弃查询");
            }

            tryCount++;

            // Each attempt builds a fresh client with 10-second timeouts.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();

            OfflinePayDetail detail = HttpRequest.syncPost(client, App.getWWJURL() + ApiClient.OFF_LINE_PAY, params, OfflinePayDetail.class);

            // With no response the cashier is asked to keep the window open, and the same request
            // is retried after 3 seconds; at 201 attempts that is roughly 600 seconds of pauses.
            if (detail == null) {
                if (listener != null) {
                    listener.onQuery("网络异常，如果顾客已支付，请不要关闭此窗口，等待支付结果");
                }
                sleep(RETRY_INTERVAL);
                Logger.get().commit(" 刷码支付异常:" + orderNo, params);
                continue;
            }

            if (detail.isSucceed()) {
                String payMethod = detail.getPay_method();
                PayMethod method = new PayMethod();
                method.name = payMethod;
                method.pay_no = detail.getPay_no();
                method.openid = detail.openid;
                method.discount = detail.discount_price;
                FeeInfo feeInfo = detail.getFee_info();
                if (feeInfo != null) {
                    method.fee = DecimalUtil.parse(feeInfo.getFee());
                    method.fee_back_price = DecimalUtil.parse(feeInfo.getFee_back_price());
                }
                // The paid amount is copied only if the response includes it.
                if (!TextUtils.isEmpty(detail.price))
                    method.price = DecimalUtil.trim(detail.price);

                // 播报
                if (!TextUtils.isEmpty(payMethod) && ShopConfUtils.get().playVoiceAfterPay()) {
                    if (payMethod.contains("支付宝"))
                        SpeechUtils.get().speak("支付宝收款" + DecimalUtil.subZeroAndDot(method.price) + "元");
                    else if (payMethod.contains("微信"))
                        SpeechUtils.get().speak("微信收款" + DecimalUtil.subZeroAndDot(method.price) + "元");
                    else
                        SpeechUtils.get().speak("收款" + DecimalUtil.subZeroAndDot(method.price) + "元");
                }

                // 告诉页面，已支付，具体金额，支付方式
                if (listener != null) {
                    listener.onSucceed(method);
                }
                break;
            }

            // Pending results switch to polling by pay_no, which runs synchronously, and this loop
            // then ends.
            if (detail.needQuery()) {
                if (listener != null) {
                    listener.onQuery(detail.getErrmsg());
                }
                loopQuery(detail.getPay_no());
                break;
            }

            // Any remaining failure, neither paid nor pending, is handed to error with the detail.
            if (!detail.isSucceed()) {
                error(detail);
            }

        }

    }

    /**
     * Cancels any previous poller before starting a new one in its place.
     */
    private void loopQuery(String payNo) throws Exception {
        if (queryTask != null) {
            queryTask.cancel();
        }
        queryTask = new QueryMicroPayResultTask(payNo, mListener);
        queryTask.exec();
    }

    @Override
    public void cancel() {
        // Stops further attempts at the next loop check and cancels the poller if one exists.
        this.mIsCanceled = true;
        if (queryTask != null) {
            queryTask.cancel();
        }
    }

}
