/*
 * Reads a serial-port scale that sends fixed 16-byte text frames, turns each frame into a signed
 * weight and hands it to the single listener and to the watcher list through the inherited
 * handler. The inherited serial machinery calls partIsOver to decide when the buffered bytes form
 * a whole frame, and then calls onDataReceived with them, so both methods depend on the same
 * 16-byte length. Weights given in kg are multiplied by 1000 before delivery. Stability is not
 * read from the frame: isWeighKeep only reports a flag that starts true and is cleared by
 * resetWeighKeep.
 */
package com.torterex.kewuyou.fast.module.hardware.scales;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.DigitalScales;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.hardware.serialport.SerialPortLinker;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子秤 百伦斯
 */
public class BaiLunSiScalesLinker extends SerialPortLinker implements DigitalScales {

    /**
     * 重量监听器
     */
    private WeightParsedListener mListener;

    /**
     * 是否处于重量稳定状态
     */
    private boolean mIsWeighKeep = true;

    @Override
    public String getNotePath() {
        return App.getSerialNodePath();
    }

    /**
     * 16字节数据帧：[3] 符号位，[4..9] 重量，[10..11] 单位
     */
    @Override
    protected void onDataReceived(byte[] data, int size) {
        // Any other size is dropped silently, so a short or merged read produces no callback at
        // all.
        if (size != 16) {
            return;
        }
        // Byte 45 is the ASCII minus sign; the sign is applied after the unit conversion below.
        boolean negative = data[3] == 45; // 负数
        StringBuilder sbNumber = new StringBuilder();
        StringBuilder sbUnit = new StringBuilder();
        // Bytes are cast straight to char, which works only if the scale sends single-byte ASCII
        // text for the digits and decimal point.
        for (int s = 4; s < 10; s++) {
            sbNumber.append((char) data[s]);
        }

        for (int s = 10; s < 12; s++) {
            sbUnit.append((char) data[s]);
        }

        float weigh = DecimalUtil.trim(sbNumber.toString(), 3);
        String unit = sbUnit.toString(); // 单位
        // Only a "kg" unit (in any case) is scaled; for example, a number that parses to 1.25 with
        // unit "kg" reaches listeners as 1250, and other unit texts pass through unchanged.
        if (unit.equalsIgnoreCase("kg")) {
            weigh = weigh * 1000.f;
        }
        // A new variable is used so the anonymous Runnable can capture an effectively final value.
        float finalWeigh = negative ? 0 - weigh : weigh;
        // Without a handler, the parsed weight is discarded rather than delivered on the reading
        // thread.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A throwing listener is caught here, which also stops the remaining watchers
                    // from being called for this frame.
                    try {
                        if (mListener != null) {
                            mListener.onWeightParsed(finalWeigh);
                        }
                        if (mWatcherList != null) {
                            for (WeightParsedListener listener : mWatcherList) {
                                listener.onWeightParsed(finalWeigh);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected boolean partIsOver(int pos, ArrayList<Integer> buffer) {
        // The completion test is strict: the buffer must hold exactly 16 values and the value at
        // index 14 must be 4; otherwise reading continues.
        if (buffer.size() != 16) {
            return false;
        }
        return buffer.get(14) == 4;
    }

    @Override
    protected int maxLength() {
        return 100;
    }

    @Override
    public void destroy() {
        // The port is closed first so that no further frames arrive after the listeners are
        // dropped.
        close();
        mListener = null;
        if (mWatcherList != null) {
            mWatcherList.clear();
        }
    }

    @Override
    public void setListener(WeightParsedListener listener) {
        mListener = listener;
    }

    @Override
    public void setWatcher(List<WeightParsedListener> listenerList) {
        mWatcherList = listenerList;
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
    public int getBaudRate() {
        return 9600;
    }
}
