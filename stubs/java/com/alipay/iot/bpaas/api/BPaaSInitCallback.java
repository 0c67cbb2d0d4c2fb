// Stand-in for the Alipay IoT BPaaS SDK: the callback of BPaaSApi.init.
package com.alipay.iot.bpaas.api;

public interface BPaaSInitCallback {
    void onSuccess();

    void onFail(String error);
}
