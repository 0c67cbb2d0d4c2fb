package com.torterex.kewuyou.fast.presenter.interfaces;

/**
 * Creates a member. All six fields, including valid_date, are strings.
 */
public interface IVipCreatePresenter {

    /**
     * 新增会员UI接口
     * @param vip_name
     * @param phone
     * @param face
     * @param valid_date
     * @param vip_card
     * @param remark
     */
    public void vipCreate(String vip_name, String phone, String face, String valid_date,
                              String vip_card, String remark);

}
