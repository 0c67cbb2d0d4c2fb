/*
 * Declares the single call a view makes to load an advertisement.
 */
package com.torterex.kewuyou.fast.presenter.interfaces;

public interface IGetAdPresenter {

    /**
     * 获取广告UI接口
     */
    public void getAd();

}
