/*
 * Connects to a scale service through ScaleManager and turns its weight callbacks into listener
 * events. reset binds to the service. Once connected, a ScaleCallback stub receives each weight
 * and runs the same pause check, rounding to tens and floating or keep logic, feeding one listener
 * and an optional watcher list. When the service disconnects, a toast goes out through
 * LiveEventBus, and if the weighing setting is on, reset runs again after five seconds. mIsRunning
 * follows the connection: it rises on connect and falls on close, failed registration or
 * disconnect.
 */
package com.torterex.kewuyou.fast.module.hardware.scales;

import android.os.RemoteException;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sunmi.electronicscaleservice.ScaleCallback;
import com.sunmi.scalelibrary.ScaleManager;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.event.ToastMsgEvent;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.DigitalScales;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;

import java.util.List;

public class S2ScalesLinker implements DigitalScales {

    private ScaleManager mScaleManager;
    private boolean mIsRunning = false;
    private boolean mIsWeighKeep = true;
    private int mCurWeigh;
    private int mLastWeigh;
    private long mWeighKeepCount;
    /**
     * Three here, so after a change the fifth reading in a row at one rounded value reports a
     * keep.
     */
    private static int DECIDE_KEEP_VALUE = 3;
    private WeightParsedListener listener;
    private List<WeightParsedListener> mWatcherList;

    /**
     * 控制打开或者暂停
     */
    private boolean mPause;


    @Override
    public void open() {
        if (!mIsRunning) {
            this.reset();
        }
        this.mPause = false;
    }

    @Override
    public void close() {
        if (mScaleManager != null) {
            // reset runs this first, so the previous manager gets onDestroy before getInstance is
            // called again.
            mScaleManager.onDestroy();
        }
        mScaleManager = null;
        mIsRunning = false;
    }

    @Override
    public void destroy() {
        close();
        if (mWatcherList != null) {
            mWatcherList.clear();
        }
        // Cleared along with the watchers, so a later reset delivers nothing until a listener or
        // watcher entries are supplied again.
        this.listener = null;
    }

    @Override
    public void reset() {
        close();
        // Everything after connectService happens in its callbacks, so right after open or reset
        // isRunning can still be false until the service connects.
        mScaleManager = ScaleManager.getInstance(App.getContext());
        mScaleManager.connectService(new ScaleManager.ScaleServiceConnection() {
            @Override
            public void onServiceConnected() {
                try {
                    // This is set before getData is called and cleared again if registration
                    // throws. That exception is logged.
                    mIsRunning = true;
                    mScaleManager.getData(new ScaleCallback.Stub() {
                        @Override
                        public void getData(int nWeight_g, int mode, int notice) throws RemoteException {
                            try {
                                // Pausing returns before the last and current weights move, so
                                // after keep the first reading is compared with the one seen
                                // before pausing.
                                if (mPause) {
                                    return;
                                }
                                mLastWeigh = mCurWeigh;
                                mCurWeigh = (nWeight_g + 5) / 10;
                                if (listener == null && (mWatcherList == null || mWatcherList.isEmpty())) {
                                    return;
                                }
                                onWeightParsed(nWeight_g);
                                if (mLastWeigh == mCurWeigh) { //如果重量一样，那么下面的操作就只会执行一次，
                                    if (mWeighKeepCount >= DECIDE_KEEP_VALUE) { //only call onWeightKeep once
                                        if (!mIsWeighKeep) {
                                            callOnWeightKeep(nWeight_g);
                                            mIsWeighKeep = true;
                                        }
                                    } else {
                                        mWeighKeepCount++;
                                    }
                                } else {
                                    callOnFloating();
                                    mIsWeighKeep = false;
                                    mWeighKeepCount = 0;
                                }
                            } catch (Exception e) {
                                // The flag is shared and never cleared, so only the first failure
                                // in this callback is logged. The registration catch below logs
                                // every time.
                                if (!exception) {
                                    exception = true;
                                    Logger.get().commit("S2称重异常", JsonUtil.toJson(e));
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    mIsRunning = false;
                    Logger.get().commit("S2称重异常", JsonUtil.toJson(e));
                }
            }

            @Override
            public void onServiceDisconnect() {
                // A fresh load reads the weighing setting as it stands when the disconnect
                // happens.
                WeighConfig config = (WeighConfig) new WeighConfig().load();
                if (config.enable) {
                    // The setting is read again when the delay ends, so turning weighing off
                    // during those five seconds stops the reconnect.
                    TaskManager.get().delay(() -> {
                        if (((WeighConfig) config.load()).enable) {
                            // Reconnects through reset, which closes this manager first and binds
                            // again with the same callbacks.
                            S2ScalesLinker.this.reset();
                        }
                    }, 5000);
                }
                Logger.get().commit("S2称重服务断开");
                // The reconnect notice is added only when a retry was scheduled above.
                String msg = config.enable ? ("称重服务断开" + "，正在尝试重连") : "称重服务断开";
                LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent(msg));
                // Cleared after the retry is scheduled. That retry runs later and sets the flag
                // again only when the service reconnects.
                mIsRunning = false;
            }
        });
        this.mPause = false;
    }

    /**
     * Latches on the first exception inside the data callback.
     */
    private boolean exception;


    private void callOnWeightKeep(float nWeight_g) {
        if (listener != null) {
            listener.onWeightKeep(nWeight_g);
        }
        if (mWatcherList != null && mWatcherList.size() > 0) {
            for (WeightParsedListener watcher : mWatcherList) {
                watcher.onWeightKeep(nWeight_g);
            }
        }
    }

    private void onWeightParsed(int nWeight_g) {
        if (listener != null) {
            listener.onWeightParsed(nWeight_g);
        }
        if (mWatcherList != null && mWatcherList.size() > 0) {
            for (WeightParsedListener watcher : mWatcherList) {
                watcher.onWeightParsed(nWeight_g);
            }
        }
    }


    private void callOnFloating() {
        if (listener != null) {
            listener.onFloating();
        }
        if (mWatcherList != null && mWatcherList.size() > 0) {
            for (WeightParsedListener watcher : mWatcherList) {
                watcher.onFloating();
            }
        }
    }


    @Override
    public void pause() {
        mPause = true;
    }

    @Override
    public void keep() {
        mPause = false;
    }


    @Override
    public void setListener(WeightParsedListener listener) {
        this.listener = listener;
    }

    /**
     * set wait-for-callback.
     */
    public void setWatcher(List<WeightParsedListener> list) {
        mWatcherList = list;
    }

    @Override
    public void tare() {
        try {
            // Before the first reset, or after close, mScaleManager is null. The
            // NullPointerException lands in this catch and is only printed.
            mScaleManager.tare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void zero() {
        try {
            mScaleManager.zero();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isWeighKeep() {
        return this.mIsWeighKeep;
    }

    @Override
    public void resetWeighKeep() {
        // With the count at 0 and the flag false, four more equal readings fire onWeightKeep
        // again, even without a change.
        this.mIsWeighKeep = false;
        this.mWeighKeepCount = 0;
    }

    @Override
    public boolean isRunning() {
        return this.mIsRunning;
    }


}
