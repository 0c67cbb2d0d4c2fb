/*
 * Runs the supermarket checkout screen: a left switch fragment, a right order fragment, and the
 * background upkeep the till needs. onCreate builds the views and starts one java.util.Timer whose
 * tasks poll product and promotion versions, ping the network, refresh vice-screen ads and the
 * unhandled-notice count, sync orders and run order checks. NotifyEvent pushes re-run the same
 * version query on demand. A version reply patches the in-memory product pool and the local
 * product table, then stores the new ids. Key events reach the fragments' hot keys before back-key
 * and scanner handling, and onDestroy cancels the timer and unregisters the receivers and the
 * EventBus registration made during setup.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.app.DownloadManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AIScalesUtils;
import com.torterex.kewuyou.fast.app.utils.ActivityManager;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DateUtil;
import com.torterex.kewuyou.fast.app.utils.Debug;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.IntentUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.ProPoolSuper;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.GoodsNotice;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetAdListResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GoodsNoticeListResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryProlistVerResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.UnDiscountListResult;
import com.torterex.kewuyou.fast.model.db.dao.OpLogDao;
import com.torterex.kewuyou.fast.model.db.dao.OrderPaySyncDao;
import com.torterex.kewuyou.fast.model.db.dao.ProductDao;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.ai.UpdateModelReceiver;
import com.torterex.kewuyou.fast.module.check.CheckOrderTask;
import com.torterex.kewuyou.fast.module.event.ActivityManagerEvent;
import com.torterex.kewuyou.fast.module.event.GoodsNoticeCountEvent;
import com.torterex.kewuyou.fast.module.event.NetCheckedEvent;
import com.torterex.kewuyou.fast.module.event.NotifyEvent;
import com.torterex.kewuyou.fast.module.event.ToastMsgEvent;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.promotion.PromotionManager;
import com.torterex.kewuyou.fast.module.receiver.MainReceiver;
import com.torterex.kewuyou.fast.module.service.MainActivityServiceToDeliveryOrder;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.module.task.NetCheckTask;
import com.torterex.kewuyou.fast.module.task.QueryStoreExpireReminderTask;
import com.torterex.kewuyou.fast.module.task.RefreshPromotionTask;
import com.torterex.kewuyou.fast.module.task.SyncOrderTimerTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.module.task.VipShopExpireInfoResult;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.module.upgrade.upgrade.AppUpgrade;
import com.torterex.kewuyou.fast.module.upgrade.upgrade.AppUpgradeManager;
import com.torterex.kewuyou.fast.view.fragment.LeftSwitchFragment;
import com.torterex.kewuyou.fast.view.fragment.setting.VipReminderFragment;
import com.torterex.kewuyou.fast.view.fragment.supermarket.SupermarketOrderFragment;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class SupermarketActivity_v2 extends BaseActivity {
    public static final String TAG = SupermarketActivity_v2.class.getName();

    /**
     * Product and promotion version poll period: 2 × 60 × 1000 = 120,000 ms, two minutes.
     */
    private static final int mIntervalQueryProVer = 2 * 60 * 1000;
    private static final int mIntervalPing = 10 * 1000;//ping间隔(ms)
    private static final int mIntervalSyncOrder = 5 * 60 * 1000;//同步订单间隔 5分钟
    /**
     * Evaluates to 300,000 ms; the same tick also drives computeUndealNum, which only sends a
     * request on every fifth tick.
     */
    private static final int mIntervalRefreshAdList = 1 * 5 * 60 * 1000;//刷新广告列表间隔

    private View mBtnHide;
    /**
     * initData fills both fragment fields, either with instances the FragmentManager restored into
     * their containers or with new ones, so they are non-null from then on.
     */
    Fragment mFragmentLeft;
    SupermarketOrderFragment mFragmentRight;
    FragmentManager mFragmentManager;
    /**
     * One Timer thread runs every periodic task scheduled in initData, one after another, so a
     * slow task delays the rest; onDestroy cancels it and sets it to null.
     */
    private Timer mTimer;

    private MainReceiver mReceiver;

    AppUpgrade appUpgrade;

    /**
     * Last full-screen ad URLs sent to the vice screen; null until the first ad reply is accepted,
     * which refreshViceScreen treats as not loaded yet.
     */
    private List<String> picUrlList;

    /**
     * Last half-screen ad URLs, compared element by element in the same way so unchanged replies
     * cause no update.
     */
    private List<String> picHalfUrlList;

    UpdateModelReceiver reloadFeatureListener;//智能称的广播

    /**
     * Kept in a field so onDestroy can cancel it on its own.
     */
    private SyncOrderTimerTask syncOrderTimerTask;
    /**
     * Counts ad-refresh ticks so computeUndealNum can send only on some of them.
     */
    private int goodNoticeCounter = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_supermarket_v2);
        // Needs the inflated layout, so it must follow setContentView.
        bindView(getWindow().getDecorView());

        // initData must come first: it resolves the fragment fields that initView then adds to the
        // containers.
        initData();
        initView();

        //启动主界面相关的service
        if (SPUtils.getBool("CF_ORDER_OUTSIDE")) {
            // The delivery-order job is scheduled only when the CF_ORDER_OUTSIDE preference is
            // set.
            startJobService();
        }
        if (!AppUtil.isIOT()) {
            // On IoT builds no upgrader is created and appUpgrade stays null, which is why
            // onDestroy checks it and checkUpgrade is only scheduled under the same condition.
            this.appUpgrade = AppUpgradeManager.getInstance();
            this.appUpgrade.init(getApplicationContext());
        }

        Debug.afterLogin(this);

        // Falls back to an empty string if nothing was saved; that value still forms the per-shop
        // preference key used below.
        final String shopId = (String) SPUtils.get("my_shop_id", "");//主流程中把选择的店铺id保存了

        // Queries the store's plan expiry in the background and may show a reminder dialog from
        // the reply.
        TaskManager.get().addTask(new QueryStoreExpireReminderTask(shopId) {
            @Override
            public void ok(VipShopExpireInfoResult.Result result) {
                if (result != null && result.getType() != "null" && !TextUtils.isEmpty(result.getType())) {
                    if (result == null || result.getType().isEmpty()) {

                    } else {
                        // A reminder needs the type string 普通, an expiry within five days, and the
                        // first start of the day for this shop. isTodayFirstStartApp is checked
                        // last because it records today as seen, so the day is only used up when
                        // the dialog actually shows.
                        if (result.getType().equals("普通")) {
                            if (compareTime(result.getExpire_time())) {
                                if (isTodayFirstStartApp(shopId)) {
                                    //显示提醒弹窗
                                    VipReminderFragment vipReminderFragment = VipReminderFragment.newInstance("", "", result);
                                    vipReminderFragment.show(getSupportFragmentManager(), "vipReminderFragment");
                                }
                            }
                        }
                    }
                }
            }

            @Override
            protected void error(String err) throws Exception {
                super.error(err);
                // Errors from the expiry query are shown as a toast after the base handling.
                toast(err);
            }
        });

        // These observers are tied to this activity's lifecycle through observe(this, ...), so
        // onDestroy does not have to remove them.
        LiveEventBus.get("ToastMsgEvent", ToastMsgEvent.class)
                .observe(this, toastMsgEvent -> {
                    toast(toastMsgEvent.message);
                });
        LiveEventBus.get("ActivityManagerEvent", ActivityManagerEvent.class)
                .observe(this, activityManagerEvent -> {
                    // Finish types 1 and -1 close this screen; any other value is ignored here.
                    if (activityManagerEvent.getFinishType() == 1 ||
                            activityManagerEvent.getFinishType() == -1) {
                        finish();
                    }
                });

        LiveEventBus.get("NotifyEvent", NotifyEvent.class)
                .observe(this, notifyEvent -> {
                    // Sales-discount, promotion and product-edit pushes all re-run the version
                    // query with active=true so that failures are toasted; the timer's own runs
                    // pass false.
                    if (notifyEvent.getType().equals("salePromotion")) {//售卖商品整单折扣变化
                        queryProAndPromotionVer(true);
                    } else if (notifyEvent.getType().equals("promotionActivity")) {//促销活动变化
                        queryProAndPromotionVer(true);
                    } else if (notifyEvent.getType().startsWith("goodsNotice")) {//商品报缺，需做补货通知|消息催单
                        toast(notifyEvent.getTitle(), true);
                        SpeechUtils.get().playVoice(R.raw.notice);
                        if (notEmpty(notifyEvent.getUndeal_num())) {
                            LiveEventBus.get("GoodsNoticeCountEvent").post(new GoodsNoticeCountEvent(notifyEvent.getUndeal_num()));
                        }
                    } else if (notifyEvent.getType().equals("proEditNotify")) {//商品信息被修改，需重新刷新商品库
                        queryProAndPromotionVer(true);
                    } else if (notifyEvent.getType().equals("ForceUserLogout")) {//用户（管理员、收银员）被停用或被删除
                        toast(notifyEvent.getTitle(), true);
                        // Every open activity is closed before the login page opens, so no cashier
                        // screen stays behind.
                        ActivityManager.get().finishAll();
                        LoginActivity3.toLoginPage(this, false);
                    } else if (notifyEvent.getType().equals("ProDiscountNotify")) {//设置商品禁止打折，同步禁止打折商品列表
                        // Fetches the shop's no-discount product list; if the reply failed or
                        // lacks the list, the stored list is left as it was.
                        HttpRequest.post(App.getTP5URL() + "/Product/getUnDiscountProductList", map(),
                                "YOUR_API_SECRET", new CallbackPro<UnDiscountListResult>
                                        (UnDiscountListResult.class) {
                                    @Override
                                    public void success(UnDiscountListResult data) {
                                        if (data.isSucceed() && data.result != null && data.result.undiscount_pro != null) {
                                            ShopConfUtils.get().setUndiscount_pro(data.result.undiscount_pro);
                                        }
                                    }
                                });
                    } else {
                        // Every other push type is handled by dealPushMsg.
                        dealPushMsg(notifyEvent);
                    }
                });

        // Skipped on IoT, matching the condition under which appUpgrade was created.
        if (!AppUtil.isIOT())
            checkUpgrade();
    }

    private void checkUpgrade() {
        // Runs on the main handler three seconds after creation, which keeps the background
        // version check out of startup.
        MainThreadExecutor.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                appUpgrade.checkLatestVersionBackground();
            }
        }, 3000);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Deferred through TaskManager on every resume, so cleanup runs each time the screen comes
        // back, not only at creation.
        TaskManager.get().delay(() -> {
            checkOrderData();
        });
    }

    /**
     * 删除清理过期的支付记录和操作日志数据
     */
    private void checkOrderData() {
        // Cut-off instant from DateUtil.getXday24Hour(2); rows older than it are deleted.
        long time = DateUtil.getXday24Hour(2);
        Log.i(TAG, "time = " + time);
        // The pay-sync table gets the cut-off in seconds (time / 1000) while the op log gets it in
        // milliseconds: two units for the same instant.
        OrderPaySyncDao.getInstance().deleteByDateLt(time / 1000);
        OpLogDao.getInstance().deleteByDateLt(time);
    }

    /**
     * 判断距授权到期时间是否已不足5天（且尚未到期）
     *
     * @param expireTime 授权到期时间
     */
    private boolean compareTime(String expireTime) {
        // Null or empty input means no reminder.
        if (TextUtils.isEmpty(expireTime)) {
            return false;
        }
        Boolean flag = false;
        // The string must match this pattern; an unparseable time is rethrown as a
        // RuntimeException inside the calling callback.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date expireDate = sdf.parse(expireTime);
            long nowDateS = System.currentTimeMillis();
            long resultTime = expireDate.getTime() - nowDateS;
            // The window is 0 to 5 × 24 × 60 × 60 × 1000 = 432,000,000 ms, which still fits in
            // int. Expiry three days ahead gives about 259,200,000 and returns true; an expiry
            // already past gives a negative difference and returns false, as does one ten days
            // ahead.
            if (resultTime <= 5 * 24 * 60 * 60 * 1000 && resultTime >= 0) {
                //小于5天，需要提醒
                flag = true;
            } else {
                //大于5天不需要提醒
                flag = false;
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return flag;
    }

    /**
     * Description:判断是否今天的第一次进入
     */
    public boolean isTodayFirstStartApp(String shopId) {
        try {
            // The last recorded day for each shop is stored under startAppTimeSuperMarket plus the
            // shop id. Before the first write a fixed default day string is returned, so the first
            // call reads as a new day.
            String historyTime = SPUtils.getString("startAppTimeSuperMarket" + shopId, "2020-08-01");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currentTime = dateFormat.format(new Date());
            if (TextUtils.isEmpty(currentTime) || TextUtils.isEmpty(historyTime)) {
                return false;
            }
            // If the stored day equals today, the screen was already started today. Otherwise
            // today is stored and true is returned, so a second call on the same day gives false.
            if (historyTime.equals(currentTime)) {
                return false;
            } else {
                SPUtils.put("startAppTimeSuperMarket" + shopId, currentTime);
                return true;
            }
        } catch (Exception e) {
            // Any exception counts as a first start, so the check leans towards showing the
            // reminder, without recording the day.
            return true;
        }
    }

    private void initData() {
        mFragmentManager = getSupportFragmentManager();
        // Looks for fragments already restored into the two containers; reusing them keeps
        // initView from adding duplicates.
        Fragment left = mFragmentManager.findFragmentById(R.id.fl_container_left_switch);
        Fragment right = mFragmentManager.findFragmentById(R.id.fl_container_right_order);
        mFragmentLeft = left instanceof LeftSwitchFragment ? left : new LeftSwitchFragment();
        mFragmentRight = right instanceof SupermarketOrderFragment ? (SupermarketOrderFragment) right : new SupermarketOrderFragment();

        initReceiver();

        // Guarded because greenrobot EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mTimer = new Timer();
        // Version poll: first run at 1 s, then every 120 s, always with active=false so failures
        // stay silent.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                queryProAndPromotionVer(false);
            }
        }, 1000, mIntervalQueryProVer);

        // CheckOrderTask: first run at 5 s, then every 3 × 60 × 1000 = 180,000 ms.
        mTimer.schedule(new CheckOrderTask(), 5000, 3 * 60 * 1000);

        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                refreshNetStatus();
            }
        }, 100, mIntervalPing);//ping定时任务  100ms发送的时候以后，后面隔10秒执行。

        // Ads and the notice count share one task: first run at 1 s, then every 300,000 ms.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                loadAdList();
                computeUndealNum();
            }
        }, 1000, mIntervalRefreshAdList);

        //5分钟刷一次订单
        syncOrderTimerTask = new SyncOrderTimerTask() {
            @Override
            public boolean Break() {
                // Break reports true whenever mIsVisual is false; what the task does with that is
                // up to SyncOrderTimerTask.
                return !mIsVisual;
            }
        };
        mTimer.schedule(syncOrderTimerTask, 1000, mIntervalSyncOrder);

        // Started asynchronously here and released with unInitAsync in onDestroy.
        AIScalesUtils.get().initAsync();
        enableMallCheckTask();

        // Listens for four feature-processing actions; unregistered in onDestroy.
        reloadFeatureListener = new UpdateModelReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.shifang.action.FinishFeature");
        intentFilter.addAction("com.shifang.action.StartExtract");
        intentFilter.addAction("com.shifang.action.ProcessFeature");
        intentFilter.addAction("com.shifang.action.ExceptionExtract");
        registerReceiver(reloadFeatureListener, intentFilter);
    }

    private void initView() {
        // Adds both fragments only when neither is attached yet; after a restore they are already
        // in place, and a second add would stack copies.
        if (!mFragmentLeft.isAdded() && !mFragmentRight.isAdded()) {
            mFragmentManager.beginTransaction()
                    .add(R.id.fl_container_left_switch, mFragmentLeft)//不刷新
                    .add(R.id.fl_container_right_order, mFragmentRight)//刷新
                    .commit();
        }
    }

    private void initReceiver() {
        mReceiver = new MainReceiver();
        // Covers USB accessory attach, USB device detach, three USB permission actions and
        // download completion.
        IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
        filter.addAction("com.android.example.USB_PERMISSION");
        filter.addAction("com.be.print.USB_PERMISSION");
        filter.addAction("com.android.example.LABEL_USB_PERMISSION");
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);//注册一个下载完成的广播
        // If registration throws, any earlier registration of this receiver is removed (a
        // not-registered error is ignored) and registration is tried once more; a second failure
        // propagates.
        try {
            registerReceiver(mReceiver, filter);
        } catch (Exception e) {
            try {
                unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            registerReceiver(mReceiver, filter);
        }
    }

    public void startJobService() {
        final JobScheduler jobScheduler = (JobScheduler) App.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler == null) return;
        // Job id 111 with any network type; scheduling again with the same id replaces the pending
        // job rather than adding another.
        ComponentName component = new ComponentName(context, MainActivityServiceToDeliveryOrder.class);

        jobScheduler.schedule(new JobInfo.Builder(111, component)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)//任何网络类型
                .build());
    }

    public void refreshViceScreen() {
        //刷新副屏显示

        Order order = OrderManager.get().getOrder();
        // With items in the cart the vice screen shows the order: a full menu when is14 is true,
        // otherwise a single amount-due line with the unpaid price.
        ArrayList<OrderPro> prolist = order.prolist;

        ViceScreenManager viceScreenManager = ViceScreenManager.getInstance();
        if (prolist.size() > 0) {
            if (viceScreenManager.is14()) {
                viceScreenManager.showMenuT1(order);
            } else {
                viceScreenManager.showText("应付：", "¥" + order.getUnpaidPrice());
            }

        } else {
            // With an empty cart and no ads loaded yet, the empty order menu is shown and ads are
            // requested; the ad reply then fills the screen.
            if (picUrlList == null) {
                viceScreenManager.showMenuT1(order);
                loadAdList();
            } else {
                // Newer vice screens play every URL as a slideshow; older ones show only the
                // first, and nothing when the list is empty.
                if (viceScreenManager.isNewViceVersion()) {
                    viceScreenManager.showPPT(picUrlList);
                } else if (picUrlList.size() > 0) {
                    viceScreenManager.showImage(picUrlList.get(0));
                }
            }
        }
    }

    private void loadAdList() {
        // Requests ads only when a separate customer display is in use: not the IoT vice scheme,
        // not single-screen, vice screen enabled in shop settings, and not a mini device.
        if (!Config.IOT_VICE_SCHEME && !App.isSingleScreen() && ShopConfUtils.get().showViceScreen()
                && !App.isMiniDevice()) {
            HttpRequest.post(App.getTP5URL() + "/Ad/getCashRegisterAdList",
                    map("appid", "YOUR_APP_ID").add("appName", AppUtil.isSXF() ? "SXF" : ""),
                    "YOUR_API_SECRET",
                    new CallbackPro<GetAdListResult>(GetAdListResult.class) {
                        @Override
                        public void success(GetAdListResult data) {
                            // The reply is ignored if the activity is already destroyed, the pic
                            // list is empty, or the half-screen list is missing, so the current
                            // images stay up.
                            if (data.isSucceed() && !isDestroyed()
                                    && !isEmpty(data.result)
                                    && !isEmpty(data.result.pic)
                                    && data.result.half_screen_pic != null) {
                                // A null cache or a different size counts as changed; otherwise
                                // the lists are compared index by index. For a cached [a, b] and a
                                // reply [a, c], index 1 differs and the screen is updated; an
                                // identical reply leaves a running slideshow untouched.
                                boolean isChanged = picUrlList == null || picUrlList.size() != data.result.pic.size();
                                if (!isChanged) {
                                    for (int i = 0; i < picUrlList.size(); i++) {
                                        if (!picUrlList.get(i).equals(data.result.pic.get(i))) {
                                            isChanged = true;
                                            break;
                                        }
                                    }
                                }

                                List<String> half_screen_pic = data.result.half_screen_pic;

                                if (half_screen_pic.size() > 0) {
                                    //若分屏图片配置了，则切换老协议
                                    ViceScreenManager.getInstance().setViceOldType();
                                }

                                // Same comparison for the half-screen images, against their own
                                // cache.
                                boolean isHalfChanged = picHalfUrlList == null || picHalfUrlList.size() != half_screen_pic.size();
                                if (!isHalfChanged) {
                                    for (int i = 0; i < picHalfUrlList.size(); i++) {
                                        if (!picHalfUrlList.get(i).equals(data.result.half_screen_pic.get(i))) {
                                            isHalfChanged = true;
                                            break;
                                        }
                                    }
                                }
                                ViceScreenManager viceScreenManager = ViceScreenManager.getInstance();
                                if (isChanged) {
                                    // picUrlList is replaced only here, so refreshViceScreen sees
                                    // the newest accepted list; pic is non-empty at this point, so
                                    // get(0) is in range.
                                    picUrlList = data.result.pic;
                                    if (viceScreenManager.isNewViceVersion()) {
                                        viceScreenManager.showPPT(picUrlList);
                                    } else {
                                        viceScreenManager.showImage(picUrlList.get(0));
                                    }
                                }
                                if (isHalfChanged) {
                                    picHalfUrlList = data.result.half_screen_pic;
                                    // Half-screen images are pushed only to new vice versions; on
                                    // older ones only the cache is updated.
                                    if (viceScreenManager.isNewViceVersion()) {
                                        viceScreenManager.updateHalfPPT(picHalfUrlList);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    private void refreshNetStatus() {
        // Each ping tick queues one NetCheckTask; its pass flag and measured delay are posted as
        // NetCheckedEvent.
        TaskManager.get().addTask(new NetCheckTask() {
            @Override
            public void onFinish(boolean isPass, long delay) {
                LiveEventBus.get("NetCheckedEvent")
                        .post(new NetCheckedEvent(isPass, delay));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what setup acquired: the scale helper, the USB and download receiver, EventBus,
        // the timer and its tasks, the feature receiver, the product pool, the scales, and the
        // upgrader if one was created.
        AIScalesUtils.get().unInitAsync();

        if (mReceiver != null) unregisterReceiver(mReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mTimer != null) {
            // Timer.cancel stops all future runs on this timer; syncOrderTimerTask is also
            // cancelled on its own below.
            mTimer.cancel();
            mTimer = null;
        }
        if (reloadFeatureListener != null) {
            unregisterReceiver(reloadFeatureListener);
        }
        if (syncOrderTimerTask != null) {
            syncOrderTimerTask.cancel();
            syncOrderTimerTask = null;
        }
        // Empties the in-memory product pool that this screen's version polls kept patched.
        ProPoolSuper.setEmpty();
        ScalesManager.get().destroy();
        if (appUpgrade != null) {
            appUpgrade.unInit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 265 is handled. Result 521 calls startIndentActivity with 2; result
        // 529 does the same and also passes the PARAM_INDENT extra. Any other result is ignored.
        if (requestCode == 265) {
            switch (resultCode) {
                case 521:
                    startIndentActivity(2);
                    break;
                case 529:
                    String indent = data.getStringExtra("PARAM_INDENT");
                    startIndentActivity(2, indent);
                    break;
            }
        }
    }

    /**
     * 按下时先交给左右两侧页面处理快捷键；返回键进入挂单页面；扫码枪输入交给右侧订单页面
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Hot keys are offered only on key down, left fragment first; the first fragment that
            // handles the key consumes it.
            if (HotKeyManager.get().handle(mFragmentLeft, keyCode)) return true;
            if (HotKeyManager.get().handle(mFragmentRight, keyCode)) return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back acts on its first key-up: it opens the hang screen and returns whatever
            // IntentUtil.toHangClass returns. Back key-down and repeated key-ups return false, and
            // neither path calls super, so default back handling does not run from here.
            if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
                return IntentUtil.toHangClass(this);
            } else {
                return false;
            }
        }

        if (DevicesUtil.isScanGun(this, event)) {
            // Scanner events go to the order fragment first; if it declines, normal dispatch
            // continues.
            if (mFragmentRight.dispatchKeyEvent(event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void queryProAndPromotionVer(final boolean active) {
        // Both current ids are read once, before the request, so the reply is compared against the
        // state that was asked about.
        final String cur_promotion_ver = ShopConfUtils.get().getPromotionVerId();
        final String cur_temp_prolist_ver = ShopConfUtils.get().getTempProListVerId();
        // The request asks for the version one above the stored one, so "41" is sent as "42". No
        // stored id yet (the first load of the product list still running) counts as 0; a throw
        // here would end this screen's timer thread.
        String pro_version_id = String.valueOf(DecimalUtil.parseInt(cur_temp_prolist_ver) + 1);
        ParamsMap params = map("pro_version_id", pro_version_id)
                .add("promotion_version_id", cur_promotion_ver);
        HttpRequest.post(App.getWWJURL() + "/productUpdateVersion", params,
                new CallbackPro<QueryProlistVerResult>(QueryProlistVerResult.class) {
                    @Override
                    public void success(QueryProlistVerResult data) {
                        // A successful reply carries the latest product version, the promotion
                        // version and the product update time.
                        if (data.isSucceed()) {
                            final String latest_version_id = data.latest_version_id;
                            final String new_promotion_ver_id = data.promotion_version_id;
                            final String pro_update_time = data.pro_update_time;

                            // The fragment gets the new version and update time only while it is
                            // attached, since a reply can arrive before it is added or after it is
                            // removed.
                            if (mFragmentRight != null && mFragmentRight.isAdded()) {
                                mFragmentRight.setProVer(latest_version_id);
                                mFragmentRight.setProUpdateTime(pro_update_time);
                            }
                            // The incremental product update runs only when the version differs
                            // and the pool has finished loading. Each patched barcode is marked
                            // deprecated if it is non-empty, then removed from both the pool and
                            // the local product table before the diff is loaded.
                            if (!cur_temp_prolist_ver.equals(latest_version_id) && ProPoolSuper.get().isLoaded()) {//商品库版本号不一致
                                // The new version id is committed to PromotionManager right away,
                                // and again once loadDiffProList finishes.
                                PromotionManager.get().commitVersionId(latest_version_id, "");
                                //增量更新商品库
                                if (data.prolist != null) {
                                    for (QueryProlistVerResult.PatchPro patchPro : data.prolist) {
                                        if (!TextUtils.isEmpty(patchPro.bar_code)) {//条码不为空时先标记为失效
                                            ProPoolSuper.get().deprecate(patchPro.bar_code);
                                        }
                                        ProPoolSuper.get().remove(patchPro.bar_code);
                                        ProductDao.getInstance().deleteByBarcode(patchPro.bar_code);
                                    }
                                    // Loads the diff from the queried version to the latest one.
                                    // Only this callback writes the new id and update time to
                                    // preferences, so the stored version advances only after the
                                    // diff has loaded.
                                    ProPoolSuper.get().loadDiffProList(cur_temp_prolist_ver, latest_version_id, () -> { //增量更新的回调
                                        Logger.Log("商品库版本变化，本地版本号：%s，最新版本号：%s",
                                                cur_temp_prolist_ver, latest_version_id);
                                        PromotionManager.get().commitVersionId(latest_version_id, "");
                                        SPUtils.put("SP_PRO_LIST_VER_ID", latest_version_id);
                                        SPUtils.put("SP_PRO_LIST_UPDATE_TIME", pro_update_time);
                                    });
                                }
                            }

                            // When the promotion id changed, the refresh runs as its own task. Its
                            // id is committed only if the refresh passes; otherwise the message is
                            // shown on the UI thread.
                            if (!cur_promotion_ver.equals(new_promotion_ver_id)) {//版本号刷新
                                TaskManager.get().addTask(new RefreshPromotionTask() {
                                    @Override
                                    public void onComplete(boolean isPass, final String msg) {
                                        if (isPass) {
                                            PromotionManager.get().commitVersionId("", new_promotion_ver_id);
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    toast(msg);
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        } else {
                            // Failures are toasted only for active calls triggered by pushes;
                            // timer polls stay silent.
                            if (active) toast("商品库更新失败：" + data.getErrmsg());
                        }
                    }

                    @Override
                    public void failure(ErrorType errorType, int errno) {
                        if (active) toast("商品库更新失败");
                    }
                }
        );
    }

    /**
     * 计算未处理的缺货通知数量
     */
    private void computeUndealNum() {
        // Post-increment, then modulo 5: requests go out on ticks 0, 5, 10 and so on. With the
        // 5-minute ad tick, the first check runs at 1 s and then about every 25 minutes.
        if (goodNoticeCounter++ % 5 != 0) return;//降低请求

        // Only the first page of 20 notices is requested, and only entries with status 未处理 on it
        // are counted.
        HttpRequest.post(App.getWWJURL() + "/goodsNoticeList",
                map("page", "1").add("page_size", "20"),
                new CallbackPro<GoodsNoticeListResult>(GoodsNoticeListResult.class) {
                    @Override
                    public void success(GoodsNoticeListResult data) {
                        if (data.isSucceed() && data.list != null) {
                            int counter = 0;
                            for (GoodsNotice gn : data.list) {
                                if (gn.status.equals("未处理")) {
                                    counter++;
                                }
                            }
                            // Posted as a decimal string; a zero count is posted too, as "0".
                            LiveEventBus.get("GoodsNoticeCountEvent").post(new GoodsNoticeCountEvent(counter + ""));
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                }
        );
    }

    private void bindView(View parent) {
        mBtnHide = parent.findViewById(R.id.btn_hide);
        mBtnHide.setOnClickListener(v -> {
            onViewClicked();
        });
    }

    private void onViewClicked() {

    }
}
