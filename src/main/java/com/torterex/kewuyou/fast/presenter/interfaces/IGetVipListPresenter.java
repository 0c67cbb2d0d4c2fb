package com.torterex.kewuyou.fast.presenter.interfaces;

/**
 * Member list query. Despite its name, the second argument is an int.
 */
public interface IGetVipListPresenter {

    /**
     * 获取会员列表UI接口
     * @param params
     */
    public void getVipList(String params, int bool);

}
