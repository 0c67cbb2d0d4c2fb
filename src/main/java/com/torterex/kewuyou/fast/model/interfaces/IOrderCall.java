package com.torterex.kewuyou.fast.model.interfaces;

/**
 * Orders are identified by their order number; the result goes to OrderCallListener.
 */
public interface IOrderCall {
    void orderCall(String orderNo, OrderCallListener listener);
}
