/*
 * Reads a scale through ETSAManage on the app's serial node over RS232 and works out stability
 * itself from consecutive readings. reset opens the port with a callback; each callback rounds the
 * weight, forwards the raw weight to the listener and watchers, and compares the rounded value
 * with the previous one. Five equal comparisons in a row produce one onWeightKeep, while any
 * change produces onFloating and restarts the count. Readings are skipped while paused, and
 * exceptions inside the callback are sent to the Logger only once for the lifetime of the object.
 */
package com.torterex.kewuyou.fast.module.hardware.scales;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.DigitalScales;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;

import ehe.etsa.ETSAManage;
import ehe.etsa.ETSAParam;
import ehe.etsa.SerialPortType;
import ehe.etsa.serialport.OnSerialPortCallBackListener;

import java.util.List;

/**
 * 易横秤
 */
public class EheScalesLinker implements DigitalScales {

    private WeightParsedListener listener;
    /**
     * 表示电子秤是否已经启动成功
     */
    private boolean mIsRunning = false;

    /**
     * 称重是否稳定
     */
    private boolean mIsWeighKeep = true;

    /**
     * 连续多少次重量相等则认定稳定
     */
    private static int DECIDE_KEEP_VALUE = 4;

    /**
     * 上一次重量
     */
    private int mLastWeigh;

    /**
     * 当前记录的重量
     */
    private int mCurWeigh;

    /**
     * 当前重量重合的次数
     */
    private long mWeighKeepCount;

    /**
     * 存放重量监听器
     */
    private List<WeightParsedListener> mWatcherList;

    private ETSAManage mScale;

    /**
     * Holds the SDK's own stable flag from the latest reading.
     */
    private boolean stable;

    @Override
    public void open() {
        if (!mIsRunning) {
            reset();
        }
        mPause = false;
    }


    @Override
    public void close() {
        if (mScale != null) {
            mScale.closeSerialPort();
        }
        // The reference is dropped after closing; reset fetches the instance again with
        // getInstance.
        mScale = null;
        mIsRunning = false;
    }

    @Override
    public void destroy() {
        close();
        if (mWatcherList != null) {
            mWatcherList.clear();
        }
        listener = null;
    }

    @Override
    public void reset() {
        close();
        try {
            mScale = ETSAManage.getInstance();
            mScale.setInitETSAParam(new ETSAParam(App.getSerialNodePath()))
                    .openSerialPort(App.getContext(), SerialPortType.RS232, new OnSerialPortCallBackListener() {

                        @Override
                        public void onParamCallBack(ETSAParam eTSAParam) {
                            try {
                                if (mPause) {
                                    return;
                                }
                                // getWeight returns an int that is passed unrounded to
                                // onWeightParsed; only the stability comparison uses the rounded
                                // value.
                                int weigh = eTSAParam.getWeight();
                                stable = eTSAParam.isStable();
                                mLastWeigh = mCurWeigh;
                                // Integer rounding to tens with halves going up: any reading from
                                // 1235 to 1244 gives 124, so jitter inside that band still counts
                                // as equal.
                                mCurWeigh = (weigh + 5) / 10;
                                // Stability tracking is skipped entirely when nobody listens, so
                                // the counters only advance while a listener or a non-empty
                                // watcher list exists.
                                if (listener != null || (mWatcherList != null && mWatcherList.isEmpty() == false)) {
                                    onWeightParsed(weigh);
                                    if (mLastWeigh == mCurWeigh) {
                                        if (mWeighKeepCount >= DECIDE_KEEP_VALUE) {
                                            if (!mIsWeighKeep) {
                                                callOnWeightKeep(weigh);
                                                mIsWeighKeep = true;
                                            }
                                        } else {
                                            mWeighKeepCount++;
                                        }
                                    } else {
                                        // onFloating fires on every changed reading, not only on
                                        // the first change after a stable period.
                                        callOnFloating();
                                        mIsWeighKeep = false;
                                        mWeighKeepCount = 0;
                                    }
                                }
                            } catch (Exception e) {
                                // Only the first exception is sent to the Logger; later ones are
                                // swallowed.
                                if (exception == false) {
                                    exception = true;
                                    Logger.get().commit("易横称重异常", JsonUtil.toJson(e));
                                }
                            }
                        }

                        @Override
                        public void onOpenSuccess(int i) {
                        }

                    });
        } catch (Exception e) {
            Logger.get().commit("易横电子秤开启异常");
            e.printStackTrace();
            // Returning here leaves mIsRunning false, so the next open calls reset again.
            return;
        }
        mIsRunning = true;
        mPause = false;
    }

    /**
     * Set by the first exception in the callback and never cleared.
     */
    private boolean exception;

    private void callOnWeightKeep(float weigh) {
        // Each dispatcher copies the listener field into a local first so that the same object is
        // checked and called.
        WeightParsedListener listener = this.listener;
        if (listener != null) {
            listener.onWeightKeep(weigh);
        }
        if (mWatcherList != null && mWatcherList.size() > 0) {
            for (WeightParsedListener watcher : mWatcherList) {
                watcher.onWeightKeep(weigh);
            }
        }
    }

    private void onWeightParsed(int weigh) {
        WeightParsedListener listener = this.listener;
        if (listener != null) {
            listener.onWeightParsed(weigh);
        }
        if (mWatcherList != null && mWatcherList.size() > 0) {
            for (WeightParsedListener watcher : mWatcherList) {
                watcher.onWeightParsed(weigh);
            }
        }
    }

    private void callOnFloating() {
        WeightParsedListener listener = this.listener;
        if (listener != null) {
            listener.onFloating();
        }
        if (mWatcherList != null && mWatcherList.size() > 0) {
            for (WeightParsedListener watcher : mWatcherList) {
                watcher.onFloating();
            }
        }
    }

    private boolean mPause;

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

    @Override
    public void setWatcher(List<WeightParsedListener> listenerList) {
        mWatcherList = listenerList;
    }

    @Override
    public void tare() {
        try {
            // Tare calls setZero on the ETSAManage factory, and zero below performs the same call.
            ETSAManage.getFactory().setZero();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void zero() {
        tare();
    }

    @Override
    public boolean isWeighKeep() {
        return mIsWeighKeep;
    }

    @Override
    public void resetWeighKeep() {
        mIsWeighKeep = false;
        // Clearing both means the next onWeightKeep needs a full run of equal readings after at
        // least one change.
        mWeighKeepCount = 0;
    }

    @Override
    public boolean isRunning() {
        return mIsRunning;
    }
}
