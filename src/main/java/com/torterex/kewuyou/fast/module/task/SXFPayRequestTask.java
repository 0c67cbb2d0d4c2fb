/*
 * Sends a new payment request built from a caller-supplied SXFReqPayParams and reports how it
 * ended. exec wraps the request in an MD5-signed envelope with reqId, timestamp, signType, version
 * and deviceId, posts it as JSON, then branches on the transaction status in the reply. The reply
 * is handled as in the order-query task: errors go to onError on the main thread. PAYING, SUCCESS
 * and other statuses go to three hooks that are empty here. For PAYING, the store id is read back
 * from the request parameters and passed on.
 */
package com.torterex.kewuyou.fast.module.task;

import android.util.Log;

import com.torterex.kewuyou.fast.app.utils.ASCII;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MD5;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFReqPayParams;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFRespPayParams;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFRespPayResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.http.LogInterceptor;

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

public class SXFPayRequestTask extends Task {
    /**
     * Serialized unchanged into reqData on each exec call; its getStoreId is read again when a
     * PAYING reply arrives.
     */
    private SXFReqPayParams sxfReqPayParams;
    private String secretKey;
    private String terminalNo;

    /**
     * No field is checked here. A null reqParamsBean would only fail later in exec, at the
     * getStoreId call on a PAYING reply.
     */
    public SXFPayRequestTask(SXFReqPayParams reqParamsBean, String secretKey, String terminalNo) {
        this.sxfReqPayParams = reqParamsBean;
        this.secretKey = secretKey;
        this.terminalNo = terminalNo;
    }

    @Override
    public void exec() throws Exception {

        Map<String, String> paramsMap = new HashMap<>();
        // The same millisecond value supplies reqId and, formatted as yyyyMMddHHmmss, the
        // timestamp, so both fields stay consistent within one request.
        long nonce_str = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = sdf.format(new Date(nonce_str));

        paramsMap.put("reqId", nonce_str + "");
        // Stored as a JSON string, so the envelope carries reqData as an escaped string value, not
        // an object.
        String reqData = JsonUtil.toJson(sxfReqPayParams);
        paramsMap.put("reqData", reqData);
        paramsMap.put("timestamp", date + "");
        paramsMap.put("signType", "MD5");
        paramsMap.put("version", "1.0");
        paramsMap.put("deviceId", terminalNo);
        // The signature covers all envelope fields plus secretKey. sign is put into the map last
        // so that it is left out of its own signing input.
        String asciiStr = ASCII.sortParams(paramsMap, true, secretKey);
        String sign = MD5.md5(asciiStr, false, true);
        paramsMap.put("sign", sign);

        String obj = JsonUtil.toJson(paramsMap);
        // The client is rebuilt on every exec call, with 5-second connect and read limits, and
        // handed to HttpRequest.withServer.
        OkHttpClient okHttpClient = HttpRequest.withServer(new OkHttpClient.Builder()
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .addInterceptor(new LogInterceptor())
                .build());

        Log.i("SXFPayOrderRequestTask req = ", obj);
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, obj);
        Request request = new Request.Builder()
                .url("https://terminalapi.tianquetech.com/order/reverseScan")
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json, */*")
                .post(requestBody)
                .build();
        // The call runs asynchronously; exec returns before the reply, and results reach the hooks
        // only through this callback.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnMainThread(() -> onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    Log.i("SXFPayOrderRequestTask res", body);
                    SXFRespPayParams sxfResult = JsonUtil.fromJson(body, SXFRespPayParams.class);
                    // The code must equal "0000" and respData must be present; a body that parses
                    // to null is reported with the fixed text instead of a server message.
                    if (null != sxfResult && null != sxfResult.getRespData() && "0000".equals(sxfResult.getCode())) {
                        SXFRespPayResult sxfPayOrderRequest = sxfResult.getRespData();
                        if (null != sxfPayOrderRequest) {
                            // As in the order-query task, these hooks run on OkHttp's callback
                            // thread, not through runOnMainThread.
                            if ("PAYING".equals(sxfPayOrderRequest.getTranSts())) {
                                handleQueryResult(sxfPayOrderRequest, sxfReqPayParams.getStoreId());
                            } else if ("SUCCESS".equals(sxfPayOrderRequest.getTranSts())) {
                                handleSuccessResult(sxfPayOrderRequest);
                            } else {
                                // Every status other than PAYING or SUCCESS, including a missing
                                // one, is passed here.
                                handleFailResult(sxfPayOrderRequest);
                            }
                        }
                    } else {
                        if (null != sxfResult) {
                            runOnMainThread(() -> onError(sxfResult.getMsg()));
                        } else {
                            runOnMainThread(() -> onError("null==sxfResult || sxfResult.getData()"));
                        }
                    }
                } else {
                    response.close();
                    runOnMainThread(() -> onError(response.message()));
                }
            }
        });

    }

    public void handleQueryResult(SXFRespPayResult sxfPayOrderRequest, String storeId) {
    }

    public void handleFailResult(SXFRespPayResult sxfPayOrderRequest) {
    }

    public void handleSuccessResult(SXFRespPayResult sxfPayOrderRequest) {
    }
}
