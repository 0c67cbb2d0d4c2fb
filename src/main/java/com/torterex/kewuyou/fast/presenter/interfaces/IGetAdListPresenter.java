/*
 * Declares the single call a view makes to load the advertisement list.
 */
package com.torterex.kewuyou.fast.presenter.interfaces;

public interface IGetAdListPresenter {

    /**
     * 获取广告列表UI接口
     */
    public void getAdList();

}
