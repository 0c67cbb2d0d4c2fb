/*
 * Drives an on-screen display over HTTP by posting JSON to the root URL at mIP. Each operation
 * builds nested maps shaped {"method":"do","osd_watermark":{...}}, serialises them with JsonUtil
 * and sends them through post(). post() reports OK when the reply's error_code is "1" and ERROR
 * otherwise. init must run first because only it sets mIP; until then post does nothing and
 * callbacks never fire.
 */
package com.torterex.kewuyou.fast.module.hardware.osd;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class TPLinkOsd implements OsdDevice {

    private String  mIP;
    /**
     * Every label from setContent is drawn at these fixed coordinates.
     */
    private int x = 10;
    private int y = 10;

    @Override
    public boolean init(String ip) {

        // A null IP fails; an empty IP is accepted, but post then sends nothing.
        if (ip == null) {
            return false;
        }
        mIP = ip;

        try{
            Map<String,Object> mainTransform = new HashMap<>();
            Map<String,Object> osdWatermark = new HashMap<>();
            Map<String,Object> capability = new HashMap<>();
            // Old labels are cleared before the capability block is sent; if the clear throws, the
            // capability request is skipped and the exception is printed.
            clearContent(null);


            mainTransform.put("method", "do");
            mainTransform.put("osd_watermark", osdWatermark);
            osdWatermark.put("osd_watermark_capability", capability);
            capability.put("max_label_number", 16);
            capability.put("color", 32767);
            capability.put("font_size", 32);

            post(mainTransform, null);
        }catch (Exception e){
            e.printStackTrace();
        }

        return  true;
    }

    @Override
    public boolean setLineNum(int lineNum) {
        return true;
    }

    /**
     * Leaves mIP unchanged, so a new address only takes effect through init.
     */
    @Override
    public boolean setIP(String ip) {
        return false;
    }

    @Override
    public boolean enable() {
        return true;
    }

    @Override
    public int port() {
        return 80;
    }


    @Override
    public void exit() {

    }


    @Override
    public void setContent(String content, boolean refresh, Callback cb) throws Exception
    {

        Map<String,Object> mainTransform = new HashMap<>();
        Map<String,Object> osdWatermark = new HashMap<>();
        Map<String,Object> osdLabel = new HashMap<>();

        mainTransform.put("method","do");
        mainTransform.put("osd_watermark",osdWatermark);
        osdWatermark.put("osd_label",osdLabel);
        osdLabel.put("string",content);
        // Length is the GB2312 byte count, not the char count: "AB中" gives 4 (1+1+2) while
        // content.length() is 3.
        osdLabel.put("length",content.getBytes("GB2312").length);
        osdLabel.put("x_coor",x);
        osdLabel.put("y_coor",y);

        post(mainTransform,cb);
    }



    @Override
    public void clearContent(Callback cb) throws Exception {

        Map<String,Object> mainTransform = new HashMap<>();
        Map<String,Object> osdWatermark = new HashMap<>();

        mainTransform.put("method","do");
        mainTransform.put("osd_watermark",osdWatermark);
        osdWatermark.put("osd_clear",1);

        post(mainTransform,cb);
    }


    /**
     * Sends one blocking request on a new OkHttpClient with 10-second connect, write and read
     * timeouts; network and JSON errors are thrown to the caller.
     */
    public  void post(Map<String,Object> params, Callback cb) throws Exception
    {
        if(TextUtils.isEmpty(mIP)){
            return;
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();

        // The URL has no port, so plain HTTP uses 80; port() is not read here.
        final String httpUrl = "http://" + mIP;
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody rBody = RequestBody.create(JSON, JsonUtil.toJson(params));
        Request request = new Request.Builder()
                .url(httpUrl)
                .addHeader("Authorization","Basic cnVuOmhleXU=")
                .post(rBody)
                .build();

        Response response = client.newCall(request).execute();
        if(response != null && response.isSuccessful() && response.body() != null)
        {
            // string() reads the whole body and closes it.
            String result = response.body().string();
            String error_code;
            // An empty body reports nothing to cb.
            if (!TextUtils.isEmpty(result)) {
                JSONObject obj = new JSONObject(result);
                // getString throws JSONException when error_code is absent; through OsdPostMan
                // that becomes ERROR.
                error_code = obj.getString("error_code");
                if (!TextUtils.isEmpty(error_code) && error_code.equals("1")) {
                    if (cb != null) {
                        cb.complete(OsdResult.OK);
                    }
                } else {
                    if (cb != null) {
                        cb.complete(OsdResult.ERROR);
                    }
                }
            }
        }
        else
        {
            // A failed HTTP status is closed here and reported as ERROR.
            if (response != null) {
                response.close();
            }
            if (cb != null) {
                cb.complete(OsdResult.ERROR);
            }
        }

    }

    public void sleep(long time) {
        try {
            Thread.sleep(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
