// Missing class of the partial copy of the peltevio colour-printer SDK (com.peltevio.android): events of
// a printer connection.
package com.peltevio.android.utils;

import com.peltevio.android.bean.PrinterDevices;

public interface CallbackListener {
    void onConnecting();

    void onCheckCommand();

    void onSuccess(PrinterDevices printerDevices);

    void onReceive(byte[] data);

    void onFailure();

    void onDisconnect();
}
