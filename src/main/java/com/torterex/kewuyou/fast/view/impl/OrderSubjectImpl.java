/*
 * Relays order and shopping-cart events to one attached IOrderObserver, passing every argument
 * through unchanged and returning nothing. The subject keeps no order state of its own; a later
 * attach replaces the earlier observer, and attaching null silences all forwarding again.
 */
package com.torterex.kewuyou.fast.view.impl;

import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.view.interfaces.IOrderObserver;
import com.torterex.kewuyou.fast.view.interfaces.IOrderSubject;

public class OrderSubjectImpl implements IOrderSubject {
    /**
     * Null until attach runs; every forwarding method checks it before calling.
     */
    private IOrderObserver orderObserver = null;

    @Override
    public void attach(IOrderObserver orderObserver) {
        this.orderObserver = orderObserver;
    }

    @Override
    public void clickOrder(OrderPro orderInfo) {
        if (orderObserver != null) {
            orderObserver.clickOrder(orderInfo);
        }
    }

    /**
     * The forwarding methods check for an attached observer, so events sent before attach are
     * dropped.
     */
    @Override
    public void addOrder(OrderPro orderInfo, boolean notify) {
        if (orderObserver != null) {
            orderObserver.addOrder(orderInfo, notify);
        }
    }

    @Override
    public void deleteOrder(OrderPro orderInfo) {
        if (orderObserver != null) {
            orderObserver.deleteOrder(orderInfo);
        }
    }

    @Override
    public void minusOrder(int position, OrderPro orderInfo) {
        if (orderObserver != null) {
            // The position is passed through as it is; this relay neither bounds-checks it nor
            // uses it to look anything up.
            orderObserver.minusOrder(position, orderInfo);
        }
    }

    @Override
    public void editOrder(OrderPro orderInfo, boolean notify) {
        if (orderObserver != null) {
            orderObserver.editOrder(orderInfo, notify);
        }
    }

    @Override
    public void recoveryHangUp(OrderPro orderInfo, boolean needClearListView) {
        if (orderObserver != null) {
            // needClearListView is forwarded unchanged, and the observer alone acts on it.
            orderObserver.recoveryHangUp(orderInfo, needClearListView);
        }
    }

    @Override
    public void clearShoppingCart() {
        if (orderObserver != null) {
            // Takes no argument; the observer alone decides what clearing the cart means.
            orderObserver.clearShoppingCart();
        }
    }

    @Override
    public void refresh() {
        if (orderObserver != null) {
            orderObserver.refresh();
        }
    }
}
