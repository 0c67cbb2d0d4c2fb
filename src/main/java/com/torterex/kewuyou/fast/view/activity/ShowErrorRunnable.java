package com.torterex.kewuyou.fast.view.activity;

/**
 * Shows a WeChat pay init error as a toast on the login page.
 */
class ShowErrorRunnable implements Runnable {
    final WxPayInitListener outer;
    final String msg;

    ShowErrorRunnable(WxPayInitListener outer, String msg) {
        this.outer = outer;
        this.msg = msg;
    }

    @Override
    public void run() {
        outer.activity.toast(msg);
    }
}
