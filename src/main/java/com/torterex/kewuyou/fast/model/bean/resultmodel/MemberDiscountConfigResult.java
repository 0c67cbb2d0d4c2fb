/*
 * Response model wrapping a single member discount quota config in its result field.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.MemberDiscountQuotaConfig;

public class MemberDiscountConfigResult extends BaseResult {

    public MemberDiscountQuotaConfig result;
}
