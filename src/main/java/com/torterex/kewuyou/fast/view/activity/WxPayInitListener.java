/*
 * Receives the WxPayHelper initialisation result for a LoginActivity3: success does nothing, while
 * an error message is shown as a toast on the UI thread through ShowErrorRunnable.
 */
package com.torterex.kewuyou.fast.view.activity;

import com.torterex.kewuyou.fast.app.utils.WxPayHelper;

class WxPayInitListener implements WxPayHelper.OnInitListener {
    final LoginActivity3 activity;

    WxPayInitListener(LoginActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed() {

    }

    @Override
    public void onError(String msg) {
        activity.runOnUiThread(new ShowErrorRunnable(this, msg));
    }
}
