/*
 * Keeps one queue per Bluetooth device address in a static map, holding one pending byte payload
 * and a copy count. Adding a job stores the payload and asks a BtConnectService to connect to the
 * device. write then sends the payload mCount times once the service reports state 3, clears it,
 * and schedules reset two seconds later on the main thread. reset stops the service and removes
 * the queue from the map, so the next getQueue call for that address builds a new instance. print
 * is a separate path that either connects or writes once, depending on the service state.
 */
package com.torterex.kewuyou.fast.module.printer.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torterex.kewuyou.fast.module.printer.bean.PrintHistoryBean;

import java.util.HashMap;
import java.util.Map;

public class BtPrintQueue {

    /**
     * Starts at 1 and returns to 1 in reset, so a queue reused from the map does not keep an old
     * copy count.
     */
    private int mCount = 1;//打印数量

    /**
     * Null means no pending job. Each add overwrites it, so only the latest payload is kept rather
     * than a list of jobs.
     */
    private byte[] mBytes;//打印内容
    private BluetoothAdapter mAdapter;
    private BtConnectService mBtService;
    private String mDeviceAddress;
    private Context mContext;
    /**
     * Shared by all instances and guarded by the class lock, which the static getQueue methods
     * take and reset takes explicitly.
     */
    private static Map<String, BtPrintQueue> sBtPrintQueues = new HashMap<>();
    /**
     * Reaches the service only when a new BtConnectService is built in connect(bean) or print.
     */
    private PrintHistoryBean bean;

    private BtPrintQueue(String address, Context context) {
        this.mDeviceAddress = address;
        this.mContext = context;
    }

    /**
     * Repeated calls with the same address return the same instance, which keeps the Context given
     * on the first call.
     */
    public static synchronized BtPrintQueue getQueue(Context context, String address) {
        BtPrintQueue btPrintQueue = sBtPrintQueues.get(address);
        if (btPrintQueue == null) {
            btPrintQueue = new BtPrintQueue(address,context);
            sBtPrintQueues.put(address, btPrintQueue);
        }
        return btPrintQueue;
    }

    /**
     * Replaces any payload that has not been written yet instead of queuing behind it.
     */
    public synchronized void add(byte[] bytes, int count) {
        this.mBytes = bytes;
        this.mCount = count;
        connect();
    }

    public synchronized void add(byte[] bytes, int count,PrintHistoryBean bean) {
        this.mBytes = bytes;
        this.mCount = count;
        this.bean=bean;
        connect(bean);
    }

    /**
     * An existing service keeps the bean it was built with; only a newly created service receives
     * this call's bean.
     */
    private void connect(PrintHistoryBean bean) {
        if (mBytes == null) return;

        if (mAdapter == null)
            mAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBtService == null) {
            mBtService = new BtConnectService(mContext, bean);
        }
        // With an empty address no connection is attempted, and the payload stays pending until a
        // later call.
        if (!TextUtils.isEmpty(mDeviceAddress)) {
            try {
                BluetoothDevice device = mAdapter.getRemoteDevice(mDeviceAddress);
                mBtService.connect(device);
            } catch (NullPointerException e) {

            }
        }
    }
    /**
     * Sends the payload a single time, ignoring mCount, and does not schedule a reset.
     */
    public synchronized void print() {
        try {
            if (mBytes == null) return;

            if (mAdapter == null)
                mAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBtService == null) {
                mBtService = new BtConnectService(mContext,bean);
            }
            // 3: connected
            if (mBtService.getState() != 3&&!TextUtils.isEmpty(mDeviceAddress)) {
                // When the service is not in state 3, this call only connects and keeps mBytes so
                // that a later call can send it.
                BluetoothDevice device = mAdapter.getRemoteDevice(mDeviceAddress);
                mBtService.connect(device);
            }else {
                // Also reached when the address is empty, even if the service is not connected.
                mBtService.write(mBytes);
                mBytes=null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public synchronized void connect() {
        if (mBytes == null) return;

        if (mAdapter == null)
            mAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBtService == null) {
            mBtService = new BtConnectService(mContext);
        }
        if (!TextUtils.isEmpty(mDeviceAddress)) {
            try {
                BluetoothDevice device = mAdapter.getRemoteDevice(mDeviceAddress);
                mBtService.connect(device);
            } catch (NullPointerException e) {

            }
        }
    }

    public synchronized void write() {
        // Does nothing unless a service exists, it reports state 3, and a payload is pending.
        if (mBtService != null && mBtService.getState() == 3 && mBytes != null) {
            // For example, with mCount 2 the same bytes are written twice in a row.
            for (int i = 0; i < mCount; i++) {
                mBtService.write(mBytes);
            }
            mBytes = null;
            // The Handler posts to the main Looper, so the delayed reset runs whichever
            // thread calls write.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    reset();
                }
            }, 2000);
        }
    }

    private synchronized void reset() {
        // A job added since the write keeps the service; its own write posts the next reset.
        if (mBytes != null || mBtService == null) return;
        // The service is stopped before the reference is dropped, so the next connect builds a new
        // one.
        mBtService.stop();
        mBtService = null;
        synchronized (BtPrintQueue.class) {
            // The instance lock is already held here and the class lock is taken inside it. After
            // removal this instance is no longer returned by getQueue.
            sBtPrintQueues.remove(mDeviceAddress);
        }
        mCount = 1;
    }

    /**
     * Behaves like the two-argument getQueue. The bean is not stored here and reaches the service
     * only through add.
     */
    public static synchronized BtPrintQueue getQueue(Context context, String mac, PrintHistoryBean bean) {
        BtPrintQueue btPrintQueue = sBtPrintQueues.get(mac);//每个mac地址只出现一个队列
        if (btPrintQueue == null) {
            btPrintQueue = new BtPrintQueue(mac, context);
            sBtPrintQueues.put(mac, btPrintQueue);
        }
        return btPrintQueue;
    }
}
