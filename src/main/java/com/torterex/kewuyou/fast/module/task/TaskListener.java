/*
 * Callbacks that Task.run posts to the main thread after exec returns or throws.
 */
package com.torterex.kewuyou.fast.module.task;

/**
 * 任务结果回调
 */
public interface TaskListener {
    void onSucceed();

    void onFailed(String msg);

}
