package com.torterex.kewuyou.fast.module.task;

import android.util.Log;

import com.torterex.kewuyou.fast.app.utils.ASCII;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MD5;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFReqSigninParams;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFRespSigninParams;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFRespSigninResult;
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

/**
 * 随行付（天阙）终端签到：用商户号和终端序列号签到，取回终端密钥、终端号和商户号，
 * 成功时在主线程交给 handleQueryResult，失败走 onError。请求方式同其他天阙终端任务。
 */
public class SXFTerminalSigninTask extends Task {
    private final String firmNo;
    private final String serialNo;

    public SXFTerminalSigninTask(String firmNo, String serialNo) {
        this.firmNo = firmNo;
        this.serialNo = serialNo;
    }

    @Override
    public void exec() throws Exception {
        Map<String, String> paramsMap = new HashMap<>();
        long nonce_str = System.currentTimeMillis();
        String date = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(nonce_str));

        paramsMap.put("reqId", nonce_str + "");
        paramsMap.put("reqData", JsonUtil.toJson(new SXFReqSigninParams(firmNo, serialNo)));
        paramsMap.put("timestamp", date);
        paramsMap.put("signType", "MD5");
        paramsMap.put("version", "1.0");
        paramsMap.put("deviceId", serialNo);
        // 签到前还没有终端密钥，以序列号签名
        String asciiStr = ASCII.sortParams(paramsMap, true, serialNo);
        paramsMap.put("sign", MD5.md5(asciiStr, false, true));

        String body = JsonUtil.toJson(paramsMap);
        OkHttpClient okHttpClient = HttpRequest.withServer(new OkHttpClient.Builder()
                .connectTimeout(5000, TimeUnit.SECONDS)
                .readTimeout(5000, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())
                .build());

        Log.i("SXFTerminalSigninTask req", body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body);
        Request request = new Request.Builder()
                .url("https://terminalapi.tianquetech.com/terminal/signIn")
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
                if (!response.isSuccessful()) {
                    runOnMainThread(() -> onError(response.message()));
                    return;
                }
                String res = response.body().string();
                Log.i("SXFTerminalSigninTask res", res);
                SXFRespSigninParams result = JsonUtil.fromJson(res, SXFRespSigninParams.class);
                if (result != null && result.getRespData() != null && "0000".equals(result.getCode())) {
                    SXFRespSigninResult data = result.getRespData();
                    runOnMainThread(() -> handleQueryResult(data));
                } else {
                    runOnMainThread(() -> onError(result == null ? "签到失败" : result.getMsg()));
                }
            }
        });
    }

    public void handleQueryResult(SXFRespSigninResult result) {
    }
}
