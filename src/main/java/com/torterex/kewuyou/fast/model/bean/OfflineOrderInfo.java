/*
 * Serializable holder for a stored offline order's info, with every value a string: number, create
 * and finish times, price, original price, serial number, staff id, order type, fee and fee back
 * price. Number, create time, price, original price and serial number have both getter and setter.
 * order_type has only a getter. finish_time, staff_id, fee and fee_back_price have only setters,
 * so those four are read only through the fields themselves, for example when the object is
 * serialized.
 */
package com.torterex.kewuyou.fast.model.bean;

import java.io.Serializable;

/**
 * order_info of a stored offline order (the JSON that SyncOrderModel.OrderInfo writes), read back
 * and written with string values.
 */
public class OfflineOrderInfo implements Serializable {
    private String no;
    private String create_time;
    private String finish_time;
    private String price;
    private String original_price;
    private String serial_no;
    private String staff_id;
    private String order_type;
    private String fee;
    private String fee_back_price;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFee_back_price(String fee_back_price) {
        this.fee_back_price = fee_back_price;
    }
}
