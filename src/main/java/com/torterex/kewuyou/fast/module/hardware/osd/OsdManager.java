/*
 * Turns till and order events into on-screen-display text and sends it to one OsdDevice. The
 * device is chosen once, when the lazily created singleton is built: the configured camera brand
 * decides, and if no brand is set, the shop ID does. Each device gets its own line byte size in
 * OsdContentMaker and its own post delay. Content is built by OsdContentMaker, and setContent or
 * clearContent post it through postDelay onto the main-thread Handler as an OsdPostMan. Only one
 * post waits at a time, because a new post cancels the pending one. The device IP is cached in mIP
 * and stored through SPUtils per shop.
 */
package com.torterex.kewuyou.fast.module.hardware.osd;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;

/**
 * 屏幕显示接口类，提供了OSD的初始化和多种业务场景的调用接口
 */
public class OsdManager {

    /**
     * Built by get() and dropped by setEmpty(), so the next get() builds a new manager and runs
     * device selection again.
     */
    private static OsdManager sInstance;
    /**
     * Stays null when a brand is configured that matches neither check; enable() is then false and
     * every guarded call does nothing.
     */
    private OsdDevice mOsd;
    private Handler mHandler;
    /**
     * The one post still waiting on the Handler; replaced by postDelay and reset to null by the
     * content and clear tasks once they run.
     */
    private OsdPostMan mTaskPost;
    private String mIP;

    /**
     * Milliseconds a post waits before it runs; the constructor sets 1000 for DiJieOsd and 0 for
     * TPLinkOsd.
     */
    private int mPostDelay = 1000;

    public static OsdManager get() {
        if (sInstance == null) {
            sInstance = new OsdManager();
        }
        return sInstance;
    }

    private OsdManager() {
        boolean isDJosd = false;
        boolean isTPlink = false;

        String brand = ShopConfUtils.get().getConfList() == null
                ? "" : ShopConfUtils.get().getConfList().cameraBrand();

        if (!TextUtils.isEmpty(brand)) {
            isDJosd = brand.equals("迪杰");
            isTPlink = brand.equalsIgnoreCase("TP-LINK");
        } else {
            //未配置品牌时，按门店号判断
            isDJosd = ",118720,120239,2275,120616,120303,120305,121063,122025,121878,122025,122449,122472,"
                    .contains("," + ShopConfUtils.get().getShopId() + ",");
            // With no brand configured, every shop not in the list gets TPLinkOsd, so this path
            // always picks a device.
            isTPlink = !isDJosd;
        }

        mHandler = MainThreadExecutor.getHandler();
        if (isDJosd) {
            mOsd = new DiJieOsd();
            OsdContentMaker.get().setLineByteSize(40);
            mPostDelay = 1000;
        } else if(isTPlink){
            mOsd = new TPLinkOsd();
            OsdContentMaker.get().setLineByteSize(64);
            mPostDelay = 0;
        }

    }

    public boolean init()
    {
        Log.i("OSD_INIT","1");
        if (!enable()) {
            return false;
        }
        Log.i("OSD_INIT","2");
        boolean flag;
        // DiJieOsd is initialised inline and its result returned; other devices init later through
        // postDelay, so true comes back before init has run and that init's result is dropped.
        if(mOsd instanceof DiJieOsd)
        {
            flag = mOsd.init(getIp());
        }
        else
        {
            flag = true;
            postDelay(new OsdPostMan() {
                @Override
                void exec() throws Throwable {
                    mOsd.init(getIp());

                }
            });
        }

      return  flag;
    }


    public void exitSDK() {
        if (!enable()) {
            return;
        }
        mOsd.exit();
    }


    /**
     * 设置行数
     */
    public boolean setLineNum(int lineNum) {
        if (!enable()) {
            return false;
        }
        return mOsd.setLineNum(lineNum);
    }

    /**
     * 设置屏幕显示内容
     */
    public void setContent(String content) {
        setContent(content, false);
    }

    /**
     * 设置屏幕显示内容
     *
     * @param refresh 是否刷新
     */
    public void setContent(final String content, final boolean refresh) {

        setContent(content, refresh, null);
    }

    /**
     * When disabled, the callback gets ERROR at once; otherwise it gets CANCEL if a newer post
     * replaces this one before it runs.
     */
    public void setContent(final String content, final boolean refresh, final Callback callback) {
        if (!enable()) {

            if (callback != null) {
                callback.complete(OsdResult.ERROR);
            }
            return;
        }
        postDelay(new OsdPostMan(callback) {
            @Override
            void exec() throws Throwable {
                mOsd.setContent(content, refresh, callback);

                // Cleared once the device call is done, so the next postDelay does not send CANCEL
                // to a callback whose task already ran.
                mTaskPost = null;
            }
        });
    }

    public void clearContent() {
        postDelay(new OsdPostMan() {
            @Override
            void exec() throws Throwable {
                mOsd.clearContent(null);
            }
        });
    }

