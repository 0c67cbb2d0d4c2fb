/*
 * Starts a face payment through BpsUtils for the amount fixed at construction, formatted by
 * DecimalUtil before the call. The four values it gets back are forwarded in the same order to the
 * five-argument callback, and true is always passed as the last argument.
 */
package com.torterex.kewuyou.fast.module.pay;

import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.module.hardware.custom.FaceScan;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;
import com.torterex.kewuyou.fast.module.task.Action4;
import com.torterex.kewuyou.fast.module.task.Action5;

public class BpassFaceScan implements FaceScan {
    private float amount;
    private Action5<Boolean, String, String, String, Boolean> callback;

    public BpassFaceScan(float amount, Action5<Boolean, String, String, String, Boolean> listener) {
        this.amount = amount;
        this.callback = listener;
    }

    @Override
    public void start() {
        BpsUtils.get().callFacePay(DecimalUtil.format(amount), new Action4<Boolean, String, String, String>() {
            @Override
            public void invoke(Boolean hasErr, String errMsg, String token, String uid) {
                callback.invoke(hasErr, errMsg, token, uid, true);
            }
        });
    }
}
