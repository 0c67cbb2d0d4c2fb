package com.torterex.kewuyou.fast.presenter.interfaces;

/**
 * Creates a member. All six fields, including password, are strings.
 */
public interface IVipCreatePresenter {

    /**
     * 新增会员UI接口
     * @param name
     * @param tel
     * @param vipNo
     * @param buyer_id
     * @param password
     * @param grade_id
     */
    public void vipCreate(String name, String tel, String vipNo, String buyer_id,
                              String password, String grade_id);

}
