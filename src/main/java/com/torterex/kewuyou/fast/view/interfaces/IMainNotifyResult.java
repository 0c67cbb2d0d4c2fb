/*
 * Main notification request callbacks: loading state, a MainNotifyResult on success, or a failure
 * message.
 */
package com.torterex.kewuyou.fast.view.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.MainNotifyResult;

public interface IMainNotifyResult {
    void onMainNotifyLoading();

    void onMainNotifySuccess(MainNotifyResult result);

    void onMainNotifyFailure(String msg);
}
