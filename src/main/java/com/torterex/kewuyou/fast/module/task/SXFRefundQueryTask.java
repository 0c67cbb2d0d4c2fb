/*
 * Queries the state of a refund. exec wraps the caller's SXFReqRefundQueryParams in an MD5-signed
 * envelope, posts it as JSON and branches on the returned transaction status. All results are
 * posted through runOnMainThread, errors included. PAYING goes to handleQueryResult with the
 * request's store id and isRefund. REFUNDSUC goes to handleSuccessResult with isRefund. Any other
 * status goes to handleFailResult, and the three hooks are empty here.
 */
package com.torterex.kewuyou.fast.module.task;

import android.util.Log;

import com.torterex.kewuyou.fast.app.utils.ASCII;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MD5;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFReqRefundQueryParams;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFRespRefundParams;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFRespRefundResult;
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

public class SXFRefundQueryTask extends Task {
    private SXFReqRefundQueryParams sxfReqParams;
    private String secretKey;
    private String terminalNo;
    /**
     * Not sent to the server; it is only carried through unchanged to handleQueryResult and
     * handleSuccessResult. As a boxed Boolean it may be null.
     */
    private Boolean isRefund;

    /**
     * No argument is checked. sxfReqParams is read in exec for serialization and again on a PAYING
     * reply for its store id.
     */
    public SXFRefundQueryTask(SXFReqRefundQueryParams sxfReqParams, String secretKey, String terminalNo, Boolean isRefund) {
        this.sxfReqParams = sxfReqParams;
        this.secretKey = secretKey;
        this.terminalNo = terminalNo;
        this.isRefund = isRefund;
    }

    @Override
    public void exec() throws Exception {
        Map<String, String> paramsMap = new HashMap<>();
        // One clock reading supplies both reqId and the yyyyMMddHHmmss timestamp.
        long nonce_str = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = sdf.format(new Date(nonce_str));

        paramsMap.put("reqId", nonce_str + "");
        // Serialized to a string before insertion, so reqData reaches the server as an escaped
        // JSON string inside the envelope.
        String reqData = JsonUtil.toJson(sxfReqParams);
        paramsMap.put("reqData", reqData);
        paramsMap.put("timestamp", date + "");
        paramsMap.put("signType", "MD5");
        paramsMap.put("version", "1.0");
        paramsMap.put("deviceId", terminalNo);
        // All fields except sign, plus secretKey, feed the signing input. sign is added afterwards
        // and so is not covered by itself.
        String asciiStr = ASCII.sortParams(paramsMap, true, secretKey);
        String sign = MD5.md5(asciiStr, false, true);
        paramsMap.put("sign", sign);

        // Named body here and shadowed by the response body string inside onResponse.
        String body = JsonUtil.toJson(paramsMap);
        // A fresh client per call, with 5-second connect and read limits, passed through
        // HttpRequest.withServer.
        OkHttpClient okHttpClient = HttpRequest.withServer(new OkHttpClient.Builder()
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .addInterceptor(new LogInterceptor())
                .build());

        Log.i("SXFRefundRequestTask req = ", body);
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, body);
        Request request = new Request.Builder()
                .url("https://terminalapi.tianquetech.com/query/refundQuery")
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
                    Log.i("SXFRefundRequestTask res", body);
                    SXFRespRefundParams sxfResult = JsonUtil.fromJson(body, SXFRespRefundParams.class);
                    // Requires a parsed body, non-null respData and code "0000"; otherwise the
                    // server msg, or the fixed text if parsing gave null, goes to onError.
                    if (null != sxfResult && null != sxfResult.getRespData() && "0000".equals(sxfResult.getCode())) {
                        SXFRespRefundResult respData = sxfResult.getRespData();
                        if (null != respData) {
                            // Every branch, including the hooks, is posted through
                            // runOnMainThread. In the payment tasks only errors are.
                            if ("PAYING".equals(respData.getTranSts())) {
                                runOnMainThread(() -> handleQueryResult(respData, sxfReqParams.getStoreId(), isRefund));
                            } else if ("REFUNDSUC".equals(respData.getTranSts())) {
                                runOnMainThread(() -> handleSuccessResult(respData, isRefund));
                            } else {
                                // Receives every status other than PAYING or REFUNDSUC, including
                                // a null tranSts.
                                runOnMainThread(() -> handleFailResult(respData));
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

    /**
     * Hook for a refund still PAYING, with the request's store id and the isRefund flag; it does
     * nothing by default.
     */
    public void handleQueryResult(SXFRespRefundResult respData, String storeId, Boolean isRefund) {
    }

    public void handleFailResult(SXFRespRefundResult respData) {
    }

    public void handleSuccessResult(SXFRespRefundResult respData, Boolean isRefund) {
    }

}
