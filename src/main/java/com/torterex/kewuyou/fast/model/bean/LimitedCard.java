/*
 * Card record with counts, deadlines and a select flag for list choice; getPrice returns price
 * through DecimalUtil.trim.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;

public class LimitedCard {
    public String id;
    public String name = "";
    public String pro = "";
    public int    num;
    private float price;
    public int    consume_num;
    public int    deadline_day;
    public String deadline_date;
    public int    surplus_num;

    public boolean select;

    public float getPrice() {
        return DecimalUtil.trim(price);
    }
}
