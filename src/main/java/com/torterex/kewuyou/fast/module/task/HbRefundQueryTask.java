/*
 * Polls the POS device for a refund result by pay number, using command %600 and a JSON body
 * {"orderNo": ...}. It maps the reply status to the success, in-progress or error callback. An
 * in-progress reply waits 2 s and calls exec again on the same thread, so polling repeats until a
 * final status, a cancel or an exception.
 */
package com.torterex.kewuyou.fast.module.task;

import com.alibaba.fastjson.JSONObject;
import com.torterex.kewuyou.fast.app.utils.Logger;

public abstract class HbRefundQueryTask extends HbPostTask {

    private JSONObject jsonObject;
    private String mPayNo;


    public HbRefundQueryTask(String payNo) {
        mPayNo = payNo;
        jsonObject = new JSONObject();
        jsonObject.put("orderNo", payNo);
    }

    @Override
    String cmd() {
        return "%600";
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
        int length = response.length();
        String cmdCode = response.substring(2, 4);
        // A reply that echoes a command other than %600 is logged and skipped by reading the next
        // reply.
        if (!checkReturnCmdCode(response)) {
            Logger.get().commit("hb_pos", "命令码不匹配，" + cmd() + "，" + response);
            readAndHandler();
            return;
        }

        switch (cmdCode) {
            case "@1"://退款成功
                // Success reports the pay number this query was built with. Unlike the pay query,
                // the reply body is not parsed here.
                String payNo1 = mPayNo;
                onSucceed(payNo1);
                break;
            case "@2"://退款中
                onQuery("正在查询退款结果...");
                sleep(2000);
                exec();
                break;
            case "@3"://取消
            case "@9"://失败
                // The body is extracted as in the pay query: it starts at index 8 after an echoed
                // command or at index 4 otherwise, and the trailing "#9" is dropped. Cancel and
                // failure both report msg, or a fixed fallback text.
                JSONObject object9 = JSONObject.parseObject(response.substring(response.charAt(4) == '%' ? 8 : 4, length - 2));
                String msg = null;
                if (object9 != null) {
                    msg = object9.getString("msg");
                }
                if (msg == null) {
                    msg = "未获取到错误详情";
                }
                onRefundError(String.format("错误：%s", msg));
                break;
        }
    }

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
}
