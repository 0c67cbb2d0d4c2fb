package com.torterex.kewuyou.fast.presenter.interfaces;

/**
 * Looks up a recharge by out_trade_no, passed as a string.
 */
public interface IRechargePayQueryPresenter {

    /**
     * 充值查询UI接口
     * @param out_trade_no
     */
    public void rechargePayQuery(String out_trade_no);

}
