/*
 * Looks up coupons by code for a given order and hands the returned voucher list to ok() on the
 * main thread.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.Voucher;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryCouponResultV2;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

import java.util.ArrayList;

/**
 * 按券码查询优惠券，可用券列表在主线程交给 ok()。
 */
public abstract class SearchCouponTask extends Task {

    private final String mCode;
    private final String mOrderNo;

    public SearchCouponTask(String code, String orderNo) {
        mCode = code;
        mOrderNo = orderNo;
    }

    @Override
    public void exec() throws Exception {
        // Both the coupon code and the order number are sent in the request.
        QueryCouponResultV2 result = HttpRequest.syncPost(App.getTP5URL() + ApiClient.QUERY_COUPON,
                map("no", mCode).add("order_no", mOrderNo).add("appid", "YOUR_APP_ID"),
                QueryCouponResultV2.class, "YOUR_APP_SECRET");
        // A null response and a failed response both go to error(result), with no separate network
        // message.
        if (result == null || !result.isSucceed()) {
            error(result);
        }
        // An empty list is handled the same as a missing one, and both report 未找到该券.
        if (result.result == null || result.result.isEmpty()) {
            error("未找到该券");
        }
        // The list from the response is handed over as it is, without a copy.
        ArrayList<Voucher> vouchers = result.result;
        runOnMainThread(() -> ok(vouchers));
    }

    public abstract void ok(ArrayList<Voucher> vouchers);
}
