/*
 * Holds a refund answer as read-only strings. amt stays text, payTimeStr must be parsed with the
 * pattern noted on it, and bizMsg carries the answer's message.
 */
package com.torterex.kewuyou.fast.model.bean.sxf;

/**
 * 退款或退款查询返回的业务数据。tranSts: REFUNDSUC 成功，PAYING 退款中，其它为失败
 */
public class SXFRespRefundResult {
    String mno;
    String orderNo;
    String amt;
    String tranSts;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    String payTimeStr;
    String bizMsg;

    public String getMno() {
        return mno;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getAmt() {
        return amt;
    }

    public String getTranSts() {
        return tranSts;
    }

    public String getPayTimeStr() {
        return payTimeStr;
    }

    public String getBizMsg() {
        return bizMsg;
    }
}
