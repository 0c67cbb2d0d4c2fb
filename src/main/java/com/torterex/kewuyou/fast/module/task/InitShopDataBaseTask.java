/*
 * Resets cached database, manager and preference state, then rebuilds a shop's working setup from
 * the server for a checkout device. The exec method clears local state first through init, and
 * only then starts the requests. Some requests use HttpRequest.post and store their results inside
 * callbacks (shop config, MisPos params, label templates, set config). Others use syncPost and
 * feed the next steps directly (websocket URL, category list). After the websocket reconnect and
 * the promotion refresh, subclasses fill in shop-specific work through loadSpecialShopConfig and
 * loadProList. The set-config callback can go on to queue a terminal sign-in task.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;
import android.util.Log;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.HangUpManager;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.MisPosManager;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ProPoolSuper;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.WintecUtil;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.resultmodel.CateListResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetConfResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetTQResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetWsUrlResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.LabelTicketTemplateListResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.MisPosParamsResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.ShopConfListResult;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFRespSigninResult;
import com.torterex.kewuyou.fast.model.db.dao.CateDao;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.db.dao.FlavorDao;
import com.torterex.kewuyou.fast.model.db.dao.OfflineOrderDao;
import com.torterex.kewuyou.fast.model.db.dao.PackageDao;
import com.torterex.kewuyou.fast.model.db.dao.ProductDao;
import com.torterex.kewuyou.fast.model.db.dao.ProductJsonDao;
import com.torterex.kewuyou.fast.model.db.dao.ProductListDao;
import com.torterex.kewuyou.fast.model.db.dao.SeckillDao;
import com.torterex.kewuyou.fast.model.db.dao.StyleListDao;
import com.torterex.kewuyou.fast.model.db.helper.DatabaseHelper;
import com.torterex.kewuyou.fast.model.db.helper.SDCardSqliteHelper;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.setting.LocalConfig;
import com.torterex.kewuyou.fast.model.websocket.EchoWebSocketManager;
import com.torterex.kewuyou.fast.module.hardware.osd.OsdManager;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class InitShopDataBaseTask extends Task {

    /**
     * Defaults to true, so every run drops and reopens the websocket unless a caller turns it off.
     */
    private boolean mReconnectWs = true;

    public InitShopDataBaseTask(TaskListener listener) {
        super(listener);
    }

    /**
     * Only takes effect if called before exec, because step 5 reads the flag once.
     */
    public void setReconnectWs(boolean reconnectWs) {
        mReconnectWs = reconnectWs;
    }

    /**
     * The order of steps matters: init clears the category and promotion keys and the manager
     * singletons that later steps refill. The websocket URL must be set before step 5 connects.
     */
    @Override
    public void exec() throws Exception {
        // 清除本地各种缓存数据
        init();

        // Shared by several of the requests below and holds only the appid.
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");

        // 1. 初始化店铺配置信息
        HttpRequest.post(App.getTP5URL() + "/system/shopConfigList", params, "YOUR_APP_SECRET", new CallbackPro<ShopConfListResult>(ShopConfListResult.class) {
            @Override
            public void success(ShopConfListResult result) {
                // Any missing level of the payload, or a non-success flag, counts as failure, and
                // the server message is appended when a result exists.
                if (result == null || result.result == null || result.result.current == null || !result.isSucceed()) {
                    String errorMsg = "获取店铺配置失败";
                    if (result != null) {
                        errorMsg = "获取店铺配置失败" + result.getErrmsg();
                    }
                    Logger.get().commit("获取店铺配置失败", errorMsg);

                    // A separate effectively-final copy is needed because errorMsg is reassigned
                    // and the lambda cannot capture it.
                    String finalErrorMsg = errorMsg;
                    // error is reported on the main thread, and its checked exception is wrapped
                    // because the Runnable cannot throw one.
                    runOnMainThread(() -> {
                        try {
                            InitShopDataBaseTask.this.error(finalErrorMsg);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    });
                    // Leaves the saved shop config untouched, and exec does not wait for this
                    // callback.
                    return;
                }

                Log.i("店铺配置信息", JsonUtil.toJson(result.result));
                ShopConfUtils.get().saveShopConfList(result.result.current);
            }
        });
        //获取 websocket url
        // Fetched before step 5 connects with it, so the first connection uses the shop's own URL.
        GetWsUrlResult wsUrlResult = HttpRequest.syncPost(App.getTP5URL() + "/CashApi/getWsUrl", params, GetWsUrlResult.class, "YOUR_APP_SECRET");
        // The previous BASE_URL stays in place unless the reply succeeds with a non-empty URL.
        if (wsUrlResult != null && wsUrlResult.isSucceed() && !TextUtils.isEmpty(wsUrlResult.getUrl())) {
            EchoWebSocketManager.BASE_URL = wsUrlResult.getUrl();
        }

        //2. 获取智能设备参数集合
        HttpRequest.post(App.getTP5URL() + "/MisPos/get_pay_params", params, "YOUR_APP_SECRET", new CallbackPro<MisPosParamsResult>(MisPosParamsResult.class) {
            @Override
            public void success(MisPosParamsResult result) {
                // When the payload is missing, nothing is saved, and MisPosManager keeps the empty
                // state that init gave it.
                if (!result.isSucceed() || result.result == null) {
                    return;
                }
                MisPosManager.get().save(result.result);
            }
        });
        // 3. 商品分类
        CateListResult result = HttpRequest.syncPost(App.getWWJURL() + "/catelist", null, CateListResult.class);
        List<Cate> catelist;
        // On failure the error is reported but execution continues. An empty list is serialized,
        // so SP_CATE_LIST is still overwritten.
        if (result != null && result.isSucceed()) {
            catelist = result.catelist;
        } else {
            error("获取分类列表失败");
            catelist = new ArrayList<>();
        }
        SPUtils.put("SP_CATE_LIST", JsonUtil.toJson(catelist));

        // 4. 初始化商品标签模板
        HttpRequest.post(App.getTP5URL() + "/Product/priceTagTempList", params, "YOUR_APP_SECRET", new CallbackPro<LabelTicketTemplateListResult>(LabelTicketTemplateListResult.class) {
            @Override
            public void success(LabelTicketTemplateListResult result) {

                // Templates are stored only on a success flag, and the previous list is kept
                // otherwise.
                if (result.isSucceed()) {
                    ShopConfUtils.get().setLabelTemplateList(result.result.data);
                }
            }
        });

        // 5. 重新连接websocket
        if (mReconnectWs) {
            // Disconnecting first makes the new connection pick up the BASE_URL fetched above.
            EchoWebSocketManager.get().disconnect();
            EchoWebSocketManager.get().connect();
            EchoWebSocketManager.get().setDefAirfone();
        }


        // Cleared before the promotion refresh and loadProList, which run after it.
        ProPoolSuper.setEmpty();
        // 6. 刷新促销信息
        new RefreshPromotionTask() {
            @Override
            public void onComplete(boolean hasNewData, String msg) throws Exception {
                if (!hasNewData) {
                    error(msg);
                }
            }
        }.exec();

        // 7. 刷新商店相关配置
        initShopSetConfig();

        // 8. 声音初始化
        SpeechUtils.get();
        // 9. 加载大客特殊配置
        loadSpecialShopConfig();
        // 10. 加载商品数据
        loadProList();
        // 11. 初始化挂单模块
        HangUpManager.get().init();
        // 12. 初始化订单管理模块
        OrderManager.get().init();
    }

    /**
     * Subclass hook, called after the set-config request has been issued.
     */
    abstract void loadSpecialShopConfig() throws Exception;

    /**
     * Subclass hook for loading products, called after the speech and special-config steps.
     */
    abstract void loadProList() throws Exception;

    /**
     * After saving the config, there are two branches. For a non-SXF device with is_tq_mch set, a
     * terminal is created and a sign-in is queued. Otherwise the shop's terminal keys are blanked
     * and direct SXF mode is switched off. The cash-preference flag and the OSD setup run in both
     * branches.
     */
    private void initShopSetConfig() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");
        HttpRequest.post(App.getTP5URL() + "/CashApi/getSetConfig", params, "YOUR_APP_SECRET", new CallbackPro<GetConfResult>(GetConfResult.class) {
            @Override
            public void success(GetConfResult configResult) {
                if (configResult == null || configResult.result == null || !configResult.isSucceed()) {
                    return;
                }
                Log.i("配置接口参数", JsonUtil.toJson(configResult.result));
                //将配置信息保存到本地
                ShopConfUtils.get().saveSetConfig(configResult.result);
                // 非随行付设备且为天阙商户时，创建终端并签到
                if (!AppUtil.isSXF() && configResult.result.is_tq_mch) {
                    //创建终端，获取商户号和序列号
                    HttpRequest.post(App.getTP5URL() + "/CashApi/createTqTerminal", new HashMap<>(), "YOUR_APP_SECRET", new CallbackPro<GetTQResult>(GetTQResult.class) {
                        @Override
                        public void success(GetTQResult result) {
                            if (result != null && result.result != null) {
                                // Sign-in happens only when the terminal reply carries a payload,
                                // and the mno and serialNo are passed on as no and key.
                                getTerminalSignIn(configResult, result.result.mno, result.result.serialNo);
                            }
                        }
                    });
                } else {
                    // Empty strings overwrite any terminal credentials saved earlier for this
                    // shop.
                    setTerminalByShopId(SPUtils.getString("my_shop_id"), "", "", "");
                    App.isDirectSXF = false;
                }

                String cash_ip = configResult.result.cash_ip;
                SPUtils.put("CARD_USES_PRINCIPAL_FIRST", configResult.result.isWhetherCashPreferred());

                initOSD(cash_ip);
            }
        });
    }


    //随行付签到：
    private void getTerminalSignIn(GetConfResult configResult, String no, String key) {
        // Queued on TaskManager, so it finishes after this callback returns. isDirectSXF becomes
        // true only if the shop is a TQ merchant and direct connection is allowed.
        SXFTerminalSigninTask sxfTerminalSigninTask = new SXFTerminalSigninTask(no, key) {
            @Override
            public void handleQueryResult(SXFRespSigninResult result) {
                App.isDirectSXF = configResult.result.is_tq_mch && ShopConfUtils.get().allowUseDirectConnection();
                setTerminalByShopId(SPUtils.getString("my_shop_id"), result.getTerminalKey(),
                        result.getDeviceNo(), result.getMno());
                Log.i("SXF", " SP_SXF_TERMINAL_KEY = " + result.getTerminalKey());
                Log.i("SXF", " SP_SXF_TERMINAL_NO = " + result.getDeviceNo());
                Log.i("SXF", " SP_SXF_TERMINAL_MNO = " + result.getMno());
                Log.i("SXF", " App.isDirect  = " + App.isDirectSXF);
            }
        };
        TaskManager.get().addTask(sxfTerminalSigninTask);
    }


    /**
     * Keys are scoped per shop, for example shop id 12 gives sp_sxf_terminal_key_12.
     */
    private void setTerminalByShopId(String shopId, String key, String no, String mno) {
        SPUtils.put("sp_sxf_terminal_key_" + shopId, key);
        SPUtils.put("sp_sxf_terminal_no_" + shopId, no);
        SPUtils.put("sp_sxf_terminal_mno_" + shopId, mno);
    }

    /**
     * The IP is stored even when it is empty. init is only attempted for a non-empty IP, and the
     * line count is set only after a successful init.
     */
    private void initOSD(String cash_ip) {
        OsdManager.get().setIP(cash_ip);
        if (!TextUtils.isEmpty(cash_ip)) {
            boolean init = OsdManager.get().init();
            Logger.get().commit("DJ_OSD_INIT_RESULT", init, cash_ip);
            if (init) {
                boolean line = OsdManager.get().setLineNum(16);
                Log.i("OSD  ", "setLineNum: " + line);
            }
        }
    }

    /**
     * Static helper and DAO instances are dropped, and the managers are reset with setEmpty.
     */
    private void init() {
        App.is_show_ad = true;
        //将数据库实例置空
        SDCardSqliteHelper.helper = null;
        DatabaseHelper.helper = null;
        CateDao.mCateDao = null;
        FlavorDao.mFlavorDao = null;
        OfflineOrderDao.mOfflineOrderDao = null;
        PackageDao.mPackageDao = null;
        ProductDao.mProductDao = null;
        ProductJsonDao.mProductJsonDao = null;
        ProductListDao.mProductListDao = null;
        SeckillDao.mSeckillDao = null;
        StyleListDao.mStyleListDao = null;

        DaoManager.setEmpty();
        MisPosManager.setEmpty();
        OsdManager.setEmpty();

        //初始化打印机信息
        DaoManager.get().getPrinterDao().initInnerPrinter();
        //重置折扣字典
        SPUtils.put("discount_rate_list", "-1");
        //重置分类名
        SPUtils.put("SP_CATE_LIST", "");

        //重置促销版本号
        SPUtils.put("SP_PROMOTION_VER_ID", "");
        // 初始化本地配置
        LocalConfig.init();

        //ZkS50设备初始化WintecUtil
        if (App.isZkS50Device()) {
            WintecUtil.instance.init();
        }
    }

}
