// Stand-in for the 中崎 (ZQ) electronic-balance SDK (com.zqebsdk.zqebsdk). No ZQ scale is attached
// here: connecting answers a non-zero error code and no reading is ever returned.
package com.zqebsdk;

import android.content.Context;

public class zqebsdk {

    public int EB_Connect(String port, Context context) {
        return -1;
    }

    public String[] EB_GetWeightTare() {
        return null;
    }

    public void EB_ClearTare() {
    }

    public void EB_Disconnect() {
    }
}
