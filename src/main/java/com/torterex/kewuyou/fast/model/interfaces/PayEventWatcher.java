/*
 * Payment events for each Order: success, failure with a message, a call with the pay methods
 * list, order finish, and a query with its pay number.
 */
package com.torterex.kewuyou.fast.model.interfaces;

import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayMethod;

import java.util.List;

public interface PayEventWatcher {
    void onPaySuc(Order order);
    void onPayFail(Order order, String message);
    void onCall(Order order,List<PayMethod> payMethodArrayList);

    void onOrderFinish(Order order);

    void onPayQuery(Order order,String payNo);

}
