package com.torterex.kewuyou.fast.presenter.interfaces;

/**
 * Requests the handover report; a counted cash amount, given as a string, is sent with it.
 */
public interface IHandOverReportPresenter {

    /**
     * 交接班报表UI接口
     * @param realCash the counted cash, or "" for the report only
     */
    public void handOverReport(String realCash);

}
