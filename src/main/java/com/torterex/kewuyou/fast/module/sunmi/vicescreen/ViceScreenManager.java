/*
 * Drives the customer-facing second screen of Sunmi POS devices by two routes. Older devices get
 * content through the DSKernel link: a file is sent, its arrival is confirmed with checkFile, and
 * then a command naming that file id is sent. Newer devices instead show display objects on the
 * second Display found at construction. A lazily created singleton holds the kernel, the
 * interceptor list and those display objects. Most public show methods first check the shop's
 * master switch and the device type, then let interceptors claim the request before either route
 * runs. Static helpers also render QR codes and price bitmaps.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.hardware.display.DisplayManager;
import android.text.TextUtils;
import android.view.Display;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Constant;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.module.sunmi.instruction.DataModel;
import com.torterex.kewuyou.fast.module.sunmi.instruction.UPacketFactory;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.bean.HeadBean;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.bean.ItemBean;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.bean.KVP;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.bean.ListingBean;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.bean.TextBean;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.interceptor.HuibeiViceScreenInterceptor;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.interceptor.IotViceScreenInterceptorCommon;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.interceptor.IotViceScreenInterceptorV2;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.interceptor.ViceScreenShowInterceptor;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.BasePresentation;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.display.MenuDisplay;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.display.TextDisplay;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.display.ViceDisplayInterface;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.display.ViceMenuDisplay;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.display.VideoDisplay;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.display.ViewPagerDisPlay;
import com.torterex.kewuyou.fast.module.t1mini.Lcd.T1miniLcd;
import com.torterex.kewuyou.fast.view.widget.MyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sunmi.ds.DSKernel;
import sunmi.ds.callback.ICheckFileCallback;
import sunmi.ds.callback.IConnectionCallback;
import sunmi.ds.callback.IReceiveCallback;
import sunmi.ds.callback.ISendCallback;
import sunmi.ds.callback.ISendFilesCallback;
import sunmi.ds.data.DSData;
import sunmi.ds.data.DSFile;
import sunmi.ds.data.DSFiles;
import sunmi.ds.data.DataPacket;

//商米副屏管理
public class ViceScreenManager {
    private final static String TAG = ViceScreenManager.class.getCanonicalName();
    /**
     * Filled by getInstance on the first call and reused afterwards; there is no locking around
     * creation.
     */
    private static ViceScreenManager mViceScreenManager;
    private Context mContext;
    private DSKernel mDSKernel;
    /**
     * Holds the last packet built by showMenuT1; showText declares a local of the same name
     * instead of using this field.
     */
    private DataPacket dsPacket;
    private long videoFiledId;
    /**
     * Interceptors are asked in list order, and the first one that returns true claims the request
     * so later ones and the built-in logic are skipped.
     */
    private List<ViceScreenShowInterceptor> mListInterceptor;//对于给定屏幕 过滤自定义显示逻辑

    /**
     * s2 副屏相关
     *
     */
    public TextDisplay mDisplayText = null;
    private ViewPagerDisPlay mDisplayViewPager = null;
    private VideoDisplay mDisplayVideo = null;
    /**
     * A ViceMenuDisplay by default; setViceOldType swaps it for a MenuDisplay.
     */
    private ViceDisplayInterface mDisplayMenu = null;
    /**
     * Snapshot taken once at construction; showPPT_S2 reads index 1 from it, so displays attached
     * later are not seen.
     */
    private Display[] displays;
    private Display mViceDisplay;

    private boolean videoPlaying = false;
    /**
     * Set by stash and re-shown by unStash; stash leaves it unchanged when nothing is showing, so
     * unStash then re-shows the earlier stashed screen.
     */
    private BasePresentation mCurShowing;
    /**
     * Drawn under the QR code by scaleBitmap; setPayHint replaces it.
     */
    private String payHint = "支付宝微信扫码付款";

    private ViceScreenManager(final Context context) {
        mContext = context;
        try {
            // The kernel is created only on non-Gliss devices; otherwise mDSKernel stays null and
            // every method that needs it returns early.
            if(!App.isGlissDevice()) {
                mDSKernel = DSKernel.newInstance();
                mDSKernel.init(context, mConnCallback);
                mDSKernel.addReceiveCallback(mReceiveCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Order matters because the first interceptor returning true wins: the common one is asked
        // first, the V2 one only when Config.IOT_VICE_SCHEME_V2 is set, and the Huibei one last.
        mListInterceptor = new ArrayList<>();
        mListInterceptor.add(new IotViceScreenInterceptorCommon());
        if (Config.IOT_VICE_SCHEME_V2) {
            mListInterceptor.add(new IotViceScreenInterceptorV2());
        }
        mListInterceptor.add(new HuibeiViceScreenInterceptor());

        DisplayManager mDisplayManager;
        mDisplayManager = (DisplayManager)context.getSystemService(Context.DISPLAY_SERVICE);
        if(mDisplayManager!=null) {
            displays = mDisplayManager.getDisplays();
            // With a single display, mViceDisplay, mDisplayMenu and mDisplayText all stay null and
            // the new-version methods do nothing.
            if (displays.length > 1) {
                mViceDisplay = displays[1];
                try {
                    mDisplayMenu = new ViceMenuDisplay(context, mViceDisplay);
                    mDisplayText = new TextDisplay(context, mViceDisplay);
                } catch (Exception e) {
                    // If building the two displays throws here, the same construction is posted to
                    // the main thread handler. A second failure there is swallowed and the fields
                    // stay null.
                    try {
                        MainThreadExecutor.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mDisplayMenu = new ViceMenuDisplay(context, mViceDisplay);
                                    mDisplayText = new TextDisplay(context, mViceDisplay);
                                } catch (Exception ee) {
                                }
                            }
                        });
                    } catch (Exception e2){
                        e2.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Always built with the application context from App, so the display objects never hold an
     * activity context.
     */
    public static ViceScreenManager getInstance() {
        if (mViceScreenManager == null) {
            mViceScreenManager = new ViceScreenManager(App.getContext());
        }
        return mViceScreenManager;
    }

    /**
     * Only logs connection changes; no reconnect is attempted here.
     */
    private IConnectionCallback mConnCallback = new IConnectionCallback() {

        @Override
        public void onDisConnect() {
            App.log("连接断开了，请尝试重连");
        }

        @Override
        public void onConnected(ConnState connState) {
            switch (connState) {
                case AIDL_CONN:
                    App.log("与本地service的连接畅通");
                    break;
                case VICE_SERVICE_CONN:
                    App.log("与副屏service连接畅通");
                    break;
                case VICE_APP_CONN:
                    App.log("与副屏app连接畅通");
                    break;
            }
        }
    };

    /**
     * Every handler is empty, so anything the second screen sends back is ignored.
     */
    private IReceiveCallback mReceiveCallback = new IReceiveCallback() {
        @Override
        public void onReceiveFile(DSFile file) {

        }

        @Override
        public void onReceiveFiles(DSFiles files) {

        }

        @Override
        public void onReceiveData(DSData data) {

        }

        @Override
        public void onReceiveCMD(DSData data) {
        }
    };

    /**
     * Shared by sendCMD and buildShowText calls across the class; it only logs outcomes and does
     * not retry.
     */
    private ISendCallback callback = new ISendCallback() {
        @Override
        public void onSendSuccess(long id) {
            App.log("----消息发送成功---->" + id);
        }

        @Override
        public void onSendFail(int code, String msg) {
            App.log("----消息发送失败---->" + msg);
        }

        @Override
        public void onSendProcess(long id, long process) {
        }
    };

    //显示单张图片
    public void showImage(String mImagePath) {
        // Order of guards: master switch, then device type, then an empty path, then a missing
        // kernel.
        if (notShowViceScreen()) { //副屏展示总开关
            return;
        }

        //D1S不支持单张图片展示,非副屏可以触发
        if (App.isD1Device() || App.isMiniDevice()) {
            return;
        }

        if (TextUtils.isEmpty(mImagePath)) {
            return;
        }

        if (mDSKernel == null){
            return;
        }

        // Only a successful send goes on to checkFile. Failures and progress are dropped, so the
        // caller never learns that the image did not appear.
        mDSKernel.sendFile(DSKernel.getDSDPackageName(), mImagePath, new ISendCallback() {

            @Override
            public void onSendSuccess(long fileId) {
                checkFile(fileId, new Runnable() {
                    @Override
                    public void run() {
                        //文件传输完成，发送控制命令（可附带参数）
                        try {
                            // The command is tied to the transferred file through fileId; any
                            // exception while building or sending it is printed and ignored.
                            String json = UPacketFactory.createJson(DataModel.SHOW_IMG_WELCOME, "def");
                            mDSKernel.sendCMD(DSKernel.getDSDPackageName(), json, fileId, callback);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onSendProcess(long fileId, long process) {

            }

            @Override
            public void onSendFail(int errorCode, String errorMsg) {

            }
        });

    }

    //showPPT
    public void showPPT(List<String> listStr) {
        // Uses the manager's application context for the new-version ViewPager display.
        showPPT(listStr, mContext);
    }

    public void showPPT(List<String> listStr, Context context) {
        if (notShowViceScreen()) { //副屏展示总开关
            return;
        }
        //D1S不支持PPT展示,非副屏可以触发
        if (App.isD1Device() || App.isMiniDevice()) {
            return;
        }

        if (listStr == null || listStr.size() == 0) {
            return;
        }

        // An interceptor that claims the list stops both the new-version and the kernel routes.
        for (ViceScreenShowInterceptor viceScreenShowInterceptor : mListInterceptor) {
            if (viceScreenShowInterceptor.whenShowPPT(listStr)) {
                return;
            }
        }

        //新版副屏走新流程
        if (isNewViceVersion()) {
            showPPT_S2(listStr, context);
            return;
        }

        JSONObject object = new JSONObject();
        try {
            if (mDSKernel != null) {
                // The rotation_time value goes to the remote side as the files' JSON extra. The
                // IMAGES command is sent only after sendFiles reports all files sent and checkFile
                // confirms the batch id exists.
                object.put("rotation_time", 5000);

                mDSKernel.sendFiles(DSKernel.getDSDPackageName(), object.toString(), listStr, new ISendFilesCallback() {
                    @Override
                    public void onAllSendSuccess(long fileId) {
                        checkFile(fileId, new Runnable() {
                            @Override
                            public void run() {
                                //文件传输完成，发送控制命令（可附带参数）
                                String json = UPacketFactory.createJson(DataModel.IMAGES, "");
                                mDSKernel.sendCMD(DSKernel.getDSDPackageName(), json, fileId, callback);
                            }
                        });
                    }

                    @Override
                    public void onSendFaile(int i, String s) {
                    }

                    @Override
                    public void onSendFileFaile(String s, int i, String s1) {
                    }

                    @Override
                    public void onSendSuccess(String s, long l) {
                    }

                    @Override
                    public void onSendProcess(String s, long l, long l1) {
                    }


                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private boolean notShowViceScreen() {
        // The master switch comes from shop configuration; every guard named notShowViceScreen
        // means that switch is off.
        return !ShopConfUtils.get().showViceScreen();
    }

    /**
     * After the interceptors, only new-version devices act, by handing the list to the menu
     * display; on older devices the call has no further effect.
     */
    public void updateHalfPPT(List<String> listStr) {
        if (notShowViceScreen()) { //副屏展示总开关
            return;
        }
        //D1S不支持PPT展示,非副屏可以触发
        if (App.isD1Device() || App.isMiniDevice()) {
            return;
        }

        if (listStr == null || listStr.size() == 0) {
            return;
        }

        for (ViceScreenShowInterceptor viceScreenShowInterceptor : mListInterceptor) {
            if (viceScreenShowInterceptor.whenUpdateHalfPPT(listStr)) {
                return;
            }
        }

        //新版副屏走新流程
        if (isNewViceVersion()) {
            if (mDisplayMenu != null) {
                mDisplayMenu.updatePPT(listStr);
            }
        }
    }

    /**
     * Work is posted to the main handler with a 200 ms delay. The display count is checked again
     * because this method can be reached when displays is null.
     */
    private void showPPT_S2(final List<String> pathList, final Context context) {
        if (notShowViceScreen()) { //副屏展示总开关
            return;
        }

        if (displays != null && displays.length > 1) {
            //has a second display
            MainThreadExecutor.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The ViewPager display is created once with the first list. Later calls reuse
                    // it and pass the new list through update, so the list given at creation is
                    // not kept.
                    if (mDisplayViewPager == null) {
                        mDisplayViewPager = new ViewPagerDisPlay(context, displays[1], pathList);
                    }
                    try {
                        if (!mDisplayViewPager.isShowing()) {
                            mDisplayViewPager.show();
                        }
                        mDisplayViewPager.update(pathList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 200);
        }
    }

    //显示文字
    public void showText(String info, String content) {
        if (notShowViceScreen()) { //副屏展示总开关
            return;
        }
        // T1mini devices show only content on their small LCD; info is dropped.
        if (App.isMiniDevice()) {
            T1miniLcd.getInstance(mContext).sendMsg(content);
            return;
        }


        //D1S不支持文字展示,非副屏可以触发
        if (App.isD1Device()) {
            return;
        }

        // New-version text is a single string, for example info "合计" and content "¥12" become
        // "合计\r\n     ¥12". When mDisplayText is null the code falls through to the kernel JSON
        // route.
        if (isNewViceVersion() && mDisplayText != null) {
            if (!mDisplayText.isShowing()) {
                mDisplayText.show();
            }
            mDisplayText.update(info + "\r\n     " + content);
            return;
        }

        TextBean textBean = new TextBean();
        textBean.setTitle(info);
        textBean.setContent(content);

        String a = JsonUtil.toJson(textBean);

        // This local packet shadows the field of the same name, so the field is left untouched
        // here.
        DataPacket dsPacket = UPacketFactory.buildShowText(DSKernel.getDSDPackageName(), a, callback);

        if (mDSKernel != null){
            mDSKernel.sendData(dsPacket);
        }
    }

    //显示图片和文字信息
    public void showImageAndText(String imagePath, String info, String price) {
        // Unlike showImage, there is no check for an empty imagePath or a T1mini device. The price
        // is sent as "¥" plus the given text and shown with the QRCODE command once the file
        // exists.
        if (notShowViceScreen()) { //副屏展示总开关
            return;
        }
        //D1S不支持图文展示,非副屏可以触发
        if (App.isD1Device()) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", info);
            jsonObject.put("content", "¥" + price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mDSKernel != null){
            String jsonStr = jsonObject.toString();

            mDSKernel.sendFile(DSKernel.getDSDPackageName(), jsonStr, imagePath, new ISendCallback() {

                @Override
                public void onSendSuccess(long fileId) {
                    checkFile(fileId, new Runnable() {
                        @Override
                        public void run() {
                            //文件传输完成，发送控制命令（可附带参数）
                            String json = UPacketFactory.createJson(DataModel.QRCODE, "");
                            mDSKernel.sendCMD(DSKernel.getDSDPackageName(), json, fileId, callback);
                        }
                    });
                }

                @Override
                public void onSendProcess(long fileId, long process) {
                }

                @Override
                public void onSendFail(int errorCode, String errorMsg) {
                }
            });
        }

    }

    //显示订单商品列表
    public void showMenuT1(Order order) {
        // New-version devices and QT mode go straight to showQrAndTableS2, which runs interceptors
        // before it checks the master switch, so the switch and the hide-list setting below do not
        // apply on that route.
        if (isNewViceVersion() || Config.QT_VICE_MODE) {
            showQrAndTableS2(order, "");
            return;
        }
        // T1mini shows only the unpaid total, for example "¥25.5", and nothing when order is null.
        if (App.isMiniDevice()) { //T1mini处理
            if (order != null) {
                T1miniLcd.getInstance(mContext).sendMsg("¥" + order.getUnpaidPrice());
            }
            return;
        }

        if (notShowViceScreen()/*副屏展示总开关*/ || ShopConfUtils.get().hideViceProList()) {
            //隐藏副屏商品列表
            return;
        }

        if (App.isSingleScreen()) {
            //单屏不在副屏显示
            return;
        }
        ListingBean bean = new ListingBean();
        bean.setTitle("订单详情");

        HeadBean headBean = new HeadBean();
        headBean.setParam2("商品名");
        headBean.setParam3("单价");
        headBean.setParam4("数量");

        bean.setHead(headBean);

        List<ItemBean> itemList = new ArrayList<>();


        if (order != null) {
            // Each row carries the name in param1, the real price as text in param2 and the
            // trimmed quantity in param3, while the header labels param2 to param4.
            for (OrderPro pro : order.prolist) {
                ItemBean itemBean = new ItemBean();
                itemBean.setParam1(pro.getName());


                String price = pro.getRealPrice() + "";
                String discount = "";
                if (pro.discounted()) {
                    discount = pro.getDiscountRate() + "折";
                }
                if (pro.useVipPrice()) {
                    TextUtils.isEmpty(discount);
                }
                itemBean.setParam2(price);

                itemBean.setParam3(DecimalUtil.trim2Str(pro.num));
                itemList.add(itemBean);

            }
        }
        // Rows are shown in the reverse of prolist order; for example products A, B, C appear as
        // C, B, A.
        Collections.reverse(itemList);
        bean.setList(itemList);

        List<KVP> kvpList = new ArrayList<>();

        // With a null order the table is sent with no rows and no summary pairs.
        if (order != null) {
            KVP kvp = new KVP();
            kvp.setName("收款");
            kvp.setValue("¥" + order.getUnpaidPrice());

            kvpList.add(kvp);

            KVP kvp1 = new KVP();
            kvp1.setName("优惠");
            kvp1.setValue("¥" + order.getDiscountsPrice());

            kvpList.add(kvp1);
        }
        bean.setKVPList(kvpList);


        String a = JsonUtil.toJson(bean);

        if (mDSKernel != null){
            // The listing JSON is sent with buildShowText, the same packet type showText uses for
            // its TextBean JSON.
            dsPacket = UPacketFactory.buildShowText(DSKernel.getDSDPackageName(), a, callback);
            mDSKernel.sendData(dsPacket);
        }

    }

    //showImageAndTable
    public void showImageAndTable(String imagePath, Order order) {
        // Checks the device type before the master switch; nothing is sent when the kernel is
        // null.
        if (App.isD1Device()) {
            return;
        }

        if (notShowViceScreen()) { //副屏展示总开关
            return;
        }

        String json = getTableJson(order);
        if (mDSKernel != null){
            // The SHOW_IMG_LIST command is sent directly on send success without checkFile,
            // carrying the table JSON built before the transfer started.
            mDSKernel.sendFile(DSKernel.getDSDPackageName(), imagePath, new ISendCallback() {
                @Override
                public void onSendProcess(long arg0, long arg1) {

                }

                @Override
                public void onSendSuccess(long fileId) {
                    String cmd = UPacketFactory.createJson(DataModel.SHOW_IMG_LIST, json);
                    mDSKernel.sendCMD(DSKernel.getDSDPackageName(), cmd, fileId, callback);
                }

                @Override
                public void onSendFail(int arg0, String arg1) {

                }
            });
        }

    }

    /**
     * Builds the listing JSON for showImageAndTable. The header labels differ from showMenuT1:
     * param3 is the subtotal. Rows hold quantity in param2 and price text in param3, and they keep
     * prolist order without reversing.
     */
    private String getTableJson(Order order) {
        ListingBean bean = new ListingBean();
        bean.setTitle("订单详情");

        HeadBean headBean = new HeadBean();
        headBean.setParam2("商品名");
        headBean.setParam4("数量");
        headBean.setParam3("小计");

        bean.setHead(headBean);

        List<ItemBean> itemList = new ArrayList<>();


        if (order != null) {
            for (OrderPro pro : order.prolist) {
                // Each product passes through OrderManager.autoAddShoppingcartFraction before any
                // of its values are read.
                OrderManager.get().autoAddShoppingcartFraction(pro);
                ItemBean itemBean = new ItemBean();
                itemBean.setParam1(pro.getName());


                float price = pro.getRealPrice();
                float totalPrice = pro.getTotalPrice();
                String discount = "";
                if (pro.discounted()) {
                    discount = pro.getDiscountRate() + "折";
                }
                if (pro.useVipPrice()) {
                    TextUtils.isEmpty(discount);
                }

                itemBean.setParam2(DecimalUtil.trim2Str(pro.num));
                String pr = price + "";
                // When the trimmed total and real price differ, the original total is appended;
                // for example a real price of 8.5 with a different total gives "8.5/(原价" plus the
                // total as formatted by subZeroAndDot, then ")".
                if (DecimalUtil.trim(totalPrice) != DecimalUtil.trim(price)) {
                    pr += "/(原价" + DecimalUtil.subZeroAndDot(totalPrice) + ")";
                }
                itemBean.setParam3(pr);
                itemList.add(itemBean);
            }
        }
        bean.setList(itemList);

        List<KVP> kvpList = new ArrayList<>();

        if (order != null) {
            KVP kvp = new KVP();
            kvp.setName("收款");
            kvp.setValue("¥" + order.getUnpaidPrice());

            kvpList.add(kvp);

            KVP kvp1 = new KVP();
            kvp1.setName("优惠");
            // The discount is formatted with trimByStrValue to 2 places, unlike showMenuT1, which
            // uses the raw value.
            kvp1.setValue("¥" + DecimalUtil.trimByStrValue(order.getDiscountsPrice(), 2));

            kvpList.add(kvp1);
        }
        bean.setKVPList(kvpList);

        return JsonUtil.toJson(bean);
    }

    //显示二维码 交给拦截器处理
    public void showQrCode(String contentStr, String type) {
        for (ViceScreenShowInterceptor interceptor : mListInterceptor) {
            if (interceptor.showQr(contentStr, type)) {
                return;
            }
        }
    }

    //新版副屏显示二维码和商品列表
    public void showQrAndTableS2(Order order, String qrStr) {
        for (ViceScreenShowInterceptor interceptor : mListInterceptor) {
            if (interceptor.whenShowProMenu(order)) {
                return;
            }
        }
        if (mDisplayMenu == null) {
            return;
        }
        if (notShowViceScreen()) { //副屏展示总开关
            return;
        }
        try {
            if (mDisplayMenu != null) {
                if (!mDisplayMenu.isShowing()) {
                    mDisplayMenu.show();
                }
                mDisplayMenu.update(order, qrStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * New-version devices always count as 14 inch. Otherwise the default is true unless the serial
     * is "T105", or false if reading it throws. A non-blank stored CF_VICESCREEN_SIZE then
     * overrides both; for example serial T105 with a stored "14" gives true.
     */
    public boolean is14() {
        if (isNewViceVersion()) {
            return true;
        }
        boolean ret = false;
        try {
            ret = !"T105".equals(App.getSn()); //T105不是14寸
        } catch (Exception e) {
            e.printStackTrace();
        }

        String sizeType = (String) SPUtils.get("CF_VICESCREEN_SIZE", "");
        if (sizeType.trim().length() > 0) {
            ret = sizeType.equals("14");

        }
        return ret;
    }

    /**
     * 检查副屏上文件是否存在
     * The answer comes back later through the callback, which runs onExist only when the file is
     * there. With no kernel nothing is checked and onExist does not run.
     *
     * @param fileId
     * @param onExist
     */
    private void checkFile(long fileId, final Runnable onExist) {
        if (mDSKernel == null){
            return;
        }
        mDSKernel.checkFileExist(fileId, new ICheckFileCallback() {

            @Override
            public void onResult(boolean isExist) {
                App.log("======文件存在========>" + isExist);
                if (isExist) {
                    onExist.run();
                }
            }

            // On a failed check a toast is shown and onExist does not run.
            @Override
            public void onCheckFail() {
                //check fail
                MyToast.show(mContext, "副屏异常", false);
            }

        });
    }

    /**
     * Returns a new 1200 by 1200 bitmap with a gradient background, the QR bitmap, payHint and "¥"
     * plus qrStr, which is drawn as the price.
     */
    public Bitmap scaleBitmap(Bitmap origin, String qrStr) {

        Bitmap newBM = Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888);
        newBM.setHasAlpha(true);
        float maxRange = 600;
        Canvas cv = new Canvas(newBM);
        addShadow(cv);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(60);
        paint.setAntiAlias(true);
        Matrix matrix = new Matrix();
        matrix.setScale(1.7f, 1.7f);
        float offsetX = maxRange / 2.2f;
        float offsetY = maxRange / 3.0f;
        // preTranslate applies the offset before the 1.7 scale, so the offset (600/2.2 ≈ 272.7,
        // 200) lands the QR image at about (463.6, 340) on the canvas.
        matrix.preTranslate(offsetX, offsetY);
        cv.drawBitmap(origin, matrix, null);
        cv.drawText(payHint, (maxRange / 1.9f), maxRange * (1.6f), paint);
        String str = "¥" + qrStr;
        // The price is placed at x = 680 minus 30 per character, since 1200/40 is integer 30, at y
        // 840; for example "¥12.5" has 5 characters and starts at x 530.
        cv.drawText(str, 680 - str.length() * 1200 / 40, maxRange * 1.4f, paint);
        return newBM;
    }

    public void addShadow(Canvas canvas) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xff334472, 0xff233052});
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Bounds of 1350 exceed the 1200 bitmap, so the gradient fills the whole canvas.
        gradientDrawable.setBounds(0, 0, 1350, 1350);
        gradientDrawable.draw(canvas);
    }

    //移除副屏原有图片缓存 新版副屏和D1S无此功能
    public void removeBackScreenCache() {
        // Old-version kernel devices only; the folder removed is the cache directory plus
        // "/HCService/" plus the package name with dots turned into underscores, for example
        // com.a.b becomes com_a_b.
        if (mDSKernel == null || App.isD1Device() || isNewViceVersion()){
            return;
        }
        try {
            DataPacket pk = UPacketFactory.remove_folders(DSKernel.getDSDPackageName(),
                    Constant.getCacheDirectory().getAbsolutePath() + "/HCService/" + mContext.getPackageName().replace(".", "_"), null);
            mDSKernel.sendCMD(pk);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    //新版本副屏
    public boolean isNewViceVersion() {
        //单屏、T1、T1mini不走新版本
        return  !App.isSingleScreen()&&!App.isT1Device()&&!App.isMiniDevice();
    }

    /**
     * Copies the named asset into the app cache directory, overwriting any existing file, and
     * returns its absolute path even when the copy failed with an IOException.
     */
    public String getAssetsCacheFile(Context context, String fileName) {
        File cacheFile = new File(context.getCacheDir(), fileName);
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            try {
                FileOutputStream outputStream = new FileOutputStream(cacheFile);
                try {
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buf)) > 0) {
                        outputStream.write(buf, 0, len);
                    }
                } finally {
                    outputStream.close();
                }
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cacheFile.getAbsolutePath();
    }

    //绘制背景、图片和价格文字
    public static Bitmap reDrawBitmap(Bitmap bitmap, String price) {
        // Makes a black 128 by 40 bitmap. The image is drawn at (0, -5) and the price text at size
        // 19 at x = image width + 5 and y = 40/4*3 = 30 with integer division; for example a
        // 40-pixel-wide image puts the text at x 45.
        Bitmap result = Bitmap.createBitmap(128, 40, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas cv = new Canvas(result);
        cv.drawColor(Color.BLACK);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        cv.drawBitmap(bitmap, 0, -5, paint);
        paint.setTextSize(19);
        cv.drawText("¥" + price, bitmap.getWidth() + 5, result.getHeight() / 4 * 3, paint);
        return result;
    }

    public static Bitmap createQRCode(CharSequence content, int widthPix, int heightPix,
                                      int backgroundColor, int foregroundColor) {
        try {
            // Null or empty content returns null before any encoding.
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }
            // 配置参数
            Map<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);

            // Encodes with UTF-8 and low error correction; a WriterException is printed and null
            // is returned.
            BitMatrix matrix = new QRCodeWriter().encode(content + "",
                    BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // Pixels are laid out row by row at index y * widthPix + x, with set modules
                    // in foregroundColor and the rest in backgroundColor.
                    if (matrix.get(x, y)) {
                        pixels[y * widthPix + x] = foregroundColor;
                    } else {
                        pixels[y * widthPix + x] = backgroundColor;
                    }
                }

            }

            Bitmap bitmap = null;
            bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hides every display object that exists; stash relies on this after it records which one was
     * showing.
     */
    public void goneAll() {
        if (mDisplayText != null) {
            mDisplayText.hide();
        }
        if (mDisplayVideo != null) {
            mDisplayVideo.hide();
        }

        if (mDisplayMenu != null) {
            mDisplayMenu.hide();
        }

        if (mDisplayViewPager != null) {
            mDisplayViewPager.hide();
        }
    }

    //save current showing
    //记录当前状态 之后可用unStash还原
    public void stash() {
        // Checks in a fixed priority of menu, text, ViewPager, then video, and records only the
        // first one that is showing. The menu uses an isShow() method while the others read an
        // isShow field.
        if (mDisplayMenu != null && mDisplayMenu.isShow()) {
            mCurShowing = (BasePresentation) mDisplayMenu;
        } else if (mDisplayText != null && mDisplayText.isShow) {
            mCurShowing = mDisplayText;
        } else if (mDisplayViewPager != null && mDisplayViewPager.isShow) {
            mCurShowing = mDisplayViewPager;
        } else if (mDisplayVideo != null && mDisplayVideo.isShow) {
            mCurShowing = mDisplayVideo;
        }
        goneAll();
    }

    public void unStash() {
        if (mCurShowing != null) {
            mCurShowing.show();
        }
    }

    public void setVideoPath(String path) {
    }

    public void setVideoVolume(float volume) {
    }

    /**
     * Values of zero or below become 10. There is no effect until showPPT_S2 has created the
     * ViewPager display.
     */
    public void setIntervalValue(int value) {
        if (value <= 0) {
            value = 10;
        }
        if (mDisplayViewPager != null) {
            mDisplayViewPager.setInterval(value);
        }
    }

    /**
     * Null when only one display was found at construction.
     */
    public Display getViceDisplay() {
        return mViceDisplay;
    }

    public void setPayHint(String payHint) {
        this.payHint = payHint;
    }

    public void setViceOldType() {
        try {
            // Replaces a ViceMenuDisplay, or a missing menu display, with a MenuDisplay,
            // dismissing the old one first. A menu display of any other type is left unchanged, so
            // repeated calls do nothing more.
            if (mDisplayMenu == null || mDisplayMenu instanceof ViceMenuDisplay) {
                if (mDisplayMenu != null) {
                    mDisplayMenu.dismiss();
                }
                mDisplayMenu = new MenuDisplay(mContext, mViceDisplay, "");
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
