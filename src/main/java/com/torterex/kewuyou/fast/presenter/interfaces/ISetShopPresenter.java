/*
 * Declares the request to switch to the shop identified by shopId.
 */
package com.torterex.kewuyou.fast.presenter.interfaces;

public interface ISetShopPresenter {

    /**
     * 切换店铺UI接口
     */
    public void setShop(String shopId);

}
