/*
 * A time and a price, both strings, exposed through getters only.
 */
package com.torterex.kewuyou.fast.model.bean;

/**
 * 每日营业统计
 */
public class EverydayStat {
    private String time;
    private String price;

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }
}
