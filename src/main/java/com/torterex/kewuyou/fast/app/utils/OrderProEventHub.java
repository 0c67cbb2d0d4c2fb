/*
 * A lazily created singleton that passes order-item add, edit and remove events to registered
 * Watcher objects, in the order they registered. Callers such as the order manager notify it after
 * each change.
 */
package com.torterex.kewuyou.fast.app.utils;

import com.torterex.kewuyou.fast.model.bean.OrderPro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderProEventHub {
    private static OrderProEventHub ourInstance;

    public static synchronized OrderProEventHub get() {
        if (ourInstance == null) {
            ourInstance = new OrderProEventHub();
        }

        return ourInstance;
    }

    private OrderProEventHub() {

    }

    private ArrayList<Watcher> mListWatcher = new ArrayList<>();

    /**
     * Watchers already present, compared with equals, are skipped, so each one receives an event
     * only once.
     */
    public void register(Watcher... args) {
        for (Watcher watcher : args) {
            if (!mListWatcher.contains(watcher)) {
                mListWatcher.add(watcher);
            }
        }
    }

    public void unRegister(Watcher w) {
        mListWatcher.remove(w);
    }

    public void unRegisterAll() {
        mListWatcher.clear();
    }

    /**
     * Notifying walks the live watcher list. A watcher that registers or unregisters inside a
     * callback changes the list during the loop, which throws ConcurrentModificationException.
     */
    public void notify4Edit(OrderPro pro) {
        for (Watcher watcher : mListWatcher) {
            watcher.onEdit(pro);
        }
    }

    public void notify4Add(List<OrderPro> pros) {
        for (Watcher watcher : mListWatcher) {
            watcher.onAdded(pros);
        }
    }

    /**
     * Each watcher gets its own new one-item list, so one watcher changing it does not affect the
     * others.
     */
    public void notify4Add(OrderPro pro) {
        for (Watcher watcher : mListWatcher) {
            watcher.onAdded(new ArrayList<OrderPro>(Collections.singletonList(pro)));
        }
    }

    public void notify4Remove(OrderPro pro) {
        for (Watcher watcher : mListWatcher) {
            watcher.onRemove(pro);
        }
    }


    /**
     * onAdded always receives a list, even when only one item was added.
     */
    public interface Watcher {
        void onEdit(OrderPro pro);

        void onAdded(List<OrderPro> pros);

        void onRemove(OrderPro pro);
    }
}
