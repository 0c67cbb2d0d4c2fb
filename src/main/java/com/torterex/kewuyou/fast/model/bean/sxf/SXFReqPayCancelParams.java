/*
 * Request parameters for cancelling a payment: the merchant number and the original order number,
 * both set through the constructor and replaceable later through setters.
 */
package com.torterex.kewuyou.fast.model.bean.sxf;

public class SXFReqPayCancelParams {
    String mno;
    String origOrderNo;

    public SXFReqPayCancelParams(String mno, String origOrderNo) {
        this.mno = mno;
        this.origOrderNo = origOrderNo;
    }

    public String getMno() {
        return mno;
    }

    public void setMno(String mno) {
        this.mno = mno;
    }

    public String getOrigOrderNo() {
        return origOrderNo;
    }

    public void setOrigOrderNo(String origOrderNo) {
        this.origOrderNo = origOrderNo;
    }
}
