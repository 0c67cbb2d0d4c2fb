/*
 * Reads a serial-port scale that sends plain text and takes the first whitespace-separated token
 * of each received chunk as the weight. The weight goes to one listener and a watcher list
 * directly from onDataReceived, without posting to a handler. No frame length or end marker is
 * checked, so each chunk the serial layer hands over is parsed on its own. The value is delivered
 * as parsed, with no unit conversion, and stability is only a flag that starts true and is cleared
 * by resetWeighKeep.
 */
package com.torterex.kewuyou.fast.module.hardware.scales;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.DigitalScales;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.hardware.serialport.SerialPortLinker;

import java.util.List;

/**
 * 电子秤 大华
 */
public class DaHuaScalesLinker extends SerialPortLinker implements DigitalScales {

    /**
     * 重量监听器
     */
    private WeightParsedListener mListener;
    private List<WeightParsedListener> mWatcherList;

    /**
     * 是否处于重量稳定状态
     */
    private boolean mIsWeighKeep = true;

    @Override
    public String getNotePath() {
        return App.getSerialNodePath();
    }

    @Override
    protected void onDataReceived(byte[] data, int size) {
        // Bytes are cast one by one to char, so only single-byte text decodes as intended.
        StringBuffer sbPart = new StringBuffer();
        for (int i = 0; i < size; i++) {
            sbPart.append((char) data[i]);
        }
        String str = sbPart.toString();
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Empty pieces are skipped and the rest are rejoined with two spaces, so leading
        // whitespace cannot leave an empty first token.
        sbPart = new StringBuffer();
        for (String s : str.split("\\s+")) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            sbPart.append(s.trim()).append("  ");
        }
        str = sbPart.toString();
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Example: "  1.234 kg\r\n" gives the tokens "1.234" and "kg", and the weight becomes
        // 1.234.
        String[] kgWeigh = str.split("\\s+");
        float weigh = 0;
        if (kgWeigh.length > 0) {
            // A non-numeric first token or a failed parse leaves the weight at 0, and that 0 is
            // still delivered to listeners.
            if (DecimalUtil.isNumberString(kgWeigh[0])) {
                try {
                    weigh = Float.valueOf(kgWeigh[0].trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The field is read once into a local so the same object is checked and called even if
        // setListener runs in between.
        WeightParsedListener listener = mListener;
        if (listener != null) {
            listener.onWeightParsed(weigh);
        }
        if (mWatcherList != null) {
            for (WeightParsedListener s : mWatcherList) {
                s.onWeightParsed(weigh);
            }
        }
    }

    @Override
    public void destroy() {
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
