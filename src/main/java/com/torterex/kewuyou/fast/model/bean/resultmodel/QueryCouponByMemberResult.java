/*
 * Response model whose result is a list of member vouchers, null until set.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.VoucherByMember;

import java.util.ArrayList;

public class QueryCouponByMemberResult extends BaseResult {

    public ArrayList<VoucherByMember> result;
}
