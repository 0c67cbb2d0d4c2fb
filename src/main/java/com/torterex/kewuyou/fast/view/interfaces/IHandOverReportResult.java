package com.torterex.kewuyou.fast.view.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.HandOverReportResult;

/**
 * Callbacks for the hand-over report; success also passes the counted cash (real_cash) with the result.
 */
public interface IHandOverReportResult {
    void onHandOverReportLoading();

    void onHandOverReportSuccess(String realCash,HandOverReportResult result);

    void onHandOverReportFailure(String msg);
}
