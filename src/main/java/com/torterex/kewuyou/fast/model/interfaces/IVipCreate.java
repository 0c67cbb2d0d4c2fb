package com.torterex.kewuyou.fast.model.interfaces;

/**
 * sex and birthday are plain strings; this interface fixes no format for either.
 */
public interface IVipCreate {
    void vipCreate(String name, String mobile, String cardid, String sex, String birthday, String remark, VipCreateListener listener);
}
