/*
 * Builds the request body for a member payment from an order. The order number, shop and total
 * price are copied first. Then each order product becomes a Pro entry and each payment method a
 * Pay entry, kept in the order's list order.
 */
package com.torterex.kewuyou.fast.model.bean.requestmodel;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;

import java.util.ArrayList;
import java.util.List;

public class VipPayInfoRequest {

    public String no;
    public String shop_id;
    public String update_bonus_no;
    public String price;
    public List<Pro> pro;
    public List<Pay> pay_list;


    public VipPayInfoRequest(Order order, String shop_id, String price) {
        this.no = order.getNo();
        this.shop_id = shop_id;
        this.price = price;
        this.pro = new ArrayList<Pro>();
        // order.prolist and order.paymethod_list must not be null, because the for-each loops
        // would throw on them. Empty lists give an empty pro list and an empty pay_list.
        for (OrderPro pro1 : order.prolist) {
            Pro pro = new Pro();
            pro.proid = pro1.proid;
            // Sends the per-unit real price from OrderPro together with the quantity in num, not a
            // line total.
            pro.price = pro1.getSingleRealPrice();
            pro.num = pro1.num;
            pro.activity_id = pro1.activity_id;
            this.pro.add(pro);
        }
        this.pay_list = new ArrayList<>();
        for (PayMethod method : order.paymethod_list) {
            Pay pay = new Pay();
            pay.name = method.name;
            // Payment amounts are sent as strings formatted by DecimalUtil.trim2Str, while product
            // prices stay floats.
            pay.price = DecimalUtil.trim2Str(method.price);
            pay.type = method.type;
            pay.pay_no = method.pay_no;
            pay_list.add(pay);
        }
    }

    public static class Pro {
        public String proid;
        public float price;
        public float num;
        public String activity_id; // 参加活动的活动ID，没有则为空
    }

    public static class Pay {
        public String name;  //支付方式名称
        public String type;  //支付方式代码
        public String price;
        public String pay_no;
    }
}
