/*
 * Reports a VIP list search as loading, success with a GetVipListResult, or a failure message.
 */
package com.torterex.kewuyou.fast.model.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.GetVipListResult;

public interface GetVipListListener {
    void onGetVipListLoading();
     void onGetVipListSuccess(GetVipListResult result);
     void onGetVipListFailure(String msg);
}
