/*
 * Runs a face-scan member login through the BPaaS service and reports the outcome once through the
 * Action3 callback. When the shop has no enabled IoT service parameters, it fails at once and
 * passes a null card number. Otherwise it packs the card parameters as a JSON string into a
 * Bundle, starts the service and returns, and the answer comes later in onResponse. The callback
 * walks response → result bundle → "result" bundle → cardExtInfo JSON → crmMemberInfo →
 * externalCardNo. A non-empty card number is success. Every other path throws inside the callback
 * and is turned into a failure carrying the exception message and an empty card number.
 */
package com.torterex.kewuyou.fast.module.iot;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alipay.iot.bpaas.api.BPaaSApi;
import com.alipay.iot.bpaas.api.service.BPaaSCallback;
import com.alipay.iot.bpaas.api.service.BPaaSResponse;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.IotServiceParams;
import com.torterex.kewuyou.fast.module.task.Action3;

public class AliMchVipLogin implements VipLogin {
    /**
     * Arguments are success flag, message and external card number.
     */
    private final Action3<Boolean, String, String> action;

    AliMchVipLogin(Action3<Boolean, String, String> action) {
        this.action = action;
    }

    /**
     * 刷脸会员登录
     */
    @Override
    public void login() {
        IotServiceParams serviceParams = ShopConfUtils.get().getIotServiceParams();
        if (serviceParams == null || !serviceParams.enable()) {
            action.invoke(false, "未开启刷脸登录", null);
            return;
        }
        Bundle params = new Bundle();
        JSONObject serviceParamsJson = new JSONObject();
        serviceParamsJson.put("cardProviderId", serviceParams.cardProviderId);
        serviceParamsJson.put("cardAppId", serviceParams.cardAppId);
        serviceParamsJson.put("templateId", serviceParams.templateId);
        serviceParamsJson.put("isvPid", serviceParams.isvPid);
        serviceParamsJson.put("isvAppId", serviceParams.isvAppId);
        // The service expects serviceParams as one JSON string in the Bundle, not as separate
        // Bundle keys.
        params.putString("serviceParams", serviceParamsJson.toJSONString());
        params.putInt("displayMode", 1);
        BPaaSApi.getInstance().startBPaaSService("YOUR_BPAAS_APP_ID", "BPaaSSmileCard", params,
                new BPaaSCallback() {
                    @Override
                    public void onResponse(BPaaSResponse bPaaSResponse) {
                        try {
                            Log.d("BpsUtils", "onResponse() called with: bPaaSResponse = [" + bPaaSResponse + "]");
                            if (bPaaSResponse == null) {
                                throw new Exception(" 登录失败，bPaaSResponse为空");
                            } else {
                                // Response code 1001 is treated as a failure whose message is the
                                // response's subMsg.
                                if (bPaaSResponse.getCode() == 1001) {
                                    throw new Exception(bPaaSResponse.getSubMsg());
                                } else {
                                    Bundle bPaasResult = bPaaSResponse.getResult();
                                    if (bPaasResult == null) {
                                        throw new Exception(" 登录失败，bPaasResult为空");
                                    } else {
                                        Bundle result = bPaasResult.getBundle("result");
                                        if (result == null) {
                                            throw new Exception(" 登录失败，result为空");
                                        } else {
                                            int code = result.getInt("code");
                                            String subCode = result.getString("subCode");
                                            String subMessage = result.getString("subMessage");
                                            String ftoken = result.getString("ftoken");
                                            String alipayUid = result.getString("alipayUid");
                                            int openResult = result.getInt("openResult");
                                            String cardExtInfo = result.getString("cardExtInfo");
                                            //需要的有效字段是externalCardNo，原样返回给客户端
                                            JSONObject cardExtInfoJson = JSONObject.parseObject(cardExtInfo);
                                            if (cardExtInfoJson != null) {
                                                String openCardSpiResult = cardExtInfoJson.getString("openCardSpiResult");
                                                String openCardErrorMessage = cardExtInfoJson.getString("openCardErrorMessage");
                                                JSONObject crmMemberInfoJson = cardExtInfoJson.getJSONObject("crmMemberInfo");
                                                if (crmMemberInfoJson != null) {
                                                    String externalCardNo = crmMemberInfoJson.getString("externalCardNo");
                                                    if (!TextUtils.isEmpty(externalCardNo)) {
                                                        action.invoke(true, "", externalCardNo);
                                                        return;
                                                    }
                                                }
                                            }
                                            throw new Exception(" 登录失败，" + subMessage);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            action.invoke(false, e.getMessage(), "");
                        }
                    }

                    // Intermediate service events are ignored; only onResponse drives the result.
                    @Override
                    public void onEvent(String type, String subType, Bundle event) {
                    }

                });
    }

    private void toast(String s) {
        BpsUtils.get().toast(s);
    }

}
