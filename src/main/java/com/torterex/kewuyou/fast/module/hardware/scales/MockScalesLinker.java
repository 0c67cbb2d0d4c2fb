/*
 * Produces fake scale readings without any device. A Timer task draws a random weight on each tick
 * and runs it through the same rounding and stability logic as the device linkers. Only the
 * watcher list given to setWatcher receives callbacks; setListener, tare and zero do nothing.
 * reset replaces the timer and its task, close cancels both, and pause makes each tick return at
 * once.
 */
package com.torterex.kewuyou.fast.module.hardware.scales;

import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.DigitalScales;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MockScalesLinker implements DigitalScales {

    private Timer mTimer;
    private TimerTask mMockTask;
    private boolean mIsRunning = false;
    private boolean mIsWeighKeep = true;
    private int mCurWeigh;
    private int mLastWeigh;
    private long mWeighKeepCount;
    /**
     * Four here, so after a change the sixth reading in a row at one rounded value reports a keep.
     */
    private static int DECIDE_KEEP_VALUE = 4;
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
        if (mTimer != null) {
            // A cancelled Timer cannot schedule again, so reset always builds a fresh Timer and
            // TimerTask instead of reusing these.
            mTimer.cancel();
        }
        if (mMockTask != null) {
            mMockTask.cancel();
        }
        mIsRunning = false;
    }

    @Override
    public void reset() {
        close();
        mTimer = new Timer();
        mMockTask = new TimerTask() {
            // Runs on the Timer's own background thread, so watchers are called from that thread
            // rather than the main one.
            @Override
            public void run() {
                if (mPause) {
                    return;
                }
                // Random 0 to 999 grams, which rounds to 0 to 100 tens, since 999 + 5 = 1004 and
                // 1004 / 10 = 100.
                int nWeight_g = (int) (Math.random() * 1000);
                try {
                    // Set on the first unpaused tick rather than in reset, so isRunning stays
                    // false until the task has run once.
                    mIsRunning = true;
                    mLastWeigh = mCurWeigh;
                    mCurWeigh = (nWeight_g + 5) / 10;
                    // Only the watcher list is checked, because setListener stores nothing. The
                    // rounded weights and mIsRunning are still updated before this return.
                    if (mWatcherList == null || mWatcherList.isEmpty()) {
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
                    e.printStackTrace();
                }
            }
        };
        // First tick after 200 ms, then fixed-delay ticks every 200 ms.
        mTimer.schedule(mMockTask, 200, 200);
        this.mPause = false;
    }

    @Override
    public void destroy() {
        close();
        if (mWatcherList != null) {
            mWatcherList.clear();
        }
    }

    private void callOnWeightKeep(float nWeight_g) {
        if (mWatcherList != null && mWatcherList.size() > 0) {
            for (WeightParsedListener watcher : mWatcherList) {
                watcher.onWeightKeep(nWeight_g);
            }
        }
    }

    private void onWeightParsed(int nWeight_g) {
        if (mWatcherList != null && mWatcherList.size() > 0) {
            for (WeightParsedListener watcher : mWatcherList) {
                watcher.onWeightParsed(nWeight_g);
            }
        }
    }

    private void callOnFloating() {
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

    }

    /**
     * set wait-for-callback.
     */
    public void setWatcher(List<WeightParsedListener> list) {
        mWatcherList = list;
    }

    @Override
    public void tare() {

    }

    @Override
    public void zero() {

    }

    @Override
    public boolean isWeighKeep() {
        return this.mIsWeighKeep;
    }

    @Override
    public void resetWeighKeep() {
        // Clears the keep, so the next run of five equal readings fires onWeightKeep again.
        this.mIsWeighKeep = false;
        this.mWeighKeepCount = 0;
    }

    @Override
    public boolean isRunning() {
        return this.mIsRunning;
    }
}
