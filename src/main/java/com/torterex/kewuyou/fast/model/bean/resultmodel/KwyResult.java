/*
 * A generic reply whose outcome comes from code and msg and whose payload sits in data of type T.
 * Success means code "0" and a pending result means code NEED_QUERY, both read from code rather
 * than the inherited errcode. A failure is not logged.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import android.text.TextUtils;

public class KwyResult<T> extends BaseResult {

    protected String code;
    protected String msg;
    public T data;  //返回数据放在data中

    @Override
    public boolean isSucceed() {
        return !TextUtils.isEmpty(code) && code.equals("0");
    }


    @Override
    public boolean needQuery() {
        return !TextUtils.isEmpty(code) && code.equals("NEED_QUERY");
    }


    @Override
    public String getErrcode() {
        return code;
    }

    @Override
    public String getErrmsg() {
        return msg;
    }
}
