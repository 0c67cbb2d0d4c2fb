/*
 * Single-ad load callbacks: loading state, the Ad on success, or a failure message.
 */
package com.torterex.kewuyou.fast.view.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.Ad;

public interface IGetAdResult {
    void onAdLoading();

    void onAdLoadingSuccess(Ad ad);

    void onAdLoadingFailure(String msg);
}
