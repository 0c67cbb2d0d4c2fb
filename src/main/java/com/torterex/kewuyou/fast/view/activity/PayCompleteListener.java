/*
 * Forwards a NewlandPayManager payment result to PayActivity: success calls onPayComplete with the
 * activity's mOrder and the list given at construction, and an error passes its message to
 * onPayError.
 */
package com.torterex.kewuyou.fast.view.activity;

import com.newland.pospp.openapi.model.Payment;
import com.torterex.kewuyou.fast.app.utils.NewlandPayManager;

import java.util.ArrayList;

class PayCompleteListener implements NewlandPayManager.PayListener {
    final PayActivity payActivity;
    final ArrayList pays;

    PayCompleteListener(PayActivity payActivity, ArrayList list) {
        this.payActivity = payActivity;
        this.pays = list;
    }

    @Override
    public void onSucceed(Payment payment) {
        // mOrder is read when the payment succeeds, not when this listener is built.
        payActivity.onPayComplete(payActivity.mOrder, pays);
    }

    @Override
    public void onError(String msg) {
        payActivity.onPayError(msg);
    }
}
