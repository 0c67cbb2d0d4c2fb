// Stand-in for the Alipay IoT device SDK: the device API. Without the IoT system service the device
// has no IoT id.
package com.alipay.iot.sdk.device;

public class DeviceAPI {

    public String getDeviceId() {
        return null;
    }
}
