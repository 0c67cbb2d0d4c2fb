/*
 * Submits a hand-over report for a view. handOverReport sends the entered cash amount to a
 * HandOverReportImpl model with the presenter as listener. The model reports loading, success or
 * failure, and each is forwarded to the view. On success the amount comes back together with the
 * report result, so the view receives both at once.
 */
package com.torterex.kewuyou.fast.presenter.impl;

import com.torterex.kewuyou.fast.model.bean.resultmodel.HandOverReportResult;
import com.torterex.kewuyou.fast.model.impl.HandOverReportImpl;
import com.torterex.kewuyou.fast.model.interfaces.HandOverReportListener;
import com.torterex.kewuyou.fast.model.interfaces.IHandOverReport;
import com.torterex.kewuyou.fast.presenter.interfaces.IHandOverReportPresenter;
import com.torterex.kewuyou.fast.view.interfaces.IHandOverReportResult;

public class HandOverReportPresenterImpl implements IHandOverReportPresenter,HandOverReportListener {
    private IHandOverReport mIHandOverReport;
    private IHandOverReportResult mIHandOverReportResult;

    public HandOverReportPresenterImpl(IHandOverReportResult iHandOverReportResult) {
        mIHandOverReportResult = iHandOverReportResult;
        // Each presenter creates its own model, so two presenters never share one.
        mIHandOverReport = new HandOverReportImpl();
    }

    /**
     * realCash goes to the model unchecked, and repeated calls are not deduplicated here.
     */
    @Override
    public void handOverReport(String realCash) {
        mIHandOverReport.handOverReport(realCash,this);
    }

    @Override
    public void onHandOverReportLoading() {
        mIHandOverReportResult.onHandOverReportLoading();
    }

    /**
     * realCash travels with the result unchanged; the presenter keeps no record of which request
     * is pending.
     */
    @Override
    public void onHandOverReportSuccess(String realCash, HandOverReportResult handOverReportResult) {
        mIHandOverReportResult.onHandOverReportSuccess(realCash,handOverReportResult);
    }

    @Override
    public void onHandOverReportFailure(String msg) {
        // Only the message reaches the view here. Unlike success, a failure does not return the
        // amount.
        mIHandOverReportResult.onHandOverReportFailure(msg);
    }
}
