/*
 * Broadcasts order events to registered watchers through one lazily created singleton. Callers
 * register EventWatcher implementations, and each notify method calls the matching callback on
 * every watcher, in registration order, on the caller's thread. Watchers may extend SimpleWatcher
 * to override only the callbacks they need.
 */
package com.torterex.kewuyou.fast.app.utils;

import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderEventHub {

    private static OrderEventHub ourInstance;

    /**
     * The lock guards only creation of the instance; the watcher list itself is not locked.
     */
    public static synchronized OrderEventHub get() {
        if (ourInstance == null) {
            ourInstance = new OrderEventHub();
        }
        return ourInstance;
    }

    /**
     * A watcher registered twice gets every event twice, and unRegister removes only one
     * occurrence.
     */
    private ArrayList<EventWatcher> mListWatcher = new ArrayList<>();

    private OrderEventHub() {
    }

    public void register(EventWatcher... items) {
        mListWatcher.addAll(Arrays.asList(items));
    }

    public void unRegister(EventWatcher watcher) {
        mListWatcher.remove(watcher);
    }

    public void unRegisterAll() {
        mListWatcher.clear();
    }

    public void notifyForChanged() {
        // Callbacks must not register or unregister watchers, because changing the ArrayList
        // during this for-each throws ConcurrentModificationException.
        for (EventWatcher watcher : mListWatcher) {
            watcher.onOrderChanged();
        }
    }

    public void notifyForProEdited(OrderPro pro) {
        for (EventWatcher watcher : mListWatcher) {
            watcher.onProEdited(pro);
        }
    }

    public void notifyForProAdded(OrderPro pro) {
        for (EventWatcher watcher : mListWatcher) {
            watcher.onProAdded(pro);
        }
    }

    public void notifyForClear() {
        for (EventWatcher watcher : mListWatcher) {
            watcher.onOrderClear();
        }
    }

    /**
     * Passes the same order and payment-method list to every watcher, so a watcher that changes
     * them affects the ones called after it.
     */
    public void notify4Gather(Order order, List<PayMethod> payMethods) {
        for (EventWatcher watcher : mListWatcher) {
            watcher.onGather(order, payMethods);
        }
    }

    public void notify4PreFinish(Order order) {
        for (EventWatcher watcher : mListWatcher) {
            watcher.onPreFinish(order);
        }
    }

    public interface EventWatcher {

        void onOrderFinish();

        void onOrderChanged();


        void onProEdited(OrderPro pro);

        void onProAdded(OrderPro pro);

        void onProDeleted(OrderPro pro);

        void onOrderClear();

        void onGather(Order order, List<PayMethod> payMethods);

        void onPreFinish(Order order);
    }


    /**
     * Implements every callback as a no-op, so a subclass overrides only the events it cares
     * about.
     */
    public static class SimpleWatcher implements EventWatcher {

        @Override
        public void onOrderFinish() {
        }

        @Override
        public void onOrderChanged() {
        }

        @Override
        public void onProEdited(OrderPro pro) {
        }

        @Override
        public void onProAdded(OrderPro pro) {
        }

        @Override
        public void onProDeleted(OrderPro pro) {
        }

        @Override
        public void onOrderClear() {
        }

        @Override
        public void onGather(Order order, List<PayMethod> payMethods) {
        }

        @Override
        public void onPreFinish(Order order) {
        }
    }
}
