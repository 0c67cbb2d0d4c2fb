/*
 * Holds one payment method's name and total price, both as strings.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

/**
 * 按支付方式的统计
 */
public class StatList {
    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
