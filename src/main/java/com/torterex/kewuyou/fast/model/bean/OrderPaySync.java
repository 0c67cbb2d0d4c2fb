/*
 * Stores, through ORMLite, one paid or refunded order along with what is needed to send it again.
 * The order's detail, its payment lines and its product lines are each kept as one JSON text
 * column. Callers fill the record with the setters and store it. When syncing, they read state,
 * the refund flags and the JSON columns back.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Local record of a paid or refunded order and its sync to the server.
 * state: 0 待同步 1 同步成功 -1 同步失败.
 */
@DatabaseTable
public class OrderPaySync {
    /**
     * ORMLite assigns this id on insert. A new object must leave it at 0, and with no accessor
     * here it stays internal to the table.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String order_no;
    @DatabaseField
    private String order_no_origin;
    @DatabaseField
    private String order_type;
    @DatabaseField
    private String pay_no;
    @DatabaseField
    private String create_time;
    @DatabaseField
    private String sync_time;
    //yyyy-MM-dd
    @DatabaseField
    private String date_time;
    //seconds
    @DatabaseField
    private long date_time_long;
    /**
     * Java starts int fields at 0, so a new record counts as waiting for sync until setState is
     * called.
     */
    @DatabaseField
    private int state;
    /**
     * Both refund flags are int columns and start at 0 on a new object. isRefundAll has only a
     * setter here.
     */
    @DatabaseField
    private int isRefund;
    @DatabaseField
    private int isRefundAll;
    //同步的订单列表 JSON
    @DatabaseField
    private String content;
    //OrderDetail JSON
    @DatabaseField
    private String order_detail;
    /**
     * paymethodList and proList hold JSON text, which this class stores and returns without
     * parsing.
     */
    @DatabaseField
    private String paymethodList;
    @DatabaseField
    private String proList;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrder_no_origin(String order_no_origin) {
        this.order_no_origin = order_no_origin;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setPay_no(String pay_no) {
        this.pay_no = pay_no;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setSync_time(String sync_time) {
        this.sync_time = sync_time;
    }

    /**
     * setDate and setDateTimeLong each set only their own column and neither derives the other, so
     * callers must set both to keep the two dates consistent.
     */
    public void setDate(String date_time) {
        this.date_time = date_time;
    }

    public void setDateTimeLong(long date_time_long) {
        this.date_time_long = date_time_long;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(int isRefund) {
        this.isRefund = isRefund;
    }

    public void setIsRefundAll(int isRefundAll) {
        this.isRefundAll = isRefundAll;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrder_detail() {
        return order_detail;
    }

    public void setOrder_detail(String order_detail) {
        this.order_detail = order_detail;
    }

    public String getPaymethodList() {
        return paymethodList;
    }

    public void setPaymethodList(String paymethodList) {
        this.paymethodList = paymethodList;
    }

    public String getProList() {
        return proList;
    }

    public void setProList(String proList) {
        this.proList = proList;
    }
}
