/*
 * Reports an online status property for this device to a remote IoT topic. exec builds a JSON body
 * with a seconds-based messageId and a single isAlive entry, posts it with the token as
 * Authorization, and parses the reply. A parsed reply goes to the handleResult hook, and an empty
 * or unparsable reply calls onError. doPost2 is a blocking URLConnection POST that returns the
 * response as one string.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;
import android.util.Log;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.DMPConstant;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.resultmodel.DMPCommonResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DMPAliveTask extends Task {
    /**
     * Public and non-final, so the base can be replaced before a task runs; exec appends the
     * product key, the App.getSn() value and the property path.
     */
    public static String HOST_URL = "https://dmp-https.cuiot.cn:8943/topic/sys/";
    private String token;

    public DMPAliveTask(String token) {
        this.token = token;
    }

    @Override
    public void exec() throws Exception {
        String cashSn = App.getSn();
        String productKey = DMPConstant.PRODUCT_KEY;
        Map<String, Object> map = new HashMap<>();
        List<Map> list = new ArrayList<>();
        Map dataNode = new HashMap();
        dataNode.put("key", "isAlive");
        dataNode.put("value", "1");
        list.add(dataNode);
        Map nodeParams = new HashMap();
        nodeParams.put("data", list);
        // Milliseconds divided by 1000 give whole seconds: 12,345 ms becomes 12.
        map.put("messageId", System.currentTimeMillis() / 1000);
        map.put("params", nodeParams);
        String url = HOST_URL + productKey + "/" + cashSn + "/" + "property/batch";
        // Serialized shape, key order aside: {messageId, params: {data: [{key: isAlive, value:
        // 1}]}}.
        String body = JsonUtil.toJson(map);
        Log.i("DMPAliveTask", "url = " + url);
        Log.i("DMPAliveTask", "body = " + body);
        String result = doPost2(url, body, token);
        Log.i("DMPAliveTask", "result = " + result);
        // doPost2 returns an empty string when the connection fails, so this branch also covers
        // network errors.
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
     * Empty hook for a parsed reply; whether the reply reports success is not checked before it is
     * called.
     */
    public void handleResult(DMPCommonResult result) {

    }

    /**
     * Sends param as the request body and returns all response lines joined without line breaks.
     * On a malformed URL or an I/O failure it prints the trace and returns whatever was read,
     * usually an empty string.
     */
    public static String doPost2(String httpUrl, String param, String token) {

        StringBuffer result = new StringBuffer();
        BufferedReader in = null;
        try {
            // 建立连接
            URL url = new URL(HttpRequest.toServer(httpUrl));
            URLConnection conn = url.openConnection();
            // 设置通用属性
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type",
                    "application/octet-stream");
            conn.setRequestProperty("Authorization",
                    token);
            // 获取URLConnection对象对应的输出流
            OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream());
            // 发送请求参数
            out.write(new String(param.getBytes("utf-8")));
            // flush输出流的缓冲
            out.flush();
            // Writing finishes before getInputStream, which sends the request and waits for the
            // reply.
            out.close();
            // 定义BufferedReader输入流来读取URL的响应
            in = new BufferedReader(new InputStreamReader(
                    conn.getInputStream(), "utf-8"));
            String line;
            while ((line = in.readLine()) != null) {
                result.append(line);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Only the reader is closed here; the writer was already closed above.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result.toString();

    }
}
