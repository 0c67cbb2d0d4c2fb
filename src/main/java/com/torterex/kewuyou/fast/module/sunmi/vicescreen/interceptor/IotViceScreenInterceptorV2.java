/*
 * Interceptor that forwards orders and QR codes straight to BpsUtils with no delay. It suppresses
 * the default order list and PPT, but lets the default QR and half-screen PPT still run.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.interceptor;

import android.os.Handler;

import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;

import java.util.List;

public class IotViceScreenInterceptorV2 implements ViceScreenShowInterceptor {
    private Handler mHandler = new Handler();
    private Runnable mRunnable;
    private Order mShowOrder;

    @Override
    public boolean whenShowProMenu(Order order) {
        mShowOrder = order;
        BpsUtils.get().showProMenu(mShowOrder);
        return true;
    }

    @Override
    public boolean whenShowPPT(List<String> paths) {
        return true;
    }

    @Override
    public boolean whenUpdateHalfPPT(List<String> paths) {
        return false;
    }

    @Override
    public boolean showQr(String text, String payType) {
        BpsUtils.get().showQrCode(text, payType);
        // The QR is sent to BpsUtils, and returning false lets the default QR display run as well.
        return false;
    }
}
