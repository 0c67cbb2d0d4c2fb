/*
 * Runs the checkout screen for one order. The cashier picks face, QR, member-wallet or cash
 * payment; each attempt is wrapped as a list of PayMethod entries and handed to a Gather task
 * queued on TaskManager, which reports back through the GatherListener callbacks. Those callbacks
 * post to the main-thread handler, add the pays to the order and, once it is paid up, queue an
 * OrderFinishTask whose outcome becomes the final status. Two integers drive the UI: the selected
 * method (1 face, 2 QR, 3 wallet, 4 cash) and the status (0 idle, 1 paying, 2 failed, 3
 * succeeded). When AppUtil.isSQB() holds, the dialog also fetches a payment URL, draws it as a QR
 * code and polls the server for the result.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleObserver;

import com.cunoraz.gifview.library.GifView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.JspayUrl;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ViceScreenPayQueryResult;
import com.torterex.kewuyou.fast.model.bean.VipDetailResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.GatherListener;
import com.torterex.kewuyou.fast.module.event.MemberChargedEvent;
import com.torterex.kewuyou.fast.module.hardware.cashbox.CashBoxManager;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.module.task.Gather;
import com.torterex.kewuyou.fast.module.task.OrderFinishTask;
import com.torterex.kewuyou.fast.module.task.SmileApkDownloadTask;
import com.torterex.kewuyou.fast.module.task.Task;
import com.torterex.kewuyou.fast.module.task.TaskListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.widget.MyToast;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Implements GatherListener to receive payment results and OnScanListener to receive scan-gun
 * codes; the dialog itself is passed as the lifecycle owner for the LiveEventBus subscription made
 * in init.
 */
