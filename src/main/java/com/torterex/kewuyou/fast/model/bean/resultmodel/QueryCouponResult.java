/*
 * Response model wrapping one Voucher in its result field.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.Voucher;

public class QueryCouponResult extends BaseResult {

    public Voucher result;
}
