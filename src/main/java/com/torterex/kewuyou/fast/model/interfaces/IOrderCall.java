package com.torterex.kewuyou.fast.model.interfaces;

/**
 * Orders are identified by uuid string; the result goes to OrderCallListener.
 */
public interface IOrderCall {
    void orderCall(String uuid, OrderCallListener listener);
}
