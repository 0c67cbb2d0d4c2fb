/*
 * Shows a full-screen payment-code dialog that accepts a code from a key-emulating scanner gun, a
 * built-in camera scanner or a bus event, then switches between start, waiting, success and
 * failure panels. Every source ends in onScanSucceed, which sets mPaying, shows the waiting panel
 * and passes the code to the ScanGunKeyEventHelper. The outcome is shown through the public
 * paySuccess and payFailed methods. A per-second RxTimerUtil interval drives the waiting counter,
 * and dismiss cancels it along with any open notice dialog.
 */
package com.torterex.kewuyou.fast.view.widget.dialog.qrcode;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.KeySet;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.RxTimerUtil;
import com.torterex.kewuyou.fast.databinding.DialogFullscreenQrcodeBinding;
import com.torterex.kewuyou.fast.databinding.DialogWaitNoticeBinding;
import com.torterex.kewuyou.fast.model.setting.PayConfig;
import com.torterex.kewuyou.fast.module.event.L2DeviceScanEvent;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.t1mini.scan.SunmiScanner;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.view.widget.dialog.ComClickDialog;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

import java.util.HashMap;
import java.util.Map;

public class FullScreenQrcodeDialog extends BaseLifeCycleDialog {
    public OnScanSolidListener mOnScanSolidListener;
    /**
     * Set when an Enter key gets through dispatchKeyEvent to the helper, and reset by close().
     */
    private boolean analysisKeyEvent = false;
    private boolean mPaying;
    /**
     * Read only in onCreate, so setNeedPlayPaySound must be called before show() to take effect.
     */
    private boolean mNeedPlayPaySound = false;

    private Activity context;

    /**
     * Both values are applied to the window in onCreate, not in the constructor.
     */
    private int styleAnim = R.style.AnimBottom;
    private int dialogGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    private final View contentView;
    private final DialogFullscreenQrcodeBinding mBinding;

    private final ScanGunKeyEventHelper mScanGunKeyEventHelper;
    private String mPrice;

    public FullScreenQrcodeDialog setmOnScanSolidListener(OnScanSolidListener onScanSolidListener) {
        mOnScanSolidListener = onScanSolidListener;
        return this;
    }

    /**
     * initView runs here, before onCreate, so the price text, scanner, hotkeys and listeners are
     * wired as soon as the dialog is constructed.
     */
    public FullScreenQrcodeDialog(Activity context,String price) {
        super(context, R.style.loading_dialog_style);
        this.context = context;
        this.mPrice = price;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_fullscreen_qrcode, null, false);
        mBinding = DataBindingUtil.bind(contentView);
        // 扫码枪输入监听
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper(false) {
            @Override
            public boolean finishEnter() {
                // A code is accepted on Enter only when the buffered string has at least 18
                // characters; a 17-character buffer is logged together with its contents and
                // returns false.
                if (getString().length() >= 18) {
                    return true;
                }  else {
                    Logger.get().commit("\u4ed8\u6b3e\u7801\u957f\u5ea6\u4e0d\u8db318\u4f4d\u65f6\u89e6\u53d1\u56de\u8f66\u4e8b\u4ef6", getString());
                }
                return false;
            }
        };
        mScanGunKeyEventHelper.messageDelay = 1000;

