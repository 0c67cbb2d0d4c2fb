/*
 * Builds JSON commands for the QT VICE app, sends them through TinyCommandManager under command
 * 100, and keeps watchers for incoming messages. Each public notify4 method, callFacePay and
 * releaseFacePay returns at once when Config.QT_VICE_MODE is false. Every message goes through
 * notify(content, withIndex), which wraps the content in an object targeted at "ix" with app and
 * sender fields; order change and finish messages also carry a rising index. Messages passed to
 * call(msg) go to every registered watcher, and callFacePay installs a QtViceFacePayWatcher that
 * turns the result into the caller's Action4. init(context) must run before anything is sent or a
 * watcher is registered.
 */
package com.torterex.kewuyou.fast.module.iot;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.iot.iohub.TinyCommandManager;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.module.task.Action4;

import java.util.HashMap;
import java.util.Map;

public class QtViceUtils {

    public static final int COMMAND_TINY_APP = 100;//小程序接口
    private static QtViceUtils instance;
    private TinyCommandManager mCommandManager;
    /**
     * Watchers are keyed by class name, so registering another instance of the same class replaces
     * the earlier one; each anonymous subclass has its own name.
     */
    private HashMap<String, QTResponseWatcher> watcherMap;
    /**
     * 发送二维码请求
     */
    public static final int COMMAND_SEND_BARCODE = 1;

    /**
     * 支付扫码接口
     */
    public static final int COMMAND_PAY = 2;

    /**
     * 使用刷脸
     */
    public static final int COMMAND_FACE_SCAN = 3;

    /**
     * 启动设置
     */
    public static final int COMMAND_SETTINGS = 4;
    /**
     * 启动cancel
     */
    public static final int COMMAND_CANCEL = 5;

    /**
     * Counter shared by all sends; it rises on every notify call even when the index is not
     * written, so indexed messages can skip numbers.
     */
    private long index = 0;


    /**
     * Lazily creates the single instance on first use; init must still be called before sending.
     */
    public static QtViceUtils get() {

        if (instance == null) {
            instance = new QtViceUtils();
        }
        return instance;
    }

    private QtViceUtils() {
    }

    /**
     * Binds the command channel and creates an empty watcher map; until this runs, sending, adding
     * or clearing watchers hits null fields, while call simply does nothing.
     */
    public void init(Context context) {
        mCommandManager = TinyCommandManager.getInstance(context);
        mCommandManager.bind();
        watcherMap = new HashMap<>();
    }




    /**
     * 通知 QT VICE 发起人脸支付
     */
    public void callFacePay(String orderNo, float price) {
        // Passes a null action, so no watcher is installed and any watchers already registered
        // stay in place.
        callFacePay(orderNo, price, null);
    }

    /**
     * 通知 QT VICE 发起人脸支付
     *
     */
    public void callFacePay(String orderNo, float price, final Action4<Boolean, String,String,String> action) {
        if (!this.enable()) {
            return;
        }
        if (null != action) {
            // Clears every watcher first so results go only to this payment's callback.
            QtViceUtils.get().clearWatcher();
            QtViceUtils.get().addWatcher(new QtViceFacePayWatcher() {
                @Override
                public void ok(String barCode, String buyerId) {
                    Logger.Log("QT_OK"+barCode+buyerId+action);
                    // Success reports an empty message with the bar code and buyer id; failure
                    // reports the error text with empty ids.
                    action.invoke(true, "", barCode,buyerId);
                }

                @Override
                public void err(String errMsg) {
                    action.invoke(false, errMsg, "","");
                }
            });
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "call_face_pay");

        JSONObject order = new JSONObject();
        order.put("price", this.format(price));
        order.put("order_no", orderNo);

        jsonObject.put("order", order);
        this.notify(jsonObject);
    }


    /**
     * 通知 QT VICE 订单变更
     */
    public void notify4OrderChanged(Order orderObj) {
        if (!this.enable()) {
            return;
        }
        float discount = orderObj.getDiscountsPrice();
        float original_price = orderObj.getProOriginalPrice();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "order_change");
        jsonObject.put("original_price", DecimalUtil.format(original_price));
        jsonObject.put("discounts", DecimalUtil.format(discount));
        // The final price is original minus discount, e.g. 10 and 2.5 give 7.5, which is then
        // formatted.
        jsonObject.put("price", DecimalUtil.format(original_price - discount));

