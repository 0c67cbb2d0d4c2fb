/*
 * Requests a refund for pay_no through a blocking HTTP post. Any failure is thrown through error,
 * so Task.run reports it. On success, onRefundSucceed, a hook for subclasses, is posted to the
 * main thread.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

public class WalletPayRefundTask extends Task {

    private String pay_no;

    public WalletPayRefundTask(String pay_no) {
        this.pay_no = pay_no;
    }

    @Override
    public void exec() throws Exception {
        // An empty or null pay_no throws before any request is made.
        if (TextUtils.isEmpty(pay_no)) {
            error("支付单号不能为空");
        }
        String url = App.getWWJURL() + "/walletPayRefund";
        BaseResult result = HttpRequest.syncPost(url, map("pay_no", pay_no),
                BaseResult.class);
        if (result == null) {
            error("网络不给力");
        } else if (!result.isSucceed()) {
            error(result);
        }
        // Posted through the same main handler and before Task.run posts listener.onSucceed, so
        // this hook runs first.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                onRefundSucceed();
            }
        });
    }

    public void onRefundSucceed(){

    }

}
