/*
 * Full-screen payment screen that shows the amount passed in the intent, waits for a customer's
 * payment code and runs the payment. The Sunmi scanner and the secondary-screen event bus call
 * onScanSucceed directly, and a barcode the key-event helper reports before paying has started is
 * routed through it too. onScanSucceed switches to the waiting view and sets mPaying before
 * handing the code back to the helper. The barcode callback then applies automatic small-change
 * erasing to the current order, wraps the code in a Gather task and queues it on TaskManager. That
 * task's listener switches the view to success, which closes itself after a countdown, or to
 * failure.
 */
package com.torterex.kewuyou.fast.view.widget.dialog.qrcode;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.KeySet;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.RxTimerUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.databinding.DialogFullscreenQrcodeBinding;
import com.torterex.kewuyou.fast.databinding.DialogWaitNoticeBinding;
import com.torterex.kewuyou.fast.model.bean.LiveBean;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.interfaces.GatherListener;
import com.torterex.kewuyou.fast.model.setting.AutoEraseConfig;
import com.torterex.kewuyou.fast.model.setting.PayConfig;
import com.torterex.kewuyou.fast.module.event.L2DeviceScanEvent;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.t1mini.scan.SunmiScanner;
import com.torterex.kewuyou.fast.module.task.Gather;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.view.activity.BaseActivity;
import com.torterex.kewuyou.fast.view.widget.dialog.ComClickDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Implements the scan helper's listener so scanned codes reach onScanForResult and
 * onScanForBarCode; only the barcode callback does any work.
 */
public class FullScreenQrCodeActivity extends BaseActivity implements ScanGunKeyEventHelper.OnScanListener {


    private DialogFullscreenQrcodeBinding mBinding;
    private OrderManager mOrderMng;
    private Order mOrder;
    private boolean mScanEnable;
    /**
     * Set once a code is accepted and never cleared on this screen, so onScanSucceed ignores every
     * later code from any source.
     */
    private boolean mPaying;
    private String mPrice;
    /**
     * Counts loop-query callbacks from the running payment task, so the reminder voice can play on
     * exactly the third one.
     */
    private int mPayRetryCount;
    private Dialog noticeDialog;

