/*
 * Starts a member login, card opening or binding through the BPaaS business-card screen and
 * reports the outcome to an Action3 callback as (success, message, member id). login() packs the
 * merchant pid, shop id, intent and an optional app id into a request and hands it to BpsUtils
 * with an asynchronous callback. The response handler reads extInfo from the result bundle and
 * decides success from the member flag and loginType, showing toasts on most paths. The intent
 * string also picks which memberInfo field comes back as the id.
 */
package com.torterex.kewuyou.fast.module.iot;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alipay.iot.bpaas.api.service.BPaaSCallback;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.module.task.Action3;

public class MchVipLogin implements VipLogin {

    /**
     * Compared with "login" and "bind" below, so it must be non-null: login() calls equals on it.
     */
    public final String intent;
    private final Action3<Boolean, String, String> action;

    MchVipLogin(Action3<Boolean, String, String> action, String intent) {
        this.intent = intent;
        this.action = action;
    }

    @Override
    public void login() {
        // Only the exact intent "login" toasts on a MEMBER_LOGIN success; any other intent is
        // reported as a binding without a toast.
        final boolean finalForLogin = this.intent.equals("login");
        JSONObject value = new JSONObject();
        JSONObject params = new JSONObject();
        params.put("pid", SPUtils.getString("SP_MCH_ALI_PID"));
        params.put("shop_id", ShopConfUtils.get().getShopId());
        params.put("intent", this.intent);
        String thisShopAuthAppId = ShopConfUtils.get().getAuthAppId();
        // appId is sent only when the shop has an auth app id configured; an empty or null one
        // leaves the key out.
        if (!TextUtils.isEmpty(thisShopAuthAppId)) {
            params.put("appId", thisShopAuthAppId);
        }
        // merchantInfo is stored as a JSON string, so the request carries a string-encoded object
        // inside the outer JSON.
        value.put("merchantInfo", params.toJSONString());
        BpsUtils.get().b2c("openBusinessCard", "show", value.toJSONString(), new BPaaSCallback() {
            @Override
            public void onResponse(BPaaSResponse response) {
                try {
                    Log.d("BpsUtils", "callFaceLogin() called with: response = [" + response + "]");
                    // Any response code other than 1000 is a failure with the generic message.
                    if (response.getCode() == 1000) {
                        Logger.Log("callFaceLogin:" + JsonUtil.toJson(response));
                        Bundle result = response.getResult().getBundle("result");
                        String subCode = result.getString("subCode");
                        // This sub-code ends the handler with no toast and no callback, so the
                        // caller hears nothing for it.
                        if (!TextUtils.isEmpty(subCode) && subCode.equals("Z6016")) {
                            return;
                        }
                        String extInfo = result.getString("extInfo");
                        try {
                            JSONObject resultJson = JSONObject.parseObject(extInfo);
                            if (resultJson.getBooleanValue("member")) {
                                // For intent "bind" the id is buyer_id, otherwise vip_no, both
                                // read from the nested memberInfo JSON string.
                                String mob = JSONObject.parseObject(resultJson.getString("memberInfo")).getString(MchVipLogin.this.intent.equals("bind") ? "buyer_id" : "vip_no");
                                String loginType = resultJson.getString("loginType");
                                if ("MEMBER_LOGIN".equals(loginType)) {
                                    String msg;
                                    if (finalForLogin) {
                                        msg = "会员登录成功";
                                        toast(msg);
                                    } else {
                                        msg = "会员绑定成功";
                                    }
                                    MchVipLogin.this.action.invoke(true, msg, mob);
                                } else if ("MEMBER_OPEN_CARD".equals(loginType)) {
                                    toast("会员开卡成功");
                                    MchVipLogin.this.action.invoke(true, "会员开卡成功", mob);
                                } else {
                                    toast("会员登录失败\n请联系收银员重试");
                                    MchVipLogin.this.action.invoke(false, "会员登录失败\n请联系收银员重试", "");
                                }
                            } else {
                                // A non-member result fails without a toast, unlike the other
                                // failure paths.
                                MchVipLogin.this.action.invoke(false, "会员登录失败\n请联系收银员重试", "");
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            toast("会员登录失败\n请联系收银员重试");
                            MchVipLogin.this.action.invoke(false, "会员登录失败\n请联系收银员重试", "");
                        }
                    } else {
                        toast("会员登录失败\n请联系收银员重试");
                        MchVipLogin.this.action.invoke(false, "会员登录失败\n请联系收银员重试", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Errors outside the extInfo parsing, such as a missing result bundle, pass
                    // the exception's own message to both the toast and the callback.
                    final String msg = e.getMessage();
                    toast(msg);
                    MchVipLogin.this.action.invoke(false, msg, "");

                }
            }

            @Override
            public void onEvent(String eventType, String eventData, Bundle extras) {

            }
        });
    }



    private void toast(String msg) {
        BpsUtils.get().toast(msg);
    }
}
