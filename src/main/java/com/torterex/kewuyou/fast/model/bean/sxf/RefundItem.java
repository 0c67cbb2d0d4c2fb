/*
 * Holds one refund record: its own number, a third-party refund number, the scan-pay order it
 * refunds, and the product and payment lists it covers. It is a plain Serializable bean with no
 * logic, so any field may be null until its setter runs.
 */
package com.torterex.kewuyou.fast.model.bean.sxf;

import com.torterex.kewuyou.fast.model.bean.IndentPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;

import java.io.Serializable;
import java.util.ArrayList;

public class RefundItem implements Serializable{
    /**
     * 退款订单号
     */
    private String no;
    /**
     * 退款第三方单号
     */
    private String refund_no;
    /**
     * 扫码交易订单
     */
    private String refund_order_no;
    /**
     * 商品列表
     */
    private ArrayList<IndentPro> prolist;
    /**
     * 支付列表
     */
    private ArrayList<PayMethod> pay;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getRefund_no() {
        return refund_no;
    }

    public void setRefund_no(String refund_no) {
        this.refund_no = refund_no;
    }

    public String getRefund_order_no() {
        return refund_order_no;
    }

    public void setRefund_order_no(String refund_order_no) {
        this.refund_order_no = refund_order_no;
    }

    public ArrayList<IndentPro> getProlist() {
        return prolist;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list change this item; null is
     * stored as given.
     */
    public void setProlist(ArrayList<IndentPro> prolist) {
        this.prolist = prolist;
    }

    public ArrayList<PayMethod> getPay() {
        return pay;
    }

    public void setPay(ArrayList<PayMethod> pay) {
        this.pay = pay;
    }
}
