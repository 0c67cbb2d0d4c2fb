/*
 * Sends raw bytes to a network printer over a TCP socket. connect() starts a ConnectThread that
 * opens the socket. On success, connected() wraps the socket in a ConnectedThread, marks the state
 * connected and asks the network print queue for the same ip and port to write, which comes back
 * through write(). Writes run on the calling thread against the socket's output stream. Each
 * outcome is reported through toast, print-completed and reprint events, and for first prints of
 * kitchen tickets also as saved print history.
 */
package com.torterex.kewuyou.fast.module.printer.net;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.module.event.PrintCompletedEvent;
import com.torterex.kewuyou.fast.module.event.ReprintSucceedEvent;
import com.torterex.kewuyou.fast.module.event.ToastMsgEvent;
import com.torterex.kewuyou.fast.module.printer.bean.PrintHistoryBean;
import com.torterex.kewuyou.fast.module.printer.db.PrintHistoryDBHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class NetConnectionService {


    public static final int STATE_CONNECTED = 2; //已连接
    public static final int STATE_NONE = 0;  //一开始的状态，也是重置时候的状态
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;
    private int mState;
    private Context mContext;
    /**
     * History record used by the save methods. It is set through the second constructor or
     * setBean(), and every use checks it for null.
     */
    private PrintHistoryBean bean;

    public NetConnectionService(Context context) {
        this.mContext = context;
        mState = STATE_NONE;
    }

    public NetConnectionService(Context context, PrintHistoryBean bean) {
        this.mContext = context;
        this.bean = bean;
        mState = STATE_NONE;
    }

    /**
     * 获取当前连接状态
     */
    public synchronized int getState() {
        return mState;
    }

    /**
     * 设置当前连接状态
     */
    private synchronized void setState(int state) {
        this.mState = state;
    }

    /**
     * start the connect
     */
    public synchronized void connect(String ip, int port) {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }


        // 开启连接线程
        mConnectThread = new ConnectThread(ip, port);
        mConnectThread.start();

    }


    /**
     * Called from the connect thread with an open socket. Any older connected socket is closed
     * first. The state becomes connected before the queue writes, because write() refuses
     * otherwise.
     */
    public synchronized void connected(Socket socket, String ip, int port) {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }

        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }

        mConnectedThread = new ConnectedThread(socket);
        mConnectedThread.start();

        setState(STATE_CONNECTED);

        NetPrintQueue.getQueue(mContext, ip, port).write();

    }


    /**
     * Closes any open sockets through cancel() and returns to STATE_NONE without recording a
     * failure.
     */
    public synchronized void stop() {

        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
        setState(STATE_NONE);
    }

    /**
     * 外部调用的写出方法
     */
    public void write(byte[] out) {

        ConnectedThread r;
        // The state check and the thread reference are read together under the lock. The blocking
        // stream write runs outside it, so getState() and stop() are not held up.
        synchronized (this) {
            if (mState != STATE_CONNECTED) {
                saveFailRecord();
                return;
            }
            r = mConnectedThread;
        }
        r.write(out);

    }


    /**
     * 连接失败
     */
    private void connectionFailed() {

        System.out.println("网络打印机连接失败");
        // A failure is saved, and print-completed posted, only for a first print whose noteType is
        // "后厨"; every other failure just resets the state.
        if (bean != null && !bean.isReprint & bean.noteType.equals("后厨")) {
            bean.savestatus = "失败";
            System.out.println("保存网络打印机连接失败记录：" + bean.printer.name);
            PrintHistoryDBHelper.getInstance(mContext).saveHistory(bean);
            LiveEventBus.get("PrintCompletedEvent").post(new PrintCompletedEvent());
        }

        setState(STATE_NONE);

    }

    public void setBean(PrintHistoryBean printHistoryBean) {
        this.bean = printHistoryBean;
    }

    /**
     * Runs when write() refuses or the stream write throws. The retry toast is posted even when no
     * history is saved.
     */
    public void saveFailRecord() {
        System.out.println("网络打印机打印失败");
        if (bean != null && !bean.isReprint && bean.noteType.equals("后厨")) {
            bean.savestatus = "失败";
            System.out.println("保存网络打印机打印失败记录");
            PrintHistoryDBHelper.getInstance(mContext).saveHistory(bean);
        }
        LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("网络打印异常，请重试"));

    }

    /**
     * A first print gets no toast on success. The reprint-succeeded event fires only when a
     * reprint replaces a record saved as failed.
     */
    public void saveSucceedRecord() {

        if (bean != null && bean.isReprint) {
            LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent(bean.printer.name + "重新打印成功"));
        }
        if (bean != null && !bean.isReprint && bean.noteType.equals("后厨")) {
            bean.savestatus = "成功";
            System.out.println("保存网络打印机打印成功记录：" + bean.printer.id);
            PrintHistoryDBHelper.getInstance(mContext).saveHistory(bean);
        }
        if (bean != null && bean.isReprint && bean.savestatus.equals("失败")) {
            PrintHistoryDBHelper.getInstance(mContext).updateSaveStatus(bean);
            LiveEventBus.get("ReprintSucceedEvent").post(new ReprintSucceedEvent());
        }
    }

    /**
     * 连接丢失
     */
    private void connectionLost() {
        setState(STATE_NONE);
    }


    /**
     * Holds the socket and its streams. run() has an empty body, so nothing is read and write()
     * executes on whichever thread calls it.
     */
    private class ConnectedThread extends Thread {

        private Socket mSocket;
        private InputStream mmInStream;
        private OutputStream mOutStream;

        public ConnectedThread(Socket socket) {
            this.mSocket = socket;

            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // If a stream cannot be obtained, its field stays null, and the first write then fails
            // into the failure path.
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }

            mmInStream = tmpIn;
            mOutStream = tmpOut;
        }

        public void run() {
        }


        /**
         * The success record is saved before the completion event. That event is posted in
         * finally, so it fires after a failure too.
         */
        public void write(byte[] out) {
            try {
                mOutStream.write(out);
                saveSucceedRecord();
                System.out.println("网络打印机打印成功");
            } catch (Exception e) {
                connectionLost();
                saveFailRecord();
            }finally {
                LiveEventBus.get("PrintCompletedEvent").post(new PrintCompletedEvent());
            }
        }

        /**
         *
         * @param time 线程延时的时间
         */
        public void write(byte[] out, long time) {
            // Sleeps for time milliseconds before writing. A failure only resets the state, with
            // no record and no event.
            try {
                Thread.sleep(time);
                mOutStream.write(out);
            } catch (Exception e) {
                connectionLost();
            }
        }

        public void cancel() {
            try {
                if (mSocket != null) {
                    mSocket.close();
                }
            } catch (Exception e) {
            }
        }
    }


    private class ConnectThread extends Thread {

        private Socket socket;
        private String ip;
        private int port;

        public ConnectThread(String ip, int port) {

            this.ip = ip;
            this.port = port;
        }

        public void run() {
            try {
                // new Socket(ip, port) blocks until connected or throws. On failure the user gets
                // a toast naming the ip, and connectionFailed() runs.
                socket = new Socket(ip, port);
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    if (socket != null)
                        socket.close();
                } catch (IOException ee) {
                    ee.printStackTrace();
                }
                LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("ip:" + ip + "连接失败,请检查网络状态或重启打印机"));
                connectionFailed();
                return;
            }

            // Reset the ConnectThread because we're done
            synchronized (NetConnectionService.this) {
                mConnectThread = null;
            }

            // Start the connected thread
            connected(socket, ip, port);
        }

        public void cancel() {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
