/*
 * Wraps each call in the OkHttp chain and logs one line before it is sent and one after it returns
 * or fails, timed with the wall clock. A failure is logged and then rethrown, so callers still get
 * the same IOException.
 */
package com.torterex.kewuyou.fast.model.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL, and the answer's status and time taken.
 */
public class LogInterceptor implements Interceptor {
    private static final String TAG = "Http";

    public LogInterceptor() {
    }

    /**
     * String.valueOf turns a null message into the text "null" before it reaches Log.i.
     */
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        i(TAG, "--> " + request.method() + " " + request.url());
        try {
            Response response = chain.proceed(request);
            // The elapsed time counts from before proceed, so it includes the network work and any
            // interceptors that run after this one.
            i(TAG, "<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
            return response;
        } catch (IOException e) {
            i(TAG, "<-- failed " + request.url() + " " + e.getMessage());
            throw e;
        }
    }
}
