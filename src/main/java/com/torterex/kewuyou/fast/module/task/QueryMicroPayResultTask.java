/*
 * Polls the offline pay query endpoint for one pay number until the payment settles, fails, the
 * task is canceled or the try limit is reached. Each round sleeps, checks cancellation again, then
 * queries. A null reply or a pending state reports progress through onQuery and loops. Success
 * builds a PayMethod, may speak the amount and calls onSucceed; any other state goes to error().
 * Listener calls run on the polling thread, not through runOnMainThread.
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
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;

/**
 * 轮询刷卡支付结果（支付单返回 NEED_QUERY 之后）。
 * 支付成功回调 onSucceed，仍在支付中回调 onQuery，失败抛出异常由调用方处理。
 */
public class QueryMicroPayResultTask extends Task {

    private static final int RETRY_INTERVAL = 2000;
    /**
     * With a 2000 ms wait before each query and at most 200 queries, polling gives up after about
     * 400 s of waiting plus request time.
     */
    private static final int MAX_TRY_COUNT = 200;

    private final String mPayNo;
    private final MicroPayResultListener mListener;

    public QueryMicroPayResultTask(String payNo, MicroPayResultListener listener) {
        mPayNo = payNo;
        mListener = listener;
    }

    @Override
    public void exec() throws Exception {
        int tryCount = 0;
        while (!canceled) {
            // The counter is increased before the check, so queries 1 to 200 run and the 201st
            // round fails before it sleeps.
            if (++tryCount > MAX_TRY_COUNT) {
                Logger.get().commit("尝试次数过多，放弃查询", mPayNo);
                error("尝试次数过多，放弃查询");
            }
            sleep(RETRY_INTERVAL);
            // Checked again after the wait so that a cancel during the sleep skips the request; a
            // canceled loop ends with no callback.
            if (canceled) {
                break;
            }

            OfflinePayDetail detail = HttpRequest.syncPost(App.getWWJURL() + ApiClient.OFF_LINE_QUERY,
                    map("pay_no", mPayNo), OfflinePayDetail.class);
            // A null detail is treated as a network problem and uses up a try like any other
            // round.
            if (detail == null) {
                if (mListener != null) {
                    mListener.onQuery("网络异常，如果顾客已支付，请不要关闭此窗口，等待支付结果");
                }
                continue;
            }

            if (detail.isSucceed()) {
                PayMethod method = new PayMethod();
                String payMethod = detail.getPay_method();
                method.name = payMethod;
                // The server's pay number is used first; the queried number is used only when the
                // reply leaves it empty.
                method.pay_no = TextUtils.isEmpty(detail.getPay_no()) ? mPayNo : detail.getPay_no();
                method.openid = detail.openid;
                method.discount = detail.discount_price;
                FeeInfo feeInfo = detail.getFee_info();
                if (feeInfo != null) {
                    method.fee = DecimalUtil.parse(feeInfo.getFee());
                    method.fee_back_price = DecimalUtil.parse(feeInfo.getFee_back_price());
                }
                // Without a price in the reply, the PayMethod keeps whatever price it started
                // with, and the spoken amount uses that value.
                if (!TextUtils.isEmpty(detail.price))
                    method.price = DecimalUtil.trim(detail.price);

                // Speech needs a non-empty pay method and the shop's voice setting. Names
                // containing 支付宝 or 微信 get their own prefix; all others get a plain one.
                if (!TextUtils.isEmpty(payMethod) && ShopConfUtils.get().playVoiceAfterPay()) {
                    if (payMethod.contains("支付宝"))
                        SpeechUtils.get().speak("支付宝收款" + DecimalUtil.subZeroAndDot(method.price) + "元");
                    else if (payMethod.contains("微信"))
                        SpeechUtils.get().speak("微信收款" + DecimalUtil.subZeroAndDot(method.price) + "元");
                    else
                        SpeechUtils.get().speak("收款" + DecimalUtil.subZeroAndDot(method.price) + "元");
                }

                if (mListener != null) {
                    mListener.onSucceed(method);
                }
                return;
            }

            if (detail.needQuery()) {
                if (mListener != null) {
                    mListener.onQuery(detail.getErrmsg());
                }
                continue;
            }

            error(detail);
        }
    }
}
