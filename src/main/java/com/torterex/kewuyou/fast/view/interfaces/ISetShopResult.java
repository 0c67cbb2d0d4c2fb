/*
 * Shop-setting request callbacks: loading state, a SetShopResult on success, or a failure message.
 */
package com.torterex.kewuyou.fast.view.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.SetShopResult;

public interface ISetShopResult {
    void onSetShopLoading();

    void onSetShopSuccess(SetShopResult setShopResult);

    void onSetShopFailure(String msg);
}
