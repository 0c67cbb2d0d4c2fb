package com.torterex.kewuyou.fast.model.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.HandOverReportResult;

/**
 * Success hands back the realCash string along with the report result.
 */
public interface HandOverReportListener {
    void onHandOverReportLoading();
    void onHandOverReportSuccess(String realCash, HandOverReportResult result);
    void onHandOverReportFailure(String msg);
}
