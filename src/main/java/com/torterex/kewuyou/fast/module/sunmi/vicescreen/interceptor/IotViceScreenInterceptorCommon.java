/*
 * Interceptor that, only in QT vice mode, debounces order changes to QtViceUtils by 200 ms. Every
 * hook returns false, so the default display is never overridden.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.interceptor;

import android.os.Handler;

import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.module.iot.QtViceUtils;

import java.util.List;

public class IotViceScreenInterceptorCommon implements ViceScreenShowInterceptor {
    private Handler mHandler = new Handler();
    private Runnable mRunnable;
    private Order mShowOrder;

    @Override
    public boolean whenShowProMenu(Order order) {
        // The config flag is read on each call; when it is false, nothing is stored or posted.
        if (Config.QT_VICE_MODE) {
            mShowOrder = order;
            if (mRunnable == null) {
                // The runnable is built once and reads mShowOrder at run time. Each new call
                // cancels the pending post, so only the order from the last call within 200 ms is
                // sent.
                mRunnable = () -> QtViceUtils.get().notify4OrderChanged(mShowOrder);
            }
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, 200);
        }
        return false;
    }

    @Override
    public boolean whenShowPPT(List<String> paths) {
        return false;
    }

    @Override
    public boolean whenUpdateHalfPPT(List<String> paths) {
        return false;
    }

    @Override
    public boolean showQr(String text, String payType) {
        return false;
    }
}
