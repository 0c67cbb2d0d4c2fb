/*
 * Uploads one offline order to a remote device-platform endpoint as a batch of property key/value
 * pairs. The constructor parses the order's JSON content and keeps only the first SyncOrderModel,
 * and exec returns at once if there is none. Otherwise exec builds a nested map, serialises it,
 * and sends it with the token through doPost2, a blocking URLConnection POST. An empty reply or
 * one that fails to parse goes to onError, and a parsed reply goes to handleResult.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.DMPConstant;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.OfflineOrder;
import com.torterex.kewuyou.fast.model.bean.SyncOrderModel;
import com.torterex.kewuyou.fast.model.bean.resultmodel.DMPCommonResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单上传
 */
public class DMPOrderTask extends Task {

    /**
     * Base of the upload URL; exec appends product key, device serial and "/property/batch", e.g.
     * product key "pk" and serial "SN1" give ".../topic/sys/pk/SN1/property/batch".
     */
    public static String HOST_URL = "https://dmp-https.cuiot.cn:8943/topic/sys/";

    /**
     * Stays null when the content parses to null or an empty list, which makes exec a no-op.
     */
    private SyncOrderModel syncOrderModel;
    /**
     * Sent unchanged as the Authorization header value.
     */
    private String token = "";

    public DMPOrderTask(String token, OfflineOrder offlineOrder) {
        this.token = token;

        // An anonymous TypeToken subclass keeps the generic ArrayList<SyncOrderModel> type so the
        // JSON parser can build typed elements.
        Type dataType = new TypeToken<ArrayList<SyncOrderModel>>() {
        }.getType();
        ArrayList<SyncOrderModel> models = JsonUtil.fromJson(offlineOrder.getContent(), dataType);
        if (models != null && models.size() > 0) {
            syncOrderModel = models.get(0);
        }
    }

    @Override
    public void exec() throws Exception {
        if (syncOrderModel == null) {
            return;
        }

        SyncOrderModel.OrderInfo order_info = syncOrderModel.getOrderInfo();
        // Assumes the order has at least one pay entry; only the first one decides payMethod.
        SyncOrderModel.Pay pay = (SyncOrderModel.Pay) syncOrderModel.getOrderPay().get(0);
        String mac_addr = App.getSn();
        String productKey = DMPConstant.PRODUCT_KEY;

        // Each property is its own {"key","value"} map; twelve are added in this order and sent as
        // params.data.
        List list = new ArrayList();

        Map map1 = new HashMap();
        map1.put("key", "systemVersion");
        map1.put("value", "3.7.4.75");
        list.add(map1);

        Map map2 = new HashMap();
        map2.put("key", "equipmentNo");
        map2.put("value", App.getSn());
        list.add(map2);

        Map map3 = new HashMap();
        map3.put("key", "outNo");
        // outNo, no and transactionId below all carry the same order number.
        map3.put("value", order_info.no);
        list.add(map3);

        Map map4 = new HashMap();
        map4.put("key", "no");
        map4.put("value", order_info.no);
        list.add(map4);

        Map map5 = new HashMap();
        map5.put("key", "transactionId");
        map5.put("value", order_info.no);
        list.add(map5);

        Map map6 = new HashMap();
        map6.put("key", "payTime");
        map6.put("value", order_info.create_time);
        list.add(map6);

        Map map7 = new HashMap();
        map7.put("key", "orderPrice");
        map7.put("value", order_info.original_price);
        list.add(map7);

        Map map8 = new HashMap();
        map8.put("key", "payStatus");
        map8.put("value", "1");
        list.add(map8);

        Map map9 = new HashMap();
        map9.put("key", "price");
        map9.put("value", order_info.price);
        list.add(map9);

        Map map10 = new HashMap();
        map10.put("key", "payMethod");
        // The pay name is turned into a numeric code string by getPayStatus.
        map10.put("value", getPayStatus(pay.name));
        list.add(map10);

        Map map11 = new HashMap();
        map11.put("key", "dev_name");
        map11.put("value", App.getModel());
        list.add(map11);

        Map map12 = new HashMap();
        map12.put("key", "isAlive");
        map12.put("value", "1");
        list.add(map12);

        Map map13 = new HashMap();
        map13.put("data", list);

        Map map = new HashMap();
        // messageId is the current time in whole seconds, e.g. 1700000000123 ms becomes
        // 1700000000.
        map.put("messageId", System.currentTimeMillis() / 1000);
        map.put("params", map13);

        String reqUrl = HOST_URL + productKey + "/" + mac_addr + "/property/batch";
        String body = JsonUtil.toJson(map);
        String result = doPost2(reqUrl, body, token);
        Log.i("DMPAliveTask", "url = " + reqUrl);
        Log.i("DMPAliveTask", "body = " + body);
        Log.i("DMPAliveTask", "result = " + result);
        // doPost2 returns "" on any connection or I/O failure, so a network error also ends here
        // as onError.
        if (!TextUtils.isEmpty(result)) {
            DMPCommonResult commonResult = JsonUtil.fromJson(result, DMPCommonResult.class);
            if (commonResult != null) {
                handleResult(commonResult);
            } else {
                onError("在线上传错误");
            }
        } else {
            onError("在线上传错误");
        }
    }

    /**
     * Maps the pay tag to a code: cash "1", bank card "2", the four face, code-scan and wallet
     * tags "3", balance "4", and anything else, including null, "5".
     */
    private String getPayStatus(String paytag) {
        if ("现金支付".equals(paytag)) {
            // 现金
            return "1";
        } else if ("银行卡支付".equals(paytag)) {
            // 银行卡
            return "2";
        } else if ("刷脸支付".equals(paytag) ||
                "刷码支付".equals(paytag) ||
                "微信支付".equals(paytag) ||
                "支付宝支付".equals(paytag)) {
            // 微信支付宝刷码刷脸
            return "3";
        } else if ("余额支付".equals(paytag)) {
            // 余额支付
            return "4";
        } else {
            //  "其他支付"
            return "5";
        }
    }

    /**
     * Does nothing here; a subclass can override it to read the parsed reply.
     */
    public void handleResult(DMPCommonResult result) {

    }

    /**
     * Blocking POST that writes content as the body and returns the response text, or "" if the
     * URL is malformed or any I/O step throws. The exceptions are only printed and are never
     * rethrown to the caller.
     */
    public static String doPost2(String url, String content, String authorization) {
        URLConnection connection;
        String strResult = "";
        try {
            // The URL first passes through HttpRequest.toServer before it is opened.
            URL command = new URL(HttpRequest.toServer(url));
            connection = command.openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setRequestProperty("Authorization", authorization);

            OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
            // Encodes to UTF-8 bytes and decodes them back with the platform default charset; the
            // writer then encodes again with the default charset.
            String postData = new String(content.getBytes("utf-8"));
            writer.write(postData);
            writer.flush();
            writer.close();

            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
            try {
                String lines;
                while ((lines = in.readLine()) != null) {
                    // Lines are joined with no separator, so line breaks in the reply are lost.
                    strResult = strResult + lines;
                }
            } finally {
                in.close();
            }
            return strResult;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strResult;
    }

}
