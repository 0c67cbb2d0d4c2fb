package com.torterex.kewuyou.fast.model.interfaces;

/**
 * vipNo and grade_id are plain strings; this interface fixes no format for either.
 */
public interface IVipCreate {
    void vipCreate(String name, String tel, String vipNo, String buyer_id, String password, String grade_id, VipCreateListener listener);
}
