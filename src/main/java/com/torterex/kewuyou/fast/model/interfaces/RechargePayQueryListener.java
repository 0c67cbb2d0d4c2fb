/*
 * Reports a recharge payment query as loading, failure text, or success with the same
 * RechargeResult type that RechargeListener uses.
 */
package com.torterex.kewuyou.fast.model.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.RechargeResult;

public interface RechargePayQueryListener {
    void onRechargePayQueryLoading();
    void onRechargePayQuerySuccess(RechargeResult result);
    void onRechargePayQueryFailure(String msg);
}
