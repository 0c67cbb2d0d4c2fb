/*
 * Ties an ad-list view to a GetAdListImpl model. getAdList starts a request with the presenter
 * itself as listener, and the model's loading, success and failure callbacks are each relayed
 * unchanged to the view given at construction. No result or request state is kept, so every
 * getAdList call is an independent request.
 */
package com.torterex.kewuyou.fast.presenter.impl;

import com.torterex.kewuyou.fast.model.bean.resultmodel.AdListResult;
import com.torterex.kewuyou.fast.model.impl.GetAdListImpl;
import com.torterex.kewuyou.fast.model.interfaces.GetAdListListener;
import com.torterex.kewuyou.fast.model.interfaces.IGetAdList;
import com.torterex.kewuyou.fast.presenter.interfaces.IGetAdListPresenter;
import com.torterex.kewuyou.fast.view.interfaces.IGetAdListResult;

public class GetAdListPresenterImpl implements IGetAdListPresenter ,GetAdListListener{
    private IGetAdList mIGetAdList;
    private IGetAdListResult mIGetAdListResult;

    public GetAdListPresenterImpl(IGetAdListResult iGetAdListResult) {
        // Stored without a null check, so a null view shows up as a NullPointerException on the
        // first relayed callback.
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
