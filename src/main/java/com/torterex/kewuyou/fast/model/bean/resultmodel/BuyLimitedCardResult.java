/*
 * A card purchase reply that holds order details under both order and order_detail, plus a
 * top-level no. Its nested OrderDetail is its own class, separate from the bean OrderDetail used
 * elsewhere.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.Member;

public class BuyLimitedCardResult extends BaseResult {

    public OrderDetail order;
    public String no;
    public OrderDetail order_detail;

    /**
     * Counts use mixed types: surplus_num is a string while num is an int. pay_method starts as an
     * empty string rather than null.
     */
    public static class OrderDetail {

        public String pay_method = "";
        public String staff_id;
        public int id;
        public String staff_name;
        public String surplus_num;
        public String count_card_id;
        public String sale_staff_id;
        public String deadline_date;
        public String price;
        public String no;
        public String create_time;
        public String sale_staff_name;
        public String shop_id;
        public String count_card_name;
        public int num;
        public String company_id;
        public Member member;
        public String vip_no;
    }
}
