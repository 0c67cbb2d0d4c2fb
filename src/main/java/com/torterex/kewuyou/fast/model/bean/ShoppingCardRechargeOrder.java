/*
 * Holds one member-card recharge record as plain string fields plus the card object it belongs to,
 * and turns the stored amount into a number on request.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;

/**
 * 会员卡充值订单
 */
public class ShoppingCardRechargeOrder {
    public String id;//充值单号
    public String no;//充值单号
    public String shopping_card_id;//会员卡号
    public String shop_card_no;//会员卡号
    public String price;//金额
    public String handsel_price;//赠金
    public String left_price;//充值后金额
    public String left_handsel_price;//充值后赠金
    public String pay_type;//收款类型
    public String create_time;//创建时间
    public String remark;//备注
    public String comment;
    public String biz_no;

    public ShoppingCard shop_card;

    /**
     * Callers that need arithmetic use this float; the raw price string itself is left unchanged.
     */
    public float getPrice() {
        return DecimalUtil.parse(price);
    }
}
