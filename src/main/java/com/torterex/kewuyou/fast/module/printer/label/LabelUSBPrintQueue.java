/*
 * Holds one pending label job for one USB device. add() stores the bytes and copy count and starts
 * a connection service. When that service reaches STATE_CONNECTED it calls write(), which sends
 * the bytes mCount times and then resets. Only one queue exists at a time; asking for a different
 * device name replaces it and resets the old one.
 */
package com.torterex.kewuyou.fast.module.printer.label;

import android.content.Context;
import android.text.TextUtils;

import com.torterex.kewuyou.fast.module.printer.bean.PrintHistoryBean;

public class LabelUSBPrintQueue {

    private byte[] mBytes;
    /**
     * Number of times write() sends mBytes; reset() sets it back to 1.
     */
    private int mCount = 1;
    private Context mContext;
    private String mDeviceName;
    private static volatile LabelUSBPrintQueue mLabelUSBPrintQueue;
    private LabelUSBConnectService mLabelUsbService;
    private PrintHistoryBean bean;

    private LabelUSBPrintQueue(String deviceName, Context context) {
        mDeviceName = deviceName;
        mContext = context;
    }

    /**
     * Double-checked singleton; the volatile field makes the new instance visible to other
     * threads. Once an instance exists, deviceName must not be null, because it is compared with
     * equals.
     */
    public static LabelUSBPrintQueue getQueue(Context context, String deviceName) {
        if (mLabelUSBPrintQueue == null) {
            synchronized (LabelUSBPrintQueue.class) {
                if (mLabelUSBPrintQueue == null) {
                    mLabelUSBPrintQueue = new LabelUSBPrintQueue(deviceName, context);
                }
            }
        } else {
            LabelUSBPrintQueue old = null;
            synchronized (LabelUSBPrintQueue.class) {
                if (!deviceName.equals(mLabelUSBPrintQueue.mDeviceName)) {
                    old = mLabelUSBPrintQueue;
                    mLabelUSBPrintQueue = new LabelUSBPrintQueue(deviceName, context);
                }
            }
            // old.reset() runs after the class lock is released, because reset() takes the old
            // instance's lock and then the class lock again.
            if (old != null) {
                old.reset();
            }
        }
        return mLabelUSBPrintQueue;
    }

    public synchronized void add(byte[] bytes, int count) {
        mBytes = bytes;
        mCount = count;
        connect();
    }
    public synchronized void add(byte[] bytes, int count,PrintHistoryBean bean) {
        mBytes = bytes;
        mCount = count;
        this.bean = bean;
        connect();
    }

    public LabelUSBConnectService getUsbService() {
        return mLabelUsbService;
    }


    /**
     * 连接
     */
    public synchronized void connect() {
        // With no bytes there is nothing to print, so no service is created.
        if (mBytes == null) {
            return;
        }
        if (mLabelUsbService == null) {
            mLabelUsbService = new LabelUSBConnectService(mContext);
        }
        // An empty device name leaves the service unconnected while the bytes stay queued.
        if (!TextUtils.isEmpty(mDeviceName)) {
            mLabelUsbService.connect(mDeviceName);
        }
    }


    public synchronized void write() {
        // Does nothing until the service reports STATE_CONNECTED. An exception from one send is
        // swallowed, so the remaining sends still run.
        if (mLabelUsbService != null && mLabelUsbService.getState() == LabelUSBConnectService.STATE_CONNECTED) {
            for (int i = 0; i < mCount; i++) {
                try {
                    mLabelUsbService.write(mBytes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            reset();
        }
    }


    /**
     * Stops the service and clears the singleton only if it still points at this instance, so a
     * newer queue for another device is left alone.
     */
    public synchronized void reset() {
        mBytes = null;
        if (mLabelUsbService != null) {
            mLabelUsbService.stop();
            mLabelUsbService = null;
        }
        synchronized (LabelUSBPrintQueue.class) {
            if (mLabelUSBPrintQueue == this) {
                mLabelUSBPrintQueue = null;
            }
        }
        mCount = 1;
    }

}
