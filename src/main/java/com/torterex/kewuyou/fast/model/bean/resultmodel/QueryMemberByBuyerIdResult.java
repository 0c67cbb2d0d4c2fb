/*
 * Response model wrapping one Member found by buyer id in its result field.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.Member;

public class QueryMemberByBuyerIdResult extends BaseResult {

    public Member result;
}
