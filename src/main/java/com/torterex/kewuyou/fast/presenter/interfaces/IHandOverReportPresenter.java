package com.torterex.kewuyou.fast.presenter.interfaces;

/**
 * Requests the handover report for one day, given as a string.
 */
public interface IHandOverReportPresenter {

    /**
     * 交接班报表UI接口
     * @param day
     */
    public void handOverReport(String day);

}
