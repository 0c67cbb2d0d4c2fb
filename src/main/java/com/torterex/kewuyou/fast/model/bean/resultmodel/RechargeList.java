/*
 * Recharge record list response: list holds entries with creation time, number, payment method,
 * price and original price, all strings.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import java.util.ArrayList;

/**
 * Description : 充值记录列表
 */
public class RechargeList extends BaseResult {
    public ArrayList<RecharList> list;

    public static class RecharList {
        public String create_time;
        public String no;
        public String pay_method;
        public String price;
        public String original_price;
    }
}
