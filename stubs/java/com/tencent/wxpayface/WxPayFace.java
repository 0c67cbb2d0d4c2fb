// Stand-in for the WeChat face-pay SDK (com.tencent.wxpayface.WxPayFace). The WeChat face-pay service
// is not installed here: calls with a callback are answered return_code "ERROR", and the calls that
// need the running service (face code, reports, user info) throw IllegalStateException.
package com.tencent.wxpayface;

import android.content.Context;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public class WxPayFace {

    private static final String NOT_INSTALLED = "wxpayface service not installed";
    private static final WxPayFace INSTANCE = new WxPayFace();

    public static WxPayFace getInstance() {
        return INSTANCE;
    }

    /**
     * Answers at once on the calling thread; a RemoteException thrown by the callback is printed
     * and swallowed.
     */
    private static void error(IWxPayfaceCallback callback) {
        Map<String, Object> info = new HashMap<>();
        info.put("return_code", "ERROR");
        info.put("return_msg", NOT_INSTALLED);
        try {
            callback.response(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void initWxpayface(Context context, Map params, IWxPayfaceCallback callback) {
        error(callback);
    }

    public void getWxpayfaceRawdata(IWxPayfaceCallback callback) {
        error(callback);
    }

    /**
     * Unlike the other calls that take an IWxPayfaceCallback, this one throws instead of
     * answering.
     */
    public void getWxpayfaceCode(Map params, IWxPayfaceCallback callback) {
        throw new IllegalStateException(NOT_INSTALLED);
    }

    public void stopWxpayface(Map params, IWxPayfaceCallback callback) {
        error(callback);
    }

    public void updateWxpayfacePayResult(Map params, IWxPayfaceCallback callback) {
        error(callback);
    }

    public void stopWxpayface(Map params, IWxPayFaceCallbackAIDL callback) {
        throw new IllegalStateException(NOT_INSTALLED);
    }

    public void updateWxpayfaceBannerState(Map params, IWxPayFaceCallbackAIDL callback) {
        throw new IllegalStateException(NOT_INSTALLED);
    }

    public void reportInfo(Map params, IWxPayFaceCallbackAIDL callback) {
        throw new IllegalStateException(NOT_INSTALLED);
    }

    public void reportOrder(Map params, IWxPayFaceCallbackAIDL callback) {
        throw new IllegalStateException(NOT_INSTALLED);
    }

    public void getWxpayfaceUserInfo(Map params, IWxPayFaceCallbackAIDL callback) {
        throw new IllegalStateException(NOT_INSTALLED);
    }

    public void releaseWxpayface(Context context) {
    }
}
