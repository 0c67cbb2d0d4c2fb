/*
 * Reports an order scrap request as loading, success with an OrderScrapResult, or a failure
 * message.
 */
package com.torterex.kewuyou.fast.model.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderScrapResult;

public interface OrderScrapListener {
    void onOrderScrapLoading();
    void onOrderScrapSuccess(OrderScrapResult result);
    void onOrderScrapFailure(String msg);
}
