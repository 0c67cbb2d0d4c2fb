/*
 * Holds a refund request: merchant number, a new refund order number, the original order and
 * refund numbers it refers to, the amount, a refund password, the store ID and terminal IP. The
 * constructor sets every field at once, and all are Strings, the amount included.
 */
package com.torterex.kewuyou.fast.model.bean.sxf;

/**
 * 退款请求入参
 */
public class SXFReqRefundParams {
    /**
     * 每个商户一个唯一标识码
     */
    String mno;
    /**
     * 退款订单号
     */
    String orderNo;
    /**
     * 原单订单号
     */
    String origOrderNo;
    /**
     * 退款单号
     */
    String origRefundNo;
    /**
     * 退款金额（大于0的整数）
     */
    String amt;
    /**
     * 退款密码
     */
    String refundPass;
    /**
     * 商户门店ID，商户创建码时填写，不能包含特殊字符
     */
    String storeId;
    /**
     * 扫码终端IP
     */
    String trmIp;

    /**
     * The parameter list ends with trmIp then storeId, the reverse of the field order, so swapping
     * those two arguments puts the IP into storeId; for example (m, r, o, ro, "50", pass, ip,
     * store) sets amt to "50" and storeId to store.
     */
    public SXFReqRefundParams(String mno, String orderNo, String origOrderNo, String origRefundNo, String amt, String refundPass, String trmIp, String storeId) {
        this.mno = mno;
        this.orderNo = orderNo;
        this.origOrderNo = origOrderNo;
        this.origRefundNo = origRefundNo;
        this.amt = amt;
        this.refundPass = refundPass;
        this.trmIp = trmIp;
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

    public String getOrigOrderNo() {
        return origOrderNo;
    }

    public void setOrigOrderNo(String origOrderNo) {
        this.origOrderNo = origOrderNo;
    }

    public String getOrigRefundNo() {
        return origRefundNo;
    }

    public void setOrigRefundNo(String origRefundNo) {
        this.origRefundNo = origRefundNo;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    /**
     * Returns the refund password as plain text held in this bean.
     */
    public String getRefundPass() {
        return refundPass;
    }

    public void setRefundPass(String refundPass) {
        this.refundPass = refundPass;
    }

    public String getTrmIp() {
        return trmIp;
    }

    public void setTrmIp(String trmIp) {
        this.trmIp = trmIp;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
