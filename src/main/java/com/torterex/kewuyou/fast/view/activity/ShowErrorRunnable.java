/*
 * Runnable that shows the given message as a toast on the LoginActivity3 held by the listener;
 * WxPayInitListener runs it on the UI thread.
 */
package com.torterex.kewuyou.fast.view.activity;

class ShowErrorRunnable implements Runnable {
    final WxPayInitListener listener;
    final String msg;

    ShowErrorRunnable(WxPayInitListener listener, String msg) {
        this.listener = listener;
        this.msg = msg;
    }

    @Override
    public void run() {
        listener.activity.toast(msg);
    }
}
