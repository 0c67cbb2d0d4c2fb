/*
 * Same shape as the member coupon query: a result list of VoucherByMember.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.VoucherByMember;

import java.util.ArrayList;

public class QueryCouponResultV3 extends BaseResult {

    public ArrayList<VoucherByMember> result;
}
