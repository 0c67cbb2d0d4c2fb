/*
 * Serializable summary of a last order: finish time, total, change, discount and item count, all
 * strings filled by the constructor.
 */
package com.torterex.kewuyou.fast.model.bean;

import java.io.Serializable;

public class LastOrderModel implements Serializable {
    public String finish_time;
    public String total_price;
    public String change_price;
    public String discount_price;
    public String pro_count;

    public LastOrderModel(String finish_time, String total_price, String change_price, String discount_price, String pro_count) {
        this.finish_time = finish_time;
        this.total_price = total_price;
        this.change_price = change_price;
        this.discount_price = discount_price;
        this.pro_count = pro_count;
    }
}
