/*
 * Serializable holder for one payment line of a stored offline order, with every value a string:
 * pay number, name, type, price, fee and fee back price. Each private field has a getter and
 * setter, while pay_no is public and is read and written directly.
 */
package com.torterex.kewuyou.fast.model.bean;

import java.io.Serializable;

/**
 * One order_pay entry of a stored offline order (the JSON that SyncOrderModel.Pay writes), read
 * back and written with string values.
 */
public class OfflineOrderPay implements Serializable {
    public String pay_no;
    private String name;
    private String type;
    private String price;
    private String fee;
    private String fee_back_price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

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
}
