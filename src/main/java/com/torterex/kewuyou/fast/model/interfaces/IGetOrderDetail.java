package com.torterex.kewuyou.fast.model.interfaces;

/**
 * Looks up by uuid string; void return, so callers wait for listener callbacks.
 */
public interface IGetOrderDetail {
    void getOrderDetail(String uuid, GetOrderDetailListener listener);
}
