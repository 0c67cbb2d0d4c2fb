/*
 * Reads a serial scale that sends its readings as text. Each chunk passed to onDataReceived is
 * decoded, its whitespace collapsed, and the first token parsed as the weight. That weight is
 * posted to mHandler for onWeightParsed delivery. Meanwhile, a run of equal readings fires
 * onWeightKeep once, and it fires again only after the weight changes. tare and zero send nothing
 * to this scale.
 */
package com.torterex.kewuyou.fast.module.hardware.scales;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.DigitalScales;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.hardware.serialport.SerialPortLinker;

import java.util.List;

public class TP655ScalesLinker extends SerialPortLinker implements DigitalScales {

    private WeightParsedListener listener;
    /**
     * Starts true, so no stable event fires until the weight has changed at least once.
     */
    private boolean   mIsWeighKeep = true;
    private int       mLastWeigh;
    private int       mCurWeigh;
    private long      mWeighKeepCount;
    /**
     * Number of repeated readings counted before a reading is treated as stable.
     */
    private static int DECIDE_KEEP_VALUE = 4;

    @Override
    public String getNotePath() {
        return App.getSerialNodePath();
    }

    @Override
    public int getBaudRate() {
        return 9600;
    }

    @Override
    public void destroy() {
        close();
        listener = null;
        if (mWatcherList != null)
            mWatcherList.clear();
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
    }

    @Override
    public void zero() {

    }

    @Override
    public boolean isWeighKeep() {
        return mIsWeighKeep;
    }

    @Override
    public void resetWeighKeep() {
        mIsWeighKeep = false;
    }

    @Override
    protected void onDataReceived(byte[] buffer, int size) {

        String str = new String(buffer, 0, size);

        if (TextUtils.isEmpty(str)) return;


        // Rebuilds the text from its non-empty tokens only, so leading spaces or line breaks
        // cannot make the first token empty.
        StringBuilder sb = new StringBuilder();
        final String[] splits = str.split("\\s+");

        for (String item : splits) {
            if (!TextUtils.isEmpty(item)) {
                sb.append(item.trim());
                sb.append("  ");
            }
        }

        String ret = sb.toString().trim();

        if (TextUtils.isEmpty(ret)) return;


        float weigh = 0;

        final String[] items = ret.split("\\s+");

        if (items.length > 0) {
            String item = items[0];
            if (!TextUtils.isEmpty(item)) {
                try {
                    // The float is truncated to int for the stability check, so 12.9 and 12.2
                    // count as the same reading.
                    weigh = Float.valueOf(item.trim());
                    mLastWeigh = mCurWeigh;
                    mCurWeigh = (int) weigh;
                    // Trace from a count of 0 after a change: the next four equal readings raise
                    // it to 4, and the fifth fires onWeightKeep once. Further equal readings do
                    // nothing until a different value resets both the count and the flag.
                    if (mLastWeigh == mCurWeigh) {
                        if (mWeighKeepCount >= DECIDE_KEEP_VALUE) {
                            // resetWeighKeep clears only this flag, not the count. So if the count
                            // already reached the threshold, the next equal reading fires again at
                            // once.
                            if (!mIsWeighKeep) {
                                if (listener != null) {
                                    listener.onWeightKeep(mCurWeigh);
                                }
                                if (mWatcherList != null) {
                                    for (WeightParsedListener listener : mWatcherList) {
                                        listener.onWeightKeep(mCurWeigh);
                                    }
                                }
                                mIsWeighKeep = true;
                            }
                        } else {
                            mWeighKeepCount++;
                        }
                    } else {
                        mIsWeighKeep = false;
                        mWeighKeepCount = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Parsed values go through mHandler, while the keep events above are called directly on
        // the thread running onDataReceived. A first token that fails to parse leaves weigh at 0,
        // and that 0 is still posted.
        if (mHandler != null) {
            final float finalWeigh = weigh;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onWeightParsed(finalWeigh);
                    }
                    if (mWatcherList != null) {
                        for (WeightParsedListener listener : mWatcherList) {
                            listener.onWeightParsed(finalWeigh);
                        }
                    }
                }
            });
        }
    }
}
