/*
 * Base OkHttp callback that parses a response body into a model class and passes the result to
 * subclass hooks, on the main thread unless told otherwise. The model class comes from a
 * constructor argument or, with the no-argument constructor, from the subclass's generic type
 * argument. onResponse stores the parsed result in the shared data field and then calls success or
 * failure. onFailure sends timeouts to failTimeout and other I/O errors to failure with code -1.
 */
package com.torterex.kewuyou.fast.model.http;

import com.alibaba.fastjson.JSONObject;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 回调基类
 * 确定错误的callback 正常的callback
 * 回调的子类需要实现正常的回调和超时回调 默认返回主线程
 *
 * @param <T>
 */
public abstract class CallbackPay<T> implements Callback {

    /**
     * The posted runnable reads this field when it runs, not when it is posted, so it holds the
     * last response parsed on this instance.
     */
    T data;
    Class clazz;
    public boolean runOnMainThread = true;
    Object o;


    public CallbackPay() {
        try {
            // Works only when the runtime class directly extends CallbackPay with a concrete type,
            // as an anonymous subclass does; otherwise the exception is ignored and clazz stays
            // null.
            clazz = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        } catch (Exception e) {
        }
    }

    public CallbackPay(Class<T> clazz) {
        this.clazz = clazz;
    }

    public CallbackPay(Class<T> clazz, Object o) {
        this.clazz = clazz;
        this.o = o;
    }


    /**
     * Creates an instance of the i-th type argument of o's generic superclass through its
     * no-argument constructor; any reflection failure returns null.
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


    public CallbackPay(Class<T> clazz, boolean runOnMainThread) {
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
     */
    @Override
    public void onResponse(Call call, final Response response) {
        String str = "";
        try {
            str = response.body().string();
            // JsonUtil is tried first and fastjson only when it yields null; an exception from
            // either, or from reading the body, leaves data unset by this call.
            this.data = (T) JsonUtil.fromJson(str, clazz);
            if (this.data == null) {
                this.data = (T) JSONObject.parseObject(str, clazz);
            }
        } catch (Exception e) {

        }
        if (runOnMainThread) {
            MainThreadExecutor.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (CallbackPay.this.data != null) {
                        success(CallbackPay.this.data);
                    } else {
                        // An unparsed body gives ERROR_API with the HTTP code on the main thread,
                        // but ERROR_FORMAT plus a logged formatError on the calling thread; an
                        // unparsable 200 response gives failure(ERROR_API, 200) by default.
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
     * 请求失败 判断错误类型 超时或者网络错误
     *
     * @param call
     * @param e
     */
    @Override
    public void onFailure(Call call, final IOException e) {
        if (runOnMainThread) {
            MainThreadExecutor.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The exception and its cause are checked for a SocketTimeoutException.
                        // Exceptions thrown by failTimeout or failure are swallowed.
                        if (e instanceof SocketTimeoutException || e.getCause() instanceof SocketTimeoutException) {
                            failTimeout();
                        } else {
                            failure(ErrorType.ERROR_NETCONNECT, -1);
                        }
                    } catch (Exception e1) {
                    }
                }
            });
        } else {
            try {
                // Same timeout check as the main-thread branch, run directly on whichever thread
                // called onFailure.
                if (e instanceof SocketTimeoutException || e.getCause() instanceof SocketTimeoutException) {
                    failTimeout();
                } else {
                    failure(ErrorType.ERROR_NETCONNECT, -1);
                }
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

    /**
     * Called instead of failure when the I/O error or its direct cause is a
     * SocketTimeoutException.
     */
    public abstract void failTimeout();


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
