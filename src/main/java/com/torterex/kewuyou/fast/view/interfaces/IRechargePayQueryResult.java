/*
 * Recharge payment-query callbacks: loading, a RechargeResult on success (the same type
 * IRechargeResult uses), or a failure message.
 */
package com.torterex.kewuyou.fast.view.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.RechargeResult;

public interface IRechargePayQueryResult {
    void onRechargePayQueryLoading();

    void onRechargePayQuerySuccess(RechargeResult rechargeResult);

    void onRechargePayQueryFailure(String msg);
}
