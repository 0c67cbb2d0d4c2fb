// Stand-in for the Alipay smile-to-pay face SDK (com.alipay.zoloz.smile2pay.Zoloz). No face-pay
// component is installed here: the device meta info is empty and a verify gets no response.
package com.alipay.zoloz.smile2pay;

import android.content.Context;

import com.alipay.zoloz.smile2pay.verify.VerifyCallback;

import java.util.HashMap;
import java.util.Map;

public class Zoloz {

    private static Zoloz instance;

    public static synchronized Zoloz getInstance(Context context) {
        if (instance == null) {
            instance = new Zoloz();
        }
        return instance;
    }

    public void getMetaInfo(Map<String, Object> extInfo, MetaInfoCallback callback) {
        callback.onMetaInfo(null, new HashMap<>());
    }

    public void verify(String zimId, Map<String, Object> params, VerifyCallback callback) {
        callback.onResponse(null);
    }
}
