/*
 * Receives order and cart events with the affected OrderPro; minusOrder adds a position, and add,
 * edit and hang-up recovery carry a boolean flag.
 */
package com.torterex.kewuyou.fast.view.interfaces;

import com.torterex.kewuyou.fast.model.bean.OrderPro;

public interface IOrderObserver {
    void clickOrder(OrderPro orderInfo);

    void addOrder(OrderPro orderInfo,boolean notify);

    void deleteOrder(OrderPro orderInfo);

    void minusOrder(int position,OrderPro orderInfo);

    void editOrder(OrderPro orderInfo,boolean notify);

    void recoveryHangUp(OrderPro orderInfo,boolean needClearListView);

    void clearShoppingCart();

    void refresh();
}
