// Stand-in for the Sunmi payment bridge (com.be.sunmipay): receives a payment result as JSON.
package com.be.sunmipay.interf;

public interface SunmiPayWatcher {
    void onReceive(String json);
}
