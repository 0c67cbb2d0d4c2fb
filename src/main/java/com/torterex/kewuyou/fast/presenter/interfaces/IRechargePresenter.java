package com.torterex.kewuyou.fast.presenter.interfaces;

/**
 * Every recharge field, including the price, is passed as a string.
 */
public interface IRechargePresenter {

    /**
     * 充值UI接口
     * @param rechargeId
     * @param cardNo
     * @param originalPrice
     * @param payDetail
     * @param authCode
     */
    public void recharge(String rechargeId, String cardNo, String originalPrice, String payDetail,
                         String authCode);

}
