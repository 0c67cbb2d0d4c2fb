/*
 * Shows a payment dialog that waits for a customer's payment code and then shows a spinner while
 * the payment is processed. Scanner-gun key events pass through dispatchKeyEvent into
 * mScanGunKeyEventHelper. Codes from the camera scanner (when App supports one) and from the
 * LiveEventBus "L2DeviceScanEvent" channel go to onScanSucceed instead. onScanSucceed drops input
 * while paying or during the first 500 ms, checks the code with Utils.isPayAuthCode, then enters
 * the paying state and hands the code to the helper, whose listener is set through
 * setScanGunKeyEventListener. Once paying, keys are swallowed, and closing or verifying needs
 * confirmation until the spinner has repeated five times.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.Utils;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.interfaces.PayEventWatcher;
import com.torterex.kewuyou.fast.model.setting.PayConfig;
import com.torterex.kewuyou.fast.module.event.L2DeviceScanEvent;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.t1mini.scan.SunmiScanner;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫码付款的通用界面
 */
public class QRCodePayDialog extends BaseDialog implements LifecycleObserver, PayEventWatcher {

    private String strPrice;
    private String mTitle;
    private Button btHide;
    private Button btVerify;
    private ImageView ivClose;
    private SurfaceView surface_view;
    private ImageView ivLoading;
    private RelativeLayout rlWaitScan;
    private TextView tvPrice;
    private TextView tvHint;
    private TextView tvSec;
    private TextView tvTitle;
    private SunmiScanner sunmiScanner;
    /**
     * Set once an Enter key has been passed to the scan helper; close and cancelAndClose reset it
     * to false.
     */
    private boolean analysisKeyEvent = false;//是否是扫码枪扫码事件
    /**
     * The anonymous subclass only defers finishEnter to the superclass, so it behaves like a plain
     * helper built with false.
     */
    private ScanGunKeyEventHelper mScanGunKeyEventHelper = new ScanGunKeyEventHelper(false) {
        @Override
        public boolean finishEnter() {
            return super.finishEnter();
        }
    };
    /**
     * Only ever set to true in this class, by setPaying or an accepted scan. While true, scans are
     * ignored, every key is consumed, and close or verify asks for confirmation first.
     */
    private boolean mPaying;
    private boolean mNeedPlayPaySound = true;
    private Activity context;
    /**
     * Stays false until 500 ms after onCreate, so scans arriving while the dialog is still opening
     * are dropped.
     */
    private boolean mScanEnable;
    private PayQRCodeDialogListener mListener;

    /**
     * Counts spinner repeats. It drives the feedback counter text, and reaching 5 brings the close
     * and verify controls back.
     */
    private int printed = 0;
    /**
     * Both confirmation dialogs are built on first use, reused after that, and dismissed together
     * with this dialog.
     */
    private AlertDialog alertDialog;
    private AlertDialog alertVerifyDialog;

    public interface PayQRCodeDialogListener {
        void onCancelClosePayQRCodeDialog();
    }

    public boolean ismPaying() {
        return mPaying;
    }

    /**
     * Puts the dialog into the same waiting state as an accepted scan, without any code being
     * passed on.
     */
    public void setPaying() {
        loading();
        mPaying = true;
    }

    /**
     * The listener may be null; cancelAndClose checks for that. strPrice is shown as given with a
     * currency suffix appended.
     */
    public QRCodePayDialog(Activity context, String strPrice, String mTitle, PayQRCodeDialogListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setWindowAnimations(R.style.DialogAnimStyle);
        this.context = context;
        this.strPrice = strPrice;
        this.mListener = listener;
        this.mTitle = mTitle;
    }

    private void bindView(View v) {
        btHide = v.findViewById(R.id.btn_hide);
        btVerify = (Button)v.findViewById(R.id.bt_verify);//核销按钮
        ivClose = (ImageView) v.findViewById(R.id.iv_close);
        surface_view = (SurfaceView) v.findViewById(R.id.surface_view);
        ivLoading = (ImageView) v.findViewById(R.id.iv_loading);
        rlWaitScan = (RelativeLayout) v.findViewById(R.id.rl_wait_scan);
        tvPrice = (TextView) v.findViewById(R.id.tv_price);
        tvHint = (TextView) v.findViewById(R.id.tv_hint);
        tvSec = (TextView) v.findViewById(R.id.tv_tv_sec);
        tvTitle = (TextView)v.findViewById(R.id.tv_title);

        ivClose.setOnClickListener(this::onClick);
        btHide.setOnClickListener(this::onClick);
        btVerify.setOnClickListener(this::onClick);
    }

