/*
 * Declares a pay-code payment request. It takes the order as a PayMethod and the payment
 * parameters as a string-to-string HashMap.
 */
package com.torterex.kewuyou.fast.presenter.interfaces;

import com.torterex.kewuyou.fast.model.bean.PayMethod;

import java.util.HashMap;

public interface IPayCodeOrderPresenter {

    /**
     * 付款码支付UI接口
     * @param orderParam
     * @param payParam
     */
    public void payCodeOrder(PayMethod orderParam, HashMap<String,String> payParam);

}
