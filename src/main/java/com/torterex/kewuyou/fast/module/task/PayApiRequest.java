/*
 * Signs and sends payment requests for two gateways, then hands the replies back to a Task.
 * postSxfTerminal builds a flat map that is MD5-signed over its ASCII-sorted entries plus a key.
 * postSqb wraps a business object, RSA-signs it and parses the gateway's reply itself. Both end in
 * post, which enqueues the call on OkHttp. A failure or a non-2xx reply reaches task.onError on
 * the main thread, while a good reply body goes to the Reply on OkHttp's thread, so a Reply that
 * touches the UI must switch threads itself, as postSqb does with task.runOnMainThread.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.torterex.kewuyou.fast.app.utils.ASCII;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MD5;
import com.torterex.kewuyou.fast.model.bean.resultmodel.SQBResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.http.LogInterceptor;
import com.torterex.kewuyou.fast.view.activity.sqb.sign.RSA;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 随行付（天阙）与收钱吧任务共用的请求：签名、以 JSON POST 发出，并把回复交给任务。
 * 请求失败或非 2xx 回复在主线程交给 task.onError。
 */
final class PayApiRequest {

    /**
     * post calls the Reply on OkHttp's callback thread, not the main thread.
     */
    interface Reply<T> {
        void on(T value);
    }

    /**
     * Only static members, so no instances.
     */
    private PayApiRequest() {
    }

    /**
     * 天阙接口所用的客户端。
     */
    static OkHttpClient sxfClient() {
        // Uses 5-second connect and read timeouts; withServer adds the server interceptor, so a
        // set server base also redirects these calls.
        return HttpRequest.withServer(new OkHttpClient.Builder()
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .addInterceptor(new LogInterceptor())
                .build());
    }

    /**
     * 天阙终端接口（MD5 签名）：reqData 以 JSON 文本放入请求体，连同 key 签名后 POST 到 url，
     * 回复原文在 OkHttp 线程交给 reply。
     */
    static void postSxfTerminal(Task task, String url, Object reqData, String deviceId, String key,
                                String reqTag, String resTag, Reply<String> reply) {
        Map<String, String> paramsMap = new HashMap<>();
        // One clock reading feeds both reqId and timestamp, so the two always describe the same
        // instant.
        long nonce_str = System.currentTimeMillis();
        String date = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(nonce_str));

        paramsMap.put("reqId", nonce_str + "");
        // reqData goes out as JSON text inside the outer JSON body, not as a nested object, and
        // that text is what gets signed.
        paramsMap.put("reqData", JsonUtil.toJson(reqData));
        paramsMap.put("timestamp", date);
        paramsMap.put("signType", "MD5");
        paramsMap.put("version", "1.0");
        paramsMap.put("deviceId", deviceId);
        // The signature is computed over all entries put so far together with key. The sign is
        // added after signing so that it does not feed into itself.
        String asciiStr = ASCII.sortParams(paramsMap, true, key);
        paramsMap.put("sign", MD5.md5(asciiStr, false, true));

        // The whole map, sign included, becomes the JSON body.
        post(task, sxfClient(), url, JsonUtil.toJson(paramsMap), reqTag, resTag, reply);
    }

    /**
     * 收钱吧开放接口（RSA 签名）：bizContent 以 JSON 文本签名后 POST 到 url。只有 code "10000"
     * 且 biz_response 非空时把它解析为 infoClass，在主线程交给 onInfo；其余都在主线程走 onError。
     */
    static <T> void postSqb(Task task, String url, Object bizContent, Class<T> infoClass, Reply<T> onInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", "YOUR_APP_ID");
        // The timestamp is a Long in milliseconds and is part of the signed parameters.
        params.put("timestamp", System.currentTimeMillis());
        params.put("sign_type", "RSA");

        params.put("biz_content", JsonUtil.toJson(bizContent));

        String signCheckContent = RSA.getSignCheckContent(params, "YOUR_APP_SECRET", "sign");
        String sign = RSA.sign(signCheckContent, "YOUR_PRIVATE_KEY", "utf-8");

        // The sign is added only after signing, so the signed content does not contain it.
        params.put("sign", sign);

        OkHttpClient client = HttpRequest.withServer(new OkHttpClient.Builder().connectTimeout(5000, TimeUnit.MILLISECONDS).readTimeout(5000, TimeUnit.MILLISECONDS).build());
        // disableHtmlEscaping keeps characters such as =, & and < literal in the body instead of
        // Gson's default unicode escapes.
        String reqJson = new GsonBuilder().disableHtmlEscaping().create().toJson(params);
        // Every postSqb call logs under the generateQRCode tags, whatever the url.
        post(task, client, url, reqJson, "generateQRCode req", "generateQRCode res", body -> {
            SQBResult sqbResult = JsonUtil.fromJson(body, SQBResult.class);

            // Success needs all three conditions: the reply parsed, data is present and code is
            // "10000". Otherwise the parsed msg is reported, or fixed text if parsing failed.
            if (sqbResult != null && sqbResult.getData() != null && "10000".equals(sqbResult.getCode())) {
                String bizResponse = sqbResult.getData().getBiz_response();
                if (!TextUtils.isEmpty(bizResponse)) {
                    T info = JsonUtil.fromJson(bizResponse, infoClass);
                    if (info != null) {
                        task.runOnMainThread(() -> onInfo.on(info));
                    } else {
                        task.runOnMainThread(() -> task.onError("null==sqbQrInfo"));
                    }
                } else {
                    task.runOnMainThread(() -> task.onError("null==bizContent"));
                }
            } else {
                if (sqbResult != null) {
                    task.runOnMainThread(() -> task.onError(sqbResult.getMsg()));
                } else {
                    task.runOnMainThread(() -> task.onError("null==sqbResult || sqbResult.getData()"));
                }
            }
        });
    }

    /**
     * POSTs json to url and returns at once. The reply text is logged under resTag and handed to
     * reply on OkHttp's thread; it can be read only once.
     */
    static void post(Task task, OkHttpClient client, String url, String json, String reqTag, String resTag,
                     Reply<String> reply) {
        Log.i(reqTag, json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json, */*")
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                task.runOnMainThread(() -> task.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body of a non-2xx reply is never read, so the response is closed here. The
                // message is taken before closing.
                if (!response.isSuccessful()) {
                    String message = response.message();
                    response.close();
                    task.runOnMainThread(() -> task.onError(message));
                    return;
                }
                // string() reads the whole body and closes it, so reply gets the only copy of the
                // text.
                String body = response.body().string();
                Log.i(resTag, body);
                reply.on(body);
            }
        });
    }
}
