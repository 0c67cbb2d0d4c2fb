/*
 * Adds the returned verification code, as a string, to the common result.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

/**
 * 会员短信验证码
 */
public class VipSmsCodeResult extends BaseResult {
    private String code;

    public String getCode() {
        return code;
    }
}
