/*
 * Polls the server for mall orders that have not been printed yet and prints them. On each run, if
 * the freshly loaded auto-confirm config has mall printing on, it fetches the pending order
 * numbers, asks for print data for at most the first five, and hands one print job to TaskManager.
 * A batch that arrives within 3 seconds of the previous one is queued with a delay that grows each
 * time, so batches are spaced out. The lastPrintTime and taskCount fields carry that spacing from
 * one run to the next.
 */
package com.torterex.kewuyou.fast.module.check;

import android.os.Handler;
import android.os.Looper;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.model.bean.SuspenseOrderDetail;
import com.torterex.kewuyou.fast.model.bean.resultmodel.AllConfirmResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetMallNoListResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.setting.AutoConfirmConfig;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.module.task.TaskManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class CheckMallOrderTimerTask extends TimerTask {
    AutoConfirmConfig mCfg = new AutoConfirmConfig();
    /**
     * Epoch milliseconds of the last batch whose print data came back successfully; the next batch
     * is compared against it.
     */
    private long lastPrintTime;
    /**
     * Count of back-to-back batches that each arrived less than 3 s after the one before; it sets
     * the queue delay and goes back to 0 after a gap of 3 s or more.
     */
    private int taskCount;
    private boolean running;

    private Handler mHandler;

    @Override
    public void run() {
        // A run that finds the flag still set only logs and returns, so two print passes never
        // build their jobs at the same time.
        if (this.running) {
            Logger.get().commit("频繁接单拦截");
            return;
        }
        this.running = true;
        try {
            // The no-argument Handler constructor needs a Looper on the current thread, and
            // preparing a second Looper on one thread throws, so this step happens only once.
            if(mHandler == null){
                Looper.prepare();
                mHandler = new Handler();
            }
            // The config is reloaded on every run, so switching mall_print on or off takes effect
            // on the next tick.
            if (!((AutoConfirmConfig) mCfg.load()).mall_print) {
                return;
            }
            GetMallNoListResult mallResultList = HttpRequest.syncPost(
                    App.getWWJURL() + "/getMallUnPrintNos", new HashMap<>(), GetMallNoListResult.class);
            if (mallResultList == null) {
                Logger.get().commit("result ==null");
                return;
            }
            List<String> list = mallResultList.list;
            if (list == null) {
                Logger.get().commit("result list ==null");
                return;
            }
            if (list.size() > 0) {
                Map<String, Object> params = new HashMap<>();
                StringBuilder nos = new StringBuilder();
                // Joins at most five numbers with commas: for ["A","B","C"] the builder holds
                // "A,B,C," and the trim below turns it into "A,B,C".
                int size = Math.min(5, list.size());
                for (int i = 0; i < size; i++) {
                    nos.append(list.get(i)).append(",");
                }
                if (nos.length() > 0) {
                    nos = new StringBuilder(nos.substring(0, nos.length() - 1));
                }
                params.put("no", nos.toString());
                final AllConfirmResult data = HttpRequest.syncPost(App.getWWJURL() + "/getMallPrintData", params, AllConfirmResult.class);
                if (data.isSucceed()) {
                    final long curTime = System.currentTimeMillis();
                    long dur = curTime - this.lastPrintTime;
                    this.lastPrintTime = curTime;
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            for (SuspenseOrderDetail.Order order : data.delivery_detail) {
                                PrintManager.getInstance().printSuspenseOrder(App.getContext(),
                                        order, true, false, true, true);
                                // 打印标签
                                PrintManager.getInstance().printLabel(App.getContext(), order, false);
                                //线程休眠
                                try {
                                    // Waits 400 ms after each order's receipt and label, so the
                                    // jobs for the orders in one batch go out spaced apart.
                                    Thread.sleep(400);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    };
                    // Example: batches at 0 s, 1 s and 2 s. The second is queued at 3000 ms
                    // (taskCount 1) and the third at 6000 ms (taskCount 2). A later batch 5 s
                    // after the last one is posted at once and taskCount goes back to 0.
                    if (dur < 3000) {
                        this.taskCount++;
                        TaskManager.get().delay(task, 3000 * taskCount);
                    } else {
                        TaskManager.get().post(task);
                        this.taskCount = 0;
                    }
                } else {
                    Logger.get().commit("getMallPrintData-error", data);
                }
            }
        } catch (Exception e) {
            Logger.get().commit("Exception-外送订单异常-->", e);
            e.printStackTrace();
        } finally {
            // Cleared on every exit path, including the early returns and caught exceptions, so
            // the next tick can run.
            this.running = false;
        }

    }
}
