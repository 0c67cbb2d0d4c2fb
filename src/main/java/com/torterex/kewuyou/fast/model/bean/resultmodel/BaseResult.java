/*
 * Common base of server replies, where errcode and errmsg carry the outcome and subclasses add
 * their payload fields. Success means errcode equals "0". IotResult and KwyResult override these
 * checks to read their own code field.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.Logger;

import java.io.Serializable;

public class BaseResult implements Serializable {


    protected String errcode;
    protected String errmsg;
    public String server_info;

    /**
     * A null or empty errcode counts as failure. Every failed check logs the code and message, so
     * repeated calls log repeatedly.
     */
    public boolean isSucceed() {
        boolean flag = !TextUtils.isEmpty(errcode) && errcode.equals("0");
        if (!flag) {
            Logger.log(String.format("TAG_错误码: %s ,错误原因 :%s", errcode, errmsg));
        }
        return flag;
    }

    public boolean needQuery() {
        return !TextUtils.isEmpty(errcode) && errcode.equals("NEED_QUERY");
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getServer_info() {
        return server_info;
    }

    public void setServer_info(String server_info) {
        this.server_info = server_info;
    }
}
