// Stand-in for the Alipay IoT device SDK: the callback of APIManager.initialize.
package com.alipay.iot.sdk;

public interface InitFinishCallback {
    void initFinished(boolean success);
}
