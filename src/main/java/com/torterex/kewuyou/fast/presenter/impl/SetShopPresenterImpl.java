/*
 * Switches the current shop. setShop passes the shop id and this presenter, as the listener, to a
 * SetShopImpl, and the model's loading, success and failure callbacks are relayed as they are to
 * the ISetShopResult view.
 */
package com.torterex.kewuyou.fast.presenter.impl;

import com.torterex.kewuyou.fast.model.bean.resultmodel.SetShopResult;
import com.torterex.kewuyou.fast.model.impl.SetShopImpl;
import com.torterex.kewuyou.fast.model.interfaces.ISetShop;
import com.torterex.kewuyou.fast.model.interfaces.SetShopListener;
import com.torterex.kewuyou.fast.presenter.interfaces.ISetShopPresenter;
import com.torterex.kewuyou.fast.view.interfaces.ISetShopResult;

public class SetShopPresenterImpl implements ISetShopPresenter, SetShopListener {

    private ISetShop mISetShop;
    private ISetShopResult mISetShopResult;

    /**
     * Every relay dereferences the view without a check, so it must be non-null before any
     * callback arrives.
     */
    public SetShopPresenterImpl(ISetShopResult iSetShopResult){
        this.mISetShopResult = iSetShopResult;
        // The model is built without a listener; each setShop call supplies this presenter
        // instead.
        mISetShop = new SetShopImpl();
    }


    @Override
    public void setShop(String shopId) {

        mISetShop.setShop(shopId, this);

    }

    @Override
    public void onSetShopLoading() {

        mISetShopResult.onSetShopLoading();

    }

    @Override
    public void onSetShopSuccess(SetShopResult setShopResult) {

        mISetShopResult.onSetShopSuccess(setShopResult);

    }

    @Override
    public void onSetShopFailure(String msg) {

        mISetShopResult.onSetShopFailure(msg);

    }
}
