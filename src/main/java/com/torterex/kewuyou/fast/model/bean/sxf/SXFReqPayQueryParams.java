/*
 * Holds the parameters of a query by order or refund number: the merchant number, both numbers and
 * the store ID, all set by the constructor and replaceable through setters.
 */
package com.torterex.kewuyou.fast.model.bean.sxf;

/**
 * 查询请求参数
 */
public class SXFReqPayQueryParams {
    /**
     * 查询订单无需订单号，但订单号与退款单号不能同时为空
     */
    String mno;
    String orderNo;
    String refundNo;
    /**
     * 商户门店ID，商户创建码时填写，不能包含特殊字符
     */
    String storeId;

    /**
     * Pass null for whichever of orderNo or refundNo is not known; the other one must then be
     * filled.
     */
    public SXFReqPayQueryParams(String mno, String orderNo, String refundNo, String storeId) {
        this.mno = mno;
        this.orderNo = orderNo;
        this.refundNo = refundNo;
        this.storeId = storeId;
    }

    public String getMno() {
        return mno;
    }

    public void setMno(String mno) {
        this.mno = mno;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
