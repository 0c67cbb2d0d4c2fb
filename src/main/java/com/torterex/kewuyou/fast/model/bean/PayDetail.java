package com.torterex.kewuyou.fast.model.bean;

import java.io.Serializable;

/**
 * One payment line of an order. Like PayMethod, a line is a payment ("支付") unless its type says
 * otherwise.
 */
public class PayDetail implements Serializable {
    public String pay_method;
    public String price;
    public String name;
    public String pay_no;
    public String balance;
    private String type = "支付";

    public PayDetail() {
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }
}
