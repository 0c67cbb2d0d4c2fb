/*
 * Receives loading, success with a single Ad, or a failure message for one ad request.
 */
package com.torterex.kewuyou.fast.model.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.Ad;

public interface GetAdListener {
    void onAdLoading();
    void onAdLoadingSuccess(Ad ad);
    void onAdLoadingFailure(String msg);
}
