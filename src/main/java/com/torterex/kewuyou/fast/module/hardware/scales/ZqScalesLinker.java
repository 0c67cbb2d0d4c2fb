/*
 * Drives a serial-connected scale through the zqebsdk library and turns its polled readings into
 * weight, floating and stable callbacks. reset() closes any old link, connects, and starts a
 * background read thread. open() calls reset() only when the scale is not already running, and
 * close() interrupts the thread and disconnects. The thread polls weight and tare, converts
 * kilograms to grams, and passes each reading to the single listener and to every watcher. The
 * public methods set mPause, mConnected and the stability fields that the thread reads, and
 * several of them do so without locking.
 */
package com.torterex.kewuyou.fast.module.hardware.scales;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.DigitalScales;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.zqebsdk.zqebsdk;

import java.util.List;

/**
 * 中崎电子秤
 */

public class ZqScalesLinker implements DigitalScales {

    /**
     * Number of consecutive equal rounded readings counted before the weight is taken as stable.
     * With 7, the eighth equal comparison in a row fires onWeightKeep.
     */
    private static int DECIDE_KEEP_VALUE = 7;

    private WeightParsedListener listener;
    private zqebsdk sdk = null;
    private Thread mReadThread;
    private int mLastWeigh;
    /**
     * Weight in steps of 10 g, rounded, used only to compare readings for stability; mLastWeigh
     * holds the previous one.
     */
    private int mCurWeigh;
    private long mWeighKeepCount;
    /**
     * Starts true, so no stable callback is sent until a weight change or resetWeighKeep() has
     * cleared it.
     */
    private boolean mIsWeighKeep = true;
    private List<WeightParsedListener> mWatcherList;
    private boolean mConnected;
    /**
     * Checked by the read thread on each pass; while it is true the thread sleeps 2000 ms without
     * reading.
     */
    private boolean mPause;
    private int exception;
    private boolean mIsRunning = false;
    private WeighConfig mCfg;

    public ZqScalesLinker() {
        mCfg = new WeighConfig();

        sdk = new zqebsdk();
    }


    @Override
    public synchronized void open() {
        // A running scale is not reconnected, so repeated open() calls keep the existing link and
        // only clear the pause flag.
        if (!mIsRunning) reset();
        mPause = false;
    }

    @Override
    public synchronized void close() {
        if (sdk != null) {
            if (mReadThread != null) {
                // The thread's interrupt() override also sets its canceled flag, so the loop ends
                // even when the interrupt arrives outside a sleep.
                mReadThread.interrupt();
                mReadThread = null;
            }
            // Clearing this also ends the loop condition of a read thread that is still running.
            mConnected = false;
            sdk.EB_Disconnect();
            Logger.FLog("SCALE_CLOSE");
        }
        mIsRunning = false;
    }

    @Override
    public void destroy() {
        close();
        // setWatcher stores the caller's list reference, so this empties the caller's own list.
        if (mWatcherList != null) mWatcherList.clear();
        listener = null;
    }

