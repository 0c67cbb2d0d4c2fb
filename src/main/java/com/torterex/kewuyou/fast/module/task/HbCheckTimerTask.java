/*
 * Runs a device check on a timer thread and reports its outcome on the "HuibeiPostCheckEvent" bus
 * channel: an event with no message when HbCheckTask calls onSucceed, and an event carrying error
 * text from onCheckError or from an exception thrown by exec.
 */
package com.torterex.kewuyou.fast.module.task;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.module.event.HuibeiPostCheckEvent;

import java.util.TimerTask;

public class HbCheckTimerTask extends TimerTask {

    /**
     * Static flag that is raised while run is working; both callbacks lower it, and so do the
     * normal return and the catch block.
     */
    public static boolean sChecking = false;

    private HbCheckTask mTaskCheck = new HbCheckTask() {

        @Override
        public void onSucceed() {
            sChecking = false;
            LiveEventBus.get("HuibeiPostCheckEvent").post(new HuibeiPostCheckEvent());
        }

        @Override
        public void onCheckError(String msg) {
            sChecking = false;
            LiveEventBus.get("HuibeiPostCheckEvent").post(new HuibeiPostCheckEvent(msg));
        }
    };

    @Override
    public void run() {
        try {
            sChecking = true;
            mTaskCheck.exec();
            sChecking = false;
        } catch (Exception e) {
            e.printStackTrace();
            sChecking = false;
            // A thrown exception is reported as a connection problem on the same channel that the
            // callbacks use.
            LiveEventBus.get("HuibeiPostCheckEvent").post(new HuibeiPostCheckEvent("请检查设备连接是否正常"));
        }
    }
}
