/*
 * Opens a scale through the QHJNIScale library on the serial path /ttyS4 and reports its weights
 * to one listener and an optional watcher list. reset obtains the scale and registers a
 * QHADCallback. Each onWeightUpdate scales the weight by 1000 and passes it on raw, then runs the
 * change and keep logic on it rounded to tens. mIsRunning is set once registration succeeds, so
 * open only reopens the scale after close or a failed setup. zero re-tares instead of calling a
 * separate command.
 */
package com.torterex.kewuyou.fast.module.hardware.scales;

import com.qhscale.QHJNIScale;
import com.qhscale.data.QHADCallback;
import com.qhscale.data.WeightV2;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.DigitalScales;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;

import java.util.List;

public class QhScalesLinker implements DigitalScales {


    private QHJNIScale mScaleService;
    private boolean mIsRunning = false;
    private boolean mIsWeighKeep = true;
    private int mCurWeigh;
    private int mLastWeigh;
    private long mWeighKeepCount;
    /**
     * Seven here, so after a change the ninth reading in a row at one rounded value reports a
     * keep.
     */
    private static int DECIDE_KEEP_VALUE = 7;
    private WeightParsedListener listener;
    private List<WeightParsedListener> mWatcherList;
    /**
     * Shared by every update and never cleared, not even by reset or destroy, so only the first
     * exception from any update is committed to the logger.
     */
    private boolean exception;
    /**
     * Copies ch1Valid from the latest update and is written even while paused, because it is set
     * before the pause check.
     */
    private boolean stable;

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
        if (mScaleService != null) {
            try {
                mScaleService.deleteScale();
                Logger.FLog("SCALE_CLOSE");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mScaleService = null;
        mIsRunning = false;
    }

    @Override
    public void destroy() {
        close();
        if (mWatcherList != null) {
            mWatcherList.clear();
        }
        // Dropped along with the watchers, so a later reset delivers no callbacks until a listener
        // is set or the watcher list gets entries again.
        listener = null;
    }


    @Override
    public void reset() {
        close();
        // close has just nulled the previous service, so each reset asks the library for the scale
        // again.
        mScaleService = QHJNIScale.Companion.getScale("/ttyS4");
        QHADCallback callback = new QHADCallback() {
            @Override
            public void onWeightUpdate(WeightV2 weight, boolean ch1Valid, boolean ch2Valid, boolean lockStatus) {
                stable = ch1Valid;
                try {
                    // Paused updates return before the last and current weights move, so after
                    // keep the first reading is compared with the one seen before the pause.
                    if (mPause) {
                        return;
                    }
                    // Multiplies by 1000 and truncates toward zero, so 0.5126 becomes 512.
                    int nWeight_g = (int) (weight.getWeight() * 1000);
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
                    if (!exception) {
                        exception = true;
                        Logger.get().commit("七华一体称重异常", JsonUtil.toJson(e));
                    }
                }
            }

            @Override
            public void onCalibrationSwitchEvent() {
            }
        };

        try {
            mScaleService.setDecimalNumber(3);
            mScaleService.setCallback(callback);
            Logger.FLog("七华电子秤开启");
            // Reached only if both setup calls returned. On failure the early return leaves
            // mIsRunning false from close, so the next open runs reset again.
            mIsRunning = true;
        } catch (Exception e) {
            Logger.get().commit("七华电子秤开启异常");
            e.printStackTrace();
            return;
        }
        this.mPause = false;
    }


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
            mScaleService.tare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void zero() {
        // Zeroing sends the same tare command to the service.
        tare();
    }

    @Override
    public boolean isWeighKeep() {
        return this.mIsWeighKeep;
    }

    @Override
    public void resetWeighKeep() {
        this.mIsWeighKeep = false;
        this.mWeighKeepCount = 0;
    }

    @Override
    public boolean isRunning() {
        return this.mIsRunning;
    }


}
