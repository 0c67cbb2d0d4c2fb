/*
 * Requests an auth token for one device by POSTing signed parameters as JSON to the auth endpoint.
 * The product key, device key and device secret are fixed at construction, and exec only sends the
 * request through OkHttp's asynchronous enqueue. Replies are routed to the main thread. A reply
 * with code "000000" and non-null data goes to handleResult, and any other outcome goes to onError
 * with a message.
 */
package com.torterex.kewuyou.fast.module.task;

import android.util.Log;

import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.resultmodel.DMPTokenResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.dmp.DeviceAuthParam;
import com.torterex.kewuyou.fast.module.dmp.utils.AuthAddParamsUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 获取Token
 */
public class DMPTokenTask extends Task {

    /**
     * Token endpoint that each request is sent to, with no path added.
     */
    public static String HOST_URL = "https://dmp-https.cuiot.cn:8943/auth";

    private String productKey = "";
    private String deviceKey = "";
    private String deviceSecret = "";

    /**
     * All three values feed AuthAddParamsUtils.addParams in exec; the constructor does not check
     * them.
     */
    public DMPTokenTask(String productKey, String deviceKey, String deviceSecret) {
        this.productKey = productKey;
        this.deviceKey = deviceKey;
        this.deviceSecret = deviceSecret;
    }

    @Override
    public void exec() throws Exception {

        String macAddr = deviceKey;
        // deviceKey is passed as both the first and third argument, with "0" in between, and
        // deviceSecret is passed as the secret.
        DeviceAuthParam deviceAuthParam = AuthAddParamsUtils.addParams(macAddr, "0", macAddr, productKey, deviceSecret);

        // 通过 Request.Builder 创建 Request 对象
        OkHttpClient mOkHttpClient = HttpRequest.withServer(new OkHttpClient.Builder()
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .build());
        String json = JsonUtil.toJson(deviceAuthParam);
        String url = HOST_URL;
        Log.i("DMPTokenTask reqUrl", url);
        Log.i("DMPTokenTask req", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json, */*")
                .post(body)
                .build();
        // The call is asynchronous, so exec returns before the token is known.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                DMPTokenTask.this.runOnMainThread(() -> onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Log.i("DMPTokenTask res", result);
                    DMPTokenResult bean = JsonUtil.fromJson(result, DMPTokenResult.class);
                    if (bean != null && bean.getData() != null && "000000".equals(bean.getCode())) {
                        // Unlike registration, the whole result bean is handed on, not only its
                        // data.
                        DMPTokenTask.this.runOnMainThread(() -> DMPTokenTask.this.handleResult(bean));
                    } else if (bean != null) {
                        DMPTokenTask.this.runOnMainThread(() -> onError(bean.getMessage()));
                    } else {
                        DMPTokenTask.this.runOnMainThread(() -> onError("系统错误"));
                    }
                } else {
                    // Closing first is fine, because response.message() comes from the status line
                    // and not the body.
                    response.close();
                    DMPTokenTask.this.runOnMainThread(() -> onError(response.message()));
                }
            }
        });
    }

    /**
     * Does nothing here; a subclass can override it to store or use the token, and it is called on
     * the main thread.
     */
    public void handleResult(DMPTokenResult tokenResult) {

    }
}
