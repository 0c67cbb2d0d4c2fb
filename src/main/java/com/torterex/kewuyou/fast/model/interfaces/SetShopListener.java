/*
 * Reports setting the shop as loading, success with a SetShopResult, or a failure message.
 */
package com.torterex.kewuyou.fast.model.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.SetShopResult;

public interface SetShopListener {
    void onSetShopLoading();
    void onSetShopSuccess(SetShopResult result);
    void onSetShopFailure(String msg);
}
