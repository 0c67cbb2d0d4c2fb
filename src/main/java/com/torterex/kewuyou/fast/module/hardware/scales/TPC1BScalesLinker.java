/*
 * Reads a serial scale through its own polling thread instead of onDataReceived. Every 50 ms the
 * thread reads up to 64 bytes and turns them into hex text. When that text starts with 0102, it
 * cuts out a seven-byte text field, parses it and scales the value by 1000. Each parsed value goes
 * to onWeightParsed, a changed value raises onFloating, and a run of equal values raises
 * onWeightKeep once. tare and zero write fixed command bytes with syncSend.
 */
package com.torterex.kewuyou.fast.module.hardware.scales;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.DigitalScales;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.hardware.scales.util.ByteArrayUtil;
import com.torterex.kewuyou.fast.module.hardware.scales.util.DataProcessUtil;
import com.torterex.kewuyou.fast.module.hardware.serialport.SerialPortLinker;

import java.util.Arrays;
import java.util.List;

public class TPC1BScalesLinker extends SerialPortLinker implements DigitalScales {

    private WeightParsedListener listener;
    /**
     * Starts true, so no stable event fires before the first change in weight.
     */
    private boolean   mIsWeighKeep = true;
    private int       mLastWeigh;
    private int       mCurWeigh;
    private long      mWeighKeepCount;
    private static int DECIDE_KEEP_VALUE = 4;
    /**
     * Holds hex text of the bytes read. It is cleared after each handled read and kept only when
     * the cut-out field comes back null, so the next read is appended to it.
     */
    StringBuilder stringBuilder=new StringBuilder("");
    private byte[] cmd_zero={0x3C, 0x5A, 0x4B, 0x3E, 0x09};
    private byte[] cmd_tare={0x3C, 0x54, 0x4B, 0x3E, 0x09};

    @Override
    public String getNotePath() {
        String serialNodePath = App.getSerialNodePath();
        Logger.get().commit("TPC1B串口路径:"+serialNodePath);
        return serialNodePath;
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
        syncSend(cmd_tare);
    }

    @Override
    public void zero() {
        syncSend(cmd_zero);
    }

    @Override
    public boolean isWeighKeep() {
        return mIsWeighKeep;
    }

    @Override
    public void resetWeighKeep() {
        mIsWeighKeep = false;
    }

    /**
     * Does nothing, because all parsing happens in the thread returned by newReadThread.
     */
    @Override
    protected void onDataReceived(byte[] buffer, int size) {

    }

    @Override
    public Thread newReadThread() {
        return new Thread() {
            public void run() {
                super.run();
                // The loop ends only through interruption, either seen here by isInterrupted or
                // through a break in the catch blocks.
                while (!isInterrupted()) {
                    try {
                        if (!mPause && mInputStream != null) {
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                // 重新设置中断标志
                                Thread.currentThread().interrupt();
                                System.out.println("Thread interrupted.");
                                // continue returns to the loop test, which now sees the restored
                                // interrupt flag and exits.
                                continue;
                            }
                            byte[] buffer = new byte[64];
                            int size = mInputStream.read(buffer);
                            // Keeps only the bytes the read actually returned, so stale zeros from
                            // the 64-byte buffer never reach the hex text.
                            byte[] bytes = Arrays.copyOfRange(buffer, 0, size);
                            stringBuilder.append(DataProcessUtil.bytesToHexString(bytes));
                            String stringData= stringBuilder.toString()
                                    .replace(" ","")
                                    .toString();
                            if (stringData.startsWith("0102")) {
                                // Drops three leading bytes in total (two, then one) and keeps the
                                // next seven as the weight text. If the result is null, the loop
                                // continues without clearing the buffer.
                                byte[] bytesTemp = DataProcessUtil.hexStringToByte(stringBuilder.toString());
                                bytesTemp = ByteArrayUtil.byteArrayTrimHead(bytesTemp, 2);
                                bytesTemp = ByteArrayUtil.byteArrayTrimHead(bytesTemp, 1);
                                bytesTemp = ByteArrayUtil.byteArrayGetHead(bytesTemp, 7);
                                if (bytesTemp==null) continue;
                                String s = new String(bytesTemp);
                                int weightInt = (int) (1000 * DecimalUtil.trim(DecimalUtil.trim(s,4),4));
                                mLastWeigh = mCurWeigh;
                                // Rounds to tens of weightInt for the stability check. For
                                // example, weightInt 1234 gives (1234 + 5) / 10 = 123, while 1235
                                // gives 124.
                                mCurWeigh = (weightInt + 5) / 10;
                                // With no listener the frame is dropped after mLastWeigh and
                                // mCurWeigh were already updated, so the stability count does not
                                // advance while nobody listens.
                                if (listener == null && (mWatcherList == null || mWatcherList.isEmpty())) {
                                    // 无监听时丢弃本帧，读取线程继续运行
                                    stringBuilder.setLength(0);
                                    continue;
                                }
                                onWeightParsed(weightInt);
                                // Equal rounded values raise the count from 0 to 4 over four
                                // readings, and the fifth fires onWeightKeep once. Any change
                                // calls onFloating and resets both the flag and the count.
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
                                stringBuilder.setLength(0);
                            }else {
                                stringBuilder.setLength(0);
                            }
                        }else {
                            // Paused, or with no stream, the thread idles in 500 ms steps instead
                            // of reading.
                            Thread.sleep(500);
                    } } catch (InterruptedException e) {
                        break;
                    } catch (Exception e ) {
                        try {
                            Thread.sleep(4000);
                        } catch (InterruptedException ex) {
                            break;
                        }
                        e.printStackTrace();
            }
        }
            }
        };
    }
    /**
     * Receives weightInt, the value from before the rounding used for the stability check.
     */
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

    @Override
    public int getBaudRate(){
        return 9600;
    }
}
