/*
 * Holds code and msg as package-private fields, so subclasses in this package can read them
 * directly.
 */
package com.torterex.kewuyou.fast.model.bean.sxf;

/**
 * 天阙接口返回的公共部分：code 为 "0000" 表示请求成功，msg 为说明
 */
public class SXFCodePayResult {
    String code;
    String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
