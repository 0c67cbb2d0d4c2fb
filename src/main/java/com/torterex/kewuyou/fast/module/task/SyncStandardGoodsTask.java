/*
 * Starts a server-side sync of the standard goods library, then polls its progress. The start
 * request returns a task id. Each poll sends that id and then does one of three things: reports
 * progress through process, finishes with process(100) followed by ok(), or stops through error.
 * Polls are made every RETRY_INTERVAL until the limit, success, an error, or cancellation.
 * Cancellation ends the loop without calling ok.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.resultmodel.SyncGoodsProcessResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.SyncGoodsResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

/**
 * 同步标准商品库：提交同步任务后轮询进度。process 回报 0~100 的进度，完成后回调 ok()，
 * 两者都在工作线程；失败走 onError（主线程）。
 */
public abstract class SyncStandardGoodsTask extends Task {

    /**
     * Milliseconds between polls.
     */
    private static final int RETRY_INTERVAL = 1000;
    /**
     * 600 polls at 1000 ms apart gives roughly ten minutes of waiting, plus the time the requests
     * themselves take.
     */
    private static final int MAX_TRY_COUNT = 600;

    @Override
    public void exec() throws Exception {
        SyncGoodsResult result = HttpRequest.syncPost(App.getTP5URL() + ApiClient.SYNC_STANDARD_GOODS,
                map("appid", "YOUR_APP_ID"), SyncGoodsResult.class, "YOUR_APP_SECRET");
        if (result == null || !result.isSucceed()) {
            error(result);
        }
        // The id of the started sync. If it is empty, "" is sent as task_id.
        String taskId = result.result;
        int tryCount = 0;
        while (!canceled) {
            // The count goes up before each request, so the 601st pass reports the timeout instead
            // of polling again.
            if (++tryCount > MAX_TRY_COUNT) {
                error("同步超时，请稍后重试");
            }
            SyncGoodsProcessResult processResult = HttpRequest.syncPost(App.getTP5URL() + ApiClient.QUERY_SYNC_TASK_PROCESS,
                    map("task_id", TextUtils.isEmpty(taskId) ? "" : taskId).add("appid", "YOUR_APP_ID"),
                    SyncGoodsProcessResult.class, "YOUR_APP_SECRET");
            // A null poll result is not treated as an error: the loop sleeps and polls again, and
            // that pass still counts toward the limit.
            if (processResult != null) {
                if (!processResult.isSucceed()) {
                    error(processResult);
                }
                if (processResult.isOk()) {
                    process(100);
                    ok();
                    return;
                }
                // getProcess is a fraction, scaled here to a percentage: 0.42 becomes 42.
                process(processResult.getProcess() * 100);
            }
            sleep(RETRY_INTERVAL);
        }
    }

    public abstract void ok();

    /**
     * Progress from 0 to 100.
     */
    public abstract void process(float progress);
}
