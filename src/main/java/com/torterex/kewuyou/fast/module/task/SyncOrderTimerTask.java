/*
 * On each Timer run, re-uploads every order still stored in OfflineOrderDao unless Break() asks to
 * skip. It runs SyncOrderTask.exec directly on the timer's thread with callbacks that do nothing,
 * and catches all exceptions so later runs still happen.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.model.bean.OfflineOrder;
import com.torterex.kewuyou.fast.model.db.dao.OfflineOrderDao;

import java.util.List;
import java.util.TimerTask;

/**
 * 补偿同步订单：定时把本地还未上传成功的订单再上传一次。Break() 返回 true 时跳过本次。
 */
public abstract class SyncOrderTimerTask extends TimerTask {

    /**
     * Checked at the start of every run. Returning true skips that run without touching the
     * database.
     */
    public abstract boolean Break();

    @Override
    public void run() {
        if (Break()) {
            return;
        }
        try {
            List<OfflineOrder> list = OfflineOrderDao.getInstance().queryAll();
            // Nothing to upload: no task is created.
            if (list == null || list.isEmpty()) {
                return;
            }
            // exec runs synchronously here, so this run lasts until every stored order has been
            // tried or the task is canceled.
            new SyncOrderTask(list) {
                @Override
                public void onProgressUpdate(int index) {
                }

                @Override
                public void onCompleted(int ok, int failed) {
                }
            }.exec();
        } catch (Exception e) {
            // Catching here keeps an exception from escaping run. An uncaught exception in a
            // TimerTask ends the Timer's thread and cancels all later runs.
            e.printStackTrace();
        }
    }
}
