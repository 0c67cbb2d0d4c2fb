/*
 * Holds at most one pending print job per network printer and sends it over a
 * NetConnectionService. getQueue hands out one shared instance per "ip:port" key, creating it on
 * first use. add stores the bytes and copy count, then opens a new connection. write then sends
 * the stored bytes mCount times if the connection state is 2 and tears the connection down;
 * otherwise it records a failure. print is a separate path that only starts a connection when not
 * connected and writes a single copy when already connected. The static map is a plain HashMap
 * with no locking.
 */
package com.torterex.kewuyou.fast.module.printer.net;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.module.event.ToastMsgEvent;
import com.torterex.kewuyou.fast.module.printer.bean.PrintHistoryBean;
import com.torterex.kewuyou.fast.module.printer.db.PrintHistoryDBHelper;

import java.util.HashMap;
import java.util.Map;

public class NetPrintQueue {

    /**
     * Keyed by IP and port, so a printer whose port is changed in the settings gets a queue with
     * the new port.
     */
    private static Map<String, NetPrintQueue> mMap = new HashMap<>();
    private String mIp;
    private int mPort;
    /**
     * The single pending job; null means nothing to send, and every add overwrites whatever was
     * still waiting.
     */
    private byte[] mBytes;
    /**
     * Number of copies write sends; it is put back to 1 after a successful write.
     */
    private int mCount = 1;
    /**
     * Set once per queue by getQueue and never replaced, so later callers' contexts are ignored.
     */
    private Context mContext;
    private NetConnectionService mNetService;
    /**
     * History record used for the failure record and the log line; it is also handed to each new
     * NetConnectionService.
     */
    private PrintHistoryBean bean;

    private NetPrintQueue(String ip, int port) {
        this.mIp = ip;
        this.mPort = port;
    }

    private NetPrintQueue(String ip, int port, PrintHistoryBean bean) {
        this.mIp = ip;
        this.mPort = port;
        this.bean = bean;
    }

    /**
     * The context of an existing queue is kept; it is filled in only if it was never set.
     */
    public static NetPrintQueue getQueue(Context context, String ip, int port) {
        NetPrintQueue queue;
        queue = mMap.get(ip + ":" + port);
        if (queue == null) {
            queue = new NetPrintQueue(ip, port);
            mMap.put(ip + ":" + port, queue);
        }
        if (queue.mContext == null) {
            queue.mContext = context;
        }

        return queue;
    }

    /**
     * The bean is used only when the queue is created here; a queue already in the map keeps its
     * earlier bean until add with a bean replaces it.
     */
    public static NetPrintQueue getQueue(Context context, String ip, int port, PrintHistoryBean bean) {
        NetPrintQueue queue;
        queue = mMap.get(ip + ":" + port);
        if (queue == null) {
            queue = new NetPrintQueue(ip, port, bean);
            mMap.put(ip + ":" + port, queue);
        }
        if (queue.mContext == null) {
            queue.mContext = context;
        }

        return queue;
    }

    /**
     * Replaces any pending job, then always builds a new connection that carries the current bean
     * field.
     */
    public void add(byte[] data, int count) {
        mBytes = data;
        mCount = count;
        connect();
    }

    public void add(byte[] data, int count, PrintHistoryBean bean) {
        mBytes = data;
        mCount = count;
        this.bean = bean;
        connect(bean);
    }

    /**
     * Needs two calls: the first creates a service without a bean and starts connecting, and a
     * later call made while the state is 2 writes one copy and clears the bytes. mCount is ignored
     * here, and any exception is only printed.
     */
    public void print() {
        try {
            if (mBytes == null)
                return;

            if (mNetService == null)
                mNetService = new NetConnectionService(mContext);

            // 2 = connected
            if (mNetService.getState() != 2) {
                mNetService.connect(mIp, mPort);
            } else {
                mNetService.write(mBytes);
                mBytes = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void connect() {
        if (mBytes == null)
            return;

        mNetService = new NetConnectionService(mContext, bean);
        mNetService.connect(mIp, mPort);
    }

    /**
     * Same as connect(), except that a missing job also posts a toast saying the record's print
     * data cannot be found.
     */
    private void connect(PrintHistoryBean bean) {
        if (mBytes == null) {
            LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("找不到该条打印记录的数据"));
            return;
        }
        mNetService = new NetConnectionService(mContext, bean);
        mNetService.connect(mIp, mPort);
    }

    /**
     * On success, count 3 gives three writes of the same bytes. The service is then stopped and
     * dropped, so the next add must connect again. If there is no service or it is not connected,
     * the job is recorded as failed and logged with the order number and printer name, or empty
     * strings when there is no bean.
     */
    public void write() {
        if (mNetService != null && mNetService.getState() == 2) {
            for (int i = 0; i < mCount; ++i) {
                mNetService.write(mBytes);
            }
            mBytes = null;
            mNetService.stop();
            mNetService = null;
            mCount = 1;
        } else {
            saveFailRecord();
            Logger.get().commit("btlost printData!", bean != null ? bean.orderNum : "", bean != null ? bean.printer.name : "");
        }
    }

    /**
     * 处理网络打印机的失败
     */
    public void saveFailRecord() {
        System.out.println("网络打印机打印失败");
        // A failure row is stored only for a non-reprint bean whose noteType is "后厨"; the retry
        // toast below is posted in every case.
        if (bean != null && !bean.isReprint && bean.noteType.equals("后厨")){
            bean.savestatus = "失败";
            System.out.println("保存网络打印机打印失败记录");
            PrintHistoryDBHelper.getInstance(mContext).saveHistory(bean);
        }
        LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("网络打印异常，请重试"));
    }
}
