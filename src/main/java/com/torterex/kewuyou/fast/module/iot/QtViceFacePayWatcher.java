/*
 * Parses each JSON message from the QT VICE side and turns a face_pay_done result into ok(barCode,
 * buyerId) or err(message), which subclasses supply. face_pay_process status messages and any
 * other action lead to no call. Parse errors and missing fields are caught and only logged.
 */
package com.torterex.kewuyou.fast.module.iot;

import com.alibaba.fastjson.JSONObject;
import com.torterex.kewuyou.fast.app.utils.Logger;

/**
 * 刷脸支付接口watcher
 */
public abstract class QtViceFacePayWatcher implements QTResponseWatcher {

    @Override
    public void onReceiver(String msg) {
        try {
            /*
             * 刷脸支付状态
             * action-> face_pay_process
             * status-> 支付状态
             *
             * 刷脸支付结果
             * action-> face_pay_done
             * result->is_success 是否成功
             *        err_msg 如果失败返回错误信息
             *        bar_code 如果成功 返回条码
             *        buyer_id 如果成功 返回用户ID
             *
             * */
            Logger.Log("QT_RECEIVER", msg);

            JSONObject json = JSONObject.parseObject(msg);
            String action = json.getString("action");
            // A message without an action field throws on equals and is only logged.
            if (action.equals("face_pay_process")) {
                json.getString("status");
            } else if (action.equals("face_pay_done")) {
                // 最终结果
                JSONObject result = json.getJSONObject("result");
                Boolean isSuccess = result.getBoolean("is_success");
                String errMsg = result.getString("err_msg");
                // is_success is a boxed Boolean, so a missing value throws here and ends in the
                // catch below with neither ok nor err called.
                if (isSuccess) {
                    String barCode = result.getString("bar_code");
                    String buyer_id = result.getString("buyer_id");
                    ok(barCode,buyer_id);
                }else {
                    err(errMsg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log(e.getMessage());
        }

    }

    public abstract void ok(String barCode, String buyerId);
    public abstract void err(String message);
}
