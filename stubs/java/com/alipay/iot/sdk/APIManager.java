// Stand-in for the Alipay IoT device SDK (com.alipay.iot.sdk.APIManager). The IoT system service is
// not installed here: initialisation reports failure, the device has no IoT id, and the payment and
// data-driver APIs neither sign nor report.
package com.alipay.iot.sdk;

import android.content.Context;

import com.alipay.iot.sdk.datadriver.DataDriverAPI;
import com.alipay.iot.sdk.device.DeviceAPI;
import com.alipay.iot.sdk.payment.PaymentAPI;

public class APIManager {

    private static final APIManager INSTANCE = new APIManager();

    private final PaymentAPI paymentAPI = new PaymentAPI();
    private final DataDriverAPI dataDriverAPI = new DataDriverAPI();
    private final DeviceAPI deviceAPI = new DeviceAPI();

    public static APIManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String isvId, InitFinishCallback callback) {
        if (callback != null) {
            callback.initFinished(false);
        }
    }

    public PaymentAPI getPaymentAPI() {
        return paymentAPI;
    }

    public DataDriverAPI getDataDriverAPI() {
        return dataDriverAPI;
    }

    public DeviceAPI getDeviceAPI() {
        return deviceAPI;
    }
}
