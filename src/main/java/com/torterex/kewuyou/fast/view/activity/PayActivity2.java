/*
 * Runs the checkout screen for the order held by OrderManager. The cashier picks a pay item, can
 * apply discounts, erasing, coupons, bonus deduction or a sales staff member, can log in a member,
 * and then collects money through Gather tasks queued on TaskManager. Gather answers through the
 * GatherListener callbacks, which add pays to the Order and hand a paid-up order to OrderFinish.
 * OrderFinish queues a finish task and switches the screen into a closing countdown. The flags
 * isPaying and mScanHold are shared by prePay, the scan dialog and those callbacks so that only
 * one collection runs at a time, and mIsOver turns later scans and confirms into closing the
 * screen.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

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
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.ICCardManager;
import com.torterex.kewuyou.fast.app.utils.IotViceScreenUtils;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.MD5;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.Reporter;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.LastOrderModel;
import com.torterex.kewuyou.fast.model.bean.LiveBean;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayItem;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ShoppingCard;
import com.torterex.kewuyou.fast.model.bean.Staff;
import com.torterex.kewuyou.fast.model.interfaces.GatherListener;
import com.torterex.kewuyou.fast.model.setting.ExternalDeviceConfig;
import com.torterex.kewuyou.fast.model.setting.PayConfig;
import com.torterex.kewuyou.fast.module.hardware.custom.FloatValueTextWatcher;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;
import com.torterex.kewuyou.fast.module.iot.QtViceUtils;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.sunmi.reader.IReaderListener;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.display.PaySucceedDisplay;
import com.torterex.kewuyou.fast.module.t1mini.nfc.T1miniNFC;
import com.torterex.kewuyou.fast.module.task.Action;
import com.torterex.kewuyou.fast.module.task.Action4;
import com.torterex.kewuyou.fast.module.task.Gather;
import com.torterex.kewuyou.fast.module.task.HotKeyAction;
import com.torterex.kewuyou.fast.module.task.OrderFinishTask;
import com.torterex.kewuyou.fast.module.task.OrderRefundTask;
import com.torterex.kewuyou.fast.module.task.PracticeOrderFinishTask;
import com.torterex.kewuyou.fast.module.task.QueryMemberTask;
import com.torterex.kewuyou.fast.module.task.SmileApkDownloadTask;
import com.torterex.kewuyou.fast.module.task.Task;
import com.torterex.kewuyou.fast.module.task.TaskListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.view.adapter.PayItemAdapter;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV3;
import com.torterex.kewuyou.fast.view.widget.OnDialogConfirmListener;
import com.torterex.kewuyou.fast.view.widget.OnSimpleConfirmListener;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.BindShoppingCardDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.BrandDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.InputCouponCodeDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.InputDiscountRateDialogV2;
import com.torterex.kewuyou.fast.view.widget.dialog.InputValueDialogV2;
import com.torterex.kewuyou.fast.view.widget.dialog.QRCodePayDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.RequestAuthDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.SaleStaffListPopupWindow2;
import com.torterex.kewuyou.fast.view.widget.dialog.SearchMemberDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.ShoppingCardScanDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.VerifyCodeDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.VerifyPswDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements four listener interfaces so the same instance can be passed as the callback to
 * Gather, the IC card manager, the scan-gun helper and the pay item adapter. Fields used here but
 * not declared here, such as mOrder, mGather, isPaying, mScanHold and the dialogs, are inherited
 * from BasePayActivity.
 */
