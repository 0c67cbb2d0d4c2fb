/*
 * Base class for background jobs. A subclass puts its blocking work in exec, and run, called on a
 * TaskManager worker thread, turns the outcome into callbacks. On a normal return, run posts
 * listener.onSucceed to the main thread. On any exception, run logs it through Logger and posts
 * listener.onFailed, or onError when there is no listener; both receive the exception message.
 * onFinally runs at the end of run on the worker thread, which can be before the posted callbacks
 * execute.
 */
package com.torterex.kewuyou.fast.module.task;

import android.os.Handler;
import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.ParamsMaker;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;

import java.util.ArrayList;

/**
 *  任务
 */
public abstract class Task implements Runnable, Listener<String> {

    protected boolean canceled;
    public int id;
    public int type = -1;
    /**
     * Receives results on the main thread. It may be null, in which case successes are not
     * reported and failures go to onError.
     */
    protected TaskListener listener;
    /**
     * Fetched on first use by runOnMainThread and reused after that.
     */
    private Handler mHandler;
    private Action<Void> mFinishAction;

    public Task() {
        listener = null;
    }

    public Task(TaskListener listener) {
        this.listener = listener;
    }

    public Task(TaskListener listener, int id) {
        this.listener = listener;
        this.id = id;
    }

    public Task setListener(TaskListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Uses TaskManager's shared pool. If the pool's threads and queue are all busy, the task is
     * discarded and run never happens.
     */
    public void asyncExec() {
        TaskManager.get().addTask(this);
    }

    public abstract void exec() throws Exception;

    @Override
    public void onCall(String str) {

    }

    @Override
    public void run() {

        try {
            exec();
            if (listener != null) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSucceed();
                    }
                });
            }
        } catch (Exception e) {
            // Failures while logging or posting are swallowed so that onFinally is still reached.
            try {
                final String msg = e.getMessage();
                e.printStackTrace();
                Logger.get().commit("Task Exception", msg, e, this.getClass().toString());
                if (listener != null) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(msg);
                        }
                    });
                } else {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            onError(msg);
                        }
                    });
                }
            } catch (Exception e1) {
                //ignore
            }
        } finally {
            onFinally(this);
        }
    }

    public void sleep(long time) {
        try {
            Thread.sleep(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void error(String text) throws Exception {
        throw new Exception(text);
    }

    /**
     * A null result gives the fixed default message. Otherwise the server's errmsg becomes the
     * exception text that reaches onFailed or onError.
     */
    protected void error(BaseResult result) throws Exception {
        String text = "网络不给力";
        if (result != null) {
            text = result.getErrmsg();
        }
        throw new Exception(text);
    }

    public void onError(String msg) {
    }

    public void onFinally(Task task) {
    }

    public void runOnMainThread(Runnable runnable) {
        if (mHandler == null) {
            mHandler = MainThreadExecutor.getHandler();
        }
        mHandler.post(runnable);
    }

    public ParamsMap map() {
        return ParamsMaker.get().make();
    }

    public ParamsMap map(String key, String val) {
        return ParamsMaker.get().make(key, val);
    }

    /**
     * Only String and ArrayList are examined: an empty string or an empty list gives true. Any
     * other non-null object, including other collection types, gives false.
     */
    protected boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        boolean result = false;
        if (obj instanceof String) {
            result = TextUtils.isEmpty((String) obj);
        } else if (obj instanceof ArrayList) {
            result = ((ArrayList) obj).isEmpty();
        }
        return result;
    }


    public void cancel() {
        canceled = true;
    }
}
