/*
 * Base OkHttp callback that mirrors CallbackPay: it parses the body into a model class and calls
 * success or failure. By default these calls run on the main thread through
 * MainThreadExecutor.runMainThread. There is no timeout hook, so every transport error, timeouts
 * included, becomes failure(ERROR_NETCONNECT, -1).
 */
package com.torterex.kewuyou.fast.model.http;

import com.alibaba.fastjson.JSONObject;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class CallbackPro<T> implements Callback {

    /**
     * The runnable reads this field when it runs, so it holds the last response parsed on this
     * instance.
     */
    T data;
    Class clazz;
    public boolean runOnMainThread = true;
    Object o;


    public CallbackPro() {
        try {
            // Resolves only when the runtime class directly extends CallbackPro with a concrete
            // type; otherwise clazz is set to null.
            clazz = (Class) ((ParameterizedType) getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];
        } catch (Exception e) {
            clazz = null;
        }
    }

    public CallbackPro(Class<T> clazz) {
        this.clazz = clazz;
    }

    public CallbackPro(Class<T> clazz, Object o) {
        this.clazz = clazz;
        this.o = o;
    }


    /**
     * Creates an instance of the i-th generic type argument of o's superclass; any reflection
     * failure returns null.
     */
    public static <T> T getT(Object o, int i) {
        try {
            return ((Class<T>) ((ParameterizedType) (o.getClass()
                    .getGenericSuperclass())).getActualTypeArguments()[i])
                    .newInstance();
        } catch (Exception e) {

            return null;
        }
    }


    public CallbackPro(Class<T> clazz, boolean runOnMainThread) {
        this.clazz = clazz;
        this.runOnMainThread = runOnMainThread;
    }


    /**
     * 有响应 则是 成功或者api失败
     * 解析api返回内容
     * 成功 调用子类的方法 api失败或者格式错误 调用父类的failure方法
     *
     * @param call
     * @param response
     * @throws IOException
     */
    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        String str = "";
        try {
            // Reading the body consumes it, and parse errors are only printed, so a body that does
            // not parse reaches the failure branch below.
            str = response.body().string();
            this.data = (T) JsonUtil.fromJson(str, clazz);
            if (this.data == null) {
                this.data = (T) JSONObject.parseObject(str, clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (runOnMainThread) {
            MainThreadExecutor.runMainThread(new Runnable() {
                @Override
                public void run() {
                    if (CallbackPro.this.data != null) {
                        success(CallbackPro.this.data);
                    } else {
                        // An unparsed body gives ERROR_API on the main thread but ERROR_FORMAT
                        // plus formatError on the calling thread; an unparsable 500 response gives
                        // failure(ERROR_API, 500) by default.
                        failure(ErrorType.ERROR_API, response.code());
                    }

                }
            });
        } else {
            if (data != null) {
                success(data);
            } else {
                failure(ErrorType.ERROR_FORMAT, response.code());
                formatError(str, call);
            }
        }
    }

    /**
     * 请求失败 判断错误类型 不管主线程 还是非主线程 都是网络错误
     *
     * @param call
     * @param e
     */
    @Override
    public void onFailure(Call call, final IOException e) {
        if (runOnMainThread) {
            // Exceptions thrown by failure are swallowed in both branches, so they never propagate
            // out of onFailure.
            MainThreadExecutor.runMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        failure(ErrorType.ERROR_NETCONNECT, -1);
                    } catch (Exception e) {
                    }

                }
            });
        } else {
            try {
                failure(ErrorType.ERROR_NETCONNECT, -1);
            } catch (Exception e1) {
            }
        }


    }


    /**
     * 成功回调 api正常
     *
     * @param data
     */
    public abstract void success(T data);

    /**
     * 错误回调 网络连接异常 api失败 或者格式异常
     *
     * @param errorType
     * @param code      相应代码 网络错误时为-1
     */
    public void failure(ErrorType errorType, int code) {

    }


    public void formatError(String str, Call call) {
        try {
            // Logging errors are caught, so reporting a bad body never breaks off the callback.
            Logger.get().commit("formatError", call.request().url().toString(), str);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public enum ErrorType {
        ERROR_NETCONNECT,// 网络错误
        ERROR_API,//     接口不正确
        ERROR_FORMAT  //  格式错误
    }
}
