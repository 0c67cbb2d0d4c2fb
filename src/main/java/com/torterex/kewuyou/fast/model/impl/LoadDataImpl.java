/*
 * Generic request helper: each public wrapper fills a form map for one endpoint and passes it to
 * one of two loadData overloads. Those overloads POST the map, parse the body into the caller's
 * class, and report back through the main-thread handler. The plain overload reports to a
 * LoadDataListener. The paged overload reports to a LoadDataMoreListener and echoes the page
 * number with the result. Both overloads call onLoading synchronously on the caller's thread
 * before the request is sent, then later make one success or failure call on the main thread.
 */
package com.torterex.kewuyou.fast.model.impl;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.LoadDataListener;
import com.torterex.kewuyou.fast.model.interfaces.LoadDataMoreListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Because T is erased at runtime, every method also takes a Class<T>. That class is what JsonUtil
 * uses to build the result, so it must match the result type the listener expects.
 */
public class LoadDataImpl<T> {
    private static final String TAG = LoadDataImpl.class.getName();

    /**
     * Sends price, card_no and no to /vipPayResult on the WWJ base URL, with the values unchanged.
     */
    public void vipPayResult(String price, String cardNo, String no, LoadDataListener loadDataListener, Class<T> cls) {
        HashMap<String, String> map = new HashMap<>();
        map.put("price", price);
        map.put("card_no", cardNo);
        map.put("no", no);
        loadData(App.getWWJURL() + "/vipPayResult", map, loadDataListener, cls);
    }

    public void groupProlist(LoadDataListener loadDataListener, Class<T> cls) {
        // This passes null instead of a map, so the request body depends on how HttpRequest.post
        // handles a null map.
        loadData(App.getWWJURL() + "/groupProlist", null, loadDataListener, cls);
    }

    public void historyAccountStat(String startDate, String endDate, LoadDataListener loadDataListener, Class<T> cls) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", startDate);
        map.put("page_size", endDate);
        loadData(App.getWWJURL() + "/historyAccountStat", map, loadDataListener, cls);
    }

    /**
     * Fetches one fixed page from the TP5 base URL: _page is "1" and _page_size is "200", so at
     * most the first 200 rows come back.
     */
    public void historyAccountList(String page, String pageSize, LoadDataListener loadDataListener, Class<T> cls) {
        HashMap<String, String> map = new HashMap<>();
        map.put("date", page);
        map.put("keyword", pageSize);
        map.put("_page","1");
        map.put("_page_size","200");
        loadData(App.getTP5URL() + "/HeadOrder/getOrderList", map, loadDataListener, cls);
    }
    /**
     * Paged form of the order list. The int page is sent as the page field (for example 3 becomes
     * "3") and is also handed to the paged loadData, so the listener gets it back with the rows.
     */
    public void historyAccountList(int page, String pageSize, String date, LoadDataMoreListener loadDataListener, Class<T> cls) {
        HashMap<String, String> map = new HashMap<>();
        map.put("date", pageSize);
        map.put("keyword", date);
        map.put("page", page+"");
        map.put("_page_size","200");
        loadData(page,App.getTP5URL() + "/HeadOrder/getOrderList", map, loadDataListener, cls);
    }

    /**
     * Recharge-list counterpart of the order list, also fixed to page 1 with up to 200 rows from
     * the TP5 base URL.
     */
    public void historyAccountExchangeList(String date, String no, LoadDataListener loadDataListener, Class<T> cls) {
        HashMap<String, String> map = new HashMap<>();
        map.put("date", date);
        map.put("keyword", no);
        map.put("_page","1");
        map.put("_page_size","200");
        loadData(App.getTP5URL() + "/HeadOrder/getRechargeList ", map, loadDataListener, cls);
    }
    /**
     * The paged recharge list works like the paged order list: the page is sent as a string and
     * echoed back to the LoadDataMoreListener.
     */
    public void historyAccountExchangeList(int page, String date, String no, LoadDataMoreListener loadDataListener, Class<T> cls) {
        HashMap<String, String> map = new HashMap<>();
        map.put("date", date);
        map.put("keyword", no);
        map.put("page", page+"");
        map.put("_page_size","200");
        loadData(page,App.getTP5URL() + "/HeadOrder/getRechargeList ", map, loadDataListener, cls);
    }

    public void historyOrderDetail(String no, LoadDataListener loadDataListener, Class<T> cls) {
        HashMap<String, String> map = new HashMap<>();
        map.put("no", no);
        loadData(App.getWWJURL() + "/historyOrderDetail", map, loadDataListener, cls);
    }

    /**
     * The device is identified by App.getSn() rather than by a caller argument.
     */
    public void allowClearUpLocalData(LoadDataListener loadDataListener, Class<T> cls) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sn", App.getSn());
        loadData(App.getWWJURL() + "/allowClearUpLocalData", map, loadDataListener, cls);
    }


    /**
     * The listener must be non-null, since it is used right away and again from the background
     * callback.
     */
    public void loadData(String url, HashMap<String, String> map, final LoadDataListener loadDataListener, final Class<T> cls) {
        // This runs on the calling thread before the request is queued, so the loading state is
        // always shown before any result or failure arrives.
        loadDataListener.onLoading();
        HttpRequest.post(url, map, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MainThreadExecutor.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The failure text is the IOException's message, which can be null.
                        loadDataListener.onLoadFailure(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                // cls supplies the runtime type for parsing. A null return means the body could
                // not be mapped to T.
                final T baseResult = JsonUtil.fromJson(result, cls);
                if (baseResult != null) {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            loadDataListener.onLoadSuccess(baseResult);
                        }
                    });
                } else {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The same fixed message is used whatever the body contained, and the
                            // body itself is not passed on.
                            loadDataListener.onLoadFailure("无网络连接");
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as the other loadData. The difference is that page is final, so the main-thread
     * runnable can pass it to onLoadSuccess(result, page).
     */
    public void loadData(final int page,String url, HashMap<String, String> map, final LoadDataMoreListener loadDataListener, final Class<T> cls) {
        loadDataListener.onLoading();
        HttpRequest.post(url, map, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MainThreadExecutor.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        loadDataListener.onLoadFailure(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                final T baseResult = JsonUtil.fromJson(result, cls);
                if (baseResult != null) {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            loadDataListener.onLoadSuccess(baseResult,page);
                        }
                    });
                } else {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            loadDataListener.onLoadFailure("无网络连接");
                        }
                    });
                }
            }
        });
    }

}
