/*
 * Asks the payment service's open API to activate the code identified by qr_id. The request is
 * built, signed and posted the same way as the cancel task; only the endpoint and the success hook
 * differ. exec returns as soon as the call is enqueued. The OkHttp callback thread then moves each
 * result to the main thread: a parsed SQBActivateInfo goes to handleActivateResult, and every
 * failure goes to onError with its reason.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.SQBActivateInfo;
import com.torterex.kewuyou.fast.model.bean.SQBQrId;
import com.torterex.kewuyou.fast.model.bean.resultmodel.SQBResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.view.activity.sqb.sign.RSA;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SQBActivateCodeTask extends Task {

    private String qr_id;

    public SQBActivateCodeTask(String qr_id) {
        this.qr_id = qr_id;
    }

    /**
     * Empty hook, invoked on the main thread once activation data is parsed; subclasses override
     * it.
     */
    public void handleActivateResult(SQBActivateInfo sqbActivateInfo) {

    }

    @Override
    public void exec() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", "YOUR_APP_ID");
        params.put("timestamp", System.currentTimeMillis());
        params.put("sign_type", "RSA");

        params.put("biz_content", JsonUtil.toJson(new SQBQrId(qr_id)));

        String signCheckContent = RSA.getSignCheckContent(params, "YOUR_APP_SECRET", "sign");
        String sign = RSA.sign(signCheckContent, "YOUR_PRIVATE_KEY", "utf-8");

        // Adding the signature after computing the sign content keeps it out of the signed text.
        params.put("sign", sign);

        OkHttpClient client = HttpRequest.withServer(new OkHttpClient.Builder().connectTimeout(5000, TimeUnit.MILLISECONDS).readTimeout(5000, TimeUnit.MILLISECONDS).build());
        String reqJson = new GsonBuilder().disableHtmlEscaping().create().toJson(params);
        Log.i("generateQRCode req", reqJson);
        RequestBody formBody = FormBody.create(MediaType.parse("application/json;charset=utf-8"), reqJson);
        Request request = new Request.Builder()
                .url("https://open-api.shouqianba.com/sqbOpen/cashRegister/activate")
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json, */*")
                .post(formBody)
                .build();

        // The call runs asynchronously; nothing is known about the outcome when exec returns.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnMainThread(() -> onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status skips parsing; string() consumes and closes the body.
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    Log.i("generateQRCode res", body);
                    SQBResult sqbResult = JsonUtil.fromJson(body, SQBResult.class);

                    // All three checks must hold: parsed result, non-null data, and code "10000".
                    // The biz_response field holds JSON text needing its own parse.
                    if (sqbResult != null && sqbResult.getData() != null && "10000".equals(sqbResult.getCode())) {
                        String bizContent = sqbResult.getData().getBiz_response();
                        if (!TextUtils.isEmpty(bizContent)) {

                            SQBActivateInfo sqbQrInfo = JsonUtil.fromJson(bizContent, SQBActivateInfo.class);
                            if (sqbQrInfo != null) {
                                runOnMainThread(() -> handleActivateResult(sqbQrInfo));
                            } else {
                                runOnMainThread(() -> onError("null==sqbQrInfo"));
                            }

                        } else {
                            runOnMainThread(() -> onError("null==bizContent"));
                        }
                    } else {
                        // With a parsed result the service's msg is reported; otherwise a fixed
                        // text names the null case.
                        if (sqbResult != null) {
                            runOnMainThread(() -> onError(sqbResult.getMsg()));
                        } else {
                            runOnMainThread(() -> onError("null==sqbResult || sqbResult.getData()"));
                        }
                    }

                } else {
                    // Closing before message() is fine, since the status message lives on the
                    // Response object.
                    response.close();
                    runOnMainThread(() -> onError(response.message()));
                }
            }
        });
    }
}
