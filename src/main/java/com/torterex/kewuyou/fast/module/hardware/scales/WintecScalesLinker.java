/*
 * Drives a scale through a bound AIDL scale service rather than a serial port. reset asks
 * WintecUtil for the service and opens it with a callback. Unless paused or nobody is listening,
 * each reading is reported through onWeightParsed and checked for stability like the serial
 * linkers, but with a longer run. open only reopens when not already running. pause and keep just
 * switch a flag that the callback checks, so the service keeps delivering readings while paused.
 */
package com.torterex.kewuyou.fast.module.hardware.scales;

import android.os.IBinder;
import android.os.RemoteException;

import cn.wintec.aidl.ScaleInstructionListener;
import cn.wintec.aidl.ScaleListener;
import cn.wintec.aidl.ScaleService;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.WintecUtil;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.DigitalScales;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;

import java.util.List;

public class WintecScalesLinker implements DigitalScales {
    private WeightParsedListener listener;
    private List<WeightParsedListener> mWatcherList;
    private ScaleService mScaleService;
    /**
     * Set true only after SCL_Open returns without error, and cleared by close.
     */
    private boolean mIsRunning = false;
    private int mLastWeigh;
    private int mCurWeigh;
    private long mWeighKeepCount;
    private boolean mIsWeighKeep = true;
    /**
     * Seven repeats are needed here, versus four in the serial linkers.
     */
    private static int DECIDE_KEEP_VALUE = 7;
    private boolean mPause;

    private boolean stable;
    /**
     * Makes the callback log only its first exception for the lifetime of this instance, since
     * nothing in this class resets it.
     */
    private boolean exception;

    @Override
    public boolean isRunning() {
        return mIsRunning;
    }

    /**
     * When already running, this only clears the pause flag; otherwise reset opens the service
     * again.
     */
    @Override
    public void open() {
        if(!mIsRunning){
            reset();
        }
        mPause = false;
    }

    /**
     * Errors from SCL_Close are printed and ignored, and the service reference and running flag
     * are cleared regardless, so a later open will reopen.
     */
    @Override
    public void close() {
        if(mScaleService != null){
            try {
                mScaleService.SCL_Close();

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
        if(mWatcherList != null){
            mWatcherList.clear();
        }
        listener = null;
    }

    @Override
    public void reset() {
        // Closes first, so any previous session ends before a new callback is registered.
        close();

        mScaleService = WintecUtil.instance.getScaleService();
        try {
            mScaleService.SCL_Open(App.getSerialNodePath(), new ScaleListener.Stub() {
                @Override
                public void onWeightResult(double weight, double second_weight, boolean stabled, int flag, boolean zero, boolean battery_low) throws RemoteException {

                    // Recorded before the pause check, so it stays current even while readings are
                    // ignored.
                    stable = stabled;
                    try {
                        if(mPause){
                        return;
                        }

                        // The weight is scaled by 1000 and truncated, then rounded to tens for the
                        // stability check. For example, weightInt 1234 gives mCurWeigh 123, and
                        // 1235 gives 124.
                        int weightInt = (int)(1000 * weight);
                        mLastWeigh = mCurWeigh;
                        mCurWeigh = (weightInt + 5) / 10;
                        if (listener == null &&
                                (mWatcherList == null || mWatcherList.isEmpty())) {
                            return;
                        }
                        onWeightParsed(weightInt);
                        // From a count of 0, seven equal readings raise it to 7 and the eighth
                        // fires onWeightKeep once. A change calls onFloating and resets both the
                        // flag and the count.
                        if (mLastWeigh == mCurWeigh) {
                            if (mWeighKeepCount >= DECIDE_KEEP_VALUE) {
                                if (!mIsWeighKeep) {
                                    callOnWeightKeep(weightInt);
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
                    }catch (Exception e){
                        if (!exception){
                            exception =true;
                            Logger.get().commit("中科英泰称重异常", JsonUtil.toJson(e));
                        }

                    }
                }
            });

            Logger.FLog("中科英泰电子秤开启");
            mIsRunning = true;

        } catch (RemoteException e) {
            Logger.get().commit("中科英泰电子秤开启异常");
            e.printStackTrace();
            return;
        }
        mPause = false;
    }
    private void callOnWeightKeep(float weight) {
        if (listener != null) {
            listener.onWeightKeep(weight);
        }
        if (mWatcherList != null && mWatcherList.size() > 0) {
            for (WeightParsedListener listener : mWatcherList) {
                listener.onWeightKeep(weight);
            }
        }

    }

    private void onWeightParsed(int weight) {
        if (listener != null) {
            listener.onWeightParsed(weight);
        }
        if (mWatcherList != null && mWatcherList.size() > 0) {
            for (WeightParsedListener listener : mWatcherList) {
                listener.onWeightParsed(weight);
            }
        }

    }

    private void callOnFloating() {
        if (listener != null) {
            listener.onFloating();
        }
        if (mWatcherList != null && mWatcherList.size() > 0) {
            for (WeightParsedListener listener : mWatcherList) {
                listener.onFloating();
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

    @Override
    public void setWatcher(List<WeightParsedListener> watchers) {
        mWatcherList = watchers;
    }

    @Override
    public void tare() {
        try {
            mScaleService.SCL_send_tare(new ScaleInstructionListener() {
                @Override
                public void onResult(int i) throws RemoteException {

                }

                @Override
                public IBinder asBinder() {
                    return null;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void zero() {
        // Sends the same tare request, since this class issues no separate zero command.
        tare();
    }

    @Override
    public boolean isWeighKeep() {
        return mIsWeighKeep;
    }

    @Override
    public void resetWeighKeep() {
        mIsWeighKeep = false;
        // Also clears the count, so a new stable event needs a full run of equal readings again.
        mWeighKeepCount =0L;
    }

}
