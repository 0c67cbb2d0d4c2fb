/*
 * Adds the binding status, an SXFCodeStatus, under data.
 */
package com.torterex.kewuyou.fast.model.bean.sxf;

/**
 * 查询二维码绑定状态的返回
 */
public class SXFCodeStatusResult extends SXFCodePayResult {
    SXFCodeStatus data;

    public SXFCodeStatus getData() {
        return data;
    }
}
