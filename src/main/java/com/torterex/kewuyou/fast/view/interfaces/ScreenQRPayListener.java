/*
 * Screen QR payment callbacks: a PayMethod list on success, cancellation, a failure message, and
 * caught code data as a string.
 */
package com.torterex.kewuyou.fast.view.interfaces;

import com.torterex.kewuyou.fast.model.bean.PayMethod;

import java.util.ArrayList;

public interface ScreenQRPayListener {
    void onScreenPaySuccess(ArrayList<PayMethod> payMethodArrayList);

    void onScreenPayCancel();

    void onScreenPayFailure(String msg);

    void onCodeCaught(String data);
}
