/*
 * A reply that carries a Member object in vip_info alongside the base error fields.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.Member;

public class BotingVipInfoResult extends BaseResult {

    public Member vip_info;

}
