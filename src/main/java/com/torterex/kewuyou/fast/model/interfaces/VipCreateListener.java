/*
 * Reports creating a VIP member as loading, success with a VipCreateResult, or a failure message.
 */
package com.torterex.kewuyou.fast.model.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.VipCreateResult;

public interface VipCreateListener {
    void onVipCreateLoading();
    void onVipCreateSuccess(VipCreateResult result);
    void onVipCreateFailure(String msg);
}
