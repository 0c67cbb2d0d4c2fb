/*
 * Sends order data as one string; results reach SynchroOrderListener.
 */
package com.torterex.kewuyou.fast.model.interfaces;

public interface ISynchroOrder {
    void synchroOrder(String orderData, SynchroOrderListener listener);
}
