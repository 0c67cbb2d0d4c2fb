/*
 * Order-scrap request callbacks: loading state, an OrderScrapResult on success, or a failure
 * message.
 */
package com.torterex.kewuyou.fast.view.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderScrapResult;

public interface IOrderScrapResult {
    void onOrderScrapLoading();

    void onOrderScrapSuccess(OrderScrapResult result);

    void onOrderScrapFailure(String msg);
}
