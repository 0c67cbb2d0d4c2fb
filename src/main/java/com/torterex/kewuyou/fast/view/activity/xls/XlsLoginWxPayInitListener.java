/*
 * Receives WxPayHelper initialisation results for the login activity: success does nothing, and an
 * error message is posted to the UI thread, where XlsLoginWxPayErrorRunnable shows it as a toast.
 */
package com.torterex.kewuyou.fast.view.activity.xls;

import com.torterex.kewuyou.fast.app.utils.WxPayHelper;

class XlsLoginWxPayInitListener implements WxPayHelper.OnInitListener {
    final XlsLoginActivity activity;

    XlsLoginWxPayInitListener(XlsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed() {
    }

    @Override
    public void onError(String msg) {
        activity.runOnUiThread(new XlsLoginWxPayErrorRunnable(this, msg));
    }
}
