/*
 * Runs a checkout screen that holds an order fragment and a product fragment, keeps background
 * jobs running and shows the current order on a customer display. On creation it registers with
 * the order and member event hubs, schedules timer jobs for order checks, socket pings, network
 * probes and product polling, registers a receiver for USB and download intents, and subscribes to
 * bus events for scale failures, finish requests, focus clearing and notices. Order events all
 * lead to refresh, which redraws the customer display. The back key opens the shift handover
 * screen only after the staff password matches. onDestroy tears down the timer, hub registrations,
 * receiver, pending callbacks and scale resources.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.AIScalesUtils;
import com.torterex.kewuyou.fast.app.utils.IntentUtil;
import com.torterex.kewuyou.fast.app.utils.MD5;
import com.torterex.kewuyou.fast.app.utils.OrderEventHub;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.VipBsHandler;
import com.torterex.kewuyou.fast.app.utils.VipEventHub;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.model.websocket.EchoWebSocketManager;
import com.torterex.kewuyou.fast.module.check.CheckOrderTask;
import com.torterex.kewuyou.fast.module.event.ActivityManagerEvent;
import com.torterex.kewuyou.fast.module.event.ClearFocusEvent;
import com.torterex.kewuyou.fast.module.event.NetCheckedEvent;
import com.torterex.kewuyou.fast.module.event.NotifyEvent;
import com.torterex.kewuyou.fast.module.event.RetailProductEditedHandler;
import com.torterex.kewuyou.fast.module.event.ScalesFailedEvent;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.receiver.MainReceiver;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.module.task.NetCheckTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.fragment.hsh.HshOrderFragment;
import com.torterex.kewuyou.fast.view.fragment.hsh.HshProductFragment;
import com.torterex.kewuyou.fast.view.widget.dialog.VerifyPswDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HshFFActivity extends BaseActivity implements OrderEventHub.EventWatcher, VipEventHub.Watcher {

    /**
     * One Timer carries all four periodic jobs on a single background thread, so a slow job delays
     * the rest, and cancelling it in onDestroy stops them all.
     */
    private Timer mTimer;
    private OrderEventHub mEventHub;

    private HshOrderFragment mFragmentOrder;
    private HshProductFragment mFragmentProduct;
    private ViceScreenManager mViceScreenMng;
    private WeighConfig mWeighCfg;
    private MainReceiver mReceiver;
    /**
     * Built with no looper argument, so it binds to the thread that constructs the activity; it
     * holds the delayed scale reopen runnables that onDestroy removes.
     */
    private final Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initView, because initView reads the fragment fields that
        // initData fills.
        initData();
        initView();
        onLive();
    }

    private void initData() {
        mEventHub = OrderEventHub.get();
        // Clearing the hub first drops any watchers still registered, so this activity starts as
        // the only order watcher.
        mEventHub.unRegisterAll();
        mEventHub.register(this);
        VipEventHub.get().register(this);
        // Fragments already restored by the fragment manager are reused, and new ones are created
        // only when none is found, so initView never attaches a second copy.
        Fragment order = getSupportFragmentManager().findFragmentById(R.id.fl_container_order);
        Fragment product = getSupportFragmentManager().findFragmentById(R.id.fl_container_product);
        mFragmentOrder = order instanceof HshOrderFragment ? (HshOrderFragment) order : new HshOrderFragment();
        mFragmentProduct = product instanceof HshProductFragment ? (HshProductFragment) product : new HshProductFragment();
        mViceScreenMng = ViceScreenManager.getInstance();
        setupTimer();
        initReceiver();

        // Kept so that resetScales can reload the same config object later.
        mWeighCfg = new WeighConfig().load();
        AIScalesUtils.get().initAsync();
        enableMallCheckTask();
    }

    private void setupTimer() {
        mTimer = new Timer();
        // 启动订单检查任务
        mTimer.schedule(new CheckOrderTask(), 5000, 120 * 1000);

        // websocket保活
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                EchoWebSocketManager.get().ping();
            }
        }, 30 * 1000, 30 * 1000);

        // 更新网络状态
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // First network probe after 100 ms, then every 10 s.
                refreshNetStatus();
            }
        }, 100, 10 * 1000);

        // 轮询商品信息
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // First product poll after 2 minutes, then every 2 minutes.
                RetailProductEditedHandler.INSTANCE.queryProAndPromotionVer(false);
            }
        }, 2 * 60 * 1000, 2 * 60 * 1000);
    }

    private void initView() {
        setContentView(R.layout.activity_hsh_ffactivity);

        btnHide = (Button) findViewById(R.id.btn_hide);
        btnHide.setOnClickListener(this::onViewClicked);

        // Both fragments are added only when neither is attached, which is the fresh-start case;
        // after a restore they are already attached.
        if (!mFragmentOrder.isAdded() && !mFragmentProduct.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_container_order, mFragmentOrder)
                    .add(R.id.fl_container_product, mFragmentProduct)
                    .commit();
        }
    }

    private void initReceiver() {
        MainReceiver receiver = mReceiver = new MainReceiver();
        IntentFilter itf = new IntentFilter("android.hardware.usb.action.USB_ACCESSORY_ATTACHED");
        itf.addAction("com.android.example.USB_PERMISSION");
        itf.addAction("com.be.print.USB_PERMISSION");
        itf.addAction("com.android.example.LABEL_USB_PERMISSION");
        itf.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        itf.addAction("android.intent.action.DOWNLOAD_COMPLETE");

        // If registering throws, the receiver is unregistered in case a registration is still
        // active; IllegalArgumentException, thrown when it isn't registered, is ignored. A second
        // failure to register is not caught.
        try {
            registerReceiver(receiver, itf);
        } catch (Exception e) {
            try {
                unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
            registerReceiver(receiver, itf);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mTimer.cancel();
        mEventHub.unRegisterAll();
        VipEventHub.get().unRegister(this);
        unregisterReceiver(mReceiver);
        // Removes any queued scale reopen runnables so the scale is not opened again after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        ScalesManager.get().destroy();
        AIScalesUtils.get().unInitAsync();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The config is read fresh here, so a change made on another screen takes effect when this
        // one resumes.
        WeighConfig cfg = new WeighConfig().load();
        if (cfg.enable) ScalesManager.get().open();
        resetScales();
    }

    /**
     * Brings the scale in line with the saved config: when enabled it calls keep and opens the
     * scale if it wasn't running, and when disabled it closes a running scale. From onResume with
     * the scale enabled and just opened, running is true, so only keep runs.
     */
    public void resetScales() {
        ScalesManager manager = ScalesManager.get();
        boolean running = manager.isRunning();
        WeighConfig cfg = mWeighCfg.load();
        if (cfg.enable) {
            // 启用磅秤配置
            manager.keep();
            if (!running) manager.open();
        } else {
            // 禁用磅秤配置
            if (running) manager.close();
        }
    }

    //更新net网络状态
    private void refreshNetStatus() {
        // The probe runs through TaskManager, and its health flag and speed are posted on the
        // NetCheckedEvent channel for any observers.
        TaskManager.get().addTask(new NetCheckTask() {
            @Override
            public void onFinish(boolean health, long speed) {
                LiveEventBus.get("NetCheckedEvent").post(new NetCheckedEvent(health, speed));
            }
        });
    }


    /**
     * A hidden button that clearFocus moves focus onto, pulling it away from whatever view held
     * it.
     */
    Button btnHide;

    public void onViewClicked(View view) {
        view.getId();
    }

    public void clearFocus() {
        // It is made focusable in touch mode too, because requestFocus fails in touch mode on a
        // view that is only focusable.
        btnHide.setFocusable(true);
        btnHide.setFocusableInTouchMode(true);
        btnHide.requestFocus();
        btnHide.findFocus();
    }

    private void onLive() {
        // Each failure event queues its own reopen 5 s later, so several failures in a row lead to
        // several open calls.
        LiveEventBus.get("ScalesFailedEvent", ScalesFailedEvent.class).observe(this, event -> {
            // 磅秤异常，5s后重新打开
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ScalesManager.get().open();
                }
            }, 5000);
        });
        LiveEventBus.get("ActivityManagerEvent", ActivityManagerEvent.class).observe(this, event -> {
            // Only finish types 1 and -1 close the activity; every other type is ignored.
            if (event.getFinishType() == 1
                    || event.getFinishType() == -1) finish();
        });
        LiveEventBus.get("ClearFocusEvent", ClearFocusEvent.class).observe(this, event -> {
            clearFocus();
        });
        LiveEventBus.get("NotifyEvent", NotifyEvent.class).observe(this, event -> {
            // 商品调价不弹窗提示
            if (!event.getType().equals("priceAlter") && event.getType().startsWith("goodsNotice")) {
                toast(event.getTitle(), true);
            }
            // Every notice is forwarded to the handler, whether or not a toast was shown.
            RetailProductEditedHandler.INSTANCE.onEventMainThread(event);
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is always consumed, on both down and up; the password dialog opens only on
        // the first up event, so a held key does not reopen it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
                // 返回键需验证密码后进入交班页
                verifyPsw((psw) -> {
                    // The typed password is hashed with MD5 and compared with the stored shop
                    // password hash.
                    if (MD5.md5(psw).equals(ShopConfUtils.get().getMD5Password())) {
                        Intent intent = new Intent();
                        intent.setClass(this, HandOverActivity.class);
                        startActivity(intent);
                        return true;
                    } else {
                        toast("密码错误");
                        return false;
                    }
                });
            }
            return true;
        } else if (mFragmentProduct != null && mFragmentProduct.isAdded()
                && mFragmentProduct.isVisible() && mFragmentProduct.onKeyEvent(event)) {
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected boolean isShouldHideInput(View view, MotionEvent event) {
        // While the product fragment asks for it, touches never hide the soft keyboard.
        if (mFragmentProduct.isShouldHideInput()) return false;
        return super.isShouldHideInput(view, event);
    }


    @Override
    public void onProAdded(OrderPro pro) {
        refresh();
    }

    @Override
    public void onProDeleted(OrderPro pro) {
        refresh();
    }

    @Override
    public void onVipLogout(Member member) {
    }

    @Override
    public void onVipConsume(Member member) {
    }

    @Override
    public void onOrderClear() {
        refresh();
    }

    @Override
    public void onProEdited(OrderPro pro) {
        refresh();
    }

    @Override
    public void onOrderChanged() {
        refresh();
    }

    private void refresh() {
        Order order = OrderManager.get().getOrder();
        // When is14 is true the full order menu is drawn; otherwise a single line shows the
        // payable total, for example a total of 12.5 gives the text ¥12.5.
        if (mViceScreenMng.is14()) {
            mViceScreenMng.showMenuT1(order);
        } else {
            mViceScreenMng.showText("应付：", "¥" + order.getTotalRealPrice());
        }
    }

    @Override
    public void onOrderFinish() {

    }

    @Override
    public void onGather(Order order, List<PayMethod> payMethods) {

    }

    @Override
    public void onPreFinish(Order order) {

    }

    /**
     * 调起收银页面
     */
    public void startPayActivity(HashMap<String,String> outs) {
        IntentUtil.toPayPageWithDialog(this,258, outs,true,null,null);
    }

    @Override
    public void onVipLogin(Member member) {
        // 延迟后再赠送赠品
        delay(() -> {
            // Runs 400 ms later and does nothing if the activity is no longer visible or the
            // member's rights are not valid; success shows a gift toast, and failure shows the tip
            // returned.
            if (!isVisible() || !member.rightIsValid()) return;
            VipBsHandler.vipGiftRights(member, this, (suc, tip) -> {
                if (suc) {
                    toast("赠送商品已添加到购物车");
                } else {
                    toast(tip);
                }
            });
        }, 400);
    }

    private VerifyPswDialog mDialogVerifyPsw;

    public void verifyPsw(VerifyPswDialog.CallBack cb) {
        // The dialog is built once and then reused.
        if (mDialogVerifyPsw == null) {
            mDialogVerifyPsw = new VerifyPswDialog(this).setHint("输入员工登录密码以继续操作");
        }
        // While the dialog is showing, a new call is ignored and the first callback stays in
        // place; setDefValue clears the input left from the last entry.
        if (!mDialogVerifyPsw.isShowing()) {
            mDialogVerifyPsw.setCallBack(cb);
            mDialogVerifyPsw.show();
            mDialogVerifyPsw.setDefValue("");
        }
    }

}
