/*
 * Holds a coupon code with its name and price; the one-argument constructor sets only the code.
 */
package com.torterex.kewuyou.fast.model.bean;

public class HuiBaCoupon {
    public String code;//优惠券码
    public String name; //名称
    public float  price;//释放价格

    public HuiBaCoupon() {
    }

    public HuiBaCoupon(String code) {
        this.code = code;
    }

    public String getName() {
        return code;
    }
}
