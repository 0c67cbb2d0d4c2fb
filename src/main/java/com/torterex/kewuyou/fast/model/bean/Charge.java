/*
 * Recharge option holding an id, a price and an original price as strings, exposed through getters
 * only.
 */
package com.torterex.kewuyou.fast.model.bean;

/**
 * 充值金额选项
 */
public class Charge {
    private String recharge_id;
    private String price;
    private String original_price;

    public String getRecharge_id() {
        return recharge_id;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }
}
