/*
 * Persists settings objects as JSON in shared preferences under a key chosen by each subclass,
 * with a static map caching one instance per key. load checks the cache, then parses the stored
 * JSON, then falls back to the receiver; save writes the JSON and caches itself; init clears the
 * cache so the next load re-reads storage.
 */
package com.torterex.kewuyou.fast.model.setting;

import com.torterex.kewuyou.fast.app.utils.CacheMap;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;

import java.util.Map;

public abstract class LocalConfig {

    public static Map<String, LocalConfig> configCacheMap = new CacheMap<>(); // 缓存的key是 sp key

    public <Config extends LocalConfig> Config load() {
        String spKey = getSPKey();
        LocalConfig cacheConfig = null;
        if (configCacheMap.containsKey(spKey)) {
            cacheConfig = configCacheMap.get(spKey);
        }
        // 直接从sp 中获取
        if (cacheConfig == null) {
            cacheConfig = JsonUtil.fromJson(SPUtils.getString(spKey), this.getClass());
        }
        if (!configCacheMap.containsKey(spKey)) {
            configCacheMap.put(spKey, cacheConfig);
        }
        return cacheConfig == null ? (Config) this : (Config) cacheConfig;
    }


    public void save() {
        String spKey = getSPKey();
        SPUtils.put(spKey, JsonUtil.toJson(this));
        // The saved object becomes the cached one, so later loads for this key return this same
        // instance.
        configCacheMap.put(spKey, this);
    }

    public static void init() {
        configCacheMap.clear();
    }

    abstract String getSPKey();

    /**
     * Implementations save a new default instance, replacing both the stored JSON and the cached
     * object.
     */
    abstract void reset();
}
