/*
 * Event carrying the VipBean taken from a recharge result's order detail, stored as given.
 */
package com.torterex.kewuyou.fast.module.event;

import com.torterex.kewuyou.fast.model.bean.resultmodel.RechargeResult;

public class MemberChargedEvent {
    public RechargeResult.OrderDetailBean.VipBean vip;

    public MemberChargedEvent(RechargeResult.OrderDetailBean.VipBean vip) {
        this.vip = vip;
    }
}
