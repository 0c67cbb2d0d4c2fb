/*
 * Sets the shop by shopId; the outcome arrives through SetShopListener.
 */
package com.torterex.kewuyou.fast.model.interfaces;

public interface ISetShop {
    void setShop(String shopId, SetShopListener listener);
}
