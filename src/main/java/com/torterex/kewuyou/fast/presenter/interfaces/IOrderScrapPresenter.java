/*
 * Declares one request that takes a whole OrderDetail bean rather than an order number.
 */
package com.torterex.kewuyou.fast.presenter.interfaces;

import com.torterex.kewuyou.fast.model.bean.OrderDetail;

public interface IOrderScrapPresenter {
    void orderScrap(OrderDetail bean);
}