        initView();
    }

    public FullScreenQrcodeDialog setNeedPlayPaySound(boolean needPlayPaySound) {
        this.mNeedPlayPaySound = needPlayPaySound;

        return this;
    }

    public void initView() {
        mBinding.tvPrice.setText(mPrice);

        // The camera scanner renders into surfaceView and reports results straight to
        // onScanSucceed.
        if (App.isSupportSunmiScanner()) {
            new SunmiScanner(context, this::onScanSucceed).onStart(mBinding.surfaceView);
        }

        // In keyboard mode, focus goes to btnHide and Escape is bound to a click on img_close.
        if (Config.KEYBOARD_MODE_ENABLE) {
            setFocus(mBinding.btnHide);
            Map<Integer, Integer> idMap = new HashMap<>();
            idMap.put(KeyEvent.KEYCODE_ESCAPE, R.id.img_close);
            HotKeyManager.get().registerAndBindViewClickEvent(idMap, this);
            getWindow().getDecorView().setFocusable(false);//不可获取焦点
        }

        getWindow().getDecorView().postDelayed(()-> mScanEnable = true, 500);

        // This scheme replaces the title text and appends extra text to the hint.
        if (Config.IOT_VICE_SCHEME) {
            mBinding.tvTitle.setText("\u5237\u8138/\u5237\u7801\u652f\u4ed8");
            mBinding.tvHint.append("\uff0c\u6216\u8bf7\u987e\u5ba2\u5237\u8138\u652f\u4ed8");
        }

        //监听硬件品扫码数据
        LiveEventBus
                .get("L2DeviceScanEvent", L2DeviceScanEvent.class)
                .observe(FullScreenQrcodeDialog.this, l2DeviceScanEvent -> {
                    onScanSucceed(l2DeviceScanEvent.code);
                });

        // The close icon, stvQ and stvH all take the same close() path, which also dismisses any
        // open notice dialog.
        mBinding.imgClose.setOnClickListener(v -> {
            close();
        });
        mBinding.stvQ.setOnClickListener(v -> {
            close();
        });
        mBinding.stvH.setOnClickListener(v -> {
            close();
        });
        mBinding.stvPlus.setOnClickListener(v -> {
            // The listener gets onUnknown only if the notice dialog is confirmed.
            (noticeDialog = new ComClickDialog(context, R.layout.dialog_wait_notice) {
                DialogWaitNoticeBinding binding;
                @Override
                public void initView() {
                    binding = DataBindingUtil.bind(getContentView());
                }

                @Override
                public void initEvent() {
                    binding.imgClose.setOnClickListener(v -> {
                        noticeDialog.dismiss();
                    });
                    binding.stvDismiss.setOnClickListener(v -> {
                        noticeDialog.dismiss();
                    });
                    // The notice is dismissed first, then this dialog is closed, and only then is
                    // the listener told.
                    binding.stvEnter.setOnClickListener(v -> {
                        noticeDialog.dismiss();
                        FullScreenQrcodeDialog.this.close();

                        if (mOnScanSolidListener != null) {
                            mOnScanSolidListener.onUnknown();
                        }
                    });
                }
            }).show();
        });
    }

    /**
     * Holds only the most recent notice; each stvPlus click creates a new one and overwrites the
     * reference, which close() and dismiss() then check.
     */
    private Dialog noticeDialog;

    /** 支付进行中时忽略后续扫码结果 */
    public void onScanSucceed(final String code) {
        Log.e("TAG_", "onScanSucceed - " + System.currentTimeMillis());

        // mPaying is cleared only by payFailed(). Until then later scans, and every key in
        // dispatchKeyEvent, are dropped.
        if (mPaying) return;

        // The waiting panel and its timer start before mPaying is set; a second scan arriving
        // before this call returns is still handled here.
        loading();

        mPaying = true;
        mScanGunKeyEventHelper.performScanSuccess(code);
    }

    /**
     * Hides every panel but the waiting one, and also hides the close icon until the timer reveals
     * it.
     */
    private void loading() {
        mBinding.llStart.setVisibility(View.GONE);
        mBinding.imgClose.setVisibility(View.GONE);
        mBinding.llZfWait.setVisibility(View.VISIBLE);
        mBinding.llZfFailed.setVisibility(View.GONE);
        mBinding.llZfSucceed.setVisibility(View.GONE);

        // number is the tick count, 0 after the first second, so number + 1 is the elapsed seconds.
        RxTimerUtil.interval(1000, (number) -> {
            // Example: the first tick has number 0, so the counter shows 1; the fifth tick has
            // number 4, which meets the 5-second check below.
            mBinding.tvSecond.setText(String.format("\u652f\u4ed8\u7b49\u5f85\u4e2d%sS", "" + (number + 1)));

            // From 5 seconds on, the close, stvQ, stvH and stvPlus controls are revealed so a
            // stalled payment can be left.
            if (number + 1 >= 5) {
                mBinding.imgClose.setVisibility(View.VISIBLE);
                mBinding.stvH.setVisibility(View.VISIBLE);
                mBinding.stvPlus.setVisibility(View.VISIBLE);
                mBinding.stvQ.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The success panel keeps the close icon visible and starts a 3-second countdown that closes
     * the dialog on its own.
     */
    public void paySuccess() {
        mBinding.llStart.setVisibility(View.GONE);
        mBinding.imgClose.setVisibility(View.VISIBLE);
        mBinding.llZfWait.setVisibility(View.GONE);
        mBinding.llZfFailed.setVisibility(View.GONE);
        mBinding.llZfSucceed.setVisibility(View.VISIBLE);

        // 3000 ms counted in 1000 ms steps, so onEnd, and with it close(), fires about three
        // seconds after success.
        MyCountDownTimer timer = new MyCountDownTimer(3000, 1000, mBinding.tvOSec);
        timer.start();
        timer.setOnTimerListener(new MyCountDownTimer.OnTimerListener() {
            @Override
            public void onListen(long millisUntilFinished) {

            }

            @Override
            public void onEnd() {
                close();
            }
        });
    }

    /**
     * Clearing mPaying here is what lets a fresh scan or key input through again after a failure.
     */
    public void payFailed() {
        mPaying = false;
        mBinding.llStart.setVisibility(View.GONE);
        mBinding.imgClose.setVisibility(View.VISIBLE);
        mBinding.llZfWait.setVisibility(View.GONE);
        mBinding.llZfFailed.setVisibility(View.VISIBLE);
        mBinding.llZfSucceed.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Neither outside touches nor Back cancel the dialog; it closes only through close() or a
        // direct dismiss().
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        window.setWindowAnimations(styleAnim);
        window.getDecorView().setPadding(0, 0, 0, 0);//去掉 setContentView 可能封装的padding

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = dialogGravity;
        window.setAttributes(lp);

        // The config is loaded on each onCreate; the sound plays only when both the caller flag
        // and remind_when_micro_pay are true.
        PayConfig payConfig = (PayConfig) new PayConfig().load();
        if (mNeedPlayPaySound && payConfig.remind_when_micro_pay) {//收银提示
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/2131755025");
            SpeechUtils.get().playVoice(uri);
        }
    }

    @Override
    public void dismiss() {
        // Dismissing the notice first keeps it from outliving this dialog, and cancelling the
        // interval stops it from writing to tvSecond after dismissal.
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }

        RxTimerUtil.cancel();

        super.dismiss();
    }

    private boolean mScanEnable;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.e("TAG_", "dispatchKeyEvent event = " + event.getKeyCode());

        if (mPaying) {
            return true;
        }

        int keyCode = event.getKeyCode();
        // Keys in KeySet.keyF are consumed here and never reach the helper or the views.
        if (KeySet.keyF.contains(keyCode)) return true;
        boolean enter = keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER; // 主回车键| 小键盘回车键
        // An Enter with nothing buffered is swallowed, so a stray Enter does not trigger a scan or
        // click a focused view.
        if (enter && mScanGunKeyEventHelper.getString().isEmpty())
            return true;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Hotkeys are matched on ACTION_DOWN only; the matching ACTION_UP still falls through
            // to the helper below.
            if (HotKeyManager.get().handle(this, keyCode)) {
                return true;
            }
        }

        // Both down and up events for every remaining key go to the helper, which builds the code
        // string that finishEnter checks.
        mScanGunKeyEventHelper.analysisKeyEvent(event, null);

        if (enter) {
            analysisKeyEvent = true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Shared exit used by the buttons, the notice confirm and the success countdown.
     */
    public void close() {
        if (noticeDialog != null && noticeDialog.isShowing()){
            noticeDialog.dismiss();
        }

        if(analysisKeyEvent){
            analysisKeyEvent = false;
        }
        dismiss();

    }


    /**
     * Makes the view focusable in both touch and key modes before requesting focus, so it can take
     * focus in keyboard mode.
     */
    private void setFocus(View v) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        // 请求获取焦点
        v.requestFocus();
        v.findFocus();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Callback for payment outcomes; within this dialog only onUnknown is invoked, from the notice
     * confirm button.
     */
    public interface OnScanSolidListener {

        void onPaySuccess();

        void onPayFailed();

        void onScan(String code);

        void onUnknown();
    }
}
