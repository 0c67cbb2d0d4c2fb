/*
 * Reports an order-detail lookup as loading, success with an OrderDetailResult, or failure with a
 * message.
 */
package com.torterex.kewuyou.fast.model.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderDetailResult;

public interface GetOrderDetailListener {
    void onGetOrderDetailLoading();
    void onGetOrderDetailSuccess(OrderDetailResult result);
    void onGetOrderDetailFailure(String msg);
}