        JSONArray jsonArray = new JSONArray();
        for (OrderPro orderPro : orderObj.prolist) {
            JSONObject item = new JSONObject();
            item.put("name", orderPro.name);
            item.put("num", this.format(orderPro.num));
            item.put("price", this.format(orderPro.getSingleRealPrice()));
            item.put("original_price", this.format(orderPro.original_price));
            item.put("total_price", orderPro.getRealPrice());
            jsonArray.add(item);
        }
        jsonObject.put("pro_list", jsonArray);

        // Order updates carry an index, unlike the pay, token and cancel messages.
        this.notify(jsonObject, true);

    }

    /**
     * 通知 QT VICE 订单完成
     */
    public void notify4OrderFinished(Order orderObj) {
        if (!this.enable()) {
            return;
        }
        float discount = orderObj.getDiscountsPrice();
        // Here original_price comes from the paid price and price from the pay-type price, not the
        // product total used for order changes.
        float original_price = orderObj.getPaidPrice();
        float price = orderObj.getPayTypePrice();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "order_finish");
        jsonObject.put("original_price", DecimalUtil.format(original_price));
        jsonObject.put("discounts", DecimalUtil.format(discount));
        jsonObject.put("price", DecimalUtil.format(price));
        jsonObject.put("order_no", orderObj.getNo());
        jsonObject.put("finish_time", App.date2String(orderObj.finish_time, "yyyy-MM-dd HH:mm:ss"));


        JSONArray jsonArray = new JSONArray();
        for (PayMethod payMethod : orderObj.paymethod_list) {
            JSONObject item = new JSONObject();
            item.put("name", payMethod.name);
            item.put("price", this.format(payMethod.price));
            item.put("type", payMethod.type);
            jsonArray.add(item);
        }
        jsonObject.put("pay_list", jsonArray);
        this.notify(jsonObject, true);

    }

    /**
     * 通知 QT VICE token 新的token
     */
    public void notify4UpdateToken(String token) {
        if (!this.enable()) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "update_token");
        jsonObject.put("token", token);
        this.notify(jsonObject);

    }


    public void notify(JSONObject content) {
        this.notify(content, false);
    }

    public void notify(JSONObject content, boolean withIndex) {
        JSONObject originJson = new JSONObject();
        originJson.put("target", "ix");
        // Every message gets a fixed appId, wakeup false and the sender fields, overwriting any
        // same keys the caller set.
        content.put("appId", "YOUR_QT_VICE_APP_ID");
        content.put("wakeup", false);
        // Pre-increment, so the first message sent carries index 1.
        long currentIndex = ++this.index;
        if (withIndex) {
            content.put("index", currentIndex);
        }
        content.put("from_app", "fast_iot");
        content.put("from", "com.torterex.kewuyou.fast");
        originJson.put("content", content);

        String msg = originJson.toJSONString();
        Log.d("QT", msg);
        // The whole wrapper goes as one JSON string under command 100.
        this.mCommandManager.sendCommand(QtViceUtils.COMMAND_TINY_APP, msg);
    }

    public String format(float value) {
        return DecimalUtil.format(value);
    }


    /**
     * 取消刷脸支付
     */
    public void releaseFacePay() {
        if (!this.enable()) {
            return;
        }
        try {
            // Watchers are cleared before the cancel is sent, so a later face_pay_done no longer
            // reaches the old callback.
            QtViceUtils.get().clearWatcher();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "cancel_face_pay");
            this.notify(jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否启用QtVice
     */
    private boolean enable() {
        return Config.QT_VICE_MODE;
    }

    public void addWatcher(QTResponseWatcher watcher) {
        Logger.Log("ADD_QT_WATCHER");
        watcherMap.put(watcher.getClass().getName(), watcher);
    }

    public void removeWatcher(QTResponseWatcher watcher) {
        if (watcher != null) {
            Logger.Log("REMOVE_QT_WATCHER");
            // Removes whatever watcher is registered under the same class name, which may be a
            // different instance.
            watcherMap.remove(watcher.getClass().getName());
        }
    }

    public void clearWatcher() {
        this.watcherMap.clear();
        Logger.Log("CLEAR_QT_WATCHER");
    }

    public void call(String msg) {
        // Before init the map is null and messages are dropped; otherwise every watcher receives
        // the same message, in HashMap order.
        if (watcherMap != null) {
            Logger.Log("CALL_ALL_QT_WATCHER"+":"+watcherMap.size());
            for (Map.Entry<String, QTResponseWatcher> entry : watcherMap.entrySet()) {
                entry.getValue().onReceiver(msg);
            }
        }
    }

}
