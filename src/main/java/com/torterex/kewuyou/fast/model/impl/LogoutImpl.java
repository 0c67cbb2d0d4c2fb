/*
 * Ends the session by POSTing to /loginOut with an optional report number and cash amount, then
 * hands the parsed LogoutResult to a LogoutListener. OkHttp runs the call off the main thread, and
 * each listener call is posted through the main-thread handler. Network failures and bodies that
 * fail to parse both end in onLogoutFailure.
 */
package com.torterex.kewuyou.fast.model.impl;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.model.bean.resultmodel.LogoutResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.ILogout;
import com.torterex.kewuyou.fast.model.interfaces.LogoutListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LogoutImpl implements ILogout {
    private static final String TAG = LogoutImpl.class.getName();

    @Override
    public void logout(String reportNo,String amount,final LogoutListener logoutListener) {
        HashMap<String, String> map = new HashMap<>();

        // Null or empty values are left out of the map rather than sent as empty fields. For
        // example, logout(null, "12.50", listener) sends only real_cash, and with both arguments
        // empty the map has no entries.
        if(!TextUtils.isEmpty(reportNo)){
            map.put("report_no", reportNo);
        }
        if(!TextUtils.isEmpty(amount)){
            // The amount goes out under the key real_cash.
            map.put("real_cash",amount);
        }
        HttpRequest.post(App.getWWJURL() + "/loginOut", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MainThreadExecutor.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        logoutListener.onLogoutFailure("网络不畅通，请检查");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                App.log("----登出结果----->" + result);
                final LogoutResult logoutResult = JsonUtil.fromJson(result, LogoutResult.class);
                // Only a null parse is a failure. A LogoutResult that carries a server-side error
                // is still delivered as success.
                if (logoutResult != null ) {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            logoutListener.onLogoutSuccess(logoutResult);
                        }
                    });
                } else {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The failure text carries the raw body after a fixed prefix.
                            logoutListener.onLogoutFailure("数据加载失败：" + result);
                        }
                    });
                }
            }
        });
    }
}
