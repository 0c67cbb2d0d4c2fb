/*
 * Connects the cashier app with a companion mini app on the customer-facing second screen through
 * IotTinyApp buddy messages. init registers a handler for replies. callFacePay,
 * notify4OrderChanged, notify4OrderFinished, notify4UpdateToken and releaseFacePay each build a
 * fastjson object with an "action" key and pass it to notify, which stamps a sequence index and a
 * from_app tag before sending. A face-pay request stores its listener in mFacePayListener and
 * stashes the ViceScreenManager display; the face_pay_done reply or releaseFacePay unstashes it.
 * Every public method except get, notify and format returns early while the static enable flag is
 * false.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.app.Application;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.iot.IotTinyApp;
import com.alipay.iot.listener.Callback;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.module.iot.IotFacePayListener;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;

public class IotViceScreenUtils {

    /**
     * Master switch: while false, callFacePay reports a failure to its listener and the other
     * entry points return without sending anything.
     */
    private static boolean enable;
    private static IotViceScreenUtils instance;
    private String mViceIotAppId = "YOUR_IOT_APP_ID";
    /**
     * Holds the listener of the most recent callFacePay, so only the latest caller hears the
     * face_pay_done result or a send failure.
     */
    private IotFacePayListener mFacePayListener;
    /**
     * When false, callFacePay fails at once with a message instead of sending.
     */
    private boolean mIotAppIsConnected = true;
    /**
     * Selects the IotTinyApp buddy-message path in init and notify; when false, init registers
     * nothing and notify sends nothing.
     */
    private boolean mMiniSdkV2 = true;
    /**
     * Sequence number that notify writes into each outgoing message and then increments, so the
     * first message carries 0.
     */
    private long index = 0;

    private IotViceScreenUtils() {

    }

    public static IotViceScreenUtils get() {
        if (instance == null) {
            instance = new IotViceScreenUtils();
        }
        return instance;
    }

    public void init(Application app) {
        if (!enable) {
            return;
        }
        if (mMiniSdkV2) {
            IotTinyApp.init(app, mViceIotAppId, false);
            // Each reply carries a nested "message" object whose "action" decides the handling
            // below.
            IotTinyApp.onBuddyMessage(message -> {
                try {
                    Log.i("miniapp", message.toJSONString());
                    JSONObject msg = message.getJSONObject("message");
                    String action = msg.getString("action");
                    // face_pay_process status updates trigger no callback; only face_pay_done
                    // reaches the listener.
                    if (action.equals("face_pay_process")) {
                        msg.getString("status");
                    } else if (action.equals("face_pay_done")) {
                        JSONObject result = msg.getJSONObject("result");
                        Boolean isSuccess = result.getBoolean("is_success");
                        String errMsg = result.getString("err_msg");
                        if (null != mFacePayListener) {
                            // On success the listener gets bar_code and buyer_id; on failure it
                            // gets err_msg.
                            if (isSuccess) {
                                String barCode = result.getString("bar_code");
                                String buyerId = result.getString("buyer_id");
                                mFacePayListener.onSucceed(barCode, buyerId);
                            } else {
                                mFacePayListener.onFailed(errMsg);
                            }
                        }

                        // Restores the second screen 200 ms after the result, undoing the stash
                        // made by callFacePay; this happens even when no listener is set.
                        MainThreadExecutor.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ViceScreenManager.getInstance().unStash();
                            }
                        }, 200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }


    /**
     * Failures found before sending (disabled, not connected) reach the given listener
     * synchronously; otherwise the outcome arrives later through the handler registered in init or
     * the send callback.
     */
    public void callFacePay(String orderNo, float price, IotFacePayListener mFacePayListener) {
        if (!enable) {
            if (mFacePayListener != null) {
                mFacePayListener.onFailed("\u521d\u59cb\u5316\u5931\u8d25\uff0c\u5237\u8138\u652f\u4ed8\u4e0d\u53ef\u7528");
            }
            return;
        }
        if (!mIotAppIsConnected) {
            if (mFacePayListener != null) {
                mFacePayListener.onFailed("\u526f\u5c4f\u7a0b\u5e8f\u672a\u542f\u52a8\uff0c\u5237\u8138\u652f\u4ed8\u4e0d\u53ef\u7528");
            }
            return;
        }
        // Stored before the delayed send so that both the reply handler in init and the fail
        // callback below reach this listener.
        this.mFacePayListener = mFacePayListener;
        JSONObject message = new JSONObject();
        message.put("action", "call_face_pay");
        JSONObject order = new JSONObject();
        order.put("price", format(price));
        order.put("order_no", orderNo);
        message.put("order", order);
        // The send and the stash run 300 ms later on the main thread.
        MainThreadExecutor.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                IotViceScreenUtils.this.notify(message, new Callback() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void fail(int errorCode, String errorInfo) {
                        // Reads the field rather than the parameter, so if another callFacePay
                        // replaces the listener within the delay, the newer listener receives this
                        // failure.
                        if (IotViceScreenUtils.this.mFacePayListener != null) {
                            IotViceScreenUtils.this.mFacePayListener.onFailed(errorInfo);
                        }
                    }
                });
                // Stashes the second screen after handing the message to the SDK.
                ViceScreenManager.getInstance().stash();
            }
        }, 300);

    }

    /**
     * Sends the current cart: original price, discounts, their difference and one entry per
     * OrderPro. Example: original 20 and discounts 3.5 send price formatted from 16.5.
     */
    public void notify4OrderChanged(Order order) {
        if (!enable) {
            return;
        }
        float discounts = order.getDiscountsPrice();
        float original = order.getProOriginalPrice();
        JSONObject message = new JSONObject();
        message.put("action", "order_change");
        message.put("original_price", DecimalUtil.format(original));
        message.put("discounts", DecimalUtil.format(discounts));
        message.put("price", DecimalUtil.format(original - discounts));
        JSONArray pro_list = new JSONArray();
        for (OrderPro pro : order.prolist) {
            JSONObject jsonPro = new JSONObject();
            jsonPro.put("name", pro.name);
            jsonPro.put("num", format(pro.num));
            jsonPro.put("price", format(pro.getSingleRealPrice()));
            jsonPro.put("original_price", format(pro.original_price));
            // total_price is the raw getRealPrice value, while the other prices pass through
            // format.
            jsonPro.put("total_price", pro.getRealPrice());
            pro_list.add(jsonPro);
        }
        message.put("pro_list", pro_list);
        notify(message);

    }

    /**
     * original_price comes from getPaidPrice and price from getPayTypePrice; pay_list gets one
     * entry per payment method with name, formatted price and type.
     */
    public void notify4OrderFinished(Order order) {
        if (!enable) {
            return;
        }
        float discounts = order.getDiscountsPrice();
        float original = order.getPaidPrice();
        float total = order.getPayTypePrice();
        JSONObject message = new JSONObject();
        message.put("action", "order_finish");
        message.put("original_price", DecimalUtil.format(original));
        message.put("discounts", DecimalUtil.format(discounts));
        message.put("price", DecimalUtil.format(total));
        JSONArray pay_list = new JSONArray();
        for (PayMethod method : order.paymethod_list) {
            JSONObject m = new JSONObject();
            m.put("name", method.name);
            m.put("price", format(method.price));
            m.put("type", method.type);
            pay_list.add(m);
        }
        message.put("pay_list", pay_list);
        notify(message);
    }

    public void notify4UpdateToken(String token) {
        if (!enable) {
            return;
        }
        JSONObject message = new JSONObject();
        message.put("action", "update_token");
        message.put("token", token);
        notify(message);

    }

    public void notify(JSONObject message) {
        notify(message, null);
    }

    /**
     * Writes index and from_app into the caller's own object; callback may be null.
     */
    public void notify(JSONObject message, final Callback callback) {
        message.put("index", index++);
        message.put("from_app", "fast_iot");
        if (mMiniSdkV2) {
            IotTinyApp.sendBuddyMessage(message, callback);
        }
    }


    public String format(float a) {
        return DecimalUtil.format(a);
    }

    /**
     * Unstashes the second screen immediately and asks the mini app to cancel; the stored listener
     * is kept.
     */
    public void releaseFacePay() {
        if (!enable) {
            return;
        }
        ViceScreenManager.getInstance().unStash();
        try {
            JSONObject cancel = new JSONObject();
            cancel.put("action", "cancel_face_pay");
            notify(cancel);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
