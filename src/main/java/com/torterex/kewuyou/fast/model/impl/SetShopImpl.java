/*
 * Sends the chosen shop id to the server's setShop endpoint and reports the outcome to a
 * SetShopListener. Every listener call is posted to the main thread through MainThreadExecutor.
 * After a successful parse, the same runnable also saves the shop name and the shop configuration
 * JSON in SPUtils. A network error or an unparseable body goes to onSetShopFailure with a message.
 */
package com.torterex.kewuyou.fast.model.impl;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.bean.Shop;
import com.torterex.kewuyou.fast.model.bean.ShopConf;
import com.torterex.kewuyou.fast.model.bean.resultmodel.SetShopResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.ISetShop;
import com.torterex.kewuyou.fast.model.interfaces.SetShopListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SetShopImpl implements ISetShop {

     private static final String TAG = SetShopImpl.class.getName();

    /**
     * Returns at once. The listener is called later, from the main thread.
     */
    @Override
    public void setShop(String shop_id, final SetShopListener setShopListener) {

        HashMap<String, String> map = new HashMap<>();
        map.put("shop_id", shop_id);

        // OkHttp calls this Callback on a background thread, so each branch posts its listener
        // call instead of calling it directly.
        HttpRequest.post(App.getWWJURL() + "/setShop", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MainThreadExecutor.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        setShopListener.onSetShopFailure("网络不畅通，请检查");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and consumes the body, so it is read once here and the text is
                // reused for the log and the error message.
                final String result = response.body().string();
                //解析json , 提取数据

                App.log("----店铺设置结果----->"+result);
                final SetShopResult setShopResult = JsonUtil.fromJson(result, SetShopResult.class);
                // Any body that parses into a SetShopResult counts as success. Only a null parse
                // is treated as failure.
                if (setShopResult != null) {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The listener runs before the SPUtils writes below, so it still sees
                            // the previous shop name and configuration.
                            setShopListener.onSetShopSuccess(setShopResult);

                            //把店铺名称，设置到 SharedPreferences中
                            Shop shop = setShopResult.getShop();
                            if (shop != null) {
                                String name = shop.getName();
                                // An empty or missing name leaves the previously saved shop name
                                // in place.
                                if (!TextUtils.isEmpty(name)) {
                                    SPUtils.put("my_shop_name", name);
                                }
                            }

                            //设置店铺信息
                            ShopConf shopConf= setShopResult.getShop_conf();
                            // The configuration is saved as JSON under the key shopConf only when
                            // the response includes it.
                            if(shopConf!=null){
                                //把店铺设置,写入到本地保存
                                SPUtils.put("shopConf",JsonUtil.toJson(shopConf));
                            }

                        }
                    });
                } else {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The raw response body is appended so the failure text shows what the
                            // server returned.
                            setShopListener.onSetShopFailure("数据加载失败：" + result);
                        }
                    });

                }

            }
        });
    }
}
