/*
 * Finds the staff member linked to an external store ID and user ID by posting both to the
 * backend. A success goes to onLoginSucceed on the main thread, together with the industry given
 * to the constructor. The industry is never sent to the server and is only carried through to that
 * callback.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetStaffResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

/**
 * 收钱吧扫码登录：按收钱吧门店/用户取得本店登录的店员。
 * 成功在主线程回调 onLoginSucceed(店员, 行业)，失败回调 onLoginFail。
 */
public abstract class SQBLoginInfoByExternalTask extends Task {

    private final String mExternalStoreId;
    private final String mExternalUserId;
    private final String mIndustry;

    public SQBLoginInfoByExternalTask(String externalStoreId, String externalUserId, String industry) {
        mExternalStoreId = externalStoreId;
        mExternalUserId = externalUserId;
        mIndustry = industry;
    }

    @Override
    public void exec() throws Exception {
        GetStaffResult result = HttpRequest.syncPost(App.getTP5URL() + ApiClient.GET_STAFF_BY_SQB,
                map("external_store_id", mExternalStoreId).add("external_user_id", mExternalUserId).add("appid", "YOUR_APP_ID"),
                GetStaffResult.class, "YOUR_APP_SECRET");
        // onLoginFail is called directly on the thread that runs exec, unlike onLoginSucceed, so
        // implementers cannot assume they are on the main thread.
        if (result == null) {
            onLoginFail("网络不给力");
        } else if (!result.isSucceed() || result.getStaff() == null) {
            // A successful response that has no staff object also counts as a failure. The server
            // message is used when present, and a fixed text when it is null.
            onLoginFail(result.getErrmsg() == null ? "获取店员信息失败" : result.getErrmsg());
        } else {
            GetStaffResult.StaffLogin staff = result.getStaff();
            runOnMainThread(() -> onLoginSucceed(staff, mIndustry));
        }
    }

    public abstract void onLoginSucceed(GetStaffResult.StaffLogin staff, String industry);

    public abstract void onLoginFail(String msg);
}
