// Stand-in for the Longfly scale SDK (com.longflg_sdk.Longfly_Scale). The real driver posts
// message 100 to the given handler whenever a reading is ready; no Longfly scale is attached here,
// so nothing is ever posted and a read fails.
package com.longflg_sdk;

import android.content.Context;
import android.os.Handler;

public class Longfly_Scale {

    public Longfly_Scale(Context context, Handler handler) {
    }

    public void get_weights_longfly(int[] weight, int[] steady, int[] unit) {
        throw new IllegalStateException("no Longfly scale attached");
    }

    public void Order_Tare() {
    }

    public void Order_Calibration_Zero() {
    }

    public void stop() {
    }

    public void finish() {
    }
}
