/*
 * Runs the retail checkout screen. It hosts the order, product and left-switch fragments, keeps
 * the customer-facing vice screen in step with the current order or with advertisement images, and
 * connects scales, camera-based AI scales, printers, upgrades and member data to one activity.
 * onCreate calls initData before initView; initData starts one java.util.Timer with periodic
 * tasks, registers broadcast receivers and arms a camera watchdog on a main-thread Handler. Events
 * arrive through OrderEventHub, VipEventHub and LiveEventBus observers tied to this activity's
 * lifecycle. A device token for the DMP tasks is kept under SP_DMP_TOKEN and is fetched again
 * through a register-then-token chain when a task reports code 090058; onDestroy tears these
 * pieces down in turn.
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
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Global;
import com.torterex.kewuyou.fast.app.utils.AIScalesUtils;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DateUtil;
import com.torterex.kewuyou.fast.app.utils.IntentUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.NetworkUtils;
import com.torterex.kewuyou.fast.app.utils.OrderEventHub;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.VipBsHandler;
import com.torterex.kewuyou.fast.app.utils.VipEventHub;
import com.torterex.kewuyou.fast.model.bean.DMPRegist;
import com.torterex.kewuyou.fast.model.bean.GoodsNotice;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.MemberInfoTableModel;
import com.torterex.kewuyou.fast.model.bean.OfflineOrder;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.resultmodel.AdListResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.DMPCommonResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.DMPTokenResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetAdListResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetVipListResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GoodsNoticeListResult;
import com.torterex.kewuyou.fast.model.db.dao.MemberInfoDao;
import com.torterex.kewuyou.fast.model.db.dao.OpLogDao;
import com.torterex.kewuyou.fast.model.db.dao.OrderPaySyncDao;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.model.websocket.EchoWebSocketManager;
import com.torterex.kewuyou.fast.module.ai.UpdateModelReceiver;
import com.torterex.kewuyou.fast.module.check.CheckOrderTask;
import com.torterex.kewuyou.fast.module.event.ActivityManagerEvent;
import com.torterex.kewuyou.fast.module.event.DMPOrderEvent;
import com.torterex.kewuyou.fast.module.event.GoodsNoticeCountEvent;
import com.torterex.kewuyou.fast.module.event.NetCheckedEvent;
import com.torterex.kewuyou.fast.module.event.NotifyEvent;
import com.torterex.kewuyou.fast.module.event.RetailProductEditedHandler;
import com.torterex.kewuyou.fast.module.event.ScalesFailedEvent;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.printer.colorPrint.Connection;
import com.torterex.kewuyou.fast.module.receiver.MainReceiver;
import com.torterex.kewuyou.fast.module.service.MainActivityServiceToDeliveryOrder;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.module.task.Action;
import com.torterex.kewuyou.fast.module.task.Action2;
import com.torterex.kewuyou.fast.module.task.DMPAliveTask;
import com.torterex.kewuyou.fast.module.task.DMPOrderTask;
import com.torterex.kewuyou.fast.module.task.DMPRegistAutoTask;
import com.torterex.kewuyou.fast.module.task.DMPTokenTask;
import com.torterex.kewuyou.fast.module.task.NetCheckTask;
import com.torterex.kewuyou.fast.module.task.QueryStoreExpireReminderTask;
import com.torterex.kewuyou.fast.module.task.SyncOrderTimerTask;
import com.torterex.kewuyou.fast.module.task.Task;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.module.task.VipShopExpireInfoResult;
import com.torterex.kewuyou.fast.module.upgrade.upgrade.AppUpgrade;
import com.torterex.kewuyou.fast.module.upgrade.upgrade.AppUpgradeManager;
import com.torterex.kewuyou.fast.presenter.impl.GetVipListPresenterImpl;
import com.torterex.kewuyou.fast.view.fragment.LeftSwitchFragment;
import com.torterex.kewuyou.fast.view.fragment.retail.RetailOrderFragment;
import com.torterex.kewuyou.fast.view.fragment.retail.RetailProductFragment;
import com.torterex.kewuyou.fast.view.fragment.setting.VipReminderFragment;
import com.torterex.kewuyou.fast.view.interfaces.IGetVipListResult;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 零售模式
 */
public class RetailActivity extends BaseActivity implements OrderEventHub.EventWatcher, VipEventHub.Watcher, EasyPermissions.PermissionCallbacks {