    private boolean analysisKeyEvent = false;
    /**
     * Non-null once a payment task is queued; onScanForBarCode then drops further barcodes, so one
     * screen queues at most one Gather.
     */
    private Gather mGather;
    private boolean mNeedPlayPaySound = false;
    /**
     * Created only in loading(), so it stays null if no code was ever scanned; onDestroy checks
     * for that.
     */
    private Disposable mWaitTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.dialog_fullscreen_qrcode);
        // The amount arrives as a string under the "much" extra; it is shown as is and later
        // trimmed to build the payment amount.
        mPrice = getIntent().getStringExtra("much");


        // The helper is a field initializer, so it already exists here even though it is declared
        // below onCreate.
        mScanGunKeyEventHelper.messageDelay = 1000L;
        mScanGunKeyEventHelper.setOnScanListener(this);

        mOrderMng = OrderManager.get();
        mOrder = mOrderMng.getOrder();
        initView();
    }

    private final ScanGunKeyEventHelper mScanGunKeyEventHelper = new ScanGunKeyEventHelper(false) {
        @Override
        public boolean finishEnter() {
            // A scan-gun Enter only completes a code once at least 18 characters are buffered; a
            // shorter buffer is logged and rejected.
            if (getString().length() >= 18) {
                return true;
            }
            Logger.get().commit("付款码长度不足18位时触发回车事件", getString());
            return false;
        }
    };

    public void initView() {
        mBinding.tvPrice.setText(mPrice);

        if (App.isSupportSunmiScanner()) {
            // The built-in scanner previews on the surface view and feeds its results straight
            // into onScanSucceed.
            new SunmiScanner(context, this::onScanSucceed).onStart(mBinding.surfaceView);
        }


        PayConfig payConfig = (PayConfig) new PayConfig().load();
        if (mNeedPlayPaySound && payConfig.remind_when_micro_pay) {
            SpeechUtils.get().playVoice(Uri.parse("android.resource://" + getPackageName() + "/2131755025"));
        }

        if (Config.KEYBOARD_MODE_ENABLE) {
            // In keyboard mode a button takes focus, and Escape is bound to clicking the close
            // icon through HotKeyManager.
            setFocus(mBinding.btnHide);

            Map<Integer, Integer> map = new HashMap<>();
            map.put(KeyEvent.KEYCODE_ESCAPE, R.id.img_close);
            HotKeyManager.get().registerAndBindViewClickEvent(map, this);
            getWindow().getDecorView().setFocusable(false);
        }


        getWindow().getDecorView().postDelayed(() -> mScanEnable = true, 500);

        // In this scheme the title and hint also invite face payment; the price text is unchanged.
        if (Config.IOT_VICE_SCHEME) {
            mBinding.tvTitle.setText("刷脸/刷码支付");
            mBinding.tvHint.append("，或请顾客刷脸支付");
        }

        // 副屏扫码结果
        LiveEventBus.get("L2DeviceScanEvent", L2DeviceScanEvent.class).observe(this, event -> {
            // 在这里执行扫码结果处理逻辑
            onScanSucceed(event.code);
        });

        // The close icon and two of the buttons finish the screen directly, while the plus button
        // first asks for confirmation in a notice dialog.
        mBinding.imgClose.setOnClickListener(view -> close());
        mBinding.stvQ.setOnClickListener(view -> close());
        mBinding.stvH.setOnClickListener(view -> close());
        mBinding.stvPlus.setOnClickListener(view -> {
            noticeDialog = new ComClickDialog(context, R.layout.dialog_wait_notice) {

                DialogWaitNoticeBinding binding;

                @Override
                public void initView() {
                    binding = DataBindingUtil.bind(getContentView());
                }

                @Override
                public void initEvent() {
                    binding.imgClose.setOnClickListener(view -> FullScreenQrCodeActivity.this.noticeDialog.dismiss());
                    binding.stvDismiss.setOnClickListener(view -> FullScreenQrCodeActivity.this.noticeDialog.dismiss());
                    // Confirming dismisses the notice dialog before closing, so the dialog window
                    // is not left attached to a finishing activity.
                    binding.stvEnter.setOnClickListener(view -> {
                        FullScreenQrCodeActivity.this.noticeDialog.dismiss();
                        FullScreenQrCodeActivity.this.close();
                    });
                }
            };
            noticeDialog.show();
        });

    }

    public void onScanSucceed(String code) {
        Log.e("TAG_", "onScanSucceed" + " - " + System.currentTimeMillis());
        // mPaying is checked before it is set, so only the first code from any source starts the
        // waiting state.
        if (mPaying) {
            return;
        }

        loading();
        mPaying = true;
        // The flag is set before the code goes back to the helper, so a callback reaching
        // onScanForBarCode takes the payment branch instead of looping back here.
        mScanGunKeyEventHelper.performScanSuccess(code);
    }

    private void loading() {
        // The close icon is hidden while waiting; the timer below shows it again later.
        mBinding.llStart.setVisibility(View.GONE);
        mBinding.imgClose.setVisibility(View.GONE);
        mBinding.llZfWait.setVisibility(View.VISIBLE);
        mBinding.llZfFailed.setVisibility(View.GONE);
        mBinding.llZfSucceed.setVisibility(View.GONE);
        // The wait counter ticks every second; the tick number is 0 after the first second. From 5
        // seconds on, the close and exit options are shown again so the cashier can leave a stalled payment.
        mWaitTimer = RxTimerUtil.interval(1000, tick -> {
            mBinding.tvSecond.setText(String.format("支付等待中%sS", tick + 1 + ""));
            if (tick + 1 >= 5) {
                mBinding.imgClose.setVisibility(View.VISIBLE);
                mBinding.stvH.setVisibility(View.VISIBLE);
                mBinding.stvPlus.setVisibility(View.VISIBLE);
                mBinding.stvQ.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * 支付成功
     */
    public void paySuccess() {
        // After a successful payment the screen counts down from 3 seconds in tvOSec, ticking each
        // second, and then closes itself.
        mBinding.llStart.setVisibility(View.GONE);
        mBinding.imgClose.setVisibility(View.VISIBLE);
        mBinding.llZfWait.setVisibility(View.GONE);
        mBinding.llZfFailed.setVisibility(View.GONE);
        mBinding.llZfSucceed.setVisibility(View.VISIBLE);
        MyCountDownTimer myCountDownTimer = new MyCountDownTimer(3000, 1000, mBinding.tvOSec);
        myCountDownTimer.start();
        myCountDownTimer.setOnTimerListener(new MyCountDownTimer.OnTimerListener() {
            @Override
            public void onListen(long time) {

            }

            @Override
            public void onEnd() {
                close();
            }
        });

    }

    /**
     * Because mPaying and mGather stay set, a new scan does not start another payment; the visible
     * close icon is the way out.
     */
    public void payFailed() {
        mBinding.llStart.setVisibility(View.GONE);
        mBinding.imgClose.setVisibility(View.VISIBLE);
        mBinding.llZfWait.setVisibility(View.GONE);
        mBinding.llZfFailed.setVisibility(View.VISIBLE);
        mBinding.llZfSucceed.setVisibility(View.GONE);
    }


    private void close() {
        // The notice dialog is dismissed first if open, so finish() does not leave its window
        // showing.
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
        if (analysisKeyEvent) {
            analysisKeyEvent = false;
        }
        mScanGunKeyEventHelper.onDestroy();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the waiting counter so it no longer updates views after the activity is gone.
        if (mWaitTimer != null) {
            mWaitTimer.dispose();
        }
        super.onDestroy();
    }


    /**
     * Returns the order unchanged when erasing is off, not authorised, has no selected step, is
     * limited to cash or mobile pay, or must follow a discount that the order lacks; otherwise it
     * replaces any automatic erase entry.
     */
    private Order autoFraction(Order order) {
        if (order == null)
            return null;
        boolean AUTO_ROUND = (boolean) SPUtils.get("SP_IS_AUTO_ROUND", false);
        int or_change = (int) SPUtils.get("SP_SELECT_ERASE_CHANGE_CODE", -1);
        boolean auto_fraction_by_discount = (boolean) SPUtils.get("auto_fraction_by_discount", false);

        AutoEraseConfig eraseConfig = (AutoEraseConfig) new AutoEraseConfig().load();

        boolean isAutoChangeRoundUp = (boolean) SPUtils.get("SP_IS_AUTO_ROUND_UP", false);

        float fraction;
        if (!AUTO_ROUND) {
            return order;
        } else if (!AuthManager.get().able("抹零")) {
            return order;
        } else if (or_change == -1) {
            return order;
        } else if (eraseConfig.erase_only_cash) {
            return order;
        } else if (eraseConfig.erase_only_mobile) {
            return order;
        } else if (auto_fraction_by_discount && !order.containPay("打折")) {
            return order;
        }

        PayMethod ml = order.getPayByName("抹零");
        if (ml != null) {
            // A manually entered erase entry is kept and the order left alone; only an automatic
            // one is removed and recomputed, so it is not counted twice.
            if (!ml.is_auto) {
                return order;
            }
            order.removePay(ml);
        }

        // The step code picks the unit: 0 gives intPart 1 and a 0.1 step, 1 gives 0 and 1.0, 2
        // gives -1 and 10.0.
        int intPart = 3 - or_change - 2;
        float chgValue;
        if (or_change == 0) {
            chgValue = 0.1F;
        } else if (or_change == 1) {
            chgValue = 1.0F;
        } else {
            chgValue = 10.0F;
        }
        float orderPrice = order.getUnpaidPrice();
        // An unpaid amount no larger than the step is not erased; with step 1.0, an unpaid 0.80
        // stays as it is.
        if (orderPrice <= chgValue) {
            return order;
        } else {
            if (isAutoChangeRoundUp) {
                fraction = DecimalUtil.trimByStrValue(DecimalUtil.trim(orderPrice - DecimalUtil.trimByStrValue(orderPrice, intPart), 2), 2);
            } else {
                fraction = DecimalUtil.trimByStrValue(ArithUtil.divideAndRemainder(orderPrice + "", chgValue + ""), 2);
            }
        }
        // A zero fraction adds no erase entry to the order.
        if (fraction != 0) {
            order.fraction(fraction, true, false);
        }
        return order;
    }


    /**
     * 拦截back返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen can only be left through the close controls, Escape or
        // the success countdown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScanForResult(Product product, String code) {

    }

    @Override
    public void onScanForBarCode(String code) {
        if (mGather != null) {
            return;
        }
        // A barcode that arrives before paying has started takes the onScanSucceed path first to
        // show the waiting view and set the flag.
        if (!mPaying) {
            onScanSucceed(code);
            return;
        }
        //抹零 判断一下
        mOrder = autoFraction(mOrderMng.getOrder());
        if (mOrder == null) {
            return;
        }
        final PayMethod pm = new PayMethod("刷码支付", DecimalUtil.trim(mPrice));
        pm.auth_code = code;

        mGather = new Gather(mOrder, pm, new GatherListener() {
            @Override
            public void onPayComplete(Order order, ArrayList<PayMethod> methods) {
                //全屏刷码支付也要播金额
                Log.e("TAG_", "onPayComplete");

                // The amount announcement goes out on the event bus half a second later, whether
                // or not the order ends up fully paid.
                LiveEventBus.get("LiveBean").postDelay(new LiveBean(DecimalUtil.format(mPrice)), 500);

                // The listener may be called off the main thread, so the order update and view
                // switch run on the UI thread.
                runOnUiThread(() -> {
                    order.addPay(methods);
                    // Only a fully paid order counts as success; a partial payment shows the
                    // failure view.
                    if (order.isPayup()) {
                        paySuccess();
                    } else {
                        payFailed();
                    }
                });
            }

            @Override
            public void onPayAdded(PayMethod pm, boolean isVoid) {
                Log.e("TAG_", "onPayAdded");
            }

            @Override
            public void onChangeToWalletSucceed() {
                Log.e("TAG_", "onChangeToWalletSucceed");
            }

            @Override
            public void onPayError(String error) {
                Log.e("TAG_", "onPayError");
                try {
                    runOnUiThread(() -> {
                        payFailed();
                    });
                } catch (Exception e) {
                    Log.e("TAG_", "");
                }
            }

            @Override
            public void onPayLoopQuery(String error) {
                Log.e("TAG_", "onPayLoopQuery");
                mPayRetryCount++;
                // Uses == rather than >=, so the reminder plays once, on the third query, not on
                // every query after it.
                if (mPayRetryCount == 3) {
                    SpeechUtils.get().playVoice(Uri.parse("android.resource://"
                            + context.getPackageName() + "/2131755031"));
                }
            }
        }, this);
        TaskManager.get().addTask(mGather);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.e("TAG_", "dispatchKeyEvent event = " + event.getKeyCode());
        int keyCode = event.getKeyCode();

        // Function keys are consumed here and reach neither the scan helper nor the views.
        if (KeySet.keyF.contains(keyCode)) {
            return true;
        }

        boolean isEnterKey = keyCode == KeyEvent.KEYCODE_ENTER ||
                keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER;
        // An Enter with nothing buffered is swallowed, so it cannot click the focused button or
        // reach the helper.
        if (isEnterKey && mScanGunKeyEventHelper.getString().isEmpty()) {
            return true;
        }

        // Hot keys such as Escape are matched on key-down only; a matched key is consumed and
        // never added to the scan buffer.
        if (event.getAction() == KeyEvent.ACTION_DOWN && HotKeyManager.get().handle(this, keyCode)) {
            return true;
        }
        // Every other key is fed to the scan helper and then still dispatched normally below.
        mScanGunKeyEventHelper.analysisKeyEvent(event, null);
        if (isEnterKey) {
            analysisKeyEvent = true;
        }

        return super.dispatchKeyEvent(event);
    }

}
