/*
 * Reads weights from a Longfly scale and turns them into listener callbacks. reset hands
 * mLoopHandler to the Longfly_Scale it builds, and each message with what 100 on that handler runs
 * fetchWeigh, which reads the first weight slot. Each reading goes out raw through onWeightParsed.
 * It is then compared, rounded to tens, with the reading before: a change reports floating and
 * restarts the keep count, and a run of equal readings reports a keep once. mPause gates the
 * reads, and one listener and an optional watcher list share every callback.
 */
package com.torterex.kewuyou.fast.module.hardware.scales;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.longflg_sdk.Longfly_Scale;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.DigitalScales;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;

import java.util.List;

public class LongflyScalesLinker implements DigitalScales {



    private Longfly_Scale mScale;
    private boolean mIsRunning = false;
    /**
     * Starts true, so no keep is reported until a change has been seen or resetWeighKeep has
     * cleared it.
     */
    private boolean mIsWeighKeep = true;
    private int mCurWeigh;
    private int mLastWeigh;
    private long mWeighKeepCount;
    /**
     * After a change, the fifth reading in a row at one rounded value fires the keep. The count
     * climbs 1, 2, 3 on the second to fourth readings, and the fifth finds it at 3.
     */
    private static int DECIDE_KEEP_VALUE = 3;
    private WeightParsedListener listener;
    private List<WeightParsedListener> mWatcherList;

    /**
     * 控制打开或者暂停
     */
    private boolean mPause;

    /**
     * Built on the main looper, so fetchWeigh and every callback it makes run on the main thread.
     */
    private Handler mLoopHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                fetchWeigh();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void open() {
        // mIsRunning only turns true inside fetchWeigh after a read, so open rebuilds the scale on
        // each call until a reading has come through.
        if (!mIsRunning) {
            this.reset();
        }
        this.mPause = false;
    }

    @Override
    public void close() {
        if (mScale != null) {
            try {
                mScale.stop();
                mScale.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Nulled even if stop or finish threw, since that exception is only printed.
        mScale = null;
        mIsRunning = false;
    }

    @Override
    public void reset() {
        close();
        mScale = new Longfly_Scale(App.getContext(), mLoopHandler);
        this.mPause = false;
    }

    @Override
    public void destroy() {
        close();
        if (mWatcherList != null) {
            mWatcherList.clear();
        }
    }


    private void fetchWeigh() {
        if (mPause) {
            return;
        }
        try {
            // The SDK fills all three arrays, but only weight[0] is taken from them.
            int[] weight = new int[16];
            int[] steady = new int[16];
            int[] unit = new int[16];
            mScale.get_weights_longfly(weight, steady, unit);
            int nWeight_g = weight[0];

            mIsRunning = true;
            mLastWeigh = mCurWeigh;
            // Rounds grams to the nearest ten: 1235 gives 1240 / 10 = 124, and 1244 gives 1249 /
            // 10 = 124, so both compare as equal.
            mCurWeigh = (nWeight_g + 5) / 10;
            // Callbacks and keep counting run only when a listener is set or the watcher list has
            // entries.
            if (listener != null || (mWatcherList != null && !mWatcherList.isEmpty())) {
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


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
            // Before reset, or after close, mScale is null, and the resulting NullPointerException
            // is caught and only printed.
            mScale.Order_Tare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void zero() {
        try {
            mScale.Order_Calibration_Zero();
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
        // again, even if the weight never changed.
        this.mIsWeighKeep = false;
        this.mWeighKeepCount = 0;
    }

    @Override
    public boolean isRunning() {
        return this.mIsRunning;
    }
}
