/*
 * A reply format that reports its outcome in code and msg instead of errcode and errmsg. Success
 * means code 10000, and unlike the base check, a failure is not logged. needQuery is not
 * overridden and still reads errcode.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import android.text.TextUtils;

public class IotResult extends BaseResult {

    protected String code;
    protected String msg;

    @Override
    public boolean isSucceed() {
        return !TextUtils.isEmpty(code) && code.equals("10000");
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
