/*
 * Keeps a process-wide list of watchers for member login, logout and consume events. The singleton
 * is created under a lock, and register ignores a watcher already in the list. Each notify method
 * calls every registered watcher in registration order. Watchers stay registered until they are
 * removed one by one or all are cleared.
 */
package com.torterex.kewuyou.fast.app.utils;

import com.torterex.kewuyou.fast.model.bean.Member;

import java.util.ArrayList;

public class VipEventHub {

    public interface Watcher {
        void onVipLogin(Member member);
        void onVipLogout(Member member);
        void onVipConsume(Member member);
    }

    private ArrayList<Watcher> mListWatcher = new ArrayList<>();

    private static VipEventHub ourInstance;

    public static synchronized VipEventHub get() {
        if (ourInstance == null) {
            ourInstance = new VipEventHub();
        }
        return ourInstance;
    }

    private VipEventHub() {
    }

    /**
     * Duplicates are found with contains, so registering the same watcher repeatedly, as
     * VipBsHandler.apply does, keeps a single entry.
     */
    public void register(Watcher... watchers) {
        for (Watcher w : watchers) {
            if (!this.mListWatcher.contains(w)) {
                this.mListWatcher.add(w);
            }
        }
    }

    public void unRegister(Watcher watcher) {
        this.mListWatcher.remove(watcher);
    }

    public void unRegisterAll() {
        this.mListWatcher.clear();
    }

    /**
     * Passes the same member to each watcher in turn.
     */
    public void notify4Login(Member member) {
        for (Watcher w : this.mListWatcher) {
            w.onVipLogin(member);
        }
    }

    public void notify4Logout(Member member) {
        for (Watcher w : this.mListWatcher) {
            w.onVipLogout(member);
        }
    }

    public void notify4Consume(Member member) {
        for (Watcher w : this.mListWatcher) {
            w.onVipConsume(member);
        }
    }
}
