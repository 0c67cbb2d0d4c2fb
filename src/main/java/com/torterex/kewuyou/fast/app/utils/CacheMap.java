/*
 * A LinkedHashMap capped at a maximum entry count (default 100). When a put raises the size past
 * the cap, the oldest inserted entry is evicted; for example, the 101st key pushes the size to
 * 101, which is more than 100, so the first key is removed.
 */
package com.torterex.kewuyou.fast.app.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class CacheMap<K, V> extends LinkedHashMap<K, V> {
    private int mMaxCount;

    public CacheMap() {
        this(100);
    }

    public CacheMap(int max_count) {
        mMaxCount = max_count;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        int self_size = this.size();
        return self_size > mMaxCount;
    }
}
