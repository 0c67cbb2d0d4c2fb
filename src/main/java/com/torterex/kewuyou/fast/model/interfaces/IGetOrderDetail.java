package com.torterex.kewuyou.fast.model.interfaces;

/**
 * Looks up by order number; void return, so callers wait for listener callbacks.
 */
public interface IGetOrderDetail {
    void getOrderDetail(String orderNo, GetOrderDetailListener listener);
}
