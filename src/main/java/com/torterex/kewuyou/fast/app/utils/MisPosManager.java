/*
 * Keeps the MIS POS parameters both in memory and in SPUtils, stored as JSON under one key.
 * getParams loads them lazily, and save and setEmpty write or clear both copies. enable requires
 * saved parameters and also PosConfig's enable flag.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.model.bean.MisPosParams;
import com.torterex.kewuyou.fast.model.setting.PosConfig;

public class MisPosManager {

    private static MisPosManager instance;

    public static MisPosManager get() {
        if (instance == null) {
            instance = new MisPosManager();
        }
        return instance;
    }

    private MisPosManager() {
    }

    public boolean enable() {
        // Without parameters the stored PosConfig is not even loaded.
        if (getParams() == null) return false;
        else return ((PosConfig) new PosConfig().load()).enable;
    }


    private MisPosParams params;

    public void save(MisPosParams params) {
        if (params != null) {
            this.params = params;
            SPUtils.put("SP_MIS_POS_PARAMS", JsonUtil.toJson(params));
        } else {
            this.params = null;
            SPUtils.put("SP_MIS_POS_PARAMS", "");
        }
    }

    public MisPosParams getParams() {
        if (params == null) {
            String json = SPUtils.getString("SP_MIS_POS_PARAMS");
            // An empty stored value leaves params null, so every later call reads storage again
            // until something is saved.
            if (!TextUtils.isEmpty(json)) {
                params = JsonUtil.fromJson(json, MisPosParams.class);
            }
        }
        return params;
    }

    public static void setEmpty() {
        if (instance != null) {
            instance.params = null;
            // Dropping the instance makes the next get() build a fresh one.
            instance = null;
        }
        SPUtils.put("SP_MIS_POS_PARAMS", "");
    }
}
