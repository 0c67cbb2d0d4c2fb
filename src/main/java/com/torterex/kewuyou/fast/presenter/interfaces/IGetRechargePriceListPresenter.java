/*
 * Declares the call that loads the list of recharge price options.
 */
package com.torterex.kewuyou.fast.presenter.interfaces;

public interface IGetRechargePriceListPresenter {

    /**
     * 获取充值价格列表UI接口
     */
    public void getRechargePriceList();

}
