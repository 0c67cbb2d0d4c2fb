// Stand-in for the Alipay IoT BPaaS SDK's logger: writes to android.util.Log.
package com.alipay.iot.bpaas.api.log;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
