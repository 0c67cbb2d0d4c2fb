/*
 * Reports a recharge price list request as loading, success with a ChargeResult, or a failure
 * message.
 */
package com.torterex.kewuyou.fast.model.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.ChargeResult;

public interface GetRechargePriceListListener {
    void onGetRechargePriceListLoading();
    void onGetRechargePriceListSuccess(ChargeResult chargeResult);
    void onGetRechargePriceListFailure(String msg);
}
