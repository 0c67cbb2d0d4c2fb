/*
 * Broadcasts market-order events to registered watchers through one eagerly created instance.
 * Callers register MarketOrderOpWatcher implementations. Each notifyFor method then calls the
 * matching callback on every watcher, in registration order, on the caller's thread.
 */
package com.torterex.kewuyou.fast.app.utils;

import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.OrderPro;

import java.util.ArrayList;
import java.util.Arrays;

public class MarketOrderEventHub {

    private static final MarketOrderEventHub ourInstance = new MarketOrderEventHub();

    /**
     * The list keeps duplicates, so a watcher registered twice receives each event twice, and
     * unRegister removes only one occurrence.
     */
    private ArrayList<MarketOrderOpWatcher> mListWatcher = new ArrayList<>();

    public static MarketOrderEventHub get() {
        return ourInstance;
    }

    private MarketOrderEventHub() {
    }

    public void register(MarketOrderOpWatcher... items) {
        mListWatcher.addAll(Arrays.asList(items));
    }

    public void unRegister(MarketOrderOpWatcher watcher) {
        mListWatcher.remove(watcher);
    }

    public void unRegisterAll() {
        mListWatcher.clear();
    }

    public void notifyForEdit(OrderPro pro) {
        // A callback must not register or unregister watchers, because changing the ArrayList
        // during this for-each throws ConcurrentModificationException.
        for (MarketOrderOpWatcher watcher : mListWatcher) {
            watcher.onEdit(pro);
        }
    }

    public void notifyForLogin(Member member) {
        for (MarketOrderOpWatcher watcher : mListWatcher) {
            watcher.onLogin(member);
        }
    }

    public void notifyForJoin(OrderPro pro) {
        for (MarketOrderOpWatcher watcher : mListWatcher) {
            watcher.onJoin(pro);
        }
    }

    public void notifyForClear() {
        for (MarketOrderOpWatcher watcher : mListWatcher) {
            watcher.onClear();
        }
    }

    public void notifyForSelect(OrderPro pro) {
        for (MarketOrderOpWatcher watcher : mListWatcher) {
            watcher.onSelect(pro);
        }
    }

    public void notifyForChanged() {
        for (MarketOrderOpWatcher watcher : mListWatcher) {
            watcher.onOrderChanged();
        }
    }

    /**
     * Every method is abstract, so each implementer must handle all six events.
     */
    public interface MarketOrderOpWatcher {

        void onLogin(Member member);

        void onJoin(OrderPro pro);

        void onEdit(OrderPro pro);

        void onClear();

        void onSelect(OrderPro pro);

        void onOrderChanged();
    }
}
