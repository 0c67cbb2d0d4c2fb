/*
 * Queries a recharge payment by id for a view. rechargePayQuery sends the recharge id to a
 * RechargePayQueryImpl model with the presenter as listener, and the model's loading, success and
 * failure callbacks are forwarded to the view unchanged.
 */
package com.torterex.kewuyou.fast.presenter.impl;

import com.torterex.kewuyou.fast.model.bean.resultmodel.RechargeResult;
import com.torterex.kewuyou.fast.model.impl.RechargePayQueryImpl;
import com.torterex.kewuyou.fast.model.interfaces.IRechargePayQuery;
import com.torterex.kewuyou.fast.model.interfaces.RechargePayQueryListener;
import com.torterex.kewuyou.fast.presenter.interfaces.IRechargePayQueryPresenter;
import com.torterex.kewuyou.fast.view.interfaces.IRechargePayQueryResult;

public class RechargePayQueryPresenterImpl implements IRechargePayQueryPresenter,RechargePayQueryListener {
    private IRechargePayQuery mIRechargePayQuery;
    private IRechargePayQueryResult mIRechargePayQueryResult;

    public RechargePayQueryPresenterImpl(IRechargePayQueryResult iRechargePayQueryResult) {
        mIRechargePayQueryResult = iRechargePayQueryResult;
        // This is the only place the model is created, so one model instance serves every query
        // from this presenter.
        mIRechargePayQuery = new RechargePayQueryImpl();
    }

    /**
     * Each call queries the model once for recharge_id; any repeated polling has to come from the
     * caller.
     */
    @Override
    public void rechargePayQuery(String recharge_id) {
        mIRechargePayQuery.rechargePayQuery(recharge_id,this);
    }

    @Override
    public void onRechargePayQueryLoading() {
        mIRechargePayQueryResult.onRechargePayQueryLoading();
    }

    @Override
    public void onRechargePayQuerySuccess(RechargeResult rechargeResult) {
        // The RechargeResult is not checked against the recharge_id that was queried, and
        // interpreting it is left to the view.
        mIRechargePayQueryResult.onRechargePayQuerySuccess(rechargeResult);
    }

    @Override
    public void onRechargePayQueryFailure(String msg) {
        mIRechargePayQueryResult.onRechargePayQueryFailure(msg);
    }
}
