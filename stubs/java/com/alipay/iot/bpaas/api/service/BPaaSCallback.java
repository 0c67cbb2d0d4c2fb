// Stand-in for the Alipay IoT BPaaS SDK: the callback of a service call.
package com.alipay.iot.bpaas.api.service;

import android.os.Bundle;

public interface BPaaSCallback {
    void onResponse(BPaaSResponse response);

    void onEvent(String event, String subEvent, Bundle data);
}
