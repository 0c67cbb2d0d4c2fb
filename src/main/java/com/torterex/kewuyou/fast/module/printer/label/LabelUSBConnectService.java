/*
 * Drives one USB label print job. connect() starts a thread that finds the attached device whose
 * product id matches the given name. open() claims that device's printer interface and bulk OUT
 * endpoint. Once connected, it calls back into the print queue for the same name, which pushes the
 * bytes through write(). The device, endpoint, connection and state fields are shared between the
 * caller's thread and the connect thread. Success, failure, exceptions and stop() all end in
 * release(), so a fresh connect() is needed for the next job.
 */
package com.torterex.kewuyou.fast.module.printer.label;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.module.event.ReprintSucceedEvent;
import com.torterex.kewuyou.fast.module.event.ToastMsgEvent;
import com.torterex.kewuyou.fast.module.printer.bean.PrintHistoryBean;
import com.torterex.kewuyou.fast.module.printer.db.PrintHistoryDBHelper;

import java.util.Arrays;
import java.util.Map;

public class LabelUSBConnectService {

    /**
     * STATE_CONNECTED is set only after open() holds a claimed interface, and release() puts the
     * state back to STATE_NONE.
     */
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_NONE = 0;
    private static final String TAG = "LabelUSBConnectService";
    private int type;
    private ConnectThread mConnectThread;
    /**
     * Device picked by the connect thread. release() clears it, which is also how run() learns
     * that no device matched.
     */
    private UsbDevice mmUsbDevice;
    private UsbEndpoint usbEndpointOut;
    private UsbDeviceConnection mConnection;

    private int mState;

    private Context mContext;

    /**
     * Print history record read only by printSucceed(), where every use first checks it for null.
     */
    private PrintHistoryBean bean;
    /**
     * Target device's product id as a decimal string. It is compared in ConnectThread.run() and is
     * also the key the print queue is looked up by.
     */
    private String deviceName;

    public LabelUSBConnectService(Context context) {
        type = 0;
        this.mContext = context;
        mState = STATE_NONE;
    }

    public synchronized int getState() {
        return mState;
    }

    public synchronized void setState(int state) {
        this.mState = state;
    }


    /**
     * Replaces any earlier connect thread with a new one, so the device lookup and open() run off
     * the caller's thread.
     */
    public synchronized void connect(String deviceName) {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        this.deviceName = deviceName;

        // 开启连接线程
        mConnectThread = new ConnectThread();
        mConnectThread.start();
    }


    public void open() {
        // Returns at once when a connection is already claimed, so a second open() does not reopen
        // the device.
        synchronized (this) {
            if (mState == STATE_CONNECTED) {
                return;
            }
        }

        usbEndpointOut = null;
        if (this.mmUsbDevice == null) {
            connectionLost(false);
            return;
        }

        UsbInterface usbInterface = null;
        usbEndpointOut = null;

        int count = mmUsbDevice.getInterfaceCount();
        // find the printer class interface; falls back to the last interface
        for (int i = 0; i < count; i++) {
            usbInterface = mmUsbDevice.getInterface(i);
            if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                break;
            }
        }

