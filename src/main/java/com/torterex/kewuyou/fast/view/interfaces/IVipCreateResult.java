/*
 * VIP creation callbacks: loading state, a VipCreateResult on success, or a failure message
 * string.
 */
package com.torterex.kewuyou.fast.view.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.VipCreateResult;

public interface IVipCreateResult {
    void onVipCreateLoading();

    void onVipCreateSuccess(VipCreateResult vipCreateResult);

    void onVipCreateFailure(String msg);
}
