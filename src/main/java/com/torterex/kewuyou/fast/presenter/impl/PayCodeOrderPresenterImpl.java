/*
 * Fetches the ad list under a second presenter class. It implements the same ad-list presenter and
 * listener interfaces and drives a GetAdListImpl model exactly as GetAdListPresenterImpl does,
 * relaying loading, success and failure from the model to the view unchanged. Each instance builds
 * its own model, so it shares no state with the other ad-list presenter.
 */
package com.torterex.kewuyou.fast.presenter.impl;

import com.torterex.kewuyou.fast.model.bean.resultmodel.AdListResult;
import com.torterex.kewuyou.fast.model.impl.GetAdListImpl;
import com.torterex.kewuyou.fast.model.interfaces.GetAdListListener;
import com.torterex.kewuyou.fast.model.interfaces.IGetAdList;
import com.torterex.kewuyou.fast.presenter.interfaces.IGetAdListPresenter;
import com.torterex.kewuyou.fast.view.interfaces.IGetAdListResult;

public class PayCodeOrderPresenterImpl implements IGetAdListPresenter ,GetAdListListener {
    private IGetAdList mIGetAdList;
    private IGetAdListResult mIGetAdListResult;

    public PayCodeOrderPresenterImpl(IGetAdListResult iGetAdListResult) {
        mIGetAdListResult = iGetAdListResult;
        mIGetAdList = new GetAdListImpl();
    }

    @Override
    public void getAdList() {
        mIGetAdList.getAdList(this);
    }

    @Override
    public void onAdListLoading() {
        mIGetAdListResult.onAdListLoading();
    }

    @Override
    public void onAdListLoadingSuccess(AdListResult adListResult) {
        mIGetAdListResult.onAdListLoadingSuccess(adListResult);
    }

    @Override
    public void onAdListLoadingFailure(String msg) {
        mIGetAdListResult.onAdListLoadingFailure(msg);
    }
}
