/*
 * Starts a payment request for the pay method and parameter map it is given, then keeps polling
 * the payment status until a task reports success or failure. payOrder reads the per-shop merchant
 * number, secret key and terminal number from SPUtils. It stores the key and terminal number in
 * fields, because each later query task reuses them. A pending result from the request or from a
 * query starts another query after a delay that depends on the time since startTime. Each result
 * is also handed to handlePaying, handleSuccess or handleFail through the task's runOnMainThread.
 */
package com.torterex.kewuyou.fast.model.impl;

import android.content.Context;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.RxTimerUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFReqPayParams;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFRespPayResult;
import com.torterex.kewuyou.fast.model.interfaces.ISXFPayListener;
import com.torterex.kewuyou.fast.module.task.SXFPayQueryTask;
import com.torterex.kewuyou.fast.module.task.SXFPayRequestTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;

import java.util.HashMap;

public class SXFPayImpl implements ISXFPayListener {
    private static final String TAG = SXFPayImpl.class.getName();

    private PayMethod pay;
    private Context context;
    private String payNo;
    private HashMap<String, String> map;
    /**
     * The secret key and terminal number are set in payOrder and read by every query task, so
     * payOrder must run before any polling.
     */
    private String secretKey;
    private String terminalNo;
    /**
     * This is set when the request is sent and is used by handleQueryOrder to choose the polling
     * delay.
     */
    private long startTime;

    public SXFPayImpl(Context context, PayMethod pay, String payNo, HashMap<String, String> map) {
        this.context = context;
        this.pay = pay;
        this.map = map;
        this.payNo = payNo;
    }


    @Override
    public void payOrder() {
        String orderId = payNo;
        String authCode = map.get("auth_code");
        String amount =map.get("price");
        String clientIp = App.getIpAddress(context);
        // The purpose code depends only on the pay method name: the face pay label gives "3", and
        // any other method gives "1".
        String purpose = pay.name.equals("刷脸支付") ? "3" : "1";

        // The merchant number, key and terminal number are stored per shop, under keys suffixed
        // with the current shop id.
        String shopId = SPUtils.getString("my_shop_id");
        String mno = SPUtils.getString("sp_sxf_terminal_mno_" + shopId);
        secretKey = SPUtils.getString("sp_sxf_terminal_key_" + shopId);
        terminalNo = SPUtils.getString("sp_sxf_terminal_no_" + shopId);

        SXFReqPayParams params = new SXFReqPayParams(mno, orderId, authCode, amount, "", clientIp, purpose);

        startTime = System.currentTimeMillis();

        SXFPayRequestTask task = new SXFPayRequestTask(params, secretKey, terminalNo) {

            // A pending result starts polling and also reports the paying state on the main
            // thread.
            @Override
            public void handleQueryResult(SXFRespPayResult result, String identify) {
                handleQueryPay(result, identify);
                runOnMainThread(() -> handlePaying(result));
            }

            @Override
            public void handleSuccessResult(SXFRespPayResult result) {
                runOnMainThread(() -> handleSuccess(result));
            }

            @Override
            public void handleFailResult(SXFRespPayResult result) {
                runOnMainThread(() -> handleFail(result));
            }
        };

        TaskManager.get().addTask(task);
    }

    /**
     * Sends one status query with the stored key and terminal number. A pending answer goes
     * through handleQueryOrder, which schedules the next query, so the loop runs query, delay,
     * query until success or failure is reported.
     */
    private void handleQueryPay(SXFRespPayResult result, String identify) {

        SXFPayQueryTask task = new SXFPayQueryTask(result, identify, secretKey, terminalNo) {
            @Override
            public void handleQueryResult(SXFRespPayResult result, String identify) {
                handleQueryOrder(result, identify);
                runOnMainThread(() -> handlePaying(result));
            }

            @Override
            public void handleSuccessResult(SXFRespPayResult result) {
                runOnMainThread(() -> handleSuccess(result));
            }

            @Override
            public void handleFailResult(SXFRespPayResult result) {
                runOnMainThread(() -> handleFail(result));
            }
        };
        TaskManager.get().addTask(task);
    }

    /**
     * Picks the delay before the next query from the time elapsed since the request. For example,
     * 1500 ms gives 1000, 3000 gives 300, 8000 gives 2000, and 12000 or more gives 3000.
     */
    private void handleQueryOrder(SXFRespPayResult result, String identify) {
        long during = System.currentTimeMillis() - startTime;
        int delayMillis = 0;
        if (during < 2000) { //2s
            delayMillis = 1000;
        } else if (during < 4000) { //4s
            delayMillis = 300;
        } else if (during < 10000) { //10s
            delayMillis = 2000;
        } else {
            delayMillis = 3000;
        }

        RxTimerUtil.timer(delayMillis, number -> handleQueryPay(result, identify));
    }


    public void handlePaying(SXFRespPayResult result) {

    }

    public void handleSuccess(SXFRespPayResult result) {

    }

    public void handleFail(SXFRespPayResult result) {

    }
}
