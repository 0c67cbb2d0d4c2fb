// Stand-in for the Qh (七华) scale JNI SDK: receives weight readings.
package com.qhscale.data;

public interface QHADCallback {
    void onWeightUpdate(WeightV2 weight, boolean ch1Valid, boolean ch2Valid, boolean lockStatus);

    void onCalibrationSwitchEvent();
}
