/*
 * Starts a payment through the cloud MIS service for one pay method and follows it until it
 * settles. exec checks the saved config and TpMisUtil, stamps the pay method with a new pay
 * number, records the request date and time, and sends the pay request. Each reply goes to
 * dealResult, which ends in onSuc or onErr, or reports progress through onQuery and schedules
 * query three seconds later. query resends the same pay number, date and time. onQuery, onSuc and
 * onErr are empty hooks to override.
 */
package com.torterex.kewuyou.fast.module.task;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zenridex.boc.library.CloudMisUtil;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DateUtil;
import com.torterex.kewuyou.fast.app.utils.TpMisUtil;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.setting.PosConfig;

import java.util.Date;

public class CloudMisGather extends Task {
    /**
     * With 3000 ms between polls, 100 tries allow roughly 300 seconds of waiting.
     */
    private final int MAX_TRY_COUNT = 100;
    private PayMethod payMethod;
    private CloudMisUtil cloudMisUtil;
    private String payNo;
    private int queryCount;
    private String inDate;
    private String inTime;

    public CloudMisGather(PayMethod payMethod) throws Exception {
        super();
        // Listener failures are forwarded to onErr, so callers only need to override the three
        // hooks.
        setListener(new TaskListener() {
            @Override
            public void onSucceed() {
            }

            @Override
            public void onFailed(String msg) {
                onErr(msg);
            }
        });
        this.payMethod = payMethod;
    }

    @Override
    public void exec() throws Exception {
        PosConfig config = (PosConfig) new PosConfig().load();
        boolean enable = config.cloud_mis_enable;
        if (!enable) error("未启用云mis");
        if (!TpMisUtil.get().enable()) error("云mis未初始化");
        cloudMisUtil = TpMisUtil.get().getCloudMisUtil();

        Date now = new Date();

        // Date and time are stored in fields because the status query must send the same values as
        // the pay request.
        inDate = DateUtil.date2String(now, "yyyyMMdd");
        inTime = DateUtil.date2String(now, "HHmmss");

        final String payAmount = payMethod.price + "";
        // The pay number is written into the pay method before paying, so it stays set even if the
        // payment fails.
        payNo = App.genPayNo("DI");
        payMethod.pay_no = payNo;

        cloudMisUtil.doPay(203001, payNo, payAmount, "0", inDate, inTime, "", (code, msg, jsonData) -> {
            Log.d("digitalPay_result", "null() called with: code = [" + code + "]");
            dealResult(code, msg, jsonData);
        });
    }

    private void dealResult(int code, String msg, String jsonData) {
        // A non-zero code ends the flow at once with msg; only code 0 reads the JSON status.
        if (code != 0) {
            onErr(msg);
        } else {
            JSONObject result = JSONObject.parseObject(jsonData);
            String status = result.getString("status");
            String message = result.getString("message");
            switch (status) {
                case "SUCCESS":
                    onSuc();
                    break;
                case "FAIL":
                    onErr(message);
                    break;
                // An UNKNOW status and any unrecognized status both keep polling.
                case "UNKNOW":
                default:
                    // The retry hint is reworded before it is passed to onQuery, since polling
                    // continues on its own.
                    if (message.contains("请稍后再试")) {
                        message = message.replace("请稍后再试", "请稍后");
                    }
                    onQuery(message);
                    // Each poll is scheduled only after a reply, so polls never overlap.
                    TaskManager.get().delay(this::query, 3000);
            }
        }
    }

    public void query() {
        // Cancellation takes effect at the next poll, which ends the flow with a cancel message.
        if (canceled) {
            onErr("支付失败，用户已取消");
        } else {
            // queryCount counts polls across the whole payment; the 101st attempt fails instead of
            // querying.
            if (++queryCount > MAX_TRY_COUNT) {
                onErr("支付失败，尝试次数过多");
            } else {
                cloudMisUtil.doPayStatusQuery(203006, payNo, inDate, inTime, (code, msg, jsonData) -> {
                    android.util.Log.d("query_result", "null() called with: code = [" + code + "], msg = [" + msg + "], jsonData = [" + jsonData + "]");
                    dealResult(code, msg, jsonData);
                });
            }
        }
    }

    public void onQuery(String msg) {
    }

    public void onSuc() {
    }

    public void onErr(String msg) {
    }
}
