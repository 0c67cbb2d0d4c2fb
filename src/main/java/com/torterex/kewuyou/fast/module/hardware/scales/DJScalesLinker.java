/*
 * Reads a scale through the AclasScale driver on a fixed serial node and forwards each reading to
 * one listener and a watcher list. reset opens the driver on /dev/ttyS1 or /dev/ttyS0, depending
 * on App.isHsDevice, and starts reading; the driver then delivers each data record to parse.
 * Weights are multiplied by 1000 before delivery, and changes in the driver's status code become
 * onFloating or onWeightKeep calls. Pausing drops readings without closing the port.
 */
package com.torterex.kewuyou.fast.module.hardware.scales;

import aclasdriver.AclasScale;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.DigitalScales;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;

import java.io.File;
import java.util.List;

public class DJScalesLinker implements DigitalScales {

    private AclasScale mScale;
    /**
     * 存放重量监听器
     */
    private List<WeightParsedListener> mWatcherList;
    /**
     * Last status code from the driver; parse treats 0 as floating and any other value as stable.
     */
    private int scalesStatus;

    private WeightParsedListener listener;
    /**
     * Set only after open and StartRead succeed in reset, so open tries again after a failed
     * start.
     */
    private boolean isRunning;


    @Override
    public void open() {
        if (!isRunning) {
            reset();
        }
        mPause = false;
    }

    @Override
    public void close() {
        // Reading is stopped before the port is closed; any driver exception is printed, and the
        // reference is still cleared.
        isRunning = false;
        if (mScale != null) {
            try {
                mScale.StopRead();
                mScale.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mScale = null;
    }

    @Override
    public void reset() {
        close();
        String node;
        if (App.isHsDevice()) {
            node = "/dev/ttyS1";
        } else {
            node = "/dev/ttyS0";
        }
        try {
            // Tare and error callbacks are left empty; only data records are handled.
            mScale = new AclasScale(new File(node), 0, new AclasScale.AclasScaleListener() {
                @Override
                public void OnReadTare(float v, boolean b) {

                }

                @Override
                public void OnDataReceive(AclasScale.St_Data d) {
                    parse(d);
                }

                @Override
                public void OnError(int i) {

                }
            });
            mScale.open();
            mScale.StartRead();
            isRunning = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unpauses even when opening failed.
        keep();
    }

    /**
     * Synchronized so that the status update and the callbacks for two records cannot interleave.
     */
    private synchronized void parse(AclasScale.St_Data data) {
        if (mPause) {
            return;
        }
        // Example: a record weight of 0.5 becomes 500.
        float weigh = data.m_fWeight * 1000;
        // Stability is reported only when the status changes; because the field starts at 0, an
        // initial floating record triggers nothing, and the first non-zero status triggers
        // onWeightKeep.
        if (scalesStatus != data.m_iStatus) {
            scalesStatus = data.m_iStatus;
            if (listener != null) {
                if (scalesStatus == 0) {
                    listener.onFloating();
                } else {
                    listener.onWeightKeep(weigh);
                }
            }
            if (mWatcherList != null) {
                for (WeightParsedListener l : mWatcherList) {
                    if (scalesStatus == 0) {
                        l.onFloating();
                    } else {
                        l.onWeightKeep(weigh);
                    }
                }
            }
        }
        // Every record, whether or not its status changed, ends with onWeightParsed to the
        // listener and then to each watcher.
        if (listener != null) {
            listener.onWeightParsed(weigh);
        }
        if (mWatcherList != null) {
            for (WeightParsedListener l : mWatcherList) {
                l.onWeightParsed(weigh);
            }
        }
    }

    @Override
    public void destroy() {
        close();
        listener = null;
        if (mWatcherList != null) {
            mWatcherList.clear();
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
            mScale.SetTare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void zero() {
        try {
            mScale.SetZero();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isWeighKeep() {
        // Only status 1 counts as stable here, whereas parse treats every non-zero status as
        // stable.
        return scalesStatus == 1;
    }

    @Override
    public void resetWeighKeep() {
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }
}