    /**
     * Unlike onScanSucceed, this shows the message, plays the error sounds and then throws
     * IllegalArgumentException, so callers must be ready to catch it for any code that fails
     * isPayAuthCode.
     */
    public void checkBarCode(String s) {
        if (!Utils.INSTANCE.isPayAuthCode(s)) {
            String code = "错误的付款码，请重新扫码。\n " + s;
            setPayStatus(code);
            SpeechUtils.get().error();
            SpeechUtils.get().playVoice(Uri.parse("android.resource://" + context.getPackageName() + "/2131755026"));
            throw new IllegalArgumentException(code);
        }
    }

    @Override
    public void onPaySuc(Order order) {

    }

    @Override
    public void onPayFail(Order order, String reason) {
        close();
    }

    @Override
    public void onPayQuery(Order order, String reason) {

    }

    public void setNeedPlayPaySound(boolean needPlayPaySound) {
        mNeedPlayPaySound = needPlayPaySound;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_qrcode_pay);
        View v = getWindow().getDecorView();
        bindView(v);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        tvPrice.setText(strPrice + "元");
        // The camera scanner is created only when App reports support, and it previews on
        // surface_view; onStop stops it and drops the reference.
        if (App.isSupportSunmiScanner()) {
            sunmiScanner = new SunmiScanner(context, this::onScanSucceed);
            sunmiScanner.onStart(surface_view);
        }
        if (!App.isL2KDevice()) {
            App.isL2Device();
        }
        tvTitle.setText(mTitle);
        // Settings are loaded again each time the dialog is created. The prompt voice plays only
        // when both the per-dialog flag and remind_when_micro_pay are true.
        PayConfig config = (PayConfig) new PayConfig().load();
        if (mNeedPlayPaySound && config.remind_when_micro_pay) {
            SpeechUtils.get().playVoice(Uri.parse("android.resource://" + mContext.getPackageName() + "/2131755025"));
        }
        // In keyboard mode, Escape is bound to the close icon; dispatchKeyEvent forwards
        // ACTION_DOWN keys to HotKeyManager to trigger it.
        if (Config.KEYBOARD_MODE_ENABLE) {
            setFocus(btHide);
            Map<Integer, Integer> keyBindId = new HashMap<>();
            keyBindId.put(KeyEvent.KEYCODE_ESCAPE, R.id.iv_close);
            HotKeyManager.get().registerAndBindViewClickEvent(keyBindId, this);
        }
        getWindow().getDecorView().postDelayed(() -> {
            mScanEnable = true;
        }, 500);
        if (Config.KEYBOARD_MODE_ENABLE) {
            getWindow().getDecorView().setFocusable(false);
        }

        // Face-payment mode reveals the face-pay icon and extends the supported-methods text, the
        // title and the hint to mention it.
        if (Config.IOT_VICE_SCHEME) {
            findViewById(R.id.iv_face_pay).setVisibility(View.VISIBLE);
            TextView viewById = (TextView) findViewById(R.id.tv_support_hint);
            viewById.append("、刷脸支付");
            tvTitle.setText("刷脸/刷码支付");
            tvHint.append("，或请顾客刷脸支付");
        }

