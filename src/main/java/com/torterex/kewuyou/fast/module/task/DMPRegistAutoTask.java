/*
 * Registers this device with the platform over an asynchronous OkHttp POST. Auth parameters come
 * from the device serial and the product constants and are sent as JSON to the auto-register URL.
 * The callbacks run on OkHttp's thread, so each outcome is posted to the main thread. A reply with
 * code "000000" and data goes to handleResult, and any other reply, an HTTP error or a network
 * failure goes to onError.
 */
package com.torterex.kewuyou.fast.module.task;

import android.util.Log;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.DMPConstant;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.DMPRegist;
import com.torterex.kewuyou.fast.model.bean.resultmodel.DMPRegistResult;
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
 * 注册
 */
public class DMPRegistAutoTask extends Task {

    @Override
    public void exec() throws Exception {

        String appKey = "";
        String appSecret = "";

        String macAddr = App.getSn();
        // The serial is used as the device identifier, next to the product key and secret
        // constants.
        DeviceAuthParam deviceAuthParam = AuthAddParamsUtils.addParams(appKey, appSecret, macAddr, DMPConstant.PRODUCT_KEY, DMPConstant.PRODUCT_SECRET);

        // 通过 Request.Builder 创建 Request 对象
        OkHttpClient mOkHttpClient = HttpRequest.withServer(new OkHttpClient.Builder()
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .build());
        String json = JsonUtil.toJson(deviceAuthParam);
        String url = DMPConstant.HOST_URL_AUTOREGIST;
        Log.i("generateQRCode reqUrl", url);
        Log.i("generateQRCode req", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json, */*")
                .post(body)
                .build();
        // enqueue returns at once, so exec finishes before any reply arrives; the result is only
        // delivered through the callbacks.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // The failure message may be null, and it is passed to onError as it is.
                DMPRegistAutoTask.this.runOnMainThread(() -> onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Log.i("generateQRCode res", result);
                    DMPRegistResult bean = JsonUtil.fromJson(result, DMPRegistResult.class);
                    // Success needs three things: a parsed bean, a non-null data field and a code
                    // of exactly "000000". A parsed bean that fails any of these reports its own
                    // message instead.
                    if (bean != null && bean.getData() != null && "000000".equals(bean.getCode())) {
                        DMPRegistAutoTask.this.runOnMainThread(() -> DMPRegistAutoTask.this.handleResult(bean.getData()));
                    } else if (bean != null) {
                        DMPRegistAutoTask.this.runOnMainThread(() -> onError(bean.getMessage()));
                    } else {
                        DMPRegistAutoTask.this.runOnMainThread(() -> onError("系统错误"));
                    }
                } else {
                    // The status message comes from the status line, not the body, so it can still
                    // be read after close.
                    response.close();
                    DMPRegistAutoTask.this.runOnMainThread(() -> onError(response.message()));
                }
            }
        });
    }

    /**
     * Does nothing here; a subclass can override it to use the registration data, which arrives on
     * the main thread.
     */
    public void handleResult(DMPRegist dmpRegist) {

    }
}
