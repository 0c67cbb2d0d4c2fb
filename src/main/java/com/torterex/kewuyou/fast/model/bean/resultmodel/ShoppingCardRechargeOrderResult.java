/*
 * Shopping card recharge response with its own needQuery and isSucceed.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.model.bean.ShoppingCardRechargeOrder;

public class ShoppingCardRechargeOrderResult extends BaseResult {
    public Result result;

    /**
     * True when result has a non-empty cz_query_no.
     */
    @Override
    public boolean needQuery() {
        return result != null && !TextUtils.isEmpty(result.cz_query_no);
    }

    /**
     * Also demands result and cz_info; result is tested first, so reading cz_info cannot throw.
     */
    @Override
    public boolean isSucceed() {
        return super.isSucceed() && result != null && result.cz_info != null;
    }

    public static class Result {
        public String cz_query_no;
        public ShoppingCardRechargeOrder cz_info;
    }
}
