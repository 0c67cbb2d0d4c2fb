/*
 * Holds the same vip and update_bonus pair as VipDetailResult, but nested one level down under
 * result.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;

import java.io.Serializable;

public class VipPayInfoResult extends BaseResult implements Serializable {
    public Result result;

    public static class Result {
         public VipDetailResult.VIP vip;
         public String update_bonus;
    }
}
