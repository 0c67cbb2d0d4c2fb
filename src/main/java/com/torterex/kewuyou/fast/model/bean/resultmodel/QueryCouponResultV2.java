/*
 * Response model whose result is a list of Voucher objects rather than a single one.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.Voucher;

import java.util.ArrayList;

public class QueryCouponResultV2 extends BaseResult {

    public ArrayList<Voucher> result;
}
