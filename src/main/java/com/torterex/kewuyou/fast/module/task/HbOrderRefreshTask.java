/*
 * Pushes the current order's items and totals to the POS device as a one-way message with command
 * %100. No reply is read, a %000 reply does not cause a resend, and nothing is logged. An order
 * with no items sends %200 with an empty body instead.
 */
package com.torterex.kewuyou.fast.module.task;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;

import java.util.ArrayList;

public class HbOrderRefreshTask extends HbPostTask {

    private JSONObject jsonObject;
    private boolean mIsEmpty;


    private String simple = "#0%100{\n" +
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
     * An empty item list sets mIsEmpty and leaves jsonObject null. genSendData and cmd check the
     * flag first, so the null is never used.
     */
    public HbOrderRefreshTask(Order order) {
        ArrayList<OrderPro> prolist = order.prolist;
        if (prolist.size() == 0) {
            mIsEmpty = true;
            return;
        }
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
        // Unlike the pay request, total here is the order's full real price rather than its unpaid
        // amount, and order_no is the order's own number.
        jsonObject.put("total", order.getTotalRealPrice());
        jsonObject.put("total_original", order.getProOriginalPrice());
        jsonObject.put("order_no", order.getNo());


    }

    @Override
    String genSendData() {
        return mIsEmpty ? "" : jsonObject.toJSONString();
    }

    @Override
    String cmd() {
        // For an empty order the frame becomes "#0%200#9".
        return mIsEmpty ? "%200" : "%100";
    }

    /**
     * Not reached, because needHandlerResult returns false and exec returns straight after the
     * write.
     */
    @Override
    void handlerResult(String response) {
        //不需要返回结果
    }

    /**
     * Send failures are ignored for this one-way update.
     */
    @Override
    void onSendError() {

    }

    @Override
    boolean retryIfFail() {
        return false;
    }

    @Override
    boolean needHandlerResult() {
        return false;
    }

    @Override
    boolean needRecordLog() {
        return false;
    }
}
