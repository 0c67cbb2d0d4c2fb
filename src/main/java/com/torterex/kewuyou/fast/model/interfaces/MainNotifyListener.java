/*
 * Reports the main notification request as loading, success with a MainNotifyResult, or failure
 * text.
 */
package com.torterex.kewuyou.fast.model.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.MainNotifyResult;

public interface MainNotifyListener {
    void onMainNotifyLoading();
    void onMainNotifySuccess(MainNotifyResult result);
    void onMainNotifyFailure(String msg);
}
