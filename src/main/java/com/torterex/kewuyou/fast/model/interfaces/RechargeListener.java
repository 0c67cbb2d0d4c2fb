/*
 * Reports a recharge as loading, success with a RechargeResult, or a failure message.
 */
package com.torterex.kewuyou.fast.model.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.RechargeResult;

public interface RechargeListener {
    void onRechargeLoading();
    void onRechargeSuccess(RechargeResult result);
    void onRechargeFailure(String msg);
}
