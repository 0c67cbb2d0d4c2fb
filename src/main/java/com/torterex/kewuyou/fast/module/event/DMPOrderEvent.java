/*
 * Event carrying an offline order string, fixed at construction and exposed by a getter.
 */
package com.torterex.kewuyou.fast.module.event;

public class DMPOrderEvent {
    String offlineOrder;

    public DMPOrderEvent(String offlineOrder) {
        this.offlineOrder = offlineOrder;
    }

    public String getOfflineOrder() {
        return offlineOrder;
    }
}
