// Stand-in for the Alipay IoT BPaaS SDK (com.alipay.iot.bpaas.api.BPaaSApi), which drives the
// Alipay secondary-screen pages. The BPaaS service is not installed here: init fails, and every
// service call answers code 1001 with an empty result.
package com.alipay.iot.bpaas.api;

import android.content.Context;
import android.os.Bundle;

import com.alipay.iot.bpaas.api.service.BPaaSCallback;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;

public class BPaaSApi {

    static final String NOT_INSTALLED = "BPaaS service not installed";

    private static final BPaaSApi INSTANCE = new BPaaSApi();

    public static BPaaSApi getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appVersion, Bundle params, BPaaSInitCallback callback) {
        if (callback != null) {
            callback.onFail(NOT_INSTALLED);
        }
    }

    public void startBPaaSService(String appId, String serviceCode, Bundle params, BPaaSCallback callback) {
        if (callback != null) {
            callback.onResponse(new BPaaSResponse(1001, "NOT_INSTALLED", NOT_INSTALLED, new Bundle()));
        }
    }
}
