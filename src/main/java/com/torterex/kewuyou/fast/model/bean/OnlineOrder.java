/*
 * One order in the history list, with every value held as a string. Most fields have a getter and
 * setter. relation_no is a public field, order_type, remark and status have only setters, and
 * delivery_type has only a getter. Two getters convert: getDay_serial_num parses its string into
 * an int, and isBackpay turns the backpay marker into a boolean.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;

/**
 * One row of the order history list.
 */
public class OnlineOrder {
    public String relation_no;
    private String no;
    private String type;
    private String order_type;
    private String title;
    private String serial_no;
    private String day_serial_num;
    private String price;
    private String create_time;
    private String delivery_type;
    private String remark;
    private String status;
    //反结账单为 "Y"
    private String backpay;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    /**
     * Parses on every call; for a null or non-numeric day_serial_num the result is whatever
     * DecimalUtil.parseInt returns.
     */
    public int getDay_serial_num() {
        return DecimalUtil.parseInt(day_serial_num);
    }

    public void setDay_serial_num(String day_serial_num) {
        this.day_serial_num = day_serial_num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isBackpay() {
        // Calling equals on the literal makes a null backpay give false instead of throwing; any
        // value other than exactly "Y", such as "y" or "N", gives false.
        return "Y".equals(backpay);
    }
}
