/*
 * Loads the recharge price list for a view. getRechargePriceList starts a request on a
 * GetRechargePriceListImpl model with the presenter as listener, and the loading, success and
 * failure callbacks are forwarded to the view one for one. The request takes no arguments, and the
 * presenter keeps no copy of the returned ChargeResult.
 */
package com.torterex.kewuyou.fast.presenter.impl;

import com.torterex.kewuyou.fast.model.bean.resultmodel.ChargeResult;
import com.torterex.kewuyou.fast.model.impl.GetRechargePriceListImpl;
import com.torterex.kewuyou.fast.model.interfaces.GetRechargePriceListListener;
import com.torterex.kewuyou.fast.model.interfaces.IGetRechargePriceList;
import com.torterex.kewuyou.fast.presenter.interfaces.IGetRechargePriceListPresenter;
import com.torterex.kewuyou.fast.view.interfaces.IGetRechargePriceListResult;

public class GetRechargePriceListPresenterImpl implements IGetRechargePriceListPresenter ,GetRechargePriceListListener{
    /**
     * Built in the constructor and never replaced, so every request from this presenter uses the
     * same model instance.
     */
    private IGetRechargePriceList mIGetRechargePriceList;
    private IGetRechargePriceListResult mIGetRechargePriceListResult;

    public GetRechargePriceListPresenterImpl(IGetRechargePriceListResult iGetRechargePriceListResult) {
        mIGetRechargePriceListResult = iGetRechargePriceListResult;
        mIGetRechargePriceList = new GetRechargePriceListImpl();
    }


    @Override
    public void getRechargePriceList() {
        mIGetRechargePriceList.getRechargePriceList(this);
    }

    @Override
    public void onGetRechargePriceListLoading() {
        mIGetRechargePriceListResult.onGetRechargePriceListLoading();
    }

    @Override
    public void onGetRechargePriceListSuccess(ChargeResult chargeResult) {
        mIGetRechargePriceListResult.onGetRechargePriceListSuccess(chargeResult);
    }

    @Override
    public void onGetRechargePriceListFailure(String msg) {
        mIGetRechargePriceListResult.onGetRechargePriceListFailure(msg);
    }
}
