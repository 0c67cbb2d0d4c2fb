/*
 * Hosts the pre-packing screen as two fragments: an order pane on the left and a product pane on
 * the right, wired so the right pane calls back into the left. Each resume re-reads the weighing
 * configuration to open or close the scale, and observes a bus event that clears input focus. Key
 * events and the soft-keyboard hiding rule are offered to the right pane before the base activity.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.event.ClearFocusEvent;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.view.fragment.prepack.PrePackLeftFragment;
import com.torterex.kewuyou.fast.view.fragment.prepack.PrePackRightFragment;

/**
 * 预包装页面
 */
public class PrePackActivity extends BaseActivity {
    private FragmentManager mFragmentMng;
    private PrePackLeftFragment mFragmentLeft; // 左侧订单区
    private PrePackRightFragment mFragmentRight; // 右侧商品区
    private WeighConfig mWeighCfg; // 称重配置

    Button btnHide;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_pack);

        btnHide = findViewById(R.id.btn_hide);
        btnHide.setOnClickListener(this::onViewClicked);

        initData();
        initView();
    }

    private void initData() {
        // After recreation, fragments the fragment manager restored are found by their container
        // id and reused; fresh instances are created only when none is found.
        Fragment left = getSupportFragmentManager().findFragmentById(R.id.fl_container_order);
        Fragment right = getSupportFragmentManager().findFragmentById(R.id.fl_container_product);
        mFragmentLeft = left instanceof PrePackLeftFragment ? (PrePackLeftFragment) left : new PrePackLeftFragment();
        mFragmentRight = right instanceof PrePackRightFragment ? (PrePackRightFragment) right : new PrePackRightFragment();
        // Runs on every creation, restored or new, so the right pane's callback points at the left
        // pane this activity holds.
        mFragmentRight.mAction = mFragmentLeft; // 提供回调引用

        mWeighCfg = new WeighConfig().load();

    }

    private void initView() {
        mFragmentMng = getSupportFragmentManager();
        // Both panes are added only when neither is attached yet, so a recreated activity does not
        // add its restored fragments a second time.
        if (!mFragmentLeft.isAdded() && !mFragmentRight.isAdded()) {
            mFragmentMng.beginTransaction()
                    .add(R.id.fl_container_order, mFragmentLeft)
                    .add(R.id.fl_container_product, mFragmentRight)
                    .commit();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        resetScales();

        LiveEventBus.get("ClearFocusEvent", ClearFocusEvent.class)
                .observe(this, (ClearFocusEvent clearFocusEvent) -> {
                    clearFocus();
                });
    }

    public void resetScales() {
        ScalesManager manager = ScalesManager.get();
        // Four cases: enabled and stopped calls keep then open; enabled and running calls keep
        // only; disabled and running closes the scale; disabled and stopped does nothing.
        boolean oldStatus = manager.isRunning();
        WeighConfig weighCfg = mWeighCfg.load();
        boolean newStatus = weighCfg.enable;
        if (newStatus) {
            manager.keep();
            // 启用称重且秤未运行时打开秤
            if (!oldStatus) {
                manager.open();
            }
        } else if (oldStatus) {
            manager.close();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Moves focus onto the hidden button so that any focused input field loses it.
     */
    public void clearFocus() {
        btnHide.setFocusable(true);
        btnHide.setFocusableInTouchMode(true);
        btnHide.requestFocus();
        btnHide.findFocus();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When the visible right pane handles the key, the method returns false and does not pass
        // the event to the superclass, so no default handling follows.
        if (mFragmentRight != null && mFragmentRight.isAdded() && mFragmentRight.isVisible()) {
            if (mFragmentRight.onKeyEvent(event)) {
                return false;
            }
        }

        return super.dispatchKeyEvent(event);

    }

    // 右侧商品区需要保留输入时不隐藏软键盘
    @Override
    protected boolean isShouldHideInput(View v, MotionEvent event) {
        if (mFragmentRight.isShouldHideInput()) {
            return false;
        }
        return super.isShouldHideInput(v, event);
    }


}
