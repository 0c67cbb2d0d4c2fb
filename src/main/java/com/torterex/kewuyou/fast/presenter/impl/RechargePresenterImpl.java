/*
 * Connects a recharge screen to the recharge model. recharge forwards the five form strings to a
 * RechargeImpl, and the model's loading, success and failure callbacks are passed on unchanged to
 * the IRechargeResult view. The presenter keeps no state beyond these two collaborators and does
 * not check or change any value.
 */
package com.torterex.kewuyou.fast.presenter.impl;

import com.torterex.kewuyou.fast.model.bean.resultmodel.RechargeResult;
import com.torterex.kewuyou.fast.model.impl.RechargeImpl;
import com.torterex.kewuyou.fast.model.interfaces.IRecharge;
import com.torterex.kewuyou.fast.model.interfaces.RechargeListener;
import com.torterex.kewuyou.fast.presenter.interfaces.IRechargePresenter;
import com.torterex.kewuyou.fast.view.interfaces.IRechargeResult;

public class RechargePresenterImpl implements IRechargePresenter,RechargeListener {

    private IRecharge mIRecharge;
    private IRechargeResult mIRechargeResult;
    public RechargePresenterImpl(IRechargeResult iRechargeResult){
        this.mIRechargeResult=iRechargeResult;
        // The model gets this presenter as its listener once, here, instead of on each call as the
        // other presenters do.
        mIRecharge=new RechargeImpl(this);
    }

    @Override
    public void onRechargeLoading() {

        mIRechargeResult.onRechargeLoading();

    }

    @Override
    public void onRechargeSuccess(RechargeResult rechargeResult) {

        mIRechargeResult.onRechargeSuccess(rechargeResult);

    }

    @Override
    public void onRechargeFailure(String msg) {

        mIRechargeResult.onRechargeFailure(msg);

    }

    @Override
    public void recharge(String rechargeId, String cardNo, String originalPrice, String payDetail, String authCode) {

        mIRecharge.recharge(rechargeId,cardNo,originalPrice,payDetail,authCode,null);

    }
}
