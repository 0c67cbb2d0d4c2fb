/*
 * Manages one Bluetooth print connection as a small state machine: NONE, then CONNECTING on
 * connect(), then CONNECTED once the socket's output stream is held, and back to NONE on stop, a
 * failed connect or a failed write. State changes and the socket fields are guarded by this
 * object's lock. When a PrintHistoryBean is given, each outcome is saved to or updated in the
 * print history through PrintHistoryDBHelper, and LiveEventBus carries the toasts, completion
 * events and reprint events.
 */
package com.torterex.kewuyou.fast.module.printer.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.module.event.PrintCompletedEvent;
import com.torterex.kewuyou.fast.module.event.ReprintSucceedEvent;
import com.torterex.kewuyou.fast.module.event.ToastMsgEvent;
import com.torterex.kewuyou.fast.module.printer.bean.PrintHistoryBean;
import com.torterex.kewuyou.fast.module.printer.db.PrintHistoryDBHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 蓝牙（及内置）打印机的一次连接，与 NetConnectionService / USBConnectService 同样用法：
 * ConnectThread 在调用者线程之外用 SPP 串口连接设备，连上后由 BtPrintQueue.write() 写出。
 * 未配对的设备视为打印机不在，按连接失败处理。
 */
public class BtConnectService {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * There is no state 1; the values are only ever compared for equality.
     */
    public static final int STATE_NONE = 0;       //一开始的状态，也是重置时候的状态
    public static final int STATE_CONNECTING = 2; //正在连接
    public static final int STATE_CONNECTED = 3;  //已连接

    /**
     * The connect attempt in progress; cleared by connected(), stop() or a new connect().
     */
    private ConnectThread mConnectThread;
    private BluetoothSocket mSocket;
    private OutputStream mOutStream;
    private int mState;
    private Context mContext;
    /**
     * Null when the service is built with the one-argument constructor; then no history is written
     * and only toasts and events are posted.
     */
    private PrintHistoryBean bean;

    public BtConnectService(Context context) {
        this.mContext = context;
        mState = STATE_NONE;
    }

    /**
     * The bean decides what history is written for this connection's outcome.
     */
    public BtConnectService(Context context, PrintHistoryBean bean) {
        this.mContext = context;
        this.bean = bean;
        mState = STATE_NONE;
    }

    public synchronized int getState() {
        return mState;
    }

    private synchronized void setState(int state) {
        this.mState = state;
    }

    /**
     * Cancels any attempt in progress by closing its socket before starting a new thread.
     */
    public synchronized void connect(BluetoothDevice device) {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        mConnectThread = new ConnectThread(device);
        mConnectThread.start();
        // This is set after start(), but because connect holds the lock, the thread's own state
        // changes wait until connect returns. So CONNECTING can never overwrite a failure the
        // thread has already reported.
        setState(STATE_CONNECTING);
    }

