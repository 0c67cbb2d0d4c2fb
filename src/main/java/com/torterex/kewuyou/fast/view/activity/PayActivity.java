/*
 * Runs checkout for the order held by OrderManager. It shows totals, lets the cashier pick one pay
 * method (or two in group pay) on a keypad, and applies discounts, rounding, coupons, points and
 * shopping cards before collecting payment. Keypad confirm builds PayMethod entries from the two
 * price slots in genPayMethods; prePay checks them and hands them to a Gather task, whose
 * GatherListener callbacks add payments to the order on the UI thread. Once Order.isPayup holds,
 * OrderFinish runs a finish task, clears the order manager and closes with a result or posts a
 * LiveBean. refreshUI re-reads mTotalPrice, mUnpaidPrice and mBonusTrade from the order and resets
 * both price slots, so it has to run after every order change. isPaying and mScanHold, shared with
 * the base class, block confirm, key events and scan callbacks while a payment is in flight.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Global;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.ICCardManager;
import com.torterex.kewuyou.fast.app.utils.ImageUtils;
import com.torterex.kewuyou.fast.app.utils.IntentUtil;
import com.torterex.kewuyou.fast.app.utils.IotViceScreenUtils;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.MD5;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.Reporter;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.CouponMTDY;
import com.torterex.kewuyou.fast.model.bean.HuiBaCoupon;
import com.torterex.kewuyou.fast.model.bean.LastOrderModel;
import com.torterex.kewuyou.fast.model.bean.LiveBean;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ShoppingCard;
import com.torterex.kewuyou.fast.model.bean.Staff;
import com.torterex.kewuyou.fast.model.bean.TicketInf;
import com.torterex.kewuyou.fast.model.bean.VipDetailResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryCouponResultV3;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryDyMtResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.GatherListener;
import com.torterex.kewuyou.fast.model.setting.ExternalDeviceConfig;
import com.torterex.kewuyou.fast.model.setting.PayConfig;
import com.torterex.kewuyou.fast.module.event.VIPRechargeEvent;
import com.torterex.kewuyou.fast.module.hardware.custom.FloatValueTextWatcher;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;
import com.torterex.kewuyou.fast.module.iot.QtViceUtils;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.sunmi.reader.IReaderListener;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.display.PaySucceedDisplay;
import com.torterex.kewuyou.fast.module.t1mini.Lcd.T1miniLcd;
import com.torterex.kewuyou.fast.module.t1mini.nfc.T1miniNFC;
import com.torterex.kewuyou.fast.module.task.Act;
import com.torterex.kewuyou.fast.module.task.Action;
import com.torterex.kewuyou.fast.module.task.Action4;
import com.torterex.kewuyou.fast.module.task.BonusRollbackTask;
import com.torterex.kewuyou.fast.module.task.Gather;
import com.torterex.kewuyou.fast.module.task.OrderFinishTask;
import com.torterex.kewuyou.fast.module.task.OrderRefundTask;
import com.torterex.kewuyou.fast.module.task.PracticeOrderFinishTask;
import com.torterex.kewuyou.fast.module.task.QueryMemberTask;
import com.torterex.kewuyou.fast.module.task.SmileApkDownloadTask;
import com.torterex.kewuyou.fast.module.task.Task;
import com.torterex.kewuyou.fast.module.task.TaskListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.interfaces.ScreenQRPayListener;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewForPay;
import com.torterex.kewuyou.fast.view.widget.OnDialogConfirmListener;
import com.torterex.kewuyou.fast.view.widget.OnSimpleConfirmListener;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.BindShoppingCardDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.BoTingPayDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.BrandDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.DiscountsChooseDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.DisplayCouponListDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.InputCouponCodeDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.InputDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.InputDiscountRateDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.InputFractionDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.InputHbCouponCodeDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.ManualQueryPayDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.MemberDetailDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.PayMethodListDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.PaySuccessDialogV2;
import com.torterex.kewuyou.fast.view.widget.dialog.QRCodePayDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.RequestAuthDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.SaleStaffListPopupWindow;
import com.torterex.kewuyou.fast.view.widget.dialog.SearchZjMemberDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.SearchZxMemberDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.ShoppingCardScanDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.VerifyCodeDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.VerifyPswDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.WanyouScreenQRPayDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The activity is its own GatherListener, IC card reader listener and scan-gun listener, so Gather
 * tasks, ICCardManager and ScanGunKeyEventHelper all report back into this instance, and prePay
 * passes `this` as both listener and context when it builds a Gather.
 */
public class PayActivity extends BasePayActivity implements GatherListener, IReaderListener, ScanGunKeyEventHelper.OnScanListener {
    public static final String TAG = PayActivity.class.getName();

    //========== View ==========
    private TextView tvTotalOriginalPrice;
    private TextView tvOrderRealPrice;
    private LinearLayout llOrderRealPrice;
    private TextView tvRealPrice;
    private TextView tvSaleStaff;
    private TextView tvChangePrice;
    private LinearLayout llSaveToWallet;
    private CheckBox cbSaveToWallet;
    private CheckBox cbPrintAfterRecharge;
    private TextView tvPayMethod1Label;
    private TextView tvPayMethod1Price;
    private TextView tvPayMethod2Label;
    private TextView tvPayMethod2Price;
    private RelativeLayout rlPaymethod2;
    private RelativeLayout rlPayMethod1;
    private CheckBox cbGroupPay;
    private TextView tvPayMethodCash;
    private TextView tvPayMethodBankCard;
    private TextView tvPayMethodDeliveryWaitPay;
    private TextView tvPayMethodScan;
    private TextView tvPayMethodWallet;
    private TextView tvPayMethodDebt;
    private TextView tvPayMethodOther1;
    private TextView tvPayMethodOther2;
    TextView tvPayMethodYunMisBank;
    TextView tvPayMethodYunMisMicro;
    private KeyboardViewForPay keyboard;
    private RecyclerView rvDiscounts;
    private TextView tvVipName;
    private Button btnAliFacePay;
    private View memberCard;
    private TextView tvWallet, tvBonus;
    private TextView tvLevel;
    //========== Data ==========
    private SimpleRecycleViewAdapter<PayMethod> mAdapterPayMethod;
    /**
     * Counts onPayLoopQuery calls for the current payment. It is reset to 0 when a payment is
     * added, completes or fails, when a member pay method arrives over the bus, and when a new
     * scan dialog opens, so the third-poll sound plays at most once per attempt.
     */
    private int mPayRetryCount = 0;
    private BoTingPayDialog mDialogBoTingPay;
    /**
     * Re-entrancy guard for the two price-slot watchers. Each watcher writes into the other slot's
     * TextView, which would fire that slot's watcher again, so while this is true both watchers
     * return at once.
     */
    private boolean mPriceTextHold;
    /**
     * Discount from the last third-party voucher confirmed in addCoupon; it is split evenly across
     * that voucher's coupon list before verification.
     */
    private float dymtDiscount = 0;
    private QueryDyMtResult.Result DyMtData;
    /**
     * Snapshot of the order taken in initData before this screen changes anything. The close
     * button restores the order from it with setDataFrom, which undoes discounts and payments
     * added here.
     */
    private Order orderCopy;
    /**
     * Code entered for the last third-party voucher; it is sent as the code field of the
     * CouponMTDY payload.
     */
    private String inputCode = "";
    private PayConfig payConfig;
    private boolean mIsHuibeiShop;
    RelativeLayout rlHbCoupon;
    TextView tvHbCouponName;
    TextView tvBonusTrade;
    TextView tvSavePrice;
    /**
     * Selected pay-method button. In single pay its text becomes slot 1's label; in group pay it
     * is slot 2's. autoFraction compares it by identity with the cash, scan and wallet buttons.
     */
    private TextView mCurPayMethod;
    /**
     * Every selectable pay-method button. clearCheckBox deselects all of them before a new
     * selection is applied, so only the one or two picked buttons stay selected.
     */
    private final ArrayList<TextView> mListTextView = new ArrayList<>();
    /**
     * In group pay, the button shown in slot 1. When a new button is picked, the previous
     * mCurPayMethod moves here.
     */
    private TextView mLastPayMethod;
    /**
     * Mirrors the group-pay checkbox. When true, both slots are shown and editing one slot's price
     * recomputes the other.
     */
    private boolean mIsGroupPay;
    private AlertDialog dialog;
    /**
     * Set once a price watcher runs while the other slot is still pending. Tapping a price slot
     * clears it, so the next edit starts fresh instead of inheriting the pending state.
     */
    private boolean cash_need_minus_flag;
    /**
     * Recomputed by each price watcher: true in group pay when the other slot's price is 0, or
     * when it was already true and cash_need_minus_flag is set. While true, a cash slot is clamped
     * like any other method instead of being counted as tendered cash.
     */
    private boolean last_need_minus;
    /**
     * From shop config. When a member is logged in, or logs in through request 290, the balance
     * button is selected instead of the configured default.
     */
    private boolean mSelWalletPayAfterLogin;
    private PaySuccessDialogV2 mDialogPaySucceed;
    /**
     * Passed to every scan dialog. It is set false in just one place: the quick "scan" path that
     * feeds PARAM_BAR_CODE straight into the dialog.
     */
    private boolean mNeedPlayPaySound = true;
    /**
     * Keypad confirm is ignored until this is true. It is set after the 400 delay in onCreate, or
     * at once for the huibei shop and for quick pay.
     */
    private boolean mDelayInitFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        bindView(getWindow().getDecorView());
        // payConfig is loaded before initView and the coupon check below, since both read its
        // flags.
        payConfig = new PayConfig().load();

        // initData has to come first: initView reads mOrder, mIsHbChannel, mSelWalletPayAfterLogin
        // and mListPayMethod, which are set there.
        initData();
        initView();
        rlPayMethod1.setVisibility(View.VISIBLE);
        //自动弹优惠弹框
        if (payConfig.pay_coupon_list_display && !isPaying && mOrder.isLogined()) {
            checkCouponInfo(null);
        }

        if (!AppUtil.isSXF()) checkMchConfig();
        delay(() -> mDelayInitFlag = true, 400);

