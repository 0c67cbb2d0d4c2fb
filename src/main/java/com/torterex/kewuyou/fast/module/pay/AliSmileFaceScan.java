/*
 * Runs an Alipay smile-to-pay face scan and reports the outcome through a five-argument callback:
 * success flag, message, face token, user id and whether the default config was used. start first
 * checks that face pay is enabled and the scanner component is installed. It then builds merchant
 * and device info from the shop config and asks Zoloz for device meta info. That meta info is
 * posted to the init endpoint, and the returned zim id and client data are passed to smile, which
 * calls verify. Every failure goes through fail.
 */
package com.torterex.kewuyou.fast.module.pay;

import android.text.TextUtils;

import com.alipay.zoloz.smile2pay.MetaInfoCallback;
import com.alipay.zoloz.smile2pay.Zoloz;
import com.alipay.zoloz.smile2pay.verify.Smile2PayResponse;
import com.alipay.zoloz.smile2pay.verify.VerifyCallback;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.AliFacePayConfig;
import com.torterex.kewuyou.fast.model.bean.resultmodel.SmileInitResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.setting.PayConfig;
import com.torterex.kewuyou.fast.module.hardware.custom.FaceScan;
import com.torterex.kewuyou.fast.module.task.Action5;

import java.util.HashMap;
import java.util.Map;

public class AliSmileFaceScan implements FaceScan {
    /**
     * These codes are compared with the verify response code after it has been turned into a
     * string.
     */
    static final String CODE_SUCCESS = "1000";
    static final String CODE_EXIT = "1003";
    static final String CODE_TIMEOUT = "1004";
    static final String CODE_OTHER_PAY = "1005";
    private Zoloz mZoloz;
    private Action5<Boolean, String, String, String, Boolean> callback;

    public AliSmileFaceScan(Action5<Boolean, String, String, String, Boolean> listener) {
        this.callback = listener;
        mZoloz = Zoloz.getInstance(App.getContext());
    }

    @Override
    public void start() {

        // Each precondition failure reports through fail and returns before any Zoloz call is
        // made.
        if (!ShopConfUtils.get().isAliFacePayEnabled()) {
            fail("尚未开通人脸");
            return;
        }

        if (!AppUtil.isAppExist(App.getContext(), "com.alipay.zoloz.smile")) {
            fail("未安装刷脸所需组件");
            return;
        }


        boolean usingDefConfig = false;

        AliFacePayConfig config = ShopConfUtils.get().getAliFacePayData();
        // A null or disabled stored config is replaced by the default one, and that choice reaches
        // the callback's last argument on success.
        if (config == null || !config.enable()) {
            // 未配置或未启用时使用默认配置
            config = ShopConfUtils.get().getAliFacePayDataDef();
            usingDefConfig = true;
        }

        // Copied into an effectively final local so the anonymous callbacks can capture it.
        final boolean finalUsingDef = usingDefConfig;

        Map<String, Object> extInfo = new HashMap<>();
        extInfo.put("partnerId", config.partnerId);
        extInfo.put("merchantId", config.merchantId);
        extInfo.put("appId", config.appId);
        extInfo.put("deviceNum", App.getSn());
        extInfo.put("storeCode", ShopConfUtils.get().getShopId());

        mZoloz.getMetaInfo(extInfo, new MetaInfoCallback() {
            @Override
            public void onMetaInfo(String metaInfo, Map<String, Object> map) {
                // An empty meta info stops the flow here, so no init request is sent.
                if (TextUtils.isEmpty(metaInfo)) {
                    fail("获取设备信息失败");
                    return;
                }

                Map<String, String> params = new HashMap<>();
                params.put("dev_info", metaInfo);
                Logger.log("刷脸机具数据:" + metaInfo);
                // This is a blocking HTTP call made inside the meta-info callback; a null result
                // counts as failure.
                SmileInitResult result = HttpRequest.syncPost("https://www.kiosk-pay.example/alipay/smilePayInitialize", params, SmileInitResult.class);

                if (result == null) {
                    fail("初始化人脸支付失败。");
                    return;
                }

                // Only code "10000" counts as a successful initialization; any other code reports
                // the server's msg.
                if (!result.code.equals("10000")) {
                    fail("初始化人脸支付失败，" + result.msg);
                    return;
                }

                // verify needs both the zim id and the client data, so a missing one stops the
                // flow.
                if (TextUtils.isEmpty(result.zim_id) || TextUtils.isEmpty(result.zim_init_client_data)) {
                    fail("初始化人脸支付数据有误");
                    return;
                }
                smile(result.zim_id, result.zim_init_client_data, finalUsingDef);
            }
        });
    }


    private void smile(String zim_id, String zim_init_client_data, boolean usingDef) {
        Map<String, Object> params = new HashMap<>();
        params.put("zim.init.resp", zim_init_client_data);
        // Smile mode is 1 when the loaded PayConfig has vice set and 0 otherwise; for example,
        // vice true sends smile_mode 1.
        int aliFacePayMode = ((PayConfig) new PayConfig().load()).vice ? 1 : 0;
        params.put("smile_mode", aliFacePayMode);
        mZoloz.verify(zim_id, params, new VerifyCallback() {
            @Override
            public void onResponse(Smile2PayResponse smile2PayResponse) {
                if (smile2PayResponse == null) {
                    fail("人脸识别失败");
                    return;
                }
                // Appending "" makes the code a string for the constant comparisons; a code of
                // 1000 becomes "1000".
                String code = smile2PayResponse.getCode() + "";

                // face_token，刷脸授权码
                String token = smile2PayResponse.getFaceToken();
                String uid = smile2PayResponse.getAlipayUid();

                String subCode = smile2PayResponse.getSubCode();
                String subMsg = smile2PayResponse.getSubMsg();

                // Success needs code 1000 and a non-null token; code 1000 with a null token falls
                // to the generic message ending in "：1000".
                if (CODE_SUCCESS.equalsIgnoreCase(code) && token != null) {
                    callback.invoke(true, "", token, uid, usingDef);
                } else {
                    if (code.equals(CODE_EXIT)) {
                        fail("用户退出：" + code);
                    } else if (code.equals(CODE_TIMEOUT)) {
                        fail("超时：" + code);
                    } else if (code.equals(CODE_OTHER_PAY)) {
                        fail("选择其他支付方式：" + code);
                    } else {
                        fail("人脸识别失败：" + code);
                    }
                }
            }
        });
    }

    /**
     * Failure reports carry an empty token and uid and pass false for the default-config flag,
     * whichever config was in use.
     */
    private void fail(String msg) {
        callback.invoke(false, msg, "", "", false);
    }
}
