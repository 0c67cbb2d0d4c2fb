/*
 * Asks the POS device for the outcome of a payment, sending command %400 with the bare pay number
 * as the body. It maps the reply status to the success, still-paying or failure callback. An
 * in-progress reply waits 2 s and calls exec again on the same thread, so polling repeats until a
 * final status, a cancel or an exception. onTimeOut is not overridden, so an empty reply makes
 * readAndHandler throw.
 */
package com.torterex.kewuyou.fast.module.task;

import com.alibaba.fastjson.JSONObject;

public abstract class HbPayQueryTask extends HbPostTask {

    private String mPayNo;

    public HbPayQueryTask(String payNo) {
        mPayNo = payNo;
    }

    @Override
    String cmd() {
        return "%400";
    }

    @Override
    String genSendData() {
        return mPayNo;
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
        int length = response.length();
        String cmdCode = response.substring(2, 4);
        // A reply that echoes a command other than %400 is skipped by reading the next reply.
        if (!checkReturnCmdCode(response)) {
            readAndHandler();
            return;
        }
        switch (cmdCode) {
            case "@1"://支付成功
                String payNo1 = mPayNo;
                // The JSON body starts after the echoed command when character 4 is '%' (for
                // "#0@1%400{...}#9" that is index 8); otherwise it starts at index 4. The last two
                // characters, "#9", are dropped. If the body has an orderNo, that value replaces
                // the local pay number.
                JSONObject object1 = JSONObject.parseObject(response.substring(response.charAt(4) == '%' ? 8 : 4, length - 2));
                if (object1 != null && object1.containsKey("orderNo")) {
                    payNo1 = object1.getString("orderNo");
                }
                onPaySucceed(payNo1);
                break;
            case "@2"://支付中
                onPayQuery("用户正在支付中");
                sleep(2000);
                exec();
                break;
            case "@9"://支付失败
            case "@3"://取消
                // "@9" and "@3" both end as an error. A missing body or msg falls back to a fixed
                // text, and any other status code is ignored.
                JSONObject object9 = JSONObject.parseObject(response.substring(response.charAt(4) == '%' ? 8 : 4, length - 2));
                String msg = null;
                if (object9 != null) {
                    msg = object9.getString("msg");
                }
                if (msg == null) {
                    msg = "未获取到错误详情";
                }
                onPayError(String.format("支付失败：%s", msg));
                break;
        }
    }

    @Override
    void onSendError() {
        onPayError("支付失败：发送数据失败，请检查设备连接是否正常");
    }

    @Override
    public void onError(String msg) {
        onPayError(msg);
    }

    abstract void onPaySucceed(String orderNo);

    abstract void onPayQuery(String msg);

    abstract void onPayError(String msg);
}
