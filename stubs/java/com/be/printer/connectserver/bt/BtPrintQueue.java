// Stand-in for the receipt-printer library com.be.printer: the queue of a Bluetooth (or built-in)
// receipt printer. No such printer is attached here: every job is answered at once as failed.
package com.be.printer.connectserver.bt;

import android.content.Context;

import com.be.printer.connectserver.OnPrintListener;

public class BtPrintQueue {

    private final String address;

    private BtPrintQueue(String address) {
        this.address = address;
    }

    public static BtPrintQueue getQueue(Context context, String address) {
        return new BtPrintQueue(address);
    }

    public void add(byte[] data, int count, OnPrintListener listener) {
        if (listener != null) {
            listener.onPrintCompleted(false, "未连接蓝牙打印机：" + address);
        }
    }
}
