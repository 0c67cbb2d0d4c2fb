/*
 * Receives the three stages of an ad-list request: loading, success with an AdListResult, or
 * failure text.
 */
package com.torterex.kewuyou.fast.model.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.AdListResult;

public interface GetAdListListener {
    void onAdListLoading();
    void onAdListLoadingSuccess(AdListResult result);
    void onAdListLoadingFailure(String msg);
}
