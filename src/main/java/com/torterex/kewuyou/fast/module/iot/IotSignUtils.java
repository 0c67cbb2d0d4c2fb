/*
 * Singleton wrapper around the Alipay IoT SDK for signing payment data and reporting transactions,
 * all gated on the Config.IOT_VICE_SCHEME flag. init() fetches the payment and data-driver APIs
 * and initializes the SDK, but only when both detection checks return 0. A successful
 * initialization then sets up BpsUtils, and a failed one shows a toast and logs. sign() sends face
 * tokens and QR payloads to PaymentAPI only in the matching direct-pay mode, and report() sends
 * transaction data to DataDriverAPI only outside that mode. signing and reporting both depend on
 * init() having run first to fill the API fields.
 */
package com.torterex.kewuyou.fast.module.iot;

import android.content.Context;
import android.util.Log;

import com.alipay.iot.sdk.APIManager;
import com.alipay.iot.sdk.InitFinishCallback;
import com.alipay.iot.sdk.datadriver.DataDriverAPI;
import com.alipay.iot.sdk.payment.PaymentAPI;
import com.alipay.iot.sdk.utils.DetectionIotSystem;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.view.widget.MyToast;

public class IotSignUtils {

    private DataDriverAPI mDataDriverAPI;
    private PaymentAPI mPaymentAPI;

    private static IotSignUtils instance = null;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static IotSignUtils get() {
        if (instance == null) {
            instance = new IotSignUtils();
        }
        return instance;
    }

    private IotSignUtils() {
    }

    private final String SIV_ID = "YOUR_ISV_PID";

    /**
     * Catches Throwable, so both errors and exceptions during SDK setup are only printed.
     */
    public void init(Context context) {
        try {
            if (!enable())
                return;

            mPaymentAPI = APIManager.getInstance().getPaymentAPI();
            mDataDriverAPI = APIManager.getInstance().getDataDriverAPI();

            Log.i("bpss_init", "pre");
            // When either detection call returns non-zero, the APIs are still fetched, but the SDK
            // is not initialized and BpsUtils.init() never runs.
            if (DetectionIotSystem.getInstance().ifInstallIotService(context) == 0
                    && DetectionIotSystem.getInstance().ifInstallIotMaster(context) == 0) {
                APIManager.getInstance().initialize(context, SIV_ID, new InitFinishCallback() {
                    @Override
                    public void initFinished(boolean b) {
                        Log.i("bpss_init", "" + b);
                        if (b) {
                            BpsUtils.get().init();
                        } else {
                            MyToast.toast("IOT_SDK初始化失败");
                            Logger.get().commit("IOT_SDK初始化失败");
                        }
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" unless the feature is enabled and direct QR-code pay is on. Otherwise it needs
     * mPaymentAPI set by init().
     */
    public String signQrCode(String payUrl, String bizData) {
        if (!enable()) return "";

        if (!isDirectQrCodePay()) return "";

        return mPaymentAPI.signWithPaymentQrcode(payUrl, bizData);
    }

    public String signFaceToken(String fToken, String fBizData) {
        if (!enable()) return "";

        if (!isDirectFacePay()) return "";

        return mPaymentAPI.signWithFaceToken(fToken, fBizData);
    }

    /**
     * The isFace flag picks the branch. In each branch data is the token or payment URL and
     * keyData is the business data.
     */
    public String sign(boolean isFace, String data, String keyData) {
        if (!enable())
            return "";
        if (isFace) {
            return signFaceToken(data, keyData);
        } else {
            return signQrCode(data, keyData);
        }
    }

    /**
     * This method does not check enable(). With the feature enabled, each payment type is either
     * signed (direct mode) or reported (otherwise), never both. Reporting errors are printed, not
     * thrown.
     */
    public void report(DataDriverAPI.TransactionDataType type, String data) {
        Log.i("report", "<<< type = " + type + " value = " + data);
        if (type == DataDriverAPI.TransactionDataType.TransactionDataTypeFToken && isDirectFacePay())
            return;

        if (type == DataDriverAPI.TransactionDataType.TransactionDataTypeQrCode && isDirectQrCodePay())
            return;

        Log.i("report", "001");
        try {
            mDataDriverAPI.dataDriverReportTransaction(type, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("report", ">>>");
    }

    /**
     * Maps the face flag to the FToken transaction type and everything else to QrCode.
     */
    public void report(boolean isFace, String data) {
        if (isFace) {
            report(DataDriverAPI.TransactionDataType.TransactionDataTypeFToken, data);
        } else {
            report(DataDriverAPI.TransactionDataType.TransactionDataTypeQrCode, data);
        }
    }

    public boolean isDirectQrCodePay() {
        return ShopConfUtils.get().getConf().directQrCodePay();
    }

    public boolean isDirectFacePay() {
        return ShopConfUtils.get().directFacePay();
    }

    /**
     * Read from a static Config field, so it takes no account of shop settings.
     */
    public boolean enable() {
        return Config.IOT_VICE_SCHEME;
    }
}
