// Stand-in for the Alipay IoT io-hub command channel (com.alipay.iot.iohub.TinyCommandManager).
// The io-hub service is not installed here: binding does nothing and commands go nowhere.
package com.alipay.iot.iohub;

import android.content.Context;

public class TinyCommandManager {

    private static TinyCommandManager instance;

    public static synchronized TinyCommandManager getInstance(Context context) {
        if (instance == null) {
            instance = new TinyCommandManager();
        }
        return instance;
    }

    public void bind() {
    }

    public void sendCommand(int command, String content) {
    }
}
