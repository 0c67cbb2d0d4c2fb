/*
 * Handover report data: error code and message, an alert, a report id and a test string. It also
 * holds a StatBean of totals, a list of named price entries, and print_data as a list of string
 * lists.
 */
package com.torterex.kewuyou.fast.model.bean;

import java.util.ArrayList;
import java.util.List;

public class HandOver{
    public String alert;
    public int report_id;
    public String errcode;
    public String errmsg;
    public String test;

    /**
     * stat
     */
    public StatBean stat;
    /**
     * print_data
     */
    public List<ArrayList<String>> print_data;
    /**
     * stat_list
     */
    public List<StatListBean> stat_list;

    /**
     * The order count and every amount are strings, so callers must parse them before doing
     * arithmetic.
     */
    public static class StatBean {
        /**
         * order_count
         */
        public String order_count;
        /**
         * cash_price
         */
        public String cash_price;
        /**
         * wallet_price
         */
        public String wallet_price;
        /**
         * debt_price
         */
        public String debt_price;
        /**
         * bank_price
         */
        public String bank_price;
        /**
         * diypay_price
         */
        public String diypay_price;
        /**
         * original_price
         */
        public String original_price;
        /**
         * pay_price
         */
        public String pay_price;
        /**
         * online_price
         */
        public String online_price;
    }

    /**
     * One named entry whose price is kept as a string.
     */
    public static class StatListBean {
        /**
         * name
         */
        public String name;
        /**
         * price
         */
        public String price;
    }

}
