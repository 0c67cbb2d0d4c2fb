/*
 * Provides a singleton client for the SLS log SDK, plus static helpers that format messages and
 * write them to Android's debug log. FLog converts arguments that are neither strings nor numbers
 * to Gson JSON before calling String.format; the varargs Log sends either a single string or a
 * format string with its arguments. commit builds one record with the cause, shop id, app version,
 * device serial and the JSON of each extra argument, echoes it locally, and posts it
 * asynchronously to the configured project and log store.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogEntity;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.SLSDatabaseManager;
import com.aliyun.sls.android.sdk.core.auth.PlainTextAKSKCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;
import com.torterex.kewuyou.fast.app.App;

import java.util.Arrays;
import java.util.Date;

import org.json.JSONObject;

public class Logger {

    /**
     * Created eagerly when the class loads, which also builds the LOGClient through
     * App.getContext().
     */
    private static final Logger ourInstance = new Logger();

    private final String endpoint = "http://cn-hangzhou.sls.aliyuncs.com";
    private final String project = "kewuyou";
    private final String logStore = "client";
    private static String TAG = "TAG_LOG";

    private LOGClient mLogClient;

    private Logger() {
        setupSLSClient();
    }

    public static Logger get() {
        return ourInstance;
    }


    /**
     * Sets 15 * 1000 = 15000 ms connection and socket timeouts, at most five concurrent requests,
     * two retries, caching on, and any network type.
     */
    private void setupSLSClient() {
        String accessKeyId = "YOUR_ACCESS_KEY_ID";
        String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
        PlainTextAKSKCredentialProvider credentialProvider = new PlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        conf.setCachable(true);
        conf.setConnectType(ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI);
        Context appContext = App.getContext();
        mLogClient = new LOGClient(appContext, endpoint, credentialProvider, conf);
    }

    //超级log
    public static void FLog(String message, Object... args) {
        // With no %s in the message, one %s is appended so that the first argument shows up, so
        // FLog("total ", 5) logs "total 5"; String.format ignores any further arguments.
        if (!message.contains("%s") && (args.length != 0)) {
            message += "%s";
        }

        if (args != null && args.length > 0) {
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                // Args other than strings and numbers are replaced by their Gson JSON inside the caller's array.
                if (arg != null && !(arg instanceof String) && !(arg instanceof Number)) {
                    args[i] = JsonUtil.toJson(arg);
                }
            }
        }
        log(String.format(message, args));
    }


    /**
     * A single element is logged as-is; with more, the first is the format string and the rest
     * become FLog arguments. A non-String first element or an empty array throws, and the
     * exception is caught and printed.
     */
    public static void Log(Object... msg) {
        try {
            int l = msg.length;
            if (l == 1) {
                log((String) msg[0]);
            } else {
                FLog((String) msg[0], Arrays.copyOfRange(msg, 1, l));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void log(String msg) {
        Log(TAG, msg);
    }

    /**
     * Two String arguments resolve to this overload rather than the varargs one, so the first is
     * used as the tag.
     */
    public static void Log(String tag, String msg) {
        Log.d(tag, msg);
    }

    //重要信息上报
    public void commit(String cause, Object... objects) {
        // The group is built with the label "ip" and the device address from
        // CommonUtils.getIPAddress(true).
        LogGroup logGroup = new LogGroup("ip", CommonUtils.getIPAddress(true));

        com.aliyun.sls.android.sdk.model.Log log = new com.aliyun.sls.android.sdk.model.Log();
        log.PutContent("cause", cause);
        log.PutContent("shop_id", ShopConfUtils.get().getShopId());
        log.PutContent("version", App.getVersionName());
        log.PutContent("sn", App.getSn());
        JSONObject jo = new JSONObject();
        try {
            for (int i = 0; i < objects.length; i++) {
                Object o = objects[i];
                if (o != null) {
                    // Keys combine the position and the simple class name, so arguments of the
                    // same type stay distinct; an Exception passed first gets the key "0
                    // Exception". Null arguments are skipped but still use up an index.
                    jo.putOpt(i + " " + o.getClass().getSimpleName(), JsonUtil.toJson(o));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String content = jo.toString();
        log.PutContent("content", content);

        // Echoed to the debug log, with the cause as tag, before upload.
        Log(cause, content);

        logGroup.PutLog(log);

        try {
            PostLogRequest request = new PostLogRequest(project, logStore, logGroup);
            // Both callbacks are empty; the call returns before the upload finishes.
            mLogClient.asyncPostLog(request, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(PostLogRequest request, PostLogResult result) {
                }

                @Override
                public void onFailure(PostLogRequest request, LogException exception) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the throwable under the cause "Exception" as the single content entry, serialized by
     * Gson.
     */
    public void commitErr(Throwable throwable) {
        commit("Exception", throwable);
    }

    /**
     * Stores a fixed JSON record for the same project and store in SLSDatabaseManager's local
     * database, timestamped with the current time in milliseconds.
     */
    public void insertLogToDB(View view) {
        LogEntity entity = new LogEntity();
        entity.setEndPoint("cn-hangzhou.sls.aliyuncs.com");
        entity.setJsonString("{\"__topic__\":\"sls test\"," +
                "\"__logs__\":[{\"content\":\"this is a log\"," +
                "\"__time__\":1529466139," +
                "\"current time \":\"1529466139\"}]," +
                "\"__source__\":\"42.120.74.108\"}");

        // 请替换为真实的 logStore名称
        entity.setStore("client");

        // 请替换为真实的 project名称
        entity.setProject("kewuyou");

        // 设置日志的时间
        Date curDate = new Date();
        entity.setTimestamp(new Long(curDate.getTime()));

        // 将LogEntity对象加入本地DB，等待定期上传到 log Server
        SLSDatabaseManager.getInstance().insertRecordIntoDB(entity);

        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }
}
