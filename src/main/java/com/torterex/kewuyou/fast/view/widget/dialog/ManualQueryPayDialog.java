/*
 * A dialog that waits for a barcode from a scan gun, queries the payment order for it through a
 * QueryPayOrderByFirstNoTask, and reports the result. Key events arriving at dispatchKeyEvent are
 * fed to a ScanGunKeyEventHelper, which calls onScanForBarCode; that method switches the view to a
 * spinning loader and queues the query with TaskManager. On success the dialog dismisses itself
 * and calls the OnSucceed hook; on error it shows the message and returns to waiting. mPaying
 * marks a query in flight and gates both new scans and the close button.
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
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.KeySet;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.setting.PayConfig;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.task.QueryPayOrderByFirstNoTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;

import java.util.HashMap;
import java.util.Map;

public class ManualQueryPayDialog extends BaseDialog implements ScanGunKeyEventHelper.OnScanListener {

    private AlertDialog alertDialog;

    /**
     * Set when an Enter key from the scan gun is seen, and cleared by close.
     */
    private boolean analysisKeyEvent = false;     //是否解析扫码枪event
    private ScanGunKeyEventHelper mScanGunKeyEventHelper;
    private boolean mScanEnable;
    private boolean mPaying;

    /**
     * When false, onCreate skips the voice prompt, so it must be set before the first show to take
     * effect.
     */
    private boolean mNeedPlayPaySound = true;

    private Button btHide;
    private ImageView ivClose;
    private SurfaceView surface_view;
    private ImageView ivLoading;
    private RelativeLayout rlWaitScan;
    private TextView tvHint;
    private TextView tvTitle;
    private View mIvClose;
    private View mBtnHide;




    /**
     * The scan helper is created here, but its listener is attached only in onCreate, so no scan
     * reaches this dialog before it is shown.
     */
    public ManualQueryPayDialog(Activity context) {
        super(context);
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper(false);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//android:windowSoftInputMode="stateAlwaysHidden"
        this.getWindow().setWindowAnimations(R.style.DialogAnimStyle);
    }

    /**
     * Requires onCreate to have bound the views, since loading uses ivLoading, rlWaitScan and
     * tvHint.
     */
    public void setPaying() {
        loading();
        mPaying = true;
    }


    public void setNeedPlayPaySound(boolean need) {
        mNeedPlayPaySound = need;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_query_pay_order);
        bindView(getWindow().getDecorView());
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);

        setCanceledOnTouchOutside(false);
        setCancelable(false);


        // A voice prompt plays only when mNeedPlayPaySound and the loaded PayConfig's
        // remind_when_micro_pay are both true.
        PayConfig payConfig = (PayConfig) new PayConfig().load();
        if (mNeedPlayPaySound && payConfig.remind_when_micro_pay) {
            SpeechUtils.get().playVoice(Uri.parse("android.resource://" + mContext.getPackageName() + "/2131755032"));
        }

        // In keyboard mode, focus goes to the hide button and key code 111 is bound through
        // HotKeyManager to the close button's id.
        if (Config.KEYBOARD_MODE_ENABLE) {
            setFocus(btHide);
            Map<Integer, Integer> keyMap = new HashMap<>();
            keyMap.put(111, R.id.iv_close);
            HotKeyManager.get().registerAndBindViewClickEvent(keyMap, this);
        }

        //延时500ms后才允许扫码
        this.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mScanEnable = true;
            }
        }, 500);

        if (Config.KEYBOARD_MODE_ENABLE) {
            this.getWindow().getDecorView().setFocusable(false);
        }

        mScanGunKeyEventHelper.setOnScanListener(this);


    }

    /**
     * Only the close id is handled; hide-button clicks arrive here and change nothing. While a
     * query runs, closing asks for confirmation in an AlertDialog that is built once and reused,
     * and its confirm calls close.
     */
    private void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            if (mPaying) {
                if (alertDialog == null) {
                    alertDialog = new AlertDialog(getContext()) {
                        @Override
                        public void onConfirm() {
                            ManualQueryPayDialog.this.close();

                        }
                    }.setTitle("正在查询").setHint("正在查询支付结果，是否确认取消？").setConfirmText("是").setCancelText("否");
                }
                if (!alertDialog.isShowing()) {
                    alertDialog.show();
                }

            } else {
                close();
            }
        }
    }

    public void close() {
        if (analysisKeyEvent) {
            analysisKeyEvent = false;
        }
        ManualQueryPayDialog.this.dismiss();
    }


    /**
     * Keys in KeySet.keyF are consumed outright, and so is Enter while the scan helper's buffer is
     * empty. On key-down, HotKeyManager gets the first chance to consume the key. Events that
     * DevicesUtil.isScanGun attributes to a scanner are fed to the helper, which assembles the
     * barcode, and are still passed to the superclass afterwards.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int code = event.getKeyCode();

        if (KeySet.keyF.contains(code)) {
            return true;
        }

        boolean isEnter = (code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_NUMPAD_ENTER);
        if (isEnter && mScanGunKeyEventHelper.getString().isEmpty()) {
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (HotKeyManager.get().handle(this, code)) {
                return true;
            }
        }
        if (DevicesUtil.isScanGun(this, event)) {
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);

            if (isEnter) {
                analysisKeyEvent = true;
            }
        }

        return super.dispatchKeyEvent(event);
    }


    /**
     * Checks for null so it can be called before onCreate has bound tvHint.
     */
    public void setStatus(String s) {
        if (tvHint != null) {
            tvHint.setText(s);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Releases the scan helper each time the dialog stops.
        mScanGunKeyEventHelper.onDestroy();
    }

    /**
     * 正在查询扫码结果
     */
    private void loading() {
        ivLoading.setVisibility(View.VISIBLE);
        rlWaitScan.setVisibility(View.INVISIBLE);

        // Pivot values of 0.5 with RELATIVE_TO_PARENT put the centre of rotation at half the
        // parent's width and height; one turn takes 1000 ms and repeats without end.
        RotateAnimation ra = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_PARENT, 0.5f,
                Animation.RELATIVE_TO_PARENT, 0.5f);
        ra.setDuration(1000);
        ra.setRepeatMode(RotateAnimation.RESTART);//每次从头开始旋转
        ra.setRepeatCount(RotateAnimation.INFINITE);//无限循环
        ivLoading.startAnimation(ra);
        tvHint.setText("正在处理...");
    }


    /**
     * Empty hook, called after a successful query once the dialog has been dismissed.
     */
    public void OnSucceed(final PayMethod scanResult) {
    }

    /**
     * 扫码回调
     *
     * @param barCode
     */
    @Override
    public void onScanForBarCode(String barCode) {
        // Scans are dropped during the first 500 ms after onCreate, and they are refused with a
        // toast while a query is in flight. Any previous task is released before it is replaced by
        // the new one.
        if (!mScanEnable) {
            return;
        }
        if (mPaying) {
            toast("请先等待上一笔查询完成");
            return;
        }

        setPaying();
        mPaying = true;
        //正在查询扫码结果
        if (mTaskQuery != null) {
            mTaskQuery.Release();
        }
        mTaskQuery = new QueryPayOrderByFirstNoTask(barCode) {
            @Override
            public void OnSuc(PayMethod scanResult) {
                // Dismissing first also releases this task; OnSucceed then receives the result.
                ManualQueryPayDialog.this.dismiss();
                ManualQueryPayDialog.this.OnSucceed(scanResult);
            }

            @Override
            public void onError(String errMsg) {
                ManualQueryPayDialog.this.onQueryError(errMsg);
            }
        };

        TaskManager.get().addTask(mTaskQuery);
    }

    private QueryPayOrderByFirstNoTask mTaskQuery;

    /**
     * Clearing mPaying lets the next scan start a new query and lets close skip the confirmation.
     */
    private void onQueryError(String errMsg) {
        mPaying = false;

        tvHint.setText(errMsg);
        stopAnim();
    }

    private void stopAnim() {
        ivLoading.setVisibility(View.INVISIBLE);
        rlWaitScan.setVisibility(View.VISIBLE);
        ivLoading.clearAnimation();
    }


    @Override
    public void dismiss() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (mTaskQuery != null) {
            mTaskQuery.Release();
        }
        super.dismiss();
    }

    @Override
    public void onScanForResult(Product prod, String text) {
    }

    private void bindView(View rootView) {
        btHide = (Button)rootView.findViewById(R.id.btn_hide);
        ivClose = (ImageView)rootView.findViewById(R.id.iv_close);
        surface_view = (SurfaceView)rootView.findViewById(R.id.surface_view);
        ivLoading = (ImageView)rootView.findViewById(R.id.iv_loading);
        rlWaitScan = (RelativeLayout)rootView.findViewById(R.id.rl_wait_scan);
        tvHint = (TextView)rootView.findViewById(R.id.tv_hint);
        tvTitle = (TextView)rootView.findViewById(R.id.tv_title);

        mIvClose = rootView.findViewById(R.id.iv_close);
        mBtnHide = rootView.findViewById(R.id.btn_hide);
        mIvClose.setOnClickListener(v -> onClick(v));
        mBtnHide.setOnClickListener(v -> onClick(v));
    }

}
