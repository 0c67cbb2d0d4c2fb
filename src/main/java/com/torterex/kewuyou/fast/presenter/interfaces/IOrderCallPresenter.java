/*
 * Declares one request keyed by an order number string that returns nothing.
 */
package com.torterex.kewuyou.fast.presenter.interfaces;

public interface IOrderCallPresenter {
    void orderCall(String order_no);
}
