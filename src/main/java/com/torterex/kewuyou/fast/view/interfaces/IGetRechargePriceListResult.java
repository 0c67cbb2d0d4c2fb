/*
 * Recharge price-list callbacks reporting loading, a ChargeResult on success, or a failure message
 * string.
 */
package com.torterex.kewuyou.fast.view.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.ChargeResult;

public interface IGetRechargePriceListResult {
    void onGetRechargePriceListLoading();

    void onGetRechargePriceListSuccess(ChargeResult chargeResult);

    void onGetRechargePriceListFailure(String msg);
}
