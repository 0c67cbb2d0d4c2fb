/*
 * Runs the cashier shopping screen. It hosts one shopping fragment in the right-hand order
 * container, passes hot keys and scanner input to it, and protects the back key with a password
 * check that opens the handover screen. On creation it starts one Timer with three repeating jobs:
 * product and promotion version polling, a network check and an order upload. It also registers a
 * USB and download broadcast receiver and subscribes to EventBus and LiveEventBus. Push
 * notifications arrive in onEventMainThread, and most of them start a version query whose response
 * marks changed products as stale and refreshes promotions in the background. The customer-facing
 * second screen shows either the amount due or advertising images that are fetched from the server
 * and cached in two lists.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AIScalesUtils;
import com.torterex.kewuyou.fast.app.utils.ActivityManager;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.MD5;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.ProPoolSuper;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.resultmodel.GetAdListResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryProlistVerResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.UnDiscountListResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.event.ActivityManagerEvent;
import com.torterex.kewuyou.fast.module.event.GoodsNoticeCountEvent;
import com.torterex.kewuyou.fast.module.event.NetCheckedEvent;
import com.torterex.kewuyou.fast.module.event.NotifyEvent;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.promotion.PromotionManager;
import com.torterex.kewuyou.fast.module.receiver.MainReceiver;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.module.task.NetCheckTask;
import com.torterex.kewuyou.fast.module.task.RefreshPromotionTask;
import com.torterex.kewuyou.fast.module.task.SyncOrderTimerTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.view.fragment.supermarket.HshShoppingFragment;
import com.torterex.kewuyou.fast.view.widget.dialog.VerifyPswDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HshShoppingActivity extends BaseActivity {
    /**
     * 120,000 ms, so versions are polled every two minutes, with the first run one second after
     * creation.
     */
    private static final int mIntervalQueryProVer = 1000 * 60 * 2;    //检查商品、促销版本

    /**
     * 10,000 ms between network checks, with the first check 100 ms after creation.
     */
    private static final int mIntervalPing = 1000 * 10;    //检查网络状态
    /**
     * 300,000 ms, so orders are uploaded every five minutes, with the first run one second after
     * creation.
     */
    private static final int mIntervalSyncOrder = 1000 * 60 * 5;    //上传订单

    FragmentManager mFragmentManager;
    private MainReceiver mReceiver;
    /**
     * Kept in its own field so that onDestroy can cancel it directly as well as through the timer.
     */
    private SyncOrderTimerTask syncOrderTimerTask;
    /**
     * A single Timer thread runs all three scheduled jobs in turn, so a slow job delays the next
     * runs of the others.
     */
    private Timer mTimer;
    /**
     * Either taken back from the fragment manager after recreation or newly created in initData,
     * and always added to the layout before initView ends.
     */
    HshShoppingFragment mFragmentRight;
    private ViceScreenManager mViceScreenManager;
    /**
     * Null means the advertising images have not been loaded yet, and refreshViceScreen uses that
     * to start loadAdList. The list is replaced only when a fetched list differs.
     */
    private List<String> pic_url_list;
    /**
     * Half-screen image URLs, compared and replaced separately from the full-screen list.
     */
    private List<String> pic_half_url_list;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bindView must run before initData, and initData must create or reuse the fragment before
        // initView adds it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hsh_shopping);
        bindView(getWindow().getDecorView());
        initData();
        initView();
        // The observer is tied to this activity's lifecycle. Finish type 1 or -1 closes the
        // screen, and any other value is ignored.
        LiveEventBus.get("ActivityManagerEvent", ActivityManagerEvent.class).observe(this, data -> {
            if (data.getFinishType() == 1 || data.getFinishType() == -1)
                finish();
        });
        // Sends NotifyEvent from LiveEventBus to the same handler that greenrobot EventBus calls
        // through its onEventMainThread naming convention.
        LiveEventBus.get("NotifyEvent", NotifyEvent.class).observe(this, data -> onEventMainThread(data));
    }


    private void initData() {
        mFragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager already holds the fragment, so reusing it keeps
        // initView from adding a second copy.
        Fragment right = mFragmentManager.findFragmentById(R.id.fl_container_right_order);
        mFragmentRight = right instanceof HshShoppingFragment ? (HshShoppingFragment) right : new HshShoppingFragment();
        mViceScreenManager = ViceScreenManager.getInstance();
        initReceiver();
        // greenrobot EventBus throws if an object registers twice, so registration happens only
        // when the activity is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 定时器
        mTimer = new Timer();
        // The timer runs the query passively with false, so failures show no toast.
        mTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                queryProAndPromotionVer(false);
                            }
                        }
                , 1000, mIntervalQueryProVer);

        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                refreshNetStatus();
            }
        }, 100, mIntervalPing);
        // The Break override gives !mIsVisual, a flag this class does not declare, to the upload
        // task.
        syncOrderTimerTask = new SyncOrderTimerTask() {
            @Override
            public boolean Break() {
                return !mIsVisual;
            }
        };
        mTimer.schedule(syncOrderTimerTask, 1000, mIntervalSyncOrder);
        // Paired with unInitAsync in onDestroy.
        AIScalesUtils.get().initAsync();
        enableMallCheckTask();
        // Clears the shared order so the screen starts with an empty cart.
        OrderManager.get().clear();

    }

    private void initView() {
        // Skips the add when the fragment was reused from a previous instance and is already
        // attached.
        if (!mFragmentRight.isAdded()) {
            mFragmentManager.beginTransaction()
                    .add(R.id.fl_container_right_order, mFragmentRight)
                    .commit();
        }
    }

    private void initReceiver() {
        // Listens for USB accessory and device events, three USB permission actions and download
        // completion.
        mReceiver = new MainReceiver();
        IntentFilter filter = new IntentFilter("android.hardware.usb.action.USB_ACCESSORY_ATTACHED");
        filter.addAction("com.android.example.USB_PERMISSION");
        filter.addAction("com.be.print.USB_PERMISSION");
        filter.addAction("com.android.example.LABEL_USB_PERMISSION");
        filter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        filter.addAction("android.intent.action.DOWNLOAD_COMPLETE");
        // If registering throws, any existing registration of the receiver is removed and it is
        // registered once more. An exception from that second attempt is not caught and ends onCreate.
        try {
            registerReceiver(mReceiver, filter);
        } catch (Exception ex) {
            try {
                unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            registerReceiver(mReceiver, filter);
        }
    }
    /**
     * 刷新副屏
     *
     */
    public void refreshViceScreen() {
        // The order's product list decides whether the second screen shows the amount due or
        // advertisements.
        Order order = OrderManager.get().getOrder();
        ArrayList<OrderPro> prolist = order.prolist;
        // On screens where is14 is true, the order menu is shown every time, whether or not the
        // cart has products.
        if (mViceScreenManager.is14()){
            mViceScreenManager.showMenuT1(order);
        }
        //没有商品的时候，展示图片ppt
        if (prolist.size() > 0) {
            //有商品，展示购物车
            if (!mViceScreenManager.is14())
                mViceScreenManager.showText("应付：", "\u00a5" + order.getUnpaidPrice());
        } else {
            // With an empty cart and no ads loaded yet, the method only starts the fetch and
            // returns. The fetch callback then shows the images itself.
            if (pic_url_list == null) {
                loadAdList();
                return;
            }
            if (mViceScreenManager.isNewViceVersion()) {
                mViceScreenManager.showPPT(pic_url_list);
            } else {
                // On an older screen an empty ad list shows nothing, and only the first image is
                // shown otherwise.
                if (pic_url_list.size() > 0) {
                    mViceScreenManager.showImage(pic_url_list.get(0));
                }
            }

        }
    }
    /**
     * 加载图片
     */
    private void loadAdList() {
        // Nothing is requested on an IoT second-screen setup, a single-screen or mini device, or
        // when the shop disables the second screen. pic_url_list then stays null, so each refresh
        // with an empty cart repeats this check.
        if (!Config.IOT_VICE_SCHEME && !App.isSingleScreen()
                && ShopConfUtils.get().showViceScreen() && !App.isMiniDevice()) {
            HttpRequest.post(App.getTP5URL() + "/Ad/getCashRegisterAdList",
                    map("appid", "YOUR_APP_ID")
                            .add("appName", AppUtil.isSXF() ? "SXF" : ""),
                    "YOUR_APP_SECRET",
                    new CallbackPro<GetAdListResult>(GetAdListResult.class) {
                        @Override
                        public void success(GetAdListResult result) {
                            // Ignores failed responses, responses that arrive after the activity
                            // is destroyed, and responses with no result or no pictures.
                            if (result.isSucceed()&&!isDestroyed() && !isEmpty(result.result) && !isEmpty(result.result.pic)) {
                                // When half_screen_pic is null, the whole update is skipped, even
                                // if the full-screen list changed.
                                if (result.result.half_screen_pic != null) {
                                    boolean haveChanged = false;
                                    // Compares by size first and then element by element. For
                                    // example, a stored [a, b] against a received [a, c] differs
                                    // at index 1 and is redisplayed, while a received [a, b] is
                                    // left alone.
                                    if (pic_url_list == null || pic_url_list.size() != result.result.pic.size()) {
                                        haveChanged = true;
                                    } else {
                                        for (int i = 0; i < pic_url_list.size(); i++) {
                                            if (!pic_url_list.get(i).equals(result.result.pic.get(i))) {
                                                haveChanged = true;
                                                break;
                                            }
                                        }
                                    }
                                    boolean halfPic_changed = false;
                                    List<String> half_screen_pic = result.result.half_screen_pic;
                                    // A non-empty half-screen list switches the manager to the old
                                    // type before anything is displayed.
                                    if (half_screen_pic.size() > 0)
                                        ViceScreenManager.getInstance().setViceOldType();
                                    if (pic_half_url_list == null || pic_half_url_list.size() != half_screen_pic.size()) {
                                        halfPic_changed = true;
                                    } else {
                                        for (int i = 0; i < pic_half_url_list.size(); i++) {
                                            if (!pic_half_url_list.get(i).equals(result.result.half_screen_pic.get(i))) {
                                                halfPic_changed = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (haveChanged) {
                                        // Keeps the response's list object, which later fetches
                                        // compare against.
                                        pic_url_list = result.result.pic;
                                        if (mViceScreenManager.isNewViceVersion()) {
                                            mViceScreenManager.showPPT(pic_url_list);
                                        } else {
                                            // The list has at least one element because of the
                                            // earlier isEmpty check on pic.
                                            mViceScreenManager.showImage(pic_url_list.get(0));
                                        }
                                    }
                                    if (halfPic_changed) {
                                        pic_half_url_list = result.result.half_screen_pic;
                                        // Older second screens store the half-screen list but
                                        // never display it.
                                        if (mViceScreenManager.isNewViceVersion()) {
                                            mViceScreenManager.updateHalfPPT(pic_half_url_list);
                                        }

                                    }
                                }
                            }
                        }
                    });
        }

    }

    // 刷新网络状态
    private void refreshNetStatus() {
        // Runs on the Timer thread and only queues a check task. The result is posted as
        // NetCheckedEvent for other listeners, and this class does not consume it.
        TaskManager.get().addTask(new NetCheckTask() {
            @Override
            public void onFinish(boolean netState, long pingValue) {
                LiveEventBus.get("NetCheckedEvent")
                        .post(new NetCheckedEvent(netState, pingValue));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what AIScalesUtils.initAsync set up in initData.
        AIScalesUtils.get().unInitAsync();
        if (mReceiver != null) {
            // mReceiver is always set by initReceiver during onCreate, so it is unregistered here.
            unregisterReceiver(mReceiver);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mTimer != null) {
            // Cancelling the timer stops all three repeating jobs, and the reference is cleared so
            // nothing reuses a cancelled Timer.
            mTimer.cancel();
            mTimer = null;
        }
        if (syncOrderTimerTask != null) {
            syncOrderTimerTask.cancel();
            syncOrderTimerTask = null;
        }
        ProPoolSuper.setEmpty();
        ScalesManager.get().destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 265 is handled. Result 521 opens the indent screen in mode 2 with no
        // title, result 529 passes the returned PARAM_INDENT string as the title, and other
        // results are ignored.
        if (requestCode == 265) {
            switch (resultCode) {
                case 521:
                    startIndentActivity(2);
                    break;
                case 529:
                    String productId = data.getStringExtra("PARAM_INDENT");
                    startIndentActivity(2, productId);
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    public void startIndentActivity(int mode, String title) {
        Intent intent = new Intent(this, SupermarketIndentActivity.class);
        intent.putExtra("PARAM_INDENT_MODE", mode);
        // A null or empty title leaves out the PARAM_INDENT extra entirely.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("PARAM_INDENT", title);
        }
        startActivity(intent);
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Order matters: hot keys on key-down come first and consume the event, then the back key,
        // then scanner input, and finally the default dispatch.
        int keyCode = event.getKeyCode();
        // 热键处理
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (HotKeyManager.get().handle(mFragmentRight, keyCode)) {
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The password prompt opens only on the first release of the back key, not on key-down
            // or repeats.
            if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
                mFragmentRight.verifyPsw(new VerifyPswDialog.CallBack() {
                    @Override
                    public boolean onConfirm(String psw) {
                        // The MD5 of the entered password is compared with the stored hash. Only a
                        // match opens the handover screen, and the boolean result is returned to
                        // the dialog.
                        if (MD5.md5(psw).equals(ShopConfUtils.get().getMD5Password())) {
                            go2HandoverActivity();
                            return true;
                        } else {
                            toast("密码错误");
                            return false;
                        }
                    }
                });
            }
            // Returns false without calling super for both key-down and key-up, so the back key
            // never reaches the default handling and cannot close this screen.
            return false;
        }
        // Key events from a scanner gun go to the fragment first and fall through to the default
        // dispatch only if the fragment does not handle them.
        if (DevicesUtil.isScanGun(this, event)) {
            if (mFragmentRight.dispatchKeyEvent(event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void go2HandoverActivity() {
        Intent intent = new Intent();
        intent.setClass(HshShoppingActivity.this, HandOverActivity.class);
        HshShoppingActivity.this.startActivity(intent);

    }
    @Override
    public void startIndentActivity(int mode) {
        // Passes a null title, so no PARAM_INDENT extra is added.
        startIndentActivity(mode, null);
    }

    /**
     * 订阅EventBus
     */
    public void onEventMainThread(NotifyEvent event) {
        // Three types (salePromotion, promotionActivity and proEditNotify) start an active version
        // query, which shows errors to the user.
        if (event.getType().equals("salePromotion")) {
            queryProAndPromotionVer(true);//商品促销
        } else if (event.getType().equals("promotionActivity")) {
            queryProAndPromotionVer(true);//商品促销
        } else if (event.getType().startsWith("goodsNotice")) {//商品消息
            toast(event.getTitle(), true);
            SpeechUtils.get().playVoice(R.raw.notice);
            // The unhandled-count event is posted only when the notification carries a non-empty
            // count.
            if (notEmpty(event.getUndeal_num())) {
                LiveEventBus.get("GoodsNoticeCountEvent")
                        .post(new GoodsNoticeCountEvent(event.getUndeal_num()));
            }
        } else if (event.getType().equals("proEditNotify")) {
            queryProAndPromotionVer(true);//商品编辑
        } else if (event.getType().equals("ForceUserLogout")) {
            toast(event.getTitle(), true);
            //强制用户下线
            ActivityManager.get().finishAll();
            LoginActivity3.toLoginPage(this, false);
        } else if (event.getType().equals("ProDiscountNotify")) {
            //获取禁止打折商品列表
            HttpRequest.post(App.getTP5URL() + "/Product/getUnDiscountProductList",
                    map(), "YOUR_APP_SECRET",
                    new CallbackPro<UnDiscountListResult>(UnDiscountListResult.class) {
                        @Override
                        public void success(UnDiscountListResult result) {
                            if (result.isSucceed() && result.result != null
                                    && result.result.undiscount_pro != null) {
                                // The ban list is replaced only when both the result and its
                                // undiscount_pro list are present. Otherwise the previous list
                                // stays.
                                ShopConfUtils.get().setUndiscount_pro(result.result.undiscount_pro);
                            }
                        }
                    });
        } else {
            // Types not matched above go to dealPushMsg, which this class does not declare.
            dealPushMsg(event);
        }
    }

    /**
     * 查询商品、促销版本号
     */
    public void queryProAndPromotionVer(boolean active) {
        // Both local version ids are captured before the request, so the response is compared with
        // the versions as they were when the request was sent.
        final String cur_temp_prolist_ver = ShopConfUtils.get().getTempProListVerId();// 当前临时版本id
        final String cur_promotion_ver = ShopConfUtils.get().getPromotionVerId(); // 当前促销版本id
        ParamsMap map = map("pro_version_id", cur_temp_prolist_ver).add("promotion_version_id", cur_promotion_ver);
        // When active is true, failures are shown as toasts. The periodic timer passes false, so
        // its failures stay silent.
        HttpRequest.post(App.getWWJURL() + "/productUpdateVersion", map,
                new CallbackPro<QueryProlistVerResult>(QueryProlistVerResult.class) {
                    @Override
                    public void success(QueryProlistVerResult result) {
                        if (result.isSucceed()) {
                            final String latest_version_id = result.latest_version_id; //最新临时版本号
                            final String new_promotion_ver_id = result.promotion_version_id; // 最新的促销版本id
                            final String pro_update_time = result.pro_update_time;//商品更新时间
                            //刷新购物车右侧更新时间
                            if (mFragmentRight != null && mFragmentRight.isAdded()) {
                                mFragmentRight.setProVer(latest_version_id);
                                mFragmentRight.setProUpdateTime(pro_update_time);
                            }
                            // The product version is committed only if the local pool is already
                            // loaded. Otherwise the difference remains and the next poll finds it
                            // again. For example, local version 10, server version 12 and a loaded
                            // pool commit 12 and mark each listed bar code as deprecated.
                            if (!cur_temp_prolist_ver.equals(latest_version_id) && ProPoolSuper.get().isLoaded()) {
                                //本地数据已加载，且版本号有变化，要更新商品库
                                PromotionManager.get().commitVersionId(latest_version_id, "");
                                if (result.prolist != null) {
                                    for (QueryProlistVerResult.PatchPro pro : result.prolist) {
                                        // Entries without a bar code are skipped.
                                        if (!TextUtils.isEmpty(pro.bar_code)) {
                                            ProPoolSuper.get().deprecate(pro.bar_code); // 废弃
                                        }
                                    }
                                }
                            }
                            // The new promotion version is committed only after the refresh task
                            // succeeds, so a failed refresh is retried on the next poll.
                            if (!cur_promotion_ver.equals(new_promotion_ver_id)) {
                                //更新促销
                                TaskManager.get().addTask(new RefreshPromotionTask() {
                                    @Override
                                    public void onComplete(boolean success, String err) {
                                        if (success) {
                                            // 全部更新完成，更新promotion版本号
                                            PromotionManager.get().commitVersionId("", new_promotion_ver_id);
                                        } else {
                                            // onComplete is not assumed to run on the UI thread,
                                            // so the error toast is posted there.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    toast(err);
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        } else if (active) {
                            toast("商品库更新失败：" + result.getErrmsg());
                        }
                    }

                    @Override
                    public void failure(CallbackPro.ErrorType type, int code) {
                        if (active) {
                            toast("商品库更新失败");
                        }
                    }
                });
    }

    private Button btnHide;
    private FrameLayout flContainerRightOrder;
    private View mBtnHide;

    /**
     * btnHide and mBtnHide look up the same view id. The click listener is attached only through
     * mBtnHide.
     */
    private void bindView(View view) {
        btnHide = (Button) view.findViewById(R.id.btn_hide);
        flContainerRightOrder = (FrameLayout) view.findViewById(R.id.fl_container_right_order);
        mBtnHide = view.findViewById(R.id.btn_hide);
        mBtnHide.setOnClickListener(v -> onViewClicked());
    }

    private void onViewClicked() {
    }
}
