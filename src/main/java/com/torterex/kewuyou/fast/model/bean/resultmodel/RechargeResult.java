/*
 * Recharge response: order_detail carries the order time, number, recharge amount, the member card
 * data in vip and a paydetail list splitting the payment across methods, next to shop_name.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import java.util.List;

/**
 * Description : 充值返回的信息
 */
public class RechargeResult extends BaseResult {

    public OrderDetailBean order_detail;
    public String shop_name;

    public static class OrderDetailBean {
        /**
         * create_time : 2017-02-15 15:16:18
         * no : S2017021513161849220
         * paydetail : [{"price":"1.00","pay_method":""},{"price":"1.90","pay_method":"微信"}]
         * recharge_price : 2.00
         */

        public String create_time;
        public String no;
        public String recharge_price;
        public VipBean vip;
        /**
         * Per the sample, one order can hold several entries, and pay_method can be empty.
         */
        public List<PaydetailBean> paydetail;

        public static class VipBean {
            /**
             * vip_price_index : 0
             * bonus : 0.00
             * password :
             * discount_rate : 1.0
             * wallet : 0.00
             */

            public String vip_price_index;
            public String bonus;
            public String card_no;
            public String name;
            public String tel;
            public String password;
            /**
             * The only numeric field in this model; every amount, including bonus and wallet, is
             * kept as a string.
             */
            public float discount_rate;
            public String wallet;
        }

        public static class PaydetailBean {
            /**
             * price : 1.00
             * pay_method :
             */

            public String price;
            public String pay_method;
        }
    }
}
