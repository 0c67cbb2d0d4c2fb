/*
 * Checks the server for a newer build of this app by posting its version code, serial, shop,
 * company and package name in one blocking request. A succeeded reply delivers its VersionInfo to
 * onSuccess on the main thread. A failed or null reply goes to onError, which gets the server's
 * message, or "" when nothing came back.
 */
package com.torterex.kewuyou.fast.module.task;

import android.content.Context;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.resultmodel.VersionResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.upgrade.helper.CommonHelper;
import com.torterex.kewuyou.fast.module.upgrade.upgrade.internal.VersionInfo;

import java.util.HashMap;

public class GetVersionInfoTask extends Task {

    public Context context;

    public GetVersionInfoTask(Context context) {
        this.context = context;
    }

    @Override
    public void exec() throws Exception {

        HashMap<String, String> params = new HashMap<>();
        // The installed version code is sent as a decimal string.
        params.put("version", CommonHelper.getPackageVersionCode(context) + "");

        String sn = App.getSn();
        params.put("sn", sn);
        params.put("shop_id", ShopConfUtils.get().getShopId());
        // Company id is read from saved preferences and defaults to "" when it was never stored.
        params.put("company_id", SPUtils.getString("my_shop_company_id", ""));
        params.put("soft_key", App.getApp().getPackageName());
        // syncPost blocks until the reply is parsed, so exec must not run on the main thread.
        VersionResult versionResult = HttpRequest.syncPost(
                App.getTP5URL() + "/software/checkUpdate",
                params,
                VersionResult.class,
                "YOUR_API_KEY");

        if (versionResult != null && versionResult.isSucceed()) {
            runOnMainThread(() -> onSuccess(versionResult.result));
        } else {
            // A null result gives an empty message, because there is no server error text to
            // report.
            runOnMainThread(() -> onError(versionResult != null ? versionResult.getErrmsg() : ""));
        }
    }

    /**
     * Does nothing here; a subclass can override it to act on the update info, which arrives on
     * the main thread.
     */
    public void onSuccess(VersionInfo versionInfo) {

    }
}