    public static final String TAG = RetailActivity.class.getName();
    /**
     * Timer periods in milliseconds, used in setupTimer: 180,000 for the order self-check, 10,000
     * for the network refresh, 300,000 for order sync, 600,000 for the ad list and 180,000 for the
     * product version query.
     */
    private static final int mIntervalCheckOrder = 1000 * 60 * 3; //订单自检
    private static final int mIntervalPing = 10000;
    private static final int mIntervalSyncOrder = 300000;
    private static final int mIntervalRefreshAdList = 1000 * 60 * 10;
    private static final int mIntervalQueryProVer = 1000 * 60 * 3; //商品自动更新
    /**
     * Message codes for cameraCheckHandler; CameraErrorCheckDelayMillis is the wait after arming
     * before an error is flagged.
     */
    private static final int WHAT_CAMERA_ERROR = 0x0010;
    private static final int WHAT_CAMERA_RE_CHECK = 0x0020;
    private static final int CameraErrorCheckDelayMillis = 3000;
    AppUpgrade appUpgrade;
    Button btnHide;
    private FragmentManager mFragmentMng;
    private RetailOrderFragment mFragmentOrder;
    private LeftSwitchFragment mFragmentSwitch;
    private RetailProductFragment mFragmentProduct;
    private MainReceiver mReceiver;

    private OrderEventHub mEventHub;

    private Timer mTimer;
    private TimerTask mTimerCheckOrderTask;
    private TimerTask mTimerQueryProTask;
    private TimerTask mTimerEchoWebSocketTask;
    private TimerTask mTimerRefreshNetTask;//刷新网络状态
    private TimerTask mTimerAdListTask;
    private SyncOrderTimerTask mTimerSyncOrderTask;
    private WeighConfig mWeighCfg;
    /**
     * Null means no ad list has loaded yet, and refreshViceScreen relies on that to start
     * loadAdList. Once set it is never empty, because loadAdList rejects an empty pic list.
     */
    private List<String> mAdUrlList = null;
    private AdListResult mAdListResult;
    /**
     * Starts as an empty list rather than null, so an empty half-screen list in the first response
     * counts as unchanged and updateHalfPPT is not called.
     */
    private List<String> mHalfAdUrlList = new ArrayList<>();
    /**
     * Counts onResume calls so that computeUndealNum only sends its request on every fifth one.
     */
    private int goodNoticeCounter = 0;

    UpdateModelReceiver reloadFeatureListener;

    /**
     * Set only when WHAT_CAMERA_ERROR fires and reset by every clearCheckMessage call, so it tells
     * the re-check whether anything cleared the watchdog in between.
     */
    private boolean isCameraError = false;

    /**
     * Camera watchdog on the main looper. Example with AI scales enabled and no outside
     * clearCheckMessage call: armed at 0 s, WHAT_CAMERA_ERROR at 3 s sets the flag,
     * WHAT_CAMERA_RE_CHECK at 5 s reinitialises the AI scales and re-arms, so the cycle repeats at
     * 8 s and 10 s and so on.
     */
    private final Handler cameraCheckHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_CAMERA_ERROR:
                    // The order matters here. clearCheckMessage resets isCameraError to false, so
                    // the flag must be set after it; clearing also removes queued messages, so
                    // only one re-check is pending.
                    clearCheckMessage();
                    isCameraError = true;
                    cameraCheckHandler.sendEmptyMessageDelayed(WHAT_CAMERA_RE_CHECK, 2000);
                    break;
                case WHAT_CAMERA_RE_CHECK:
                    // Still true means no clearCheckMessage call came in the 2000 ms since the
                    // error was flagged. In that case the watchdog is re-armed only while AI
                    // scales stay enabled, and the scales are reinitialised through a background
                    // task.
                    if (isCameraError) {
                        clearCheckMessage();
                        if (AIScalesUtils.get().enable()) sendCheckMessage();
                        reset();
                    } else {
                        clearCheckMessage();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initData must run before initView because it assigns the three fragment fields that
        // initView adds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retail);
        btnHide = findViewById(R.id.btn_hide);
        // The button stays hidden; clearFocus uses it as the view that takes focus.
        btnHide.setVisibility(View.GONE);
        btnHide.setOnClickListener(v -> IntentUtil.toFullScreenQrcodeDialog(RetailActivity.this, "0.01"));
        // appUpgrade stays null on IOT devices. checkUpgrade is called under the same condition,
        // and onDestroy checks for null.
        if (!AppUtil.isIOT()) {
            appUpgrade = AppUpgradeManager.getInstance();
            appUpgrade.init(getApplicationContext());
        }

        initData();
        initView();

        // The outside-order delivery job is scheduled only when the CF_ORDER_OUTSIDE preference is
        // set.
        boolean bool = SPUtils.getBool("CF_ORDER_OUTSIDE");
        if (bool) {
            startJobService();
        }
        String my_shop_id = (String) SPUtils.get("my_shop_id", "");
        // The reminder dialog appears only when all of these hold: the type is "普通", the expiry is
        // at most five days away, and this is the first passing check of the day for this shop ID.
        TaskManager.get().addTask(new QueryStoreExpireReminderTask(my_shop_id) {
            @Override
            public void ok(VipShopExpireInfoResult.Result result) {
                if (result != null && result.getType() != "null" && !TextUtils.isEmpty(result.getType()) && result != null && !result.getType().isEmpty() && result.getType().equals("普通")) {
                    // isTodayFirstStartApp writes today's date when it returns true, so it is
                    // checked last. The per-shop date is recorded only on days the expiry check
                    // passes, and a second launch on that day shows nothing.
                    if (compareTime(result.getExpire_time())) {
                        if (isTodayFirstStartApp(my_shop_id)) {
                            VipReminderFragment.newInstance("", "", result).show(getSupportFragmentManager(), "vipReminderFragment");
                        }
                    }
                }
            }

            @Override
            protected void error(String msg) throws Exception {
                super.error(msg);
                toast(msg);
            }
        });
        // After a scales failure, the scales are reopened 5 s later unless the activity has been
        // destroyed in the meantime. Each failure event schedules its own retry.
        LiveEventBus.get(ScalesFailedEvent.class.getSimpleName(), ScalesFailedEvent.class).observe(this, scalesFailedEvent -> {

            new Handler().postDelayed(() -> {
                if (!isDestroyed()) ScalesManager.get().open();
            }, 5 * 1000);
        });
        LiveEventBus.get(ActivityManagerEvent.class.getSimpleName(), ActivityManagerEvent.class).observe(this, activityManagerEvent -> {
            // Finish types 1 and -1 close this screen; any other value is ignored.
            if (activityManagerEvent.getFinishType() == 1 || activityManagerEvent.getFinishType() == -1) {
               finish();
            }
        });
        LiveEventBus.get(NotifyEvent.class.getSimpleName(), NotifyEvent.class).observe(this, notifyEvent -> {
            // priceAlter events skip the toast and the push handling. Like every other type, they
            // still reach RetailProductEditedHandler below.
            if (!notifyEvent.getType().equals("priceAlter")) {
                if (notifyEvent.getType().startsWith("goodsNotice")) {
                    toast(notifyEvent.getTitle(), true);
                } else {
                    dealPushMsg(notifyEvent);
                }
            }
            RetailProductEditedHandler.INSTANCE.onEventMainThread(notifyEvent);
        });
        LiveEventBus.get("DMPSyncOrder", DMPOrderEvent.class).observe(this, dmpOrderEvent -> {
            String offlineOrder = dmpOrderEvent.getOfflineOrder();
            Log.i("DMPSyncOrder", "DMPOrder " + offlineOrder);
            // The event carries the order as JSON text. Empty text is ignored; otherwise the text
            // is parsed into an OfflineOrder and sent with the stored DMP token.
            if (!TextUtils.isEmpty(offlineOrder))
                notifySyncOrder(JsonUtil.fromJson(offlineOrder, OfflineOrder.class));
         });
    }