    /**
     * Runs on the ConnectThread once the socket is open.
     */
    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        mConnectThread = null;
        try {
            mOutStream = socket.getOutputStream();
        } catch (IOException e) {
            // Failing to get the stream is treated like a failed connect, so state returns to
            // NONE.
            connectionFailed();
            return;
        }
        mSocket = socket;
        setState(STATE_CONNECTED);
        // Starts the print queue for this device address only after the stream and the CONNECTED
        // state are in place.
        BtPrintQueue.getQueue(mContext, device.getAddress()).write();
    }

    /**
     * Safe to call in any state; it leaves NONE with no socket or stream.
     */
    public synchronized void stop() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mSocket = null;
        }
        mOutStream = null;
        setState(STATE_NONE);
    }

    /**
     * 外部调用的写出方法
     */
    public void write(byte[] out) {
        // The stream is copied under the lock and then written outside it, so a slow write does
        // not block getState or stop.
        OutputStream os;
        synchronized (this) {
            if (mState != STATE_CONNECTED) {
                // Returns before the try, so this path posts no PrintCompletedEvent; only the
                // failure toast and, for first-time kitchen tickets, a history row.
                saveFailRecord();
                return;
            }
            os = mOutStream;
        }
        try {
            os.write(out);
            os.flush();
            saveSucceedRecord();
        } catch (Exception e) {
            // A failed write resets the state to NONE but leaves the socket open until stop().
            setState(STATE_NONE);
            saveFailRecord();
        } finally {
            // Posted after every write attempt that got past the state check, whether it succeeded
            // or failed.
            LiveEventBus.get("PrintCompletedEvent").post(new PrintCompletedEvent());
        }
    }

    /**
     * 连接失败
     */
    private void connectionFailed() {
        System.out.println("蓝牙打印机连接失败");
        LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("蓝牙打印机连接失败,请检查打印机是否已配对并开启"));
        // History is saved only for first-time kitchen tickets, and PrintCompletedEvent is posted
        // only in that case; reprints and front-desk tickets just get the toast.
        if (bean != null && !bean.isReprint && bean.noteType.equals("后厨")) {
            bean.savestatus = "失败";
            PrintHistoryDBHelper.getInstance(mContext).saveHistory(bean);
            LiveEventBus.get("PrintCompletedEvent").post(new PrintCompletedEvent());
        }
        setState(STATE_NONE);
    }

    /**
     * Only first-time kitchen tickets get a failed history row; the retry toast is posted in every
     * case.
     */
    private void saveFailRecord() {
        System.out.println("蓝牙打印机打印失败");
        if (bean != null && !bean.isReprint && bean.noteType.equals("后厨")) {
            bean.savestatus = "失败";
            PrintHistoryDBHelper.getInstance(mContext).saveHistory(bean);
        }
        LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("蓝牙打印异常，请重试"));
    }

    /**
     * For example, a reprint of an entry stored as failed gets a success toast, an updated row and
     * a ReprintSucceedEvent. A reprint of a successful entry gets the toast only, and a first-time
     * kitchen ticket gets a new success row.
     */
    private void saveSucceedRecord() {
        if (bean != null && bean.isReprint) {
            LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent(bean.printer.name + "重新打印成功"));
        }
        if (bean != null && !bean.isReprint && bean.noteType.equals("后厨")) {
            bean.savestatus = "成功";
            PrintHistoryDBHelper.getInstance(mContext).saveHistory(bean);
        }
        if (bean != null && bean.isReprint && bean.savestatus.equals("失败")) {
            PrintHistoryDBHelper.getInstance(mContext).updateSaveStatus(bean);
            LiveEventBus.get("ReprintSucceedEvent").post(new ReprintSucceedEvent());
        }
    }

    /**
     * Runs the blocking connect on its own thread. It ends by calling either connected() or
     * connectionFailed().
     */
    private class ConnectThread extends Thread {

        private final BluetoothDevice mDevice;
        private BluetoothSocket socket;

        ConnectThread(BluetoothDevice device) {
            this.mDevice = device;
        }

        public void run() {
            try {
                // An unpaired device is turned into an IOException so it follows the same failure
                // path as a refused connection.
                if (mDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
                    throw new IOException("device not paired: " + mDevice.getAddress());
                }
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null) {
                    // Ongoing discovery slows a Bluetooth connect, so it is stopped first.
                    adapter.cancelDiscovery();
                }
                socket = mDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
            } catch (IOException | SecurityException e) {
                e.printStackTrace();
                // Closes a socket that was created but did not connect before the failure is
                // reported.
                cancel();
                connectionFailed();
                return;
            }
            // Called outside the try, so an exception raised inside connected() is not treated as
            // a connect failure here.
            connected(socket, mDevice);
        }

        /**
         * Only closes the socket. The socket is still null if cancel runs before it is created,
         * and a blocked connect() then fails with an IOException.
         */
        void cancel() {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
