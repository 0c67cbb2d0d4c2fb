/*
 * Response model with two OrderDetail slots, order and order_detail, plus a conversion of the
 * order slot into an OnlineOrder.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.OnlineOrder;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;

public class OrderDetailResult extends BaseResult {


    private OrderDetail order;
    private OrderDetail order_detail;

    public OrderDetail getOrder() {
        return order;
    }

    public void setOrder(OrderDetail order) {
        this.order = order;
    }

    public OrderDetail getOrder_detail() {
        return order_detail;
    }

    public void setOrder_detail(OrderDetail order_detail) {
        this.order_detail = order_detail;
    }

    /**
     * The debug string shows the error fields and order_detail only, not the order slot.
     */
    @Override
    public String toString() {
        return "OrderDetailResult{" +
                "errcode='" + errcode + '\'' +
                ", errmsg='" + errmsg + '\'' +
                ", order_detail=" + order_detail +
                '}';
    }

    /**
     * Copies type, title, number, creation time, daily serial, price, serial number, status and
     * remark from getOrder() into a new OnlineOrder. The detail's type fills both order_type and
     * type, and order_detail is not read.
     */
    public OnlineOrder toOnlineOrder(){
        OrderDetail orderDetail = this.getOrder();
        OnlineOrder order = new OnlineOrder();
        order.setOrder_type(orderDetail.getType());
        order.setTitle(orderDetail.getTitle());
        order.setNo(orderDetail.getNo());
        order.setCreate_time(orderDetail.getCreate_time());
        order.setDay_serial_num(orderDetail.getDay_serial_num());
        order.setPrice(orderDetail.getPrice());
        order.setSerial_no(orderDetail.getSerial_no());
        order.setStatus(orderDetail.getStatus());
        order.setRemark(orderDetail.remark);
        order.setType(orderDetail.getType());
        return order;
    }
}
