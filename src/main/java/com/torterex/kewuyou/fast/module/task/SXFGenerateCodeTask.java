/*
 * Requests a QR code id for the given appId, signs the request with RSA2 and posts it as JSON,
 * then reads the reply as SXFCodeResult. exec builds one map holding reqId, timestamp, the nested
 * reqData, signType and version. The text to sign is derived from that map, and the signature is
 * added to it under "sign" before the map is serialised and sent. The reply callback picks
 * handleResult or onError and posts the chosen call to the main thread. handleResult is empty here
 * and is the hook that subclasses override.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFCodeResult;
import com.torterex.kewuyou.fast.view.activity.sxf.sign2.RSA2;

import java.util.HashMap;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * 随行付（天阙）生成收银机登录二维码。二维码编号在主线程交给 handleResult，失败走 onError。
 * 请求与签名方式同 SXFQueryQrCodeTask。
 */
public class SXFGenerateCodeTask extends Task {
    private String appId;

    public SXFGenerateCodeTask(String appId) {
        this.appId = appId;
    }

    @Override
    public void exec() throws Exception {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // One clock reading is used twice, so reqId and timestamp always match: a reading of 1234
        // gives reqId "1234" and timestamp 1234L.
        long nonce_str = System.currentTimeMillis();

        paramsMap.put("reqId", nonce_str + "");
        HashMap<String, String> reqData = new HashMap<>();
        reqData.put("appId", appId);
        paramsMap.put("reqData", reqData);
        paramsMap.put("timestamp", nonce_str);
        paramsMap.put("signType", "RSA");
        paramsMap.put("version", "1.0");

        String content = RSA2.getSignCheckContent(paramsMap, "key", "SXF_MD5_KEY_PLACEHOLDER", "sign");
        String rsa2PrivateKey = "SXF_RSA2_PRIVATE_KEY_PLACEHOLDER";
        String sign = RSA2.sign(content, rsa2PrivateKey);
        // The signature goes in only after the content is signed, so it is not part of the text it
        // signs.
        paramsMap.put("sign", sign);

        String obj = JsonUtil.toJson(paramsMap);
        // Serialisation happens after signing, so the signed content comes from the map and not
        // from this string.
        String requestJson = StringEscapeUtils.unescapeJava(obj);

        PayApiRequest.post(this, PayApiRequest.sxfClient(), "https://open-pretran.tianquetech.com/api/ttSaas/getQrcode",
                requestJson, "generateQRCode req", "generateQRCode res", body -> {
            SXFCodeResult sxfStatusResult = JsonUtil.fromJson(body, SXFCodeResult.class);
            // A reply counts as success only when the parsed result and its data are both non-null
            // and the code is "200". A non-null result with any other code or with null data goes
            // to onError with the result's msg.
            if (null != sxfStatusResult && null != sxfStatusResult.getData() && "200".equals(sxfStatusResult.getCode())) {
                String data = sxfStatusResult.getData().getQrId();
                if (data != null) {
                    // Only this path reaches handleResult. Every other outcome ends
                    // in onError on the main thread.
                    runOnMainThread(() -> handleResult(data));
                } else {
                    runOnMainThread(() -> onError("null==qrId"));
                }
            } else {
                if (null != sxfStatusResult) {
                    runOnMainThread(() -> onError(sxfStatusResult.getMsg()));
                } else {
                    // The reply body could not be parsed into a result at all.
                    runOnMainThread(() -> onError("null==sxfStatusResult || sxfStatusResult.getData()"));
                }
            }
        });
    }

    public void handleResult(String qrId) {
    }
}
