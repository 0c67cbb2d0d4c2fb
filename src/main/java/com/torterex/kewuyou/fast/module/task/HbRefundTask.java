/*
 * Sends a refund request for a pay number to the POS device, using command %500 and the body
 * {"orderNo": ...}. Unless the device answers "@9", follow-up goes to an HbRefundQueryTask queued
 * on the "huibei_pos" sync queue. The query's callbacks are forwarded to this class's abstract
 * onSucceed, onQuery and onRefundError, so callers implement those three here.
 */
package com.torterex.kewuyou.fast.module.task;

import com.alibaba.fastjson.JSONObject;
import com.torterex.kewuyou.fast.app.utils.Logger;

public abstract class HbRefundTask extends HbPostTask {

    private HbRefundQueryTask mQueryTask;
    private JSONObject jsonObject;
    private String mPayNo;

    public HbRefundTask(String payNo) {
        mPayNo = payNo;
        jsonObject = new JSONObject();
        jsonObject.put("orderNo", payNo);
    }

    @Override
    String cmd() {
        return "%500";
    }

    @Override
    String genSendData() {
        return jsonObject.toJSONString();
    }

    @Override
    boolean retryIfFail() {
        return true;
    }

    @Override
    boolean needHandlerResult() {
        return true;
    }

    @Override
    boolean needRecordLog() {
        return true;
    }

    @Override
    void handlerResult(String response) throws Exception {
        // A canceled task ignores any reply that arrives late.
        if (mCanceled) {
            return;
        }
        String cmdCode = response.substring(2, 4);
        // Unlike the pay task, a reply that echoes another command is not skipped. It is treated
        // as in progress, and a query settles the outcome.
        if (!checkReturnCmdCode(response)) {
            Logger.get().commit("hb_pos", "命令码不匹配，" + cmd() + "，" + response);
            cmdCode = "@2";
        }
        switch (cmdCode) {
            // Even a success reply is confirmed through a refund query. Any earlier query is
            // canceled first, so only one stays pending.
            case "@1"://退款成功
            case "@2"://退款中
                onQuery("正在退款中...");
                sleep(2000);
                if (mQueryTask != null) {
                    mQueryTask.cancel();
                }
                mQueryTask = new HbRefundQueryTask(mPayNo) {

                    @Override
                    public void onSucceed(String orderNo) {
                        HbRefundTask.this.onSucceed(orderNo);
                    }

                    @Override
                    public void onQuery(String msg) {
                        HbRefundTask.this.onQuery(msg);
                    }

                    @Override
                    public void onRefundError(String msg) {
                        HbRefundTask.this.onRefundError(msg);
                    }
                };
                TaskManager.get().addSyncTask("huibei_pos", mQueryTask);
                break;
            // "@9" ends the refund at once, and any other code is ignored.
            case "@9"://失败
                onRefundError("退款失败");
                break;
            default:
                break;
        }
    }

    /**
     * onTimeOut is not overridden, so an empty reply makes readAndHandler throw instead of
     * starting a query.
     */
    @Override
    void onSendError() {
        onRefundError("支付失败：发送数据失败，请检查设备连接是否正常");
    }

    @Override
    public void onError(String msg) {
        onRefundError(msg);
    }

    public abstract void onSucceed(String orderNo);

    public abstract void onQuery(String msg);

    public abstract void onRefundError(String msg);

    @Override
    public void cancel() {
        // Cancels this serial exchange and also any refund query it queued.
        super.cancel();
        if (mQueryTask != null) {
            mQueryTask.cancel();
        }
    }
}
