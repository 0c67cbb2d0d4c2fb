/*
 * Shows the cart of the shared OrderManager order as a list with totals, the member, the scale
 * weight and the network signal, and runs the quick scan and face payment flow for it. Cart
 * changes arrive through the OrderEventHub callbacks, and each of them ends in refreshUI, which
 * rebuilds the adapter items and the totals bar. Row taps and the plus, minus and delete buttons
 * come back through the OrderPro2Adapter listener; when a cart password is set, these first pass
 * through VerifyPswDialog. Quick pay may first erase the small change, then opens QRCodePayDialog
 * and starts a Gather task for each scanned or face-paid auth code. The Gather's GatherListener
 * callbacks add the payments and, once the order is paid up, queue a finish task. The flags
 * mScanHold and isPaying are shared by the dialogs and callbacks so that a second auth code is
 * dropped while a payment is still running.
 */
package com.torterex.kewuyou.fast.view.fragment.retail;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Global;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DoubleClickUtils;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.OrderEventHub;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ProPoolSuper;
import com.torterex.kewuyou.fast.app.utils.Reporter;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.VipBsHandler;
import com.torterex.kewuyou.fast.model.bean.LiveBean;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.QuickCreateProduct;
import com.torterex.kewuyou.fast.model.bean.ShopConfList;
import com.torterex.kewuyou.fast.model.bean.Staff;
import com.torterex.kewuyou.fast.model.bean.SuperProduct;
import com.torterex.kewuyou.fast.model.interfaces.GatherListener;
import com.torterex.kewuyou.fast.model.setting.AutoEraseConfig;
import com.torterex.kewuyou.fast.model.setting.PayConfig;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.event.ClearFocusEvent;
import com.torterex.kewuyou.fast.module.event.NetCheckedEvent;
import com.torterex.kewuyou.fast.module.hardware.osd.OsdManager;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParser;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;
import com.torterex.kewuyou.fast.module.promotion.PromotionManager;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.task.Action;
import com.torterex.kewuyou.fast.module.task.Action4;
import com.torterex.kewuyou.fast.module.task.Gather;
import com.torterex.kewuyou.fast.module.task.OrderFinishTask;
import com.torterex.kewuyou.fast.module.task.PracticeOrderFinishTask;
import com.torterex.kewuyou.fast.module.task.Task;
import com.torterex.kewuyou.fast.module.task.TaskListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.view.activity.RetailActivity;
import com.torterex.kewuyou.fast.view.adapter.OrderPro2Adapter;
import com.torterex.kewuyou.fast.view.fragment.BaseFragment;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.EditOrderDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.ManualQueryPayDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.PackageDialogV2;
import com.torterex.kewuyou.fast.view.widget.dialog.QRCodePayDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.QuickCreateProDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.VerifyPswDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.WaitFacePayDialog;
import com.torterex.kewuyou.fast.view.widget.popupwindow.WaterMarkBg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RetailOrderFragment extends BaseFragment implements OrderEventHub.EventWatcher, OrderPro2Adapter.Listener, GatherListener {
    private View fragView;
    private Order mOrder;
    private OrderManager mOrderMng;
    private OrderEventHub mEventHub;
    private AlphaAnimation mAnimBlink;
    private Gather mGather;
    /**
     * The one scan-pay dialog on screen. quickPay dismisses it and replaces it with a new one on
     * every call, so callbacks must read this field rather than keep an old reference.
     */
    QRCodePayDialog mDialogPayScan;
    private TextView tvMemberTel;
    private TextView tvMemberTel2;
    private TextView tvClear;
    private LinearLayout llClear;
    private TextView tvRealTotalPrice;
    private TextView tvTotalDiscount;
    private LinearLayout llPay;
    private TextView tvEmptyOrderPro;
    private ListView lvOrderPro;
    private TextView tvWeigh;
    private TextView tvWeighStatus;
    private View llWeighBar;
    private LinearLayout llMemberContainer2;
    private ArrayList<OrderPro> mListOrderPro;
    /**
     * Adapter rows, rebuilt from mListOrderPro on every refresh. The same list instance is handed
     * to the adapter, so it is cleared and refilled rather than replaced.
     */
    private ArrayList<OrderPro2Adapter.ProItem> mListOrderProItem = new ArrayList<>();
    private OrderPro2Adapter mAdapterOrderPro;
    private ImageView ivQuickPay;
    private TextView tvQuickPay;
    private TextView tvStaff;
    private TextView tvModel;
    private TextView tvSn;
    private ImageView ivWifiSignal;
    private TextView tvWifiSignal;

    private View ll_cb;
    private TextView tv_ys;
    private TextView tv_ss;
    private TextView tv_zl;
    /**
     * Replaced by the loaded config in initData. resetWeighBarUI calls load() again each time, so
     * settings changed elsewhere take effect on the next resume.
     */
    private WeighConfig mWeighCfg = new WeighConfig();
    /**
     * Counts onPayLoopQuery calls for the current payment. It is reset to 0 when quick pay starts,
     * when a payment is added and on a payment error, so the voice prompt on the third query plays
     * once per payment attempt.
     */
    private int mPayRetryCount = 0;
    /**
     * Set once an auth code has been handed to a Gather, so further scans are ignored until a
     * payment error, a cancel, or an added wallet payment clears it.
     */
    protected boolean mScanHold = false;
    /**
     * Password needed to clear the cart, delete a row or reduce a row's quantity. When it is null
     * or empty, these actions run with no prompt.
     */
    private String delShopCarPsw;
    /**
     * Picks the quick-pay button's path: while true, the scan dialog in this fragment is used;
     * when false, the pay activity is opened with the quick-pay method "scan".
     */
    private boolean isOld = true;


    /**
     * Only inflates the layout and caches the views. Data and listeners that need the order are
     * set up later in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_retail_order, container, false);
        bindView(v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before initView, because setupAdapter builds the rows from
        // mListOrderPro, which initData fetches from OrderManager.
        initData();
        initView();
        ShopConfList shopConfList = ShopConfUtils.get().getConfList();
        if (shopConfList != null) {
            delShopCarPsw = shopConfList.editShoppingCartPsw();
        }
    }


    /**
     * Binds this fragment to the process-wide order: mOrder and mListOrderPro are the manager's
     * own objects, so every edit made through OrderManager shows up here on the next refresh. It
     * also registers for cart events and scale readings.
     */
    private void initData() {
        mOrderMng = OrderManager.get();
        mOrder = mOrderMng.getOrder();
        mListOrderPro = mOrderMng.getPros();
        mEventHub = OrderEventHub.get();
        mEventHub.register(this);
        mWeighCfg = mWeighCfg.load();
        ScalesManager.get().addWatcher(mParser);
    }

    private void initView() {
        if (!Config.IOT_VICE_SCHEME_V2) {
            ivQuickPay.setImageResource(R.mipmap.ic_scan_white);
            tvQuickPay.setText("刷码收款");
        }
        setupAdapter();
        // Fills and shows the due, paid and change strip whenever a LiveBean is posted, as the
        // payment callbacks do 500 ms after a payment arrives. refreshOther hides the strip again
        // on the next refresh.
        LiveEventBus.get("LiveBean", LiveBean.class).observe(this, liveBean -> {
            ll_cb.setVisibility(View.VISIBLE);
            tv_ys.setText("应收:" + liveBean.getYs());
            tv_ss.setText("实收:" + liveBean.getSs());
            tv_zl.setText("找零:" + liveBean.getZl());
        });
        // Switches the list's practice-mode watermark on and off live. The block below sets the
        // starting state from the stored flag; in that block, practice mode takes priority over
        // the offline watermark.
        LiveEventBus.get("CF_QRCODE_PRINT_TRY", Boolean.class).observe(this, on -> {
            if (on) {
                lvOrderPro.setBackground(new WaterMarkBg("练习模式",false));
            } else {
                lvOrderPro.setBackgroundColor(getResources().getColor(R.color.transparent, null));
            }
        });
        if (SPUtils.getBool("CF_QRCODE_PRINT_TRY")){
            lvOrderPro.setBackground(new WaterMarkBg("练习模式",false));
        }else if (Global.isOfflineMode) {
            lvOrderPro.setBackground(new WaterMarkBg("离线状态",false));
        }else {
            lvOrderPro.setBackgroundColor(getResources().getColor(R.color.transparent, null));
        }
        Staff staffInfo = ShopConfUtils.get().getStaffInfo();
        tvStaff.setText("收银员：" + (staffInfo != null ? staffInfo.no : "--"));
        tvModel.setText("型号：" + App.getModel());
        tvSn.setText("SN：" + App.getSn());

        // Bound to the view lifecycle, so signal updates stop when the view is destroyed and are
        // not delivered to views that no longer exist.
        LiveEventBus.get(NetCheckedEvent.class.getSimpleName(), NetCheckedEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);
    }

    /**
     * Wraps each cart product in a ProItem with no highlight and attaches a new adapter that calls
     * back into this fragment for taps and the plus, minus and delete buttons.
     */
    private void setupAdapter() {
        mListOrderProItem.clear();
        for (OrderPro orderPro : mListOrderPro) {
            mListOrderProItem.add(new OrderPro2Adapter.ProItem(orderPro));
        }
        mAdapterOrderPro = new OrderPro2Adapter(getContext(), mListOrderProItem, this);
        lvOrderPro.setAdapter(mAdapterOrderPro);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the cart events from calling refreshUI on views that are being torn down.
        mEventHub.unRegister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Single click handler for all views wired in bindView, dispatching on the view id.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_all:
                hideSoftInput(view);
                break;
            case R.id.tv_zero:
                ScalesManager.get().zero();
                break;
            case R.id.tv_tare:
                ScalesManager.get().tare();
                break;
            case R.id.ll_clear:
                // When a password is set, the clear action runs only after VerifyPswDialog gets a
                // matching entry. The callback returns false after the mismatch toast and true
                // once the action has run.
                if (!TextUtils.isEmpty(delShopCarPsw)) {
                    new VerifyPswDialog(getContext()).setHint("输入密码以继续操作").setDefValue("").setCallBack(psw -> {
                        if (!TextUtils.isEmpty(psw) && delShopCarPsw.equals(psw)) {
                            delShopDialog();
                        } else {
                            toast("密码错误!");
                            return false;
                        }
                        return true;
                    }).show();
                } else {
                    delShopDialog();
                }
                break;
            case R.id.ll_pay:
                startPayActivity(null);

                break;
            case R.id.ll_member:
            case R.id.ll_member2:
                // Toggles the member: a logged-in member is logged out and the bar is refreshed
                // directly, returning before clearFocus. Otherwise a search dialog runs, and a
                // found member is logged in and announced through the event hub, which leads to
                // onOrderChanged and a refresh.
                if (mOrder.isLogined()) {
                    mOrder.logoutMember();
                    refreshUI();
                    return;
                } else {
                    VipBsHandler.searchMember(getContext(), (member)-> {
                        toast("会员：" + member.getName() + " 已登录");
                        mOrder.loginMember(member);
                        mEventHub.notifyForChanged();
                    });
                }
                clearFocus();
                break;
            case R.id.ll_quick_pay:
                // The retry count starts fresh for every quick-pay press, whichever path is taken
                // below.
                mPayRetryCount = 0;
                if (!isOld){
                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("PARAM_QUICK_PAY_METHOD","scan");
                    startPayActivity(stringStringHashMap);
                    return;
                }

                // Drops a second tap that follows too quickly, so two scan dialogs and payment
                // flows are not started at once.
                if (DoubleClickUtils.isFastClick()) return;
                quickPay();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the scan-pay dialog for the unpaid amount after any automatic change erasure. It also
     * wires the face-pay and scan-gun callbacks that turn an auth code into a Gather task. The
     * amount is fixed in price when the dialog opens; every PayMethod built here charges that
     * amount.
     */
    private void quickPay() {
        //先判断是否可以抹零
        mCurrOrder = autoFraction(mOrderMng.getOrder(), "scan");
        final float price = mCurrOrder.getUnpaidPrice();
        // An order that is already fully paid, or has a zero or negative balance, opens no dialog.
        if (price <= 0) return;

        mScanHold = false;
        // isPaying starts true unless Config.IOT_VICE_SCHEME is set. While it is true, the
        // face-pay result callback below returns right away.
        isPaying = Config.IOT_VICE_SCHEME ? false : true;
        if (null != mDialogPayScan) {
            if (mDialogPayScan.isShowing()) {
                mDialogPayScan.dismiss();
            }
            mDialogPayScan = null;
        }
        if (null == mDialogPayScan) {
            // The lambda is the dialog's cancel action. With a Gather running, it first cancels
            // the order through the Gather and, on its reply, removes the task and resets the
            // dialog and both flags on the UI thread. With no Gather, it resets them at once. In
            // both cases, an IoT device with face pay as the default gets its product menu shown
            // again.
            mDialogPayScan = new QRCodePayDialog(context, DecimalUtil.format(price), "刷脸支付", () -> {
                if (mGather != null) {
                    mGather.cancelOrder(new Action() {
                        @Override
                        public void invoke(Object t) {
                            mGather.cancel();
                            TaskManager.get().removeTask(mGather);
                            runOnUiThread(() -> {
                                mDialogPayScan.dismiss();
                                PayConfig payConfig = new PayConfig().load();
                                if (AppUtil.isIOT() && payConfig.def_face_pay) {
                                    BpsUtils.get().showProMenu(mCurrOrder);
                                }
                                isPaying = false;
                                mScanHold = false;
                            });
                        }
                    });
                } else {
                    PayConfig payConfig = new PayConfig().load();
                    if (AppUtil.isIOT() && payConfig.def_face_pay) {
                        BpsUtils.get().showProMenu(mCurrOrder);
                    }
                    mDialogPayScan.dismiss();
                    isPaying = false;
                    mScanHold = false;
                }
            }) {
                @Override
                public void onVerify() {
                    // Manual lookup of a payment result. The entry is checked against every
                    // existing pay_no on the order, so the same payment cannot be added twice. A
                    // new one goes through onPayAdded1, as if a Gather had reported it.
                    new ManualQueryPayDialog(RetailOrderFragment.this.context) {
                        @Override
                        public void OnSucceed(PayMethod payWayItem) {
                            for (PayMethod im : mOrder.paymethod_list) {
                                if (!TextUtils.isEmpty(im.pay_no)) {
                                    if (im.pay_no.equals(payWayItem.pay_no)) {
                                        RetailOrderFragment.this.toast("已存在该订单：" + payWayItem.pay_no);
                                        return;
                                    }
                                }
                            }

                            onPayAdded1(payWayItem, true);
                        }
                    }.show();
                }
            };
        }
        //唤起刷脸还是刷码
        boolean needPlayPaySound = true;
        PayConfig payConfig = new PayConfig().load();
        // On an IoT device whose default is face pay, face pay is started at the same time as the
        // scan dialog. The dialog's own pay sound is turned off so that two prompts do not play.
        if (AppUtil.isIOT() && payConfig.def_face_pay) {
            needPlayPaySound = false;
            Action4<Boolean, String, String, String> action4 = (Boolean success, String message, String auth_code, String openId) -> {
                // A result that arrives while a payment is already running is ignored, so it
                // cannot start a second Gather.
                if (isPaying) return;
                if (!success) {
                    mPayRetryCount = 0;
                    BpsUtils.get().reportTradeFail(mCurrOrder, message);
                    SpeechUtils.get().error();
                    if (TextUtils.isEmpty(message)) {
                        Logger.get().commit("支付失败，但没有错误提示");
                        message = "支付失败，请重试";
                    }

                    mDialogPayScan.setPayStatus(message);
                } else {
                    // On success, both dialogs are closed (which also cancels any Gather) and a
                    // face-pay wait dialog is opened for the same price. Here this is the
                    // fragment, because a lambda does not rebind it, so the fragment stays the
                    // GatherListener.
                    dismissPayDialog();
                    dismissFacePayDialog();
                    showFacePayDialog(false, price, new ArrayList<>(), this);
                    if (!TextUtils.isEmpty(auth_code)) {
                        // The auth code is passed to the new dialog 200 ms later, and the null
                        // check covers the dialog going away in between. onScanSucceed leads into
                        // showFacePayDialog's success callback, which starts the Gather.
                        TaskManager.get().delay(() -> {
                            if (mDialogScanFace != null) {
                                mDialogScanFace.onScanSucceed(auth_code, openId);
                            }
                        }, 200);
                    }
                }
            };

            BpsUtils.get().callFacePay(DecimalUtil.format(price), action4);
        }
        mDialogPayScan.setNeedPlayPaySound(needPlayPaySound);
        mDialogPayScan.setScanGunKeyEventListener(new ScanGunKeyEventHelper.OnScanListener() {
            @Override
            public void onScanForBarCode(String authCode) {
                // Ignores any scan after the first accepted one until mScanHold is cleared.
                if (mScanHold) {
                    return;
                }
                if (TextUtils.isEmpty(authCode)) {
                    return;
                }

                try {
                    // checkBarCode throws when the code is rejected. Its message is shown and no
                    // payment is started.
                    mDialogPayScan.checkBarCode(authCode);
                } catch (Exception e) {
                    toast(e.getMessage());
                    return;
                }

                mDialogPayScan.setPaying();
                mDialogPayScan.setPayStatus("正在支付中...");
                // 取消刷脸，保持一直刷
                if (AppUtil.isIOT()) {
                    // Once a code has been scanned, any face-pay session running alongside it is
                    // stopped, so only the scanned payment goes ahead.
                    BpsUtils.get().cancelFacePay();
                }

                mScanHold = true;
                isPaying = true;
                // Charges the whole unpaid amount captured when the dialog opened. A previous
                // Gather is cancelled before the new one is queued, so only one payment task is
                // active for the dialog.
                PayMethod payWayItem = new PayMethod("刷码支付", price);
                payWayItem.auth_code = authCode;
                if (mGather != null) {
                    mGather.cancel();
                }
                mGather = new Gather(mCurrOrder, payWayItem, RetailOrderFragment.this, getContext());
                // The dialog watches the Gather's events to update its own status while the task
                // runs.
                mGather.addEventWatcher(mDialogPayScan);
                TaskManager.get().addTask(mGather);
            }

            @Override
            public void onScanForResult(Product product, String code) {

            }
        });
        if (!mDialogPayScan.isShowing()) {
            mDialogPayScan.show();
        }
    }

    /**
     * Closing the scan dialog also cancels the current Gather. The field itself is kept, because
     * later cancel paths still call cancelOrder and removeTask on it.
     */
    protected void dismissPayDialog() {
        if (mDialogPayScan != null && mDialogPayScan.isShowing()) {
            mDialogPayScan.dismiss();
        }
        if (mGather != null) {
            mGather.cancel();
        }
    }

    /**
     * Like dismissPayDialog, but for the face-pay wait dialog; it also cancels the current Gather.
     */
    protected void dismissFacePayDialog() {
        if (mDialogScanFace != null && mDialogScanFace.isShowing()) {
            mDialogScanFace.dismiss();
        }
        if (mGather != null) {
            mGather.cancel();
        }
    }

    /**
     * Only one face-pay wait dialog is tracked at a time. showFacePayDialog overwrites the field
     * without closing the one it held before.
     */
    protected WaitFacePayDialog mDialogScanFace;
    protected long mLastDownTime;
    /**
     * True from the moment an auth code is handed to a Gather until the payment is added, fails or
     * is cancelled. Face-pay and callback paths check it to drop duplicate codes.
     */
    protected boolean isPaying;

    /**
     * Adds a face-pay PayMethod for payTotal to payWays, creating the list when it is null, and
     * opens the wait dialog for that amount. For quickPay, an empty list becomes one entry for the
     * full unpaid price. The success callback fills in auth_code and openid on that entry and runs
     * the whole list as one Gather on mOrder, reporting to listener.
     */
    protected void showFacePayDialog(boolean isRefund, float payTotal, ArrayList<PayMethod> payWays, GatherListener listener) {
        if (payWays == null) {
            payWays = new ArrayList<PayMethod>();
        }
        PayMethod payWayItem = new PayMethod();
        payWayItem.name = "刷脸支付";
        payWayItem.is_face_pay = true;
        payWayItem.price = payTotal;
        payWays.add(payWayItem);
        ArrayList<PayMethod> finalPayWays = payWays;
        mDialogScanFace = new WaitFacePayDialog(context, DecimalUtil.trim2Str(payWayItem.price), (v) -> {
            // Cancel action: it mirrors the scan dialog's cancel and also stops face pay and shows
            // the product menu again for mOrder.
            if (mGather != null) {
                mGather.cancelOrder((result) -> {
                    mGather.cancel();
                    TaskManager.get().removeTask(mGather);
                    runOnUiThread(() -> {
                        mDialogScanFace.close();
                        isPaying = false;
                        mScanHold = false;
                        BpsUtils.get().cancelFacePay();
                        BpsUtils.get().showProMenu(mOrder);
                    });
                });
            } else {
                mDialogScanFace.close();
                isPaying = false;
                mScanHold = false;
                BpsUtils.get().cancelFacePay();
                BpsUtils.get().showProMenu(mOrder);
            }
        }, (authCode, openid) -> {
            Logger.Log("trace_face_pay_suc:" + authCode);
            // Skips the code when a payment is already running or the code is empty. Otherwise it
            // sets both hold flags before queuing the task, so a second code that follows right
            // after is dropped.
            if (isPaying) {
                return;
            }
            if (TextUtils.isEmpty(authCode)) {
                return;
            }
            mScanHold = true;
            isPaying = true;
            payWayItem.auth_code = authCode;
            payWayItem.openid = openid;
            if (mGather != null) {
                mGather.cancel();
            }
            mGather = new Gather(mOrder, finalPayWays, listener, getContext());
            mGather.addEventWatcher(mDialogScanFace);
            TaskManager.get().addTask(mGather);

        }, isRefund);
        mDialogScanFace.show();
    }


    @Override
    public void onGather(Order order, List<PayMethod> payItems) {

    }

    @Override
    public void onPreFinish(Order order) {

    }

    @Override
    public void onOrderFinish() {

    }

    /**
     * Gather callback for a batch of payments. The LiveBean holds the unpaid amount read before
     * items are added, posted with a 500 ms delay. The order itself is changed on the UI thread,
     * and once it is paid up a finish task runs: the practice variant when the practice flag is
     * set, the normal one otherwise.
     */
    @Override
    public void onPayComplete(Order order, ArrayList<PayMethod> items) {
        LiveEventBus.get("LiveBean").postDelay(new LiveBean(DecimalUtil.format(order.getUnpaidPrice())), 500);
        runOnUiThread(() -> {
            order.addPay(items);
            if (order.isPayup()) {
                Task task;
                if (SPUtils.getBool("CF_QRCODE_PRINT_TRY")) {
                    task = new PracticeOrderFinishTask(order);
                } else {
                    task = new OrderFinishTask(order);
                }
                task.setListener(new TaskListener() {
                    @Override
                    public void onSucceed() {
                        Log.e("TAG_", "OrderFinishTask_onSucceed");
                        dismissLoadingDialog();
                        dismissProgressDialog();
                        dismissPayDialog();
                        dismissFacePayDialog();
                        ShopConfUtils.get().saveSerialNo(order.getSerialNoInt());
                        if (getActivity() != null) getActivity().setResult(257);
                        mOrderMng.clear();
                    }

                    @Override
                    public void onFailed(String msg) {
                        Log.e("TAG_", "OrderFinishTask_onFailed");
                        // A failed finish keeps the paid order as it is. It only reports the
                        // message and refreshes, provided the fragment still exists.
                        if (isDestroyed()) return;
                        dismissLoadingDialog();
                        dismissProgressDialog();
                        toast(msg, true);
                        refreshUI();
                    }
                });
                TaskManager.get().addTask(task);
            } else {
                // Part payment: isPaying is cleared so that the next auth code can be taken for
                // the remaining balance.
                isPaying = false;
                refreshUI();
            }
        });
    }

    /**
     * Order that quickPay charges, as returned by autoFraction. That method hands back the order
     * it was given, so this is the same object as mOrderMng.getOrder().
     */
    private Order mCurrOrder;

    /**
     * Called for a single payment. It follows the same finish path as onPayComplete, but on
     * mOrder. The LiveBean again carries the unpaid amount from before this payment is added.
     */
    @Override
    public void onPayAdded(PayMethod payWayItem, boolean isCleared) {
        mPayRetryCount = 0;
        runOnUiThread(() -> {
            if (isDestroyed()) return;
            LiveEventBus.get("LiveBean").postDelay(new LiveBean(DecimalUtil.format(mOrder.getUnpaidPrice())), 500);
            mOrder.addPay(payWayItem);
            if (mOrder.isPayup()) {
                Task task;
                if (SPUtils.getBool("CF_QRCODE_PRINT_TRY")) {
                    task = new PracticeOrderFinishTask(mOrder);
                } else {
                    task = new OrderFinishTask(mOrder);
                }
                task.setListener(new TaskListener() {
                    @Override
                    public void onSucceed() {
                        Log.e("TAG_", "OrderFinishTask_onSucceed");
                        dismissLoadingDialog();
                        dismissProgressDialog();
                        dismissPayDialog();
                        dismissFacePayDialog();
                        ShopConfUtils.get().saveSerialNo(mOrder.getSerialNoInt());
                        getActivity().setResult(257);
                        mOrderMng.clear();
                    }

                    @Override
                    public void onFailed(String msg) {
                        Log.e("TAG_", "OrderFinishTask_onFailed");
                        if (isDestroyed()) return;
                        dismissLoadingDialog();
                        dismissProgressDialog();
                        toast(msg, true);
                        refreshUI();
                    }
                });

                TaskManager.get().addTask(task);
            } else {
                // On part payment, the scan hold is released only for payment names that contain
                // the Alipay, WeChat or UnionPay labels. Other payment types keep further scans
                // blocked.
                if (mScanHold) {
                    String payName = payWayItem.name;
                    if (payName.contains("支付宝") || payName.contains("微信") || payName.contains("银联")) {
                        mScanHold = false;
                    }
                }
                isPaying = false;
                // The list is redrawn only when the caller says the payment cleared the pending
                // state, so intermediate payments leave the screen as it is.
                if (isCleared) {
                    refreshUI();
                }
            }
        });
    }

    /**
     * Same steps as onPayAdded. The manual query dialog calls it directly, without a Gather, once
     * a looked-up payment has passed the duplicate check.
     */
    public void onPayAdded1(PayMethod payWayItem, boolean isCleared) {
        mPayRetryCount = 0;
        runOnUiThread(() -> {
            if (isDestroyed()) return;
            LiveEventBus.get("LiveBean").postDelay(new LiveBean(DecimalUtil.format(mOrder.getUnpaidPrice())), 500);
            mOrder.addPay(payWayItem);
            if (mOrder.isPayup()) {
                Task task;
                if (SPUtils.getBool("CF_QRCODE_PRINT_TRY")) {
                    task = new PracticeOrderFinishTask(mOrder);
                } else {
                    task = new OrderFinishTask(mOrder);
                }
                task.setListener(new TaskListener() {
                    @Override
                    public void onSucceed() {
                        Log.e("TAG_", "OrderFinishTask_onSucceed");
                        dismissLoadingDialog();
                        dismissProgressDialog();
                        dismissPayDialog();
                        dismissFacePayDialog();
                        ShopConfUtils.get().saveSerialNo(mOrder.getSerialNoInt());
                        getActivity().setResult(257);
                        mOrderMng.clear();
                    }

                    @Override
                    public void onFailed(String msg) {
                        Log.e("TAG_", "OrderFinishTask_onFailed");
                        if (isDestroyed()) return;
                        dismissLoadingDialog();
                        dismissProgressDialog();
                        toast(msg, true);
                        refreshUI();
                    }
                });

                TaskManager.get().addTask(task);
            } else {
                if (mScanHold) {
                    String payName = payWayItem.name;
                    if (payName.contains("支付宝") || payName.contains("微信") || payName.contains("银联")) {
                        mScanHold = false;
                    }
                }
                isPaying = false;
                if (isCleared) {
                    refreshUI();
                }
            }
        });
    }

    @Override
    public void onChangeToWalletSucceed() {
        runOnUiThread(() -> {
            if (isDestroyed()) return;
            // Stores a preference flag on the UI thread, as long as the fragment still exists.
            SPUtils.put(SPUtils.CF_CHANGE_TO_WALLET, true);
        });
    }

    @Override
    public void onPayError(String msg) {
        mScanHold = false;
        isPaying = false;
        mPayRetryCount = 0;
        BpsUtils.get().reportTradeFail(mOrder, msg);
        SpeechUtils.get().error();
        if (TextUtils.isEmpty(msg)) {
            Logger.get().commit("支付失败，但没有错误提示");
            msg = "支付失败，请重试";
        }
        String fMsg = msg;
        runOnUiThread(() -> {
            if (isDestroyed()) return;
            toast(fMsg, true);
            alert(fMsg, null);
            dismissLoadingDialog();
            dismissProgressDialog();
            dismissPayDialog();
            dismissFacePayDialog();
        });
    }

    @Override
    public void onPayLoopQuery(String msg) {
        // The to_pay voice plays only when the count hits exactly 3, so further polls do not
        // repeat it.
        mPayRetryCount++;
        if (mPayRetryCount == 3) {
            String uri = "android.resource://" + context.getPackageName() + "/" + R.raw.to_pay;
            SpeechUtils.get().playVoice(Uri.parse(uri));
        }
        runOnUiThread(() -> {
            if (isDestroyed()) return;
            if (mPayRetryCount >= 3) {
                String text = String.format("第%s次查询支付结果，%s", mPayRetryCount, msg);
            }
            if (mDialogPayScan != null) {
                if (mDialogPayScan.isShowing()) {
                }
            }
        });
    }

    /**
     * Asks for confirmation first. Reporter and OsdManager are called before mOrderMng.clear(), so
     * they get the order before the manager clears it.
     */
    private void delShopDialog() {
        new AlertDialog(getContext()) {
            @Override
            public void onConfirm() {
                Reporter.get().clearOrder(mOrder);
                OsdManager.get().clearOrder(mOrder);
                mOrderMng.clear();
            }
        }.setTitle("提示").setHint("是否清空购物车商品").show();
    }

    /**
     * Does nothing unless the host is a RetailActivity; params passes the quick-pay method when
     * there is one.
     */
    private void startPayActivity(HashMap<String, String> params) {
        if (getActivity() instanceof RetailActivity) {
            ((RetailActivity) getActivity()).startPayActivity(params);
        }
    }

    /**
     * Adds an automatic erase (抹零) payment when the settings allow it. Checks run in this order:
     * auto-round switch, permission, chosen rule, the add-to-cart-erase setting, the payment type
     * filter, and the discount-only switch; any failed check returns the order unchanged. An
     * existing manual erase also stops it, while an existing automatic one is removed and worked
     * out again. The order passed in is changed in place and returned.
     */
    private Order autoFraction(Order order, String payType) {
        //是否自动抹零
        boolean is_auto_f = (Boolean) SPUtils.get("SP_IS_AUTO_ROUND", false);
        //是否用户自己选择了抹零规则
        int select_erase = (int) SPUtils.get("SP_SELECT_ERASE_CHANGE_CODE", -1);
        //只对打折订单抹零的开关
        boolean is_disc = (boolean) SPUtils.get("auto_fraction_by_discount", false);
        //自动抹零配置
        AutoEraseConfig autoEraseConfig = new AutoEraseConfig().load();
        boolean isCarryThe = (boolean) SPUtils.get("SP_IS_AUTO_ROUND_UP", false);
        if (!is_auto_f) {
            //不是自动抹零
            return order;
        }
        if (!AuthManager.get().able("抹零")) {
            //没有抹零权限时不自动抹零
            return order;
        }
        if (select_erase == -1) {
            //如果用户没设置抹零，直接返回
            return order;
        }
        if (autoEraseConfig.add_shopping_cart_erase) {
            //加入购物车后是否抹零
            return order;
        }
        // Payment type filter: with both erase_only flags set, only "cash" or "scan" qualifies;
        // with only the cash flag, only "cash"; with only the mobile flag, only "scan"; with
        // neither set, any type qualifies.
        if (autoEraseConfig.erase_only_cash && autoEraseConfig.erase_only_mobile) {
            //现金和手机支付时才抹零,如果不是指定的支付方式不抹零
            if ((!"scan".equals(payType)) && (!"cash".equals(payType))) {
                Logger.log("PayActivity autoFraction false 0 ");
                return order;
            }
        }
        if (autoEraseConfig.erase_only_cash && !autoEraseConfig.erase_only_mobile && !"cash".equals(payType)) {
            Logger.log("PayActivity autoFraction false 1 ");
            return order;
        }
        if (!autoEraseConfig.erase_only_cash && autoEraseConfig.erase_only_mobile && !"scan".equals(payType)) {
            Logger.log("PayActivity autoFraction false 2 ");
            return order;
        }
        //没有打折的订单不抹零
        if (is_disc && !order.containPay("打折")) {
            return order;
        }
        PayMethod eraseWayItem = order.getPayByName("抹零");
        if (eraseWayItem != null) {
            // An automatic erase from an earlier attempt is removed first, so pressing quick pay
            // twice does not erase twice. A manual erase is left alone.
            if (eraseWayItem.is_auto) {
                order.removePay(eraseWayItem);
            } else {
                return order;
            }
        }
        // Rule 0 gives digit 1 and a step of 0.1, rule 1 gives digit 0 and a step of 1, and any
        // other rule gives digit -1 and a step of 10. Both values come from the same select_erase,
        // so the two branches below use matching precision.
        int digit = 3 - select_erase - 2;
        float fraction_digit = 0f;
        if (select_erase == 0) {
            fraction_digit = 0.1f;
        } else if (select_erase == 1) {
            fraction_digit = 1f;
        } else {
            fraction_digit = 10f;
        }
        float totalPrice = order.getUnpaidPrice();
        // No erasure when the unpaid amount is not above one step. With rule 1 (step 1), for
        // example, an unpaid 0.80 stays as it is.
        if (totalPrice <= fraction_digit) {
            return order;
        }
        float f = 0f;
        // With round-up on, the amount is the unpaid total minus the value
        // DecimalUtil.trimByStrValue gives at digit. Otherwise it is the value
        // ArithUtil.divideAndRemainder returns for the total and the step, each passed as a
        // string.
        if (isCarryThe) {
            f = totalPrice - DecimalUtil.trimByStrValue(totalPrice, digit);
            f = DecimalUtil.trim(f, 2);
        } else {
            f = ArithUtil.divideAndRemainder(totalPrice + "", fraction_digit + "");
        }
        //目的是保留2位小数
        f = DecimalUtil.trimByStrValue(f, 2);
        // A zero amount adds no erase payment, so the order is unchanged.
        if (f != 0) {
            order.fraction(f, true, false);
        }
        return order;
    }


    /**
     * A new product may get its own shopping-cart erase from OrderManager first. Then the list is
     * refreshed with that row highlighted.
     */
    @Override
    public void onProAdded(OrderPro orderPro) {
        OrderManager.get().autoAddShoppingcartFraction(orderPro);
        refreshUI(orderPro);

        // Past five rows, the list scrolls to the newest row so the product just added stays in
        // view.
        if (mListOrderPro.size() > 5) {
            lvOrderPro.setSelection(mListOrderPro.size() - 1);//自动跳转到最后一个元素
        }
    }

    @Override
    public void onProDeleted(OrderPro orderPro) {
        refreshUI();
    }

    @Override
    public void onOrderClear() {
        refreshUI();
    }

    @Override
    public void onProEdited(OrderPro orderPro) {
        OrderManager.get().autoAddShoppingcartFraction(orderPro);
        refreshUI(orderPro);
    }

    @Override
    public void onOrderChanged() {
        refreshUI();
    }

    /**
     * A row tap opens one of three editors, chosen by product kind: the quick-create dialog for
     * quickly created products, the package dialog for combos, and the regular edit dialog for the
     * rest. Rows that isEditable rejects only show its message.
     */
    @Override
    public void onClick(final OrderPro orderPro) {
        Pair<Boolean, String> r = orderPro.isEditable();
        if (!r.first) {
            toast(r.second);
            return;
        } else {
            if (orderPro.quick_create_flag) {
                new QuickCreateProDialog(getContext(), new QuickCreateProduct(orderPro)) {
                    @Override
                    public void ok(SuperProduct superProduct) {
                        // Promotions are set up before and after the fields change. If either call
                        // reports an active promotion, discounts are recounted, so a promotion
                        // that stops applying is also taken off. The pool entry for the bar code
                        // is then marked deprecated.
                        boolean oldActive = PromotionManager.get().setup(orderPro, mOrder.mMember);
                        orderPro.price = DecimalUtil.trim(superProduct.price);
                        orderPro.name = superProduct.name;
                        orderPro.cate_id = superProduct.cate_id;
                        orderPro.supplier_id = superProduct.supplier_id;
                        orderPro.brand_id = superProduct.brand_id;


                        boolean newActive = PromotionManager.get().setup(orderPro, mOrder.mMember);
                        if (newActive || oldActive) {
                            mOrder.recountDiscountPrice();
                        }
                        RetailOrderFragment.this.refreshUI();
                        ProPoolSuper.get().deprecate(orderPro.bar_code);
                    }
                }.show();
            } else if (orderPro.isCombo()) {
                new PackageDialogV2(context, orderPro) {
                    @Override
                    public boolean onConfirm(OrderPro pro) {
                        // The package dialog's confirm edits the tapped row, not the pro argument
                        // it receives.
                        RetailOrderFragment.this.editPro(orderPro);
                        return true;
                    }
                };
            } else {
                EditOrderDialog editDialog = new EditOrderDialog(context, new EditOrderDialog.OnEditOrderListener() {
                    @Override
                    public void onEditOrder(OrderPro orderPro) {
                        // 更新订单
                        editPro(orderPro);
                    }

                    @Override
                    public void onEditDialogDismiss() {
                        refreshUI();
                    }
                }, orderPro, false);
                editDialog.setOkWeight(true);
            }
        }
        clearFocus();
    }

    /**
     * A quantity of zero or less removes the row. Otherwise promotions are reapplied for the
     * current member. Discounts are recounted in both cases before the edit event goes out, so the
     * refresh it causes shows current totals.
     */
    private void editPro(OrderPro pro) {
        if (pro.num <= 0) {
            OrderManager.get().delPro(pro);
        } else {
            PromotionManager.get().setup(pro, mOrder.mMember);
        }
        mOrder.recountDiscountPrice();
        mEventHub.notifyForProEdited(pro);
    }

    /**
     * The plus button adds no password check, unlike minus and delete.
     */
    @Override
    public void added(OrderPro pro) {
        mOrderMng.addNum(pro);
        mEventHub.notifyForProEdited(pro);
    }

    @Override
    public void delete(OrderPro pro) {
        if (!TextUtils.isEmpty(delShopCarPsw)) {
            new VerifyPswDialog(getContext()).setHint("输入密码以继续操作").setDefValue("").setCallBack(psw -> {
                if (!TextUtils.isEmpty(psw) && delShopCarPsw.equals(psw)) {
                    delPro(pro);
                } else {
                    toast("密码错误!");
                    return false;
                }
                return true;
            }).show();
        } else {
            delPro(pro);
        }
    }

    private void delPro(OrderPro pro) {
        mOrderMng.delPro(pro);
        mEventHub.notifyForProEdited(pro);
    }

    @Override
    public void minus(OrderPro pro) {
        if (!TextUtils.isEmpty(delShopCarPsw)) {
            new VerifyPswDialog(getContext()).setHint("输入密码以继续操作").setDefValue("").setCallBack(psw -> {
                if (!TextUtils.isEmpty(psw) && delShopCarPsw.equals(psw)) {
                    reducePro(pro);
                } else {
                    toast("密码错误!");
                    return false;
                }
                return true;
            }).show();
        } else {
            reducePro(pro);
        }
    }

    private void reducePro(OrderPro pro) {
        mOrderMng.minusNum(pro);
        mEventHub.notifyForProEdited(pro);
    }


    /**
     * Cancels any erase on the order first, because the cart has changed. The row equal to newPro
     * is built as a highlighted item; all other rows are plain.
     */
    public void refreshUI(OrderPro newPro) {
        mOrder.cancelFraction();
        ArrayList<OrderPro> pros = mListOrderPro;
        refreshOther(pros);
        if (mAdapterOrderPro != null) {
            mListOrderProItem.clear();
            for (OrderPro pro : pros) {
                if (pro.equals(newPro)) {
                    mListOrderProItem.add(new OrderPro2Adapter.ProItem(pro, true));
                } else {
                    mListOrderProItem.add(new OrderPro2Adapter.ProItem(pro, false));
                }
            }
            mAdapterOrderPro.setData(mListOrderProItem);
            mAdapterOrderPro.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds all rows with no highlight. Unlike the single-product version, it leaves any erase
     * on the order in place.
     */
    public void refreshUI() {
        ArrayList<OrderPro> pros = mListOrderPro;
        refreshOther(pros);
        if (mAdapterOrderPro != null) {
            mListOrderProItem.clear();
            for (OrderPro pro : pros) {
                mListOrderProItem.add(new OrderPro2Adapter.ProItem(pro, false));
            }

            mAdapterOrderPro.setData(mListOrderProItem);
            mAdapterOrderPro.notifyDataSetChanged();
        }
    }

    /**
     * Updates everything around the list: the member label, the empty-cart hint, the clear button
     * count, the discount and the amount to pay. It also hides the paid and change strip, so the
     * strip only shows until the next cart change.
     */
    private void refreshOther(ArrayList<OrderPro> pros) {
        int nprop = pros.size();
        if (mOrder.isLogined()) {
            Member member = mOrder.mMember;
            tvMemberTel.setText(member.getTel());
            tvMemberTel2.setText(member.getTel());
        } else {
            tvMemberTel.setText("登录会员");
            tvMemberTel2.setText("登录会员");
        }

        tvEmptyOrderPro.setVisibility(nprop > 0 ? View.GONE : View.VISIBLE);
        if (ll_cb.getVisibility() == View.VISIBLE) {
            ll_cb.setVisibility(View.GONE);
        }
        float totalPrice = OrderManager.get().getUnpaidPrice();
        int count = 0;
        // Sums quantities and truncates to int after each addition. Quantities 1.5 and 2, for
        // example, go (int)(0+1.5)=1 and then (int)(1+2)=3.
        for (int i = 0; i < pros.size(); i++) {
            count = (int) (count + pros.get(i).num);
        }
        // The clear button shows either the quantity total or the number of rows, depending on
        // this setting. The observer applies a later change of the setting to the counts captured
        // at this refresh.
        boolean isOn = SPUtils.getBool("SB_GWC_NUMBER_TYPE");
        tvClear.setText("清空 (" + (isOn ? count : nprop) + ")");
        int finalCount = count;
        LiveEventBus.get("SB_GWC_NUMBER_TYPE", Boolean.class).observe(getViewLifecycleOwner(), on -> {
            tvClear.setText("清空 (" + (on ? finalCount : nprop) + ")");
        });

        totalPrice = DecimalUtil.trimByStrValue(totalPrice, 2);

        float discounts = mOrder == null ? 0 : mOrder.getDiscountsPrice();
        if (discounts > 0) {
            // When the discount is larger than the erase amount, the erase is cancelled and the
            // amount to pay is read again. With a discount of 5.00 and an erase of 0.45, for
            // example, 4.55 > 0, so the erase is dropped.
            if (discounts - mOrder.getFractionPrice() > 0) {
                mOrder.cancelFraction();
                totalPrice = DecimalUtil.trimByStrValue(OrderManager.get().getUnpaidPrice(), 2);
            }
            tvTotalDiscount.setVisibility(View.VISIBLE);
            tvTotalDiscount.setText("优惠 ¥" + DecimalUtil.format(discounts));
        } else {
            tvTotalDiscount.setVisibility(View.GONE);
        }
        tvRealTotalPrice.setText("¥" + DecimalUtil.format(totalPrice));
        // Pay and clear are disabled on an empty cart.
        llPay.setEnabled(nprop > 0);
        llClear.setEnabled(nprop > 0);
    }


    @Override
    public void onResume() {
        super.onResume();
        resetWeighBarUI();
        refreshUI();
    }

    public void resetWeighBarUI() {
        WeighConfig weighCfg = mWeighCfg.load();
        if (weighCfg.enable) {
            llWeighBar.setVisibility(View.VISIBLE);
            llMemberContainer2.setVisibility(View.VISIBLE);
        } else {
            llWeighBar.setVisibility(View.GONE);
            llMemberContainer2.setVisibility(View.GONE);
        }
    }

    /**
     * Scale listener, registered in initData. Each callback returns at once while the fragment is
     * not visible and posts its view changes to the UI thread.
     */
    private final WeightParsedListener mParser = new WeightParser("克") {
        @Override
        public void onParsed(float gramValue) {
            if (RetailOrderFragment.this.isVisible() == false) return;
            runOnUiThread(() -> {
                // Grams are shown as kilograms with three decimals; 1234 g, for example, shows as
                // 1.234 kg.
                tvWeigh.setText(DecimalUtil.format3(gramValue / 1000f) + "kg");
            });
        }

        @Override
        public void onWeightKeep(float value) {
            if (RetailOrderFragment.this.isVisible() == false) return;
            runOnUiThread(() -> {
                // A stable reading switches the bar to the solid background. onFloating switches
                // it back to the thin one.
                tvWeighStatus.setText("稳定");
                llWeighBar.setBackgroundResource(R.drawable.shape_blue_bottom_radius4);
            });
        }

        @Override
        public void onFloating() {
            if (RetailOrderFragment.this.isVisible() == false) return;
            runOnUiThread(() -> {
                tvWeighStatus.setText("未稳定");
                llWeighBar.setBackgroundResource(R.drawable.shape_thin_blue_bottom_radius4);
            });
        }
    };

    /**
     * Posts the event that other screens listen for to drop their input focus.
     */
    public void clearFocus() {
        LiveEventBus.get(ClearFocusEvent.class.getSimpleName()).post(new ClearFocusEvent());
    }


    /**
     * Sets the signal icon, text and color from a network check. A disconnected state starts the
     * blinking icon; a connected one stops it.
     */
    public void onEventMainThread(NetCheckedEvent netCheckedEvent) {
        int delayed_time = (int) (netCheckedEvent.delayed_time / 1000);
        int color = Color.parseColor("#0F7DFF");
        int imageId = R.mipmap.ic_wifi_well;
        String text = "信号良好";
        if (netCheckedEvent.connected) {
            // After integer division by 1000, a value of 0 shows a good signal, and 1 or more
            // shows an ordinary one. For example, 3500 becomes 3 and 12000 becomes 12 (ordinary).
            if (delayed_time == 0) {
                imageId = R.mipmap.ic_wifi_well;
                text = "信号良好";
            } else {
                imageId = R.mipmap.ic_wifi_delayed;
                color = Color.parseColor("#FF7D00");
                text = "信号普通";
            }
            ivWifiSignal.clearAnimation();
        } else {
            imageId = R.mipmap.ic_wifi_disconnect;
            color = Color.parseColor("#FE4141");
            text = "网络可能断开";
            blinkBlink(ivWifiSignal);
        }
        ivWifiSignal.setImageResource(imageId);
        tvWifiSignal.setText(text);
        tvWifiSignal.setTextColor(color);
    }

    /**
     * Fades the view between 0.01 and full opacity every 600 ms, back and forth without end. The
     * animation is built once and reused on later calls.
     */
    private void blinkBlink(View view) {
        if (mAnimBlink == null) {
            mAnimBlink = new AlphaAnimation(0.01f, 1.0f);
            mAnimBlink.setDuration(600);
            mAnimBlink.getFillAfter();
            mAnimBlink.setRepeatCount(Animation.INFINITE);
            mAnimBlink.setRepeatMode(Animation.REVERSE);
        }

        view.startAnimation(mAnimBlink);
    }

    /**
     * Caches the views used by the other methods and sends every clickable area to onViewClicked.
     * It must run before initView and refreshUI, which use these fields without null checks.
     */
    private void bindView(View view) {
        ImageView ivMember = (ImageView) view.findViewById(R.id.iv_member);
        tvMemberTel = (TextView) view.findViewById(R.id.tv_member_tel);
        LinearLayout llMember = (LinearLayout) view.findViewById(R.id.ll_member);
        llMemberContainer2 = (LinearLayout) view.findViewById(R.id.ll_member_container2);
        ImageView ivMemberContainer2 = (ImageView) view.findViewById(R.id.iv_member2);
        tvMemberTel2 = (TextView) view.findViewById(R.id.tv_member_tel2);
        tvClear = (TextView) view.findViewById(R.id.tv_clear);
        llClear = (LinearLayout) view.findViewById(R.id.ll_clear);
        tvRealTotalPrice = (TextView) view.findViewById(R.id.tv_real_total_price);
        tvTotalDiscount = (TextView) view.findViewById(R.id.tv_total_discount);
        llPay = (LinearLayout) view.findViewById(R.id.ll_pay);
        LinearLayout llPayController = (LinearLayout) view.findViewById(R.id.pay_controller);
        lvOrderPro = (ListView) view.findViewById(R.id.lv_order);
        tvEmptyOrderPro = (TextView) view.findViewById(R.id.tv_empty_order_pro);
        tvWeigh = (TextView) view.findViewById(R.id.tv_weigh);
        tvWeighStatus = (TextView) view.findViewById(R.id.tv_weigh_status);
        llWeighBar = view.findViewById(R.id.ll_weigh_bar);
        LinearLayout llQuickPay = (LinearLayout) view.findViewById(R.id.ll_quick_pay);
        ivQuickPay = (ImageView) view.findViewById(R.id.iv_quick_pay);
        tvQuickPay = (TextView) view.findViewById(R.id.tv_quick_pay);
        tvStaff = (TextView) view.findViewById(R.id.tv_staff);
        tvModel = (TextView) view.findViewById(R.id.tv_model);
        tvSn = (TextView) view.findViewById(R.id.tv_sn);
        ivWifiSignal = (ImageView) view.findViewById(R.id.iv_wifi_signal);
        tvWifiSignal = (TextView) view.findViewById(R.id.tv_wifi_signal);
        ll_cb = view.findViewById(R.id.ll_cb);
        tv_ys = (TextView) view.findViewById(R.id.tv_ys);
        tv_ss = (TextView) view.findViewById(R.id.tv_ss);
        tv_zl = (TextView) view.findViewById(R.id.tv_zl);
        fragView = view.findViewById(R.id.line_all);
        View llMember2 = view.findViewById(R.id.ll_member2);
        View tvZero = view.findViewById(R.id.tv_zero);
        View tvTare = view.findViewById(R.id.tv_tare);


        fragView.setOnClickListener(this::onViewClicked);
        llMember.setOnClickListener(this::onViewClicked);
        llMember2.setOnClickListener(this::onViewClicked);
        llClear.setOnClickListener(this::onViewClicked);
        llPay.setOnClickListener(this::onViewClicked);
        tvZero.setOnClickListener(this::onViewClicked);
        tvTare.setOnClickListener(this::onViewClicked);
        llWeighBar.setOnClickListener(this::onViewClicked);
        llQuickPay.setOnClickListener(this::onViewClicked);

    }
}
