/*
 * A reply that carries a recharge page address in url.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class GetRechargeUrlResult extends BaseResult {

    public String url;
}