        // A recharge done on another screen posts VIPRechargeEvent. Reloading the member by card
        // number updates the wallet shown here and the wallet read by the balance check in prePay.
        LiveEventBus.get("VIPRechargeEvent", VIPRechargeEvent.class)
                .observe(this, vipRechargeEvent -> refreshMember(vipRechargeEvent.cart_no));
        // When another screen posts the paid order under this key, the order manager is cleared
        // and the screen closes with result 530. OrderFinish's success dialog returns the same
        // code.
        LiveEventBus.get("RESULT_CODE_PAY_SUCCEED_TAKE_DATA", Order.class).observe(this, new Observer<Order>() {
            @Override
            public void onChanged(Order order) {
                mOrderMng.clear();
                Intent intent = new Intent();
                setResult(530, intent);
                finish();
            }
        });
        // A member pay method delivered over the bus is handled like a Gather result: the retry
        // count is reset, any balance alert is dismissed and the method is added. The order is
        // finished once paid up; otherwise the slots are refreshed. The work runs on the UI thread
        // and is skipped after destroy.
        LiveEventBus.get("vipPayMethod", PayMethod.class).observe(this, new Observer<PayMethod>() {
            @Override
            public void onChanged(PayMethod payMethod) {
                mPayRetryCount = 0;
                runOnUiThread(() -> {
                    if (isDestroyed())
                        return;
                    if (dialog != null)
                        dialog.dismiss();
                    mOrder.addPay(payMethod);
                    if (mOrder.isPayup()) {
                        OrderFinish(mOrder);
                    } else {
                        refreshUI();
                    }
                });
            }
        });
    }

    /**
     * Loads shop config and shared singletons into the fields the rest of the screen reads. The
     * order comes from OrderManager and is copied into orderCopy before anything here changes it.
     */
    private void initData() {
        // Save-to-wallet is on for any non-zero unit. computeChangeAndSavePrice acts on the units
        // 0.1, 1 and 10.
        mSaveToWalletEnable = ShopConfUtils.get().saveWalletUnit() != 0;

        mViceScreenManager = ViceScreenManager.getInstance();
        mOrderMng = OrderManager.get();

        mOrder = mOrderMng.getOrder();
        orderCopy = mOrder.copyAll();
        mListPayMethod = ShopConfUtils.get().getPayMethodList();
        mQuickPayMethod = getIntent().getStringExtra("PARAM_QUICK_PAY_METHOD");

        mIsHbChannel = ShopConfUtils.get().getConf().isHbChannel();
        mExternalDeviceConfig = new ExternalDeviceConfig().load();

        mICMng = ICCardManager.get();
        // With quick swipe on, the IC card manager is opened if needed and this activity is
        // registered as a watcher. onResume and onPause keep and pause it, and onDestroy removes
        // the watcher.
        if (mExternalDeviceConfig.quickSwipeEnable()) {
            if (!mICMng.isRunning())
                mICMng.open();
            mICMng.addWatcher(this);
        }

        // dispatchKeyEvent feeds this helper only key events from the configured member scan
        // device; the decoded code arrives in onScanForBarCode.
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
        mScanGunKeyEventHelper.setOnScanListener(this);
        // t1miniNFC stays null on devices without NFC, and onNewIntent, onResume and onPause all
        // check for that.
        if (App.isSupportNFC()) {
            t1miniNFC = new T1miniNFC(this);
        }
        mIsHuibeiShop = ShopConfUtils.get().HuiBeiShopEnable();

        mSelWalletPayAfterLogin = ShopConfUtils.get().selWalletAfterLogin();
    }

    /**
     * Decides which pay buttons show for the shop's channel and config, selects the default
     * method, applies auto rounding, then starts any quick pay requested by the caller or an
     * automatic points deduction. Buttons are hidden before the default is chosen, so the
     * bank-card and wallet defaults below can test visibility.
     */
    private void initView() {
        String fixed_payment = ShopConfUtils.get().getConfList().getFixedPayment();
        // A non-empty fixed-payment string keeps the member balance, member debt and bank POS
        // buttons only if their names appear in it. An empty string leaves all three visible.
        if (!TextUtils.isEmpty(fixed_payment)) {
            if (!fixed_payment.contains("余额支付")) {
                tvPayMethodWallet.setVisibility(View.GONE);
            }
            if (!fixed_payment.contains("会员挂账")) {
                tvPayMethodDebt.setVisibility(View.GONE);
            }
            if (!fixed_payment.contains("银行POS支付")) {
                tvPayMethodBankCard.setVisibility(View.GONE);
            }
        }
        boolean logined = mOrder.isLogined();

        boolean walletSel = logined && mSelWalletPayAfterLogin;

        // The delivery wait-pay button is not in this list, and the two cloud MIS buttons are
        // added just below only for the HB channel.
        mListTextView.addAll(Arrays.asList(
                tvPayMethodCash,
                tvPayMethodBankCard,
                tvPayMethodScan,
                tvPayMethodDebt,
                tvPayMethodWallet,
                tvPayMethodOther1,
                tvPayMethodOther2));
        // 汇呗渠道相关
        if (mIsHbChannel) {
            btnAliFacePay.setVisibility(View.GONE);
            // These two fields are assigned only here, so they stay null on other channels; prePay
            // null-checks tvPayMethodYunMisMicro for that reason.
            tvPayMethodYunMisMicro = findViewById(R.id.cb_pay_method_yun_mis_micro);
            tvPayMethodYunMisBank = findViewById(R.id.cb_pay_method_yun_mis_bank);
            tvPayMethodYunMisMicro.setVisibility(View.VISIBLE);
            tvPayMethodYunMisBank.setVisibility(View.VISIBLE);

            tvPayMethodBankCard.setVisibility(View.GONE);

            mListTextView.add(tvPayMethodYunMisMicro);
            mListTextView.add(tvPayMethodYunMisBank);

            rlHbCoupon = findViewById(R.id.item_hb_coupon);
            tvHbCouponName = findViewById(R.id.item_tv_paymethod_name);
            rlHbCoupon.setOnClickListener(v -> {
                mHuiBaCoupon = null;
                refreshUI();
            });
        } else if (ShopConfUtils.get().isSunmiChannel() || ShopConfUtils.get().isAliFacePayEnabled()) {
            btnAliFacePay.setVisibility(View.VISIBLE);
        } else {
            btnAliFacePay.setVisibility(View.GONE);
        }

        // 单屏、汇呗渠道或随行付不显示副屏扫码
        if (App.isSingleScreen() || mIsHbChannel || AppUtil.isSXF()) {
            findViewById(R.id.btn_pay_screen_qr_code).setVisibility(View.GONE);
        }

        // Selecting cash here means mCurPayMethod is set before any later selection or
        // autoFraction reads it.
        payMethodSelected(tvPayMethodCash);

        // 显示万有支付接口
        if (ShopConfUtils.get().isWanyouEnable()) {
            findViewById(R.id.btn_pay_wanyou).setVisibility(View.VISIBLE);
        }

        // 显示博听支付接口
        if (ShopConfUtils.get().isBoTingEnable()) {
            // BoTing mode hides member balance, debt and the member login control, and shows its
            // own pay button.
            tvPayMethodWallet.setVisibility(View.GONE);// 隐藏余额支付接口
            tvPayMethodDebt.setVisibility(View.GONE);// 隐藏挂账支付接口
            findViewById(R.id.ll_vip_pay_control).setVisibility(View.GONE);// 隐藏会员控制接口
            findViewById(R.id.btn_pay_boting).setVisibility(View.VISIBLE);// 显示博听支付接口
        }

        // 显示存零逻辑
        if (mSaveToWalletEnable) {
            // Both checkboxes start from shop config; later changes are saved to SP by the
            // listener in bindListener.
            cbSaveToWallet.setChecked(ShopConfUtils.get().changeToWalletSW());
            cbPrintAfterRecharge.setChecked(ShopConfUtils.get().printAfterRecharge());
        } else {
            llSaveToWallet.setVisibility(View.GONE);
        }

        // Watchers and the adapter are attached here, so the refreshUI calls after this point fire
        // the price-slot and change watchers. The cash selection above ran before they existed.
        setupAdapter();
        bindListener();

        // Default method index from SP: 0 cash, 1 bank POS, 2 face/scan, 3 balance. It falls back
        // to 2 under IOT_VICE_SCHEME_V2 and to 0 otherwise.
        int iotViceQrDef = getSharedPreferences("SP_CF_SETTING", MODE_PRIVATE).
                getInt("CF_PAY_METHOD", Config.IOT_VICE_SCHEME_V2 ? 2 : 0);
        // The huibei shop uses its own face-pay button, which forwards to btnAliFacePay's click
        // handler even though that button is hidden. It also hides shopping card, bank card,
        // wallet and scan, arms confirm at once and forces the cash default.
        if (mIsHuibeiShop) {
            final View tvHbFacePay = findViewById(R.id.tv_huibei_face_pay);
            findViewById(R.id.btn_pay_screen_qr_code).setVisibility(View.GONE);
            tvHbFacePay.setVisibility(View.VISIBLE);
            mDelayInitFlag = true;
            tvHbFacePay.setOnClickListener(v -> {
                btnAliFacePay.callOnClick();
            });
            findViewById(R.id.ll_pay_shopping_card).setVisibility(View.GONE);
            btnAliFacePay.setVisibility(View.GONE);
            tvPayMethodBankCard.setVisibility(View.GONE);
            tvPayMethodWallet.setVisibility(View.GONE);
            tvPayMethodScan.setVisibility(View.GONE);
            // 会呗默认现金
            iotViceQrDef = 0;
        }


        // The SP default applies only when the wallet is not auto-selected after login. Bank card
        // and balance are chosen only if their buttons are still visible. Scan is selected after a
        // delay.
        if (walletSel == false) {
            switch (iotViceQrDef) {
                case 0://现金
                    payMethodSelected(tvPayMethodCash);
                    break;
                case 1://银行pos刷卡
                    if (tvPayMethodBankCard.getVisibility() == View.VISIBLE)
                        payMethodSelected(tvPayMethodBankCard);
                    break;
                case 2://人脸支付
                    delay(() -> payMethodSelected(tvPayMethodScan));
                    if (TextUtils.isEmpty(mQuickPayMethod) && Config.IOT_VICE_SCHEME_V2) {
                        boolean openFacePayDialogOnStart = payConfig.def_face_pay;
                    }
                    break;
                case 3://余额支付
                    if (tvPayMethodWallet.getVisibility() == View.VISIBLE)
                        payMethodSelected(tvPayMethodWallet);
                    break;
            }
        }
        if (walletSel) {
            payMethodSelected(tvPayMethodWallet);
        }
        // Rounding is applied before refreshUI so the first displayed unpaid price already
        // reflects it.
        autoFraction();
        refreshUI();

        // 快捷支付处理
        if (iotViceQrDef == 3 && ShopConfUtils.get().isBoTingEnable()) {
            onViewClicked(findViewById(R.id.btn_pay_boting));
        } else if (!TextUtils.isEmpty(mQuickPayMethod)) {
            mDelayInitFlag = true;
            // Quick pay from the caller. "pos" charges the whole unpaid price to bank POS. "scan"
            // clicks the scan button after a delay, which confirms when not in group pay. If a
            // barcode came with the intent, it is handed to the scan dialog after a second delay.
            // "face" clicks face pay, delayed 500 on the V2 vice scheme.
            switch (mQuickPayMethod) {
                case "pos":
                    onViewClicked(findViewById(R.id.btn_pay_pos));
                    break;
                case "scan":
                    delay(() -> {
                        onViewClicked(tvPayMethodScan);
                        String scanBarcode = getIntent().getStringExtra("PARAM_BAR_CODE");
                        if (!TextUtils.isEmpty(scanBarcode)) {
                            mNeedPlayPaySound = false;
                            delay(() -> {
                                if (mDialogPayScan != null)
                                    mDialogPayScan.onScanSucceed(scanBarcode);
                            });
                        }
                    });
                    break;
                case "face":
                    if (mIotViceSchemeV2) {
                        delay(() -> {
                            onViewClicked(findViewById(R.id.btn_pay_ali_face));
                        }, 500);
                    } else
                        onViewClicked(findViewById(R.id.btn_pay_ali_face));
                    break;
            }
        } else if (mOrder.isDeductible()) {
            bonusDeduct(false, security -> {
                if (security == 1) {
                    searchMemberForLogin();
                } else {
                    refreshUI();
                }
            });
        }
        if (mOrder.home_delivery_info != null) {
            tvPayMethodDeliveryWaitPay.setVisibility(View.VISIBLE);
        }
        // On the V2 scheme the scan button covers both face and code, and its tag carries the
        // method name.
        if (mIotViceSchemeV2) {
            tvPayMethodScan.setText("刷脸/刷码支付");
            tvPayMethodScan.setTag("刷码支付");
        }
        if (mConfigPos.cloud_mis_enable) {
            findViewById(R.id.ll_pay_digital).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the logged-in member's usable coupons. If there are any, they are sorted and shown
     * in DisplayCouponListDialog, whose confirm adds the chosen coupon as a pay method. act is the
     * follow-up when nothing is shown: it runs on an empty list, when the dialog did not stay
     * showing, or on network failure. A response that is not a success runs nothing. Callers pass
     * null or addCoupon.
     */
    protected void checkCouponInfo(Act act) {
        ParamsMap map = new ParamsMap();
        map.put("company_id", SPUtils.getString("my_shop_company_id", ""));
        map.put("shop_id", ShopConfUtils.get().getShopId());
        // mMember is read without a check; every caller tests isLogined before calling.
        map.put("vip_no", mOrder.mMember.getCard_no());
        map.put("type", "可用");
        HttpRequest.post(App.getTP5URL() + "/H5CouponCenter/vipCouponList", map, "YOUR_API_SECRET", new CallbackPro<QueryCouponResultV3>(QueryCouponResultV3.class) {
            @Override
            public void success(QueryCouponResultV3 t) {
                if (t.isSucceed()) {
                    // The response can arrive after the screen closed; no dialog is shown then,
                    // and the follow-up is skipped too.
                    if (mDestroyed) return;
                    if (t.result != null && t.result.size() > 0) {
                        Collections.sort(t.result);
                        DisplayCouponListDialog dialog = new DisplayCouponListDialog(PayActivity.this, mUnpaidPrice, mOrder, t.result) {
                            @Override
                            public void onConfirm(PayMethod payMethod) {
                                super.onConfirm(payMethod);
                                mOrder.addPay(payMethod);
                                refreshUI();
                            }
                        };
                        dialog.show();
                        // None of the vouchers is usable: go on as with an empty list.
                        if (!dialog.isShowing() && act != null)
                            act.invoke();
                    } else {
                        if (act != null)
                            act.invoke();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
                if (act != null)
                    act.invoke();
            }
        });
    }

    /**
     * Adds automatic rounding (抹零) to the unpaid price. This needs the feature flag, the 抹零
     * permission, a rounding type other than -1, and a current method admitted by the erase-only
     * flags. It returns true only when a non-zero rounding was added. An earlier auto rounding is
     * removed and recomputed, while a manual one blocks auto rounding. payMethodSelected uses the
     * false result to drop a stale auto rounding.
     */
    private boolean autoFraction() {
        Logger.log("PayActivity autoFraction <<<< " + System.currentTimeMillis() / 1000);
        if (!is_auto_fraction) return false;
        if (!AuthManager.get().able("抹零")) return false;
        if (fraction_type == -1) return false;
        // Each set erase-only flag admits one button: cash to cash, mobile to scan, member to
        // wallet. A combination admits the union of its buttons, and with no flag set any method
        // may round. The seven checks below cover every non-empty combination.
        if (mEraseOnlyCash && mEraseOnlyMobile && mEraseOnlyMember) {
            if (mCurPayMethod != tvPayMethodScan && mCurPayMethod != tvPayMethodCash && mCurPayMethod != tvPayMethodWallet) {
                Logger.log("PayActivity autoFraction false 0 ");
                return false;
            }
        }
        if (mEraseOnlyCash && !mEraseOnlyMobile && !mEraseOnlyMember && mCurPayMethod != tvPayMethodCash) {
            Logger.log("PayActivity autoFraction false 1 ");
            return false;
        }
        if (!mEraseOnlyCash && mEraseOnlyMobile && !mEraseOnlyMember && mCurPayMethod != tvPayMethodScan) {
            Logger.log("PayActivity autoFraction false 2 ");
            return false;
        }
        if (!mEraseOnlyCash && !mEraseOnlyMobile && mEraseOnlyMember && mCurPayMethod != tvPayMethodWallet) {
            Logger.log("PayActivity autoFraction false 3 ");
            return false;
        }
        if (mEraseOnlyCash && mEraseOnlyMobile && !mEraseOnlyMember) {
            if (mCurPayMethod != tvPayMethodScan && mCurPayMethod != tvPayMethodCash) {
                Logger.log("PayActivity autoFraction false 4 ");
                return false;
            }
        }
        if (mEraseOnlyCash && !mEraseOnlyMobile && mEraseOnlyMember) {
            if (mCurPayMethod != tvPayMethodCash && mCurPayMethod != tvPayMethodWallet) {
                Logger.log("PayActivity autoFraction false 5 ");
                return false;
            }
        }
        if (!mEraseOnlyCash && mEraseOnlyMobile && mEraseOnlyMember) {
            if (mCurPayMethod != tvPayMethodScan && mCurPayMethod != tvPayMethodWallet) {
                Logger.log("PayActivity autoFraction false 6 ");
                return false;
            }
        }
        Logger.log("PayActivity autoFraction start true");
        Order order = mOrder;
        // With rounding tied to discounts, nothing is rounded unless the order already has a 打折
        // payment.
        if (auto_fraction_by_discount && !order.containPay("打折")) {
            return false;
        }
        PayMethod payMethod = order.getPayByName("抹零");
        if (payMethod != null) {
            // An auto rounding is removed first so the recomputation starts from the unrounded
            // unpaid price.
            if (payMethod.is_auto) {
                order.removePay(payMethod);
            } else {
                return false;
            }
        }
        // fraction_type 0 gives remain 1 and unit 0.1; 1 gives remain 0 and unit 1; anything else
        // gives remain -1 and unit 10. remain is passed as trimByStrValue's second argument on the
        // round-up path.
        float remain = 3 - fraction_type - 2;
        float div_digit = 1;
        if (fraction_type == 0) {
            div_digit = 0.1f;
        } else if (fraction_type == 1) {
            div_digit = 1.0f;
        } else {
            div_digit = 10.0f;
        }
        float price = order.getUnpaidPrice();
        // Nothing is rounded when the unpaid price is at or below one unit; for example, unpaid
        // 0.8 with unit 1 returns false.
        if (price <= div_digit) return false;
        // Round-up mode takes the price minus its trimByStrValue result; otherwise
        // ArithUtil.divideAndRemainder gives the amount for the price and unit. The amount is
        // trimmed to 2 decimals, and zero adds nothing and returns false.
        float min = isAutoRoundUp ? DecimalUtil.trim(price - DecimalUtil.trimByStrValue(price, (int) remain), 2) : ArithUtil.divideAndRemainder(price + "", div_digit + "");
        min = DecimalUtil.trimByStrValue(min, 2);
        if (min != 0) {
            order.fraction(min, true, false);
        }
        Logger.log("PayActivity autoFraction >>>> " + System.currentTimeMillis() / 1000);
        return min != 0;
    }

    /**
     * Builds the discount strip once, bound to mOrder.paymethod_list itself, so the
     * notifyDataSetChanged in refreshUI shows entries added anywhere. Tapping an entry goes
     * through the refund confirmation; removing a balance payment reloads the member so the shown
     * wallet matches the server.
     */
    private void setupAdapter() {
        if (mAdapterPayMethod == null) {
            // Item colours cycle by position % 3, so item 3 reuses item 0's background and text
            // colour.
            final int[] txtColors2 = new int[]{-1, -11765253, -40898};
            final int[] bgColors2 = new int[]{-160395, -1116932, -5403};
            mAdapterPayMethod = new SimpleRecycleViewAdapter<PayMethod>(this, mOrder.paymethod_list, R.layout.item_discounts) {
                @Override
                protected void setup(SimpleRecyclerHolder ViewHolder, int position, PayMethod data) {
                    TextView tvName = ViewHolder.findView(R.id.item_tv_paymethod_name);
                    TextView tvType = ViewHolder.findView(R.id.item_tv_tip);
                    TextView tvPrice = ViewHolder.findView(R.id.item_tv_paymethod_price);
                    LinearLayout llPayMethod = ViewHolder.findView(R.id.item_ll_paymethod);

                    //赋值
                    tvName.setText(data.name);
                    tvPrice.setText(DecimalUtil.subZeroAndDot(DecimalUtil.trim(data.price) + ""));
                    int index = position % txtColors2.length;
                    llPayMethod.setBackgroundColor(bgColors2[index]);
                    int txtColor = txtColors2[index];
                    tvType.setTextColor(txtColor);
                    tvPrice.setTextColor(txtColor);
                    tvName.setTextColor(txtColor);
                }
            };
            mAdapterPayMethod.setOnItemClickListener((payMethod, position) -> {
                showRefundConfirmDialog(payMethod, security -> {
                    refreshUI();
                    //余额支付 需要更新钱包
                    if (payMethod.name.equals("余额支付") && mOrder.mMember != null) {
                        refreshMember(mOrder.mMember.getCard_no());
                    }
                });
            });

            rvDiscounts.setAdapter(mAdapterPayMethod);
            rvDiscounts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * Wires the checkboxes, the group-pay toggle, the custom-method chooser, the price watchers,
     * the remark key and keypad confirm. Each watcher assumes mPriceTextHold guards the
     * slot-to-slot writes.
     */
    private void bindListener() {
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each checkbox is saved under its own SP key. Save-to-wallet also recomputes
                // change and save from the current tendered amount. Because saving change needs a
                // member, ticking it while logged out opens member search with request 292.
                SPUtils.put(buttonView == cbSaveToWallet ? SPUtils.CF_CHANGE_TO_WALLET : SPUtils.CF_PRINT_AFTER_RECHARGE, isChecked);
                if (cbSaveToWallet == buttonView) {
                    computeChangeAndSavePrice(DecimalUtil.trim(tvRealPrice.getText().toString()));
                    if (isChecked && !mOrder.isLogined()) {
                        searchMemberForLogin(292);
                    }
                }
            }
        };
        cbSaveToWallet.setOnCheckedChangeListener(listener);
        cbPrintAfterRecharge.setOnCheckedChangeListener(listener);
        // Turning group pay on selects scan, or bank card for shop 118720, and then cash. Traced
        // through payMethodSelected, cash ends up as one of the two selected methods: slot 1 if
        // cash was selected before, slot 2 otherwise. Turning it off hides slot 2 and returns to
        // plain cash.
        cbGroupPay.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            mIsGroupPay = isChecked;
            clearCheckBox();
            if (mIsGroupPay) {
                cbGroupPay.setTextColor(Color.RED);
                if (ShopConfUtils.get().getShopId().equals("118720")) {
                    payMethodSelected(tvPayMethodBankCard);
                } else {
                    payMethodSelected(tvPayMethodScan);
                }
                payMethodSelected(tvPayMethodCash);
                rlPaymethod2.setVisibility(View.VISIBLE);
            } else {
                rlPaymethod2.setVisibility(View.GONE);
                cbGroupPay.setTextColor(Color.GRAY);
                payMethodSelected(tvPayMethodCash);
            }
            keyboard.setTextView(tvPayMethod1Price);
            refreshUI();
        });
        // The first two custom methods fill the two Other buttons. With more than two, these
        // listeners replace the ones set in bindView: a tap selects the button and opens a chooser
        // of all custom names.
        if (mListPayMethod != null) {
            if (mListPayMethod.size() > 0) {
                tvPayMethodOther1.setVisibility(View.VISIBLE);
                tvPayMethodOther1.setText(mListPayMethod.get(0));
            }
            if (mListPayMethod.size() > 1) {
                tvPayMethodOther2.setVisibility(View.VISIBLE);
                tvPayMethodOther2.setText(mListPayMethod.get(1));
            }
            if (mListPayMethod.size() > 2) {
                View.OnClickListener listener2 = v -> {
                    payMethodSelected((TextView) v);
                    // The chooser rejects an empty pick, and in group pay a name already on the
                    // other button. Picking a name not on either button renames the tapped button
                    // and reselects it with isNotRequirePrice true, which forces the reselection
                    // even when it is already current.
                    PayMethodListDialog dialog = new PayMethodListDialog(PayActivity.this, mListPayMethod, data -> {
                        if (TextUtils.isEmpty(data))
                            return false;
                        if (
                                (data.equals(tvPayMethodOther1.getText().toString()) && v == tvPayMethodOther2
                                        || data.equals(tvPayMethodOther2.getText().toString()) && v == tvPayMethodOther1)
                                        && mIsGroupPay) {
                            toast("不能重复选择");
                            return false;
                        }
                        if (!data.equals(tvPayMethodOther1.getText().toString())
                                && !data.equals(tvPayMethodOther2.getText().toString())) {
                            TextView tvPay = (TextView) v;
                            tvPay.setText(data);
                            payMethodSelected(tvPay, true);
                        }
                        return true;
                    });
                    dialog.setDesc("请选择支付方式").setTitle("自定义支付").show();
                };
                tvPayMethodOther1.setOnClickListener(listener2);
                tvPayMethodOther2.setOnClickListener(listener2);
            }
        }
        // The tendered amount in tvRealPrice drives change and saved change.
        tvRealPrice.addTextChangedListener(new FloatValueTextWatcher() {
            @Override
            public void onTextChanged(float price) {
                computeChangeAndSavePrice(price);
            }
        });
        tvChangePrice.addTextChangedListener(new FloatValueTextWatcher() {
            @Override
            public void onTextChanged(float price) {
                // The save-to-wallet row is shown only when the feature is enabled, change or
                // saved change is positive and a member is logged in. INVISIBLE rather than GONE
                // keeps its space in the layout.
                llSaveToWallet.setVisibility(mSaveToWalletEnable && (price > 0 || mSavePrice > 0) && mOrder.isLogined() ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // Slot 1 price edits. If slot 1 is cash and no split is pending, the tendered amount is
        // slot 1 plus slot 2; for example, 100 against an unpaid 87.3 yields change 12.7.
        // Otherwise, an entry above the unpaid price is rejected and slot 1 is reset to unpaid
        // minus slot 2. In group pay slot 2 becomes the remainder: unpaid 50 with 30 typed sets
        // slot 2 to 20, and the tendered amount becomes 50 when slot 2 is cash.
        tvPayMethod1Price.addTextChangedListener(new FloatValueTextWatcher() {
            @Override
            public void onTextChanged(float price) {
                if (mPriceTextHold)
                    return;
                mPriceTextHold = true;
                float payMethod2Price = getPriceByTv(tvPayMethod2Price);
                last_need_minus = mIsGroupPay && (payMethod2Price == 0 || last_need_minus && cash_need_minus_flag);//倒数第二个付款处于待输入状态
                if (tvPayMethod1Label.getText().equals("现金支付") && !last_need_minus) {
                    tvRealPrice.setText(DecimalUtil.trim2Str(price + payMethod2Price));
                } else {
                    if (last_need_minus)
                        cash_need_minus_flag = true;
                    if (price > mUnpaidPrice) {
                        toast("不能大于实收金额");
                        tvPayMethod1Price.setText(DecimalUtil.trim2Str(mUnpaidPrice - payMethod2Price));
                        tvRealPrice.setText(DecimalUtil.trim2Str(mUnpaidPrice));
                        keyboard.setTextView(tvPayMethod1Price);
                    } else if (mIsGroupPay) {
                        if (PayAcHelper.getPayMethodByView(tvPayMethod2Label).equals("现金支付")) {
                            tvRealPrice.setText(DecimalUtil.trim2Str(mUnpaidPrice));
                        }
                        tvPayMethod2Price.setText(DecimalUtil.trim2Str(mUnpaidPrice - price));
                    }
                }
                mPriceTextHold = false;
            }
        });

        // Slot 2 follows the same rules with the roles swapped. In group pay, typing 15 against an
        // unpaid 50 sets slot 1 to 35.
        tvPayMethod2Price.addTextChangedListener(new FloatValueTextWatcher() {
            @Override
            public void onTextChanged(float price) {
                if (mPriceTextHold)
                    return;

                mPriceTextHold = true;
                float payMethod1Price = getPriceByTv(tvPayMethod1Price);
                last_need_minus = mIsGroupPay && (payMethod1Price == 0 || last_need_minus && cash_need_minus_flag);//倒数第二个付款处于待输入状态
                if (tvPayMethod2Label.getText().equals("现金支付") && !last_need_minus) {
                    tvRealPrice.setText(DecimalUtil.trim2Str(price + getPriceByTv(tvPayMethod1Price)));
                } else {
                    if (last_need_minus)
                        cash_need_minus_flag = true;
                    if (price > mUnpaidPrice) {
                        toast("不能大于实收金额");
                        tvPayMethod2Price.setText(DecimalUtil.trim2Str(mUnpaidPrice - getPriceByTv(tvPayMethod1Price)));
                        keyboard.setTextView(tvPayMethod2Price);
                    } else if (mIsGroupPay) {
                        if (tvPayMethod1Label.getText().equals("现金支付")) {
                            tvRealPrice.setText(DecimalUtil.trim2Str(mUnpaidPrice));
                        }
                        tvPayMethod1Price.setText(DecimalUtil.trim2Str(mUnpaidPrice - price));
                    }
                }
                mPriceTextHold = false;
            }
        });

        keyboard.setRemark("备注", v -> {
            new InputDialog(PayActivity.this, text -> {
                mOrder.remark = text;
            }).setDefValue(mOrder.remark).show();
        });
        // Confirm does nothing before mDelayInitFlag is set or while a payment runs. Change above
        // 100 is refused. With brands enabled, the brand dialog's value becomes the serial number
        // before paying; otherwise a new serial is created from shop config.
        keyboard.setKeyboardOnClickListener(new KeyboardViewForPay.SimpleListener() {
            @Override
            public void onSimpleClickConfirm() {
                if (mDelayInitFlag && !isPaying) {
                    if (mChangePrice > 100) {
                        toast("找零金额不能大于100");
                        return;
                    }
                    if (ShopConfUtils.get().isSetBrand()) {
                        new BrandDialog(context, brand -> {
                            mOrder.setSerialNo(DecimalUtil.parseInt(brand));
                            prePay(genPayMethods());
                        }).show();
                    } else {
                        mOrder.setSerialNo(ShopConfUtils.get().createSerialNo());
                        prePay(genPayMethods());
                    }
                }
            }
        });
    }

    /**
     * 计算-存零-找零金额
     */
    private void computeChangeAndSavePrice(float realPrice) {
        // Splits the surplus of the tendered amount over the unpaid price into saved change and
        // cash change, and writes both to the order and the screen. Saved change needs the
        // feature, a positive unit, a logged-in member and the ticked checkbox. With tendered 100
        // and unpaid 87.3 the surplus is 12.7, and with a unit other than 0.1, 1 or 10 all of it
        // stays as change.
        mSavePrice = mChangePrice = 0;
        float remain = DecimalUtil.trim(realPrice - mUnpaidPrice);
        if (remain > 0 && mSaveToWalletEnable) {
            float saveUnit = ShopConfUtils.get().saveWalletUnit();
            if (cbSaveToWallet.isChecked() && mOrder.isLogined() && saveUnit > 0) {
                if (saveUnit == 0.1f) {
                    mSavePrice = ArithUtil.divideAndRemainder(remain + "", "0.1");
                } else if (saveUnit == 1) {
                    mSavePrice = ArithUtil.divideAndRemainder(remain + "", "1");
                } else if (saveUnit == 10) {
                    mSavePrice = ArithUtil.divideAndRemainder(remain + "", "10");
                }
            }
        }
        // With no surplus, change equals the difference, so tendered 80 against 87.3 gives -7.3
        // change and no saved change.
        mChangePrice = remain - mSavePrice;//剩余部分为找零
        this.mOrder.change_price = mChangePrice;
        this.mOrder.save_price = mSavePrice;
        tvChangePrice.setText(DecimalUtil.stripTrailingZeros(mChangePrice, 2));
        // tvSavePrice is looked up lazily because bindView does not bind it.
        if (tvSavePrice == null)
            tvSavePrice = findViewById(R.id.tv_save_price);
        tvSavePrice.setText(String.format("￥%s", DecimalUtil.stripTrailingZeros(mSavePrice, 2)));
    }

    private float getPriceByTv(TextView tvPrice) {
        return DecimalUtil.parse(tvPrice.getText().toString());
    }

    /**
     * Returns the price in whichever slot carries this method's label, or 0 if neither does.
     * prePay uses it to read the amount meant for member balance.
     */
    private float getPriceByPayName(String payName) {
        if (tvPayMethod1Label.getText().toString().equals(payName)) {
            return DecimalUtil.trim(tvPayMethod1Price.getText().toString());
        } else if (tvPayMethod2Label.getText().toString().equals(payName)) {
            return DecimalUtil.trim(tvPayMethod2Price.getText().toString());
        }
        return 0;
    }

    /**
     * 支付前确认一次
     */
    private void prePay(ArrayList<PayMethod> selPayMethods) {
        // Balance and debt entries get the member card number when someone is logged in. A paid-up
        // order skips the Gather only when there is no points redemption, no shopping card payment
        // and no coupon.
        for (PayMethod method : selPayMethods) {
            if (method.name.equals("余额支付") || method.name.equals("会员挂账")) {
                if (mOrder.isLogined()) {
                    method.vip_no = mOrder.mMember.getCard_no();
                }
            }
        }
        prePay(selPayMethods, mBonusTrade == 0 && !mOrder.containPay("购物卡") && !mOrder.containCoupon());
    }

    /**
     * Final checks before money moves, in order: offline limits, the paid-up shortcut, payCheck,
     * vice-screen release, the scan dialog, member balance and verification, then a Gather over
     * the selected methods. isPaying is set early, and each early return that stops the payment
     * resets it.
     */
    private void prePay(ArrayList<PayMethod> selPayMethods, boolean needPassProduct) {
        Logger.log("PayActivity prePay <<<<  " + System.currentTimeMillis() / 1000);
        // Offline mode refuses any method whose name mentions member, balance or shopping card.
        if (Global.isOfflineMode) {
            boolean containVipPay = false;
            for (PayMethod payMethod : selPayMethods) {
                if (payMethod.name.contains("会员") || payMethod.name.contains("余额") || payMethod.name.contains("购物卡")) {
                    containVipPay = true;
                    break;
                }
            }
            if (containVipPay) {
                toast("离线状态不支持会员余额或购物卡支付");
                return;
            }
        }
        isPaying = true;
        // A paid-up order with needPassProduct set finishes at once without another Gather;
        // isPaying stays true until OrderFinish succeeds or fails.
        if (mOrder.isPayup()) {
            if (needPassProduct) {
                OrderFinish(mOrder);
                return;
            }
        }
        Logger.log("PayActivity prePay 000  " + System.currentTimeMillis() / 1000);
        // Member payment is detected by name substring, so both balance and member debt count.
        boolean hasVipPay = false;
        if (notEmpty(selPayMethods)) {
            for (PayMethod payMethod : selPayMethods) {
                String name = payMethod.name;
                if (name.contains("会员") || name.contains("余额")) {
                    hasVipPay = true;
                }
            }
        }
        if (payCheck(hasVipPay) == false) {
            isPaying = false;
            return;
        }
        Logger.log("PayActivity prePay 001  " + System.currentTimeMillis() / 1000);
        //非扫码支付时释放副屏刷脸
        boolean faceScan = tvPayMethodScan.isSelected();
        if (tvPayMethodYunMisMicro != null) {
            faceScan |= tvPayMethodYunMisMicro.isSelected();
        }
        if (!faceScan) {
            if (Config.IOT_VICE_SCHEME) {
                IotViceScreenUtils.get().releaseFacePay();
                BpsUtils.get().cancelFacePay();
            }

            if (mQtViceMode) {
                QtViceUtils.get().releaseFacePay();
            }
        }
        Logger.log("PayActivity prePay 002  " + System.currentTimeMillis() / 1000);
        // The first face, scan or cloud MIS entry opens the QR dialog and returns. The other
        // selected methods are paid by the Gather that starts when a code is scanned.
        if (faceScan) {
            //扫码支付界面
            for (PayMethod payMethod : selPayMethods) {
                String payName = payMethod.name;
                float price = payMethod.price;

                if (payName.equals("刷脸支付") || payName.equals("刷码支付")
                        || payName.equals("云Mis刷码")) {
                    mScanHold = false;
                    // Without a vice scheme, isPaying is true while the dialog waits. With one, it
                    // is false so the vice-screen callback below, which returns while isPaying is
                    // true, can act.
                    if (!Config.IOT_VICE_SCHEME && !mQtViceMode)
                        isPaying = true;
                    else
                        isPaying = false;
                    App.isNewLandDevice();
                    // Cancelling from the dialog first asks the running Gather to cancel its
                    // server order, then cancels the task and removes it from TaskManager. The
                    // flags are cleared on the UI thread. With no Gather the flags are cleared at
                    // once.
                    mDialogPayScan = new QRCodePayDialog(context, DecimalUtil.trim2Str(price), payName, () -> {
                        if (mGather != null) {
                            //手动取消支付 需要 撤销支付订单
                            mGather.cancelOrder(new Action<Object>() {
                                @Override
                                public void invoke(Object data) {
                                    mGather.cancel();
                                    TaskManager.get().removeTask(mGather);
                                    runOnUiThread(() -> {
                                        if (mIotViceSchemeV2)
                                            BpsUtils.get().cancelFacePay();
                                        isPaying = false;
                                        mScanHold = false;
                                        mDialogPayScan.dismiss();
                                    });
                                }
                            });
                        } else {
                            if (mIotViceSchemeV2)
                                BpsUtils.get().cancelFacePay();
                            isPaying = false;
                            mScanHold = false;
                            mDialogPayScan.dismiss();
                        }
                    }) {
                        @Override
                        public void onVerify() {
                            new ManualQueryPayDialog(context) {
                                @Override
                                public void OnSucceed(PayMethod payMethod) {
                                    for (PayMethod exist : mOrder.paymethod_list) {
                                        if (!TextUtils.isEmpty(exist.pay_no) && exist.pay_no.equals(payMethod.pay_no)) {
                                            toast("已存在该订单：" + payMethod.pay_no);
                                            return;
                                        }
                                    }
                                    onPayAdded(payMethod, true);
                                }
                            }.show();
                        }

                    };
                    // Vice-screen face pay runs alongside the QR dialog. Its callback is ignored
                    // while isPaying is true, and a failure goes to onPayError. On success the
                    // dialogs close and the face-pay dialog opens for the same price with the
                    // other methods; any auth code is passed to it after a delay.
                    if (Config.IOT_VICE_SCHEME && payConfig.def_face_pay || mQtViceMode) {
                        Action4<Boolean, String, String, String> callback = (ok, payWay, authCode, tradeId) -> {
                            Logger.FLog("QT_CALL_BACK:%s,%s,%s,%s", ok, payWay, authCode, tradeId);
                            if (isPaying)
                                return;
                            if (!ok) {//支付失败
                                onPayError(payWay);
                                return;
                            }
                            dismissPayDialog();
                            dismissFacePayDialog();

                            // A copy is edited so the list the scan listener below hands to Gather
                            // keeps the scan entry.
                            ArrayList<PayMethod> selPayMethodsCopy = new ArrayList<>(selPayMethods);
                            selPayMethodsCopy.remove(payMethod);
                            showFacePayDialog(false, price, selPayMethodsCopy, this);
                            if (!TextUtils.isEmpty(authCode)) {
                                delay(() -> {
                                    if (mDialogScanFace != null) {
                                        mDialogScanFace.onScanSucceed(authCode, tradeId);
                                    }
                                });
                            }
                        };

                        if (mIotViceSchemeV2) {
                            BpsUtils.get().callFacePay(DecimalUtil.format(price), callback);
                        } else if (mQtViceMode) {
                            QtViceUtils.get().callFacePay(mOrder.getNo(), DecimalUtil.trim(price), callback);
                        }
                    }
                    mPayRetryCount = 0;
                    mDialogPayScan.setNeedPlayPaySound(mNeedPlayPaySound);
                    // Scanned codes are ignored while mScanHold is set or when empty; checkBarCode
                    // throws to reject a code, and its message is shown. An accepted code marks
                    // paying, releases vice-screen face pay and puts the code and the 刷码支付 name on
                    // the entry. It then restarts the Gather over all selected methods, with the
                    // dialog watching its events.
                    mDialogPayScan.setScanGunKeyEventListener(new ScanGunKeyEventHelper.OnSimpleScanListener() {
                        @Override
                        public void onScanForBarCode(String auth_code) {
                            if (mScanHold || TextUtils.isEmpty(auth_code))
                                return;
                            try {
                                mDialogPayScan.checkBarCode(auth_code);
                            } catch (Exception e) {
                                toast(e.getMessage());
                                return;
                            }

                            if (mDialogPayScan != null)
                                mDialogPayScan.setPaying();
                            if (Config.IOT_VICE_SCHEME) {
                                IotViceScreenUtils.get().releaseFacePay();
                                BpsUtils.get().cancelFacePay();
                            }

                            if (mQtViceMode)
                                QtViceUtils.get().releaseFacePay();
                            mScanHold = true;
                            isPaying = true;
                            payMethod.auth_code = auth_code;
                            payMethod.name = "刷码支付";
                            if (mGather != null)
                                mGather.cancel();
                            mGather = new Gather(mOrder, selPayMethods, PayActivity.this, PayActivity.this);
                            mGather.addEventWatcher(mDialogPayScan);
                            TaskManager.get().addTask(mGather);
                        }
                    });
                    mDialogPayScan.show();
                    return;
                }
            }
        }

        // Balance or debt needs a logged-in member; this branch checks funds and verification
        // before paying.
        if (hasVipPay && (tvPayMethodWallet.isSelected() || tvPayMethodDebt.isSelected())) {
            if (!mOrder.isLogined()) {
                toast("请先登录会员");
                isPaying = false;
                return;
            }
            Member member = mOrder.mMember;
            // For out-linked members the balance is not checked here.
            if (!ShopConfUtils.get().isOutMember()) {
                // 外链会员 不判断余额是否足够
                float vipPayPrice = getPriceByPayName("余额支付");
                float wallet = DecimalUtil.parse(member.getWallet());
                if (vipPayPrice > wallet) {
                    // 余额不够
                    dialog = new AlertDialog(PayActivity.this) {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent();
                            intent.setClass(PayActivity.this, ChargeValueActivity.class);
                            intent.putExtra("PARAM_MEMBER", mOrder.mMember);
                            intent.putExtra("from", "FROM_CODE_PAY_ACTIVITY");
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {
                            Log.i("支付方式", JsonUtil.toJson(selPayMethods));

                        }
                    };
                    dialog.setTitle("余额不足")
                            .setHint("余额不足以支付，是否充值？\r\n余额：" + wallet + "，订单还需支付：" + vipPayPrice)
                            .setCancelText("取消").setConfirmText("去充值");
                    dialog.show();
                    isPaying = false;
                    return;
                }
            }
            // With handsel reduction on, a second balance payment is refused. When principal falls
            // short, gift balance can cover up to total × rate. For example: total 100, rate 0.1,
            // balance slot 50, principal 30, gift 8 gives min(8, min(10, 20)) = 8. That is 38
            // usable, so the dialog offers to charge 38. With principal 45 the cover is 5 and
            // payment goes on normally.
            if (ShopConfUtils.get().getConf().isMemberHandselReduceRateEnable()) {// 是否开通本金消费配送减免
                if (mOrder.containPay("余额支付")) {
                    isPaying = false;
                    toast("已有余额付款方式，如需重新支付，请先删除余额付款方式");
                    return;
                }
                float vipPayPrice = getPriceByPayName("余额支付");
                float cashBalance = DecimalUtil.trim(member.getCashBalance());
                float walletSave = DecimalUtil.trim(member.getGiftWallet());
                if (vipPayPrice > cashBalance) {
                    // 本金不够
                    float deduction = mOrder.getTotalPrice() * ShopConfUtils.get().getConf().memberHandselReduceRate();
                    float saveTotal = Math.min(walletSave, Math.min(deduction, vipPayPrice - cashBalance));
                    float realCashBalance = DecimalUtil.trim(cashBalance + saveTotal);
                    if (realCashBalance < vipPayPrice) {
                        alert("余额消费", "当前本金余额不足，可消费本金：" + DecimalUtil.format(cashBalance) + "，赠送余额：" + DecimalUtil.format(saveTotal) + "，共计：" + DecimalUtil.format(realCashBalance), "取消", "继续支付", new OnDialogConfirmListener() {
                            @Override
                            public void ok() {
                                isPaying = true;
                                showProgressDialog();
                                // This Gather uses its own listener so the progress dialog closes
                                // before results are forwarded to the activity's callbacks; the
                                // change-to-wallet callback is dropped.
                                mGather = new Gather(mOrder, new PayMethod("余额支付", realCashBalance), new GatherListener() {
                                    @Override
                                    public void onPayComplete(Order order, ArrayList<PayMethod> payMethods) {
                                        dismissProgressDialog();
                                        PayActivity.this.onPayComplete(order, payMethods);
                                    }

                                    @Override
                                    public void onPayAdded(PayMethod payMethod, boolean needPassProduct) {
                                        dismissProgressDialog();
                                        PayActivity.this.onPayAdded(payMethod, needPassProduct);
                                    }

                                    @Override
                                    public void onPayError(String errMsg) {
                                        PayActivity.this.onPayError(errMsg);
                                    }

                                    @Override
                                    public void onPayLoopQuery(String msg) {
                                        PayActivity.this.onPayLoopQuery(msg);
                                    }

                                    @Override
                                    public void onChangeToWalletSucceed() {
                                    }
                                }, PayActivity.this);
                                TaskManager.get().addTask(mGather);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        isPaying = false;
                        return;
                    }
                }
            }
            // An SMS code is required when the SP flag for the selected method, balance or debt,
            // is Y. A member with no password, or with the MD5 of an empty string stored, pays
            // directly. Otherwise VerifyCodeDialog pays on a matched code, and isPaying stays
            // false while it waits.
            if (SPUtils.get("CF_CHECK_VIP_SMSCODE", "").equals("Y") && tvPayMethodWallet.isSelected()
                    || SPUtils.get("CF_CHECK_DEBT_SMSCODE", "").equals("Y") && tvPayMethodDebt.isSelected()) {
                //判断会员是否已经设置密码
                if (TextUtils.isEmpty(member.getPassword()) || MD5.md5("").equals(member.getPassword().toLowerCase())) {
                    payByMember(selPayMethods);
                } else {
                    new VerifyCodeDialog(this, member, new VerifyCodeDialog.OnInputVerificationCodeListener() {
                        @Override
                        public void resendVerificationCode() {
                        }

                        @Override
                        public void onDismiss() {
                            isPaying = false;
                        }

                        @Override
                        public void onCodeMatched(String code) {
                            payByMember(selPayMethods);
                        }
                    }).show();
                    isPaying = false;
                }
                return;
            }
        }
        // The loading dialog shows only when some method needs the network.
        if (needShowLoadingDialog(selPayMethods)) {
            showProgressDialog("支付中，请稍后...", !mIsHuibeiShop);
        }

        // Any earlier Gather is cancelled before the new one is added, so one task at a time
        // reports into the callbacks.
        if (mGather != null) {
            mGather.cancel();
        }
        mGather = new Gather(mOrder, selPayMethods, this, this);
        TaskManager.get().addTask(mGather);
    }

    /**
     * Shared by the verification-code paths: marks paying, shows loading for online methods and
     * starts a Gather over the given methods.
     */
    private void payByMember(ArrayList<PayMethod> selPayMethods) {
        isPaying = true;
        boolean status = needShowLoadingDialog(selPayMethods);
        if (status) {
            showLoadingDialog();
        }
        mGather = new Gather(mOrder, selPayMethods, this, this);
        TaskManager.get().addTask(mGather);
    }

    private boolean needShowLoadingDialog(List<PayMethod> payMethods) {
        for (PayMethod payMethod : payMethods) {
            if (payMethod.needOnlineForPay()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns the two slots into PayMethod entries. Change and saved change are taken off the cash
     * slot, so cash 100 against an unpaid 87.3 becomes a cash payment of 87.3. If neither slot is
     * cash, both amounts are zeroed. A 存零 entry for the saved change is put first when a member is
     * logged in and the checkbox is ticked and shown. Slots at 0 produce no entry.
     */
    private ArrayList<PayMethod> genPayMethods() {
        ArrayList<PayMethod> payMethods = new ArrayList<>();
        float price1 = DecimalUtil.trim(tvPayMethod1Price.getText().toString());
        float price2 = DecimalUtil.trim(tvPayMethod2Price.getText().toString());
        //存零
        if (mChangePrice > 0 || mSavePrice > 0) {
            if (tvPayMethod1Label.getText().toString().equals("现金支付")) {
                price1 = price1 - (mChangePrice + mSavePrice);
            } else if (tvPayMethod2Label.getText().toString().equals("现金支付")) {
                price2 = price2 - (mChangePrice + mSavePrice);
            } else {
                mSavePrice = mChangePrice = 0;
                mOrder.save_price = 0;
                mOrder.change_price = 0;
            }
            if (mSavePrice > 0 && mOrder.isLogined() && cbSaveToWallet.isChecked() && cbSaveToWallet.isShown()) {
                //存零
                PayMethod payMethod = new PayMethod();
                payMethod.name = "存零";
                payMethod.card_no = mOrder.mMember.getCard_no();
                payMethod.price = mSavePrice;
                payMethods.add(payMethod);
            }
        }
        if (price1 > 0) {
            PayMethod payMethod = new PayMethod();
            payMethod.name = PayAcHelper.getPayMethodByView(tvPayMethod1Label);
            payMethod.price = price1;
            payMethods.add(payMethod);
        }
        if (price2 > 0) {
            PayMethod payMethod = new PayMethod();
            payMethod.name = PayAcHelper.getPayMethodByView(tvPayMethod2Label);
            payMethod.price = price2;
            payMethods.add(payMethod);
        }
        return payMethods;
    }

    /**
     * Validates the slots before paying. A negative slot is rejected, and change is taken off the
     * cash slot before the total is compared with the unpaid price, so slots 60 and 30 with change
     * 5 against 90 fail as 85 < 90. A negative unpaid price means payments already exceed the
     * total. Member payments and points redemption require login.
     */
    private boolean payCheck(boolean hasVipPay) {

        float price1 = getPriceByTv(tvPayMethod1Price);
        float price2 = getPriceByTv(tvPayMethod2Price);
        if (price1 < 0 || price2 < 0) {
            toast("金额有误");
            return false;
        }
        if (mChangePrice > 0) {
            if (PayAcHelper.getPayMethodByView(tvPayMethod1Label).equals("现金支付")) {
                price1 -= mChangePrice;
            } else if (PayAcHelper.getPayMethodByView(tvPayMethod2Label).equals("现金支付")) {
                price2 -= mChangePrice;
            }
        }
        if (mUnpaidPrice < 0) {
            toast("多收款" + DecimalUtil.trim(Math.abs(mUnpaidPrice)) + ",请检查优惠和支付明细");
            return false;
        } else if (DecimalUtil.trim(price1 + price2) < mUnpaidPrice) {
            toast("支付金额不足");
            return false;
        }

        boolean logined = mOrder.isLogined();

        if (hasVipPay && !logined) {
            // 会员余额、会员挂账、会员存零，强制登陆会员
            if (tvPayMethodWallet.isSelected() || tvPayMethodDebt.isSelected()) {
                toast("请先登录会员账号");
                // Login uses request 290 for balance, 291 for debt and 292 for saved change;
                // onActivityResult acts on 290 when selecting the wallet after login.
                searchMemberForLogin(tvPayMethodWallet.isSelected() ? 290 : tvPayMethodDebt.isSelected() ? 291 : 292);
                return false;
            } else if (mSavePrice > 0 && cbSaveToWallet.isChecked() && cbSaveToWallet.isShown()) {
                toast("存零到余额需要先登录会员");
                searchMemberForLogin(292);
                return false;
            }
        }

        // 积分换购需要登录会员
        if (!logined && mBonusTrade > 0) {
            alert("积分换购",
                    "积分换购需要登录会员，是否现在去登陆？", "放弃优惠", "去登陆", new OnDialogConfirmListener() {
                        @Override
                        public void ok() {
                            searchMemberForLogin();
                        }

                        @Override
                        public void cancel() {
                            //放弃优惠
                            showLoadingDialog();
                            mBsHandler.refundBonusTrade(mOrder, (ok, msg) -> {
                                refreshUI();
                                dismissLoadingDialog();
                                if (!ok) {
                                    toast(msg);
                                }
                            });
                        }
                    });
            return false;
        }
        return true;
    }

    /**
     * Re-reads totals from the order and redraws prices, member card, discount strip, vice screen
     * and HB coupon row. Both slots are reset, slot 1 to the full unpaid price and slot 2 to
     * empty, so any split typed earlier is lost and the price watchers fire.
     */
    public void refreshUI() {
        Order order = this.mOrder;
        mTotalPrice = order.getTotalPrice();
        mUnpaidPrice = order.getUnpaidPrice();
        mBonusTrade = order.getBonusTrade();
        tvTotalOriginalPrice.setText(mTotalPrice + "");

        if (mBonusTrade > 0) {
            if (tvBonusTrade == null)
                tvBonusTrade = findViewById(R.id.tv_bonus_trade);
            tvBonusTrade.setVisibility(View.VISIBLE);
            tvBonusTrade.setText("+" + DecimalUtil.subZeroAndDot(mBonusTrade) + "积分");
        } else if (tvBonusTrade != null) {
            tvBonusTrade.setVisibility(View.GONE);
        }

        //存在优惠减价
        if (mTotalPrice > mUnpaidPrice) {
            llOrderRealPrice.setVisibility(View.VISIBLE);
            tvOrderRealPrice.setText(mUnpaidPrice + "");
        } else {
            llOrderRealPrice.setVisibility(View.GONE);
        }
        tvSaleStaff.setText(order.getSale_staff() != null ? "导购员 " + order.getSale_staff().name : "导购员");
        String phone = "";
        boolean logined = order.isLogined();
        memberCard.setVisibility(logined ? View.VISIBLE : View.GONE);
        if (logined) {
            Member member = order.mMember;
            phone = member.getTel();
            // Phone numbers of 11 or more characters are masked, so 13812345678 shows as
            // 138****5678.
            if (phone.length() >= 11) {
                phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            }
            tvWallet.setText(DecimalUtil.format(member.getWallet()));
            tvBonus.setText(DecimalUtil.trim2Str(member.getBonus()));
            String levelName = member.getGradeName();
            if (isEmpty(levelName)) {
                findViewById(R.id.ll_member_level).setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_member_level).setVisibility(View.VISIBLE);
                tvLevel.setText(levelName);
            }
        }
        tvVipName.setText(logined ? "(" + phone + ")" : "未登录");
        tvPayMethod2Price.setText("");
        tvRealPrice.setText(mUnpaidPrice + "");
        tvPayMethod1Price.setText(mUnpaidPrice + "");
        rlPaymethod2.setVisibility(mIsGroupPay ? View.VISIBLE : View.GONE);
        keyboard.setTextView(tvPayMethod1Price);
        if (mAdapterPayMethod != null)
            mAdapterPayMethod.notifyDataSetChanged();

        // Vice screens where is14 is true show the order menu; others show the amount due as text.
        if (mViceScreenManager.is14()) {
            mViceScreenManager.showMenuT1(order);
        } else {
            mViceScreenManager.showText("应付：", "￥" + mUnpaidPrice);
        }
        if (mIsHbChannel) {
            HuiBaCoupon huiBaCoupon = mHuiBaCoupon;
            if (huiBaCoupon == null) {
                rlHbCoupon.setVisibility(View.GONE);
            } else {
                rlHbCoupon.setVisibility(View.VISIBLE);
                tvHbCouponName.setText(huiBaCoupon.getName());
            }
        }
    }

    /**
     * Dispatches clicks for every view bound in bindView by id. It is also called directly for
     * quick pay, and again after a permission grant, a face-pay warning or a card binding, so each
     * case has to cope with being re-entered.
     */
    private void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.tv_hangup:
                hangup();
                break;
            // Closing with third-party voucher payments or points deduction asks first, then rolls
            // back points and cancels the voucher verification. In both paths the order is
            // restored from orderCopy and closePay runs. Rollback and cancel results are not
            // waited for.
            case R.id.tv_close_pay://退出确认
                boolean dymy = false;
                boolean bonus = false;
                String orderNo = "";
                for (PayMethod p : mOrder.paymethod_list) {
                    if (p.name.equals("抖音支付") || p.name.equals("美团支付")) {
                        orderNo = p.order_no;
                        dymy = true;
                    }
                    if (p.isBonusDeduct())
                        bonus = true;
                }
                if (dymy || bonus) {
                    boolean finalIsBonus = bonus;
                    boolean finalIsDYMT = dymy;
                    String finalPayNo = orderNo;
                    new AlertDialog(PayActivity.this) {
                        @Override
                        public void onConfirm() {
                            if (finalIsBonus) {
                                TaskManager.get().addTask(new BonusRollbackTask(mOrder, 0, new TaskListener() {
                                    @Override
                                    public void onSucceed() {

                                    }

                                    @Override
                                    public void onFailed(String msg) {

                                    }
                                }));
                            }
                            if (finalIsDYMT) {
                                HashMap<String, String> map2 = new HashMap<>();
                                map2.put("shop_id", ShopConfUtils.get().getShopId());
                                map2.put("no", finalPayNo);
                                HttpRequest.post(App.getTP5URL() + "/Coupon/cancelVerify", map2, new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        e.printStackTrace();
                                        toast("团购券撤销失败！");
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        response.close();
                                    }
                                });
                            }
                            mOrder.setDataFrom(orderCopy);
                            closePay();
                        }
                    }.setHint("有优惠券或积分抵扣，退出将原路退回！")
                            .setTitle("提示").show();

                } else {
                    mOrder.setDataFrom(orderCopy);
                    closePay();
                }

                break;
            default:
                break;
            case R.id.cb_pay_method_cash://现金
            case R.id.cb_pay_method_bank_card://刷卡
            case R.id.cb_pay_method_yun_mis_bank:
            case R.id.cb_pay_method_other_1:
            case R.id.tv_pay_method_other_2:
            case R.id.cb_pay_method_delivery_wait_pay:
                payMethodSelected((TextView) view);
                break;
            // Tapping a price slot clears the pending-split flag and points the keypad at that
            // slot.
            case R.id.tv_pay_method_1_price:
            case R.id.tv_pay_method_2_price:
                cash_need_minus_flag = false;
                keyboard.setTextView((TextView) view);
                break;
            // Scan buttons select themselves and, outside group pay, confirm at once, which opens
            // the QR dialog through prePay.
            case R.id.cb_pay_method_scan:
            case R.id.cb_pay_method_yun_mis_micro: {
                // 扫码支付
                payMethodSelected((TextView) view);
                // 非组合支付时直接确认支付
                if (!mIsGroupPay) {
                    keyboard.callConfirmEvent();
                }
                break;
            }
            case R.id.btn_pay_ali_face: {
                if (isPaying)
                    return;

                // In group pay, face pay asks once, unless the V2 scheme already has scan
                // selected, in which case it confirms normally. Accepting tags the button and
                // re-enters; the tag is never cleared, so later clicks skip the question.
                if (mIsGroupPay && view.getTag(R.id.btn_pay_ali_face) == null) {
                    if (mIotViceSchemeV2 && tvPayMethodScan.isSelected()) {
                        keyboard.callConfirmEvent();
                        return;
                    }
                    alert("刷脸支付暂不支持组合方式，是否继续使用刷脸收款", new OnSimpleConfirmListener() {
                        @Override
                        public void ok() {
                            view.setTag(R.id.btn_pay_ali_face, "ok");
                            onViewClicked(view);
                        }
                    });
                    break;
                }


                // Face pay then depends on the device: the IOT vice scheme opens its face dialog
                // for the whole unpaid price. With the face-pay component installed, device face
                // pay, or the huibei shop, a single 刷脸支付 entry goes through prePay. Otherwise the
                // component download is continued, refused on the listed channel, or offered.
                if (Config.IOT_VICE_SCHEME) {
                    //人脸支付
                    showFacePayDialog(true, mUnpaidPrice, null, this);
                } else if (AppUtil.isAppExist(this, "com.alipay.zoloz.smile") || App.isSupportWxFacePay() || mIsHuibeiShop) {
                    PayMethod payMethod = new PayMethod();
                    payMethod.name = "刷脸支付";
                    payMethod.is_face_pay = true;
                    payMethod.price = mUnpaidPrice;
                    ArrayList<PayMethod> payMethods = new ArrayList<>();
                    payMethods.add(payMethod);

                    prePay(payMethods);
                } else if (mTaskSmileApkDownload != null && mTaskSmileApkDownload.isLoading()) {
                    downloadSmileApkAndInstall();
                } else if (ShopConfUtils.get().isSunmiChannel()) {
                    toast("缺少人脸支付所需组件，请前往商米收银台更新");
                    break;
                } else {
                    new AlertDialog(this) {
                        @Override
                        public void onConfirm() {
                            downloadSmileApkAndInstall();
                        }
                    }
                            .setConfirmText("下载").setTitle("提示").setHint("缺少人脸支付所需组件，是否下载安装？")
                            .setHintTextSize(16).show();
                }
                break;
            }
            // Bank POS and digital currency each charge the whole unpaid price as a single method
            // through prePay.
            case R.id.btn_pay_pos: {
                PayMethod payMethod = new PayMethod();
                payMethod.name = "银行POS支付";
                payMethod.price = mUnpaidPrice;
                ArrayList<PayMethod> payMethods = new ArrayList<>();
                payMethods.add(payMethod);
                prePay(payMethods);
                break;
            }
            case R.id.ll_pay_digital: {
                PayMethod payMethod = new PayMethod();
                payMethod.name = "数字人民币";
                payMethod.price = mUnpaidPrice;
                ArrayList<PayMethod> payMethods = new ArrayList<>();
                payMethods.add(payMethod);
                prePay(payMethods);
                break;
            }
            case R.id.btn_pay_boting: {
                // The BoTing dialog is created once and reused. A found member is confirmed in
                // MemberDetailDialog before the BoTing payment runs; success finishes the order
                // once paid up.
                if (mDialogBoTingPay == null) {
                    mDialogBoTingPay = new BoTingPayDialog(this, mOrder, new BoTingPayDialog.BotingPayListener() {
                        @Override
                        public void PaySuccess() {
                            if (mOrder.isPayup()) {
                                OrderFinish(mOrder);
                            } else {
                                dismissLoadingDialog();
                                refreshUI();
                            }
                        }

                        @Override
                        public void PayFailure(String message) {
                            dismissLoadingDialog();
                            refreshUI();
                        }

                        @Override
                        public void PayCancel() {
                            dismissLoadingDialog();
                            refreshUI();
                        }

                        @Override
                        public void onMemberFound(Member member) {
                            new MemberDetailDialog(PayActivity.this, member) {
                                @Override
                                public void onConfirm() {
                                    showLoadingDialog();
                                    if (mDialogBoTingPay != null)
                                        mDialogBoTingPay.boTingPay(member);
                                }
                            }.show();
                        }

                    });
                }
                if (!mDialogBoTingPay.isShowing())
                    mDialogBoTingPay.show(mOrder);
                break;
            }
            case R.id.btn_pay_wanyou: {
                //积分换购和万有支付冲突
                if (mBonusTrade > 0) {
                    toast("万有会员暂不支持积分换购");
                    break;
                }
                new WanyouScreenQRPayDialog(context, mOrder.getNo(), DecimalUtil.trim2Str(mUnpaidPrice), new ScreenQRPayListener() {
                    @Override
                    public void onScreenPaySuccess(ArrayList<PayMethod> payMethods) {
                        ArrayList<PayMethod> paid = payMethods == null ? new ArrayList<PayMethod>() : payMethods;
                        mOrder.addPay(paid);
                        if (mOrder.isPayup()) {
                            OrderFinish(mOrder);
                        } else {
                            refreshUI();
                        }
                    }

                    @Override
                    public void onScreenPayFailure(String msg) {
                        refreshUI();
                    }

                    @Override
                    public void onScreenPayCancel() {
                        refreshUI();
                    }

                    @Override
                    public void onCodeCaught(String url) {
                        // The payment QR goes to the mini LCD as a 50×50 bitmap with the amount.
                        // Otherwise the bitmap is loaded on a task and then, on the UI thread,
                        // saved and shown in the layout the vice screen supports.
                        if (App.isMiniDevice()) {
                            Bitmap bitmap = ViceScreenManager.createQRCode(url, 50, 50, -1, -16777216);
                            T1miniLcd.getInstance(context).sendBitmap(ViceScreenManager.reDrawBitmap(bitmap, "" + mUnpaidPrice));
                        } else {
                            TaskManager.get().addTask(new Task() {
                                @Override
                                public void exec() {
                                    Bitmap bitmap = ImageUtils.getBitmap(url);
                                    PayActivity.this.runOnUiThread(() -> {
                                        mViceScreenManager.setPayHint("万有会员扫码付款");
                                        if (mViceScreenManager.isNewViceVersion()) {
                                            String path = App.saveBitmap(bitmap, "KeWuYouFast/QR");
                                            ViceScreenManager.getInstance().showQrAndTableS2(mOrder, path);
                                            return;
                                        }
                                        if (mViceScreenManager.is14()) {
                                            String path = App.saveBitmap(mViceScreenManager.scaleBitmap(bitmap, "" + mUnpaidPrice), "KeWuYouFast/QR");
                                            mViceScreenManager.showImageAndTable(path, mOrder);
                                        } else {
                                            String path = App.saveBitmap(bitmap, "KeWuYouFast/QR");
                                            mViceScreenManager.showImageAndText(path, "扫码支付", "" + mUnpaidPrice);
                                        }
                                        mViceScreenManager.setPayHint("支付宝微信扫码付款");
                                    });
                                }
                            });
                        }
                    }
                });
                break;
            }
            case R.id.ll_add_discounts: {
                addDiscounts();
                break;
            }
            case R.id.ll_add_sale_staff: {
                // Choosing a sales assistant needs staff and the permission. A granted request
                // re-enters this case. The popup is created once with the staff list read at first
                // use.
                ArrayList<Staff> staffList = ShopConfUtils.get().getStaffList();
                if (staffList.isEmpty()) {
                    toast("暂无员工");
                    break;
                }
                if (!AuthManager.get().able("选择销售员")) {
                    new AlertDialog(this) {
                        @Override
                        public void onConfirm() {
                            new RequestAuthDialog(getContext(), "选择销售员") {
                                @Override
                                public void onAccepted() {
                                    onViewClicked(view);
                                }

                                @Override
                                public void onRefused() {
                                }
                            }.show();
                        }
                    }.setTitle("权限不足").setHint("当前员工没有选择导购员权限，是否申请授权？")
                            .setConfirmText("是").setCancelText("否").show();
                    break;
                }
                if (mPopWindowStaff == null) {
                    mPopWindowStaff = new SaleStaffListPopupWindow(this, staffList) {
                        @Override
                        public void onStaffSelected(Staff staff) {
                            mOrder.setSale_staff(staff);
                            tvSaleStaff.setText("导购员 " + staff.name);
                        }
                    };
                }
                mPopWindowStaff.showAsDropDown(view);
                break;
            }
            // Manual result lookup, not allowed while paying, with the same duplicate pay_no check
            // as the scan dialog.
            case R.id.btn_query_pay: {
                if (isPaying)
                    break;
                new ManualQueryPayDialog(this) {
                    @Override
                    public void OnSucceed(PayMethod payMethod) {
                        for (PayMethod exist : mOrder.paymethod_list) {
                            if (!TextUtils.isEmpty(exist.pay_no) && exist.pay_no.equals(payMethod.pay_no)) {
                                toast("已存在该订单：" + payMethod.pay_no);
                                return;
                            }
                        }
                        onPayAdded(payMethod, true);
                    }
                }.show();
                break;
            }
            case R.id.ll_pay_shopping_card: {
                // Shopping card pay is refused offline. A card in presale status is rejected. With
                // a password and verification on, the entered password must match before the
                // amount dialog opens. An unknown card can be bound, after which the scan dialog
                // reopens.
                if (Global.isOfflineMode) {
                    toast("离线模式下无法使用购物卡");
                    break;
                }
                mDialogShoppingCardScan = new ShoppingCardScanDialog(PayActivity.this) {
                    @Override
                    public void onLoadSucceed(ShoppingCard card) {
                        Logger.get().commit("购物卡刷卡", card);
                        if (card.isPreSaleStatus()) {
                            toast("预售卡不能消费，请先出售");
                            return;
                        }
                        String shoppingCardPsw = card.password;
                        if (!isEmpty(shoppingCardPsw) && ShopConfUtils.get().shoppingCardPayNeedVerify()) {
                            verifyPsw(oppPsw -> {
                                if (oppPsw.equals(shoppingCardPsw)) {
                                    inputShoppingCard(card);
                                    return true;
                                } else {
                                    toast("密码错误");
                                    return false;
                                }
                            });
                        } else {
                            inputShoppingCard(card);
                        }
                    }

                    @Override
                    public void onNotFound(String card_id) {
                        new BindShoppingCardDialog(PayActivity.this, card_id) {
                            @Override
                            public void onBindSucceed(ShoppingCard card) {
                                dismiss();
                                onViewClicked(findViewById(R.id.ll_pay_shopping_card));
                            }
                        }.show();
                    }
                };

                mDialogShoppingCardScan.show();
                break;
            }
            case R.id.btn_pay_screen_qr_code: {
                // Vice-screen QR pay is refused with points redemption. Each attempt gives the
                // order a new order number, and a chosen brand sets the serial, before viceQrPay.
                if (mBonusTrade > 0) {
                    toast("抵扣换购暂不支持需副屏支付");
                    break;
                }
                if (ShopConfUtils.get().isSetBrand()) {
                    new BrandDialog(context, brand -> {
                        mOrder.setNo(App.createOrderNo());
                        mOrder.setSerialNo(DecimalUtil.parseInt(brand));
                        viceQrPay();
                    }).show();
                } else {
                    mOrder.setNo(App.createOrderNo());
                    viceQrPay();
                }

                break;
            }
            // Logs the member out if one is logged in, otherwise starts member search.
            case R.id.ll_vip_pay_control: {
                if (mOrder.isLogined()) {
                    mOrder.logoutMember();
                    refreshUI();
                } else {
                    searchMemberForLogin();
                }
                break;
            }
            // Balance and debt are selected even when logged out; member search opens with request
            // 291 in both cases.
            case R.id.cb_pay_method_debt://会员挂账
            case R.id.cb_pay_method_wallet://会员余额
                if (!mOrder.isLogined()) {
                    toast("请先登录会员账号");
                    searchMemberForLogin(291);
                }
                payMethodSelected((TextView) view);
                break;
            case R.id.rl_pay_method_1:
                cash_need_minus_flag = false;
                keyboard.setTextView(tvPayMethod1Price);
                break;
            case R.id.rl_pay_method_2:
                cash_need_minus_flag = false;
                keyboard.setTextView(tvPayMethod2Price);
                break;
        }
    }

    /**
     * Activity收到Back后退出流程
     */
    private void closePay() {
        Logger.log("closePay <<<< currTime = " + System.currentTimeMillis() / 1000);
        if (mIsHuibeiShop && isPaying) {
            showProgressDialog("正在查询支付结果，请勿关闭");
        } else if (mOrderMng.hasOnlinePay()) {
            alert("提示", "订单还未结账，是否取消并退款已支付款项", "直接返回", "确定", new OnSimpleConfirmListener() {
                @Override
                public void ok() {
                    showProgressDialog();
                    // 取消订单并退款
                    TaskManager.get().addTask(new OrderRefundTask(mOrder) {
                        @Override
                        public void onRefundSucceed() {
                            dismissProgressDialog();
                            Reporter.get().cancelPay(mTotalPrice);
                            finish();
                        }

                        @Override
                        public void onError(String msg) {
                            dismissProgressDialog();
                            refreshUI();
                            toast(msg);
                        }
                    });
                }

                @Override
                public void cancel() {
                    Reporter.get().cancelPay(mTotalPrice);
                    finish();
                }
            });
        } else {
            Logger.log("closePay 002 currTime = " + System.currentTimeMillis() / 1000);
            if (Config.IOT_VICE_SCHEME) {
                IotViceScreenUtils.get().releaseFacePay();
                BpsUtils.get().cancelFacePay();
                BpsUtils.get().showProMenu(mOrder);
            }

            Reporter.get().cancelPay(mTotalPrice);
            finish();
        }
        Logger.log("closePay >>>> currTime = " + System.currentTimeMillis() / 1000);
    }

    /**
     * Opens the amount dialog for the card. If the order is then paid up, prePay runs with an
     * empty list and needPassProduct false, so the paid-up shortcut is skipped and payCheck and a
     * Gather over no methods follow. If not, the screen refreshes, and a true result reopens the
     * scan dialog for another card.
     */
    private void inputShoppingCard(ShoppingCard card) {
        showShoppingCardInputDialog(card, v -> {
            if (mOrder.isPayup()) {
                prePay(new ArrayList<>(), false);
            } else {
                refreshUI();
                if (v) {
                    onViewClicked(findViewById(R.id.ll_pay_shopping_card));
                }
            }
        });
    }

    /**
     * Payments made on the vice screen are reported and each is added through onPayAdded, which
     * finishes the order once paid up; failure or cancel only refreshes.
     */
    private void viceQrPay() {
        showViceQrPayDialog(new VicePayCallBack() {
            @Override
            public void onSuc(ArrayList<PayMethod> payMethods) {
                // 已付款
                BpsUtils.get().reportTradeCall(mOrder, payMethods);
                for (PayMethod payMethod : payMethods) {
                    onPayAdded(payMethod, true);
                }
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
                refreshUI();

            }

            @Override
            public void onCancel() {
                // 未付款
                refreshUI();
            }
        });
    }

    /**
     * The progress dialog and download task are created on first use. The task is queued only when
     * not already loading, so repeated taps just show progress. On success the APK install prompt
     * opens, unless the screen was destroyed.
     */
    private void downloadSmileApkAndInstall() {
        if (mDialogProgress == null) {
            mDialogProgress = new ProgressDialog(PayActivity.this
                    , android.R.style.Theme_Material_Light_Dialog);
            mDialogProgress.setCancelable(true);
        }
        mDialogProgress.setMessage("正在下载...");
        mDialogProgress.show();
        if (mTaskSmileApkDownload == null) {
            mTaskSmileApkDownload = new SmileApkDownloadTask() {
                @Override
                public void succeed(String apkPath) {
                    setCover(false);
                    runOnUiThread(() -> {
                        if (isDestroyed())
                            return;
                        mDialogProgress.dismiss();

                        // 提示安装
                        AppUtil.get().installApk(PayActivity.this, apkPath);
                    });
                }

                @Override
                public void loading(int progress) {
                    runOnUiThread(() -> {
                        if (mDialogProgress.isShowing())
                            mDialogProgress.setMessage("正在下载..." + progress + "%");
                    });
                }

                @Override
                public void failed(String errMsg) {
                    setCover(false);
                    runOnUiThread(() -> {
                        if (isDestroyed())
                            return;
                        mDialogProgress.dismiss();
                    });
                }
            };
            mTaskSmileApkDownload.setCover(true);
        }
        if (!mTaskSmileApkDownload.isLoading())
            TaskManager.get().addSyncTask(mTaskSmileApkDownload);
    }

    /**
     * 打折
     */
    private void discount() {
        if (!AuthManager.get().able("打折")) {
            new AlertDialog(this) {
                @Override
                public void onConfirm() {
                    new RequestAuthDialog(getContext(), "打折") {
                        @Override
                        public void onAccepted() {
                            discount();
                        }

                        @Override
                        public void onRefused() {
                        }
                    }.show();
                }
            }.setTitle("权限不足").setHint("当前员工没有打折权限，是否申请授权？")
                    .setConfirmText("是").setCancelText("否").show();
            return;
        }
        new InputDiscountRateDialog(PayActivity.this, mOrder) {

            @Override
            public void onDiscounted(float rate) {
                mOrder.discount(rate);
                autoFraction();
                refreshUI();
            }

            @Override
            public void onDiscountedPrice(float discountedTotalPrice) {
                mOrder.cancelGift();
                mOrder.cancelDiscount();
                mOrder.paymethod_list.clear();
                float rate = DecimalUtil.trim(10 * discountedTotalPrice / mOrder.getTotalPrice(), 3);
                mOrder.discount(rate, true, mOrder.getTotalPrice() - discountedTotalPrice);
                refreshUI();
            }
        }.show(1, 1);
    }

    /**
     * 抹零
     */
    private void fraction() {
        if (!AuthManager.get().able("抹零")) {
            new AlertDialog(this) {
                @Override
                public void onConfirm() {
                    new RequestAuthDialog(getContext(), "抹零") {
                        @Override
                        public void onAccepted() {
                            fraction();
                        }

                        @Override
                        public void onRefused() {
                        }
                    }.show();
                }
            }.setTitle("权限不足").setHint("当前员工没有抹零权限，是否申请授权？")
                    .setConfirmText("是").setCancelText("否").show();
            return;
        }
        float price = mOrder.getUnpaidPrice();
        float priceCanFraction = AuthManager.get().getMaxFraction() - mOrder.getFractionPrice();
        float maxFraction = Math.min(price - 0.01f, priceCanFraction);
        if (maxFraction <= 0.01f || priceCanFraction <= 0.01f) {
            toast("超出抹零限制");
            return;
        }
        new InputFractionDialog(PayActivity.this, maxFraction, mOrder) {
            @Override
            public void onConfirm(float fractionPrice) {
                mOrder.fraction(fractionPrice);
                refreshUI();
            }
        }.show(1, 1);
    }

    /**
     * 优惠券
     */
    private void addCoupon() {
        if (Global.isOfflineMode) {
            toast("离线模式不支持优惠券核销！", false);
        } else {
            new InputCouponCodeDialog(PayActivity.this, mUnpaidPrice, mOrder) {
                @Override
                public void onConfirm(PayMethod payMethod) {
                    String couponNo = payMethod.card_no;
                    for (PayMethod parent : mOrder.paymethod_list) {
                        if (parent.is_coupon && parent.card_no.equals(couponNo)) {
                            toast("不能使用相同优惠券：" + parent.name);
                            return;
                        }
                    }
                    mOrder.addPay(payMethod);
                    refreshUI();
                }

                @Override
                public void onConfirmDYMT(final QueryDyMtResult.Result result, final float discountAmt, String no, String type) {
                    Log.i("抖音的返回", JsonUtil.toJson(result) + "\n" + discountAmt + "\n" + inputCode);
                    Log.i("抖音结算数据", JsonUtil.toJson(mOrder.paymethod_list));
                    dymtDiscount = discountAmt;
                    inputCode = no;
                    for (PayMethod p : mOrder.paymethod_list) {
                        if (p.name.equals("抖音支付") || p.name.equals("美团支付")) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("shop_id", ShopConfUtils.get().getShopId());
                            map.put("no", p.order_no);
                            HttpRequest.post(App.getTP5URL() + "/Coupon/cancelVerify", map, new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    e.printStackTrace();
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    response.close();
                                }
                            });
                        }
                    }
                    if (result != null) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("shop_id", ShopConfUtils.get().getShopId());
                        map.put("no", mOrder.getNo());
                        CouponMTDY couponMTDY = new CouponMTDY();
                        QueryDyMtResult.Result copy = result.copy();
                        int size = copy.coupon_list.size();
                        // 按券数平摊优惠金额
                        for (TicketInf ticket : copy.coupon_list) {
                            // Each coupon gets the discount divided by the coupon count and
                            // rounded, so 30 over 3 gives 10 each and 25 over 2 gives 13 each.
                            ticket.original_price = Math.round(dymtDiscount / size);
                        }
                        couponMTDY.coupon_id = copy.coupon_id;
                        couponMTDY.coupon_list = copy.coupon_list;
                        couponMTDY.code = inputCode;
                        couponMTDY.verify_token = copy.verify_token;
                        map.put("coupon", JsonUtil.toJson(couponMTDY));
                        Log.i("核销数据", JsonUtil.toJson(couponMTDY.coupon_list));
                        HttpRequest.post(App.getTP5URL() + "/Coupon/verifyThirdCoupon", map, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                toast("团购券核销失败！");
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The body is parsed before the response is closed; a failed or
                                // unparsable result shows the failure toast, and the order is left
                                // unchanged.
                                BaseResult verified = JsonUtil.fromJson(response.body().string(), BaseResult.class);
                                response.close();
                                if (verified == null || !verified.isSucceed()) {
                                    toast(verified, "团购券核销失败！");
                                    return;
                                }
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        mOrder.cancelGift();
                                        mOrder.cancelDiscount();
                                        mOrder.paymethod_list.clear();
                                        mOrder.verify(result, discountAmt, type, mOrder.getNo());
                                        toast("团购券核销成功！");
                                        refreshUI();
                                    }
                                };
                                runOnUiThread(runnable);
                            }
                        });
                    }
                }
            }.show(1, 1);
        }
    }

    /**
     * Shops with zxShopEnable or zjShopEnable log members in through their own search dialogs;
     * others open member search with request 290.
     */
    private void searchMemberForLogin() {
        if (ShopConfUtils.get().zxShopEnable()) {
            new SearchZxMemberDialog(this) {
                @Override
                public void ok(Member member) {
                    toast("会员：" + member.getName() + " 已登录");
                    mOrder.loginMember(member);
                    refreshUI();
                }
            }.show();
        } else if (ShopConfUtils.get().zjShopEnable()) {
            new SearchZjMemberDialog(this) {
                @Override
                public void ok(Member member) {
                    toast("会员：" + member.getName() + " 已登录");
                    mOrder.loginMember(member);
                    refreshUI();
                }
            }.show();
        } else {
            searchMemberForLogin(290);
        }
    }

    private void searchMemberForLogin(int requestCode) {
        IntentUtil.memberObt(this, false, mUnpaidPrice, requestCode);
    }

    //添加折扣
    private void addDiscounts() {
        // Positions 1 to 5 map to discount, rounding, coupon (after the member coupon list when it
        // applies), points deduction and HB coupon.
        new DiscountsChooseDialog(this) {
            @Override
            public void onSelected(int position) {
                switch (position) {
                    case 1://打折
                        discount();
                        break;
                    case 2://抹零
                        fraction();
                        break;
                    case 3://优惠券
                        if (payConfig.pay_coupon_list_display && !isPaying && mOrder.isLogined()) {
                            checkCouponInfo(() -> addCoupon());
                        } else {
                            addCoupon();
                        }
                        break;
                    case 4://积分抵扣
                        bonusDeduct(true, security -> {
                            if (security == 1) {
                                searchMemberForLogin();
                            } else {
                                refreshUI();
                            }
                        });
                        break;
                    case 5://汇呗券
                        addHbCoupon();
                        break;
                }
            }
        }.show();
    }

    private void payMethodSelected(TextView b) {
        payMethodSelected(b, false);
    }

    /**
     * Applies a button choice to the slots. In single pay the button becomes slot 1. In group pay
     * the new button takes slot 2 and the previous one moves to slot 1. The wallet goes straight
     * to slot 1, and a forced pick from the custom chooser goes to slot 1 with the old slot-1
     * method moving to slot 2. Rounding is recomputed for the new method and the screen refreshed.
     */
    private void payMethodSelected(TextView b, boolean isNotRequirePrice) {
        //判断一样不执行操作
        if (b == mCurPayMethod && (mCurPayMethod.isSelected() && !isNotRequirePrice))
            return;
        if (mIsGroupPay && !isNotRequirePrice) {
            if (b == mLastPayMethod && mLastPayMethod.isSelected())//防止重复切换
                return;
        }
        clearCheckBox();
        if (!mIsGroupPay) {//不是组合支付
            mCurPayMethod = b;
            mCurPayMethod.setSelected(true);
            tvPayMethod1Label.setText(mCurPayMethod.getText());
        } else {
            if (isNotRequirePrice) {
                mCurPayMethod = mLastPayMethod;
                mLastPayMethod = b;
            } else if (b == tvPayMethodWallet) {//组合支付时余额支付放在第一个位置
                mLastPayMethod = b;
            } else {
                mLastPayMethod = mCurPayMethod;
                mCurPayMethod = b;
            }

            mCurPayMethod.setSelected(true);
            mLastPayMethod.setSelected(true);
            tvPayMethod1Label.setText(mLastPayMethod.getText());
            tvPayMethod2Label.setText(mCurPayMethod.getText());
        }

        keyboard.setFirstClick(true);
        // If rounding is not allowed for the new method, a stale auto rounding is removed; for
        // example, with cash-only rounding, switching from cash to bank card drops it.
        if (!autoFraction()) {//未自动抹零时移除旧的自动抹零
            PayMethod payMethod = mOrder.getPayByName("抹零");
            if (payMethod != null && payMethod.is_auto)
                mOrder.removePay(payMethod);
        }

        refreshUI();
    }

    private void clearCheckBox() {
        for (TextView cb : mListTextView) {
            cb.setSelected(false);
        }
    }

    /**
     * Gather callbacks arrive off the UI thread, so each one posts its work and drops it after
     * destroy. Complete adds all methods and either finishes or re-enables paying and scanning.
     */
    @Override
    public void onPayComplete(Order order, ArrayList<PayMethod> selPayMethod) {
        mPayRetryCount = 0;
        runOnUiThread(() -> {
            if (isDestroyed())
                return;
            order.addPay(selPayMethod);
            Log.i(TAG, "order " + JsonUtil.toJson(order));
            if (order.isPayup()) {
                OrderFinish(order);
            } else {
                mScanHold = false;
                isPaying = false;
                refreshUI();
            }
        });
    }

    /**
     * One method was added. Scan hold is lifted only for payments whose names contain the three
     * listed channel words, and the slots are redrawn only when needPassProduct is true.
     */
    @Override
    public void onPayAdded(PayMethod payMethod, boolean needPassProduct) {
        mPayRetryCount = 0;
        runOnUiThread(() -> {
            if (isDestroyed())
                return;
            mOrder.addPay(payMethod);
            if (mOrder.isPayup()) {
                OrderFinish(mOrder);
            } else {
                //支付宝、微信、银联支付到账后解除扫码锁定
                if (mScanHold) {
                    String payName = payMethod.name;
                    if (payName.contains("支付宝") || payName.contains("微信") || payName.contains("银联")) {
                        mScanHold = false;
                    }
                }
                isPaying = false;
                if (needPassProduct) {
                    refreshUI();
                }
            }
        });
    }

    @Override
    public void onChangeToWalletSucceed() {
        runOnUiThread(() -> {
            if (isDestroyed())
                return;
            // A successful change-to-wallet turns the save-to-wallet default on in SP.
            SPUtils.put(SPUtils.CF_CHANGE_TO_WALLET, true);
        });
    }

    /**
     * Flags are cleared at once, before the UI work is posted, so a new attempt is not blocked. An
     * empty message is logged and replaced with a generic retry message. All pay dialogs close
     * before the error alert shows.
     */
    @Override
    public void onPayError(String errMsg) {
        mScanHold = false;
        isPaying = false;
        mPayRetryCount = 0;
        BpsUtils.get().reportTradeFail(mOrder, errMsg);
        SpeechUtils.get().error();

        if (TextUtils.isEmpty(errMsg)) {
            Logger.get().commit("支付失败，但没有错误提示");
            errMsg = "支付失败，请重试";
        }

        String finalErrMsg = errMsg;
        runOnUiThread(() -> {
            if (isDestroyed())
                return;
            dismissLoadingDialog();
            dismissProgressDialog();
            dismissPayDialog();
            dismissFacePayDialog();
            if (App.isSupportWxFacePay())
                mViceScreenManager.showMenuT1(mOrder);

            new AlertDialog(this)
                    .setTitle("提示").setHint(finalErrMsg)
                    .setHintTextSize(16).setConfirmText("确定").show();
        });
    }

    /**
     * Called on each payment status poll. The third poll plays a sound, and from then on the
     * message shown in the progress dialog carries the poll count, for example 第3次查询支付结果，….
     */
    @Override
    public void onPayLoopQuery(String msg) {
        //第三次轮询时播放提示音
        if (++mPayRetryCount == 3) {
            SpeechUtils.get().playVoice(Uri.parse("android.resource://" +
                    context.getPackageName() + "/2131755031"));
        }

        runOnUiThread(() -> {
            String message = msg;
            if (isDestroyed())
                return;
            //第三次轮询起提示查询次数
            if (mPayRetryCount >= 3) {
                message = String.format("第%s次查询支付结果，%s", mPayRetryCount, message);
            }

            if (mDialogPayScan != null) {
                mDialogPayScan.isShowing();
            }

            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.setMessage(message);
            }
        });
    }

    /**
     * 订单完成
     */
    private void OrderFinish(Order order) {
        mScanHold = true;

        Task task;
        if (SPUtils.getBool("CF_QRCODE_PRINT_TRY")) {
            task = new PracticeOrderFinishTask(order);
        } else {
            task = new OrderFinishTask(order);
        }
        task.setListener(new TaskListener() {
            @Override
            public void onSucceed() {
                dismissLoadingDialog();
                dismissProgressDialog();
                dismissPayDialog();
                dismissFacePayDialog();
                //支付成功更新序列号
                ShopConfUtils.get().saveSerialNo(order.getSerialNoInt());
                setResult(257);

                // Sums every payment of type 优惠 as the discount shown in the last-order summary.
                float sumMl = 0;
                for (PayMethod m : order.paymethod_list) {
                    if (m.type.equals("优惠"))
                        sumMl += m.price;
                }
                float change_price = DecimalUtil.trim(order.change_price);
                LastOrderModel lastOrderModel = new LastOrderModel(order.finish_time
                        , DecimalUtil.format(order.getTotalPrice())
                        , DecimalUtil.format(change_price)
                        , DecimalUtil.format(sumMl)
                        , order.prolist.size() + "");
                Order copy = order.copy();
                mOrderMng.clear();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed())
                            return;
                        if (mDialogPaySucceed == null) {
                            mDialogPaySucceed = new PaySuccessDialogV2(PayActivity.this, copy) {
                                @Override
                                public void onConfirm() {
                                    if (isDestroyed())
                                        return;
                                    super.onConfirm();
                                    Intent intent = new Intent();
                                    intent.putExtra("PARAM_LAST_ORDER", lastOrderModel);
                                    setResult(530, intent);
                                    finish();
                                }

                                @Override
                                public void onScanBarcode(String barcode) {
                                    if (isDestroyed())
                                        return;
                                    Intent intent = new Intent();
                                    intent.putExtra("PARAM_BAR_CODE", barcode);
                                    intent.putExtra("PARAM_LAST_ORDER", lastOrderModel);
                                    setResult(530, intent);
                                    finish();
                                }
                            };
                        }
                        // When the caller passes canEB, the paid total, tendered amount and change
                        // are posted as a LiveBean after 500 and the screen closes without the
                        // success dialog.
                        if (getIntent().getBooleanExtra("canEB", false)) {
                            order.getPayTypePrice();

                            float total = 0;
                            float change = copy.change_price;
                            for (PayMethod m : copy.paymethod_list) {
                                if (m.type.equals("支付"))
                                    total += m.price;
                            }
                            LiveEventBus.get("LiveBean")
                                    .postDelay(
                                            new LiveBean(DecimalUtil.format(total), DecimalUtil.format(total + change), DecimalUtil.format(change)).setLastOrderModel(lastOrderModel)
                                            , 500
                                    );
                            finish();
                        } else {
                            mDialogPaySucceed.show();
                        }

                        // The vice-screen success display is shown only outside the IOT vice
                        // scheme and when a vice display exists.
                        if (!Config.IOT_VICE_SCHEME) {
                            Display dp = mViceScreenManager.getViceDisplay();
                            if (dp != null) {
                                mDisplayPaySucceed = new PaySucceedDisplay(PayActivity.this, dp, copy);
                                mDisplayPaySucceed.show();
                            }

                        }
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                // A failed finish re-enables paying and scanning and redraws from the order, which
                // still holds its payments.
                if (isDestroyed())
                    return;
                isPaying = false;
                mScanHold = false;
                dismissLoadingDialog();
                dismissProgressDialog();
                toast(msg);
                refreshUI();
            }
        });

        TaskManager.get().addTask(task);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 261 from member search means a member logged in. Request 290 then selects the
        // wallet when configured, and a deductible order runs points deduction again.
        if (resultCode == 261) {
            if (requestCode == 290 && ShopConfUtils.get().selWalletAfterLogin()) {
                payMethodSelected(tvPayMethodWallet);
            }
            refreshUI();
            if (mOrder.isDeductible()) {
                //登录后检查积分抵扣
                bonusDeduct(false, security -> {
                    if (security == 1) {
                        searchMemberForLogin();
                    } else {
                        refreshUI();
                    }
                });
            }
        }
    }

    /**
     * Reloads the member by card number and logs the fresh data into the order, so wallet and
     * points on screen match the server.
     */
    private void refreshMember(String vip_no) {
        showProgressDialog();
        String api = App.getWWJURL() + "/getVipDetail";
        HttpRequest.post(api, map("vip_no", vip_no), new CallbackPro<VipDetailResult>(VipDetailResult.class) {
            @Override
            public void success(VipDetailResult t) {
                dismissProgressDialog();
                if (t.isSucceed()) {
                    mOrder.loginMember(new Member(t.vip));
                    refreshUI();
                } else {
                    toast(t.getErrmsg());
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                toast("网络不畅通，请检查");
                dismissProgressDialog();
            }
        });
    }

    /**
     * NFC intents go to the BoTing dialog while it shows. Otherwise, with the shopping card dialog
     * open, the card number is fed to it; failing that, with quick swipe on, it is read as a
     * member card and logged in. The two readCard calls pass different first arguments for these
     * cases.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mDialogBoTingPay != null && mDialogBoTingPay.isShowing()) {//博听支付相关
            mDialogBoTingPay.onNewIntent(intent);
        } else if (t1miniNFC != null) {
            if (mDialogShoppingCardScan != null && mDialogShoppingCardScan.isShowing()) {
                String cardNoHex = t1miniNFC.readCard(0, intent);
                runOnUiThread(() -> {
                    if (!TextUtils.isEmpty(cardNoHex)) {
                        mDialogShoppingCardScan.onScanForBarCode(cardNoHex);
                    }
                });
            } else if (mExternalDeviceConfig.quickSwipeEnable()) {//会员刷卡
                String cardNoDec = t1miniNFC.readCard(16, intent);
                runOnUiThread(() -> {
                    if (!TextUtils.isEmpty(cardNoDec))
                        onReadSuccess(cardNoDec);
                });
            }
        }
    }

    /**
     * The chosen HB coupon is kept in mHuiBaCoupon and shown in its row by refreshUI; tapping the
     * row clears it.
     */
    private void addHbCoupon() {
        new InputHbCouponCodeDialog(this, mUnpaidPrice, mOrder) {
            @Override
            public void onConfirm(HuiBaCoupon huiBaCoupon) {
                PayActivity.this.mHuiBaCoupon = huiBaCoupon;
                refreshUI();
            }
        }.show(1, 1);
    }

    /**
     * Looks up every view and routes clicks to onViewClicked. The cloud MIS buttons get listeners
     * even when initView keeps them hidden. The discount strip shortcuts call the same actions as
     * the addDiscounts positions.
     */
    private void bindView(View rootView) {
        tvTotalOriginalPrice = rootView.findViewById(R.id.tv_total_original_price);
        tvOrderRealPrice = rootView.findViewById(R.id.tv_order_real_price);
        llOrderRealPrice = rootView.findViewById(R.id.ll_order_real_price);
        tvRealPrice = rootView.findViewById(R.id.tv_real_price);
        tvSaleStaff = rootView.findViewById(R.id.tv_sale_staff);
        tvChangePrice = rootView.findViewById(R.id.tv_change_price);
        llSaveToWallet = rootView.findViewById(R.id.ll_save_to_wallet);
        cbSaveToWallet = rootView.findViewById(R.id.cb_save_to_wallet);
        cbPrintAfterRecharge = rootView.findViewById(R.id.cb_print_after_recharge);
        tvPayMethod1Label = rootView.findViewById(R.id.tv_pay_method_1_label);
        tvPayMethod1Price = rootView.findViewById(R.id.tv_pay_method_1_price);
        tvPayMethod2Label = rootView.findViewById(R.id.tv_pay_method_2_label);
        tvPayMethod2Price = rootView.findViewById(R.id.tv_pay_method_2_price);
        rlPaymethod2 = rootView.findViewById(R.id.rl_pay_method_2);
        rlPayMethod1 = rootView.findViewById(R.id.rl_pay_method_1);
        cbGroupPay = rootView.findViewById(R.id.cb_group_pay);
        tvPayMethodCash = rootView.findViewById(R.id.cb_pay_method_cash);
        tvPayMethodBankCard = rootView.findViewById(R.id.cb_pay_method_bank_card);
        tvPayMethodDeliveryWaitPay = rootView.findViewById(R.id.cb_pay_method_delivery_wait_pay);
        tvPayMethodScan = rootView.findViewById(R.id.cb_pay_method_scan);
        tvPayMethodWallet = rootView.findViewById(R.id.cb_pay_method_wallet);
        tvPayMethodDebt = rootView.findViewById(R.id.cb_pay_method_debt);
        tvPayMethodOther1 = rootView.findViewById(R.id.cb_pay_method_other_1);
        tvPayMethodOther2 = rootView.findViewById(R.id.tv_pay_method_other_2);
        keyboard = rootView.findViewById(R.id.keyboard);
        rvDiscounts = rootView.findViewById(R.id.rv_discounts);
        tvVipName = rootView.findViewById(R.id.tv_vip_name);
        btnAliFacePay = rootView.findViewById(R.id.btn_pay_ali_face);
        memberCard = rootView.findViewById(R.id.member_card);
        tvWallet = rootView.findViewById(R.id.member_wallet);
        tvBonus = rootView.findViewById(R.id.member_bonus);
        tvLevel = rootView.findViewById(R.id.member_level);
        View btnClose = rootView.findViewById(R.id.tv_close_pay);
        View llAddDiscounts = rootView.findViewById(R.id.ll_add_discounts);
        View llAddSaleStaff = rootView.findViewById(R.id.ll_add_sale_staff);
        View btnBoTingPay = rootView.findViewById(R.id.btn_pay_boting);
        View llPayWanYou = rootView.findViewById(R.id.btn_pay_wanyou);
        View btnPayPos = rootView.findViewById(R.id.btn_pay_pos);
        View llPayDigital = rootView.findViewById(R.id.ll_pay_digital);
        View btnQueryPay = rootView.findViewById(R.id.btn_query_pay);
        View llPayShoppingCard = rootView.findViewById(R.id.ll_pay_shopping_card);
        View btnPayScreenQrCode = rootView.findViewById(R.id.btn_pay_screen_qr_code);
        View llVipPayControl = rootView.findViewById(R.id.ll_vip_pay_control);
        View tvPayMethodYunMisBank = rootView.findViewById(R.id.cb_pay_method_yun_mis_bank);
        View tvPayMethodYunMisMicro = rootView.findViewById(R.id.cb_pay_method_yun_mis_micro);
        View tvHangup = rootView.findViewById(R.id.tv_hangup);
        View tvHide = rootView.findViewById(R.id.bt_hide);

        btnClose.setOnClickListener(this::onViewClicked);
        llAddDiscounts.setOnClickListener(this::onViewClicked);
        llAddSaleStaff.setOnClickListener(this::onViewClicked);
        llPayWanYou.setOnClickListener(this::onViewClicked);
        btnBoTingPay.setOnClickListener(this::onViewClicked);
        btnAliFacePay.setOnClickListener(this::onViewClicked);
        btnPayPos.setOnClickListener(this::onViewClicked);
        llPayDigital.setOnClickListener(this::onViewClicked);
        btnQueryPay.setOnClickListener(this::onViewClicked);
        llPayShoppingCard.setOnClickListener(this::onViewClicked);
        btnPayScreenQrCode.setOnClickListener(this::onViewClicked);
        llVipPayControl.setOnClickListener(this::onViewClicked);
        tvPayMethodCash.setOnClickListener(this::onViewClicked);
        tvPayMethodBankCard.setOnClickListener(this::onViewClicked);
        tvPayMethodScan.setOnClickListener(this::onViewClicked);
        tvPayMethodWallet.setOnClickListener(this::onViewClicked);
        tvPayMethodDeliveryWaitPay.setOnClickListener(this::onViewClicked);
        tvPayMethodDebt.setOnClickListener(this::onViewClicked);
        tvPayMethodOther1.setOnClickListener(this::onViewClicked);
        tvPayMethodOther2.setOnClickListener(this::onViewClicked);
        tvPayMethodYunMisBank.setOnClickListener(this::onViewClicked);
        tvPayMethodYunMisMicro.setOnClickListener(this::onViewClicked);
        tvChangePrice.setOnClickListener(this::onViewClicked);
        tvPayMethod1Price.setOnClickListener(this::onViewClicked);
        tvPayMethod2Price.setOnClickListener(this::onViewClicked);
        rlPaymethod2.setOnClickListener(this::onViewClicked);
        rlPayMethod1.setOnClickListener(this::onViewClicked);
        tvHangup.setOnClickListener(this::onViewClicked);
        tvHide.setOnClickListener(v -> onClick());

        // 绑定优惠栏
        rootView.findViewById(R.id.stv_zk).setOnClickListener(view -> discount());
        rootView.findViewById(R.id.stv_ml).setOnClickListener(view -> fraction());
        // Like position 3 in addDiscounts: the member's coupon list first when it applies, then
        // the code dialog if nothing was shown.
        rootView.findViewById(R.id.stv_yhq).setOnClickListener(view -> {
            //自动弹优惠弹框
            if (payConfig.pay_coupon_list_display && !isPaying && mOrder.isLogined()) {
                checkCouponInfo(new Act() {
                    @Override
                    public void invoke() {
                        addCoupon();
                    }
                });
            } else {
                addCoupon();
            }
        });
        rootView.findViewById(R.id.stv_jf).setOnClickListener(view -> bonusDeduct(true, security -> {
            if (security == 1) {
                searchMemberForLogin();
            } else {
                refreshUI();
            }
        }));
    }

    private void onClick() {
    }

    /**
     * Looks up a member by card or scanned code on a task and logs them into the order.
     */
    @Override
    public void onReadSuccess(String cardNoDec) {
        showProgressDialog();
        TaskManager.get().addTask(new QueryMemberTask(cardNoDec) {
            @Override
            public void ok(final Member member) {
                dismissProgressDialog();
                toast("会员：" + member.getName() + " 已登录");
                mOrder.loginMember(member);
                refreshUI();
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
                toast(msg);
            }
        });
    }

    @Override
    public void onReadFailed(String msg) {

    }

    @Override
    public void onScanForResult(Product product, String barcode) {

    }

    /**
     * While paying, or while the scan dialog shows, keys go through normally so the dialog's own
     * scan handling receives them. Otherwise keys from the configured quick-swipe device go to the
     * scan helper and are not passed on.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isPaying || (mDialogPayScan != null && mDialogPayScan.isShowing())) {
            return super.dispatchKeyEvent(event);
        }
        InputDevice device = event.getDevice();
        // 判断是否为扫描枪输入
        if (DevicesUtil.isScanGun(this, event)) {
            // 判断是否为已配置的会员扫码设备
            if (mExternalDeviceConfig.quickSwipeEnable() && device.getProductId() == mExternalDeviceConfig.quick_swipe_device_pid) {
                mScanGunKeyEventHelper.analysisKeyEvent(event, null);
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * A code from the member scan device is treated as a member card.
     */
    @Override
    public void onScanForBarCode(String barcode) {
        onReadSuccess(barcode);
    }

    @Override
    public void onBackPressed() {
        closePay();
    }

    /**
     * The dialog is reused. A call made while it is already showing is dropped, and the earlier
     * callback stays in effect.
     */
    public void verifyPsw(VerifyPswDialog.CallBack callBack) {
        if (mDialogVerifyPsw == null) {
            mDialogVerifyPsw = new VerifyPswDialog(this).setHint("输入密码以继续操作");
        }
        if (!mDialogVerifyPsw.isShowing()) {
            mDialogVerifyPsw.setCallBack(callBack);
            mDialogVerifyPsw.show();
            mDialogVerifyPsw.setDefValue("");
        }
    }

    /**
     * mDestroyed is set first so callbacks posted earlier see the screen as destroyed. Dialog
     * teardown errors are caught so the Gather is still cancelled, the IC watcher removed and
     * vice-screen face pay released.
     */
    @Override
    protected void onDestroy() {
        Logger.log("PayActivity onDestroy <<<< " + System.currentTimeMillis() / 1000);
        mDestroyed = true;
        try {
            if (mDialogPayScan != null && mDialogPayScan.isShowing()) {
                mDialogPayScan.dismiss();
                mDialogPayScan = null;
            }
            if (mDialogPaySucceed != null && mDialogPaySucceed.isShowing()) {
                mDialogPaySucceed.dismiss();
                mDialogPaySucceed = null;
            }
            if (mDisplayPaySucceed != null && mDisplayPaySucceed.isShowing()) {
                mDisplayPaySucceed.dismiss();
                mDisplayPaySucceed = null;
            }
            if (mDialogShoppingCardScan != null && mDialogShoppingCardScan.isShowing()) {
                mDialogShoppingCardScan.dismiss();
                mDialogShoppingCardScan = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mGather != null) {
            mGather.cancel();
            TaskManager.get().removeTask(mGather);
        }
        mICMng.removeWatcher(this);
        //副屏释放
        if (Config.IOT_VICE_SCHEME) {
            IotViceScreenUtils.get().releaseFacePay();
            BpsUtils.get().cancelFacePay();
            BpsUtils.get().showProMenu(mOrder);
        }

        if (mQtViceMode) {
            QtViceUtils.get().releaseFacePay();
        }
        super.onDestroy();
        Logger.log("PayActivity onDestroy >>>>  + System.currentTimeMillis()/1000");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (App.isSupportWxFacePay())
            mViceScreenManager.showMenuT1(mOrder);
        if (t1miniNFC != null) {
            t1miniNFC.enable();
        }
        // The IC card manager is kept while the screen is in front and paused in onPause.
        mICMng.keep(this);
    }

    @Override
    protected void onPause() {
        if (t1miniNFC != null) {
            t1miniNFC.disable();
        }
        mICMng.pause(this);
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.log("onWindowFocusChanged hasFocus = " + hasFocus + "  " + System.currentTimeMillis() / 1000);
    }

    /**
     * Also true once onDestroy has started, since mDestroyed is set before super.onDestroy runs;
     * every posted callback here checks this.
     */
    @Override
    public boolean isDestroyed() {
        return super.isDestroyed() || mDestroyed;
    }
}
