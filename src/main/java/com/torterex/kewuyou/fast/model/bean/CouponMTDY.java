/*
 * Holds a coupon code, its verify token and id, and a list of TicketInf entries.
 */
package com.torterex.kewuyou.fast.model.bean;

import java.util.ArrayList;

public class CouponMTDY {
    public String code;
    public String verify_token;
    public long coupon_id;
    public ArrayList<TicketInf> coupon_list;
}