    private void initData() {
        mEventHub = OrderEventHub.get();
        // Dropping every existing watcher before registering leaves this activity as the hub's
        // only watcher, including after the activity is recreated.
        mEventHub.unRegisterAll();
        mEventHub.register(this);
        VipEventHub.get().register(this);
        // Fragments that the FragmentManager restores after a recreation are reused, so initView
        // does not add second copies. A slot holding nothing, or a fragment of another type, gets
        // a new instance.
        Fragment order = getSupportFragmentManager().findFragmentById(R.id.fl_container_order);
        Fragment product = getSupportFragmentManager().findFragmentById(R.id.fl_container_product);
        Fragment left = getSupportFragmentManager().findFragmentById(R.id.fl_container_left_switch);
        mFragmentOrder = order instanceof RetailOrderFragment ? (RetailOrderFragment) order : new RetailOrderFragment();
        mFragmentProduct = product instanceof RetailProductFragment ? (RetailProductFragment) product : new RetailProductFragment();
        mFragmentSwitch = left instanceof LeftSwitchFragment ? (LeftSwitchFragment) left : new LeftSwitchFragment();
        setupTimer();
        initReceiver();
        // resetScales reloads mWeighCfg on each call, so this first load only supplies the object
        // to reload.
        mWeighCfg = new WeighConfig().load();

        AIScalesUtils.get().initAsync();

        enableMallCheckTask();
        reloadFeatureListener = new UpdateModelReceiver();
        // 动态注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.shifang.action.FinishFeature");//训练模型完成
        intentFilter.addAction("com.shifang.action.StartExtract");//开始提取图片特征值
        intentFilter.addAction("com.shifang.action.ProcessFeature");//process 训练
        intentFilter.addAction("com.shifang.action.ExceptionExtract");//提取图片特征值过程中出错
        registerReceiver(reloadFeatureListener, intentFilter);
        notice = new AlertDialog(this) {
            @Override
            public void onConfirm() {

            }
        };
        notice.setTitle("提示").setHintTextSize(16);
        // Arms the camera watchdog; with AI scales disabled it is not armed here.
        if (AIScalesUtils.get().enable()) {
            sendCheckMessage();
        }
        getAutoRegist();
        if (!AppUtil.isIOT()) {
            checkUpgrade();
        }
        getMemberInfo();
    }

