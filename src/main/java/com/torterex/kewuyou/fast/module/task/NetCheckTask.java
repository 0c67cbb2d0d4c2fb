/*
 * Checks reachability of the ping endpoint with one blocking call on the shared HttpRequest client
 * and reports the outcome through onFinish(success, time).
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 检测网络状态：请求一次 ping 接口，回报是否连通与耗时(ms)。
 */
public abstract class NetCheckTask extends Task {

    @Override
    public void exec() throws Exception {
        boolean netOk;
        long delay;
        try {
            long start = System.currentTimeMillis();
            Request request = new Request.Builder().url(ApiClient.PING).build();
            Response response = HttpRequest.getClient().newCall(request).execute();
            netOk = response.isSuccessful();
            response.close();
            // The delay covers the whole call and is kept even for a non-2xx reply; only an
            // exception resets it to 0, with success false.
            delay = System.currentTimeMillis() - start;
        } catch (Exception e) {
            e.printStackTrace();
            netOk = false;
            delay = 0;
        }
        onFinish(netOk, delay);
    }

    public abstract void onFinish(boolean success, long time);
}
