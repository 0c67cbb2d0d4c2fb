/*
 * Gathers the fields of a payment request: merchant and order numbers, the payment code, amount,
 * store, scene, terminal IP and optional extras such as coupon, terminal and business data. The
 * constructor fills only seven fields, and antShopId, terminalParams, businessParams and
 * couponDetail stay null unless set afterwards. All values are Strings, so the amount travels as
 * text.
 */
package com.torterex.kewuyou.fast.model.bean.sxf;

/**
 * 支付请求参数
 */
public class SXFReqPayParams {
    /**
     * 每个商户一个唯一标识码
     */
    String mno;
    /**
     * 订单号
     */
    String orderNo;
    /**
     * 支付码
     */
    String payCode;
    /**
     * 支付金额（大于0的整数）
     */
    String amt;
    /**
     * 支付码所属门店
     */
    String storeId;
    /**
     * 支付宝门店id
     */
    String antShopId;
    /**
     * 扫码场景
     */
    String scene;
    /**
     * 硬件参数
     */
    String terminalParams;
    /**
     * 业务参数
     */
    String businessParams;
    /**
     * 扫码终端IP
     */
    String trmIp;
    /**
     * 优惠券详情
     */
    String couponDetail;

    /**
     * Takes trmIp before scene, unlike the field order, so arguments must follow this order; for
     * example new SXFReqPayParams(m, o, code, "100", store, ip, sc) sets amt to "100", trmIp to ip
     * and scene to sc.
     */
    public SXFReqPayParams(String mno, String orderNo, String payCode, String amt, String storeId, String trmIp,String scene) {
        this.mno = mno;
        this.orderNo = orderNo;
        this.payCode = payCode;
        this.amt = amt;
        this.storeId = storeId;
        this.trmIp = trmIp;
        this.scene = scene;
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

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getAmt() {
        return amt;
    }

    /**
     * The caller must supply a positive whole number as text; the setter stores whatever it is
     * given.
     */
    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getAntShopId() {
        return antShopId;
    }

    public void setAntShopId(String antShopId) {
        this.antShopId = antShopId;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getTerminalParams() {
        return terminalParams;
    }

    public void setTerminalParams(String terminalParams) {
        this.terminalParams = terminalParams;
    }

    public String getBusinessParams() {
        return businessParams;
    }

    public void setBusinessParams(String businessParams) {
        this.businessParams = businessParams;
    }

    public String getTrmIp() {
        return trmIp;
    }

    public void setTrmIp(String trmIp) {
        this.trmIp = trmIp;
    }

    public String getCouponDetail() {
        return couponDetail;
    }

    /**
     * The only way to fill coupon details, since the constructor leaves them null.
     */
    public void setCouponDetail(String couponDetail) {
        this.couponDetail = couponDetail;
    }
}
