/*
 * Requests the recharge price list; results come back via GetRechargePriceListListener.
 */
package com.torterex.kewuyou.fast.model.interfaces;

public interface IGetRechargePriceList {
    void getRechargePriceList(GetRechargePriceListListener listener);
}
