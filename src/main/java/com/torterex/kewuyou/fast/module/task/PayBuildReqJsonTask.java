/*
 * Polls a payment-status endpoint the way the form-based task does, but posts a JSON body and
 * reads the reply by configurable keys. exec builds the JSON once and keeps it in jsonString, and
 * every repost sends that same string. handleResp accepts a reply only when the top-level field
 * named by the first request-status entry equals that entry's value. It then reads the trade
 * status at the two-part tradeStatus key. Pending statuses are retried every 5000 ms until
 * countTime passes 90000, and outcomes go to the empty hooks.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.PayQueryParams;
import com.torterex.kewuyou.fast.model.bean.resultmodel.PayResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBuildReqJsonTask extends Task {

    public static final MediaType JSON = MediaType
            .parse("application/json; charset=utf-8");
    private PayMethod pay;
    private PayResult data;
    private PayQueryParams payQueryParams;
    private int countTime;
    /**
     * The serialized request body built in exec and reused unchanged by each retry; it stays "" if
     * building throws, and that empty string is then posted.
     */
    String jsonString="";
    public PayBuildReqJsonTask(PayResult data, PayMethod pay, PayQueryParams payQueryParams) {
        this.data = data;
        this.pay = pay;
        this.payQueryParams = payQueryParams;
        this.countTime = 0;
    }

    @Override
    public void exec() throws Exception {
        // 构建params: 带"."的key放入以前缀命名的子对象
        String urlHeader = payQueryParams.getUrl();
        try {
            JSONObject paramsJson = new JSONObject();
            JSONObject nestedJson = new JSONObject();
            // First pass: collects the distinct prefixes of dotted keys in first-seen order.
            List prefixes = new ArrayList();
            for (int i = 0; i < payQueryParams.getParams().size(); i++) {
                PayQueryParams.ParamKV paramKV = payQueryParams.getParams().get(i);
                if (paramKV.getKey().contains(".")) {
                    String str[] = paramKV.getKey().split("\\.");
                    String prefix = str[0];
                    if (!prefixes.contains(prefix))
                        prefixes.add(prefix);
                }
            }
            // Plain keys go at the top level, while every dotted key puts its second segment into
            // the one shared nestedJson, whatever its prefix. For example "a"="1", "biz.x"="2",
            // "biz.y"="3" yields {"a":"1","biz":{"x":"2","y":"3"}}. "p.x" and "q.y" together both
            // land under "p", and a key "a.b.c" contributes only "b".
            for (int i = 0; i < payQueryParams.getParams().size(); i++) {
                PayQueryParams.ParamKV paramKV = payQueryParams.getParams().get(i);
                if (!paramKV.getKey().contains(".")) {
                    paramsJson.put(paramKV.getKey(), paramKV.getValue());
                } else {
                    String str[] = paramKV.getKey().split("\\.");
                    nestedJson.put(str[1], paramKV.getValue());
                }
            }

            // With no dotted key, only the plain parameters are posted.
            if (!prefixes.isEmpty()) {
                String prefix=prefixes.get(0).toString();
                paramsJson.put(prefix,nestedJson);
            }
            jsonString = paramsJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(JSON, jsonString);
        OkHttpClient client = HttpRequest.withServer(new OkHttpClient());
        Request request = new Request.Builder().post(body).url(urlHeader).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onError();
                Logger.get().commit("PayBuildReqJsonTask ", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();

                Logger.get().commit("PayBuildReqJsonTask ", result);
                handleResp(result);
            }
        });

    }

    private void handleResp(String result) {
        try {
            // Precondition: the request-status list has at least one entry and the trade-status
            // key holds a dot. For example "data.status" reads reply.data.status. Otherwise an
            // IndexOutOfBoundsException escapes, since only JSONException is caught.
            List<PayQueryParams.ParamKV> list = payQueryParams.getRequestStatus();

            String[] str = payQueryParams.getTradeStatus().getKey().split("\\.");
            JSONObject leshua = new JSONObject(result);
            String result_code = leshua.getString(list.get(0).getKey());
            if (list.get(0).getValue().equals(result_code)) {
                // This local data holds the nested status object and shadows the field, which is
                // why the result is written through this.data below.
                JSONObject data = leshua.getJSONObject(str[0]);
                String status = data.getString(str[1]);
                //处理有失败的情况
                List<String> failList = payQueryParams.getTradeStatus().getFail();
                List<String> success = payQueryParams.getTradeStatus().getSuccess();
                if (success.contains(status)) {
                    //success, callback
                    String methodName = getMethodStr(data);
                    this.data.pay_method = TextUtils.isEmpty(methodName) ? "支付" : methodName;

                    onSuccess(this.data, pay, result);
                } else if (failList.contains(status)) {
                    //fail, callback
                    onFail();
                } else {
                    //继续请求
                    sleep(5000);
                    onPaying(5000);
                    countTime += 5000;
                    // Same cadence as the form task: the n-th pending reply sets countTime to
                    // 5000n, reposts for n up to 18 and reports onFail at 95000.
                    if (countTime <= 90000) {
                        rePayBuildReq(payQueryParams, jsonString);
                    } else {
                        onFail();
                    }
                }

            } else {
                onError();
            }
        }  catch (JSONException e) {
            // Missing keys or a non-JSON reply report onError.
            onError();
            e.printStackTrace();
        }

    }

    private String getMethodStr(JSONObject leshua) {
        String ret = "";
        try {
            String pay_way = leshua.getString("payType");
            switch (pay_way) {
                case "UNIONPAY":
                    ret = "银联支付";
                    break;
                case "ALIPAY":
                    ret = "支付宝支付";
                    break;
                case "WECHAT":
                    ret = "微信支付";
                    break;
                default:
                    ret = "支付";
            }
        } catch (JSONException e) {
            ret = "支付";
        }
        return ret;
    }

    /**
     * Reposts the saved body to the same URL; here a transport failure reports onError, as in
     * exec.
     */
    void rePayBuildReq(PayQueryParams payQueryParams, String jsons) {
        RequestBody body = RequestBody.create(JSON, jsons);
        OkHttpClient client = HttpRequest.withServer(new OkHttpClient());
        Request request = new Request.Builder().post(body).url(payQueryParams.getUrl()).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onError();
                Logger.get().commit("PayBuildReqJsonTask ", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Logger.get().commit("PayBuildReqJsonTask ", result);
                handleResp(result);
            }
        });
    }

    /**
     * Empty hooks invoked from OkHttp callback threads; subclasses override them to receive
     * progress and results.
     */
    void onPaying(int countTime) {
    }

    void onSuccess(PayResult data, PayMethod pay, String result) {
    }

    void onFail() {
    }

    void onError() {
    }
}
