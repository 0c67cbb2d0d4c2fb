/*
 * Member creation response that does not extend BaseResult and keeps errmsg, vip and errcode
 * private behind getters and setters; as the sample shows, vip can be null while errcode and
 * errmsg report the failure.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.Member;

/**
 * Describe:新增会员的返回结果
 */

public class VipCreateResult {
    /**
     * errmsg : 手机号码重复
     * vip : null
     * errcode : 140004
     */

    private String errmsg;
    private Member vip;
    private String errcode;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public Member getVip() {
        return vip;
    }

    public void setVip(Member vip) {
        this.vip = vip;
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }
}
