/*
 * Response holding the found DeliveryMember entries in result.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.DeliveryMember;

import java.util.List;

public class SearchDeliveryMemberListResult extends BaseResult {
    public List<DeliveryMember> result;
}
