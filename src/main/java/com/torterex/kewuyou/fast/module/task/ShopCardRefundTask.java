/*
 * Refunds one shopping-card payment by its payment number. It rejects an empty number first, then
 * posts it to the backend and calls onRefundSucceed on the main thread once the server reports
 * success. Every failure goes through error().
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

/**
 * 退回一笔购物卡支付（按支付单号），成功后在主线程回调 onRefundSucceed，失败回调 onError。
 */
public class ShopCardRefundTask extends Task {

    private String pay_no;

    public ShopCardRefundTask(String pay_no) {
        this.pay_no = pay_no;
    }

    @Override
    public void exec() throws Exception {
        if (TextUtils.isEmpty(pay_no)) {
            error("支付单号不能为空");
        }
        // Only the payment number is sent, and the request is signed with the key argument.
        BaseResult result = HttpRequest.syncPost(App.getTP5URL() + ApiClient.REFUND_SHOPPING_CARD_PAY,
                map("no", pay_no), BaseResult.class, "YOUR_SIGN_KEY");
        // A null response is reported as a network failure, and a server refusal passes the result
        // itself to error().
        if (result == null) {
            error("网络不给力");
        } else if (!result.isSucceed()) {
            error(result);
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                onRefundSucceed();
            }
        });
    }

    /**
     * Empty by default, so a subclass overrides it to react to a completed refund.
     */
    public void onRefundSucceed() {

    }
}
