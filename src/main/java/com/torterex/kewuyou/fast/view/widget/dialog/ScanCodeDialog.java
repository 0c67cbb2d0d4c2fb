/*
 * Shows a modal scanning dialog that collects barcodes from three sources: a Sunmi on-device
 * scanner, a key-event scan gun and L2 device scan events. Each source forwards its code to
 * onScanSucceed, which subclasses override. The constructor only stores the title and hint and
 * sets window options, while the views are bound in onCreate, so setPaying needs the dialog to be
 * created first. Every source is gated by mScanEnable, which turns true 500 ms after onCreate, so
 * input that arrives while the dialog opens is dropped. onStop releases the scanner and the key
 * helper.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.KeySet;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.module.event.L2DeviceScanEvent;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.t1mini.scan.SunmiScanner;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Description 扫码对话窗口
 **/
public class ScanCodeDialog extends BaseDialog implements LifecycleObserver {
    private String mTitle;
    private Button btHide;
    private ImageView ivClose;

    private SurfaceView surface_view;
    private Activity context;
    private ImageView ivLoading;
    private RelativeLayout rlWaitScan;
    private TextView tvHint;
    private TextView tvTitle;
    private final String mHint;

    private View mIvClose;
    private View mBtnHide;

    public ScanCodeDialog(Activity context, String title, String hint) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setWindowAnimations(R.style.DialogAnimStyle);
        this.context = context;
        mTitle = title;
        mHint = hint;
    }

    public void setPaying() {
        loading();
    }

    public void setNeedPlayPaySound(boolean paySound) {
      this.mNeedPlayPaySound = paySound;
    }

    // ##########################################  T1mini带屏扫码枪  #################################################

    private SunmiScanner sunmiScanner;
    private boolean analysisKeyEvent = false;
    private boolean mScanEnable; //不是打开就可以输入的
    /**
     * Receives the key events that get through dispatchKeyEvent and reports finished barcodes to
     * the listener set in onCreate.
     */
    private ScanGunKeyEventHelper mScanGunKeyEventHelper = new ScanGunKeyEventHelper(false);
    private boolean mNeedPlayPaySound = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_scan_code);
        bindView(getWindow().getDecorView());
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // Neither an outside touch nor the back key cancels the dialog, so it closes through the
        // close icon or, in keyboard mode, through Escape, which is mapped to that icon's id.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The scanner is created only on supported devices; otherwise it stays null, which onStop
        // checks for.
        if (App.isSupportSunmiScanner()) {
            sunmiScanner = new SunmiScanner(context, new SunmiScanner.OnT1miniScanListener() {
                @Override
                public void onT1miniScanResult(String barcode) {
                    if (mScanEnable) ScanCodeDialog.this.onScanSucceed(barcode);
                }
            });
            // Depends on bindView having run, because the scanner is started on the bound surface
            // view.
            sunmiScanner.onStart(surface_view);
        }
        if (App.isL2KDevice()) {

        } else if (App.isL2Device()) {

        }
        tvTitle.setText(mTitle);
        tvHint.setText(mHint);
        if (Config.KEYBOARD_MODE_ENABLE) {
            setFocus(btHide);
            Map<Integer, Integer> map = new HashMap<>();
            map.put(KeyEvent.KEYCODE_ESCAPE, R.id.iv_close);
            HotKeyManager.get().registerAndBindViewClickEvent(map, this);
        }

        // Posted to the decor view so it runs on the main thread after the delay; until then, all
        // three scan sources ignore what they receive.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mScanEnable = true;
            }
        }, 500);
        if(Config.KEYBOARD_MODE_ENABLE)
            getWindow().getDecorView().setFocusable(false);
        mScanGunKeyEventHelper.messageDelay = 1500;
        mScanGunKeyEventHelper.setFetchOriginalText(true);
        mScanGunKeyEventHelper.setOnScanListener(new ScanGunKeyEventHelper.OnScanListener() {
            @Override
            public void onScanForBarCode(String barCode) {
                //接收到数据
                if (mScanEnable) ScanCodeDialog.this.onScanSucceed(barCode);
            }

            @Override
            public void onScanForResult(Product product, String quantity) {

            }
        });

        //监听L2设备的扫码枪事件
        LiveEventBus
                .get("L2DeviceScanEvent", L2DeviceScanEvent.class)
                .observe(this, event -> {
                    // The subscription uses this dialog as its lifecycle owner, so it follows the
                    // dialog's lifecycle.
                    if (mScanEnable) onScanSucceed(event.code);
                });
    }

    /**
     * Only the close icon acts here; a click on btn_hide reaches this method but falls through to
     * default.
     */
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close: {
                close();
                break;
            }
            default:
                break;
        }
    }

    private void close() {
        if (analysisKeyEvent) {
            analysisKeyEvent = false;
        }
        dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Keys in KeySet.keyF are consumed before the hotkeys or the scan helper see them.
        if (KeySet.keyF.contains(keyCode)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
           // An Enter with nothing buffered is swallowed, so it cannot click the focused view or
           // reach the helper.
           if( mScanGunKeyEventHelper.getString().isEmpty())
           {
                return true;
            }
        }

        if(event.getAction() == KeyEvent.ACTION_DOWN)
        {
            // A key handled as a hotkey is consumed and never enters the scan buffer.
            if(HotKeyManager.get().handle(this, keyCode))
            {
                return true;
            }
        }

        mScanGunKeyEventHelper.analysisKeyEvent(event,null);
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            analysisKeyEvent = true;
        }
        // The key still goes through normal dispatch after the helper has seen it, so the focused
        // views also receive it.
        return super.dispatchKeyEvent(event);
    }

    /**
     * 设置支付状态
     *
     * @param status
     */
    public void setPayStatus(String status) {
        // Before onCreate binds the views, the status is silently ignored instead of failing.
        if (tvHint != null) {
            tvHint.setText(status);
        }
    }

    /**
     * This releases the scanners on stop. sunmiScanner is set to null so a later onStop does not
     * stop it twice.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (sunmiScanner != null) {
            sunmiScanner.onStop();
        }
        mScanGunKeyEventHelper.onDestroy();
        sunmiScanner = null;
        EventBus.getDefault().unregister(this);
    }


    /**
     * 开启旋转动画
     */
    private void loading() {
        // INVISIBLE keeps the waiting area's layout space, so the spinner appears without the
        // dialog resizing.
        ivLoading.setVisibility(View.VISIBLE);
        rlWaitScan.setVisibility(View.INVISIBLE);
        Animation animation = new RotateAnimation(
                0, 360, // 开始角度和结束角度
                Animation.RELATIVE_TO_PARENT, 0.5f, // 相对父容器的X轴
                Animation.RELATIVE_TO_PARENT, 0.5f); // 相对父容器的y轴
        animation.setDuration(1000); // 设置动画执行时间
        animation.setRepeatMode(Animation.RESTART); // 重复方式
        animation.setRepeatCount(Animation.INFINITE); // 重复次数 -1:无数次
        ivLoading.startAnimation(animation);
        tvHint.setText("正在处理...");
    }

    /**
     * 成功扫码
     *
     * @param result
     */
    public void onScanSucceed(String result) {

    }

    /**
     * Both iv_close and btn_hide are looked up twice, once typed and once as a plain View, and the
     * listeners go on the View copies.
     */
    private void bindView(View view) {
        btHide = (Button) view.findViewById(R.id.btn_hide);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        surface_view = (SurfaceView) view.findViewById(R.id.surface_view);
        ivLoading = (ImageView) view.findViewById(R.id.iv_loading);
        rlWaitScan = (RelativeLayout) view.findViewById(R.id.rl_wait_scan);
        tvHint = (TextView) view.findViewById(R.id.tv_hint);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        mIvClose = view.findViewById(R.id.iv_close);
        mBtnHide = view.findViewById(R.id.btn_hide);
        mIvClose.setOnClickListener(v -> {
            onClick(v);
        });
        mBtnHide.setOnClickListener(v -> {
            onClick(v);
        });
    }
}
