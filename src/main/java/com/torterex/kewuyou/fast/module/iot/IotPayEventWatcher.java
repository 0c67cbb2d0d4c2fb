/*
 * Forwards order payment lifecycle events to BpsUtils as trade reports and logs each one. A
 * payment call, a payment failure and an order finish each produce one report. onPaySuc and
 * onPayQuery do nothing.
 */
package com.torterex.kewuyou.fast.module.iot;

import android.util.Log;

import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.interfaces.PayEventWatcher;

import java.util.ArrayList;
import java.util.List;

public class IotPayEventWatcher implements PayEventWatcher {

    public static final String TAG = "IotPayEventWatcher TAG_BpsUtils";

    @Override
    public void onPaySuc(Order order) {

    }

    @Override
    public void onCall(Order order, List<PayMethod> methods) {
        String name = "";
        // Iterates a copy of methods. If several methods have type "支付", the last one's name wins,
        // and if none does the name stays empty.
        for (PayMethod m:new ArrayList<>(methods)) {
            if (m.type.equals("支付")) {
                name = m.name;
            }
        }
        Log.d(TAG, "onCall: order = [" + JsonUtil.toJson(order) + "], payment = [" + name + "]");
        BpsUtils.get().reportTradeCall(order, name);
    }

    @Override
    public void onPayFail(Order order, String reason) {
        Log.d(TAG, "onPayFail: order = [" + JsonUtil.toJson(order) + "], errMsg = [" + reason + "]");
        BpsUtils.get().reportTradeFail(order, reason);
    }

    @Override
    public void onOrderFinish(Order order) {
        Log.d(TAG, "onOrderFinish: order = [" + JsonUtil.toJson(order) + "]");
        BpsUtils.get().reportTradeSuc(order);
    }

    @Override
    public void onPayQuery(Order order, String methodName) {

    }
}