    private void getMemberInfo() {
        new GetVipListPresenterImpl(new IGetVipListResult() {
            @Override
            public void onGetVipListSuccess(GetVipListResult getVipListResult) {
                // Only errcode "0" replaces the local member table; a failure or any other code
                // leaves the cached members as they are. A successful empty list still wipes the
                // table, because deleteAll runs before the size check.
                if (getVipListResult.getErrcode().equals("0")) {
                    MemberInfoDao.getInstance().deleteAll();
                    List<Member> datas = getVipListResult.getList();
                    if (datas != null && datas.size() > 0) {
                        for (int i = 0; i < datas.size(); i++) {
                            Member vipInfo = datas.get(i);
                            // Null entries are skipped rather than stored.
                            if (vipInfo != null) {
                                MemberInfoDao.getInstance().addOrUpdate(new MemberInfoTableModel(vipInfo));
                            }
                        }
                    }
                }
            }
            @Override
            public void onGetVipListFailure(String msg) {

            }
            @Override
            public void onGetVipListLoading() {

            }
        }).getVipList("", 0);
    }

    private void checkUpgrade() {
        // Runs 3000 ms later on the main-thread handler. appUpgrade is non-null here, because this
        // method is only called when onCreate created it.
        MainThreadExecutor.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                appUpgrade.checkLatestVersionBackground();
            }
        }, 3000);
    }

    private void setupTimer() {
        // All tasks share this one Timer thread and run one after another, so a slow task delays
        // the others. Each schedule call takes the first delay, then the period, in milliseconds.
        mTimer = new Timer();
        mTimerCheckOrderTask = new CheckOrderTask();
        mTimer.schedule(mTimerCheckOrderTask, 5000, mIntervalCheckOrder);

        mTimerEchoWebSocketTask = new TimerTask() {
            @Override
            public void run() {
                EchoWebSocketManager.get().ping();
            }
        };
        // Socket ping every 30 s, starting 30 s in.
        mTimer.schedule(mTimerEchoWebSocketTask, 30000, 30000);

        mTimerRefreshNetTask = new TimerTask() {
            @Override
            public void run() {
                refreshNetStatus();
            }
        };
        // Network state is checked 100 ms after start and then every 10 s. refreshNetStatus only
        // queues the check on TaskManager.
        mTimer.schedule(mTimerRefreshNetTask, 100, mIntervalPing);

        mTimerQueryProTask = new TimerTask() {
            @Override
            public void run() {
                RetailProductEditedHandler.INSTANCE.queryProAndPromotionVer(false);
            }
        };
        // The first product version query waits a full 180,000 ms period instead of running at
        // start.
        mTimer.schedule(mTimerQueryProTask, mIntervalQueryProVer, mIntervalQueryProVer);

        mTimerAdListTask = new TimerTask() {
            @Override
            public void run() {
                loadAdList();
            }
        };
        mTimer.schedule(mTimerAdListTask, 1000, mIntervalRefreshAdList);

        // Break returns true whenever mIsVisual is false, so the sync task can tell when the
        // activity isn't visible.
        mTimerSyncOrderTask = new SyncOrderTimerTask() {
            @Override
            public boolean Break() {
                return !mIsVisual;
            }
        };

        mTimer.schedule(mTimerSyncOrderTask, 1000, mIntervalSyncOrder);
    }

    private void initView() {
        mFragmentMng = getSupportFragmentManager();
        // Adds all three fragments in one transaction only when none is attached yet, as on a
        // fresh start. After recreation the restored fragments are already attached.
        if (!mFragmentSwitch.isAdded() && !mFragmentOrder.isAdded() && !mFragmentProduct.isAdded()) {
            mFragmentMng.beginTransaction()
                    .add(R.id.fl_container_left_switch, mFragmentSwitch)
                    .add(R.id.fl_container_order, mFragmentOrder)
                    .add(R.id.fl_container_product, mFragmentProduct)
                    .commit();
        }
        EasyPermissions.hasPermissions(this, "android.permission.CAMERA");
    }

    public void startJobService() {
        JobInfo.Builder builder = null;
        // Nothing is scheduled when no JobScheduler service is available.
        JobScheduler scheduler = (JobScheduler) App.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        // Job ID 111 is fixed, so scheduling again replaces the pending job with that ID instead
        // of adding another. Any network type satisfies the job.
        builder = new JobInfo.Builder(111, new ComponentName(context, MainActivityServiceToDeliveryOrder.class)).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY); // 设置网络状态

        scheduler.schedule(builder.build());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void initReceiver() {
        mReceiver = new MainReceiver();
        IntentFilter intentFilter = new IntentFilter(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
        intentFilter.addAction("com.android.example.USB_PERMISSION");
        intentFilter.addAction("com.be.print.USB_PERMISSION");
        intentFilter.addAction("com.android.example.LABEL_USB_PERMISSION");
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        // If registering throws, the receiver is unregistered (ignoring the case where it was not
        // registered) and registered once more. A second failure propagates out of onCreate.
        try {
            registerReceiver(mReceiver, intentFilter);
        } catch (Exception e) {
            try {
                unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            registerReceiver(mReceiver, intentFilter);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The tasks are cancelled before the Timer itself. Both steps null their fields, so a
        // repeated call does nothing.
        cancelTimerTask();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (reloadFeatureListener != null) {
            unregisterReceiver(reloadFeatureListener);
        }
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }

        // Removes any pending camera watchdog message, so reset cannot be queued after destroy.
        clearCheckMessage();

        // Clears every watcher on the shared order hub, not only this activity.
        mEventHub.unRegisterAll();

        ScalesManager.get().destroy();

        AIScalesUtils.get().unInitAsync();

        if (appUpgrade != null) {
            appUpgrade.unInit();
        }
    }

    private void cancelTimerTask() {
        // Each task is cancelled and nulled on its own, so the method works whether or not
        // setupTimer ran fully.
        if (mTimerCheckOrderTask != null) {
            mTimerCheckOrderTask.cancel();
            mTimerCheckOrderTask = null;
        }

        if (mTimerEchoWebSocketTask != null) {
            mTimerEchoWebSocketTask.cancel();
            mTimerEchoWebSocketTask = null;
        }

        if (mTimerRefreshNetTask != null) {
            mTimerRefreshNetTask.cancel();
            mTimerRefreshNetTask = null;
        }

        if (mTimerQueryProTask != null) {
            mTimerQueryProTask.cancel();
            mTimerQueryProTask = null;
        }

        if (mTimerAdListTask != null) {
            mTimerAdListTask.cancel();
            mTimerAdListTask = null;
        }
        if (mTimerSyncOrderTask != null) {
            mTimerSyncOrderTask.cancel();
            mTimerSyncOrderTask = null;
        }
    }

    /**
     * Called on the Timer thread and from refreshViceScreen. The request is skipped in offline
     * mode, on single-screen or mini devices, under the IOT vice scheme, or when the shop config
     * hides the vice screen.
     */
    private void loadAdList() {
        //离线模式下不加载广告
        if (Global.isOfflineMode) {
            return;
        }
        if (Config.IOT_VICE_SCHEME) return;
        if (App.isSingleScreen()) return;
        if (!ShopConfUtils.get().showViceScreen()) return;
        if (App.isMiniDevice()) return;
        String url = App.getTP5URL() + "/Ad/getCashRegisterAdList";
        String appKey = "YOUR_APP_KEY";
        String appId = "YOUR_APP_ID";
        String companyName = AppUtil.isSXF() ? "SXF" : "";
        HttpRequest
                .post(
                        url,
                        map("appid", appId).add("appName", companyName),
                        appKey,
                        new CallbackPro<GetAdListResult>(GetAdListResult.class) {
                            @Override
                            public void success(GetAdListResult result) {
                                // The response is used only when all of these hold: it succeeded,
                                // the activity is alive, result and pic are non-empty, and
                                // half_screen_pic is non-null. An empty half-screen list is
                                // allowed.
                                if (!result.isSucceed()) return;
                                if (RetailActivity.this.isDestroyed()) return;
                                if (isEmpty(result.result)) return;
                                if (isEmpty(result.result.pic)) return;
                                if (result.result.half_screen_pic == null) return;
                                boolean flagPic = false;
                                // flagPic ends true only when the new list matches the stored one
                                // in size and in every element. Example: stored [a, b] and
                                // received [a, c] give false, so the new list is stored and shown.
                                if (mAdUrlList != null && mAdUrlList.size() == result.result.pic.size()) {
                                    flagPic = true;
                                    for (int i = 0; i < mAdUrlList.size(); i++) {
                                        if (!mAdUrlList.get(i).equals(result.result.pic.get(i))) {
                                            flagPic = false;
                                            break;
                                        }
                                    }
                                }
                                boolean flagHalfPic = false;
                                List<String> pics = result.result.half_screen_pic;
                                // Any half-screen image switches the vice screen manager through
                                // setViceOldType, before the change check runs.
                                if (pics.size() > 0) {
                                    ViceScreenManager.getInstance().setViceOldType();
                                }
                                if (mHalfAdUrlList != null && mHalfAdUrlList.size() == pics.size()) {
                                    flagHalfPic = true;
                                    for (int i = 0; i < mHalfAdUrlList.size(); i++) {
                                        if (!mHalfAdUrlList.get(i).equals(result.result.half_screen_pic.get(i))) {
                                            flagHalfPic = false;
                                            break;
                                        }
                                    }
                                }
                                ViceScreenManager viceManager = ViceScreenManager.getInstance();

                                // Newer vice screens get the whole list as a slideshow. Older ones
                                // show only the first image, which exists because pic was checked
                                // to be non-empty.
                                if (!flagPic) {
                                    mAdUrlList = result.result.pic;
                                    if (viceManager.isNewViceVersion()) {
                                        viceManager.showPPT(mAdUrlList);
                                    } else {
                                        viceManager.showImage(mAdUrlList.get(0));
                                    }
                                }
                                //新副屏ppt时才显示半屏广告
                                if (!flagHalfPic) {
                                    // The half-screen list is stored even on older vice screens,
                                    // where it isn't displayed.
                                    mHalfAdUrlList = result.result.half_screen_pic;
                                    if (viceManager.isNewViceVersion()) {
                                        viceManager.updateHalfPPT(mHalfAdUrlList);
                                    }
                                }
                            }

                        }
                );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refreshes the notice count (throttled), the scales state and the vice
        // screen. The printer check and the old-record cleanup go through TaskManager.delay.
        computeUndealNum();
        resetScales();
        refreshViceScreen();
        TaskManager.get().delay(() -> {
            if (this.isDestroyed()) return;

            if (AppUtil.isXCY()) {
                Connection.checkPrinter(RetailActivity.this);
            }
        });
        // Old local records are purged only when a network connection is present at resume.
        boolean connected = NetworkUtils.isConnected(RetailActivity.this);
        if (connected) {
            TaskManager.get().delay(() -> checkOrderData());
        }
    }

    /**
     * Returns true when the expiry lies between now and five days ahead; five days is 432,000,000
     * ms, which fits in int arithmetic. Example: three days ahead gives about 259,200,000 ms, so
     * true; six days ahead or any past time gives false. Empty text gives false, and unparseable
     * text throws a RuntimeException wrapping the ParseException. Parsing uses the device's
     * default time zone.
     */
    private boolean compareTime(String expireTime) {
        Boolean bool = false;
        if (TextUtils.isEmpty(expireTime)) {
            return bool;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date expireDate = format.parse(expireTime);
            long timeDifference = expireDate.getTime() - System.currentTimeMillis();
            bool = !(timeDifference > 5 * 24 * 60 * 60 * 1000 || timeDifference < 0);
            return bool;
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }


    public boolean isTodayFirstStartApp(String shopId) {
        try {
            String key = "startAppTime" + shopId;
            String startDay = SPUtils.getString(key, "2020-08-01");
            // The day is formatted as yyyy-MM-dd in the default time zone, the same form that is
            // stored.
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (TextUtils.isEmpty(today) || TextUtils.isEmpty(startDay)) {
                return false;
            }

            // 判断当天是否是首次启动
            if (!startDay.equals(today)) {
                // Storing today means later calls on the same day return false.
                SPUtils.put(key, today);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any exception counts as a first start, so the caller goes on to show the reminder.
            return true;
        }
    }

    public void resetScales() {
        ScalesManager manager = ScalesManager.get();
        boolean running = manager.isRunning();
        // The config is reloaded on each call, so settings changed elsewhere take effect on the
        // next resume.
        WeighConfig conf = mWeighCfg.load();
        // When enabled, keep() runs every time and open() runs only if the scales are not running.
        // When disabled, running scales are closed and stopped ones are left alone.
        if (conf.enable) {
            manager.keep();
            if (!running) manager.open();
        } else {
            if (running) manager.close();
        }
    }

    private void computeUndealNum() {
        // Because of the post-increment, calls with counter values 0, 5, 10 and so on go ahead:
        // the first resume and every fifth one after it.
        if (goodNoticeCounter++ % 5 != 0) return;
        // Only the first page of 20 notices is fetched, so the posted count covers at most 20
        // entries.
        HttpRequest.post(
                App.getWWJURL() + "/goodsNoticeList",
                map("page", "1").add("page_size", "20"),
                new CallbackPro<GoodsNoticeListResult>(GoodsNoticeListResult.class) {

                    @Override
                    public void success(GoodsNoticeListResult result) {
                        if (!result.isSucceed()) return;
                        if (result.list == null) return;
                        int count = 0;
                        for (GoodsNotice goodsNotice : result.list) {
                            // Notices whose status equals "未处理" are counted. The count is posted
                            // as text; a failed request posts nothing.
                            if (goodsNotice.status.equals("未处理")) {
                                count++;
                            }
                        }
                        LiveEventBus.get(GoodsNoticeCountEvent.class.getSimpleName()).post(new GoodsNoticeCountEvent(count + ""));
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                }
        );
    }

    private void refreshNetStatus() {
        // Called on the Timer thread. The check runs as a TaskManager task, and its result and
        // time are broadcast as a NetCheckedEvent.
        TaskManager.get().addTask(new NetCheckTask() {
            @Override
            public void onFinish(boolean success, long time) {
                LiveEventBus.get(NetCheckedEvent.class.getSimpleName()).post(new NetCheckedEvent(success, time));
            }
        });
    }

    /**
     * 强行使edittext失去焦点
     */
    public void clearFocus() {
        // Touch mode normally keeps a button from taking focus, so focusable-in-touch-mode is
        // enabled before focus is requested.
        btnHide.setFocusable(true);
        btnHide.setFocusableInTouchMode(true);
        btnHide.requestFocus();
        btnHide.findFocus();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keycode = event.getKeyCode();
        // The Back key is handled here. Only the first key-up (no repeats) calls toHangClass and
        // returns its result; key-down and repeats return false. Because super is never reached
        // for Back, the activity's default back handling does not run.
        if (keycode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
                return IntentUtil.toHangClass(this);
            }
            return false;
        }
        // When the visible product fragment consumes a key, false is returned without calling
        // super, so the views never see that key.
        if (mFragmentProduct != null) {
            if (mFragmentProduct.isAdded() && mFragmentProduct.isVisible()) {
                if (mFragmentProduct.onKeyEvent(event))
                    return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean isShouldHideInput(View v, MotionEvent event) {
        // The product fragment can veto hiding the soft keyboard; otherwise the base rule applies.
        if (mFragmentProduct.isShouldHideInput()) {
            return false;
        }
        return super.isShouldHideInput(v, event);
    }


    @Override
    public void onGather(Order order, List<PayMethod> methods) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The product fragment receives every result first, before the indent request codes are
        // checked.
        mFragmentProduct.activityResult(requestCode, resultCode, data);
        // 订货申请 (IndentActivity): a new order request, or one built from a former order.
        if (requestCode == 265 && resultCode == 521) {
            startIndentActivity(2);
        } else if (requestCode == 265 && resultCode == 529) {
            // Result 529 expects non-null data carrying the PARAM_INDENT extra.
            startIndentActivity(2, data.getStringExtra("PARAM_INDENT"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // The settings dialog opens only when a permission is permanently denied; a plain denial
        // does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onProAdded(OrderPro orderPro) {
        // Each order-change callback here redraws the vice screen from the current order.
        refreshViceScreen();
    }

    @Override
    public void onProDeleted(OrderPro orderPro) {
        refreshViceScreen();
    }

    @Override
    public void onOrderClear() {
        refreshViceScreen();
    }

    @Override
    public void onProEdited(OrderPro orderPro) {
        refreshViceScreen();
    }

    @Override
    public void onOrderChanged() {
        refreshViceScreen();
    }

    private void refreshViceScreen() {
        // Chooses what the vice screen shows. An order with items shows either the full menu (on
        // is14 screens) or the unpaid total prefixed with ¥. An empty order shows the ads.
        Order order = OrderManager.get().getOrder();
        ArrayList<OrderPro> prolist = order.prolist;
        ViceScreenManager viceManager = ViceScreenManager.getInstance();
        if (prolist.size() > 0) {
            if (viceManager.is14()) {
                viceManager.showMenuT1(order);
            } else {
                viceManager.showText("应付：", "¥" + order.getUnpaidPrice());
            }
        } else {
            // When no ad list has loaded yet, the order menu is shown as a fallback and a load
            // starts. The load's success callback then finds flagPic false and puts the ads up.
            if (mAdUrlList == null) {
                viceManager.showMenuT1(order);
                loadAdList();
            } else if (viceManager.isNewViceVersion()) {
                viceManager.showPPT(mAdUrlList);
            } else {
                if (mAdUrlList.size() > 0) {
                    viceManager.showImage(mAdUrlList.get(0));
                }
            }
        }
    }

    public void startPayActivity(HashMap<String, String> extras) {
        // Logs the click time, then opens the payment page with request code 258 and the given
        // extras.
        long touchTime = System.currentTimeMillis();
        Log.e("TAG_BASE_AC", "click time = " + touchTime);
        IntentUtil.toPayPageWithDialog(this, 258, extras, true, null, null);
    }


    @Override
    public void onVipLogin(Member vip) {
        // Waits 400 ms, then grants gift rights only if the activity is still visible and the
        // member's rights are valid. The outcome is shown as a toast.
        delay(() -> {
            if (!isVisible()) {
                return;
            }

            if (!vip.rightIsValid()) {
                return;
            }
            VipBsHandler.vipGiftRights(vip, RetailActivity.this, ((success, msg) -> {
                if (success) {
                    toast("赠送商品已添加到购物车");
                } else {
                    toast(msg);
                }
            }));
        }, 400);
    }

    @Override
    public void onVipLogout(Member vip) {
    }

    @Override
    public void onVipConsume(Member vip) {
    }


    @Override
    public void onPreFinish(Order order) {
    }

    @Override
    public void onOrderFinish() {
    }

    protected void clearCheckMessage() {
        // Resets the error flag and drops every pending message on the handler, both codes
        // included.
        isCameraError = false;
        cameraCheckHandler.removeCallbacksAndMessages(null);
        cameraCheckHandler.removeMessages(WHAT_CAMERA_ERROR);
        cameraCheckHandler.removeMessages(WHAT_CAMERA_RE_CHECK);
    }

    protected void sendCheckMessage() {
        // Arms the watchdog: WHAT_CAMERA_ERROR fires after 3000 ms unless clearCheckMessage runs
        // first.
        cameraCheckHandler.sendEmptyMessageDelayed(WHAT_CAMERA_ERROR, CameraErrorCheckDelayMillis);
    }

    private void reset() {
        // Runs on TaskManager and waits 500 ms before reinitialising the AI scales. An error
        // dismisses any progress dialog and shows the message.
        TaskManager.get().addTask(new Task() {
            @Override
            public void exec() throws Exception {
                sleep(500);
                AIScalesUtils.get().init();
            }

            @Override
            public void onError(String e) {
                dismissProgressDialog();
                toast(e);
            }
        });
    }

    public void test() {
    }

    private void getAutoRegist() {
        // A stored token is checked with DMPAliveTask. If there is none, or the check returns
        // 090058, a new token is fetched and a fresh DMPAliveTask is sent with it. That second
        // task has no result handler, so a rejection there is not retried.
        String token = SPUtils.getString("SP_DMP_TOKEN", "");

        if (!TextUtils.isEmpty(token)) {
            TaskManager.get().addTask(new DMPAliveTask(token) {
                @Override
                public void handleResult(DMPCommonResult dmpCommonResult) {
                    if ("090058".equals(dmpCommonResult.getCode())) {
                        // 令牌失效, 重新获取
                        getDMPToken(newToken -> TaskManager.get().addTask(new DMPAliveTask((String) newToken)));
                    }
                }

                @Override
                public void onError(String e) {

                }
            });
        } else {
            getDMPToken(newToken -> TaskManager.get().addTask(new DMPAliveTask((String) newToken)));
        }
    }

    /**
     * 获取Token，传递act动作
     *
     * @param act 动作
     */
    private void getDMPToken(Action act) {
        // Fetches the token in two steps: DMPRegistAutoTask yields the product key, device key and
        // secret, and DMPTokenTask exchanges them for a token. A failed registration ends
        // silently, and act never runs.
        TaskManager.get().addTask(new DMPRegistAutoTask() {
            @Override
            public void handleResult(DMPRegist dmpRegist) {
                getDMPToken(dmpRegist, act);
            }

            @Override
            public void onError(String e) {

            }
        });
    }

    //获取Token之后并执行动作
    private void getDMPToken(DMPRegist dmpRegist, Action act) {
        TaskManager.get().addTask(new DMPTokenTask(
                dmpRegist.getProductKey(),
                dmpRegist.getDeviceKey(),
                dmpRegist.getDeviceSecret()) {
            @Override
            public void handleResult(DMPTokenResult dmpTokenResult) {
                // The new token is stored before act runs, so later calls to getAutoRegist and
                // notifySyncOrder reuse it.
                String dmpToken = dmpTokenResult.getData().getToken();
                SPUtils.put("SP_DMP_TOKEN", dmpToken);
                if (act != null) {
                    act.invoke(dmpToken);
                }
            }
        });
    }

    private void notifySyncOrder(OfflineOrder order) {
        // Follows the same token flow as getAutoRegist, carrying the order along. The task is sent
        // with the stored token, or after fetching a new one when none is stored or the server
        // answers 090058. The first attempt sends a new OfflineOrder built from the order's id and
        // content.
        String token = SPUtils.getString("SP_DMP_TOKEN", "");
        if (!TextUtils.isEmpty(token)) {
            TaskManager.get().addTask(new DMPOrderTask(token, new OfflineOrder(order.getId(), order.getContent())) {
                @Override
                public void handleResult(DMPCommonResult dmpCommonResult) {
                    if ("090058".equals(dmpCommonResult.getCode())) {
                        // 令牌失效, 重新获取
                        getDMPToken(order, (newToken, offlineOrder) -> TaskManager.get().addTask(new DMPOrderTask((String) newToken, (OfflineOrder) offlineOrder)));
                    }
                }

                @Override
                public void onError(String e) {

                }
            });
        } else {
            getDMPToken(order, (newToken, offlineOrder) -> TaskManager.get().addTask(new DMPOrderTask((String) newToken, (OfflineOrder) offlineOrder)));
        }
    }

    /**
     * Mirrors getDMPToken(Action), but hands both the token and the order to act through Action2.
     */
    private void getDMPToken(OfflineOrder order, Action2 act) {
        TaskManager.get().addTask(new DMPRegistAutoTask() {
            @Override
            public void handleResult(DMPRegist dmpRegist) {
                getDMPToken(dmpRegist, order, act);
            }

            @Override
            public void onError(String e) {

            }
        });
    }

    private void getDMPToken(DMPRegist dmpRegist, OfflineOrder order, Action2 act) {
        TaskManager.get().addTask(new DMPTokenTask(
                dmpRegist.getProductKey(),
                dmpRegist.getDeviceKey(),
                dmpRegist.getDeviceSecret()) {
            @Override
            public void handleResult(DMPTokenResult dmpTokenResult) {
                String dmpToken = dmpTokenResult.getData().getToken();
                SPUtils.put("SP_DMP_TOKEN", dmpToken);
                if (act != null) {
                    act.invoke(dmpToken, order);
                }
            }
        });
    }

    private void checkOrderData() {
        // Pay-sync records are deleted using the cutoff divided by 1000, and operation-log records
        // using the raw value. For example, a cutoff of 86,400,000 is passed to the pay-sync table
        // as 86,400.
        long time = DateUtil.getXday24Hour(2);
        Log.i(TAG, "time = " + time);
        OrderPaySyncDao.getInstance().deleteByDateLt(time / 1000);
        OpLogDao.getInstance().deleteByDateLt(time);
    }
}
