/*
 * Updates a product by POSTing its id, style and any supplied fields to /proEdit, then delivers
 * the parsed BaseResult to a ProEditListener. The call is asynchronous under OkHttp, and each
 * listener call is posted through the main-thread handler, so the listener runs only on the main
 * thread. Transport errors and unparseable bodies both end in onProEditFailure.
 */
package com.torterex.kewuyou.fast.model.impl;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.IProEdit;
import com.torterex.kewuyou.fast.model.interfaces.ProEditListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ProEditImpl implements IProEdit {
    private static final String TAG = ProEditImpl.class.getName();

    @Override
    public void proEdit(String proid, String style_id, String bar_code, String stock_sum, String price, final ProEditListener proEditListener) {
        HashMap<String, String> map = new HashMap<>();
        // proid and style_id are always put in the map, whatever their value.
        map.put("proid", proid);
        map.put("style_id", style_id);
        // bar_code is sent whenever it is non-null, so an empty string still goes out. stock_sum
        // and price are skipped when empty: for example, bar_code "" is sent but price "" is not.
        if (bar_code != null) {
            map.put("bar_code", bar_code);
        }
        if (!TextUtils.isEmpty(stock_sum)) {
            map.put("stock_sum", stock_sum);
        }
        if (!TextUtils.isEmpty(price)) {
            map.put("price", price);
        }
        HttpRequest.post(App.getWWJURL() + "/proEdit", map, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MainThreadExecutor.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener receives the IOException's own message, which can be null.
                        proEditListener.onProEditFailure(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                App.log("----商品管理结果----->" + result);
                final BaseResult proEditResult = JsonUtil.fromJson(result, BaseResult.class);
                // Only a null parse is a failure, so a BaseResult reporting a server-side error
                // still reaches onProEditSuccess.
                if (proEditResult != null ) {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            proEditListener.onProEditSuccess(proEditResult);
                        }
                    });
                } else {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The body is left out of this fixed message; it appears only in the
                            // App.log line above.
                            proEditListener.onProEditFailure("商品信息修改失败");
                        }
                    });
                }
            }
        });
    }
}