public class PayActivity2 extends BasePayActivity
        implements GatherListener,
    IReaderListener, ScanGunKeyEventHelper.OnScanListener, PayItemAdapter.OnSelectedPayItemListener {
    /**
     * Pay items shown in the grid, taken from Global.getCommonPayList(). The same list drives the
     * shortcut keys registered for items that have a positive keycode.
     */
    List<PayItem> mListPayItem;
    private PayItemAdapter mAdapterPayItem;
    private RecyclerView rvPayMethod;
    private SimpleRecycleViewAdapter<PayMethod> mAdapterPayMethod;
    private TextView tvClose;
    private TextView tvMember;
    private TextView tvTotalPrice;
    private TextView tvPaidPrice;
    private TextView tvUnpaidPrice;
    private TextView tvChangePrice;
    private TextView tvCurPayMethod;
    private TextView tvInputPrice;
    private TextView tvSaleStaff;
    private View mBtHide;

    /**
     * Cached copy of the order total, written only by recalculate(), so it can lag the Order until
     * the next refreshUI.
     */
    float mTotalPrice;
    /**
     * Cached unpaid amount from recalculate(). The input watcher clamps to it, and face pay and
     * coupons read it, so they see the value from the last refreshUI rather than a live one.
     */
    float mUnpaidPrice;
    private KeyboardViewV3 keyboard;
    private GridView gvPayItem;
    private View mTvClose;
    private View mTvSaleStaff;
    private View mTvMember;
    private View mLlDiscount;
    private View mLlErase;
    private View mLlCoupon;
    private View mLlBonus;
    private TextView member_wallet;
    private TextView member_bonus;
    private TextView member_level;
    private View member_card;
    /**
     * Seconds left before the finished screen closes itself. mTaskDismiss decrements it once a
     * second, starting from 3, and the screen closes when it reaches zero.
     */
    private int mCurCountDown = 3;
    /**
     * Set on the UI thread once the order has been finished. After that prePay returns at once, a
     * scanned code closes the screen, and finish() keeps the whole-order discount.
     */
    private boolean mIsOver = false;
    private Timer mTimerDismiss;
    /**
     * Summary of the finished order. When it is set, finish() returns it to the caller with result
     * code 530.
     */
    private LastOrderModel mLastOrderModel;
    /**
     * True while the cash item is selected, set in onPayItemSelected. Only cash may take more than
     * the unpaid amount and give change, and autoFraction checks this flag when the erase rule is
     * cash-only.
     */
    private boolean mCashPay = false;
    /**
     * True while the scan item is selected. autoFraction checks it when the erase rule is
     * mobile-only.
     */
    private boolean mMobilePay = false;
    private View ll_member_level;
    private TextView tv_hyr;
    /**
     * Tracks whether the member card panel is showing. refreshUI hides the panel whenever this is
     * false.
     */
    private boolean hyCard = false;
    /**
     * Shop setting: if a member is already in the order when the screen opens, the wallet item is
     * selected instead of the default item.
     */
    private boolean mSelWalletPayAfterLogin;
    /**
     * A code scanned after the order is over. finish() passes it back to the caller so the next
     * sale can start from it.
     */
    private String mBarcode;
    float mPaidPrice;
    /**
     * Counts loop-query callbacks over the whole life of the screen. It is never reset, so the
     * voice prompt plays only on the third callback.
     */
    private int mPayRetryCount = 0;
    private TimerTask mTaskDismiss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindView must run before initData and initView, because their listeners, keyboard hooks
        // and hot key actions use the view fields. initData must run before initView, which reads
        // mOrder, mListPayItem and mQuickPayMethod.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay2);
        bindView(getWindow().getDecorView());
        initData();
        initView();
        String quickPayMethod = mQuickPayMethod;
        // With a "scan" quick pay and face pay as the shop default, payment starts at once using
        // whichever item setupAdapter has left selected.
        if (!TextUtils.isEmpty(quickPayMethod)) {
            if (quickPayMethod.equals("scan")) {
                PayConfig payConfig = new PayConfig().load();
                if (payConfig.def_face_pay) {
                    prePay(tvCurPayMethod.getText().toString(), true);
                }
            }
        }
        if (!AppUtil.isSXF()) {
            checkMchConfig();
        }
    }

    /**
     * Loads the erase settings, shop configuration, the current order and the input devices that
     * feed this screen. The IC card reader is opened only when quick swipe is enabled and it is
     * not already running, and this activity is then added as its watcher. onDestroy removes that
     * watcher.
     */
    private void initData() {
        is_auto_fraction = (boolean) SPUtils.get("SP_IS_AUTO_ROUND", false);
        // A value of -1 turns automatic erasing off: autoFraction returns false for it before
        // computing anything.
        fraction_type = (int) SPUtils.get("SP_SELECT_ERASE_CHANGE_CODE", -1);
        auto_fraction_by_discount = (boolean) SPUtils.get("auto_fraction_by_discount", false);
        isAutoRoundUp = (boolean) SPUtils.get("SP_IS_AUTO_ROUND_UP", false);
        // Saving change to the member wallet is enabled when the shop's save-wallet unit is
        // non-zero.
        mSaveToWalletEnable = ShopConfUtils.get().saveWalletUnit() != 0;
        mViceScreenManager = ViceScreenManager.getInstance();
        mOrderMng = OrderManager.get();
        mOrder = mOrderMng.getOrder();
        mListPayMethod = ShopConfUtils.get().getPayMethodList();
        mQuickPayMethod = getIntent().getStringExtra("PARAM_QUICK_PAY_METHOD");
        mExternalDeviceConfig = new ExternalDeviceConfig().load();
        mICMng = ICCardManager.get();
        if (mExternalDeviceConfig.quickSwipeEnable()) {
            if (!mICMng.isRunning()) {
                mICMng.open();
            }
            mICMng.addWatcher(this);
        }
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
        mScanGunKeyEventHelper.setOnScanListener(this);
        // The NFC reader exists only on supporting devices. onResume and onPause null-check it for
        // that reason.
        if (App.isSupportNFC()) {
            t1miniNFC = new T1miniNFC(this);
        }

        mFixedPayment = ShopConfUtils.get().getConfList().getFixedPayment();
        mListPayItem = Global.getCommonPayList();

        mSelWalletPayAfterLogin = ShopConfUtils.get().selWalletAfterLogin();
        registerHotKey();
    }

    /**
     * Registers two maps with HotKeyManager. One binds key codes to clicks on the listed views;
     * the other binds key codes to custom actions. dispatchKeyEvent asks the keyboard's handlers
     * first and then this activity's, on key down only.
     */
    private void registerHotKey() {
        final HashMap<Integer, Integer> buttonHotKeys = new HashMap<>();
        buttonHotKeys.put(111, R.id.tv_close); // ESC键 -> #tvClose
        buttonHotKeys.put(41, R.id.tv_member); // M键 -> #tvMember
        buttonHotKeys.put(32, R.id.ll_discount); // D键 -> 折扣
        buttonHotKeys.put(33, R.id.ll_erase); // E键 -> 抹零
        buttonHotKeys.put(31, R.id.ll_coupon); // C键 -> 优惠券
        buttonHotKeys.put(30, R.id.ll_bonus); // B键 -> 积分
        buttonHotKeys.put(47, R.id.tv_sale_staff); // S键 -> 导购员
        HotKeyManager.get().registerAndBindViewClickEvent(buttonHotKeys, PayActivity2.this);

        final HashMap<Integer, HotKeyAction> customActions = new HashMap<>();
        customActions.put(66, () -> { // Enter键 -> 确认
            // Enter presses the keyboard's confirm button, which runs prePay with the selected
            // item.
            keyboard.callButton(R.id.keyboard_confirm);
            return true;
        });
        customActions.put(160, () -> { // 小键盘Enter键 -> 确认
            keyboard.callButton(R.id.keyboard_confirm);
            return true;
        });
        customActions.put(141, () -> { // F11键 -> 挂起
            keyboard.callButton(R.id.tv_fn);
            return true;
        });

        // 添加快捷键-支付类型事件
        for (PayItem item : mListPayItem) {
            // Only items with a positive keycode get a shortcut. With a HashMap, a later put for
            // the same code replaces the earlier action, so an item that reuses 66, 160 or 141
            // takes that key over.
            int keycode = item.keycode;
            if (keycode > 0) {
                customActions.put(keycode, () -> {
                    // The lambda captures this item, so pressing its key selects the item by name
                    // through the adapter.
                    selectItemForName(item.name);
                    return true;
                });
            }
        }

        HotKeyManager.get().register(PayActivity2.this, customActions);
    }

    private void initView() {
        // Watches the amount field as the keyboard edits it and keeps the change display in step
        // with the selected method.
        tvInputPrice.addTextChangedListener(new FloatValueTextWatcher() {
            @Override
            public void onTextChanged(float val) {
                float unpaidPrice = mUnpaidPrice;
                // Only cash may overpay, and the surplus shows as change (prePay gives change for
                // cash alone). Other methods have their text clamped to the unpaid amount. The
                // re-entrant callback then sees a value equal to unpaid, which is not greater, so it stops.
                if (val > unpaidPrice) {
                    if (mCashPay) {
                        // For example, unpaid 37.50 and typed 50.00 gives a change of 12.50.
                        mChangePrice = DecimalUtil.trim(val - unpaidPrice);
                        tvChangePrice.setText(DecimalUtil.format(mChangePrice));
                    } else {
                        // For example, with a card item, unpaid 20.00 and typed 25 is rewritten to
                        // "20.00".
                        tvInputPrice.setText(DecimalUtil.format(unpaidPrice));
                        keyboard.setTextView(tvInputPrice);
                    }
                } else if (val > 0) {
                    // A zero text (refreshUI once the order is paid up, or the cleared keyboard)
                    // keeps the change of the order being finished.
                    mChangePrice = 0;
                    tvChangePrice.setText("0.00");
                }
            }
        });

        keyboard.setKeyboardOnClickListener(new KeyboardViewV3.KeyboardOnClickListener() {
            @Override
            public void onClickNum(String num) {

            }

            @Override
            public void onClickDelete(String val) {

            }

            @Override
            public void onClickConfirm() {
                // Confirm pays with the name shown as the current method. The amount is read from
                // the input field inside prePay.
                prePay(tvCurPayMethod.getText().toString(), true);
            }
        });
        keyboard.setTextView(tvInputPrice);
        keyboard.setFn("挂起(F11)", v -> hangup());

        // autoFraction runs before the first refreshUI so the first totals already include any
        // erase. At this point mCashPay and mMobilePay are still false, so a cash-only or
        // mobile-only erase rule erases nothing yet. onPayItemSelected tries again when an item is
        // chosen.
        autoFraction();
        refreshUI();
        // setupAdapter also selects the starting pay item, so it must come after the keyboard and
        // the watchers are in place.
        setupAdapter();//设置适配器
        setFocus(keyboard);
        // Esc on the on-screen keyboard behaves like the close button, including the refund prompt
        // for online pays.
        registerKeyboardEscEvent(() -> {
            onViewClicked(tvClose);
            return true;
        });
        Order order = mOrder;
        // If a member is already in the order and the shop setting asks for it, the member panel
        // is shown and the wallet item is selected. This overrides the default item chosen in
        // setupAdapter.
        boolean usingWallet = order.isLogined() && mSelWalletPayAfterLogin;
        if (usingWallet) {
            memberCardIs(order.mMember);
            selectItemForName("余额支付");
        } else {
            memberCardIs(null);
        }
    }

    /**
     * Binds two views. One is the list of pays already on the order, backed directly by
     * mOrder.paymethod_list, so notifyDataSetChanged in refreshUI shows additions and removals.
     * The other is the grid of selectable pay items.
     */
    private void setupAdapter() {
        (mAdapterPayMethod = new SimpleRecycleViewAdapter<PayMethod>(PayActivity2.this, mOrder.paymethod_list, R.layout.item_pay_method_pay2) {
            @Override
            protected void setup(SimpleRecycleViewAdapter.SimpleRecyclerHolder holder, int position, PayMethod payMethod) {
                TextView tvName = (TextView) holder.findView(R.id.item_tv_name);
                TextView tvType = (TextView) holder.findView(R.id.item_tv_type);
                TextView tvPrice = (TextView) holder.findView(R.id.item_tv_price);
                tvName.setText(payMethod.name);
                tvType.setText(payMethod.type);
                tvPrice.setText(PayActivity2.this.format(payMethod.price));
            }
        }).setOnItemClickListener((payMethod, pos) -> {
            // Tapping an existing pay asks to refund or remove it, and totals are refreshed after
            // the dialog reports back.
            showRefundConfirmDialog(payMethod, b -> refreshUI());
        });
        rvPayMethod.setAdapter(mAdapterPayMethod);
        rvPayMethod.setLayoutManager(new LinearLayoutManager(PayActivity2.this, LinearLayoutManager.VERTICAL, false));

        // setup pay_item
        mAdapterPayItem = new PayItemAdapter(PayActivity2.this, mListPayItem, this);
        gvPayItem.setAdapter(mAdapterPayItem);
        mListPayItem.size();
        gvPayItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                PayItem item = mListPayItem.get(position);
                selectPayItem(item);

            }
        });
        // selectDefPayItem selects through mAdapterPayItem, so it must run after that adapter is
        // created.
        selectDefPayItem();
    }

    private void selectPayItem(PayItem item) {
        mAdapterPayItem.selectItem(item);
    }

    private void selectItemForName(String name) {
        mAdapterPayItem.selectItemForName(name);
    }

    /**
     * Picks the starting item from the saved setting CF_PAY_METHOD: 0, the default, is cash; 1 is
     * bank card; 2 is scan; 3 is wallet. Any other value selects nothing. A quick pay method from
     * the launching Intent is applied afterwards and can override that choice.
     */
    private void selectDefPayItem() {
        SharedPreferences df = getSharedPreferences("SP_CF_SETTING", MODE_PRIVATE);
        int method = df.getInt("CF_PAY_METHOD", 0);
        switch (method) {
            case 3: //会员卡支付
                selectItemForName("余额支付");
                break;
            case 2: //刷码支付
                selectItemForName("刷码支付");
                break;
            case 1: //银行卡支付
                selectItemForName("银行卡支付");
                break;
            case 0://现金支付
                selectItemForName("现金支付");
                break;
            default:
                break;
        }
        // 外部跳转
        String quickPayMethod = mQuickPayMethod;
        if (!TextUtils.isEmpty(quickPayMethod)) {
            if (quickPayMethod.equals("scan")) {
                selectItemForName("刷码支付");
                final String bar_code = getIntent().getStringExtra("PARAM_BAR_CODE");
                if (!TextUtils.isEmpty(bar_code)) {
                    // A barcode passed in with a scan quick pay is handed to the scan dialog after
                    // 200 ms. This happens only if mDialogPayScan exists by then; otherwise
                    // nothing is done with the code.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (mDialogPayScan != null) {
                                mDialogPayScan.onScanSucceed(bar_code);
                            }
                        }
                    }, 200);
                }
            } else if (quickPayMethod.equals("pos")) {
                // The pos and face names are not matched by any special branch in prePay. They go
                // through the general Gather branch with the typed amount.
                prePay("银行POS支付", true);
            } else if (quickPayMethod.equals("face")) {
                prePay("刷脸支付", true);
            }
        }
    }

    /**
     * Single click handler for the header buttons, the shortcut keys, the back key and actions
     * replayed from dialogs. The branch is chosen by view id.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sale_staff: // 导购员
                ArrayList<Staff> staffList = ShopConfUtils.get().getStaffList();
                if (staffList.isEmpty()) {
                    toast("暂无员工");
                    return;
                }
                // Without the staff-selection permission, the cashier is offered an authorization
                // request. On acceptance the same click is replayed through onViewClicked, so the
                // permission check runs again.
                if (!AuthManager.get().able("选择销售员")) {
                    new AlertDialog(this) {
                        @Override
                        public void onConfirm() {
                            new RequestAuthDialog(getContext(), "选择销售员") {
                                @Override
                                public void onAccepted() {
                                    onViewClicked(findViewById(R.id.tv_sale_staff));
                                }

                                @Override
                                public void onRefused() {
                                }
                            }.show();
                        }
                    }.setTitle("权限不足")
                            .setHint("当前员工没有选择导购员权限，是否申请授权？")
                            .setConfirmText("是")
                            .setCancelText("否")
                            .show();
                    return;
                }
                // The popup is built once, with the staff list read at that moment. Later clicks
                // only toggle it between shown and dismissed.
                if (mPopWindowStaff == null) {
                    mPopWindowStaff = new SaleStaffListPopupWindow2(this, staffList) {
                        @Override
                        public void onStaffSelected(Staff staff) {
                            mOrder.setSale_staff(staff);
                            tvSaleStaff.setText(staff.name);
                        }
                    };
                }
                if (mPopWindowStaff.isShowing()) {
                    mPopWindowStaff.dismiss();
                } else {
                    mPopWindowStaff.showAsDropDown(view);
                }
                break;
            case R.id.tv_member:
            case R.id.ll_memberx:
                // The member button acts as a toggle. If a member is logged in, they are logged
                // out and hyCard is cleared so refreshUI hides the panel; otherwise the search
                // dialog opens.
                if (mOrder.isLogined()) {
                    hyCard = false;
                    mOrder.logoutMember();
                    refreshUI();
                } else {
                    showLoginMemberDialog();
                }
                break;
            case R.id.ll_discount: // 折扣
                discount();
                break;
            case R.id.ll_erase: // 抹零
                fraction();
                break;
            case R.id.ll_coupon: // 优惠券
                addCoupon();
                break;
            case R.id.ll_bonus: // 积分
                bonusDeduct(true, integer -> {
                    // A callback value of 1 means the deduction needs a member, so the login
                    // dialog opens. Any other value just refreshes the totals.
                    boolean bindMemberNeed = integer.intValue() == 1;
                    if (bindMemberNeed) {
                        showLoginMemberDialog();
                    } else {
                        refreshUI();
                    }
                });
                break;
            case R.id.tv_close:
                // If online pays have already been taken, closing asks first. The cancel choice
                // closes without a refund. The confirm choice queues an OrderRefundTask, and the
                // screen closes only when the refund succeeds; on error it stays open with
                // refreshed totals.
                if (mOrderMng.hasOnlinePay()) {
                    alert("提示", "订单还未结账，是否取消并退款已支付款项",
                            "直接返回", "确定",
                            new OnSimpleConfirmListener() {
                                @Override
                                public void ok() {
                                    showProgressDialog();
                                    // 已有在线支付，先退款
                                    TaskManager.get().addTask(new OrderRefundTask(mOrder) {
                                        @Override
                                        public void onRefundSucceed() {
                                            dismissProgressDialog();
                                            // Every path that closes an unfinished sale reports
                                            // the cancelled total before finishing.
                                            Reporter.get().cancelPay(mTotalPrice);
                                            PayActivity2.this.finish();
                                        }

                                        @Override
                                        public void onError(String errMsg) {
                                            dismissProgressDialog();
                                            refreshUI();
                                            PayActivity2.this.toast(errMsg, true);
                                        }
                                    });
                                }

                                @Override
                                public void cancel() {
                                    Reporter.get().cancelPay(mTotalPrice);
                                    PayActivity2.this.finish();
                                }
                            });
                } else {
                    // 没有在线支付
                    Reporter.get().cancelPay(mTotalPrice);
                    finish();
                }
                break;
            case R.id.ll_pay_shopping_card: // 购物卡
                shoppingCardPay();
                break;
            case R.id.btn_pay_ali_face:
                preFacePay();
                break;
            case R.id.btn_pay_screen_qr_code: // 二维码
                // When the shop uses brand numbers, the order gets a fresh order number and a
                // serial number taken from the brand dialog before the vice-screen QR pay.
                // Otherwise it gets only a fresh order number.
                if (ShopConfUtils.get().isSetBrand()) {
                    new BrandDialog(context, new BrandDialog.BrandNumber() {
                        @Override
                        public void getBrandNumber(String brandNum) {
                            mOrder.setNo(App.createOrderNo());
                            mOrder.setSerialNo(DecimalUtil.parseInt(brandNum));
                            viceQrPay();
                        }
                    }).show();
                } else {
                    mOrder.setNo(App.createOrderNo());
                    viceQrPay();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens a card scan dialog. A presale card is refused. The password check runs only when the
     * card has a password and the shop requires verification. An unknown card uid offers binding,
     * and a successful bind reopens the scan through onViewClicked.
     */
    private void shoppingCardPay() {
        mDialogShoppingCardScan = new ShoppingCardScanDialog(PayActivity2.this) {
            @Override
            public void onLoadSucceed(ShoppingCard shoppingCard) {
                Logger.get().commit("购物卡刷卡", shoppingCard);
                boolean isPreSaleCard = shoppingCard.isPreSaleStatus();
                if (isPreSaleCard) {
                    PayActivity2.this.toast("预售卡不能消费，请先出售", true);
                    return;
                }
                // 密码验证卡
                String cardPwd = shoppingCard.password;
                boolean needVerifyPassword = !PayActivity2.this.isEmpty(cardPwd) && ShopConfUtils.get().shoppingCardPayNeedVerify();
                if (needVerifyPassword) {
                    PayActivity2.this.verifyPsw(new VerifyPswDialog.CallBack() {
                        @Override
                        public boolean onConfirm(String psw) {
                            // Wrong passwords show a toast. The result of the match is returned to
                            // the password dialog's callback.
                            boolean match = psw.equals(cardPwd);
                            if (match) {
                                inputShoppingCard(shoppingCard);
                            } else {
                                PayActivity2.this.toast("密码错误", true);
                            }
                            return match;
                        }
                    });
                } else {
                    inputShoppingCard(shoppingCard);
                }
            }

            @Override
            public void onNotFound(String uid) {
                new BindShoppingCardDialog(PayActivity2.this, uid) {
                    @Override
                    public void onBindSucceed(ShoppingCard shoppingCard) {
                        dismiss();
                        PayActivity2.this.onViewClicked(PayActivity2.this.findViewById(R.id.ll_pay_shopping_card));
                    }
                }.show();
            }
        };
        mDialogShoppingCardScan.show();
    }

    /**
     * Once an amount has been taken from the card, a paid-up order goes to prePay with an empty
     * name and canOrderFinish false. That skips both the direct OrderFinish and the amount check,
     * and reaches the Gather branch with an empty pay list. An order that is not paid up is
     * refreshed instead, and the card scan reopens if the dialog asked for it.
     */
    private void inputShoppingCard(ShoppingCard shoppingCard) {
        showShoppingCardInputDialog(shoppingCard, new BasePayActivity.InputShoppingCardCallBack() {
            @Override
            public void onAdded(boolean autoPrepay) {
                if (mOrder.isPayup()) {
                    // 直接出售，在方法里自己会出订单
                    prePay("", false);
                } else {
                    refreshUI();
                    if (autoPrepay) {
                        shoppingCardPay();
                    }
                }
            }
        });
    }

    /**
     * Under the IoT vice scheme only a progress dialog is shown here. Otherwise face pay runs when
     * the face component package is installed or WeChat face pay is supported. If neither holds, a
     * running download shows its progress again, Sunmi-channel shops are told to update, and other
     * shops are offered the download.
     */
    private void preFacePay() {
        if (Config.IOT_VICE_SCHEME) {
            showProgressDialog("刷脸支付中，请稍后...", true);
        } else {
            if (AppUtil.isAppExist(PayActivity2.this, "com.alipay.zoloz.smile")
                    || App.isSupportWxFacePay()) {
                PayMethod payMethod = new PayMethod();
                payMethod.name = "刷脸支付";
                payMethod.is_face_pay = true;
                payMethod.price = mUnpaidPrice;
                prePay(payMethod);
            } else {
                if (mTaskSmileApkDownload != null && mTaskSmileApkDownload.isLoading()) {
                    downloadSmileApkAndInstall();
                } else {
                    if (ShopConfUtils.get().isSunmiChannel()) {
                        toast("缺少人脸支付所需组件，请前往商米收钱台更新", true);
                    } else {
                        new AlertDialog(PayActivity2.this) {
                            @Override
                            public void onConfirm() {
                                PayActivity2.this.downloadSmileApkAndInstall();
                            }
                        }.setConfirmText("下载")
                                .setTitle("提示")
                                .setHint("缺少人脸支付所需组件，是否下载安装？")
                                .setHintTextSize(16)
                                .show();
                    }
                }
            }
        }
    }

    private void prePay(PayMethod payMethod) {
        // Only the name is forwarded. prePay reads the amount from the input field, so
        // payMethod.price is not what gets collected.
        prePay(payMethod.name, true);
    }

    // 进行单据支付
    private void prePay(String payMethodName, Boolean canOrderFinish) {
        // Main collection entry: validates the typed amount against the fresh unpaid value, then
        // branches on the method name into scan, shopping card, member wallet or credit, or a
        // general Gather. Once the order is over, every call is ignored.
        if (mIsOver) {
            // 单据已经支付完成
            return;
        }
        if (isPaying) {
            toast("正在支付中..", true);
            return;
        }
        // An open scan dialog is dismissed so that a new one, or another method, can replace it.
        if (mDialogPayScan != null && mDialogPayScan.isShowing()) {
            mDialogPayScan.dismiss();
        }
        if (TextUtils.isEmpty(payMethodName)) {
            // An empty name on a paid-up order finishes it directly, but only when canOrderFinish
            // is true.
            if (mOrder.isPayup() && canOrderFinish) {
                // 如果是单据支付完成了，能直接完成单据
                OrderFinish(mOrder);
                return;
            }
        }

        // The amount comes from the input field, not from any parameter, and is checked against
        // the Order's live unpaid value rather than the cached mUnpaidPrice.
        float inputPrice = DecimalUtil.trim(tvInputPrice.getText().toString());
        String selected = tvCurPayMethod.getText().toString();
        Order current = mOrder;
        float currentUnpaid = current.getUnpaidPrice();

        // The displayed item, not payMethodName, decides whether surplus becomes change. For
        // example, cash with unpaid 37.50 and typed 50.00 sets the change to 12.50 and collects
        // 37.50.
        boolean isCash = selected.equals("现金支付");
        // 处理找零
        if (isCash && inputPrice > currentUnpaid) {
            mChangePrice = DecimalUtil.trim(inputPrice - currentUnpaid);
            inputPrice = DecimalUtil.trim(currentUnpaid);
        }

        // Any other method that asks for more than the unpaid amount, or for zero or less, is
        // rejected. Both checks are skipped when canOrderFinish is false.
        boolean inputOverflow = inputPrice > currentUnpaid;
        boolean illegalParam = inputPrice <= 0f;
        boolean relayVerify = inputOverflow || illegalParam;

        if (relayVerify && canOrderFinish) {
            onPayError("错误的金额");
            return;
        }

        PayMethod pay = new PayMethod();
        pay.name = payMethodName;
        pay.price = inputPrice;

        if (payMethodName.equals("刷码支付")) {

            boolean defFacePayEnable = ShopConfUtils.get().defFacePayEnable();
            // Under the IoT vice scheme with default face pay on, a face pay is also started on
            // the vice screen: BpsUtils in V2 mode, or QtViceUtils with the order number. Its
            // result goes to FaceAction together with the amount captured here.
            if (Config.IOT_VICE_SCHEME && defFacePayEnable) {
                float p = inputPrice;
                Logger.log(" defFacePayEnable 0" + System.currentTimeMillis() / 1000);
                Action4<Boolean, String, String, String> action = (isOk, msg, scanCode, scanText) -> {
                    FaceAction(isOk, msg, scanCode, scanText, p);
                };
                if (mIotViceSchemeV2) {
                    BpsUtils.get().callFacePay(DecimalUtil.format(inputPrice), action);
                    Logger.log(" defFacePayEnable 01" + System.currentTimeMillis() / 1000);
                } else if (mQtViceMode) {
                    QtViceUtils.get().callFacePay(mOrder.getNo(), DecimalUtil.trim(inputPrice), action);
                    Logger.log(" defFacePayEnable 02" + System.currentTimeMillis() / 1000);
                } else {
                    Logger.log(" defFacePayEnable 03" + System.currentTimeMillis() / 1000);
                }
            }
            // The dialog's cancel callback undoes an in-flight scan in order. If a Gather exists,
            // the remote order is cancelled first, then the task is cancelled and removed, and
            // then the flags are reset and the dialog closed on the UI thread. Without a Gather
            // the reset happens at once. Clearing isPaying and mScanHold is what allows scanning
            // again.
            mDialogPayScan = new QRCodePayDialog(context, DecimalUtil.trim2Str(inputPrice), payMethodName, () -> {
                if (mGather != null) {
                    // 1 取消订单
                    mGather.cancelOrder(new Action() {
                        @Override
                        public void invoke(Object tag) {
                            // 2 清理任务
                            mGather.cancel();
                            TaskManager.get().removeTask(mGather);
                            // 3.1 关闭支付弹窗，清理关键参数
                            // 3.2 设置取消flag 并开启继续扫码
                            runOnUiThread(() -> {
                                if (mIotViceSchemeV2) {
                                    BpsUtils.get().cancelFacePay();
                                }
                                isPaying = false;
                                mScanHold = false;
                                mDialogPayScan.dismiss();
                            });
                        }
                    });
                } else {
                    if (mIotViceSchemeV2) {
                        BpsUtils.get().cancelFacePay();
                    }
                    isPaying = false;
                    mScanHold = false;
                    mDialogPayScan.dismiss();
                }
            });

            mDialogPayScan.setScanGunKeyEventListener(new ScanGunKeyEventHelper.OnSimpleScanListener() {
                @Override
                public void onScanForBarCode(final String barCode) {
                    // # 1 关键参数check
                    if (mScanHold || isPaying || TextUtils.isEmpty(barCode)) {
                        return;
                    }
                    // # 2 二维码格式check
                    try {
                        // checkBarCode signals a bad format by throwing. Its message is shown and
                        // the code is ignored.
                        mDialogPayScan.checkBarCode(barCode);
                    } catch (Exception e) {
                        PayActivity2.this.toast(e.getMessage());
                        return;
                    }
                    // # 3 设置弹窗为支付中
                    if (mDialogPayScan != null) {
                        mDialogPayScan.setPaying();
                    }
                    // Any vice-screen face pay is released as soon as a code arrives, so that only
                    // one pay path stays live.
                    if (Config.IOT_VICE_SCHEME) {
                        IotViceScreenUtils.get().releaseFacePay();
                        BpsUtils.get().cancelFacePay();
                    }
                    if (Config.QT_VICE_MODE) {
                        QtViceUtils.get().releaseFacePay();
                    }
                    // # 4 开启任务 开启继续扫码监听
                    mScanHold = true;
                    isPaying = true;
                    // Uses the amount fixed when the dialog opened, not a fresh read of the input
                    // field.
                    float inputPrice = pay.price;
                    PayMethod payMethod = new PayMethod("刷码支付", inputPrice);
                    payMethod.auth_code = barCode;
                    if (mGather != null) {
                        mGather.cancel();
                    }
                    mGather = new Gather(mOrder, payMethod, PayActivity2.this, PayActivity2.this);
                    // The scan dialog watches the Gather so it can show the pay's progress.
                    mGather.addEventWatcher(mDialogPayScan);
                    TaskManager.get().addTask(mGather);
                }
            });
            mDialogPayScan.show();
        } else if (payMethodName.equals("购物卡支付")) {
            shoppingCardPay();
        } else if (payMethodName.endsWith("余额支付") || payMethodName.endsWith("会员挂账")) {
            if (!current.isLogined()) {
                toast("请先登陆会员", true);
                showLoginMemberDialog();
                return;
            }
            Member mMember = mOrder.mMember;
            // Unless members live in an outside system, the typed wallet amount is compared with
            // the member's wallet. For example, wallet 30 and typed 45 opens the recharge offer
            // and stops. With credit selected, getPriceByPayName returns 0, so credit always
            // passes this check.
            if (!ShopConfUtils.get().isOutMember()) {
                float price = getPriceByPayName("余额支付");
                float wallet = DecimalUtil.parse(mMember.getWallet());
                if (price > wallet) {
                    new AlertDialog(PayActivity2.this) {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent();
                            intent.setClass(PayActivity2.this, ChargeValueActivity.class);
                            intent.putExtra("PARAM_MEMBER", PayActivity2.this.mOrder.mMember);
                            intent.putExtra("from", "FROM_CODE_PAY_ACTIVITY");
                            PayActivity2.this.startActivity(intent);
                        }
                    }.setTitle("余额不足")
                            .setHint("余额不足以支付，是否充值？\r\n余额：" + wallet + "，订单还需支付：" + price)
                            .setCancelText("取消")
                            .setConfirmText("去充值")
                            .show();
                    isPaying = false;
                    return;
                }
            }

            // 会员赠送余额可按比例抵扣
            if (ShopConfUtils.get().getConf().isMemberHandselReduceRateEnable()) {
                boolean containOnlineWallet = current.containPay("余额支付");
                if (containOnlineWallet) {
                    // 已有余额支付
                    isPaying = false;
                    toast("已有余额付款方式，如需重新支付，请先删除余额付款方式");
                    return;
                }
                float needPrice = getPriceByPayName("余额支付");
                float originWallet = DecimalUtil.trim(mMember.getCashBalance());
                float handselWallet = DecimalUtil.trim(mMember.getGiftWallet());
                // 本金不足
                if (needPrice > originWallet) {
                    float handselRate = ShopConfUtils.get().getConf().memberHandselReduceRate();
                    float handselWalletForAll = current.getTotalPrice() * handselRate;
                    // 尽量用赠送余额支付，且不能超过rate应在上限值
                    handselWallet = Math.min(handselWallet, handselWalletForAll);
                    // 赠送余额消费上限
                    handselWallet = Math.min(handselWallet, needPrice - originWallet);
                    float consumable = DecimalUtil.trim(originWallet + handselWallet);
                    if (consumable < needPrice) {
                        float finalHandselWallet = handselWallet;
                        alert("余额消费", String.format("当前本金余额不足，可消费本金：%s，赠送余额：%s，共计：%s", DecimalUtil.format(originWallet), DecimalUtil.format(finalHandselWallet), DecimalUtil.format(consumable)),
                                "取消", "继续支付", new OnDialogConfirmListener() {
                                    @Override
                                    public void ok() {
                                        isPaying = true;
                                        showProgressDialog();
                                        // This listener dismisses the progress dialog before
                                        // forwarding success callbacks. Errors go to onPayError,
                                        // which dismisses it itself.
                                        mGather = new Gather(mOrder, new PayMethod("余额支付", consumable), new GatherListener() {
                                            @Override
                                            public void onPayComplete(Order order, ArrayList<PayMethod> pays) {
                                                dismissProgressDialog();
                                                PayActivity2.this.onPayComplete(order, pays);
                                            }

                                            @Override
                                            public void onPayAdded(PayMethod pay, boolean canFinish) {
                                                dismissProgressDialog();
                                                PayActivity2.this.onPayAdded(pay, canFinish);
                                            }

                                            @Override
                                            public void onPayError(String errMsg) {
                                                PayActivity2.this.onPayError(errMsg);
                                            }

                                            @Override
                                            public void onPayLoopQuery(String msg) {
                                                PayActivity2.this.onPayLoopQuery(msg);
                                            }

                                            @Override
                                            public void onChangeToWalletSucceed() {
                                                // 不处理
                                            }
                                        }, PayActivity2.this);
                                        TaskManager.get().addTask(mGather);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                        // The alert is asynchronous, so isPaying is cleared now. Confirming sets
                        // it again before queuing the wallet Gather.
                        isPaying = false;
                        return;
                    }
                }
            }

            // SMS verification is needed when its setting is "Y" for the selected item: the VIP
            // setting for wallet, or the debt setting for credit.
            boolean needVerifySmsCode = (SPUtils.get("CF_CHECK_VIP_SMSCODE", "").equals("Y")
                    && tvCurPayMethod.getText().toString().equals("余额支付"))
                    || (SPUtils.get("CF_CHECK_DEBT_SMSCODE", "").equals("Y")
                    && tvCurPayMethod.getText().toString().equals("会员挂账"));
            if (needVerifySmsCode) {
                boolean needVerifyPsw = !TextUtils.isEmpty(mMember.getPassword())
                        && !MD5.md5("").equals(mMember.getPassword().toLowerCase());

                // If the member has a stored password, payment waits for the code dialog. A
                // matched code pays with the amount captured here, and dismissing the dialog
                // clears isPaying. Otherwise payment goes ahead at once.
                if (needVerifyPsw) {
                    float finalPrice = inputPrice;
                    new VerifyCodeDialog(PayActivity2.this, mMember, new VerifyCodeDialog.OnInputVerificationCodeListener() {
                        @Override
                        public void onCodeMatched(String code) {
                            payByMember(finalPrice);
                        }

                        @Override
                        public void resendVerificationCode() {

                        }

                        @Override
                        public void onDismiss() {
                            PayActivity2.this.isPaying = false;
                        }
                    }).show();
                    isPaying = false;
                } else {
                    payByMember(inputPrice);
                }
                return;
            }
            // Any earlier Gather is cancelled before the member wallet or credit Gather replaces
            // it.
            if (mGather != null) {
                mGather.cancel();
            }
            isPaying = true;
            // 会员支付
            mGather = new Gather(current, pay, PayActivity2.this, PayActivity2.this); // 收款
            TaskManager.get().addTask(mGather);

        } else {
            // General methods, such as bank card, bank POS or face, cancel any earlier Gather and
            // collect the typed amount under their own name.
            if (mGather != null) {
                mGather.cancel();
            }
            isPaying = true;
            // 普通支付-1
            if (payMethodName.equals("") || payMethodName.isEmpty()) {
                // 名称为空时以空支付列表收款
                ArrayList<PayMethod> methods = new ArrayList<>();
                mGather = new Gather(current, methods, PayActivity2.this, PayActivity2.this); // 收款
            } else {
                // 普通支付-2
                mGather = new Gather(current, pay, PayActivity2.this, PayActivity2.this); // 收款
            }
            TaskManager.get().addTask(mGather);
        }
    }

    /**
     * Collects the given amount under the currently displayed item name, after a code match or
     * when no password is needed. The earlier balance checks are not repeated here.
     */
    private void payByMember(float inputPrice) {
        isPaying = true;
        mGather = new Gather(mOrder, new PayMethod(tvCurPayMethod.getText().toString(), inputPrice), PayActivity2.this, PayActivity2.this); // 收款
        TaskManager.get().addTask(mGather);
    }

    /**
     * Returns the typed amount only when the displayed item is named payName, and 0 otherwise. For
     * example, with credit selected, asking for the wallet name returns 0.
     */
    private float getPriceByPayName(String payName) {
        float needPrice = 0f;
        if (tvCurPayMethod.getText().toString().equals(payName)) {
            needPrice = DecimalUtil.trim(tvInputPrice.getText().toString());
        }
        return needPrice;
    }

    /**
     * Result of a vice-screen face pay. It is ignored while a scanned code is being paid, and a
     * failure goes to onPayError. On success the QR and face dialogs are replaced by a new face
     * dialog for the captured amount, and any returned code is fed to that dialog after delay().
     */
    private void FaceAction(boolean isOk, String msg, String scanCode, String scanText, float price) {
        Logger.FLog("QT_CALL_BACK:%s,%s,%s,%s", isOk, msg, scanCode, scanText);
        if (isPaying || mScanHold) {
            // 如果已经在pay过程，就无需后续处理了
            return;
        }
        if (!isOk) {
            onPayError(msg);
            return;
        }
        dismissPayDialog();
        dismissFacePayDialog();
        // 展示刷脸弹出
        showFacePayDialog(false, price, null, this);
        if (!TextUtils.isEmpty(scanCode)) {
            delay(() -> {
                if (mDialogScanFace != null) {
                    mDialogScanFace.onScanSucceed(scanCode, scanText);
                }
            });
        }
    }

    /**
     * After a member is picked, they are logged into the order, the card panel is shown and the
     * wallet item is selected. If the order allows bonus deduction, it runs automatically.
     * refreshUI runs at once and again from the deduction callback, which can reopen this dialog
     * if it needs a member.
     */
    private void showLoginMemberDialog() {
        new SearchMemberDialog(PayActivity2.this) {
            @Override
            public void ok(Member member) {
                PayActivity2.this.mOrder.loginMember(member);
                memberCardIs(member);
                selectItemForName("余额支付");
                PayActivity2.this.toast("会员：" + member.getName() + " 已登录");
                if (PayActivity2.this.mOrder.isDeductible()) {
                    // 自动进行可抵扣计算
                    bonusDeduct(false, integer -> {
                        boolean bindMemberNeed = integer.intValue() == 1;
                        if (bindMemberNeed) {
                            showLoginMemberDialog();
                        } else {
                            PayActivity2.this.refreshUI();
                        }
                    });
                }
                PayActivity2.this.refreshUI();
            }
        }.show();
    }

    /**
     * On success the trade is reported, and the name of the first returned pay method is passed to
     * prePay. An empty list does nothing further. Failure shows the message; both failure and
     * cancel refresh the totals.
     */
    private void viceQrPay() {
        showViceQrPayDialog(new BasePayActivity.VicePayCallBack() {
            @Override
            public void onSuc(ArrayList<PayMethod> payMethods) {
                BpsUtils.get().reportTradeCall(mOrder, payMethods);
                if (payMethods.size() > 0) {
                    PayMethod payMethod = payMethods.get(0);
                    prePay(payMethod);
                }
            }

            @Override
            public void onFail(String errMsg) {
                toast(errMsg, true);
                refreshUI();
            }

            @Override
            public void onCancel() {
                refreshUI();
            }
        });
    }

    /**
     * The progress dialog and the download task are each created once and reused. The task is
     * queued only when it is not already loading, so calling this during a download just shows the
     * progress again. Every callback moves to the UI thread and does nothing once the screen is
     * destroyed.
     */
    private void downloadSmileApkAndInstall() {
        if (mDialogProgress == null) {
            mDialogProgress = new ProgressDialog(PayActivity2.this, android.R.style.Theme_Material_Light_Dialog);
            mDialogProgress.setCancelable(true);
        }
        mDialogProgress.setMessage("正在下载...");
        mDialogProgress.show();

        if (mTaskSmileApkDownload == null) {
            mTaskSmileApkDownload = new SmileApkDownloadTask() {
                @Override
                public void succeed(String localPath) {
                    setCover(false);
                    PayActivity2.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (PayActivity2.this.isDestroyed()) {
                                return;
                            }
                            mDialogProgress.dismiss();
                            AppUtil.get().installApk(PayActivity2.this, localPath);
                        }
                    });
                }

                @Override
                public void loading(final int progress) {
                    PayActivity2.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mDialogProgress.isShowing()) {
                                mDialogProgress.setMessage("正在下载..." + progress + "%");
                            }
                        }
                    });
                }

                @Override
                public void failed(String errMsg) {
                    setCover(false);
                    PayActivity2.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (PayActivity2.this.isDestroyed()) {
                                return;
                            }
                            mDialogProgress.dismiss();
                        }
                    });
                }
            };
            mTaskSmileApkDownload.setCover(true);
        }
        if (!mTaskSmileApkDownload.isLoading()) {
            TaskManager.get().addSyncTask(mTaskSmileApkDownload);
        }
    }

    // 智能抹零逻辑
    private boolean autoFraction() {
        // Applies an automatic erase and returns true only when a non-zero amount was added.
        // Permission, the erase type, the cash-only and mobile-only rules and the
        // erase-after-discount rule must all pass first.
        if (!is_auto_fraction) {
            return false;
        }
        if (!AuthManager.get().able("抹零")) {
            // 没有抹零权限，不能继续抹零
            return false;
        }
        if (fraction_type == -1) {
            return false;
        }
        // 仅现金支付抹零
        if (mConfigErase.erase_only_cash && !mCashPay) {
            return false;
        }
        // 仅扫码支付抹零
        if (mConfigErase.erase_only_mobile && !mMobilePay) {
            return false;
        }
        Order order = mOrder;
        // 打折后抹零,没有打折不能再抹零
        if (auto_fraction_by_discount && !order.containPay("打折")) {
            return false;
        }
        // A manual erase blocks the automatic one. An earlier automatic erase is removed and
        // recomputed, so repeated calls replace it instead of stacking.
        PayMethod dst = order.getPayByName("抹零");
        if (dst != null) {
            if (!dst.is_auto) {
                return false;
            }
            order.removePay(dst);
        }
        // fraction ends up as 1 minus fraction_type. Type 0 gives unit 0.1 and fraction 1; type 1
        // gives unit 1 and fraction 0; type 2 gives unit 10 and fraction -1. Any other type also
        // uses unit 10.
        int fraction = 3; // 精度
        fraction = fraction - fraction_type;
        fraction = fraction - 2;
        float type = 0f;
        if (fraction_type == 0) {
            type = 0.1f;
        } else if (fraction_type == 1) {
            type = 1f;
        } else {
            type = 10f;
        }
        float unpaidPrice = order.getUnpaidPrice();
        // An unpaid amount at or below the unit is left alone. For example, with type 1, an unpaid
        // 0.80 erases nothing.
        if (unpaidPrice <= type) {
            // 未支付的金额小于当前设置的抹零条件
            return false;
        }
        // Round-up mode erases the difference between the unpaid amount and that amount trimmed to
        // `fraction` digits. Otherwise the erase is the remainder of the unpaid amount divided by
        // the unit. The result is then trimmed to two decimals.
        float charge = isAutoRoundUp ? DecimalUtil.trim(unpaidPrice - DecimalUtil.trimByStrValue(unpaidPrice, fraction), 2) : ArithUtil.divideAndRemainder(unpaidPrice + "", type + "");
        charge = DecimalUtil.trimByStrValue(charge, 2);
        if (charge != 0) {
            order.fraction(charge, true, false);
        }
        return charge != 0;
    }

    /**
     * 折扣
     **/
    private void discount() {
        // Without discount permission, the cashier may request authorization. discount() runs
        // again once it is granted.
        if (!AuthManager.get().able("打折")) {
            new AlertDialog(PayActivity2.this) {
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
            }.setTitle("权限不足")
                    .setHint("当前员工没有打折权限，是否申请授权？")
                    .setConfirmText("是")
                    .setCancelText("否")
                    .show();
            return;
        }
        new InputDiscountRateDialogV2(PayActivity2.this, mOrder) {
            /**
             * 按折率打折
             */
            @Override
            public boolean ok(float rate) {
                // A rate below the cashier's minimum is refused, and the dialog is told so by
                // returning false.
                float least = AuthManager.get().getMinDiscount();
                if (rate < least) {
                    PayActivity2.this.toast("当前收银员最低折扣为" + least + "折");
                    return false;
                } else {
                    PayActivity2.this.mOrder.discount(rate);
                    // The automatic erase is recomputed after a discount, because the
                    // erase-after-discount setting only allows an erase once a discount exists.
                    PayActivity2.this.autoFraction();
                    PayActivity2.this.refreshUI();
                    return true;
                }
            }

            /**
             * 按金额打折
             */
            @Override
            public boolean okPrice(float targetMoney) {
                // The rate is in tenths. For example, target 80 of a total of 100 gives 80*10/100
                // = 8.0, and the discount amount passed is 100 - 80 = 20. Unlike the rate path,
                // this path does not rerun autoFraction.
                float rate = DecimalUtil.trim(targetMoney * 10 / PayActivity2.this.mOrder.getTotalPrice(), 3);
                PayActivity2.this.mOrder.discount(rate, true, PayActivity2.this.mOrder.getTotalPrice() - targetMoney);
                PayActivity2.this.refreshUI();
                return true;
            }
        }.show();
    }

    private void fraction() {
        // Without erase permission, the cashier may request authorization. fraction() runs again
        // once it is granted.
        if (!AuthManager.get().able("抹零")) {
            new AlertDialog(PayActivity2.this) {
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
            }.setTitle("权限不足")
                    .setHint("当前员工没有抹零权限，是否申请授权？")
                    .setConfirmText("是")
                    .setCancelText("否")
                    .show();
        } else {
            // 当前未支付金额
            float unpaidPrice = mOrder.getUnpaidPrice();
            // 当前可抹零总金额
            float max = AuthManager.get().getMaxFraction() - mOrder.getFractionPrice();
            // The erase is capped at the unpaid amount minus 0.01 and at the cashier's remaining
            // allowance. For example: unpaid 10.00, a maximum of 5 and 1 already erased give a
            // limit of min(9.99, 4) = 4. The dialog is refused when either value is at most 0.01.
            float limit = Math.min(unpaidPrice - 0.01f, max);
            if (limit <= 0.01f || max <= 0.01f) {
                toast("超出抹零限制");
                return;
            }
            new InputValueDialogV2(PayActivity2.this, "抹零", "请输入抹零金额") {
                @Override
                public boolean ok(float targetMoney) {
                    // Both sides are trimmed before comparing, so float noise does not reject an
                    // amount exactly at the limit.
                    if (DecimalUtil.trim(targetMoney) > DecimalUtil.trim(limit)) {
                        toast("最多可抹零" + DecimalUtil.trim2Str(limit) + "元");
                        return false;
                    } else {
                        PayActivity2.this.mOrder.fraction(targetMoney);
                        PayActivity2.this.refreshUI();
                        this.dismiss();
                        return true;
                    }
                }
            }.show();
        }
    }

    private void addCoupon() {
        // The coupon dialog receives the cached mUnpaidPrice from the last refresh. A coupon whose
        // card number matches a coupon pay already on the order is refused.
        new InputCouponCodeDialog(PayActivity2.this, mUnpaidPrice, mOrder) {
            @Override
            public void onConfirm(PayMethod externalPay) {
                // 不能和当前单据已有的优惠券一致
                String currentCard = externalPay.card_no;
                for (PayMethod payMethod : PayActivity2.this.mOrder.paymethod_list) {
                    if (payMethod.is_coupon && payMethod.card_no.equals(currentCard)) {
                        PayActivity2.this.toast("不能使用相同优惠券：" + payMethod.name, true);
                        return;
                    }
                }
                PayActivity2.this.mOrder.addPay(externalPay);
                PayActivity2.this.refreshUI();
            }
        }.show(1f, 1f);
    }

    private String format(float value) {
        return DecimalUtil.format(value);
    }

    /**
     * The only place the cached totals are updated. Anything that reads mUnpaidPrice depends on
     * refreshUI having run after the last change to the order.
     */
    private void recalculate() {
        Order order = mOrder;
        mTotalPrice = order.getTotalPrice();
        mUnpaidPrice = order.getUnpaidPrice();
        mPaidPrice = order.getPaidPrice();
    }

    /**
     * Recomputes the cached totals and pushes them to the labels, the keyboard, the pay list and
     * the vice screen. Almost every change to the order ends here.
     */
    public void refreshUI() {
        recalculate();
        Order order = mOrder;
        tvTotalPrice.setText(format(mTotalPrice));
        String unpaid = format(mUnpaidPrice);
        tvUnpaidPrice.setText(unpaid);
        tvPaidPrice.setText(format(mPaidPrice));
        keyboard.setText(unpaid);
        keyboard.setResetFlag(true);

        String toast = "导购员";
        if (order.getSale_staff() != null) {
            toast = toast + " " + order.getSale_staff().name;
        }
        tvSaleStaff.setText(toast);
        boolean isLogined = order.isLogined();
        String mobile = "";
        if (isLogined) {
            mobile = order.mMember.getTel();
            // Numbers of 11 or more characters keep the first three and characters 8 to 11. For
            // example, "12345678901" becomes "123****8901".
            if (mobile.length() >= 11) {
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
            }
        }
        tvMember.setText(isLogined ? "(" + mobile + ")" : "会员未登录");

        if (mAdapterPayMethod != null) {
            mAdapterPayMethod.notifyDataSetChanged();
        }
        // One type of vice screen gets the full order menu; any other gets only the unpaid amount.
        if (mViceScreenManager.is14()) {
            mViceScreenManager.showMenuT1(order);
        } else {
            mViceScreenManager.showText("应付：", "￥" + mUnpaidPrice);
        }
        // Hides the member panel unless memberCardIs(member) set hyCard since the last logout.
        if (!hyCard)
            memberCardIs(null);
    }

    @Override
    public void finish() {
        // 关闭时移出抹零
        mOrder.removePay("抹零");
        // The whole-order discount is cancelled only while the order is unfinished.
        if (!mIsOver)
            mOrder.cancelDiscount("整单打折");
        // After a successful finish, this replaces the 257 result set in OrderFinish with 530,
        // adding the last-order summary and any barcode scanned afterwards.
        if (mLastOrderModel != null) {
            Intent i = new Intent();
            if (notEmpty(mBarcode)) {
                i.putExtra("PARAM_BAR_CODE", mBarcode);
            }
            i.putExtra("PARAM_LAST_ORDER", mLastOrderModel);
            setResult(530, i);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Set first so isDestroyed() is already true for any callback or timer tick that arrives
        // during teardown.
        mDestroyed = true;
        // The dialog and timer cleanup is wrapped in a try, so a failure there does not stop the
        // Gather cancel, the watcher removal and the vice-screen release below.
        try {
            if (mDialogPayScan != null && mDialogPayScan.isShowing()) {
                mDialogPayScan.dismiss();
                mDialogPayScan = null;
            }
            if (mDisplayPaySucceed != null && mDisplayPaySucceed.isShowing()) {
                mDisplayPaySucceed.dismiss();
                mDisplayPaySucceed = null;
            }
            if (mDialogShoppingCardScan != null && mDialogShoppingCardScan.isShowing()) {
                mDialogShoppingCardScan.dismiss();
                mDialogShoppingCardScan = null;
            }
            // Cancelling both the timer and its task stops the countdown from calling finish()
            // after destruction.
            if (mTimerDismiss != null) {
                mTimerDismiss.cancel();
            }
            if (mTaskDismiss != null) {
                mTaskDismiss.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mGather != null) {
            mGather.cancel();
        }
        mICMng.removeWatcher(this);
        // Under the IoT scheme the vice screen drops face pay and goes back to showing the order's
        // product menu.
        if (Config.IOT_VICE_SCHEME) {
            IotViceScreenUtils.get().releaseFacePay();
            BpsUtils.get().cancelFacePay();
            BpsUtils.get().showProMenu(mOrder);
        }
        if (Config.QT_VICE_MODE) {
            QtViceUtils.get().releaseFacePay();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On WeChat face pay devices the vice screen shows the order menu again when the screen
        // returns.
        if (App.isSupportWxFacePay()) {
            mViceScreenManager.showMenuT1(mOrder);
        }
        if (t1miniNFC != null) {
            t1miniNFC.enable();
        }
        // keep and pause are paired across onResume and onPause so the card reader follows the
        // screen's visibility.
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
    public boolean isDestroyed() {
        // Also true once onDestroy has begun, so async callbacks stop touching views before the
        // framework state changes.
        return super.isDestroyed() || mDestroyed;
    }

    /**
     * Treats the read string as a card number and queries the member. On success, the member is
     * logged in, the panel is shown, bonus deduction runs automatically if the order allows it,
     * and totals are refreshed. Unlike the search dialog, this path does not select the wallet
     * item.
     */
    @Override
    public void onReadSuccess(String physicsCard) {
        showProgressDialog();
        TaskManager.get().addTask(new QueryMemberTask(physicsCard) {
            @Override
            public void ok(Member member) {
                PayActivity2.this.dismissProgressDialog();
                PayActivity2.this.toast("会员：" + member.getName() + " 已登录");
                mOrder.loginMember(member);
                memberCardIs(member);
                if (mOrder.isDeductible()) {
                    // 自动进行可抵扣计算
                    bonusDeduct(false, integer -> {
                        boolean bindMemberNeed = integer.intValue() == 1;
                        if (bindMemberNeed) {
                            showLoginMemberDialog();
                        } else {
                            refreshUI();
                        }
                    });
                }
                refreshUI();
            }

            @Override
            public void onError(String errMsg) {
                PayActivity2.this.dismissProgressDialog();
                PayActivity2.this.toast(errMsg, true);
            }
        });
    }

    @Override
    public void onReadFailed(String s) {

    }

    @Override
    public void onScanForResult(Product product, String barCode) {
    }

    @Override
    public void onScanForBarCode(String barCode) {
        // After the order is over, a scan stores its code and closes the screen so the caller
        // receives it. Before that, a scan is treated as a member card.
        if (mIsOver) {
            if (!isDestroyed()) {
                mBarcode = barCode;
                finish();
            }
        } else {
            onReadSuccess(barCode);
        }
    }

    /**
     * Shortcut keys are handled first, on key down only. While paying, or while the scan dialog is
     * showing, events pass through normally. Otherwise, events from a non-virtual device whose
     * product id matches the quick-swipe device go to the scan-gun helper and are not passed to
     * super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 处理自定义快捷键
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean ret = HotKeyManager.get().handle(keyboard, event.getKeyCode());
            if (ret) return ret;

            ret = HotKeyManager.get().handle(PayActivity2.this, event.getKeyCode());
            if (ret) return ret;
        }

        if (isPaying || (mDialogPayScan != null && mDialogPayScan.isShowing())) {
            return super.dispatchKeyEvent(event);
        }

        InputDevice device = event.getDevice();
        if (device != null && !"Virtual".equals(device.getName()) && mExternalDeviceConfig.quickSwipeEnable()) {
            if (device.getProductId() == mExternalDeviceConfig.quick_swipe_device_pid) {// 过滤键盘快捷键等
                mScanGunKeyEventHelper.analysisKeyEvent(event, null);
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button, including the refund prompt when online pays exist.
        onViewClicked(findViewById(R.id.tv_close));
    }

    /**
     * The password dialog is created once and reused. If it is already showing, the new callback
     * is ignored. The input is cleared after show().
     */
    public void verifyPsw(VerifyPswDialog.CallBack callBack) {
        if (mDialogVerifyPsw == null) {
            mDialogVerifyPsw = new VerifyPswDialog(PayActivity2.this)
                    .setHint("输入密码以继续操作");
        }
        if (mDialogVerifyPsw.isShowing()) return;
        mDialogVerifyPsw.setCallBack(callBack);
        mDialogVerifyPsw.show();
        mDialogVerifyPsw.setDefValue("");
    }

    @Override
    public void onPayComplete(final Order order, final ArrayList<PayMethod> addedPays) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                order.addPay(addedPays);

                if (order.isPayup()) {
                    OrderFinish(order);
                } else {
                    mScanHold = false;
                    isPaying = false;
                    refreshUI();
                }
            }
        });
    }

    @Override
    public void onPayAdded(final PayMethod pay, final boolean canFinish) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                mOrder.addPay(pay);
                if (mOrder.isPayup()) {
                    OrderFinish(mOrder);
                } else {
                    if (mScanHold) {
                        String payName = pay.name;
                        if (payName.contains("支付宝") || payName.contains("微信") || payName.contains("银联")) {
                            mScanHold = false;
                        }
                    }
                    isPaying = false;
                    if (canFinish) {
                        refreshUI();
                    }
                }
            }
        });
    }

    @Override
    public void onChangeToWalletSucceed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                // Stores a persistent flag after change was saved to the wallet.
                SPUtils.put(SPUtils.CF_CHANGE_TO_WALLET, true);
            }
        });
    }

    @Override
    public void onPayError(final String errMsg) {
        mScanHold = false;
        isPaying = false;
        BpsUtils.get().reportTradeFail(mOrder, errMsg);
        SpeechUtils.get().error();
        String tipMsg = "支付失败，请重试";
        // An empty error is logged, and a generic retry message is shown instead.
        if (TextUtils.isEmpty(errMsg)) {
            Logger.get().commit("支付失败，但没有错误提示");
        } else {
            tipMsg = errMsg;
        }
        String finalErrMsg = tipMsg;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast appears even after destruction; only the dialog cleanup is skipped.
                PayActivity2.this.toast(finalErrMsg, true);
                if (isDestroyed()) {
                    return;
                }
                dismissLoadingDialog();
                dismissProgressDialog();
                dismissPayDialog();
                dismissFacePayDialog();
                if (App.isSupportWxFacePay()) {
                    mViceScreenManager.showMenuT1(mOrder);
                }
            }
        });
    }


    @Override
    public void onPayLoopQuery(final String msg) {
        // The count is never reset, so the sound plays only on the third loop-query of this
        // screen.
        mPayRetryCount++;
        if (mPayRetryCount == 3) {
            String pkgNm = context.getPackageName();
            // Plays a bundled raw resource through SpeechUtils, addressed by a fixed resource id.
            Uri mp3Uri = Uri.parse("android.resource://" + pkgNm + "/2131755031");
            SpeechUtils.get().playVoice(mp3Uri);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                // The status text goes only to an open scan dialog.
                if (mDialogPayScan != null && mDialogPayScan.isShowing()) {
                    mDialogPayScan.setPayStatus(msg);
                }
            }
        });
    }

    /**
     * Finishes a paid-up order. mScanHold blocks further scans, the change is copied into the
     * order, and a practice or real finish task is queued depending on CF_QRCODE_PRINT_TRY. On
     * success the screen becomes a closing summary; on failure the flags are cleared so payment
     * can be retried.
     */
    private void OrderFinish(final Order order) {
        mScanHold = true;//防止继续扫码
        showProgressDialog();  //显示支付loading提示
        refreshUI();

        order.change_price = mChangePrice;
        Task task;
        if (SPUtils.getBool("CF_QRCODE_PRINT_TRY")) {
            task = new PracticeOrderFinishTask(order);
        } else {
            task = new OrderFinishTask(order);
        }
        task.setListener(new TaskListener() {
            @Override
            public void onSucceed() {
                dismissPayDialog();
                dismissProgressDialog();
                dismissFacePayDialog();
                dismissLoadingDialog();
                // The order's serial number is saved with the shop config before the summary is
                // built.
                ShopConfUtils.get().saveSerialNo(order.getSerialNoInt());
                setResult(257);
                float t = 0f;
                // Pays of type "优惠" are summed as the savings shown in the summary.
                for (PayMethod pay : order.paymethod_list) {
                    if (pay.type.equals("优惠")) {
                        t += pay.price;
                    }
                }
                float erase = DecimalUtil.trim(order.change_price);
                String tprs = format(order.getTotalPrice());
                String erases = format(erase);
                String saves = format(t);
                String proCount = "" + order.prolist.size();
                mLastOrderModel = new LastOrderModel(order.finish_time, tprs, erases, saves, proCount);
                // A copy is taken before mOrderMng.clear(), so the event and the vice display
                // below work from the finished order's data.
                Order last = order.copy();
                mOrderMng.clear();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        // Switches to the finished state. The mask swallows taps, the left panel
                        // is disabled, and Enter or confirm now only close the screen.
                        mIsOver = true;
                        int mask = R.id.view_mask;
                        findViewById(mask).setOnClickListener(view -> {
                        });
                        findViewById(R.id.layout_left).setEnabled(false);
                        keyboard.setText(null);
                        keyboard.setFn(null, null);
                        keyboard.setConfirm("关闭\r\n(Enter)", (v) -> finish());
                        keyboard.setKeyboardOnClickListener(new KeyboardViewV3.KeyboardOnClickListener() {
                            @Override
                            public void onClickNum(String num) {

                            }

                            @Override
                            public void onClickDelete(String val) {

                            }

                            @Override
                            public void onClickConfirm() {
                                finish();
                            }
                        });
                        // Scheduled below with a first tick after 1 s and then every 1 s. Starting
                        // from 3, the label shows 2, then 1, and the third tick calls finish(),
                        // about 3 s after success.
                        mTimerDismiss = new Timer();
                        mTaskDismiss = new TimerTask() {
                            @Override
                            public void run() {
                                if (isDestroyed()) {
                                    return;
                                }
                                mCurCountDown--;
                                if (mCurCountDown <= 0) {
                                    finish();
                                } else {
                                    runOnUiThread(() -> {
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        tvClose.setText(String.format("%s秒后关闭", mCurCountDown));
                                    });
                                }
                            }
                        };

                        // When the caller passes canEB, a summary event is posted after 500 ms and
                        // the screen closes at once, without the countdown.
                        boolean con = PayActivity2.this.getIntent().getBooleanExtra("canEB", false);
                        if (con) {
                            float changePrice = last.change_price;
                            float payPrice = 0.00f;
                            List<PayMethod> paymethod_lists = last.paymethod_list;
                            // Pays of type "支付" are summed, then the change and save_price are
                            // added back. For example, cash typed as 50.00 against 37.50 records a
                            // pay of 37.50 with change 12.50, giving a total of 50.00, a cash
                            // figure of 37.50 and change "12.50".
                            for (PayMethod item : paymethod_lists) {
                                if (item.type.equals("支付")) {
                                    payPrice += item.price;
                                }
                            }
                            float change_price = last.change_price;
                            if (change_price > 0) {
                                payPrice = payPrice + change_price;
                            }
                            float save_price = last.save_price;
                            if (save_price > 0) {
                                payPrice = payPrice + save_price;
                            }
                            String totalPrice = DecimalUtil.format(payPrice);
                            String cashPayPrice = DecimalUtil.format(payPrice - changePrice);
                            String changePriceStr = DecimalUtil.format(changePrice);
                            LiveBean liveBean = new LiveBean(cashPayPrice, totalPrice, changePriceStr);
                            LiveEventBus.get("LiveBean").postDelay(liveBean, 500L);
                            finish();
                        } else {
                            mTimerDismiss.schedule(mTaskDismiss, 1000, 1000);
                        }
                        // Outside the IoT scheme, a pay-succeeded page is shown on the vice
                        // display when one exists.
                        if (!Config.IOT_VICE_SCHEME) {
                            Display display = mViceScreenManager.getViceDisplay();
                            if (display != null) {
                                mDisplayPaySucceed = new PaySucceedDisplay(PayActivity2.this, display, last);
                                mDisplayPaySucceed.show();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailed(String errMsg) {
                if (isDestroyed()) {
                    return;
                }
                // Failure clears both flags, so scanning and paying can be retried on the same
                // order.
                isPaying = false;
                mScanHold = false;
                dismissLoadingDialog();
                dismissProgressDialog();//关闭扫码loading
                toast(errMsg, true);
                refreshUI();//刷新主界面数据
            }
        });
        TaskManager.get().addTask(task);
    }

    @Override
    public void onPayItemSelected(PayItem item) {
        String selected = item.name;
        tvCurPayMethod.setText(selected);
        mChangePrice = 0;
        tvChangePrice.setText("0.00");
        refreshUI();
        mCashPay = selected.equals("现金支付");
        mMobilePay = selected.equals("刷码支付");
        // step 2 抹零
        if (mEraseOnlyCash && mEraseOnlyMobile) {
            if (mCashPay || selected.equals("刷码支付")) {
                boolean fraction = autoFraction();
                if (fraction) {
                    refreshUI();
                    return;
                }
            } else {
                // 非现金且非刷码支付时去除自动抹零
                PayMethod erase = mOrder.getPayByName("抹零");
                if (erase != null && erase.is_auto) {
                    mOrder.removePay(erase);
                    refreshUI();
                    return;
                }
            }
        } else if (mEraseOnlyCash && !mEraseOnlyMobile) {
            if (mCashPay) {
                boolean fraction = autoFraction();
                if (fraction) {
                    refreshUI();
                }
            } else {
                PayMethod erase = mOrder.getPayByName("抹零");
                if (erase != null && erase.is_auto) {
                    mOrder.removePay(erase);
                    refreshUI();
                }
            }
        } else if (!mEraseOnlyCash && mEraseOnlyMobile) {
            if (selected.equals("刷码支付")) {
                boolean fraction = autoFraction();
                if (fraction) {
                    refreshUI();
                }
            } else {
                PayMethod erase = mOrder.getPayByName("抹零");
                if (erase != null && erase.is_auto) {
                    mOrder.removePay(erase);
                    refreshUI();
                }
            }
        }

        // step 3 特殊支付处理
        if (selected.equals("刷码支付")) {
            prePay("刷码支付", true);
        } else if (selected.equals("购物卡支付")) {
            shoppingCardPay();
        }
    }

    private void memberPay() {
        if (!mOrder.isLogined()) {
            toast("请先登陆会员", true);
            showLoginMemberDialog();
            return;
        }
        Member mMember = mOrder.mMember;
        if (!ShopConfUtils.get().isOutMember()) {
            float price = getPriceByPayName("余额支付");
            float wallet = DecimalUtil.parse(mMember.getWallet());
            if (price > wallet) {
                new AlertDialog(PayActivity2.this) {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent();
                        intent.setClass(PayActivity2.this, ChargeValueActivity.class);
                        intent.putExtra("PARAM_MEMBER", PayActivity2.this.mOrder.mMember);
                        intent.putExtra("from", "FROM_CODE_PAY_ACTIVITY");
                        PayActivity2.this.startActivity(intent);
                    }
                }.setTitle("余额不足")
                        .setHint("余额不足以支付，是否充值？\r\n余额：" + wallet + "，订单还需支付：" + price)
                        .setCancelText("取消")
                        .setConfirmText("去充值")
                        .show();
                isPaying = false;
                return;
            }
        }
    }

    /**
     * Looks up every view from the decor view and routes the header clicks to onViewClicked. Every
     * other method relies on these fields, so this must run first.
     */
    private void bindView(View view) {
        tvClose = (TextView) view.findViewById(R.id.tv_close);
        tvMember = (TextView) view.findViewById(R.id.tv_member);
        tvTotalPrice = (TextView) view.findViewById(R.id.tv_total_price);
        TextView tvDiscountPrice = (TextView) view.findViewById(R.id.tv_discount_price);
        tvUnpaidPrice = (TextView) view.findViewById(R.id.tv_unpaid_price);
        tvPaidPrice = (TextView) view.findViewById(R.id.tv_paid_price);
        tvChangePrice = (TextView) view.findViewById(R.id.tv_change_price);
        tvCurPayMethod = (TextView) view.findViewById(R.id.tv_cur_pay_method);
        tvInputPrice = (TextView) view.findViewById(R.id.tv_input_price);
        keyboard = (KeyboardViewV3) view.findViewById(R.id.keyboard);
        tvSaleStaff = (TextView) view.findViewById(R.id.tv_sale_staff);
        rvPayMethod = (RecyclerView) view.findViewById(R.id.rv_pay_method);
        gvPayItem = (GridView) view.findViewById(R.id.gv_pay_item);
        mTvClose = view.findViewById(R.id.tv_close);
        mTvSaleStaff = view.findViewById(R.id.tv_sale_staff);
        mTvMember = view.findViewById(R.id.tv_member);
        mLlDiscount = view.findViewById(R.id.ll_discount);
        mLlErase = view.findViewById(R.id.ll_erase);
        mLlCoupon = view.findViewById(R.id.ll_coupon);
        mLlBonus = view.findViewById(R.id.ll_bonus);
        mBtHide = view.findViewById(R.id.bt_hide);
        member_card = view.findViewById(R.id.member_card);
        member_wallet = (TextView) view.findViewById(R.id.member_wallet);
        member_bonus = (TextView) view.findViewById(R.id.member_bonus);
        member_level = (TextView) view.findViewById(R.id.member_level);
        ll_member_level = view.findViewById(R.id.ll_member_level);
        tv_hyr = (TextView) view.findViewById(R.id.tv_hyr);
        mTvClose.setOnClickListener(v -> {
            onViewClicked(v);
        });

        mTvSaleStaff.setOnClickListener(v -> {
            onViewClicked(v);
        });

        mTvMember.setOnClickListener(v -> {
            onViewClicked(v);
        });

        mLlDiscount.setOnClickListener(v -> {
            onViewClicked(v);
        });

        mLlErase.setOnClickListener(v -> {
            onViewClicked(v);
        });

        mLlCoupon.setOnClickListener(v -> {
            onViewClicked(v);
        });
        mLlBonus.setOnClickListener(v -> {
            onViewClicked(v);
        });
        mBtHide.setOnClickListener(v -> {
            onClick();
        });
    }

    private void onClick() {
    }

    /**
     * A member shows the panel with wallet, bonus and, when present, the grade name, and sets
     * hyCard so refreshUI keeps it. null hides the panel, clears the summary line and clears
     * hyCard.
     */
    private void memberCardIs(Member member) {
        if (member != null) {
            hyCard = true;
            member_card.setVisibility(View.VISIBLE);
            member_wallet.setText(DecimalUtil.format(member.getWallet()));
            member_bonus.setText(DecimalUtil.trim2Str(member.getBonus()));
            String levelName = member.getGradeName();
            if (isEmpty(levelName)) {
                ll_member_level.setVisibility(View.GONE);
            } else {
                ll_member_level.setVisibility(View.VISIBLE);
                member_level.setText(levelName);
            }
            tv_hyr.setText(String.format("余额: %s  积分: %s", DecimalUtil.format(member.getWallet()), DecimalUtil.trim2Str(member.getBonus())));
        } else {
            hyCard = false;
            member_card.setVisibility(View.GONE);
            tv_hyr.setText("");
        }
    }
}
