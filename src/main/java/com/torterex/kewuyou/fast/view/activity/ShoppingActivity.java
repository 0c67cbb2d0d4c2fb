/*
 * Runs the self-service shopping screen, with a products fragment and a cart fragment side by
 * side. The two fragments are wired as each other's listeners. The current order is taken from the
 * shared OrderManager at creation, and that shared order is cleared in onDestroy. The window is
 * kept full screen with the system bars hidden; this is reapplied on create, on resume and on
 * every focus change. Scan gun key events also go to the products fragment, NotifyEvent messages
 * go to dealPushMsg, and the back key asks for confirmation before returning to the login page.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.module.event.NotifyEvent;
import com.torterex.kewuyou.fast.view.fragment.selfserver.SelfServiceProsFragment;
import com.torterex.kewuyou.fast.view.fragment.selfserver.ShopCartFragment;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;

import de.greenrobot.event.EventBus;

public class ShoppingActivity extends BaseActivity {
    /**
     * Comes from the shared OrderManager, which onDestroy clears, so this order lasts only as long
     * as the activity.
     */
    private Order mOrder;

    private FragmentManager mFragmentManager;
    private ShopCartFragment mShopCartFragment;
    private SelfServiceProsFragment mProsFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);

        // initData must run before initView, because initView reads the fragment manager and both
        // fragment fields that initData sets.
        initData();
        initView();
        hideNavigationBar();
        // The observer is bound to this activity's lifecycle, so each NotifyEvent reaches
        // dealPushMsg only while the activity is alive.
        LiveEventBus.get("NotifyEvent", NotifyEvent.class).observe(this, this::dealPushMsg);


    }


    private void initData() {
        mOrder = OrderManager.get().getOrder();

        mFragmentManager = getSupportFragmentManager();
        // After a recreation the fragment manager may already hold fragments in these containers,
        // so those instances are reused and new ones are made only when a container is empty or
        // holds another type.
        Fragment cart = mFragmentManager.findFragmentById(R.id.fl_shopcart);
        Fragment pros = mFragmentManager.findFragmentById(R.id.fl_pros);
        mShopCartFragment = cart instanceof ShopCartFragment ? (ShopCartFragment) cart : new ShopCartFragment();
        mProsFragment = pros instanceof SelfServiceProsFragment ? (SelfServiceProsFragment) pros : new SelfServiceProsFragment();
        // The cross-wiring runs for both new and reused instances, so each fragment reports to the
        // other one currently held by this activity.
        mShopCartFragment.setListener(mProsFragment);
        mProsFragment.setListener(mShopCartFragment);

    }


    private void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Adds only when neither fragment is attached; reused fragments are already attached, and
        // adding them again would stack duplicates.
        if (!mProsFragment.isAdded() && !mShopCartFragment.isAdded()) {
            mFragmentManager.beginTransaction()
                    .add(R.id.fl_pros,mProsFragment)
                    .add(R.id.fl_shopcart,mShopCartFragment)
                    .commit();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume so the bars stay hidden after the activity comes back to the
        // front.
        hideBottomBtn();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes happen when dialogs open or close, so the bars are hidden again each time.
        hideNavigationBar();

    }

    /**
     * 隐藏底部操作栏
     */
    private void hideBottomBtn() {
        // Below API 19 only the navigation bar is hidden; the sticky immersive flag is used only
        // from API 19 up.
        if (Build.VERSION.SDK_INT < 19) {// lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 隐藏状态栏和底部操作栏
     */
    public void hideNavigationBar() {
        final Window window = getWindow();
        // immersive mode flags (IMMERSIVE | FULLSCREEN | HIDE_NAVIGATION) set on the window attributes
        WindowManager.LayoutParams params = window.getAttributes();
        // The raw value goes into the window's layout params and takes effect through
        // setAttributes; the decor view flags are set separately below.
        params.systemUiVisibility = 0x806;
        window.setAttributes(params);

        //气泡消息通知（hide Notifications）
        int uiOptions;
        // KITKAT is API 19, the same cut-off as hideBottomBtn; older versions get LOW_PROFILE in
        // place of IMMERSIVE_STICKY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        else
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly: only confirm opens the login page (with false as
        // the second argument) and finishes this activity, while cancel leaves the user here.
        new AlertDialog(this) {
            @Override
            public void onConfirm() {
                LoginActivity3.toLoginPage(ShoppingActivity.this, false);
                ShoppingActivity.this.finish();
            }
        }.setCancelText("取消").setTitle("提示").setHint("确定返回至登录界面").setHintTextSize(16).setConfirmText("退出").show();
    }

    /**
     * Forwards scan gun key events to the products fragment.
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Scan gun events are forwarded and still passed to super, so normal key handling also
        // runs for them.
        if (DevicesUtil.isScanGun(event)) {

                mProsFragment.dispatchKeyEvent(event,null);

        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, so destroy works either way.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // Empties the shared order so the next shopping session starts without this one's items.
        OrderManager.get().clear();
    }
}
