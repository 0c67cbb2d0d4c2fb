package com.torterex.kewuyou.fast.model.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.ASCII;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MD5;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP calls: form posts (post, syncPost) and JSON posts (postJson, postJsonSync).
 * Each request carries the session fields the caller leaves out (sessionid, token, shop_id, sn),
 * and a "sign" when a sign key is given. Answers are parsed with Gson, then fastjson; a sync call
 * returns null when the request or the parsing fails.
 * <p>
 * When the server setting (App.getServerBase()) is set, every absolute URL is sent to that base
 * address instead, keeping its path.
 */
public class HttpRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Sends a request to the set server base (see toServer).
     */
    private static final Interceptor SERVER_INTERCEPTOR = chain -> {
        Request request = chain.request();
        HttpUrl url = toServer(request.url());
        return chain.proceed(url == request.url() ? request : request.newBuilder().url(url).build());
    };

    /**
     * The URL on the set server base: scheme, host and port are replaced and the base's own path
     * (if any) is put in front of the URL's path. With no base set, or for a URL already on the
     * base's host (such as the push websocket the backend hands out), the URL is kept.
     */
    private static HttpUrl toServer(HttpUrl url) {
        String base = App.getServerBase();
        HttpUrl baseUrl = base == null ? null : HttpUrl.parse(base);
        if (baseUrl == null || url.host().equals(baseUrl.host())) {
            return url;
        }
        String basePath = baseUrl.encodedPath().equals("/") ? "" : baseUrl.encodedPath();
        return url.newBuilder()
                .scheme(baseUrl.scheme())
                .host(baseUrl.host())
                .port(baseUrl.port())
                .encodedPath(basePath + url.encodedPath())
                .build();
    }

    /**
     * toServer for callers that open their own connection (HttpURLConnection); a URL that is not
     * http(s), or is kept, is returned as given.
     */
    public static String toServer(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        HttpUrl to = httpUrl == null ? null : toServer(httpUrl);
        return to == null || to == httpUrl ? url : to.toString();
    }

    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(SERVER_INTERCEPTOR)
                    .addInterceptor(new LogInterceptor())
                    .build();
        }
        return client;
    }

    /**
     * A caller's own client (own timeouts) with the server setting applied.
     */
    public static OkHttpClient withServer(OkHttpClient own) {
        if (own == null) {
            return getClient();
        }
        if (own.interceptors().contains(SERVER_INTERCEPTOR)) {
            return own;
        }
        return own.newBuilder().addInterceptor(SERVER_INTERCEPTOR).build();
    }

    //region 表单
    public static void post(String url, Map<?, ?> params, Callback callback) {
        post(url, params, null, callback);
    }

    public static void post(String url, Map<?, ?> params, String signKey, Callback callback) {
        getClient().newCall(formRequest(url, params, signKey)).enqueue(callback);
    }

    public static void post(OkHttpClient client, String url, Map<?, ?> params, Callback callback) {
        withServer(client).newCall(formRequest(url, params, null)).enqueue(callback);
    }

    public static <T> T syncPost(String url, Map<?, ?> params, Class<T> cls) {
        return syncPost(url, params, cls, null);
    }

    public static <T> T syncPost(String url, Map<?, ?> params, Class<T> cls, String signKey) {
        return execute(getClient(), formRequest(url, params, signKey), cls);
    }

    public static <T> T syncPost(OkHttpClient client, String url, Map<?, ?> params, Class<T> cls) {
        return execute(withServer(client), formRequest(url, params, null), cls);
    }
    //endregion

    //region JSON
    public static void postJson(String url, Map<?, ?> params, Callback callback) {
        getClient().newCall(jsonRequest(url, params)).enqueue(callback);
    }

    public static <T> T postJsonSync(String url, Map<?, ?> params, Class<T> cls) {
        return execute(getClient(), jsonRequest(url, params), cls);
    }
    //endregion

    private static Request formRequest(String url, Map<?, ?> params, String signKey) {
        Map<String, String> fields = withSession(params);
        if (!TextUtils.isEmpty(signKey)) {
            fields.put("sign", MD5.md5(ASCII.sortParams(fields, true, signKey)));
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }

    private static Request jsonRequest(String url, Map<?, ?> params) {
        Map<String, Object> fields = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<?, ?> e : params.entrySet()) {
                fields.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        for (Map.Entry<String, String> e : session().entrySet()) {
            if (!fields.containsKey(e.getKey())) {
                fields.put(e.getKey(), e.getValue());
            }
        }
        RequestBody body = RequestBody.create(JSON, JsonUtil.toJson(fields));
        return new Request.Builder().url(url).post(body).build();
    }

    /**
     * The caller's fields as text (nested values as JSON, null values left out), plus the session
     * fields the caller did not give.
     */
    private static Map<String, String> withSession(Map<?, ?> params) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<?, ?> e : params.entrySet()) {
                Object v = e.getValue();
                if (e.getKey() == null || v == null) {
                    continue;
                }
                fields.put(String.valueOf(e.getKey()), v instanceof String ? (String) v : JsonUtil.toJson(v));
            }
        }
        for (Map.Entry<String, String> e : session().entrySet()) {
            if (!fields.containsKey(e.getKey())) {
                fields.put(e.getKey(), e.getValue());
            }
        }
        return fields;
    }

    /**
     * The login session: sessionid and token (jwt) from the login result, the shop and the
     * device serial. Empty values are left out.
     */
    private static Map<String, String> session() {
        Map<String, String> map = new HashMap<>();
        putIfNotEmpty(map, "sessionid", SPUtils.getString("sessionid"));
        putIfNotEmpty(map, "token", SPUtils.getString("SP_TOKEN"));
        putIfNotEmpty(map, "shop_id", ShopConfUtils.get().getShopId());
        putIfNotEmpty(map, "sn", App.getSn());
        return map;
    }

    private static void putIfNotEmpty(Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    private static <T> T execute(OkHttpClient client, Request request, Class<T> cls) {
        try (Response response = client.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            return parse(body, cls);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static <T> T parse(String body, Class<T> cls) {
        T data = JsonUtil.fromJson(body, cls);
        if (data == null) {
            try {
                data = JSONObject.parseObject(body, cls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }
}
