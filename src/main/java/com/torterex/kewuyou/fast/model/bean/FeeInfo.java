/*
 * Holds a fee and a fee_back_price, both strings, through plain getters and setters; neither value
 * is parsed or checked.
 */
package com.torterex.kewuyou.fast.model.bean;

public class FeeInfo {
    private String fee;

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getFee_back_price() {
        return fee_back_price;
    }

    public void setFee_back_price(String fee_back_price) {
        this.fee_back_price = fee_back_price;
    }

    private String fee_back_price;


}
