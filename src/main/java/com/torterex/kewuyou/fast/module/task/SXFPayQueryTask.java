/*
 * Asks the payment service for the current state of an earlier payment order. The constructor
 * copies the order's identifiers into the request body. exec wraps that body in an MD5-signed
 * envelope, posts it as JSON and branches on the returned transaction status. Network failures,
 * non-2xx replies, unparsable bodies and codes other than "0000" go to onError through
 * runOnMainThread. PAYING, SUCCESS and every other status go to handleQueryResult,
 * handleSuccessResult and handleFailResult, which do nothing unless a subclass overrides them.
 */
package com.torterex.kewuyou.fast.module.task;

import android.util.Log;

import com.torterex.kewuyou.fast.app.utils.ASCII;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MD5;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFReqPayQueryParams;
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

public class SXFPayQueryTask extends Task {
    /**
     * Built once in the constructor but serialized again on every exec call, so a repeated exec
     * resends the same order identifiers with a fresh reqId and timestamp.
     */
    private SXFReqPayQueryParams sxfPayQueryParams;
    /**
     * Held separately because it is also handed to handleQueryResult when the order is still
     * PAYING.
     */
    private String storeId;
    private String secretKey;
    private String terminalNo;

    /**
     * sxfPayOrder must be non-null, since its getters are read here straight away; storeId goes
     * both into the request body and into the field above.
     */
    public SXFPayQueryTask(SXFRespPayResult sxfPayOrder,
                           String storeId,
                           String secretKey,
                           String terminalNo) {
        sxfPayQueryParams = new SXFReqPayQueryParams(
                sxfPayOrder.getMno(),
                sxfPayOrder.getOrderNo(),
                sxfPayOrder.getRefundNo(),
                storeId);

        this.storeId = storeId;
        this.secretKey = secretKey;
        this.terminalNo = terminalNo;
    }

    @Override
    public void exec() throws Exception {
        Map<String, String> paramsMap = new HashMap<>();
        // One clock reading feeds two fields: reqId takes its decimal digits, and timestamp takes
        // it formatted as a 14-digit local-time string. Both therefore always describe the same
        // instant.
        long nonce_str = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = sdf.format(new Date(nonce_str));

        paramsMap.put("reqId", nonce_str + "");
        // The body is turned into a JSON string first and stored as a string value, so in the
        // final JSON reqData appears as an escaped string rather than a nested object.
        String reqData = JsonUtil.toJson(sxfPayQueryParams);
        paramsMap.put("reqData", reqData);
        paramsMap.put("timestamp", date + "");
        paramsMap.put("signType", "MD5");
        paramsMap.put("version", "1.0");
        paramsMap.put("deviceId", terminalNo);
        // The signing input is built from every field placed so far plus secretKey. sign is added
        // only afterwards, so it is never part of its own input, and no field may be changed after
        // this point without invalidating the signature.
        String asciiStr = ASCII.sortParams(paramsMap, true, secretKey);
        String sign = MD5.md5(asciiStr, false, true);
        paramsMap.put("sign", sign);

        String obj = JsonUtil.toJson(paramsMap);
        // A new client is built on every call, with 5-second connect and read limits, and passed
        // through HttpRequest.withServer before use.
        OkHttpClient okHttpClient = HttpRequest.withServer(new OkHttpClient.Builder()
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .addInterceptor(new LogInterceptor())
                .build());

        Log.i("SXFPayOrderQueryTask req = ", obj);
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, obj);
        Request request = new Request.Builder()
                .url("https://terminalapi.tianquetech.com/query/tradeQuery")
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json, */*")
                .post(requestBody)
                .build();
        // enqueue returns at once, so exec ends before any result is known, and every outcome
        // arrives through this callback.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnMainThread(() -> onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    Log.i("SXFPayOrderQueryTask res", body);
                    SXFRespPayParams sxfResult = JsonUtil.fromJson(body, SXFRespPayParams.class);
                    // Success needs all three conditions: a parsed body, non-null respData and
                    // code "0000". Otherwise the server's msg is reported, or the fixed text if
                    // parsing gave null.
                    if (null != sxfResult && null != sxfResult.getRespData() && "0000".equals(sxfResult.getCode())) {
                        SXFRespPayResult sxfPayOrderQuery = sxfResult.getRespData();
                        if (null != sxfPayOrderQuery) {
                            // These hooks are called directly on OkHttp's callback thread; in this
                            // method only the onError calls are posted through runOnMainThread.
                            if ("PAYING".equals(sxfPayOrderQuery.getTranSts())) {
                                handleQueryResult(sxfPayOrderQuery, storeId);
                            } else if ("SUCCESS".equals(sxfPayOrderQuery.getTranSts())) {
                                handleSuccessResult(sxfPayOrderQuery);
                            } else {
                                // Any status that is not PAYING or SUCCESS lands here. A null
                                // tranSts also lands here, because "SUCCESS".equals(null) is
                                // false.
                                handleFailResult(sxfPayOrderQuery);
                            }
                        }
                    } else {
                        if (null != sxfResult) {
                            runOnMainThread(() -> onError(sxfResult.getMsg()));
                        } else {
                            runOnMainThread(() -> onError("null==SXFPayOrderQueryTask || SXFPayOrderQueryTask.getData()"));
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
     * Hook for a PAYING status; it gets the storeId given to the constructor and does nothing by
     * default.
     */
    public void handleQueryResult(SXFRespPayResult sxfPayOrderQuery, String storeId) {
    }

    public void handleFailResult(SXFRespPayResult sxfPayOrderQuery) {
    }

    public void handleSuccessResult(SXFRespPayResult sxfPayOrderQuery) {
    }
}
