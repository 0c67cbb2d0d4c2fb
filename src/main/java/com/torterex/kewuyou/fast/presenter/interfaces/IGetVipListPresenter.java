package com.torterex.kewuyou.fast.presenter.interfaces;

/**
 * Member list query by keyword; index is handed back with the result.
 */
public interface IGetVipListPresenter {

    /**
     * 获取会员列表UI接口
     * @param keyword
     */
    public void getVipList(String keyword, int index);

}
