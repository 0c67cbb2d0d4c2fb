/*
 * Reacts to AI scale broadcasts by action string. A finished-feature action queues a reload of
 * AIScalesUtils on TaskManager, and an extraction error shows a toast; any other action is only
 * logged.
 */
package com.torterex.kewuyou.fast.module.ai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AIScalesUtils;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.module.task.TaskManager;

/**
 * AI 秤训练进度广播（com.shifang.action.*）：训练完成后重新初始化识别以加载新模型，
 * 提取特征出错时提示，其余只记日志。
 */
public class UpdateModelReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // String.valueOf keeps a null action loggable as "null".
        Logger.Log("UpdateModelReceiver", String.valueOf(action));
        // The init(true) call is queued as a TaskManager task instead of running inside onReceive.
        // The constant is compared with equals on the literal, so a null action simply falls
        // through both branches.
        if ("com.shifang.action.FinishFeature".equals(action)) {
            //训练模型完成，重新加载
            TaskManager.get().addTask(() -> AIScalesUtils.get().init(true));
        } else if ("com.shifang.action.ExceptionExtract".equals(action)) {
            App.toast("AI秤提取图片特征出错");
        }
    }
}
