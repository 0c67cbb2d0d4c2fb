/*
 * Payment response carrying the payment number in pay_no.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class VipPayResult extends BaseResult {
    public String pay_no;
}
