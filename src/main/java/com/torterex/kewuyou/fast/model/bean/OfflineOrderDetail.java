/*
 * Carries one offline order for transfer: the order info, its products, its payment entries, the
 * member number and the backpay string.
 */
package com.torterex.kewuyou.fast.model.bean;

import java.io.Serializable;
import java.util.Collection;

/**
 * Java serialization of this object also writes the nested info, product and payment objects, so
 * those types must be serializable as well.
 */
public class OfflineOrderDetail implements Serializable {
    private String backpay;
    //订单信息
    private OfflineOrderInfo order_info;
    //商品列表
    private Collection<Product> order_pro;
    //支持多种支付方式
    private Collection<OfflineOrderPay> order_pay;
    //会员编号
    private String vip_no;

    public String getBackpay() {
        return backpay;
    }

    public void setBackpay(String backpay) {
        this.backpay = backpay;
    }

    public OfflineOrderInfo getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OfflineOrderInfo order_info) {
        this.order_info = order_info;
    }

    public Collection<Product> getOrder_pro() {
        return order_pro;
    }

    public void setOrder_pro(Collection<Product> order_pro) {
        this.order_pro = order_pro;
    }

    public Collection<OfflineOrderPay> getOrder_pay() {
        return order_pay;
    }

    public void setOrder_pay(Collection<OfflineOrderPay> order_pay) {
        this.order_pay = order_pay;
    }

    public String getVip_no() {
        return vip_no;
    }

    public void setVip_no(String vip_no) {
        this.vip_no = vip_no;
    }
}
