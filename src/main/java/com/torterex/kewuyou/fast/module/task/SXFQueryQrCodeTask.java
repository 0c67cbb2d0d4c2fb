/*
 * Asks the platform for the current status of one QR code by its id. exec builds a request whose
 * reqData is an object holding that id. It signs the request with RSA over content produced by
 * RSA2.getSignCheckContent, then posts it as JSON to a separate API host. A reply counts only when
 * it parses, has data and carries code "200". Then handleQueryResult is posted to the main thread;
 * every other outcome goes to onError there.
 */
package com.torterex.kewuyou.fast.module.task;

import android.util.Log;

import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFCodeResult;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFCodeStatus;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFCodeStatusResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.http.LogInterceptor;
import com.torterex.kewuyou.fast.view.activity.sxf.sign2.RSA2;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang3.StringEscapeUtils;

public class SXFQueryQrCodeTask extends Task {
    /**
     * The only per-instance input; it is wrapped in SXFCodeResult.Data for each request.
     */
    private String qr_id;

    public SXFQueryQrCodeTask(String qr_id) {
        this.qr_id = qr_id;
    }

    @Override
    public void exec() throws Exception {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Unlike the MD5-signed tasks, timestamp here is the raw millisecond number (a long in the
        // map), while reqId is the same value as a string.
        long nonce_str = System.currentTimeMillis();

        paramsMap.put("reqId", nonce_str + "");
        // reqData goes in as an object, not a pre-serialized string, so it is serialized as a
        // nested JSON object.
        paramsMap.put("reqData", new SXFCodeResult.Data(qr_id));
        paramsMap.put("timestamp", nonce_str);
        paramsMap.put("signType", "RSA");
        paramsMap.put("version", "1.0");

        // The content to sign is derived from the map together with a key name, a key value and
        // the name of the signature field, "sign". sign is only put into the map afterwards.
        String content = RSA2.getSignCheckContent(paramsMap, "key", "SXF_MD5_KEY_PLACEHOLDER", "sign");
        String rsa2PrivateKey = "SXF_RSA2_PRIVATE_KEY_PLACEHOLDER";
        String sign = RSA2.sign(content, rsa2PrivateKey);
        paramsMap.put("sign", sign);

        String obj = JsonUtil.toJson(paramsMap);
        // unescapeJava turns Java-style escape sequences in the serialized JSON, such as
        // backslash-u sequences, back into literal characters. This unescaped text is what gets
        // logged and sent.
        String requestJson = StringEscapeUtils.unescapeJava(obj);

        // A fresh client is built per call, with 5-second connect and read limits, and passed
        // through HttpRequest.withServer.
        OkHttpClient okHttpClient = HttpRequest.withServer(new OkHttpClient.Builder()
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .addInterceptor(new LogInterceptor())
                .build());

        Log.i("generateQRCode req", requestJson);
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, requestJson);
        Request request = new Request.Builder()
                .url("https://open-pretran.tianquetech.com/api/ttSaas/queryQrcodeStatus")
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json, */*")
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnMainThread(() -> onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    Log.i("generateQRCode res", body);
                    SXFCodeStatusResult sxfStatusResult = JsonUtil.fromJson(body, SXFCodeStatusResult.class);
                    // Accepted only when the body parses, data is non-null and code equals "200";
                    // otherwise the server msg or the fixed text goes to onError.
                    if (null != sxfStatusResult && null != sxfStatusResult.getData() && "200".equals(sxfStatusResult.getCode())) {
                        SXFCodeStatus data = sxfStatusResult.getData();
                        if (data != null) {
                            // Unlike the payment tasks, the result hook is posted through
                            // runOnMainThread.
                            runOnMainThread(() -> handleQueryResult(data));
                        } else {
                            runOnMainThread(() -> onError("null==data"));
                        }
                    } else {
                        if (null != sxfStatusResult) {
                            runOnMainThread(() -> onError(sxfStatusResult.getMsg()));
                        } else {
                            runOnMainThread(() -> onError("null==sxfStatusResult || sxfStatusResult.getData()"));
                        }
                    }
                } else {
                    response.close();
                    runOnMainThread(() -> onError(response.message()));
                }
            }
        });
    }

    /**
     * Receives the status data on the main thread; it does nothing unless overridden.
     */
    public void handleQueryResult(SXFCodeStatus sxfCodeStatus) {
    }
}
