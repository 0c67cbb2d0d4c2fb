/*
 * Refund response carrying the refund number in refund_no.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class RefundResult extends BaseResult {
    public String refund_no;
}
