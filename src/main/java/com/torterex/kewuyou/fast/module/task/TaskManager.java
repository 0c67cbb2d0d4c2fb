/*
 * Routes Runnables either to executors or to the main-thread Handler. Plain tasks go to a bounded
 * pool. addSyncTask without a key uses one serial thread, and with a key gives each key its own
 * serial thread, so tasks sharing a key run in submission order. Main-thread work is run at once
 * or posted by post, delayed by delay, and debounced per key by addDelayTask, which keeps only the
 * latest runnable for a key.
 */
package com.torterex.kewuyou.fast.module.task;

import android.os.Handler;
import android.os.Looper;

import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;

import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.jodah.expiringmap.ExpirationPolicy;
import net.jodah.expiringmap.ExpiringMap;

/**
 * 任务管理器
 */
public class TaskManager {

    private static TaskManager mTaskManager;

    private ThreadPoolExecutor mExecutorAsync = null;

    private ExecutorService mExecutorSync = null;


    private static final int POOL_CORE_SIZE = 3;
    private static final int POOL_MAX_SIZE = 8;

    /**
     * Holds one single-thread executor per addSyncTask key, created on first use; entries are
     * never removed here.
     */
    private HashMap<String, ExecutorService> map = new HashMap();

    private android.os.Handler mHandler;

    /**
     * Tracks the pending delayed runnable for each key. With ACCESSED expiry, an entry lapses once
     * its time passes without a read, so a delay that has already fired is no longer found.
     */
    ExpiringMap<String, Runnable> expiringMap = ExpiringMap.builder()
            .expirationPolicy(ExpirationPolicy.ACCESSED)
            .build();

    private TaskManager() {
        mHandler = MainThreadExecutor.getHandler();
        // Up to 3 threads start first, then up to 5 tasks wait in the queue, then extra threads
        // grow to 8. With 8 running and 5 queued, a 14th submission is dropped by DiscardPolicy
        // without any exception. Idle extra threads end after 30 seconds.
        mExecutorAsync = new ThreadPoolExecutor(
                POOL_CORE_SIZE,
                POOL_MAX_SIZE,
                30L, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(5),
                new ThreadPoolExecutor.DiscardPolicy());
        mExecutorSync = Executors.newSingleThreadExecutor();
    }

    public static TaskManager get() {
        if (mTaskManager == null) {
            mTaskManager = new TaskManager();
        }
        return mTaskManager;
    }

    /**
     * 添加任务
     *
     * @param executor
     * @param runnable
     */
    public void addTask(ThreadPoolExecutor executor, Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * 添加任务
     *
     * @param runnable
     */
    public void addTask(Runnable runnable) {
        addTask(mExecutorAsync, runnable);
    }

    /**
     * 添加同步任务
     *
     * @param task
     */
    public void addSyncTask(Task task) {
        mExecutorSync.execute(task);
    }


    /**
     * 添加延时任务
     *
     * @param time
     * @param task
     */
    public void addDelayTask(String key, int time, Runnable task) {
        // A second call with the same key before the first fires cancels the first. For example,
        // calls at 0 ms and 100 ms, each with 500 ms, run only the second one, at 600 ms.
        Runnable oldR = expiringMap.get(key);
        if (oldR != null) {
            expiringMap.remove(key);
            mHandler.removeCallbacks(oldR);
        }
        expiringMap.put(key, task, time, TimeUnit.MILLISECONDS);
        mHandler.postDelayed(task, time);
    }

    /**
     * 添加同步任务
     *
     * @param type
     * @param task
     */
    public synchronized void addSyncTask(String type, Task task) {
        // Tasks of this type bypass the per-key serial executors and run in the shared pool,
        // possibly in parallel.
        if (type.equals("huibei_pos")) {
            addTask(task);
            return;
        }
        ExecutorService service = map.get(type);
        if (service == null) {
            service = Executors.newSingleThreadExecutor();
            map.put(type, service);
        }
        service.execute(task);
    }


    /**
     * 移除任务
     *
     * @param task
     */
    public void removeTask(Task task) {
        // cancel only sets the task's flag. remove takes the task out of the pool only while it is
        // still queued, so a task that is already running keeps going.
        if (task != null) {
            task.cancel();
        }
        mExecutorAsync.remove(task);
    }

    /**
     * 延时200ms
     *
     * @param runnable 要运行的runnable
     */
    public void delay(Runnable runnable) {
        delay(runnable, 200L);
    }

    public void post(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread, the runnable finishes before post returns; on any other thread, it
        // is queued.
        if (isMainThread()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    /**
     * 移除runnable
     *
     * @param runnable 要运行的线程
     */
    public void remove(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    /**
     * 延时推迟一段时间执行
     *
     * @param runnable 要运行的线程
     * @param delay    推迟的时间
     */
    public void delay(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        if (mHandler != null) {
            mHandler.postDelayed(runnable, delay);
        }
    }

    public ExecutorService getExecutorSync() {
        return mExecutorSync;
    }

    public ThreadPoolExecutor getExecutorAsync() {
        return mExecutorAsync;
    }

    /*************************************** 判断当前是否是UI线程 ****************************************/

    /**
     * 判断当前是否是UI线程
     *
     * @return true:当前是UI线程 false:当前不是UI线程
     */
    public boolean isMainThread()//是否是主线程
    {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
