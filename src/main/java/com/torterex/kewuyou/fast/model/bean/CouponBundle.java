/*
 * Wraps a list of Coupon objects that starts empty, not null. toString relies on each coupon's
 * toString.
 */
package com.torterex.kewuyou.fast.model.bean;

import java.util.ArrayList;
import java.util.List;

public class  CouponBundle {
    public List<Coupon> couponList = new ArrayList<>();

    @Override
    public String toString() {
        return "CouponBundle{" +
                "couponList=" + couponList +
                '}';
    }
}
