/*
 * Order-detail request callbacks reporting the loading state, the OrderDetailResult on success, or
 * a failure message as text.
 */
package com.torterex.kewuyou.fast.view.interfaces;

import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderDetailResult;

public interface IGetOrderDetailResult {
    void onGetOrderDetailLoading();

    void onGetOrderDetailSuccess(OrderDetailResult orderDetailResult);

    void onGetOrderDetailFailure(String msg);
}
