package com.torterex.kewuyou.fast.model.interfaces;

/**
 * key and page select the results; nothing is returned directly from this call.
 */
public interface IGetVipList {
    void getVipList(String key,int page, GetVipListListener listener);
}
