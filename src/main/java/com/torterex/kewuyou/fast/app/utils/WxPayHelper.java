/*
 * Wraps the one WxPayFace SDK instance in a process-wide helper and turns its map-based callbacks
 * into calls on two small listener interfaces. initWxPayFace starts the SDK in a low-performance
 * mode. Only after that reports SUCCESS does it fetch the raw data and store it in mRawData, which
 * facePayEnable later tests. getWxpayfaceCode turns the SDK's face-code reply into onSucceed or
 * onError, while the report, user-info, banner and stop wrappers pass maps and AIDL callbacks
 * straight through and only print exceptions. isSuccessInfo is the shared rule: a reply succeeds
 * only when its return_code equals "SUCCESS" exactly.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.wxpayface.IWxPayFaceCallbackAIDL;
import com.tencent.wxpayface.IWxPayfaceCallback;
import com.tencent.wxpayface.WxPayFace;
import com.torterex.kewuyou.fast.app.App;

import java.util.HashMap;
import java.util.Map;

public class WxPayHelper {

    /**
     * Raw data from the SDK; it stays null until the second callback in initWxPayFace stores a
     * non-empty value, and facePayEnable reads it.
     */
    private String mRawData;
    private WxPayFace mWxPayFace;

    // 返回码
    public static final String RETURN_CODE = "return_code";
    public static final String RETURN_SUCCESS = "SUCCESS";
    public static final String RETURN_FAILE = "SUCCESS";
    public static final String RETURN_MSG = "return_msg";

    public static final String KEY_PROXY = "proxy";

    /**
     * Created lazily inside get under the class lock, so concurrent first calls still share one
     * helper and one WxPayFace reference.
     */
    private static WxPayHelper instance;

    public static WxPayHelper get() {
        synchronized (WxPayHelper.class) {
            if (instance == null) {
                instance = new WxPayHelper();
            }
        }
        return instance;
    }

    private WxPayHelper() {
        this.mWxPayFace = WxPayFace.getInstance();
    }

    /**
     * The face code arrives later through the SDK callback, not as a return value, so callers must
     * wait for the listener.
     */
    public void getWxpayfaceCode(HashMap param, final GetFaceCodeListener listener) {
        try {
            IWxPayfaceCallback callback = new IWxPayfaceCallback() {
                @Override
                public void response(final Map info)
                        throws RemoteException {
                    // A SUCCESS reply passes face_code to onSucceed and returns here, so the
                    // branches below run only for other codes.
                    if (isSuccessInfo(info)) {
                        if (TextUtils.equals((String) info.get("return_code"), RETURN_SUCCESS)) {
                            listener.onSucceed((String) info.get("face_code"));
                        }
                        return;
                    }
                    String return_code = (String) info.get("return_code");

                    if (TextUtils.equals(return_code, RETURN_SUCCESS)) {
                        listener.onSucceed((String) info.get("face_code"));
                    } else {
                        // Three known codes map to fixed messages, for example USER_CANCEL gives
                        // onError("用户取消"); any other code calls neither listener method.
                        if (TextUtils.equals(return_code, "USER_CANCEL")) {
                            listener.onError("用户取消");
                        } else if (TextUtils.equals(return_code, "SCAN_PAYMENT")) {
                            listener.onError("扫码支付");
                        } else if (TextUtils.equals(return_code, "FACEPAY_NOT_AUTH")) {
                            listener.onError("无即时支付无权限");
                        }
                    }
                }
            };
            mWxPayFace.getWxpayfaceCode(param, callback);
        } catch (Exception e) {
            // Exceptions thrown while starting the request reach onError with the exception
            // message, which may be null.
            listener.onError(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Runs in two steps: raw data is requested only inside init's callback, so onSucceed fires
     * only after both SDK calls report SUCCESS and rawdata is non-empty.
     */
    public void initWxPayFace(Context context, final OnInitListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("perform_mode", "LOW_PERFORM");
        mWxPayFace.initWxpayface(context, params, new IWxPayfaceCallback() {
            @Override
            public void response(Map info) throws RemoteException {
                if (!isSuccessInfo(info)) {
                    listener.onError("初始化人脸失败");
                    return;
                }
                mWxPayFace.getWxpayfaceRawdata(new IWxPayfaceCallback() {
                    @Override
                    public void response(Map info) throws RemoteException {
                        // A failed raw-data reply returns without calling either listener method.
                        if (!get().isSuccessInfo(info)) {
                            return;
                        }
                        Map<String, String> data = info;
                        String dataString = data.get("rawdata").toString();
                        if (!TextUtils.isEmpty(dataString)) {
                            get().setRawData(dataString);
                            listener.onSucceed();
                        } else {
                            listener.onError("获取raw_data失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * This wrapper and the similar ones below forward their arguments unchanged and only print
     * exceptions, so callers learn the outcome solely through the callback they pass.
     */
    public void reportInfo(Map info, IWxPayFaceCallbackAIDL callback) {
        try {
            mWxPayFace.reportInfo(info, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportOrder(Map info, IWxPayFaceCallbackAIDL callback) {
        try {
            mWxPayFace.reportOrder(info, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getWxpayfaceUserInfo(Map info, IWxPayFaceCallbackAIDL callback) {
        try {
            mWxPayFace.getWxpayfaceUserInfo(info, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopWxpayface(Map info, IWxPayFaceCallbackAIDL callback) {
        try {
            mWxPayFace.stopWxpayface(info, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is sent when authinfo is null or empty; otherwise the reply is only logged and
     * nothing is returned.
     */
    public void stopFaceRecognize(String authinfo) {
        if (TextUtils.isEmpty(authinfo))
            return;

        HashMap<String, String> params = new HashMap<>();
        params.put("authinfo", authinfo);

        mWxPayFace.stopWxpayface(params, new IWxPayfaceCallback() {
            @Override
            public void response(Map info) throws RemoteException {
                if (info == null) {
                    // Failures in this callback are logged as stack traces of new exceptions,
                    // never thrown, so the caller gets no signal.
                    new RuntimeException("调用返回为空").printStackTrace();
                    return;
                }
                String return_code = (String) info.get("return_code");
                Integer err_code = (Integer) info.get("err_code");
                String return_msg = (String) info.get("return_msg");

                if (return_code != null && return_code.equals("SUCCESS")) {

                } else {
                    new RuntimeException("调用返回非成功信息,return_msg:" + return_msg + "   ").printStackTrace();
                }
            }
        });
    }

    public void updateWxpayfaceBannerState(Map info, IWxPayFaceCallbackAIDL callback) {
        try {
            mWxPayFace.updateWxpayfaceBannerState(info, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseWxpayface() {
        // Releases against the application context held by App rather than an activity context.
        releaseWxpayface(App.getApp());
    }

    public void releaseWxpayface(Context context) {
        mWxPayFace.releaseWxpayface(context);
    }

    public boolean facePayEnable() {
        // True only once a non-empty raw data string has been stored, normally by initWxPayFace.
        return !TextUtils.isEmpty(mRawData);
    }

    /**
     * 判断调用返回是否成功
     */
    public boolean isSuccessInfo(Map map) {
        // A null reply is logged and counts as failure; the comparison below is case-sensitive, so
        // "success" also counts as failure.
        if (map == null) {
            new RuntimeException("调用返回为空").printStackTrace();
            return false;
        }

        String return_code = (String) map.get(RETURN_CODE);  // 状态码
        String return_msg = (String) map.get(RETURN_MSG); // 状态信息

        if (return_code != null && return_code.equals(RETURN_SUCCESS)) {
            return true;
        } else {
            return false;
        }
    }

    public void setRawData(String rawData) {
        mRawData = rawData;
    }

    public String getRawData() {
        return mRawData;
    }

    public void updateWxFacePayResult(Map map, boolean isSucc) {
        if (map == null) {
            return;
        }

        // Copies only appid, mch_id, store_id and authinfo from map (absent keys are stored as
        // null) and adds payresult SUCCESS or ERROR; the SDK reply is ignored.
        Map params = new HashMap();
        params.put("appid", map.get("appid"));
        params.put("mch_id", map.get("mch_id"));
        params.put("store_id", map.get("store_id"));
        params.put("authinfo", map.get("authinfo"));
        params.put("payresult", isSucc ? "SUCCESS" : "ERROR");

        mWxPayFace.updateWxpayfacePayResult(params, new IWxPayfaceCallback() {
            @Override
            public void response(Map bundle) throws RemoteException {
            }
        });
    }

    /**
     * Receives the combined result of the init and raw-data steps of initWxPayFace.
     */
    public interface OnInitListener {
        void onSucceed();

        void onError(String err);
    }

    /**
     * Receives the face code or a message from getWxpayfaceCode.
     */
    public interface GetFaceCodeListener {
        void onSucceed(String code);

        void onError(String err);
    }

}
