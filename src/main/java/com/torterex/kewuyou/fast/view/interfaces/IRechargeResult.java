/*
 * Recharge request callbacks: loading state, a RechargeResult on success, or a failure message.
 */
package com.torterex.kewuyou.fast.view.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.RechargeResult;

public interface IRechargeResult {
    void onRechargeLoading();

    void onRechargeSuccess(RechargeResult rechargeResult);

    void onRechargeFailure(String msg);
}
