/*
 * Coupon check response carrying one DiscountCoupon in result.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.DiscountCoupon;

public class VerifyCouponResult extends BaseResult {
    public DiscountCoupon result;
}
