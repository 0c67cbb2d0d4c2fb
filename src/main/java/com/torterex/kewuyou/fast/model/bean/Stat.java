/*
 * Holds a handover's order count and original price totals as strings, which callers must parse as
 * numbers.
 */
package com.torterex.kewuyou.fast.model.bean;

/**
 * 交班统计
 */
public class Stat {
    private String order_count;
    private String original_price;

    public String getOrder_count() {
        return order_count;
    }

    public String getOriginal_price() {
        return original_price;
    }
}
