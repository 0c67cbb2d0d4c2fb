/*
 * Sends a scrap request for an OrderDetail; the outcome reaches OrderScrapListener.
 */
package com.torterex.kewuyou.fast.model.interfaces;

import com.torterex.kewuyou.fast.model.bean.OrderDetail;

public interface IOrderScrap {
    void orderScrap(OrderDetail orderDetail, OrderScrapListener listener);
}
