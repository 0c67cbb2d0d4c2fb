/*
 * When run on the UI thread, shows the error message from a failed WxPayHelper initialisation as a
 * toast on the listener's login activity.
 */
package com.torterex.kewuyou.fast.view.activity.xls;

class XlsLoginWxPayErrorRunnable implements Runnable {

    private final XlsLoginWxPayInitListener listener;
    private final String msg;

    public XlsLoginWxPayErrorRunnable(XlsLoginWxPayInitListener listener, String msg) {
        this.listener = listener;
        this.msg = msg;
    }

    @Override
    public void run() {
        listener.activity.toast(msg);
    }
}
