/*
 * Asks the judgeStaffLoginStatus endpoint whether a staff account is already logged in, sending
 * App.getSn() as cash_sn. The user is identified either by external store and user ids or by shop
 * id and staff number. A successful result is handed to the subclass's ok on the main thread.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.model.bean.resultmodel.CheckAlreadyLoginResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

public abstract class CheckAlreadyLoginTask extends Task {

    private String mShopId;
    private String externalStoreId;
    private String externalUserId;
    private String mStaffNo;

    /**
     * Shop-and-staff form only; exec then requires both values to be non-empty.
     */
    public CheckAlreadyLoginTask(String mShopId, String mStaffNo) {
        this.mShopId = mShopId;
        this.mStaffNo = mStaffNo;
    }

    /**
     * @param mShopId 店铺编号
     * @param mStaffNo 手机或员工编号
     * @param externalStoreId 外部店铺号
     * @param externalUserId 外部用户号
     */
    public CheckAlreadyLoginTask(String mShopId, String mStaffNo, String externalStoreId, String externalUserId) {
        this.mShopId = mShopId;
        this.mStaffNo = mStaffNo;
        this.externalStoreId = externalStoreId;
        this.externalUserId = externalUserId;
    }

    @Override
    public void exec() throws Exception {

        ParamsMap paramsMap = map("cash_sn", App.getSn());
        // External ids are used only when both are non-empty, and then shop id and staff number
        // are not sent; otherwise shop id and staff number are both required.
        if (!TextUtils.isEmpty(externalStoreId) && !TextUtils.isEmpty(externalUserId)) {
            //外部店铺号和外部用户号存在
            paramsMap.add("external_store_id", externalStoreId);
            paramsMap.add("external_user_id", externalUserId);
        } else {
            if (isEmpty(mShopId)) {
                error("店铺编号不能为空");
            }
            if (isEmpty(mStaffNo)) {
                error("手机或员工编号不能为空");
            }
            paramsMap.add("staff_no", mStaffNo)
                    .add("shop_id", mShopId);
        }
        final CheckAlreadyLoginResult result = (CheckAlreadyLoginResult) HttpRequest.syncPost(
                App.getWWJURL() + "/judgeStaffLoginStatus", paramsMap, CheckAlreadyLoginResult.class);

        if (result == null) error("网络不给力");
        if (!result.isSucceed()) error(result.getErrmsg());

        // Posting ok to the main thread lets implementations update UI state directly.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ok(result);
            }
        });
    }

    /**
     * Called with the server's result after the null and success checks above.
     */
    public abstract void ok(CheckAlreadyLoginResult result);
}
