/*
 * Serializable member detail response carrying a VipDetailInfo in result.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.VipDetailInfo;

import java.io.Serializable;

/**
 * Description : 新版
 */
public class VipDetailResult3 extends BaseResult implements Serializable {

    public VipDetailInfo result;
}
