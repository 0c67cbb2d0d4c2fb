/*
 * Callbacks through which the micro-pay tasks report a paid PayMethod, a pending-result message or
 * a closing error.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.model.bean.PayMethod;

public interface MicroPayResultListener {
    /** 支付成功 */
    void onSucceed(PayMethod payMethod);

    /** 重新查询支付结果 */
    void onQuery(String msg);

    /** 关闭支付 */
    void onError(String msg);
}
