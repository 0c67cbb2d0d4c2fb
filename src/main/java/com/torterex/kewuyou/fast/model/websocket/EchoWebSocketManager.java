/*
 * Keeps one app-wide OkHttp WebSocket to a push server and routes what arrives on it. connect
 * builds the URL from App.getSn() and the shop id, opens the socket on a new client and hands
 * every event to one shared listener. setDefAirfone can give that listener an Airfone that
 * republishes notifications on LiveEventBus. The static mCurrentStatus gates send and ping; a
 * failed send clears wsLogined and calls tryReconnect, which reruns connect after a delay that
 * grows until cancelReconnect resets it. A bounded list rejects repeated message ids.
 */
package com.torterex.kewuyou.fast.model.websocket;

import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.event.NotifyEvent;
import com.torterex.kewuyou.fast.module.event.QueryNotify;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import okio.ByteString;

public class EchoWebSocketManager {

    /**
     * Public and mutable; connect reads it on each call, and ping compares it with this initial
     * value.
     */
    public static String BASE_URL = "ws://203.0.113.10:18307/websocket";
    private static EchoWebSocketManager instance;

    public static final int STATUS_CONNECTED = 0;//已连接
    public static final int STATUS_CONNECTING = 1;//连接中..
    public static final int STATUS_RECONNECT = 2;//重新连接
    public static final int STATUS_DISCONNECTED = 3;//未连接
    /**
     * Static and shared; in this class only setCurrentStatus and disconnect change it, and send
     * and ping act only when it is STATUS_CONNECTED.
     */
    public static int mCurrentStatus = STATUS_DISCONNECTED;//当前状态
    private static final int RECONNECT_INTERVAL = 10 * 1000;//重连自增步长
    private static final long RECONNECT_MAX_TIME = 40 * 1000;//最大重连间隔
    private static final int MAX_MSG_LIMIT = 80;// id个数限制
    private OkHttpClient mClient;
    private Request mRequest;
    private WebSocket mWebSocket;
    private int reconnectCount = 1;//重连次数
    /**
     * When false, tryReconnect posts nothing, though retries already posted still run.
     */
    public boolean needReconnect = true;//是否需要断线自动重连
    /**
     * Rejects ids already held and, once more than 80 are held, drops the oldest 40 before
     * appending: at size 80 an add gives 81, the next add trims to 41 and appends to reach 42, so
     * the size never passes 81.
     */
    public ArrayList<String> mListMsgId = new ArrayList<String>() {
        @Override
        public boolean add(String s) {
            if (mListMsgId.contains(s)) return false;
            if (size() > MAX_MSG_LIMIT) {
                mListMsgId.subList(0, MAX_MSG_LIMIT / 2).clear();
            }
            return super.add(s);
        }
    };
    private boolean wsLogined = false;
    private boolean logined = false;
    private EchoWebSocketListener mListener;
    private Handler mHandler;

    private EchoWebSocketManager() {
        mHandler = MainThreadExecutor.getHandler();
        // One listener serves every connect, so an Airfone set on it survives reconnects.
        mListener = new EchoWebSocketListener();
    }

    public static EchoWebSocketManager get() {
        if (instance == null) {
            instance = new EchoWebSocketManager();
        }
        return instance;
    }

    public void init() {

    }

    private final String CLIENT_KEY_PASSWORD = "";

    public boolean send(Object msg) {
        boolean result = false;
        // Without a socket or a connected status, false is returned and no reconnect starts.
        if (mWebSocket != null && mCurrentStatus == STATUS_CONNECTED) {
            if (msg instanceof String) {
                result = mWebSocket.send((String) msg);
            } else if (msg instanceof ByteString) {
                result = mWebSocket.send((ByteString) msg);
            }
            // OkHttp returns false when the message cannot be queued, for example once the socket
            // is closing or closed.
            if (!result) {
                setWsLogined(false);
                tryReconnect();
            }
        }
        return result;
    }

    public void ping() {
        if (mWebSocket != null && mCurrentStatus == STATUS_CONNECTED) {
            // The text "ping" goes out only while BASE_URL keeps its initial value; protocol-level
            // pings come from pingInterval in connect.
            if (BASE_URL.equals("ws://203.0.113.10:18307/websocket")) {
                send("ping");
            }
        }
    }

    public void tryReconnect() {
        if (!needReconnect) {
            return;
        }
        // With 10 s steps and a 40 s cap, attempt 1 waits 10 s, attempt 2 waits 20 s, and attempt
        // 4 and every later one wait 40 s.
        long delay = reconnectCount * RECONNECT_INTERVAL;
        mHandler.postDelayed(mReconnectRunnable, delay > RECONNECT_MAX_TIME ? RECONNECT_MAX_TIME : delay);
        // Grows after each post; only cancelReconnect sets it back to 1.
        reconnectCount++;
    }

    public void cancelReconnect() {
        // Removes every pending post of the retry task and restarts the backoff from its first
        // step.
        mHandler.removeCallbacks(mReconnectRunnable);
        reconnectCount = 1;
    }

