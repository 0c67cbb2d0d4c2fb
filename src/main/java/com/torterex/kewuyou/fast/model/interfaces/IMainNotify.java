/*
 * Requests the main notification data; the outcome goes to MainNotifyListener.
 */
package com.torterex.kewuyou.fast.model.interfaces;

public interface IMainNotify {
    void mainNotify(MainNotifyListener listener);
}
