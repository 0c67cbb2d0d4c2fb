/*
 * Holds one lazily created wrapper around CloudMisUtil and tracks whether it is ready. init
 * releases any earlier session and reads PosConfig. When cloud_mis_enable is set, it initialises
 * with cloud_mis_mid and cloud_mis_uid and then signs in.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.util.Log;

import com.zenridex.boc.library.CloudMisUtil;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.setting.PosConfig;

public class TpMisUtil {
    private static TpMisUtil instance;
    private CloudMisUtil cloudMisUtil;
    private boolean enable;
    private static String testMchId = "555555555555557";
    private static String testUserId = "uuuuuu";

    private TpMisUtil() {
        cloudMisUtil = CloudMisUtil.getInstance(App.getContext());
    }

    public static TpMisUtil get() {
        if (instance == null) {
            instance = new TpMisUtil();
        }
        return instance;
    }

    /**
     * 初始化和签到
     */
    public void init() {
        // Cleared first so a repeated init, including one that stops at a disabled config, never
        // leaves an earlier true in place.
        enable = false;
        if (cloudMisUtil != null) {
            try {
                cloudMisUtil.release();
            } catch (Exception e) {
                // ignore
            }
        }
        PosConfig config = (PosConfig) new PosConfig().load();
        if (!config.cloud_mis_enable) {
            return;
        }
        cloudMisUtil.init(config.cloud_mis_mid, config.cloud_mis_uid, (code, msg, data) -> {
            Log.i("TpMisUtil_init", msg);
            //初始化成功 开始签到
            if(code == 0){
                cloudMisUtil.signIn(new CloudMisUtil.OnCloudMisCallBack() {
                    @Override
                    public void onMisResponeResult(int code, String msg, String data) {
                        Log.i("TpMisUtil_signIn", msg);
                        if (code == 0) {
                            // This is the only place enable becomes true, so enable() reports
                            // false until both the init and sign-in callbacks have returned code
                            // 0.
                            enable = true;
                        }
                    }
                });
            }
        });
    }

    public boolean enable() {
        return enable;
    }

    public CloudMisUtil getCloudMisUtil() {
        return cloudMisUtil;
    }
}
