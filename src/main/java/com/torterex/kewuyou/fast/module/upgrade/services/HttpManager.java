/*
 * A singleton that sends the upgrade module's form requests. request flattens a JSONObject into a
 * String map, posts it to the TP5 base URL plus the given path, and reports the outcome to the
 * callback on the main thread. A 2xx response gives its body to onSuccess. A non-2xx response
 * gives its HTTP message to onFailure, and a network failure gives a fixed message.
 */
package com.torterex.kewuyou.fast.module.upgrade.services;

import android.content.Context;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 升级模块的网络请求：把参数以表单提交到后台（TP5 接口），回调在主线程。
 */
public final class HttpManager {

    /**
     * Created on the first getInstance call.
     */
    private static HttpManager instance;

    public static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    private HttpManager() {
    }

    public enum HttpMethod {
        HTTP_METHOD_POST
    }

    public void request(Context context, String path, HttpMethod method, JSONObject params, HttpServiceRequestCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        // Each value goes through optString, so numbers and booleans arrive as text and a nested
        // object arrives as its JSON text.
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, params.optString(key));
        }
        HttpRequest.post(App.getTP5URL() + path, map, "YOUR_API_KEY", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MainThreadExecutor.getHandler().post(() -> callBack.onFailure("网络不畅通，请检查"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on OkHttp's callback thread, so the main-thread callback
                // gets a ready String. A missing body becomes an empty string.
                String body = response.body() == null ? "" : response.body().string();
                // isSuccessful means a 2xx status. For other statuses the body is dropped and only
                // the status message reaches onFailure.
                if (response.isSuccessful()) {
                    MainThreadExecutor.getHandler().post(() -> callBack.onSuccess(body));
                } else {
                    MainThreadExecutor.getHandler().post(() -> callBack.onFailure(response.message()));
                }
            }
        });
    }

    /**
     * Both methods are called on the main thread.
     */
    public interface HttpServiceRequestCallBack {
        void onSuccess(String data);

        void onFailure(String errMsg);
    }
}
