/*
 * Finds the staff member for a merchant number, user ID and role type by posting all three to the
 * backend. A success goes to onLoginSucceed on the main thread, together with the industry given
 * to the constructor. The industry is never sent and is only carried through to that callback.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetStaffResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

/**
 * 随行付（天阙）扫码登录：按天阙商户号、门店用户和角色取得本店登录的店员。
 * 成功在主线程回调 onLoginSucceed(店员, 行业)，失败回调 onLoginFail。
 */
public abstract class SXFLoginInfoByExternalTask extends Task {

    private final String mMno;
    private final String mUserId;
    private final String mRoleType;
    private final String mIndustry;

    public SXFLoginInfoByExternalTask(String mno, String userId, String roleType, String industry) {
        mMno = mno;
        mUserId = userId;
        mRoleType = roleType;
        mIndustry = industry;
    }

    @Override
    public void exec() throws Exception {
        // mno, user_id and role_type all go into the request, and mIndustry is left out of it.
        GetStaffResult result = HttpRequest.syncPost(App.getTP5URL() + ApiClient.GET_STAFF_BY_SXF,
                map("mno", mMno).add("user_id", mUserId).add("role_type", mRoleType).add("appid", "YOUR_APP_ID"),
                GetStaffResult.class, "YOUR_APP_SECRET");
        // onLoginFail runs directly on the thread that runs exec, not through runOnMainThread.
        if (result == null) {
            onLoginFail("网络不给力");
        } else if (!result.isSucceed() || result.getStaff() == null) {
            // A successful response with no staff object is also a failure. The server message is
            // preferred, and a fixed text is used when it is null.
            onLoginFail(result.getErrmsg() == null ? "获取店员信息失败" : result.getErrmsg());
        } else {
            GetStaffResult.StaffLogin staff = result.getStaff();
            runOnMainThread(() -> onLoginSucceed(staff, mIndustry));
        }
    }

    public abstract void onLoginSucceed(GetStaffResult.StaffLogin staff, String industry);

    public abstract void onLoginFail(String msg);
}
