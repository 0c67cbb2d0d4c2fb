package com.torterex.kewuyou.fast.model.bean;

import java.util.List;

/**
 * Order-detail response. Money fields stay strings as received.
 */
public class OrderDetailV {
    public String errcode;
    public String errmsg;
    public OrderDetail order_detail;
    public String server_info;

    public static class OrderDetail {
        public String no;
        public String coupon_price;
        public String discount_price;
        public String surplus_price;
        public String discount;
        public String type;
        public String debt_price;
        public String status;
        public String bank_pay_price;
        public String cash_pay_price;
        public String price;
        public String create_time;
        public String clean_fraction_price;
        public String online_pay_price;
        public String wallet_pay_price;
        public String original_price;
        public String day_serial_num;
        public String payed_price;
        /**
         * Holds the top-level Product, not the nested Prolist. pay_detail below resolves to the
         * nested PayDetail, not the package-level class.
         */
        public List<Product> prolist;
        public List<PayDetail> pay_detail;

        public OrderDetail() {
        }

        public static class Prolist {
            public String id;
            public String cate_id;
            public String num;
            public String proid;
            public String name;
            public String price;
            public String remark;
            /**
             * Defaults to "0" unless the source sets it.
             */
            public String style_id = "0";

            public Prolist() {
            }
        }

        public static class PayDetail {
            public String pay_method;
            public String price;

            public PayDetail() {
            }
        }
    }
}
