/*
 * Callbacks for collecting payment: completion with the order and its pay methods, error text, an
 * order number for a repeated query, a wallet switch, and each added payment.
 */
package com.torterex.kewuyou.fast.model.interfaces;

import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayMethod;

import java.util.ArrayList;

public interface GatherListener {
    void onPayComplete(Order order, ArrayList<PayMethod> payMethods);
    void onPayError(String msg);
    void onPayLoopQuery(String orderNo);
    void onChangeToWalletSucceed();
    void onPayAdded(PayMethod payMethod, boolean isPaySuccess);
}
