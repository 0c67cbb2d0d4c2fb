/*
 * Sends a payment request (command %300) to the serial POS device, then follows up with status
 * queries. The request carries the order's items, its unpaid total and a newly generated pay
 * number. HbPostTask.exec writes the frame and passes the reply to handlerResult. A success reply,
 * an in-progress reply and a timeout each queue an HbPayQueryTask on the "huibei_pos" sync queue,
 * and that task's callbacks are forwarded to this class's abstract onPaySucceed, onPayQuery and
 * onPayError. A static pay-number cache marks numbers already seen, so a repeated failure reply
 * starts a query instead of ending the payment.
 */
package com.torterex.kewuyou.fast.module.task;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class HbFacePayTask extends HbPostTask {

    private JSONObject jsonObject;
    private final String mPayNo;
    private boolean mIsEmpty;
    /**
     * Shared by every instance and maps a pay number to the time it was first seen in
     * handlerResult. Once it holds more than 200 entries it is cleared completely, which keeps it
     * bounded.
     */
    private static Map<String, Long> mMapPayNoCache = new HashMap<>();

    private String simple = "#0%300{\n" +
            "    \"pro_list\":[\n" +
            "        {\n" +
            "            \"name\":\"商品1\",\n" +
            "            \"num\":100,\n" +
            "            \"price\":8, \n" +
            "            \"original_price\":10, \n" +
            "            \"total_price\":80\n" +
            "        }\n" +
            "    ],\n" +
            "    \"total\":0.01,            \n" +
            "    \"total_original\":\"100\",\n" +
            "    \"order_no\":\"xxxxxxx\" \n" +
            "}#9";


    /**
     * Builds the request body once, at construction. Each item's price and total_price both take
     * getRealPrice. The generated pay number is also written into payMethod, so the caller holds
     * the same number that the device and the queries use.
     */
    public HbFacePayTask(Order order, PayMethod payMethod) {
        ArrayList<OrderPro> prolist = order.prolist;

        jsonObject = new JSONObject();
        JSONArray proArray = new JSONArray();
        for (OrderPro item : prolist) {
            JSONObject object = new JSONObject();
            object.put("name", item.name);
            object.put("num", item.num);
            object.put("price", item.getRealPrice());
            object.put("original_price", item.original_price);
            object.put("total_price", item.getRealPrice());
            proArray.add(object);
        }

        jsonObject.put("pro_list", proArray);
        jsonObject.put("total", order.getUnpaidPrice());
        jsonObject.put("total_original", order.getProOriginalPrice());
        mPayNo = App.genPayNo("HB");
        payMethod.pay_no = mPayNo;
        jsonObject.put("order_no", mPayNo);
    }

    @Override
    String genSendData() {
        return jsonObject.toJSONString();
    }

    @Override
    protected void onBeforeSendData() {
    }

    @Override
    String cmd() {
        return "%300";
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
        // The status is the two characters at indexes 2-3; for example, a reply beginning "#0@1"
        // gives "@1".
        String cmdCode = response.substring(2, 4);
        // A reply that echoes a command other than %300 belongs to another request, so it is
        // logged and the next reply is read instead.
        if (!checkReturnCmdCode(response)) {
            Logger.get().commit("hb_pos", "命令码不匹配，" + cmd() + "，" + response);
            readAndHandler();
            return;
        }
        // containsKey runs before put, so alreadyQuery is true only from the second reply for this
        // pay number onward, across all instances.
        boolean alreadyQuery = mMapPayNoCache.containsKey(mPayNo);
        if (!alreadyQuery) {
            if (mMapPayNoCache.size() > 200) {
                mMapPayNoCache.clear();
            }
            mMapPayNoCache.put(mPayNo, System.currentTimeMillis());
        }
        // Success and in-progress replies are both confirmed by a query rather than reported
        // directly. "@9" ends the payment only the first time this pay number is seen. Any other
        // code is ignored.
        switch (cmdCode) {
            case "@1"://支付成功
            case "@2"://支付中
                query();
                break;
            case "@9"://支付失败
                if (alreadyQuery) {
                    query();
                    break;
                }
                onPayError("支付失败");
                break;
            default:
                break;
        }
    }

    private HbPayQueryTask mQueryTask;

    /**
     * Reports progress and waits 2 s. It then cancels any earlier query, so only one is pending,
     * and queues a new HbPayQueryTask whose callbacks feed this task's own.
     */
    private void query() {
        onPayQuery("正在支付中...");
        sleep(2000);
        if (mQueryTask != null) {
            mQueryTask.cancel();
        }
        mQueryTask = new HbPayQueryTask(mPayNo) {

            @Override
            void onPaySucceed(String orderNo) {
                HbFacePayTask.this.onPaySucceed(orderNo);
            }

            @Override
            void onPayQuery(String msg) {
                HbFacePayTask.this.onPayQuery(msg);
            }

            @Override
            void onPayError(String msg) {
                HbFacePayTask.this.onPayError(msg);
            }
        };
        TaskManager.get().addSyncTask("huibei_pos", mQueryTask);
    }

    @Override
    void onSendError() {
        onPayError("支付失败：发送数据失败，请检查设备连接是否正常");
    }

    /**
     * An empty reply means the status is unknown, so a query starts. Returning true stops
     * readAndHandler from throwing.
     */
    @Override
    public boolean onTimeOut() {
        query();
        return true;
    }

    @Override
    public void onError(String msg) {
        onPayError(msg);
    }

    abstract void onPaySucceed(String orderNo);

    abstract void onPayQuery(String msg);

    abstract void onPayError(String msg);

    /**
     * Cancels this serial exchange and also any query task it queued.
     */
    @Override
    public void cancel() {
        super.cancel();
        if (mQueryTask != null) {
            mQueryTask.cancel();
        }
    }
}
