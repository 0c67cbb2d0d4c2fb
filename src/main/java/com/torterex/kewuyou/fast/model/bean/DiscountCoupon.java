package com.torterex.kewuyou.fast.model.bean;

/**
 * 核销的优惠券
 */
public class DiscountCoupon {
}
