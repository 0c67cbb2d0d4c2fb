/*
 * Holds mno, orderNo, refundNo and tranSts as read-only strings. tranSts must be compared as text,
 * and any value other than SUCCESS or PAYING means failure.
 */
package com.torterex.kewuyou.fast.model.bean.sxf;

/**
 * 支付或支付查询返回的业务数据。tranSts: SUCCESS 成功，PAYING 支付中，其它为失败
 */
public class SXFRespPayResult {
    String mno;
    String orderNo;
    String refundNo;
    String tranSts;

    public String getMno() {
        return mno;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public String getTranSts() {
        return tranSts;
    }
}