public class ShoppingPayDialog extends FullScreenDialog implements GatherListener, ScanGunKeyEventHelper.OnScanListener,
        LifecycleObserver {

    /**
     * Seconds the result panel counts down before the dialog closes itself; see dismissDelayed.
     */
    private final int DISMISS_INTERVAL = 5;
    private View mLlPayFace;

    private View mLlPayQrcode;

    private View mLlPayWallet;

    private View mLlPayCash;

    private View mTvConfirmPay;

    private View mTvRecharge;

    private View mTvPayRetry;

    private View mIvClose;

    private LinearLayout llPayFace;

    private LinearLayout llPayQrcode;

    private LinearLayout llPayWallet;

    private LinearLayout llPayCash;

    private TextView tvPrice;

    private ImageView ivIconPayQrcode;

    private ImageView ivIconPay;

    private RelativeLayout rlPayFrame;

    private TextView tvBottomDesc;

    private TextView tvRecharge;

    private TextView tvConfirmPay;

    private ImageView ivClose;

    private LinearLayout llPayResult;

    private ImageView ivPayResult;

    private TextView tvPayResult;

    private TextView tvCountDown;

    private TextView tvPayRetry;

    private ImageView ivFacePay;

    private ImageView ivQrcodePay;

    private ImageView ivWalletPay;

    private ImageView ivCashPay;

    private GifView gifView;

    /***
     * 当前订单
     */
    private Order mOrder;

    /***
     * 当前选择的支付方式
     */
    private int mCurPayMethod;

    /***
     * 当前的状态，用于根据状态刷新UI
     */
    private int mCurStatus;


    /**
     * Most recent payment gather; pay() replaces it with a new one on every attempt.
     */
    private Gather mGather;

    /**
     * Handler from MainThreadExecutor; timer ticks, HTTP callbacks and gather callbacks post their
     * UI work through it.
     */
    private Handler mHandler;

    /**
     * Set by the constructor; when false, init hides the cash option, so method 4 cannot be picked
     * on screen.
     */
    private boolean mCashPay;
    /**
     * Created in init and cancelled in onStop; it runs the countdown task on its own thread, which
     * is why each tick posts back to mHandler.
     */
    private Timer mTimer;
    private TimerTask mTaskDismiss;
    /**
     * True while the face-pay component download is reporting progress; a repeated face-pay tap
     * then reopens the progress dialog instead of asking again, and the task is not queued twice.
     */
    private boolean mDownLoading;
    private SmileApkDownloadTask mDownloadTask;
    private ProgressDialog mProgressDialog;

    /**
     * The scan helper is built here so it exists before init attaches this dialog as its listener.
     */
    public ShoppingPayDialog(Context context, Order order, boolean isCashPay) {
        super(context);
        mOrder = order;
        mCashPay = isCashPay;
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_shopping_pay);
        // Views must be bound before init, which reads them through leftSwitch and refreshUI.
        bindView(getWindow().getDecorView());
        // Not cancelable, so the back key does not close it; closing goes through the close
        // button, which asks for confirmation while a payment is running.
        setCancelable(false);
        init();
    }

    private void init() {

        mScanGunKeyEventHelper.setOnScanListener(this);
        mHandler = MainThreadExecutor.getHandler();
        mTimer = new Timer();

        llPayCash.setVisibility(mCashPay ? View.VISIBLE : View.GONE);
        // QR payment is the default selection; this goes through because mCurStatus starts at 0.
        leftSwitch(2);
        if (AppUtil.isSQB()) {
            getQrcodeSQB();
        }
        // Balance changes from recharges arrive through onEventMainThread for as long as this
        // dialog's lifecycle allows.
        LiveEventBus.get("MemberChargedEvent", MemberChargedEvent.class).observe(ShoppingPayDialog.this, this::onEventMainThread);
    }

    /**
     * Set true once getQrcodeSQB gets a successful reply; queryOrder stops polling while it is
     * false, and onPayAdded drops gather results while it is false.
     */
    private boolean isPaying = false;  //标记是否在轮巡支付状态

    /**
     * Asks the server for a payment URL for the unpaid amount and shows it as a 400x400 QR code.
     * An order that already holds a pay named "优惠券" sends coupon_use "Y", any other order sends
     * "N". A failed request shows a network toast and is not retried.
     */
    public void getQrcodeSQB() {
        HashMap params = new HashMap<>();
        params.put("no", mOrder.getNo());
        params.put("price", "" + mOrder.getUnpaidPrice());
        // 订单是否已使用优惠券
        if (mOrder.containPay("优惠券")) {
            params.put("coupon_use", "Y");
        } else {
            params.put("coupon_use", "N");
        }
        HttpRequest.post(App.getWWJURL() + "/getJspayUrl", params, new CallbackPro<JspayUrl>(JspayUrl.class) {
            @Override
            public void success(JspayUrl jspayUrl) {
                // A successful reply marks the dialog as paying; the first poll and the QR image
                // only follow when the URL is non-empty.
                if (jspayUrl.isSucceed()) {
                    isPaying = true;
                    mUrl = jspayUrl.getUrl();
                    if (!TextUtils.isEmpty(mUrl)) {
                        // The first status poll waits 5 seconds; later polls in queryOrder wait 3
                        // seconds.
                        mHandler.postDelayed(() -> queryOrder(), 5 * 1000);
                        Bitmap bitmap = ViceScreenManager.createQRCode(mUrl, 400, 400, 0xffffffff, 0xff000000);
                        if (bitmap != null) {
                            runOnUiThread(() -> {
                                ivIconPayQrcode.setImageBitmap(bitmap);
                                // If another method is selected right now, the image stays hidden;
                                // a later leftSwitch(2) shows it because mUrl is already set.
                                if (2 == mCurPayMethod) {
                                    // 当前为扫码支付时显示二维码
                                    gifView.setVisibility(View.GONE);
                                    ivIconPayQrcode.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                    }
                }
            }

            @Override
            public void failure(ErrorType errorType, int errorCode) {
                Toast.makeText(getContext(), "网络不给力，请重试", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Payment URL from getJspayUrl; while it is empty, QR mode shows the animated scan prompt
     * instead of a code.
     */
    private String mUrl;

    /**
     * Polls the server for the order's payment state. It stops as soon as isPaying is false or
     * the dialog has stopped.
     */
    public void queryOrder() {
        if (!isPaying || isStopped()) {
            return;
        }
        HttpRequest.post(App.getWWJURL() + "/scanJspayQuery", new ParamsMap().add("order_no", mOrder.getNo()), new CallbackPro<ViceScreenPayQueryResult>(ViceScreenPayQueryResult.class) {
            @Override
            public void success(ViceScreenPayQueryResult data) {
                // A settled payment returns the pays made, which go through pay() like a local
                // payment, so the gather and its callbacks finish the order.
                if (data.isSucceed()) {
                    ArrayList<PayMethod> r = data.paylist;
                    pay(r);
                } else {
                    // Still pending, so poll again in 3 seconds.
                    if (data.needQuery()) {
                        isPaying = true;
                        mHandler.postDelayed(() -> queryOrder(), 3 * 1000);
                    } else if (data.getErrcode().equals("SESSIONID_EXPIRE")) {
                        isPaying = false;
                        MyToast.show(mContext, data.getErrmsg(), false);
                    } else {
                        queryError(data.getErrmsg(), data);
                    }
                }
            }

            @Override
            public void failure(ErrorType errorType, int errorCode) {
                // Network failures retry every 3 seconds with no limit, for as long as isPaying
                // stays true and the dialog has not stopped.
                mHandler.postDelayed(() -> queryOrder(), 3 * 1000);
            }

            // A reply that cannot be parsed is logged with the order number, and no further poll
            // is scheduled.
            @Override
            public void formatError(String json, Call call) {
                Logger.get().commit(" formatError no:" + mOrder.getNo(), json);
            }
        });
    }

    /**
     * Only shows the message; the result object is not read.
     */
    private void queryError(String msg, ViceScreenPayQueryResult data) {
        MyToast.show(mContext, msg + "", true);
    }

    /**
     * Click router for the views wired in bindView; the ids map to methods 1 to 4 as face, QR,
     * wallet and cash.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pay_wallet:
                leftSwitch(3);
                break;
            case R.id.ll_pay_cash:
                leftSwitch(4);
                break;
            case R.id.tv_confirm_pay:
                prePay();
                break;
            case R.id.ll_pay_face:
                leftSwitch(1);
                break;
            case R.id.ll_pay_qrcode:
                leftSwitch(2);
                break;
            // Retry cancels the close countdown and returns to status 0, which hides the result
            // panel and lets the cashier pick a method again.
            case R.id.tv_pay_retry:
                if (mTaskDismiss != null) {
                    mTaskDismiss.cancel();
                }
                setStatus(0, "");
                break;
            case R.id.tv_recharge:
                // Shops whose industry is "生鲜" go to the overridable onLoginBtnClick and
                // onRechargeBtnClick hooks; all others use the built-in member login and recharge
                // QR dialogs.
                boolean isSh = ShopConfUtils.get().getIndustry().equals("生鲜");
                // refreshUI sets this label to "登录" when no member is logged in and to "充值"
                // otherwise, so the label decides between login and recharge.
                if (tvRecharge.getText().toString().equals("登录")) {
                    if (isSh) {
                        onLoginBtnClick();
                    } else {
                        new MemberLoginDialog(getContext(), new MemberLoginDialog.MemberLoginedListener() {
                            @Override
                            public void onMemberLogined(Member member) {
                                // Logging in attaches the member to the order and redraws, which
                                // reruns the wallet balance check.
                                mOrder.loginMember(member);
                                refreshUI();
                            }
                        }).setFullScreen(fullScreen).show();
                    }

                } else {
                    if (isSh) {
                        onRechargeBtnClick(mOrder.mMember);
                    } else {
                        // The recharge QR dialog is built once and reused; both ways out of it
                        // reload the member so that a new balance shows.
                        if (mDialogRecharge == null) {
                            (mDialogRecharge = new QrCodeDialog(getContext(), new QrCodeDialog.Listener() {
                                @Override
                                public void onBack() {
                                    refreshMember();
                                }

                                @Override
                                public void onClose() {
                                    refreshMember();
                                }
                            })).setDesc("会员充值").setHint("扫一扫上方二维码完成充值").setBottomText("返回支付页面");
                        }
                        mDialogRecharge.show();
                    }
                }
                break;
            case R.id.iv_close:
                // Outside status 1 the dialog closes at once; during a payment the cashier must
                // confirm first.
                if (mCurStatus != 1) {
                    dismiss();
                } else {
                    new AlertDialog(getContext()) {
                        @Override
                        public void onConfirm() {
                            ShoppingPayDialog.this.dismiss();
                        }
                    }.setTitle("正在支付中").setHint("确认关闭？").show();
                }
                break;

        }
    }

    private QrCodeDialog mDialogRecharge;

    /**
     * Reloads the logged-in member by card number and redraws only when the wallet balance differs
     * from the one held; nothing is sent when no member is logged in.
     */
    private void refreshMember() {
        if (!mOrder.isLogined()) {
            return;
        }
        HttpRequest.post(App.getWWJURL() + "/getVipDetail", map("vip_no", mOrder.mMember.getCard_no()), new CallbackPro<VipDetailResult>(VipDetailResult.class) {
            @Override
            public void success(VipDetailResult vipDetailResult) {
                if (!vipDetailResult.isSucceed()) {
                    toast(vipDetailResult.getErrmsg());
                } else {
                    // Equal balances leave both the member and the UI untouched.
                    if (DecimalUtil.parse(vipDetailResult.vip.wallet) == DecimalUtil.parse(mOrder.mMember.getWallet())) {
                        // no changed
                    } else {
                        mOrder.loginMember(new Member(vipDetailResult.vip));
                        refreshUI();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                toast("网络不畅通，请检查");
            }
        });
    }

    /**
     * Seconds left on the close countdown; it starts one above DISMISS_INTERVAL because the first
     * tick runs at once and decrements before anything is shown.
     */
    private int mCurCountTime = DISMISS_INTERVAL + 1;

    /**
     * Closes the dialog after a visible countdown. With DISMISS_INTERVAL at 5 the counter starts
     * at 6; the tick at 0 s shows "5s", the next ones show 4, 3, 2 and 1, and the tick at 5 s
     * reaches 0 and posts dismiss. Nothing happens if the dialog is not showing.
     */
    public void dismissDelayed() {
        if (!isShowing()) {
            return;
        }
        mCurCountTime = DISMISS_INTERVAL + 1;
        // A TimerTask can be scheduled only once, so each countdown gets a new one; the field
        // keeps it so that retry and onStop can cancel it.
        mTaskDismiss = new TimerTask() {
            @Override
            public void run() {
                mCurCountTime--;
                if (mCurCountTime <= 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            tvCountDown.setText(mCurCountTime + "s 后关闭窗口");
                        }
                    });
                }
            }
        };
        // schedule throws once the timer or task has been cancelled, as after onStop; the
        // exception is caught and printed, and no countdown runs.
        try {
            mTimer.schedule(mTaskDismiss, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 点击“确认支付”
     */
    private void prePay() {
        // Builds one PayMethod for the whole unpaid amount from the selected method and starts a
        // gather. QR mode returns at once because its button is hidden; wallet mode returns
        // silently when no member is logged in and otherwise pays with the member's card number.
        if (mCurPayMethod == 2) {
            return; // 扫码支付模式，该按钮不可点
        }
        ArrayList<PayMethod> pays = new ArrayList<>();
        PayMethod pm = new PayMethod();

        if (mCurPayMethod == 1) {
            pm.name = "刷脸支付";
        } else if (mCurPayMethod == 3) {
            if (!mOrder.isLogined()) {
                return;
            }
            pm.name = "余额支付";
            pm.card_no = mOrder.mMember.getCard_no();
        } else if (mCurPayMethod == 4) {
            // This name is the one OrderFinish looks for when deciding to open the cash drawer.
            pm.name = "现金支付";
        }
        pm.price = mOrder.getUnpaidPrice();
        pays.add(pm);
        pay(pays);
    }


    /**
     * Each call shows the paying status, builds a new Gather for the order with this dialog as its
     * listener and queues it; results arrive through the GatherListener callbacks below.
     */
    private void pay(ArrayList<PayMethod> payMethods) {
        setStatus(1, "支付中请稍等...");
        mGather = new Gather(mOrder, payMethods, this, getContext());
        TaskManager.get().addTask(mGather);
    }

    /***
     * 支付方式切换
     *
     * @param newMethod 即将要切换的支付方式
     */
    private void leftSwitch(int newMethod) {
        // Changes the selected method and redraws. It goes ahead only at status 0: status 1 shows
        // a toast and other statuses return quietly. Picking face pay while the face-pay component
        // is not installed leaves the method unchanged and instead resumes or offers its download.
        if (mCurStatus == 1) {
            toast("正在支付中...");
            return;
        }
        if (mCurStatus == newMethod) {
            return;
        }
        if (mCurStatus != 0) {
            return;
        }
        if (newMethod == 1) {
            if (!AppUtil.isAppExist(getContext(), "com.alipay.zoloz.smile")) {
                if (mDownLoading) {
                    downLoadSmileApk();
                } else {
                    new AlertDialog(getContext()) {
                        @Override
                        public void onConfirm() {
                            downLoadSmileApk();
                        }
                    }.setCancelText("取消").setTitle("提示").setHint("缺少人脸支付所需组件，是否下载安装？").setHintTextSize(16).setConfirmText("下载").show();
                }
                return;
            }
        }

        // From here the selection is committed: every option is reset to its plain icon, then the
        // chosen one gets its highlighted icon, frame colour and centre image.
        mCurPayMethod = newMethod;

        // 先还原所有点击状态
        llPayFace.setSelected(false);
        ivFacePay.setImageResource(R.mipmap.ic_face_scan);

        llPayQrcode.setSelected(false);
        ivQrcodePay.setImageResource(R.mipmap.ic_qrcode_scan);

        llPayWallet.setSelected(false);
        ivWalletPay.setImageResource(R.mipmap.ic_wallet);

        llPayCash.setSelected(false);
        ivCashPay.setImageResource(R.mipmap.ic_cash_pay);

        switch (mCurPayMethod) {
            case 1:
                rlPayFrame.setBackgroundResource(R.mipmap.bg_pay_frame_purple);
                ivIconPay.setImageResource(R.mipmap.ic_face_scan_selected);
                ivFacePay.setImageResource(R.mipmap.ic_face_scan_selected);
                llPayFace.setSelected(true);
                gifView.setVisibility(View.GONE);
                ivIconPayQrcode.setVisibility(View.GONE);

                break;
            case 2:
                rlPayFrame.setBackgroundResource(R.mipmap.bg_pay_frame_green);
                ivQrcodePay.setImageResource(R.mipmap.ic_qrcode_scan_selected);
                llPayQrcode.setSelected(true);
                // With a fetched payment URL the QR code is shown; otherwise the animated scan
                // prompt asks the customer to present their own code.
                if (AppUtil.isSQB() && !TextUtils.isEmpty(mUrl)) {
                    gifView.setVisibility(View.GONE);
                    ivIconPayQrcode.setVisibility(View.VISIBLE);
                } else {
                    ivIconPayQrcode.setVisibility(View.GONE);
                    gifView.setVisibility(View.VISIBLE);
                    ivIconPay.setImageResource(R.mipmap.ic_qrcode_scan_selected);
                }
                break;
            case 3:
                rlPayFrame.setBackgroundResource(R.mipmap.bg_pay_frame_red);
                ivIconPay.setImageResource(R.mipmap.ic_wallet_selected);
                ivWalletPay.setImageResource(R.mipmap.ic_wallet_selected);
                llPayWallet.setSelected(true);
                gifView.setVisibility(View.GONE);
                ivIconPayQrcode.setVisibility(View.GONE);
                break;
            case 4:
                rlPayFrame.setBackgroundResource(R.mipmap.bg_pay_frame_red);
                ivIconPay.setImageResource(R.mipmap.ic_cash_pay_selected);
                ivCashPay.setImageResource(R.mipmap.ic_cash_pay_selected);
                llPayCash.setSelected(true);
                gifView.setVisibility(View.GONE);
                ivIconPayQrcode.setVisibility(View.GONE);
                break;
        }

        refreshUI();
    }

    /**
     * Recomputes the prompt, confirm button and price from the selected method and the order. In
     * wallet mode with a logged-in member, a wallet below the unpaid amount reads "余额不足" and
     * disables the button; without a member the screen asks for login. The confirm button is
     * hidden for QR, and the recharge button is shown only for wallet.
     */
    public void refreshUI() {
        tvConfirmPay.setVisibility(mCurPayMethod == 2 ? View.GONE : View.VISIBLE);
        tvRecharge.setVisibility(mCurPayMethod == 3 ? View.VISIBLE : View.GONE);

        String confirmText = "确认支付";
        String bottomDesc = "请出示收款码付款";
        boolean canClick = false;
        float payNeed = mOrder.getUnpaidPrice(); // 需支付
        if (mCurPayMethod == 1) {
            bottomDesc = "点击下方按钮开始刷脸";
            canClick = true;
        } else if (mCurPayMethod == 2) {
            if (AppUtil.isSQB() && !TextUtils.isEmpty(mUrl)) {
                bottomDesc = "请扫描二维码付款";
            }
            canClick = true;
        } else if (mCurPayMethod == 3) {
            if (mOrder.isLogined()) {
                bottomDesc = "余额" + mOrder.mMember.getWallet() + "元";
                if (DecimalUtil.parse(mOrder.mMember.getWallet()) < payNeed) {
                    confirmText = "余额不足";
                    canClick = false;
                } else {
                    canClick = true;
                }
                tvRecharge.setText("充值");
            } else {
                tvRecharge.setText("登录");
                bottomDesc = "请先登录会员";
                canClick = false;
            }
        } else {
            // Cash changes the labels to a cash-collection prompt; the button stays enabled here.
            if (mCurPayMethod == 4) {
                confirmText = "确认收款";
                bottomDesc = "请收取顾客现金";
            }
            canClick = true;
        }
        // Prompts longer than 16 characters drop to size 15 so they fit; shorter ones use 20.
        tvBottomDesc.setTextSize(bottomDesc.length() > 16 ? 15 : 20);
        tvBottomDesc.setText(bottomDesc);
        tvConfirmPay.setText(confirmText);
        tvConfirmPay.setEnabled(canClick);
        tvConfirmPay.setTextColor(canClick ? getContext().getResources().getColor(R.color.red) : getContext()
                .getResources().getColor(R.color.dark_gray));

        // Html.fromHtml colours the amount inside the sentence.
        tvPrice.setText(Html.fromHtml("需支付 <font color='#EA6B2C'>" + payNeed + "</font> 元"));
    }

    /***
     * @param status 即将要设置的支付状态
     */
    private void setStatus(int status, String resultMsg) {
        // Ignored once the dialog has stopped. Status 1 shows the wait icon with no countdown or
        // retry; status 2 shows the error icon and the retry button and starts the close
        // countdown; status 3 shows the success icon and starts the countdown.
        if (isStopped()) {
            return;
        }
        mCurStatus = status;
        if (status == 0 || status > 3) {
            // 为0或大于3，就不是支付结果状态，隐藏掉就行了
            llPayResult.setVisibility(View.GONE);
            return;
        }
        llPayResult.setVisibility(View.VISIBLE);
        int icon = R.mipmap.ic_request_auth_wait;
        if (status == 2) {
            icon = R.mipmap.ic_request_auth_error;
            dismissDelayed();
        } else if (status == 3) {
            icon = R.mipmap.ic_request_auth_succeed;
            dismissDelayed();
        }
        tvPayResult.setTextSize(resultMsg.length() > 16 ? 15 : 20); // 提示语如果太长，那就字体缩小一点
        tvPayResult.setText(resultMsg);
        ivPayResult.setImageResource(icon);
        tvPayRetry.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        tvCountDown.setVisibility(status != 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping cancels both the countdown and the timer itself, so no tick can post dismiss or
        // text after this point.
        if (mTaskDismiss != null) {
            mTaskDismiss.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onPayAdded(PayMethod pay, final boolean isFinish) {
        Logger.log("onPayAdded  <<< isPaying = "+isPaying);
        // Pays reported by the gather are dropped unless isPaying is true, and only getQrcodeSQB
        // and queryOrder ever set it to true.
        if (!isPaying) {
            return;
        }
        Logger.log("onPayAdded  001 ");
        if (isStopped()) {
            return;
        }
        Logger.log("onPayAdded  002 ");
        // The pay is added and checked on the handler's thread, alongside the UI it updates.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mOrder.addPay(pay);
                Logger.log("onPayAdded  003 isPayup "+mOrder.isPayup());
                if (mOrder.isPayup()) {
                    // 订单完结
                    OrderFinish(mOrder);
                } else {
                    // 未支付完成，刷新UI
                    refreshUI();
                }
            }
        });
        Logger.log("onPayAdded  >>> ");
    }

    @Override
    public void onPayComplete(final Order order, final ArrayList<PayMethod> pays) {
        // Adds the finished pays to the order the gather reports, then either finishes it or
        // redraws the remaining amount; unlike onPayAdded, this path is not gated by isPaying.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                order.addPay(pays);
                if (order.isPayup()) {
                    // 订单完结
                    OrderFinish(order);
                } else {
                    // 未支付完成，刷新UI
                    refreshUI();
                }
            }
        });

    }

    private void OrderFinish(final Order order) {
        // Queues the task that finalises a paid-up order. On success it stores the serial number,
        // opens the cash drawer when a cash pay is present, clears the order and, if the dialog is
        // still running, shows status 3; on failure it shows the message and status 2. Both
        // outcomes start the close countdown.
        Logger.log("OrderFinish  <<<  ");
        Task task = new OrderFinishTask(order).setListener(new TaskListener() {
            @Override
            public void onSucceed() {

                Logger.log("OrderFinish  001");
                ShopConfUtils.get().saveSerialNo(order.getSerialNoInt());

                if (order.containPay("现金支付")) {
                     /*
                    如果现金支付，就尝试使用钱箱打开
                     */
                    CashBoxManager.openDrawer();
                }
                // The order is cleared before the stopped check, so this happens even when the
                // dialog has already stopped.
                order.clear();
                if (isStopped()) {
                    return;
                }
                Logger.log("OrderFinish  002");

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setStatus(3, "支付成功");
                        refreshUI();
                    }
                });
            }

            @Override
            public void onFailed(String errmsg) {
                if (isStopped()) {
                    return;
                }
                mHandler.post(() -> {
                    toast(errmsg);
                    setStatus(2, errmsg);
                    refreshUI();
                });
            }
        });
        TaskManager.get().addTask(task);
        Logger.log("OrderFinish  >>>  ");
    }

    @Override
    public void onPayError(final String errmsg) {
        // A gather failure moves to status 2: error panel, retry button and close countdown.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setStatus(2, errmsg);
            }
        });

    }

    @Override
    public void onPayLoopQuery(final String errmsg) {
        // While the gather keeps querying, the status stays at 1 and its message replaces the wait
        // text.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setStatus(1, errmsg);
            }
        });
    }

    @Override
    public void onChangeToWalletSucceed() {

    }

    /***
     * @see ScanGunKeyEventHelper.OnScanListener
     */
    private ScanGunKeyEventHelper mScanGunKeyEventHelper;

    private AlertDialog alertDialog;

    @Override
    public void onScanForResult(Product pro, String result) {

    }

    @Override
    public void onScanForBarCode(final String barcode) {
        // Scanned codes are accepted only while idle.
        if (mCurStatus != 0) {
            toast("现在不能刷码支付");
            return;
        }
        // Outside QR mode, codes longer than 10 characters ask before switching to QR and paying;
        // in QR mode, or for shorter codes, the code is paid at once.
        if (mCurPayMethod != 2 && barcode.length() > 10) {
            // The confirm dialog is built again for each new prompt, so it pays the code just
            // scanned. It is only shown if it is not already showing, so repeated scans don't
            // stack dialogs.
            if (alertDialog == null || !alertDialog.isShowing()) {
                alertDialog = new AlertDialog(getContext()) {
                    @Override
                    public void onConfirm() {
                        leftSwitch(2);
                        scanPay(barcode);
                    }
                }.setTitle("扫描到付款码").setHint("是否切换到扫码支付并付款？");
            }
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } else {
            scanPay(barcode);
        }
    }

    private void scanPay(String barcode) {
        // Pays the whole unpaid amount with the scanned code as the auth code.
        ArrayList<PayMethod> pays = new ArrayList<>();
        PayMethod pm = new PayMethod();
        pm.name = "刷码支付";
        pm.auth_code = barcode;
        pm.price = mOrder.getUnpaidPrice();
        pays.add(pm);
        pay(pays);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Scan-gun keys go to the helper, which calls back this listener; the event still reaches
        // the normal dispatch.
        if (DevicesUtil.isScanGun(this, event)) {
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
        }
        return super.dispatchKeyEvent(event);
    }

    // 收到充值成功的通知
    public void onEventMainThread(MemberChargedEvent event) {
        // Updates the held wallet only when the card number matches the logged-in member, then
        // redraws so the balance check reruns.
        if (!mOrder.isLogined()) {
            return;
        }
        Member member = mOrder.mMember;
        if (member.getCard_no().equals(event.vip.card_no)) {
            member.setWallet(event.vip.wallet);
            refreshUI();
        }
    }

    /**
     * 下载人脸支付组件APK
     */
    private void downLoadSmileApk() {
        // Shows a progress dialog, reset to 0% on each call, and downloads the face-pay component,
        // installing it on success. The dialog and task are built once and reused, and the task is
        // queued only when no download is reporting progress. Callbacks skip UI work once this
        // dialog is no longer showing.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext(), android.R.style.Theme_Material_Light_Dialog);
            mProgressDialog.setCancelable(true);
        }
        mProgressDialog.setMessage("正在下载...0%");
        mProgressDialog.show();
        if (mDownloadTask == null) {
            (mDownloadTask = new SmileApkDownloadTask() {
                @Override
                public void succeed(final String filePath) {
                    // The flag is cleared before the showing check, so a later tap can start a new
                    // download even if this dialog has closed.
                    mDownLoading = false;
                    setCover(false);
                    if (!ShoppingPayDialog.this.isShowing()) {
                        return;
                    }
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mProgressDialog.dismiss();
                            AppUtil.get().installApk(mContext, filePath);
                        }
                    });
                }

                @Override
                public void loading(final int progress) {
                    mDownLoading = true;
                    if (!ShoppingPayDialog.this.isShowing()) {
                        return;
                    }
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.setMessage("正在下载..." + progress + "%");
                            }
                        }
                    });
                }

                @Override
                public void failed(final String errMsg) {
                    mDownLoading = false;
                    setCover(false);
                    if (!ShoppingPayDialog.this.isShowing()) {
                        return;
                    }
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mProgressDialog.dismiss();
                            toast(errMsg);
                        }
                    });
                }
            }).setCover(true);
        }
        if (!mDownLoading) {
            TaskManager.get().addTask(mDownloadTask);
        }
    }

    /**
     * Empty hook for the "生鲜" recharge path; a subclass can override it.
     */
    public void onRechargeBtnClick(Member mMember) {
    }

    /**
     * Empty hook for the "生鲜" login path; a subclass can override it.
     */
    public void onLoginBtnClick() {
    }

    /**
     * Looks up the views. The same ids are bound twice, once as typed fields used for updates and
     * once as plain View fields that get the click listeners, all of which route to onViewClicked.
     */
    private void bindView(View view) {
        llPayFace = (LinearLayout) view.findViewById(R.id.ll_pay_face);
        llPayQrcode = (LinearLayout) view.findViewById(R.id.ll_pay_qrcode);
        llPayWallet = (LinearLayout) view.findViewById(R.id.ll_pay_wallet);
        llPayCash = (LinearLayout) view.findViewById(R.id.ll_pay_cash);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        ivIconPay = (ImageView) view.findViewById(R.id.iv_icon_pay);
        ivIconPayQrcode = (ImageView) view.findViewById(R.id.iv_icon_pay_qrcode);
        gifView = (GifView) view.findViewById(R.id.gif_scan);
        rlPayFrame = (RelativeLayout) view.findViewById(R.id.rl_pay_frame);
        tvBottomDesc = (TextView) view.findViewById(R.id.tv_bottom_desc);
        tvRecharge = (TextView) view.findViewById(R.id.tv_recharge);
        tvConfirmPay = (TextView) view.findViewById(R.id.tv_confirm_pay);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivPayResult = (ImageView) view.findViewById(R.id.iv_pay_result);
        tvPayResult = (TextView) view.findViewById(R.id.tv_pay_result);
        tvCountDown = (TextView) view.findViewById(R.id.tv_count_down);
        tvPayRetry = (TextView) view.findViewById(R.id.tv_pay_retry);
        llPayResult = (LinearLayout) view.findViewById(R.id.ll_pay_result);
        ivFacePay = (ImageView) view.findViewById(R.id.iv_face_pay);
        ivQrcodePay = (ImageView) view.findViewById(R.id.iv_qrcode_pay);
        ivWalletPay = (ImageView) view.findViewById(R.id.iv_wallet_pay);
        ivCashPay = (ImageView) view.findViewById(R.id.iv_cash_pay);

        mLlPayFace = view.findViewById(R.id.ll_pay_face);
        mLlPayQrcode = view.findViewById(R.id.ll_pay_qrcode);
        mLlPayWallet = view.findViewById(R.id.ll_pay_wallet);
        mLlPayCash = view.findViewById(R.id.ll_pay_cash);
        mTvConfirmPay = view.findViewById(R.id.tv_confirm_pay);
        mTvRecharge = view.findViewById(R.id.tv_recharge);
        mTvPayRetry = view.findViewById(R.id.tv_pay_retry);
        mIvClose = view.findViewById(R.id.iv_close);

        mLlPayFace.setOnClickListener(v -> onViewClicked(v));
        mLlPayQrcode.setOnClickListener(v -> onViewClicked(v));
        mLlPayWallet.setOnClickListener(v -> onViewClicked(v));
        mLlPayCash.setOnClickListener(v -> onViewClicked(v));
        mTvConfirmPay.setOnClickListener(v -> onViewClicked(v));
        mTvRecharge.setOnClickListener(v -> onViewClicked(v));
        mTvPayRetry.setOnClickListener(v -> onViewClicked(v));
        mIvClose.setOnClickListener(v -> onViewClicked(v));
    }
}
