// Stand-in for the Alipay IoT tiny-app SDK (com.alipay.iot.IotTinyApp), which talks to the
// secondary-screen buddy app. No buddy app runs here: no message ever arrives, and every send
// fails through its callback.
package com.alipay.iot;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.alipay.iot.listener.Callback;

public class IotTinyApp {

    public interface BuddyMessageListener {
        void onMessage(JSONObject message);
    }

    public static void init(Application app, String appId, boolean debug) {
    }

    public static void onBuddyMessage(BuddyMessageListener listener) {
    }

    public static void sendBuddyMessage(JSONObject message, Callback callback) {
        if (callback != null) {
            callback.fail(-1, "buddy app not connected");
        }
    }
}
