/*
 * Creates a member. vipCreate hands the six string fields to a VipCreateImpl, with this presenter
 * as the listener, and the model's loading, success and failure callbacks are forwarded unchanged
 * to the IVipCreateResult view. Nothing here checks or changes name, tel, password or the other
 * values.
 */
package com.torterex.kewuyou.fast.presenter.impl;

import com.torterex.kewuyou.fast.model.bean.resultmodel.VipCreateResult;
import com.torterex.kewuyou.fast.model.impl.VipCreateImpl;
import com.torterex.kewuyou.fast.model.interfaces.IVipCreate;
import com.torterex.kewuyou.fast.model.interfaces.VipCreateListener;
import com.torterex.kewuyou.fast.presenter.interfaces.IVipCreatePresenter;
import com.torterex.kewuyou.fast.view.interfaces.IVipCreateResult;

public class VipCreatePresenterImpl implements IVipCreatePresenter,VipCreateListener {

    private IVipCreate mIVipCreate;
    private IVipCreateResult mIVipCreateResult;
    public VipCreatePresenterImpl(IVipCreateResult iVipCreateResult){

        this.mIVipCreateResult=iVipCreateResult;
        // Unlike the recharge presenter, the model has no listener yet; one is supplied with each
        // request.
        mIVipCreate=new VipCreateImpl();

    }

    @Override
    public void onVipCreateLoading() {

        mIVipCreateResult.onVipCreateLoading();

    }

    @Override
    public void onVipCreateSuccess(VipCreateResult vipCreateResult) {

        mIVipCreateResult.onVipCreateSuccess(vipCreateResult);

    }

    @Override
    public void onVipCreateFailure(String msg) {
        mIVipCreateResult.onVipCreateFailure(msg);

    }

    @Override
    public void vipCreate(String name, String tel, String vipNo, String buyer_id,
                          String password, String grade_id) {

        // Passing this for each request routes that request's callbacks back through this
        // presenter to the view.
        mIVipCreate.vipCreate(name,tel,vipNo,buyer_id,password,grade_id,this);

    }
}
