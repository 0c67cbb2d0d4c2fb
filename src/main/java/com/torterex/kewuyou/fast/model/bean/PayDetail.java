package com.torterex.kewuyou.fast.model.bean;

public class PayDetail {
    public String pay_method;
    public String price;

    public PayDetail() {
    }
}
