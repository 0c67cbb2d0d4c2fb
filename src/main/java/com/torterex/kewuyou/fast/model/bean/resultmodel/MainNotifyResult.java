/*
 * Notification response carrying an order count and two sets of order numbers, all as strings with
 * plain getters and setters.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

public class MainNotifyResult extends BaseResult{

    /**
     * Only order_num is private; the other two are public and also have accessors, so both ways of
     * access read the same value.
     */
    private String order_num;
    public String order_delivery_nos;
    public String order_dinner_nos;

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getOrder_delivery_nos() {
        return order_delivery_nos;
    }

    public void setOrder_delivery_nos(String order_delivery_nos) {
        this.order_delivery_nos = order_delivery_nos;
    }

    public String getOrder_dinner_nos() {
        return order_dinner_nos;
    }

    public void setOrder_dinner_nos(String order_dinner_nos) {
        this.order_dinner_nos = order_dinner_nos;
    }

}
