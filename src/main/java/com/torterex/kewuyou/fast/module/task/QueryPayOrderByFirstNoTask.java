/*
 * Queries a payment by the number on the customer's receipt with one signed blocking post and
 * turns the reply into a PayMethod for OnSuc on the main thread. Release() marks the task as
 * released and cancels it. The flag is read inside the main-thread runnable, so a reply that has
 * already arrived is still dropped.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.resultmodel.PayResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

/**
 * 手动查单：按顾客支付凭证上的单号查询已到账的支付，结果在主线程交给 OnSuc，失败走 onError。
 * Release() 之后不再回调。
 */
public abstract class QueryPayOrderByFirstNoTask extends Task {

    private final String mFirstNo;
    private boolean mReleased;

    public QueryPayOrderByFirstNoTask(String firstNo) {
        mFirstNo = firstNo;
    }

    public void Release() {
        mReleased = true;
        cancel();
    }

    @Override
    public void exec() throws Exception {
        PayResult result = HttpRequest.syncPost(App.getTP5URL() + ApiClient.MANUAL_QUERY_PAY_ORDER,
                map("first_no", mFirstNo).add("appid", "YOUR_APP_ID"), PayResult.class, "YOUR_APP_SECRET");
        if (result == null || !result.isSucceed()) {
            error(result);
        }
        // The name falls back to "支付" when the server gives no pay method; fee and fee_back_price
        // are set only when fee_info is present.
        PayMethod payMethod = new PayMethod(TextUtils.isEmpty(result.pay_method) ? "支付" : result.pay_method,
                DecimalUtil.trim(result.price));
        payMethod.pay_no = result.pay_no;
        payMethod.order_no = result.no;
        if (result.fee_info != null) {
            payMethod.fee = DecimalUtil.parse(result.fee_info.getFee());
            payMethod.fee_back_price = DecimalUtil.parse(result.fee_info.getFee_back_price());
        }
        runOnMainThread(() -> {
            if (!mReleased) {
                OnSuc(payMethod);
            }
        });
    }

    public abstract void OnSuc(PayMethod payMethod);
}
