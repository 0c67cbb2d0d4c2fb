/*
 * Plain holder for one coupon entry, parsed from coupon_json by PromotionBean.getCoupon.
 */
package com.torterex.kewuyou.fast.module.promotion;

public class PromotionCoupon {
    /**
     * 满
     */
    public float full;
    public String coupon_id;
    /**
     * 券名字
     */
    public String name;
    /**
     * 减
     */
    public float price;
    /**
     * 券标题
     */
    public String title;
}
