// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): the public-network
// (SSL) link to the bank host through the terminal. No terminal is there: every send is answered
// at once with an error.
package com.chinaums.connectapi;

import android.content.Context;

public class ConnectManager {

    private static final ConnectManager INSTANCE = new ConnectManager();

    public static ConnectManager getConnectManager() {
        return INSTANCE;
    }

    public void init(String ip, String port, String tpdu, String header, String authSN, String model, int timeout,
                     Context context) {
    }

    public void send(byte[] data, OnDataTransListener listener) {
        listener.onResult(-2, "no payment terminal connected", null);
    }
}
