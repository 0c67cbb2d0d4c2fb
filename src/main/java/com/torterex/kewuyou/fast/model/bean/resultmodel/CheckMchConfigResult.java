package com.torterex.kewuyou.fast.model.bean.resultmodel;

/**
 * 检测平台商家参数是否正确
 */
public class CheckMchConfigResult extends BaseResult {

    /**
     * result : true
     */

    public boolean result;
}