        // Takes the first endpoint that is both OUT and bulk. If none exists, usbEndpointOut stays
        // null and the device is never opened.
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint ep = usbInterface.getEndpoint(i);
            // look for bulk output endpoint
            if ((ep.getDirection() == UsbConstants.USB_DIR_OUT)
                    && (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK)) {
                usbEndpointOut = ep;
            } else if (ep.getDirection() == UsbConstants.USB_DIR_IN) {

                ep.getType();
            }
            if (usbEndpointOut != null) {
                break;
            }
        }

        // Open the device
        UsbManager usbManager = (UsbManager) App.getContext().getSystemService(Context.USB_SERVICE);

        if (usbEndpointOut != null) {

            // Open and Claim the USB device
            if (usbManager.hasPermission(mmUsbDevice)) {
                UsbDeviceConnection connection = usbManager.openDevice(mmUsbDevice);
                // Opening with force true detaches any kernel driver from the interface. If
                // opening or claiming fails, the connection is closed and left null.
                if (connection != null && connection.claimInterface(usbInterface, true)) {
                    mConnection = connection;
                } else {
                    if (connection != null) {
                        connection.close();
                    }
                    mConnection = null;
                }
            }
        }

        // The state must be connected before the queue is asked to write, because the queue's
        // write() sends nothing otherwise. Without a connection the user is asked for USB
        // permission through a broadcast, and the state stays STATE_NONE.
        if (mConnection != null) {
            setState(STATE_CONNECTED);
            LabelUSBPrintQueue.getQueue(mContext, deviceName).write();
        } else {
            usbManager.requestPermission(mmUsbDevice,
                    PendingIntent.getBroadcast(mContext, 0, new Intent("com.android.example.LABEL_USB_PERMISSION"),
                            PendingIntent.FLAG_IMMUTABLE));
        }

    }


    /**
     * 写出
     */
    public void write(byte[] out) {
        try {

            // Payloads over 10000 bytes go out in 10000-byte chunks, with a 500 ms pause before
            // each chunk and a 5 s timeout per transfer. A failed chunk stops the rest and
            // decides failure.
            int count = 10000;
            // Example: 25000 bytes go out as chunks of 10000, 10000 and 5000 bytes. Exactly 10000
            // bytes go out in one transfer, since the test is strictly greater.
            int maxLength = out.length;
            int result = -1;
            if (maxLength > count) {
                byte[][] temps = splitBytes(out, count);
                for (byte[] temp : temps) {
                    Thread.sleep(500);
                    result = mConnection.bulkTransfer(usbEndpointOut, temp, temp.length, 5000);
                    // bulkTransfer returns -1 on failure. The loop stops there, so result holds
                    // the value from the last chunk sent.
                    if (result == -1) {
                        break;
                    }
                }
            } else {
                result = mConnection.bulkTransfer(usbEndpointOut, out, out.length, 5000);
            }
            //-1：数据写入失败
            if (result == -1) {
                printFail();
            } else {
                printSucceed();
            }

        } catch (Exception e) {
            // An interrupted sleep or a throwing transfer is handled as a lost connection: the
            // user gets the check-connection toast and everything is released.
            e.printStackTrace();
            connectionLost(true);
            Log.e(TAG, "Exception during write", e);
        }
    }


    /**
     * Cuts buffer into ceil(length / count) pieces of count bytes each, with the last piece
     * shorter. An empty buffer gives an empty array.
     */
    public byte[][] splitBytes(byte[] buffer, int count) {
        String data = count + "";
        double pieceSize = Double.parseDouble(data);

        //分的数据份数
        int x = (int) Math.ceil(buffer.length / pieceSize);
        byte[][] buffers = new byte[x][];
        for (int i = 0; i < x; i++) {
            int start = (int) (i * pieceSize);
            int end = (int) (start + pieceSize);
            // Clamping the end keeps the last piece of a 25000-byte buffer at [20000, 25000).
            if (end > buffer.length) {
                end = buffer.length;
            }
            buffers[i] = Arrays.copyOfRange(buffer, start, end);
        }
        return buffers;
    }

    /**
     * 打印失败
     */
    private void printFail() {
        // A failed print shows two toasts: the check-connection message from connectionLost(),
        // then the retry message below. The connection is released in between.
        connectionLost(true);
        System.out.println("标签打印机打印失败");
        LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("标签打印异常，请重试"));

    }

    /**
     * 打印成功
     */
    private void printSucceed() {
        System.out.println("标签打印机打印成功");

        // A reprint toasts success. A first print whose noteType is "后厨" is saved as successful. A
        // reprint of a record saved as failed gets its status updated. The reprint-succeeded event
        // is posted after every success, and then the connection is released.
        if (bean != null && bean.isReprint) {
            LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent(bean.printer.name + "重新打印成功"));
        }
        if (bean != null && !bean.isReprint && bean.noteType.equals("后厨")) {
            bean.savestatus = "成功";
            System.out.println("保存标签打印机打印成功记录：" + bean.printer.id);
            PrintHistoryDBHelper.getInstance(mContext).saveHistory(bean);
        }
        if (bean != null && bean.isReprint && bean.savestatus.equals("失败")) {
            PrintHistoryDBHelper.getInstance(mContext).updateSaveStatus(bean);
        }
        LiveEventBus.get("ReprintSucceedEvent").post(new ReprintSucceedEvent());
        release();
    }

    /**
     * 停止
     */
    public synchronized void stop() {
        // Drops the connect thread reference, whose cancel() has an empty body, then releases the
        // device and connection.
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        release();
    }

    private void connectionLost(Boolean isPrintFail) {
        // isPrintFail only decides whether the check-connection toast is shown; both paths
        // release.
        if (isPrintFail) {
            LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("标签打印异常，请检查连接是否正常或者重启打印机"));
        }
        release();
    }


    /**
     * Clears every per-job field so the next connect() starts from scratch.
     */
    private void release() {
        setState(STATE_NONE);
        deviceName = null;
        mmUsbDevice = null;
        if (mConnection != null) {
            mConnection.close();
            mConnection = null;
        }
        usbEndpointOut = null;
    }

    private class ConnectThread extends Thread {

        public ConnectThread() {
        }

        public void run() {
            try {
                UsbManager usbManager = (UsbManager) App.getContext().getSystemService(Context.USB_SERVICE);
                Map<String, UsbDevice> deviceList = usbManager.getDeviceList();

                boolean isExist = false;
                for (UsbDevice device : deviceList.values()) {
                    // match the device by its product id
                    mmUsbDevice = device;
                    if (LabelUSBConnectService.this.deviceName.equals("" + mmUsbDevice.getProductId())) {
                        isExist = true;
                        break;
                    }
                }
                // When nothing matches, release() sets mmUsbDevice to null, so the open() below is
                // skipped.
                if (!isExist) {
                    connectionLost(false);
                }
                if (mmUsbDevice != null) open();
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception during lookup or open shows the check-connection toast and
                // releases.
                connectionLost(true);
            }
        }

        public void cancel() {
        }
    }

}
