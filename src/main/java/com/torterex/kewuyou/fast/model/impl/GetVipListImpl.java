/*
 * Looks up shop members by keyword with one asynchronous POST to /getVipList on the WWJ base URL,
 * and reports the outcome to a GetVipListListener. OkHttp runs the callback on a background
 * thread, and every listener call is posted through the main-thread handler, so the listener only
 * ever runs on the main thread. A parsed result is tagged with the caller's index before it is
 * delivered.
 */
package com.torterex.kewuyou.fast.model.impl;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetVipListResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.GetVipListListener;
import com.torterex.kewuyou.fast.model.interfaces.IGetVipList;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class GetVipListImpl implements IGetVipList {
    private static final String TAG = GetVipListImpl.class.getName();

    @Override
    public void getVipList(String keyword, final int index, final GetVipListListener getVipListListener) {
        // The keyword is the only form field in the request.
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword",keyword);
        HttpRequest.post(App.getWWJURL() + "/getVipList", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MainThreadExecutor.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The IOException is dropped here, so the listener receives only a fixed
                        // network-error message.
                        getVipListListener.onGetVipListFailure("网络有误，请检测网络");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a final string, because both the parse and the
                // failure message below use it, including from inside the posted runnable.
                final String result = response.body().string();
                App.log("----店铺会员结果----->" + result);
                final GetVipListResult getVipListResult = JsonUtil.fromJson(result, GetVipListResult.class);
                // A null from JsonUtil.fromJson is the only failure case. A parsed result is
                // delivered even if it carries a server-side error code.
                if (getVipListResult != null) {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The index passed into getVipList is written onto the result just
                            // before delivery, so the listener can tell which query a result
                            // answers.
                            getVipListResult.queryIndex = index;
                            getVipListListener.onGetVipListSuccess(getVipListResult);
                        }
                    });
                } else {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The failure text ends with the raw body, so an unparseable reply can
                            // still be read in the UI.
                            getVipListListener.onGetVipListFailure("数据加载失败：" + result);
                        }
                    });
                }
            }
        });
    }

}
