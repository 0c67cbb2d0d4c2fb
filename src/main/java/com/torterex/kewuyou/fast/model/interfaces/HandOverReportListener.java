package com.torterex.kewuyou.fast.model.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.HandOverReportResult;

/**
 * Success hands back a date string along with the report result.
 */
public interface HandOverReportListener {
    void onHandOverReportLoading();
    void onHandOverReportSuccess(String date, HandOverReportResult result);
    void onHandOverReportFailure(String msg);
}
