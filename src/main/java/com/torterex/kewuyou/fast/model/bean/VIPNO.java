/*
 * Response that adds one vip_no string to the BaseResult fields, read and written through its
 * getter and setter.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;

/**
 *         会员编号
 */
public class VIPNO extends BaseResult{

    public String getVip_no() {
        return vip_no;
    }

    public void setVip_no(String vip_no) {
        this.vip_no = vip_no;
    }

    private String vip_no;


}
