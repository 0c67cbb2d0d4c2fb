/*
 * Result of an offline payment lookup that builds on the base result fields. It carries the
 * openid, price strings, pay number, member account, fee info, pay method and a list of pay
 * details. It also holds a numeric flag that tells whether a password has to be entered.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;

import java.util.ArrayList;

public class OfflinePayDetail extends BaseResult {
    public String openid;
    public String price;//标价金额
    public String discount_price;//折扣价格
    private String pay_no;//订单号
    private Member vip_account;
    /**
     * Raw flag that is read only through getInputPasswordState.
     */
    private int input_password;

    private FeeInfo fee_info;
    private String pay_method;//方式
    private ArrayList<PayDetail> paylist;

    public ArrayList<PayDetail> getPaylist() {
        return paylist;
    }

    public void setPaylist(ArrayList<PayDetail> paylist) {
        this.paylist = paylist;
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public FeeInfo getFee_info() {
        return fee_info;
    }

    public void setFee_info(FeeInfo fee_info) {
        this.fee_info = fee_info;
    }

    public String getPay_no() {
        return pay_no;
    }

    public void setPay_no(String pay_no) {
        this.pay_no = pay_no;
    }

    public Member getVip_account() {
        return vip_account;
    }

    public void setVip_account(Member vip_account) {
        this.vip_account = vip_account;
    }

    /**
     * Only the value 1 means a password is required. Zero or any other number means it is not.
     */
    public boolean getInputPasswordState() {
        return this.input_password == 1;
    }

    /**
     * Takes the raw integer flag and not a boolean, so the caller must pass 1 to require a
     * password.
     */
    public void setInputPasswordState(int input_password) {
        this.input_password = input_password;
    }
}
