/*
 * Mirrors every IOrderObserver method with the same signature plus attach, so a caller can send
 * order and cart events without holding the observer itself.
 */
package com.torterex.kewuyou.fast.view.interfaces;

import com.torterex.kewuyou.fast.model.bean.OrderPro;

public interface IOrderSubject {
    void attach(IOrderObserver orderObserver);

    void clickOrder(OrderPro orderInfo);

    void addOrder(OrderPro orderInfo,boolean notify);

    void deleteOrder(OrderPro orderInfo);

    void minusOrder(int position,OrderPro orderInfo);

    void editOrder(OrderPro orderInfo,boolean notify);

    void recoveryHangUp(OrderPro orderInfo,boolean needClearListView);

    void clearShoppingCart();

    void refresh();
}
