/*
 * Voids an order by one of two routes, choosing by the order's first payment method only. If an
 * SXF mode is active (AppUtil.isSXF, that method's direct_payment equal to "1", or
 * App.isDirectSXF) and that method is WeChat Pay or Alipay, the payment is refunded through an
 * SXFRefundImpl. Otherwise the server's /orderScrap endpoint is asked to void the order. Either
 * way the OrderScrapListener hears the outcome on the main thread, and the refund route builds its
 * own success result.
 */
package com.torterex.kewuyou.fast.model.impl;

import android.content.Context;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.resultmodel.OrderScrapResult;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFRespRefundResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.IOrderScrap;
import com.torterex.kewuyou.fast.model.interfaces.OrderScrapListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OrderScrapImpl implements IOrderScrap {
    private static final String TAG = OrderScrapImpl.class.getName();
    /**
     * This Context is kept only to construct the SXFRefundImpl on the refund route.
     */
    private Context context;

    public OrderScrapImpl(Context context) {
        this.context = context;
    }

    @Override
    public void orderScrap(OrderDetail orderDetail, final OrderScrapListener orderScrapListener) {
        boolean isDirectPayment = false;
        boolean isWXZFB = false;
        // payMethods may be null, in which case both flags stay false and the server route is
        // taken.
        ArrayList<OrderDetail.PayMethod> payMethods = orderDetail.paymethod_list;
        OrderDetail.PayMethod mtd = null;
        if (payMethods != null) {
            Iterator<OrderDetail.PayMethod> iterator = payMethods.iterator();
            // This is an if, not a loop, so only the first element is read. For an order paid with
            // WeChat Pay first and another method second, only the WeChat entry decides the route.
            if (iterator.hasNext()) {
                mtd = iterator.next();
                isDirectPayment = "1".equals(mtd.direct_payment);
                if ("微信支付".equals(mtd.name) ||
                        "支付宝支付".equals(mtd.name)) {
                    isWXZFB = true;
                }
            }
        }

        // The server route is used unless both conditions hold: some SXF mode is active and the
        // first method is WeChat Pay or Alipay. For example, direct_payment "1" on a method with
        // any other name still goes to the server, because isWXZFB stays false.
        if (!(AppUtil.isSXF() ||
                isDirectPayment || App.isDirectSXF) || !isWXZFB) { //非SXF直连模式,或者非微信或支付宝
            HashMap<String, String> map = new HashMap<>();
            map.put("no", orderDetail.getNo());
            HttpRequest.post(App.getWWJURL() + "/orderScrap", map, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            orderScrapListener.onOrderScrapFailure("网络不畅通，请检查");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String result = response.body().string();
                    App.log("----撤销账单结果----->" + result);
                    // A null parse is the failure case; any parsed OrderScrapResult is delivered
                    // as success.
                    final OrderScrapResult OrderScrapResult = JsonUtil.fromJson(result, OrderScrapResult.class);
                    if (OrderScrapResult != null) {
                        MainThreadExecutor.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                orderScrapListener.onOrderScrapSuccess(OrderScrapResult);
                            }
                        });
                    } else {
                        MainThreadExecutor.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                orderScrapListener.onOrderScrapFailure("数据加载失败：" + result);
                            }
                        });
                    }
                }
            });
        } else {
            // SXF直连退款
            if (orderDetail.paymethod_list.size() <= 0) {
                MainThreadExecutor.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        orderScrapListener.onOrderScrapFailure("订单不存在");
                    }
                });
                return;
            }

            // This branch is reached only when isWXZFB was set, which needs a first element, so
            // mtd is non-null here. A single refund item is copied from that method, with its
            // price passed through DecimalUtil.trim.
            ArrayList<PayMethod> refundItems = new ArrayList<>();
            final PayMethod tmpMtd = new PayMethod();
            tmpMtd.name = mtd.getName();
            tmpMtd.order_no = mtd.no;
            tmpMtd.pay_no = mtd.pay_no;
            tmpMtd.price = DecimalUtil.trim(mtd.getPrice());
            tmpMtd.type = "支付";
            refundItems.add(tmpMtd);

            // The anonymous SXFRefundImpl overrides two hooks, one for success and one for
            // failure, and refund() starts the work right away. The true argument is passed
            // through as it stands.
            new SXFRefundImpl (context, refundItems, true) {
                @Override
                public void handleUpdateDetailDb(String payNo) {
                    // No server reply exists on this route, so a new OrderScrapResult with errcode
                    // "0" is built for the listener. payNo is not used.
                    final OrderScrapResult orderScrapResult = new OrderScrapResult();
                    orderScrapResult.setErrcode("0");
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            orderScrapListener.onOrderScrapSuccess(orderScrapResult);
                        }
                    });
                }

                @Override
                public void handleFail(final SXFRespRefundResult sxfResult) {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The failure text is the biz message from the SXF refund response.
                            orderScrapListener.onOrderScrapFailure(sxfResult.getBizMsg());
                        }
                    });
                }
            }.refund();
        }
    }
}