    private Runnable mReconnectRunnable = new Runnable() {
        @Override
        public void run() {
            connect();
            EchoWebSocketManager.get().login();
        }
    };

    public void login() {

    }

    public void login(boolean force) {

    }

    public void connect() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("sn", App.getSn());
        paramMap.put("shop_id", ShopConfUtils.get().getShopId());

        String finalUrl = BASE_URL;
        // HashMap gives no fixed order, so sn may come before or after shop_id in the query.
        if (paramMap.size() > 0) {
            finalUrl += "?";
            String join = "";
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                join += "&" + entry.getKey() + "=" + entry.getValue();
            }
            // substring(1) drops the "&" the loop put before the first pair: "&sn=A&shop_id=7"
            // becomes "sn=A&shop_id=7".
            finalUrl += join.substring(1);
        }
        Log.i("websocket url", finalUrl);
        mRequest = new Request.Builder().url(finalUrl).build();

        // Each connect gets a new client; pingInterval makes OkHttp send ping frames every 10 s
        // and fail the socket when no pong returns in time.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                .readTimeout(10, TimeUnit.SECONDS)//读取超时
                .writeTimeout(10, TimeUnit.SECONDS)//写入超时
                .pingInterval(10, TimeUnit.SECONDS);//设置心跳间隔

        mClient = HttpRequest.withServer(builder.build());
        mWebSocket = mClient.newWebSocket(mRequest, mListener);
        // Shutting the executor down after the handshake is queued lets that call finish but
        // refuses new async calls on this client; the next connect builds a new client.
        mClient.dispatcher().executorService().shutdown();
    }

    private static SSLSocketFactory getSSLSocketFactory(InputStream... inputStream) {
        try {
            InputStream[] certificates = inputStream;

            // Load CAs from an InputStream
            // (could be from a resource or ByteArrayInputStream or ...)
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();//获取默认的密钥库类型
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);// 生成指定类型的密钥库
            int index = 0;
            for (InputStream certificate : certificates) {
                String certificateAlias = Integer.toString(index++);// 为每个证书设置别名
                keyStore.setCertificateEntry(certificateAlias, cf.generateCertificate(certificate));// 加载证书

                try {
                    if (certificate != null)
                        certificate.close();
                } catch (IOException e) {
                }
            }

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();//获取默认的 TrustManager 算法
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);// init使用的密钥库

            // Create an SSLContext that uses our TrustManager
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), new SecureRandom());

            return context.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setCurrentStatus(int currentStatus) {
        EchoWebSocketManager.mCurrentStatus = currentStatus;
    }

    public boolean isWsLogined() {
        return wsLogined;
    }

    public void setWsLogined(boolean wsLogined) {
        this.wsLogined = wsLogined;
    }

    public boolean isLogined() {
        return logined;
    }

    public void setLogined(boolean logined) {
        this.logined = logined;
    }

    public void postLogin(int millis) {
        // logined is checked now, not when the delay ends; if it is false, nothing is scheduled.
        if (!this.logined) return;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                login();
            }
        }, millis);
    }

    public void close() {
        try {
            if (mWebSocket != null) {
                // 1001 is the WebSocket "going away" code, sent with an empty reason;
                // mCurrentStatus is not changed here.
                mWebSocket.close(1001, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        if(mWebSocket != null) {
            // cancel drops the connection at once without a closing handshake; retries already
            // posted stay posted.
            mWebSocket.cancel();
            mCurrentStatus = STATUS_DISCONNECTED;
        }
    }

    public void setAirfone(Airfone listener) {
        this.mListener.setAirfone(listener);
    }

    public void setDefAirfone() {
        Airfone msgListener = new Airfone() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    Log.i("推送通知", text);
                    // Expects a JSON object whose "msg" field holds a JSON string for a
                    // NotifyEvent.
                    JSONObject jsonObject = JSONObject.parseObject(text);
                    String msgBody = jsonObject.getString("msg");
                    NotifyEvent event = JsonUtil.fromJson(msgBody, NotifyEvent.class);
                    if (event != null) {
                        // Each event goes out on "NotifyEvent", then a QueryNotify carrying only
                        // its type goes out on "QueryNotify".
                        LiveEventBus.get("NotifyEvent").post(event);
                        QueryNotify queryNotify = new QueryNotify();
                        queryNotify.setType(event.getType());
                        LiveEventBus.get("QueryNotify").post(queryNotify);
                        if (event.getType().equals("report_log")) {
                            BpsUtils.reportLog = true;
                        }
                    }
                } catch (Exception e) {
                    // Any exception from parsing or posting is reported under "ws_exception" and
                    // swallowed, so a bad message does not escape onMessage.
                    Logger.get().commit("ws_exception", e.getMessage());
                    e.printStackTrace();
                }
            }
        };
        setAirfone(msgListener);
    }

    public boolean add(String id) {
        // Returns false for an id already held, so callers can spot repeated ids.
        return mListMsgId.add(id);
    }

    public void remove(String id) {
        mListMsgId.remove(id);
    }
}
