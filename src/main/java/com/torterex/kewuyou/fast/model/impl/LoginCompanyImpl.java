/*
 * Logs a shop account in by POSTing shop id, name, hashed password and industry to /loginCompany,
 * then delivers the parsed LoginResult to a LoginCompanyListener. The request runs asynchronously
 * under OkHttp, and every listener call is posted through the main-thread handler, so the listener
 * only runs on the main thread. Transport errors and unparseable bodies both end in
 * onLoginCompanyFailure, each with its own message.
 */
package com.torterex.kewuyou.fast.model.impl;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MD5;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.model.bean.resultmodel.LoginResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.ILoginCompany;
import com.torterex.kewuyou.fast.model.interfaces.LoginCompanyListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LoginCompanyImpl implements ILoginCompany {
    private static final String TAG = LoginCompanyImpl.class.getName();

    @Override
    public void loginCompany(String shopId, String name, String pwd, String industry, final LoginCompanyListener loginListener) {
        // The plain password is passed through MD5.md5 before it goes into the map, so only the
        // digest is sent. The two boolean arguments are handed to that helper unchanged, and
        // changing them changes what the server receives.
        final String pw = MD5.md5(pwd, false, false);

        HashMap<String, String> map = new HashMap<>();
        map.put("shop_id", shopId);
        map.put("name", name);
        map.put("password", pw);
        map.put("industry", industry);
        HttpRequest.post(App.getWWJURL() + "/loginCompany", map,
                new Callback() {
            @Override
                    public void onFailure(Call call, IOException e) {
                MainThreadExecutor.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The IOException is discarded, so the listener gets only a fixed network
                        // message.
                        loginListener.onLoginCompanyFailure("网络不畅通，请检查");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                // The whole raw response body is written to App.log before parsing.
                App.log("=======登录结果======>" + result);
                final LoginResult loginResult = JsonUtil.fromJson(result, LoginResult.class);
                // Only a null parse counts as failure. A parsed LoginResult is delivered even when
                // it reports a rejected login, leaving the listener to inspect its fields.
                if (loginResult != null) {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            loginListener.onLoginCompanySuccess(loginResult);
                        }
                    });
                } else {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The failure message ends with the raw body, so a reply that does not
                            // parse can still be seen.
                            loginListener.onLoginCompanyFailure("数据加载失败：" + result);
                        }
                    });
                }
            }
        });
    }
}
