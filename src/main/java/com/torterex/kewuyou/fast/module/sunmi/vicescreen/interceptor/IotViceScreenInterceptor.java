/*
 * Vice-screen interceptor that takes over the default order and PPT display. Order changes are
 * debounced and sent to IotViceScreenUtils, while the half-screen PPT and QR hooks fall through to
 * the default.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.interceptor;

import android.os.Handler;

import com.torterex.kewuyou.fast.app.utils.IotViceScreenUtils;
import com.torterex.kewuyou.fast.model.bean.Order;

import java.util.List;

public class IotViceScreenInterceptor implements ViceScreenShowInterceptor {
    private Handler mHandler = new Handler();
    private Runnable mRunnable;
    private Order mShowOrder;

    @Override
    public boolean whenShowProMenu(Order order) {
        mShowOrder = order;
        if (mRunnable == null) {
            // The runnable is built once and reads mShowOrder when it runs, so it sends the latest
            // order. Removing and reposting it with a 200 ms delay means calls 50 ms apart send
            // only the last order.
            mRunnable = () -> IotViceScreenUtils.get().notify4OrderChanged(mShowOrder);
        }
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 200);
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
        return false;
    }
}
