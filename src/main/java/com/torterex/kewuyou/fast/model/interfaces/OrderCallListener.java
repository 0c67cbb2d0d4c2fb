/*
 * Reports an order call request as loading, success with an OrderCallResult, or a failure message.
 */
package com.torterex.kewuyou.fast.model.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderCallResult;

public interface OrderCallListener {
    void onOrderCallLoading();
    void onOrderCallSuccess(OrderCallResult result);
    void onOrderCallFailure(String msg);
}
