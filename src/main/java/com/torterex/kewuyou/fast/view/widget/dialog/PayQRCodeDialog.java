/*
 * Shows a scan prompt for a payment or coupon code and turns what is scanned into callbacks.
 * Keystrokes that DevicesUtil classes as scan gun input go to a ScanGunKeyEventHelper. On devices
 * where App reports Sunmi scanner support, camera results on the surface view reach the same
 * helper through performScanSuccess, so both sources arrive at the listener set by
 * setScanGunKeyEventListener. In pay style, scan keystrokes swap the prompt for a paying panel
 * whose text setPayStatus updates. The cancel button and onStop both notify
 * PayQRCodeDialogListener, and onStop also shuts down the scanner and the helper.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.model.setting.PayConfig;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.t1mini.scan.SunmiScanner;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

public class PayQRCodeDialog extends BaseLifeCycleDialog {
    /**
     * Passed in as style; only STYLE_PAY makes dispatchKeyEvent switch to the paying panel, and
     * any other value keeps the scan prompt showing.
     */
    public final static int STYLE_PAY = 1001;//支付
    public final static int STYLE_DISCOUNT = 1002;//换券
    private static final String TAG = PayQRCodeDialog.class.getName();
    private String title = null;
    private ImageView imgScan;
    private ImageView imgScan1;
    private ImageView imgScanCancel;
    private RelativeLayout layoutScanContent;
    private Activity context;
    private PayQRCodeDialogListener listener;
    private View mImgScanCancel;
    private RelativeLayout layoutPaying;
    private ImageView imgLoading;
    private TextView tvTitle;
    private TextView tvPaying;
    private SurfaceView surface_view;
    private int style = -1;
    // 扫码枪回车后置位，此时点取消只复位标记而不关闭弹窗
    private boolean analysisKeyEvent = false;
    private SunmiScanner sunmiScanner;//t1mini二维码
    /**
     * 扫码枪按键解析
     */
    private ScanGunKeyEventHelper mScanGunKeyEventHelper = new ScanGunKeyEventHelper(false);

    /**
     * Takes the host Activity rather than a plain Context because onCreate uses it for the Sunmi
     * scanner, the voice resource's package name and the loading animation. Views are not bound
     * here, so the view fields stay null until onCreate runs.
     */
    public PayQRCodeDialog(Activity context, int style, String title, PayQRCodeDialogListener listener) {

        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setWindowAnimations(R.style.DialogAnimStyle);
        this.context = context;
        this.title = title;
        this.style = style;
        this.listener = listener;
    }

    private void bindView(View view) {
        imgScan = (ImageView) view.findViewById(R.id.img_scan);
        imgScan1 = (ImageView) view.findViewById(R.id.img_scan1);
        imgScanCancel = (ImageView) view.findViewById(R.id.img_scan_cancel);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        layoutScanContent = (RelativeLayout) view.findViewById(R.id.layout_scan_content);
        layoutPaying = (RelativeLayout) view.findViewById(R.id.layout_paying);
        imgLoading = (ImageView) view.findViewById(R.id.img_loading);
        tvPaying = (TextView) view.findViewById(R.id.tv_paying);
        surface_view = view.findViewById(R.id.surface_view);
        mImgScanCancel = view.findViewById(R.id.img_scan_cancel);
        mImgScanCancel.setOnClickListener(view1 -> PayQRCodeDialog.this.onClick(view1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_scan);
        bindView(getWindow().getDecorView());
        //设置window属性
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        //       将属性设置给窗体
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tvTitle.setText(title);
        // Sweeps the scan line image vertically from 10% to 80% of its parent's height in one
        // second, then back again, repeating without end.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.1f
                , Animation.RELATIVE_TO_PARENT, 0.8f);
        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        imgScan1.startAnimation(translateAnimation);
        if(App.isSupportSunmiScanner()){
            sunmiScanner = new SunmiScanner(context,new SunmiScanner.OnT1miniScanListener() {
                @Override
                public void onT1miniScanResult(String barcode) {
                    // Camera results go through the helper rather than straight to a listener, so
                    // they reach the same OnScanListener as scan gun input.
                    mScanGunKeyEventHelper.performScanSuccess(barcode);
                }
            });
            sunmiScanner.onStart(surface_view);
        }

        // 支付配置开启时打开弹窗即播放语音提示
        PayConfig payConfig = (PayConfig) new PayConfig().load();
        if (payConfig.remind_when_micro_pay) {
            // Builds an android.resource URI from the package name and the raw resource id so
            // SpeechUtils can play the bundled prompt.
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.voice_please_input_auth_code);
            SpeechUtils.get().playVoice(uri);
        }

    }



    /**
     * The listener is called first in both cases. After a scan has ended with Enter, the first tap
     * only clears analysisKeyEvent and leaves the dialog open; a second tap then dismisses it.
     */
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_scan_cancel:
                listener.onClosePayQRCodeDialog();
                if(analysisKeyEvent){
                    analysisKeyEvent = false;
                }else{
                    dismiss();
                }
                break;
        }
    }

    /**
     * 设置扫码事件
     */
    public void setScanGunKeyEventListener(ScanGunKeyEventHelper.OnScanListener listener) {
        // Replaces the helper's listener; both scan gun results and Sunmi camera results are
        // delivered to it.
        this.mScanGunKeyEventHelper.setOnScanListener(listener);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (DevicesUtil.isScanGun(this, event)) {
            // This runs for every scan gun key event, so in pay style the panels are switched and
            // the loading animation restarted on each event, not once per code.
            if (style == STYLE_PAY) {
                layoutPaying.setVisibility(View.VISIBLE);
                layoutScanContent.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_dialog_anim);
                imgLoading.startAnimation(animation);
            }
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
            // A scan gun sends Enter at the end of a code.
            if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                analysisKeyEvent = true;
            }
        }
        // Scan gun events are not consumed here; every key event also goes on to the dialog's
        // normal handling.
        return super.dispatchKeyEvent(event);
    }

    public void setPayStatus(String status){
        // tvPaying is bound in onCreate, so a status set before the dialog is first shown is
        // dropped.
        if (tvPaying != null)
            tvPaying.setText(status);
    }
    @Override
    public void onStop() {
        super.onStop();
        if(sunmiScanner != null){
            sunmiScanner.onStop();
        }
        // The listener is told on every stop, whether or not cancel was tapped.
        listener.onClosePayQRCodeDialog();
        mScanGunKeyEventHelper.onDestroy();
        // Cleared after stopping, so a later onStop does not stop the same scanner a second time.
        sunmiScanner = null;
    }


    public interface PayQRCodeDialogListener {
        void onClosePayQRCodeDialog();
    }
}
