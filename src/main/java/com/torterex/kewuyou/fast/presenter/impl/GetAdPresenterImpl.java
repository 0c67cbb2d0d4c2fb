/*
 * Relays a single-ad request between a view and a GetAdImpl model. getAd sends the stored type
 * with the presenter as listener, and the three model callbacks are forwarded to the view
 * unchanged. The type is fixed when the presenter is built, and nothing in the class changes it
 * afterwards.
 */
package com.torterex.kewuyou.fast.presenter.impl;

import com.torterex.kewuyou.fast.model.bean.resultmodel.Ad;
import com.torterex.kewuyou.fast.model.impl.GetAdImpl;
import com.torterex.kewuyou.fast.model.interfaces.GetAdListener;
import com.torterex.kewuyou.fast.model.interfaces.IGetAd;
import com.torterex.kewuyou.fast.presenter.interfaces.IGetAdPresenter;
import com.torterex.kewuyou.fast.view.interfaces.IGetAdResult;

public class GetAdPresenterImpl implements IGetAdPresenter ,GetAdListener {
    private IGetAd mIGetAd;
    private IGetAdResult mIGetAdResult;
    /**
     * Stays the empty string when the one-argument constructor is used, and getAd passes it on as
     * it is.
     */
    private String mType = "";

    public GetAdPresenterImpl(IGetAdResult iGetAdResult) {
        mIGetAdResult = iGetAdResult;
        mIGetAd = new GetAdImpl();
    }

    /**
     * A null type is stored and forwarded as null, replacing the default.
     */
    public GetAdPresenterImpl(IGetAdResult iGetAdResult, String type) {
        mType = type;
        mIGetAdResult = iGetAdResult;
        mIGetAd = new GetAdImpl();
    }

    @Override
    public void getAd()  {
        mIGetAd.getAd(this,mType);
    }

    @Override
    public void onAdLoading() {
        mIGetAdResult.onAdLoading();
    }

    @Override
    public void onAdLoadingSuccess(Ad ad) {
        mIGetAdResult.onAdLoadingSuccess(ad);
    }

    @Override
    public void onAdLoadingFailure(String msg) {
        mIGetAdResult.onAdLoadingFailure(msg);
    }
}
