/*
 * A reply for the notification centre address, which getUrl returns straight from result.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

/**
 * 通知中心地址获取返回
 */
public class GetWsUrlResult extends BaseResult {

    public String result;

    public String getUrl() {
        return result;
    }
}