    public void clearContent(Callback callback) {
        if (!enable()) {

            if (callback != null) {
                callback.complete(OsdResult.ERROR);
            }
            return;
        }
        postDelay(new OsdPostMan(callback) {
            @Override
            void exec() throws Throwable {
                mOsd.clearContent(callback);
                mTaskPost = null;
            }
        });
    }


    private void postDelay(OsdPostMan osd) {
        postDelay(osd, mPostDelay);
    }

    /**
     * Example with DiJieOsd: setContent at 0 ms and again at 500 ms removes the first post and
     * sends CANCEL to its callback, so only the second reaches the device, at 1500 ms;
     * removeCallbacks cannot stop a post the Handler has already run.
     */
    private void postDelay(OsdPostMan osd, int time) {
        if (mTaskPost != null) {
            if (mTaskPost.callback != null) {
                mTaskPost.callback.complete(OsdResult.CANCEL);
            }
            mHandler.removeCallbacks(mTaskPost);
        }
        mTaskPost = osd;
        mHandler.postDelayed(osd, time);
    }


    /**
     * False when no device was picked or the device reports itself off, as SunmiOsd always does.
     */
    private boolean enable() {
        return mOsd != null && mOsd.enable();
    }

    /**
     * Null becomes an empty string; the key starts with the shop ID, so each shop keeps its own
     * address in the cache, the store and the device.
     */
    public void setIP(String value) {
        if (value == null) {
            value = "";
        }
        String key = ShopConfUtils.get().getShopId() + "SP_OSD_IP";
        mIP = value;
        SPUtils.put(key, value);
        Logger.Log("OSD_SET_IP", value);

        if (mOsd != null) {
            mOsd.setIP(value);
        }
    }

    /**
     * Reads the store only while mIP is null; after the first read or a setIP the cached value is
     * returned.
     */
    public String getIp() {
        if (mIP == null) {
            mIP = SPUtils.getString(ShopConfUtils.get().getShopId() + "SP_OSD_IP");
        }
        return mIP;
    }

    public static String code() {
        return App.getSn();
    }

    public static void setEmpty() {
        sInstance = null;
    }

    /**
     * Only fetches staff info when enabled; nothing is sent to the screen.
     */
    public void login() {
        if (!enable()) {
            return;
        }
        ShopConfUtils.get().getStaffInfo();
    }

    /**
     * DiJieOsd redraws the whole order, while other devices show only a line for the edited
     * product.
     */
    public void editOrderPro(Order order, OrderPro pro) {
        if (!enable()) {
            return;
        }
        if (isDiJieOsd()) {
            refreshOrder(order);
        } else {
            setContent(OsdContentMaker.get().editOrderPro(pro));
        }

    }

    public boolean isTPLinkOsd(){
        return mOsd instanceof TPLinkOsd;
    }

    public void delOrderPro(Order order, OrderPro pro) {
        if (!enable()) {
            return;
        }

        if (isDiJieOsd()) {
            refreshOrder(order);
        } else {
            setContent(OsdContentMaker.get().delOrderPro(pro));
        }
    }

    public boolean isDiJieOsd() {
        return mOsd instanceof DiJieOsd;
    }

    public boolean isSmOsd() {
        return mOsd instanceof SunmiOsd;
    }

    public void addOrderPro(Order order, OrderPro pro) {
        if (!enable()) {
            return;
        }
        if (isDiJieOsd()) {
            refreshOrder(order);
        } else {
            setContent(OsdContentMaker.get().addOrderPro(pro));
        }

    }

    public void openCash(boolean manual) {
        if (!enable()) {
            return;
        }
        // The maker receives the inverse of manual.
        setContent(OsdContentMaker.get().openCash(!manual));

    }

    public void delHangupOrder() {
        if (!enable()) {
            return;
        }
        setContent(OsdContentMaker.get().delHangupOrder());
    }

    public void clearHangupOrder(int hid) {
        if (!enable()) {
            return;
        }
        setContent(OsdContentMaker.get().clearHangupOrder(hid));
    }

    public void logout(boolean ok) {
        if (!enable()) {
            return;
        }
        ShopConfUtils.get().getStaffInfo();
    }

    public void clearOrder(Order order) {
        if (!enable()) {
            return;
        }
        setContent(OsdContentMaker.get().clearOrder());
    }

    public void hangupOrder() {
        if (!enable()) {
            return;
        }
        setContent(OsdContentMaker.get().hangupOrder());
    }

    public void refreshOrder(Order order) {
        if (!enable()) {
            return;
        }
        // Only DiJieOsd gets content here, sent with refresh set; for other devices nothing is
        // sent.
        if (isDiJieOsd()) {
            setContent(OsdContentMaker.get().refreshOrder(order), true);
        } else {
            isSmOsd();
        }
    }

    public void orderFinish(Order order) {
        if (!enable()) {
            return;
        }
        boolean clearQR = false;
        boolean refreshOld = false;
        // Only DiJieOsd clears the QR area and refreshes; other devices pass false for both.
        if (isDiJieOsd()) {
            clearQR = true;
            refreshOld = true;
        }
        setContent(OsdContentMaker.get().onFinish(order, clearQR), refreshOld);
    }
}
