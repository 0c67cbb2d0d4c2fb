/*
 * Ad-list load callbacks reporting the loading state, the AdListResult on success, or a failure
 * message.
 */
package com.torterex.kewuyou.fast.view.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.AdListResult;

public interface IGetAdListResult {
    void onAdListLoading();

    void onAdListLoadingSuccess(AdListResult adListResult);

    void onAdListLoadingFailure(String msg);
}
