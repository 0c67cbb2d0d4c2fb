/*
 * Wraps one order detail with the error code, message and server info.
 */
package com.torterex.kewuyou.fast.model.bean;

public class OrderDetailV {
    public String errcode;
    public String errmsg;
    public OrderDetail order_detail;
    public String server_info;
}
