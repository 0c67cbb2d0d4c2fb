/*
 * Starts an ad-list request whose outcome arrives only through GetAdListListener.
 */
package com.torterex.kewuyou.fast.model.interfaces;

public interface IGetAdList {
    void getAdList(GetAdListListener listener);
}
