/*
 * Builds a JSON update-check body from the version, device, shop and package identifiers and posts
 * it to the update endpoint through HttpManager.
 */
package com.torterex.kewuyou.fast.module.upgrade.services;

import android.content.Context;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiCommonRequest {


    public static void upgrade(Context context, String version, HttpManager.HttpServiceRequestCallBack callBack) {
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("version", version);
            reqParams.put("sn", App.getSn());
            reqParams.put("shop_id", ShopConfUtils.get().getShopId());
            // A missing stored company id is sent as an empty string rather than omitted.
            reqParams.put("company_id", SPUtils.getString("my_shop_company_id", ""));
            reqParams.put("soft_key", App.getApp().getPackageName());
        } catch (JSONException e) {
            // On a JSON error the request is still sent, carrying only the fields put before the
            // failure.
            e.printStackTrace();
        }
        // The server's reply reaches the caller only through callBack.
        HttpManager.getInstance().request(context, "/software/checkUpdate", HttpManager.HttpMethod.HTTP_METHOD_POST, reqParams, callBack);
    }
}
