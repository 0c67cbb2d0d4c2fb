/*
 * Logs in without the network by reading a LoginResult stored under a key built from the shop id,
 * staff id, password and industry, then installs it as the current login config. All four inputs
 * are checked for emptiness first, and a missing or unparseable record goes to error(). On success
 * the config is reset and rewritten, the industry is set, and onLoginSucceed runs on the main
 * thread.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MD5;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.resultmodel.LoginResult;

/**
 * 离线登录：不联网，使用该账号上次在线登录时保存的登录信息（ShopConfUtils.saveLoginInfo）。
 * 店铺、账号、密码、行业须与那次登录一致。
 */
public abstract class OfflineLoginTask extends Task {
    private final String mShopId;
    private final String mStaffId;
    private final String mPsw;
    private final String mIndustry;

    public OfflineLoginTask(String shopId, String staffId, String password, String industry) {
        mShopId = shopId;
        mStaffId = staffId;
        mPsw = password;
        mIndustry = industry;
    }

    public abstract void onLoginSucceed(String industry);

    @Override
    public void exec() throws Exception {
        if (isEmpty(mShopId)) {
            error("店铺编号不能为空");
        }
        if (isEmpty(mStaffId)) {
            error("手机或员工编号不能为空");
        }
        if (isEmpty(mPsw)) {
            error("密码不能为空");
        }
        if (isEmpty(mIndustry)) {
            error("请选择行业");
        }

        // 与 saveLoginInfo 相同的键：shop_id_phone_pwd_industry_
        String key = mShopId + "_" + mStaffId + "_" + mPsw + "_" + mIndustry + "_";
        // For example, shop "1001", staff "8", password "abc" and industry "商超" give
        // "1001_8_abc_商超_"; any part that differs finds no record.
        String json = SPUtils.getString(key);
        LoginResult result = TextUtils.isEmpty(json) ? null : JsonUtil.fromJson(json, LoginResult.class);
        if (result == null) {
            error("没有该账号的登录记录，请联网登录");
        }

        ShopConfUtils.setEmpty();
        ShopConfUtils.saveLoginConfig(result, mShopId, mStaffId, MD5.md5(mPsw), mPsw);
        SPUtils.put("SP_SIGN_", mPsw);

        // Only the exact text "商超" sets the supermarket flag; any other industry clears it.
        App.IS_SUPERMARKET = mIndustry.equals("商超");
        ShopConfUtils.get().setIndustry(mIndustry);

        runOnMainThread(() -> onLoginSucceed(mIndustry));
    }
}
