// Stand-in for the Alipay IoT device SDK (com.alipay.iot.sdk.utils.DetectionIotSystem): checks
// whether the IoT system apps are installed. Here they never are (0 would mean installed).
package com.alipay.iot.sdk.utils;

import android.content.Context;

public class DetectionIotSystem {

    private static final DetectionIotSystem INSTANCE = new DetectionIotSystem();

    public static DetectionIotSystem getInstance() {
        return INSTANCE;
    }

    public int ifInstallIotService(Context context) {
        return -1;
    }

    public int ifInstallIotMaster(Context context) {
        return -1;
    }
}
