/*
 * Vice-screen interceptor that queues an HbOrderRefreshTask under the sync key "huibei_pos" when
 * an order's product list is shown, but only if ShopConfUtils reports HuiBei enabled. Every hook
 * returns false, so the default display always still runs.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.interceptor;

import android.os.Handler;

import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.module.task.HbOrderRefreshTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;

import java.util.List;

public class HuibeiViceScreenInterceptor implements ViceScreenShowInterceptor {
    private Handler mHandler = new Handler();
    private Runnable mRunnable;
    private Order mShowOrder;

    @Override
    public boolean whenShowProMenu(Order order) {
        try {
            if (ShopConfUtils.get().HuiBeiShopEnable()) {
                TaskManager.get().addSyncTask("huibei_pos", new HbOrderRefreshTask(order));
            }
        } catch (Exception e) {
            // Errors from the config check or from queueing are printed and swallowed, and the
            // method still returns false.
            e.printStackTrace();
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
