// Stand-in for the receipt-printer library com.be.printer: the queue of a USB receipt printer. No
// such printer is attached here: there is no connection (getUsbService() is null) and every job
// is answered at once as failed.
package com.be.printer.connectserver.usb;

import android.content.Context;

import com.be.printer.connectserver.OnPrintListener;

public class USBPrintQueue {

    private final String deviceName;

    private USBPrintQueue(String deviceName) {
        this.deviceName = deviceName;
    }

    public static USBPrintQueue getQueue(Context context, String deviceName) {
        return new USBPrintQueue(deviceName);
    }

    public USBConnectService getUsbService() {
        return null;
    }

    public void add(byte[] data, int count, OnPrintListener listener) {
        if (listener != null) {
            listener.onPrintCompleted(false, "未连接USB打印机：" + deviceName);
        }
    }
}
