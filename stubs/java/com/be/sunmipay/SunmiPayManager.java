// Stand-in for the Sunmi payment bridge (com.be.sunmipay.SunmiPayManager), which hands a payment to
// the Sunmi cashier app. That app is not here: every payment is answered, on the main thread, with
// a failed result.
package com.be.sunmipay;

import android.os.Handler;
import android.os.Looper;

import com.be.sunmipay.bean.SunmiPayRequest;
import com.be.sunmipay.bean.SunmiPayResponse;
import com.be.sunmipay.interf.SunmiPayWatcher;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SunmiPayManager {

    private static final SunmiPayManager INSTANCE = new SunmiPayManager();

    private final List<SunmiPayWatcher> watchers = new ArrayList<>();

    public static SunmiPayManager get() {
        return INSTANCE;
    }

    public synchronized void addWather(SunmiPayWatcher watcher) {
        if (!watchers.contains(watcher)) {
            watchers.add(watcher);
        }
    }

    public synchronized void removeWather(SunmiPayWatcher watcher) {
        watchers.remove(watcher);
    }

    public void callPayment(SunmiPayRequest request) {
        SunmiPayResponse response = new SunmiPayResponse();
        response.resultCode = "E01";
        response.resultMsg = "商米支付服务不可用";
        final String json = new Gson().toJson(response);
        new Handler(Looper.getMainLooper()).post(() -> {
            List<SunmiPayWatcher> copy;
            synchronized (SunmiPayManager.this) {
                copy = new ArrayList<>(watchers);
            }
            for (SunmiPayWatcher watcher : copy) {
                watcher.onReceive(json);
            }
        });
    }
}
