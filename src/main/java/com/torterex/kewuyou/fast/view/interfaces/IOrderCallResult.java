/*
 * Order-call request callbacks: loading state, an OrderCallResult on success, or a failure
 * message.
 */
package com.torterex.kewuyou.fast.view.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderCallResult;

public interface IOrderCallResult {
    void onOrderCallLoading();

    void onOrderCallSuccess(OrderCallResult result);

    void onOrderCallFailure(String msg);
}