        // Codes posted under this key are routed to onScanSucceed for as long as the dialog's
        // lifecycle keeps the observer active, so they pass through the same guards as camera
        // scans.
        LiveEventBus.get("L2DeviceScanEvent", L2DeviceScanEvent.class).observe(this, event -> this.onScanSucceed(event.code));
    }

    public void onScanSucceed(String data) {
        Log.e("TAG_", "onScanSucceed - " + System.currentTimeMillis());
        // Both guards come before validation, so a second scan during payment is silently ignored
        // rather than reported as an error.
        if (mPaying || !mScanEnable) {
            return;
        }
        // An invalid code only updates the hint and plays an error sound; the dialog stays ready
        // for the next scan.
        if (!Utils.INSTANCE.isPayAuthCode(data)) {
            String s = "错误的付款码，请重新扫码。code = " + data;
            tvHint.setText(s);
            SpeechUtils.get().error();
            return;
        }
        // The flag is raised before the helper is called, so any scan re-entering during
        // performScanSuccess returns at the guard above.
        loading();
        mPaying = true;
        mScanGunKeyEventHelper.performScanSuccess(data);
    }

    private void onClick(View v) {
        switch (v.getId()) {
            // While paying, close first asks for confirmation; confirming cancels through the
            // listener and logs the amount. When not paying, it cancels straight away.
            case R.id.iv_close:
                if(mPaying){
                    if(alertDialog==null) {
                        SpeechUtils.get().playVoice(Uri.parse("android.resource://" + mContext.getPackageName() + "/2131755027"));
                        alertDialog = new AlertDialog(getContext()) {
                            @Override
                            public void onConfirm() {
                                SpeechUtils.get().playVoice(Uri.parse("android.resource://" + mContext.getPackageName() + "/2131755028"));
                                // cancelAndClose notifies the listener and resets the key flag but
                                // does not call dismiss itself.
                                QRCodePayDialog.this.cancelAndClose();
                                Logger.get().commit("查单时手动取消", "金额:" + strPrice);
                            }
                        }.setTitle("正在支付").setHint("用户可能正在支付，是否确认取消？").setConfirmText("是").setCancelText("否");
                    }
                    if(!alertDialog.isShowing()){
                        alertDialog.show();
                    }
                } else{
                    this.cancelAndClose();
                }
                break;

            // Verify runs the onVerify hook. When not paying, it then dismisses via close without
            // notifying the listener; while paying, it asks first and then goes through
            // cancelAndClose.
            case R.id.bt_verify:
                if(mPaying){
                    if(alertVerifyDialog == null){
                        alertVerifyDialog = new AlertDialog(getContext()) {
                            @Override
                            public void onConfirm() {
                                QRCodePayDialog.this.onVerify();
                                QRCodePayDialog.this.cancelAndClose();
                                Logger.get().commit("查单时手动进入核销", "金额:" + strPrice);
                            }
                        }.setTitle("正在支付").setHint("用户可能正在支付，是否直接核销？").setConfirmText("是").setCancelText("否");

                    }
                    if(!alertVerifyDialog.isShowing()){
                        alertVerifyDialog.show();
                    }
                }else{
                    this.onVerify();
                    this.close();
                }
            break;
        }
    }

    /**
     * Empty hook; subclasses or anonymous instances override it to supply the verify action.
     */
    public void onVerify(){

    }

    public void close() {
        if (analysisKeyEvent) {

            analysisKeyEvent = false;
        }
        dismiss();
    }

    private void cancelAndClose() {
        if (mListener != null) {
            mListener.onCancelClosePayQRCodeDialog();
        }
        if (analysisKeyEvent) {
            analysisKeyEvent = false;
        }
    }

    @Override
    public void onCall(Order order, List<PayMethod> method_items) {

    }

    @Override
    public void onOrderFinish(Order order) {

    }

    public void setScanGunKeyEventListener(ScanGunKeyEventHelper.OnScanListener listener) {
        mScanGunKeyEventHelper.setOnScanListener(listener);
    }

    /**
     * Checks run in order: paying, function keys, empty Enter, hotkeys, then everything else goes
     * to the scan helper and normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.e("TAG_", "dispatchKeyEvent event = " + event.getKeyCode());
        // While paying, every key is consumed, including Back.
        if (mPaying) {
            return true;
        }
        int keyCode = event.getKeyCode();
        if (KeySet.keyF.contains(keyCode)) {
            return true;
        }
        boolean isEnter = KeyEvent.KEYCODE_ENTER == keyCode || KeyEvent.KEYCODE_NUMPAD_ENTER == keyCode;
        // An Enter with nothing buffered by the helper is consumed, so a stray Enter neither ends
        // an empty scan nor clicks a focused button.
        if (isEnter && mScanGunKeyEventHelper.getString().isEmpty()) {
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (HotKeyManager.get().handle(this, keyCode)) {
                return true;
            }
        }

        // Every key that gets here, down or up, is fed to the helper before normal dispatch
        // continues.
        mScanGunKeyEventHelper.analysisKeyEvent(event, null);
        if (isEnter) {
            analysisKeyEvent = true;
        }

        return super.dispatchKeyEvent(event);
    }

    public void setPayStatus(String payStatus) {
        if (tvHint != null) {
            tvHint.setText(payStatus);
        }
    }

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
     * Hides the close and verify controls and starts an endless 1200 ms spin; the repeat callback
     * counts up until the controls return.
     */
    private void loading() {
        ivLoading.setVisibility(View.VISIBLE);
        rlWaitScan.setVisibility(View.INVISIBLE);
        ivClose.setVisibility(View.GONE);
        btVerify.setVisibility(View.GONE);
        RotateAnimation ra = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_PARENT, 0.5f,
                Animation.RELATIVE_TO_PARENT,
                0.5f);
        ra.setDuration(1200);
        ra.setRepeatMode(Animation.RESTART);
        ra.setRepeatCount(Animation.INFINITE);
        ra.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.e("TAG_", "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.e("TAG_", "onAnimationEnd");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                tvSec.setText("支付反馈中(" + printed + ")");
                printed++;
                Log.e("TAG_", "onAnimationRepeat - " + printed);
                if (printed >= 5) {
                    ivClose.setVisibility(View.VISIBLE);
                    btVerify.setVisibility(View.VISIBLE);
                }
            }
        });
        ivLoading.startAnimation(ra);
        tvHint.setText("正在处理...");
    }

    /**
     * Also closes the cancel and verify confirmations so they do not stay on screen after this dialog.
     */
    @Override
    public void dismiss() {
        if(alertDialog!=null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
        if(alertVerifyDialog!=null && alertVerifyDialog.isShowing()){
            alertVerifyDialog.dismiss();
        }
        super.dismiss();
    }
}
