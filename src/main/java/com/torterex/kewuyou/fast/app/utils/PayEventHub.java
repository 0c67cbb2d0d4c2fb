/*
 * A lazily created singleton that passes payment events for a PayMethod to every registered
 * Watcher, in the order they registered. The events are success, error with a message, in
 * progress, and call-to-pay.
 */
package com.torterex.kewuyou.fast.app.utils;

import com.torterex.kewuyou.fast.model.bean.PayMethod;

import java.util.ArrayList;

public class PayEventHub {
    private static PayEventHub ourInstance;

    public static synchronized PayEventHub get() {
        if (ourInstance == null) {
            ourInstance = new PayEventHub();
        }

        return ourInstance;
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
     * The constructor is private, so get is the only way to obtain the hub.
     */
    private PayEventHub() {

    }

    public interface Watcher {
        void onPaySuc(PayMethod payMethod);

        void onPayErr(PayMethod payMethod, String msg);

        void onPaying(PayMethod payMethod);

        void onCallPay(PayMethod payMethod);
    }

    /**
     * Every notify method walks the live list. Registering or unregistering inside a callback
     * throws ConcurrentModificationException.
     */
    public void notify4PaySuc(PayMethod payMethod) {
        for (Watcher w : mListWatcher) {
            w.onPaySuc(payMethod);
        }
    }

    public void notify4PayErr(PayMethod payMethod, String msg) {
        for (Watcher w : mListWatcher) {
            w.onPayErr(payMethod, msg);
        }
    }

    public void notify4Paying(PayMethod payMethod) {
        for (Watcher w : mListWatcher) {
            w.onPaying(payMethod);
        }
    }

    public void notify4CallPay(PayMethod payMethod) {
        for (Watcher w : mListWatcher) {
            w.onCallPay(payMethod);
        }
    }
}
