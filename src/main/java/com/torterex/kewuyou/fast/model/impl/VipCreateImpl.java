/*
 * Creates a member by posting the form fields to the server's vipCreate endpoint and passes the
 * outcome to a VipCreateListener on the main thread. name and tel are always sent. The optional
 * card number, password, buyer id and grade id are added only when non-empty. A network error, or
 * a body that does not parse into VipCreateResult, goes to onVipCreateFailure with a fixed
 * message.
 */
package com.torterex.kewuyou.fast.model.impl;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.model.bean.resultmodel.VipCreateResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.IVipCreate;
import com.torterex.kewuyou.fast.model.interfaces.VipCreateListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class VipCreateImpl implements IVipCreate {

    private static final String TAG = VipCreateImpl.class.getName();

    @Override
    public void vipCreate(String name, String tel, String vipNo, String buyer_id, String password, String grade_id, final VipCreateListener vipCreateListener) {

        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("tel", tel);
        // Empty optional fields are left out of the request instead of being sent as blank values.
        if (!TextUtils.isEmpty(vipNo)) {
            map.put("vip_no", vipNo);//会员卡号(非必填)
        }
        if (!TextUtils.isEmpty(password)) {
            map.put("password", password);
        }
        if (!TextUtils.isEmpty(buyer_id)) {
            map.put("buyer_id", buyer_id);
        }
        if (!TextUtils.isEmpty(grade_id)) {
            map.put("grade_id", grade_id);
        }

        // The OkHttp callback runs off the main thread, so every listener call below is posted
        // through MainThreadExecutor.
        HttpRequest.post(App.getWWJURL() + "/vipCreate", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                MainThreadExecutor.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        vipCreateListener.onVipCreateFailure("网络不畅通，请检查");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is consumed here, and the same string is logged and then parsed.
                final String result = response.body().string();

                App.log("----添加会员结果----->"+result);
                //解析json , 提取数据
                final VipCreateResult vipCreateResult = JsonUtil.fromJson(result, VipCreateResult.class);
                // Success only means the body parsed into a VipCreateResult. Its contents are
                // passed on without being checked.
                if (vipCreateResult != null) {

                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            vipCreateListener.onVipCreateSuccess(vipCreateResult);
                        }
                    });

                } else {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike SetShopImpl, this failure message does not include the
                            // server's response.
                            vipCreateListener.onVipCreateFailure("会员添加失败");
                        }
                    });
                }

            }
        });
    }
}
