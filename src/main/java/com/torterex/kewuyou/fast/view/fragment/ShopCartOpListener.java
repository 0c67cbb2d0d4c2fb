/*
 * Callback interface reporting that an order was cleared, or that one order line was edited.
 */
package com.torterex.kewuyou.fast.view.fragment;

import com.torterex.kewuyou.fast.model.bean.OrderPro;

public interface ShopCartOpListener {
    void onOrderCleared();
    void onOrderProEdited(OrderPro orderPro);
}
