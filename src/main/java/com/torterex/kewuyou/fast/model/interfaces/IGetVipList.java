package com.torterex.kewuyou.fast.model.interfaces;

/**
 * keyword selects the results and index is handed back with them; nothing is returned directly
 * from this call.
 */
public interface IGetVipList {
    void getVipList(String keyword,int index, GetVipListListener listener);
}
