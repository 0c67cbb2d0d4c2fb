/*
 * Sends an order number to the server's history-order-detail endpoint and passes the result to a
 * GetOrderDetailListener. The HTTP callback parses the response body into an OrderDetailResult.
 * Each listener call, success or failure, is posted through MainThreadExecutor's handler, so the
 * listener does not run on the callback's thread.
 */
package com.torterex.kewuyou.fast.model.impl;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderDetailResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.GetOrderDetailListener;
import com.torterex.kewuyou.fast.model.interfaces.IGetOrderDetail;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class GetOrderDetailImpl implements IGetOrderDetail {

    private static final String TAG = GetOrderDetailImpl.class.getName();

    @Override
    public void getOrderDetail(String orderNo, GetOrderDetailListener getOrderDetailListener) {

        //订单详情的访问
        final Map<String,String> params = new HashMap<>();
        // The server reads the order number under the form key "no".
        params.put("no",orderNo);

        HttpRequest.post(App.getWWJURL() + "/historyOrderDetail",params,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onFailure covers transport errors such as a lost connection or a timeout, and
                // the listener gets a fixed network-error message instead of the exception.
                MainThreadExecutor.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        getOrderDetailListener.onGetOrderDetailFailure("网络不畅通，请检查");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An OkHttp response body can be read only once, so the text is kept in one final
                // local that serves the log, the parse and the failure message.
                final String result = response.body().string();
                App.log("----订单详情获取结果----->" + result);

                final OrderDetailResult orderDetailResult = JsonUtil.fromJson(result, OrderDetailResult.class);
                // The only test here is whether JsonUtil.fromJson returned null, and no status
                // field inside the result is checked. A null leads to the failure branch, which
                // appends the raw body so the server's text reaches the listener.
                if (orderDetailResult != null) {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            getOrderDetailListener.onGetOrderDetailSuccess(orderDetailResult);
                        }
                    });
                } else {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            getOrderDetailListener.onGetOrderDetailFailure("数据加载失败：" + result);
                        }
                    });
                }
            }
        });
    }
}
