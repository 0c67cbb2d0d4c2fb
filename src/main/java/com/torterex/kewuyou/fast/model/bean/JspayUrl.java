/*
 * A BaseResult response that also carries a url string, with a getter only.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;

/**
 * 顾客扫码支付的链接
 */
public class JspayUrl extends BaseResult {
    private String url;

    public String getUrl() {
        return url;
    }
}
