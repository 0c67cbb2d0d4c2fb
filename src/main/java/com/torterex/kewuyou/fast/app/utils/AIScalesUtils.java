/*
 * Keeps one shared instance, created on the first get, that wraps a lazily built SfAI3 engine.
 * init runs only when the weigh settings have both the scale and AI switched on. A successful init
 * sets mInited, which gates learning, matching, skipping and saving learn results, while
 * activation, registration, crop and upload calls reach the engine whether or not it was
 * initialized. initAsync and unInitAsync run the same work as TaskManager tasks, and the settings
 * are loaded again on every enable call.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.content.Context;
import android.content.Intent;

import com.shifang.recognition.bean.CropPoints;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.ai.AI;
import com.torterex.kewuyou.fast.module.ai.SfAI3;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.activity.AiSettingActivity;

import java.io.File;
import java.util.List;

/**
 * AI produce-recognition scale: one facade over the recognition SDK (brand 1, SfAI3). Work is done
 * only while weighing and AI are both switched on in the weigh settings.
 */
public class AIScalesUtils {
    private static AIScalesUtils instance;
    private AI mAi;
    private boolean mInited;

    public static AIScalesUtils get() {
        if (instance == null) {
            instance = new AIScalesUtils();
        }
        return instance;
    }

    private synchronized AI ai() {
        // Made on first use by any method; synchronized so two threads build only one engine.
        if (mAi == null) {
            mAi = new SfAI3();
        }
        return mAi;
    }

    /**
     * 1：识方
     */
    public int getAiBrand() {
        return 1;
    }

    public boolean enable() {
        WeighConfig cfg = (WeighConfig) new WeighConfig().load();
        return cfg.enable && cfg.ai_enable;
    }

    public void init() {
        init(false);
    }

    public void init(boolean force) {
        if (!enable()) {
            return;
        }
        // force goes to the engine unchanged; a failure is logged and leaves mInited as it was.
        try {
            ai().init(force);
            mInited = true;
        } catch (Exception e) {
            Logger.get().commit("AI初始化失败", e.getMessage());
        }
    }

    public void initAsync() {
        TaskManager.get().addTask(this::init);
    }

    public void unInit() {
        // Does not check enable, so an engine started earlier is still released after AI is
        // switched off.
        if (mInited) {
            ai().unInit();
            mInited = false;
        }
    }

    public void unInitAsync() {
        TaskManager.get().addTask(this::unInit);
    }

    public boolean isActive() {
        return ai().isActive();
    }

    public boolean active(String storeNo, String code) throws Exception {
        return ai().active(storeNo, code);
    }

    public String getActiveCode() {
        return ai().getActiveCode();
    }

    public void releaseRegister() throws Exception {
        ai().releaseRegister();
    }

    public void clearLearnData() {
        ai().clearLearnData();
    }

    public boolean saveLearnResult() {
        // Returns false without init, before the engine is called; the engine receives false.
        return mInited && ai().saveLearnResult(false);
    }

    /**
     * 学习：把秤上的商品标记为 item
     */
    public void aiMark(ProductItem item, int weight, boolean markOnline) {
        if (mInited) {
            ai().aiMark(item, weight, markOnline);
        }
    }

    public void aiMatching(int weight, boolean stable, boolean force) {
        if (mInited) {
            // The engine takes stable before weight, unlike this method.
            ai().aiMatch(stable, weight, force);
        }
    }

    public void skipCurAround() {
        if (mInited) {
            ai().skipCurAround();
        }
    }

    public String setCropPoints(CropPoints cropPoints) {
        return ai().setCropPoints(cropPoints);
    }

    /**
     * 上传散称商品资料
     */
    public void uploadItemData(List<? extends ProductItem> list) {
        // Gated by the settings only, not by mInited.
        if (enable()) {
            ai().uploadProductList(list);
        }
    }

    public void uploadFile(File file, String name) {
        ai().uploadFile(file.getAbsolutePath(), name);
    }

    /**
     * 打开AI秤设置
     */
    public void startSetActivity(Context context, String item) {
        Intent intent = new Intent(context, AiSettingActivity.class);
        // A non-activity context needs NEW_TASK to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
