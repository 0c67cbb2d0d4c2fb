package com.torterex.kewuyou.fast.model.interfaces;

/**
 * realCash passes as a plain string; this interface fixes no format for it.
 */
public interface IHandOverReport {
    void handOverReport(String realCash, HandOverReportListener listener);
}