    @Override
    public synchronized void reset() {
        // The old thread and link are shut down first, so two read threads never poll the same
        // connection.
        close();

        try {
            // The device name loses its "/dev/" prefix, so "/dev/ttyS1" becomes "ttyS1" before
            // ":9600" is appended.
            String slot = App.getSerialNodePath().replace("/dev/", "");
            int connectId = sdk.EB_Connect(slot + ":9600", App.getContext());
            // Only a return of 0 counts as connected. Any other code is thrown, logged, and leaves
            // the scale not running.
            mConnected = (connectId == 0);
            if (!mConnected) {
                throw new Exception("错误码：" + connectId);
            }

            startReadThread();

            mPause = false;
            mIsRunning = true;
            Logger.FLog("中崎电子秤开启");
        } catch (Exception e) {
            mIsRunning = false;
            mConnected = false;
            Logger.Log("中崎电子秤开启异常" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void startReadThread() {
        if (mReadThread != null) {
            mReadThread.interrupt();
            mReadThread = null;
        }
        mReadThread = new Thread("ZQ_SCALE_READ_THREAD") {
            boolean canceled = false;

            @Override
            public void interrupt() {
                super.interrupt();
                canceled = true;
            }

            @Override
            public void run() {
                super.run();
                try {
                    while (!canceled && mConnected) {
                        if (mPause) {
                            sleep(2000);
                            continue;
                        }
                        String[] ret = sdk.EB_GetWeightTare();
                        // A null result means there is no reading, so the thread waits 2000 ms and
                        // polls again.
                        if (ret == null) {
                            sleep(2000);
                            continue;
                        }
                        sleep(120);
                        // A non-numeric status ends the thread through the catch below.
                        int code = Integer.parseInt(ret[0]);
                        String retData = "";
                        String retWeighData = "";
                        String retTareData = "";
                        // Only codes 0, 1 and 2 take the weight and tare fields; any other code
                        // leaves the weight string empty.
                        switch (code) {
                            case -3:
                            case -2:
                            case -1:
                                break;
                            case 0:
                                retWeighData = ret[1];
                                retTareData = ret[2];
                                break;
                            case 1:
                                retWeighData = ret[1];
                                retTareData = ret[2];
                                break;
                            case 2:
                                retWeighData = ret[1];
                                retTareData = ret[2];
                                break;
                        }

                        //转换为克
                        retWeighData = retWeighData.replace("kg", "");
                        // For example, "1.234kg" gives 1234 g, which is the value onWeightParsed
                        // and onWeightKeep receive.
                        int weigh = (int) (1000 * DecimalUtil.trim(retWeighData, 4));


                        // This updates even when nobody is listening, so the next comparison made
                        // with listeners uses current readings.
                        mLastWeigh = mCurWeigh;
                        // Rounds grams to the nearest 10 g step: 1234 gives 123 and 1235 gives
                        // 124, so jitter within one step does not count as a change.
                        mCurWeigh = (weigh + 5) / 10;

                        // With no listener and no watcher, the reading is dropped and the loop
                        // goes on.
                        if (listener == null && (mWatcherList == null || mWatcherList.isEmpty())) {
                            continue;
                        }

                        onWeightParsed(weigh);

                        if (mLastWeigh == mCurWeigh) {
                            if (mWeighKeepCount >= DECIDE_KEEP_VALUE) {
                                if (!mIsWeighKeep) {
                                    callOnWeightKeep(weigh);
                                    mIsWeighKeep = true;
                                }
                            } else {
                                ++mWeighKeepCount;
                            }
                        } else {
                            // This fires on every changed reading, not only the first one, and it
                            // restarts the stable count.
                            callOnFloating();
                            mIsWeighKeep = false;
                            mWeighKeepCount = 0;
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including the InterruptedException caused by close(), ends
                    // the loop. The counter stops at 10. If this is still the current read
                    // thread, the scale is marked not running so open() reconnects.
                    if (exception < 10) exception++;
                    Logger.Log("ZQ scale read error: " + e.getMessage());
                    synchronized (ZqScalesLinker.this) {
                        if (mReadThread == this) mIsRunning = false;
                    }
                }
            }
        };
        mReadThread.start();
    }

    /**
     * The listener is called first, then the watchers in list order; the int grams are widened to
     * float.
     */
    private void callOnWeightKeep(float weigh) {
        if (listener != null) listener.onWeightKeep(weigh);
        if (mWatcherList != null && mWatcherList.size() > 0) {
            for (WeightParsedListener wl : mWatcherList) {
                wl.onWeightKeep(weigh);
            }
        }
    }

    private void onWeightParsed(int weigh) {
        if (listener != null) listener.onWeightParsed(weigh);
        if (mWatcherList != null && mWatcherList.size() > 0) {
            for (WeightParsedListener wl : mWatcherList) {
                wl.onWeightParsed(weigh);
            }
        }
    }

    private void callOnFloating() {
        if (listener != null) listener.onFloating();
        if (mWatcherList != null && mWatcherList.size() > 0) {
            for (WeightParsedListener wl : mWatcherList) {
                wl.onFloating();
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
    public void setWatcher(List<WeightParsedListener> list) {
        mWatcherList = list;
    }


    @Override
    public void tare() {
        try {
            // SDK errors are printed and swallowed, so the caller gets no failure signal.
            sdk.EB_ClearTare();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void zero() {
        // Zeroing uses the same clear-tare call as tare().
        tare();
    }

    @Override
    public boolean isWeighKeep() {
        return mIsWeighKeep;
    }

    @Override
    public void resetWeighKeep() {
        // Clearing the flag lets the next run of equal readings fire onWeightKeep again, even if
        // the weight never changed.
        mIsWeighKeep = false;
        mWeighKeepCount = 0;
    }

    @Override
    public boolean isRunning() {
        return mIsRunning;
    }
}
