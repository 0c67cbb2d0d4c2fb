package com.torterex.kewuyou.fast.presenter.interfaces;

/**
 * Every recharge field, including the amount, is passed as a string.
 */
public interface IRechargePresenter {

    /**
     * 充值UI接口
     * @param amount
     * @param pay_method
     * @param activity_id
     * @param serial_no
     * @param auth_code
     */
    public void recharge(String amount, String pay_method, String activity_id, String serial_no,
                         String auth_code);

}
