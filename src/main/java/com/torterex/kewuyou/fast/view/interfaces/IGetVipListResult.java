/*
 * VIP-list request callbacks: loading state, a GetVipListResult on success, or a failure message
 * string.
 */
package com.torterex.kewuyou.fast.view.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.GetVipListResult;

public interface IGetVipListResult {
    void onGetVipListLoading();

    void onGetVipListSuccess(GetVipListResult vipListResult);

    void onGetVipListFailure(String msg);
}
