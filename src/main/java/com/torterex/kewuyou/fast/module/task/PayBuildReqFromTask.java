/*
 * Polls a payment-status endpoint until the trade settles. exec posts the form-encoded parameters
 * from payQueryParams to its URL asynchronously. handleResp converts each XML reply to JSON and
 * reads its "leshua" object, then reports success, reports failure, or waits and reposts through
 * rePayBuildReq. countTime adds up the waited milliseconds across every poll of one instance and
 * caps the loop. Outcomes leave only through the onPaying, onSuccess, onFail and onError hooks,
 * which are empty here, so a caller sees them only by overriding them.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.PayQueryParams;
import com.torterex.kewuyou.fast.model.bean.resultmodel.PayResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBuildReqFromTask extends Task {

    private PayMethod pay;
    private PayResult data;
    private PayQueryParams payQueryParams;
    /**
     * Total milliseconds spent waiting between polls; it starts at 0, grows by 5000 per pending
     * reply and is never reset, so one instance polls one trade.
     */
    private int countTime;

    public PayBuildReqFromTask(PayResult data, PayMethod pay, PayQueryParams payQueryParams) {
        this.data = data;
        this.pay = pay;
        this.payQueryParams = payQueryParams;
        this.countTime = 0;
    }

    @Override
    public void exec() throws Exception {
        // 构建params
        String urlHeader = payQueryParams.getUrl();
        FormBody.Builder formBuilder = new FormBody.Builder();
        // Each ParamKV becomes one form field in list order; rePayBuildReq repeats this loop, so
        // the two request bodies match only while both loops stay the same.
        for (int i = 0; i < payQueryParams.getParams().size(); i++) {
            PayQueryParams.ParamKV paramKV = payQueryParams.getParams().get(i);
            formBuilder.add(paramKV.getKey(), paramKV.getValue());
        }
        FormBody body = formBuilder.build();
        OkHttpClient client = HttpRequest.withServer(new OkHttpClient());
        Request request = new Request.Builder().post(body).url(urlHeader).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure on the first request reports onError, whereas a transport
                // failure during a retry reports onFail.
                onError();
                Logger.get().commit("PayBuildReqFormTask ", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response == null) {
                    onError();
                    return;
                }
                // string() reads the whole body; an empty body reports onError instead of being
                // parsed.
                String result = response.body().string();
                Logger.get().commit("PayBuildReqFormTask ", result);
                if (!TextUtils.isEmpty(result)) {
                    handleResp(result, payQueryParams);
                } else {
                    onError();
                }
            }
        });

    }

    private void handleResp(String result, PayQueryParams payQueryParams) {
        //1. 判断resp_code为0
        //2. 循环请求状态
        //3. 成功
        XmlToJson xmlToJson = new XmlToJson.Builder(result).build();
        JSONObject json = xmlToJson.toJson();

        // If the reply does not convert to JSON, polling ends with onError.
        if (json == null) {
            onError();
            return;
        }
        try {
            JSONObject leshua = json.getJSONObject("leshua");
            String resp_code = leshua.getString("resp_code");
            // Only resp_code "0" goes on to check the trade status; any other code reports onError
            // without retrying.
            if (("0").equals(resp_code)) {

                String status = leshua.getString("status");
                //处理有失败的情况
                List<String> failList = payQueryParams.getTradeStatus().getFail();
                List<String> success = payQueryParams.getTradeStatus().getSuccess();
                // status is matched against the success list first, so a value present in both
                // lists counts as success.
                if (success.contains(status)) {
                    // success, callback
                    String methodName = getMethodStr(leshua);
                    data.pay_method = TextUtils.isEmpty(methodName) ? "支付" : methodName;
                    onSuccess(data, pay, result);
                } else if (failList.contains(status)) {
                    //fail, callback
                    onFail();
                } else {
                    //继续请求
                    sleep(5000);
                    onPaying(5000);
                    // A pending reply (status in neither list) makes the n-th poll set countTime
                    // to 5000n. Replies 1 to 18 each trigger a repost, and the 19th, at 95000,
                    // reports onFail.
                    countTime += 5000;
                    if (countTime <= 90000) {
                        rePayBuildReq(payQueryParams);
                    } else {
                        onFail();
                    }
                }
            } else {
                onError();
            }
        } catch (JSONException e) {
            // A missing "leshua", "resp_code" or "status" key reports onError and is then logged.
            onError();
            Logger.get().commit("PayBuildReqFormTask ", e.getMessage());
        }

    }

    /**
     * Maps "pay_way" to a display label, and unknown codes get the generic label. A missing
     * "pay_way" key gives an empty label.
     */
    private String getMethodStr(JSONObject leshua) {
        String ret = "";
        try {
            String pay_way = leshua.getString("pay_way");
            switch (pay_way) {
                case "UPSMZF":
                    ret = "银联支付";
                    break;
                case "ZFBZF":
                    ret = "支付宝支付";
                    break;
                case "WXZF":
                    ret = "微信支付";
                    break;
                default:
                    ret = "支付";
            }
        } catch (JSONException e) {
            ret = "";
        }
        return ret;
    }

    /**
     * Reposts the same form as exec and feeds every reply body straight back into handleResp,
     * which closes the polling loop.
     */
    void rePayBuildReq(PayQueryParams payQueryParams) {
        // 构建params
        String urlHeader = payQueryParams.getUrl();
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (int i = 0; i < payQueryParams.getParams().size(); i++) {
            PayQueryParams.ParamKV paramKV = payQueryParams.getParams().get(i);
            formBuilder.add(paramKV.getKey(), paramKV.getValue());
        }
        FormBody body = formBuilder.build();
        OkHttpClient client = HttpRequest.withServer(new OkHttpClient());
        Request request = new Request.Builder().post(body).url(urlHeader).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onFail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                handleResp(result, payQueryParams);
            }
        });
    }

    /**
     * No-op hooks called from OkHttp's callback threads; a subclass overrides them to react to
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
