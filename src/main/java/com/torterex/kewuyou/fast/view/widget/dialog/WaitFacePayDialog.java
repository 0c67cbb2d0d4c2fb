/*
 * Shows a face-payment wait screen with the amount. When built with pay true, it also starts the
 * face-pay call itself. onCreate binds the views, may play a prompt sound and calls BpsUtils. A
 * successful scan switches to a loading state with a 120-second countdown and hands the code and
 * trade number to the caller's callback. Once a payment is in progress, the close icon asks for
 * confirmation and then runs the caller's close action. close and dismiss stop the timer and any
 * confirmation dialog. Of the PayEventWatcher callbacks, only onPayFail does anything, and it
 * closes the dialog.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.interfaces.PayEventWatcher;
import com.torterex.kewuyou.fast.model.setting.PayConfig;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;
import com.torterex.kewuyou.fast.module.task.Action;
import com.torterex.kewuyou.fast.module.task.Action2;
import com.torterex.kewuyou.fast.module.task.Action4;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;

import java.util.List;

public class WaitFacePayDialog extends BaseDialog implements PayEventWatcher {
    private RelativeLayout rlWaitScan;
    private ImageView ivLoading;
    private TextView tvTime, tvPrice, tvTitle, tvHint;
    private CountDownTimer timer;
    private String mPrice;
    private Activity context;
    private View mIvClose;
    private View mBtnHide;
    private Button btHide;
    /**
     * Invoked with null only after the user confirms cancelling a payment that is in progress.
     */
    private Action<Void> mActionClose;

    /**
     * Receives the face code and the out trade number from a successful scan.
     */
    private Action2<String, String> mActionGetCode;

    /**
     * Created the first time the close icon is tapped while paying, then reused.
     */
    private AlertDialog alertDialog;

    /**
     * Set in onScanSucceed and never reset in this class; while true, the close icon asks before
     * cancelling.
     */
    private boolean mPaying;

    private String mTitle;

    /**
     * Always true in this class, so whether the prompt sound plays depends only on the pay config
     * flag.
     */
    private boolean mNeedPlayPaySound = true;

    /**
     * When false, onCreate only shows the price and makes no face-pay call.
     */
    private final boolean mCallPay;

    /**
     * Window settings are applied here, but the layout is set and the views are bound only in
     * onCreate.
     */
    public WaitFacePayDialog(Activity context, String price, Action<Void> actionClose, Action2<String, String> action2, boolean pay) {
        super(context);
        mCallPay = pay;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setWindowAnimations(R.style.DialogAnimStyle);
        this.context = context;
        this.mPrice = price;
        this.mActionClose = actionClose;
        this.mActionGetCode = action2;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_face_pay);
        View rootView = getWindow().getDecorView();
        bindView(rootView);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        // Neither the back key nor an outside touch dismisses the dialog, so it ends only through
        // close, dismiss or the countdown.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        tvPrice.setText(this.mPrice + "元");
        PayConfig payConfig = (PayConfig) new PayConfig().load();
        if (mNeedPlayPaySound && payConfig.remind_when_scan_face) {
            SpeechUtils.get().playVoice(Uri.parse("android.resource://" + context.getPackageName() + "/2131755024"));
        }
        if (mCallPay) {
            mIvClose.setVisibility(View.VISIBLE);
            // The price string is formatted before the call. On failure the message is shown and
            // the dialog closes without invoking the caller's close action.
            BpsUtils.get().callFacePay(DecimalUtil.format(mPrice), new Action4<Boolean, String, String, String>() {
                @Override
                public void invoke(Boolean ok, String msg, String code, String outTradeNo) {
                    if (ok) {
                        onScanSucceed(code, outTradeNo);
                    } else {
                        toast(msg);
                        close();
                    }
                }
            });
        }
    }
    /**
     * Starts the countdown, marks the payment as in progress so the close icon asks first, then
     * passes code and outTradeNo to the caller.
     */
    public void onScanSucceed(String code, String outTradeNo) {
        loading();
        mPaying = true;
        mActionGetCode.invoke(code, outTradeNo);
    }

    /**
     * Only the close icon has a case; the hide button is also wired here but matches none.
     */
    private void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_close: {
                if (mPaying) {
                    if (alertDialog == null) {
                        alertDialog = new AlertDialog(getContext()){
                            @Override
                            public void onConfirm() {
                                // Confirming runs the caller's close action and logs the cancel
                                // with the amount; it does not dismiss this dialog.
                                closeAction();
                                Logger.get().commit("刷脸时手动取消", "金额:"+mPrice);
                            }
                        }.setTitle("正在支付").setHint("用户可能正在支付，是否确认取消？").setConfirmText("是").setCancelText("否");
                    }
                    if (!alertDialog.isShowing()) {
                        alertDialog.show();
                    }
                } else {
                    close();
                }

                break;
            }
        }
    }

    /**
     * Can be called more than once: the timer is cancelled and set to null, and dismiss runs only
     * while the dialog is showing.
     */
    public void close() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (isShowing()) {
            dismiss();
        }
    }

    private void closeAction() {
        if (mActionClose != null) {
            mActionClose.invoke(null);
        }
    }

    /**
     * The null check covers calls made before onCreate has bound the views.
     */
    public void setPayStatus(String title) {
        if (tvHint != null) {
            tvHint.setText(title);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void loading() {
        rlWaitScan.setVisibility(View.INVISIBLE);
        final int sec = 120;
        final int interval = 1200;

        // 120 s at 1.2 s intervals gives 100 ticks. The cast applies to millisUntilFinished before
        // the division. At 118800 ms left, 118800/1200 is 99, so the label shows 1, and it counts
        // up toward 100. The 0 from the first tick is not shown. The close icon appears from the
        // sixth tick, about 7 s in.
        timer = new CountDownTimer(sec * 1000, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                int sec = 100 - ((int) millisUntilFinished / interval);
                if (sec != 0) {
                    tvTime.setText("" + sec);
                }
                if (sec > 5) {
                    mIvClose.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // When the countdown runs out, the dialog closes without invoking the caller's
                // close action.
                close();
            }
        }.start();

    }

    @Override
    public void dismiss() {
        // The confirmation dialog is closed first, so it does not stay on screen after this one.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.dismiss();
    }

    private void bindView(View view) {
        btHide = (Button) view.findViewById(R.id.btn_hide);
        ivLoading = (ImageView) view.findViewById(R.id.iv_loading);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        rlWaitScan = (RelativeLayout) view.findViewById(R.id.rl_wait_scan);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvHint = (TextView) view.findViewById(R.id.tv_hint);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        mIvClose = view.findViewById(R.id.iv_close);
        mBtnHide = view.findViewById(R.id.btn_hide);

        mIvClose.setOnClickListener(v -> onClick(v));
        mBtnHide.setOnClickListener(v -> onClick(v));
    }

    @Override
    public void onCall(Order order, List<PayMethod> paytypes) {

    }

    @Override
    public void onPayFail(Order order, String msg) {
        close();
    }

    @Override
    public void onPayQuery(Order order, String tag) {

    }

    @Override
    public void onPaySuc(Order order) {

    }

    @Override
    public void onOrderFinish(Order order) {

    }
}
