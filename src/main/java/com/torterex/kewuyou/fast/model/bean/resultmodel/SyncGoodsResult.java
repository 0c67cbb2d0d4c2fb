/*
 * Product sync response whose result is a single string.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

/**
 * 同步商品列表--json返回值
 */
public class SyncGoodsResult extends BaseResult {
    public String result;
}
