/*
 * Order record with price, original price, shop, number, finish time and staff id, all as strings.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

/**
 * 订单信息
 */

public class SaleOrder {
    public String price;
    public String original_price;
    public String shop_id;
    public String no;
    public String finish_time;
    public String staff_id;
}
