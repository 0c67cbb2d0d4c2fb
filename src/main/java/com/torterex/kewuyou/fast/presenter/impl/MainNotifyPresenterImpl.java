/*
 * Requests the main-screen notification data for a view. mainNotify starts a MainNotifyImpl
 * request with the presenter as listener, and each callback the model makes is forwarded unchanged
 * to the view set in the constructor. The presenter holds no result, so every mainNotify call
 * triggers a new request.
 */
package com.torterex.kewuyou.fast.presenter.impl;

import com.torterex.kewuyou.fast.model.bean.resultmodel.MainNotifyResult;
import com.torterex.kewuyou.fast.model.impl.MainNotifyImpl;
import com.torterex.kewuyou.fast.model.interfaces.IMainNotify;
import com.torterex.kewuyou.fast.model.interfaces.MainNotifyListener;
import com.torterex.kewuyou.fast.presenter.interfaces.IMainNotifyPresenter;
import com.torterex.kewuyou.fast.view.interfaces.IMainNotifyResult;

public class MainNotifyPresenterImpl implements IMainNotifyPresenter,MainNotifyListener {
    private IMainNotify mIMainNotify;
    private IMainNotifyResult mIMainNotifyResult;

    public MainNotifyPresenterImpl(IMainNotifyResult iMainNotifyResult) {
        // The view reference is kept for the presenter's lifetime, and nothing in this class
        // clears it.
        mIMainNotifyResult = iMainNotifyResult;
        mIMainNotify = new MainNotifyImpl();
    }

    @Override
    public void mainNotify() {
        mIMainNotify.mainNotify(this);
    }

    @Override
    public void onMainNotifyLoading() {
        mIMainNotifyResult.onMainNotifyLoading();
    }

    @Override
    public void onMainNotifySuccess(MainNotifyResult mainNotifyResult) {
        mIMainNotifyResult.onMainNotifySuccess(mainNotifyResult);
    }

    @Override
    public void onMainNotifyFailure(String msg) {
        mIMainNotifyResult.onMainNotifyFailure(msg);
    }
}
