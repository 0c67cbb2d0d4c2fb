package com.torterex.kewuyou.fast.presenter.interfaces;

/**
 * Looks up a recharge by recharge_id, passed as a string.
 */
public interface IRechargePayQueryPresenter {

    /**
     * 充值查询UI接口
     * @param recharge_id
     */
    public void rechargePayQuery(String recharge_id);

}
