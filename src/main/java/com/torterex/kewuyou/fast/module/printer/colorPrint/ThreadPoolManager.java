/*
 * Runs submitted tasks one after another on a single background thread shared through a lazily
 * created instance; getInstance is synchronized so concurrent first calls still build only one,
 * and tasks start in the order addTask is called.
 */
package com.torterex.kewuyou.fast.module.printer.colorPrint;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 彩色打印任务的线程池（单例），任务按提交顺序逐个执行
 */
public class ThreadPoolManager {

    private static ThreadPoolManager instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ThreadPoolManager() {
    }

    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public void addTask(Runnable task) {
        executor.execute(task);
    }
}
