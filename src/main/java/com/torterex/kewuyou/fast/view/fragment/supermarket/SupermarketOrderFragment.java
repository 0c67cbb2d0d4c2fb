/*
 * Runs the supermarket checkout screen, where items reach the cart from scanner codes, typed
 * keywords, hardware keys, quick-item buttons and dialogs. They pass through searchProByInputCode
 * or searchProByKeyword, then preAddPro and addToShopCart, and every cart change ends in
 * refreshUI, which recomputes the totals. Payment either opens a separate pay page through
 * openPayActivity or runs in on-screen QR and face dialogs that drive a Gather task and, once the
 * order is fully paid, an order finish task that clears the cart. The isPaying and mScanHold
 * flags, shared across these callbacks, stop duplicate payments. onCreateView binds the views
 * before onViewCreated runs initData and then initView, and onResume reloads configs and hardware
 * each time the screen returns.
 */
package com.torterex.kewuyou.fast.view.fragment.supermarket;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shifang.cameralibrary.bean.SFCameraCropPoint;
import com.shifang.cameralibrary.camera.listener.SFCameraViewListener;
import com.shifang.cameralibrary.camera.view.SFCameraPointCropView;
import com.shifang.cameralibrary.camera.view.SFCameraServicePreviewView;
import com.shifang.cameralibrary.config.SFCameraMethods;
import com.shifang.recognition.bean.CropPoints;
import com.shifang.recognition.bean.SFPointF;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Global;
import com.torterex.kewuyou.fast.app.utils.AIScalesUtils;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.DoubleClickUtils;
import com.torterex.kewuyou.fast.app.utils.HangUpManager;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.ICCardManager;
import com.torterex.kewuyou.fast.app.utils.IntentUtil;
import com.torterex.kewuyou.fast.app.utils.IotViceScreenUtils;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.ProPoolSuper;
import com.torterex.kewuyou.fast.app.utils.ProductUtils;
import com.torterex.kewuyou.fast.app.utils.Reporter;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.Utils;
import com.torterex.kewuyou.fast.app.utils.VipBsHandler;
import com.torterex.kewuyou.fast.app.utils.VipEventHub;
import com.torterex.kewuyou.fast.model.bean.HangupOrder;
import com.torterex.kewuyou.fast.model.bean.HomeDeliveryInfo;
import com.torterex.kewuyou.fast.model.bean.LastOrderModel;
import com.torterex.kewuyou.fast.model.bean.LiveBean;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.QuickCreateProduct;
import com.torterex.kewuyou.fast.model.bean.Staff;
import com.torterex.kewuyou.fast.model.bean.SuperProduct;
import com.torterex.kewuyou.fast.model.interfaces.GatherListener;
import com.torterex.kewuyou.fast.model.setting.AutoEraseConfig;
import com.torterex.kewuyou.fast.model.setting.ExternalDeviceConfig;
import com.torterex.kewuyou.fast.model.setting.PayConfig;
import com.torterex.kewuyou.fast.model.setting.PosConfig;
import com.torterex.kewuyou.fast.model.setting.QuickProConfig;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.model.websocket.EchoWebSocketManager;
import com.torterex.kewuyou.fast.module.ai.SfAI3;
import com.torterex.kewuyou.fast.module.event.AIScaleMatchEvent;
import com.torterex.kewuyou.fast.module.event.GoodsNoticeCountEvent;
import com.torterex.kewuyou.fast.module.event.L2DeviceScanEvent;
import com.torterex.kewuyou.fast.module.event.NetCheckedEvent;
import com.torterex.kewuyou.fast.module.event.ProVersionUpdateEvent;
import com.torterex.kewuyou.fast.module.event.RefreshOrderUiRequestEvent;
import com.torterex.kewuyou.fast.module.event.SoftInputEvent;
import com.torterex.kewuyou.fast.module.event.ToastAIMsgEvent;
import com.torterex.kewuyou.fast.module.event.ToastVersionMsgEvent;
import com.torterex.kewuyou.fast.module.hardware.custom.SimpleTextChangedListener;
import com.torterex.kewuyou.fast.module.hardware.keyboard.HardKeyBoardHandle;
import com.torterex.kewuyou.fast.module.hardware.osd.OsdManager;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParser;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.module.promotion.PromotionManager;
import com.torterex.kewuyou.fast.module.promotion.PromotionUtils;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.sunmi.reader.IReaderListener;
import com.torterex.kewuyou.fast.module.task.Action;
import com.torterex.kewuyou.fast.module.task.Action4;
import com.torterex.kewuyou.fast.module.task.Gather;
import com.torterex.kewuyou.fast.module.task.LoadSuperProListTask;
import com.torterex.kewuyou.fast.module.task.OrderFinishTask;
import com.torterex.kewuyou.fast.module.task.PracticeOrderFinishTask;
import com.torterex.kewuyou.fast.module.task.QueryMemberTask;
import com.torterex.kewuyou.fast.module.task.SearchSuperProTask;
import com.torterex.kewuyou.fast.module.task.Task;
import com.torterex.kewuyou.fast.module.task.TaskListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.view.activity.CreateGoodsActivity;
import com.torterex.kewuyou.fast.view.activity.GoodsNoticeActivity;
import com.torterex.kewuyou.fast.view.activity.LoginActivity3;
import com.torterex.kewuyou.fast.view.activity.SupermarketActivity_v2;
import com.torterex.kewuyou.fast.view.adapter.OrderProSuperMarketAdapter;
import com.torterex.kewuyou.fast.view.fragment.BaseFragment;
import com.torterex.kewuyou.fast.view.widget.OnListPickerConfirmListener;
import com.torterex.kewuyou.fast.view.widget.OnSimpleConfirmListener;
import com.torterex.kewuyou.fast.view.widget.ProListPopupWindow;
import com.torterex.kewuyou.fast.view.widget.SupermarketKeyboard;
import com.torterex.kewuyou.fast.view.widget.dialog.AddTempPriceProDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.AlterPriceDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.CodeLessProDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.EditHomeDeliveryInfoDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.EditSupProDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.HangUpListDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.HangupMsgDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.ManualQueryPayDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.MenuDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.ProListDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.QRCodePayDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.QuickCreateProDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.SyncGoodsGuideDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.VerifyPswDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.WaitFacePayDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.WeighDialogV2;
import com.torterex.kewuyou.fast.view.widget.popupwindow.WaterMarkBg;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the scan-gun listener (onScanForBarCode), the card-reader listener (onReadSuccess and
 * onReadFailed) and the member event watcher (the onVip methods), so scanner, IC card and
 * member-login events all end up in this fragment's cart logic.
 */
public class SupermarketOrderFragment extends BaseFragment implements ScanGunKeyEventHelper.OnScanListener, IReaderListener, VipEventHub.Watcher {
    private TextView tvMemberTel, tvOrderDiscountPrice, tvOrderTotalPrice, tvOrderProCount, tvOrderProNum;
    private ImageView ivMember, ivSearchClean, ivWifiSignal;
    private RelativeLayout rlMessage;

    private LinearLayout llMember, llNoBarcodePro, llHangUp, llPayCrl, llQuickPayUnion, llQuickPayScan, llWeigh, llQuickPro, llQuickPayPos, llQuickPayFace;
    /**
     * Assigned from mOrder.prolist in initData and handed to the adapter in initView, so the list
     * shown, the totals in refreshUI and the position lookups in the click handlers all read the
     * same list that mOrderMng changes.
     */
    private List<OrderPro> mListOrderPro;
    private OrderProSuperMarketAdapter mAdapterOrderPro;
    private ListView lvOrderPro;
    private EditText etSearch;
    private TextView tvHangUp, tvHangDown, tvHangupCount, tvStaff, tvModel, tvSn, tvLoadProList, tvQuickPro1, tvQuickPro2, tvQuickPro3;
    private TextView tvCurWeigh, tvProLastModifTime, tvWifiSignal;
    private Button btnHide;
    /**
     * Taken once from OrderManager in initData, while the payment paths call mOrderMng.getOrder()
     * again; delivery info, member login, pay methods and discount recounts are all applied to
     * this object.
     */
    private Order mOrder;
    private OrderManager mOrderMng;
    private WeighDialogV2 mDialogWeigh;
    private AlertDialog mDialogProNotFound;
    private ProListDialog mDialogProList;
    private ProListPopupWindow mPopWindowProList;
    private TextView tvLastOrderFinishTime, tvLastOrderStatTotalPrice, tvLastOrderStatCount, tvLastOrderStatDiscountPrice,
            tvLastOrderStatChangePrice, tvMsg, tvProgressDesc, tvProgressVersion;
    private LinearLayout rlDelivery;
    /**
     * Container for the received, paid and change labels filled by the LiveBean observer;
     * refreshUI hides it again on the next cart refresh, so it only shows the last payment until
     * the cart changes.
     */
    private View ll_cb;
    private CheckBox cbDelivery;
    /**
     * Blinking animation for the network icon, created on the first disconnect event and reused
     * for later ones.
     */
    private AlphaAnimation alphaAnimation;
    private TextView tv_ys, tv_ss, tv_zl;
    /**
     * Holds the AI camera preview; onResume shows it or makes it INVISIBLE according to the
     * ai_recognize_check flag of the weigh config.
     */
    private FrameLayout flCamera;

    /**
     * Inflates the layout and binds every view here, so the fields that onViewCreated and initView
     * use are already set when those methods run.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_supermarket_order, container, false);
        bindView(view);
        return view;
    }

    /**
     * initData has to run before initView: it sets mOrder and mListOrderPro, and initView builds
     * the list adapter over that list.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initData();
        initView();
        HotKeyManager.get().take(this);
        // The practice-mode observer is tied to the fragment's own lifecycle; the observers
        // further down are tied to the view lifecycle. A true value puts the practice watermark on
        // the cart list, and false makes the background transparent again.
        LiveEventBus.get("CF_QRCODE_PRINT_TRY", Boolean.class).observe(this, aBoolean -> {
            if (aBoolean) {
                lvOrderPro.setBackground(new WaterMarkBg("练习模式", false));
            } else {
                lvOrderPro.setBackgroundColor(getResources().getColor(R.color.transparent, null));
            }
        });
        // Sets the starting background from stored state. The practice flag wins over offline
        // mode, and the offline watermark is only chosen here when the view is created.
        if (SPUtils.getBool("CF_QRCODE_PRINT_TRY")) {
            lvOrderPro.setBackground(new WaterMarkBg("练习模式", false));
        } else if (Global.isOfflineMode) {
            lvOrderPro.setBackground(new WaterMarkBg("离线状态", false));
        } else {
            lvOrderPro.setBackgroundColor(getResources().getColor(R.color.transparent, null));
        }
        // A true AI refresh signal marks the AI side as ready. setAIInputList only goes on once
        // the product list has also loaded, so the two events can come in either order.
        LiveEventBus.get("SFAiFreshParam", Boolean.class).observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                AICan = true;
                setAIInputList();
            }
        });
        // Messages posted under these keys, including the camera errors from cameraViewListener,
        // appear in the progress description and version labels.
        LiveEventBus.get("ToastAIMsgEvent", ToastAIMsgEvent.class).observe(getViewLifecycleOwner(), message -> tvProgressDesc.setText(message.message));
        LiveEventBus.get("ToastVersionMsgEvent", ToastVersionMsgEvent.class).observe(getViewLifecycleOwner(), message -> tvProgressVersion.setText(message.message));
    }

    private ICCardManager mICMng;
    private ScanGunKeyEventHelper mScanGunKeyEventHelper;
    private ProPoolSuper mProPool;
    private PosConfig mPosConfig;
    private ExternalDeviceConfig mExternalDeviceConfig;
    private WeighConfig mConfigWeigh = new WeighConfig();
    private QuickProConfig mQuickProConfig;
    /**
     * True while a product list load is running. It blocks keyword search and a manual reload, and
     * setProVer ignores version updates while it is set.
     */
    private boolean mLoadingProList;
    private LoadSuperProListTask mLoadProListTask;
    /**
     * Order returned by autoFraction in quickPay. The scan and face callbacks charge and report
     * against it.
     */
    private Order mCurrOrder;
    /**
     * Payment task currently running. Each new payment cancels the old one before replacing it,
     * and the dismiss helpers cancel it as well.
     */
    private Gather mGather;
    private HardKeyBoardHandle mHardKeyBoardHandle;
    /**
     * Time of the last accepted Enter or barcode. onScanForBarCode and the hard keyboard's onEnter
     * share it for their 500 ms debounce, so a scan through either path also debounces the other.
     */
    private long mLastDownTime;
    /**
     * Counts loop-query callbacks from a running payment. The voice prompt plays only when the
     * count reaches exactly 3, and the count is reset when a payment is added or face pay fails.
     */
    private int mPayRetryCount = 0;
    /**
     * Set once a payment code has been accepted, so further scans into the pay dialog are ignored
     * until a cancel or a qualifying added payment clears it.
     */
    protected boolean mScanHold = false;
    /**
     * When true, quick scan payment and pay-code scans open the pay page with
     * PARAM_QUICK_PAY_METHOD set to scan instead of paying inside this screen.
     */
    boolean isold = false;
    /**
     * Registers for EventBus only when not already registered, because registering the same
     * subscriber twice makes that library throw. It then starts a product list load without the
     * version check, registers the member watcher and observes the last-payment summary.
     */
    private void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
        mScanGunKeyEventHelper.setOnScanListener(this);
        mProPool = ProPoolSuper.get();

        mOrderMng = OrderManager.get();
        mOrder = mOrderMng.getOrder();
        mListOrderPro = mOrder.prolist;
        mPosConfig = new PosConfig();
        mExternalDeviceConfig = new ExternalDeviceConfig();
        mQuickProConfig = new QuickProConfig();
        loadProList(false);
        mICMng = ICCardManager.get();
        VipEventHub.get().register(this);
        // Each LiveBean fills in the received, paid and change labels. The last-order statistics
        // are refreshed only when the bean carries a LastOrderModel.
        LiveEventBus.get("LiveBean", LiveBean.class).observe(this, liveBean -> {
            ll_cb.setVisibility(View.VISIBLE);
            tv_ys.setText("应收:" + liveBean.getYs());
            tv_ss.setText("实收:" + liveBean.getSs());
            tv_zl.setText("找零:" + liveBean.getZl());
            if (liveBean.getLastOrderModel() != null) {
                refreshLastOrderStat(liveBean.getLastOrderModel());
            }
        });
    }

    /**
     * Returns the password for editing the cart. An empty value means no password is needed, and
     * every caller checks for emptiness to choose between verifyPsw and running the action
     * directly.
     */
    public String getmPswForEditOrderPro() {
        return ShopConfUtils.get().getConfList().editShoppingCartPsw();
    }

    private void initView() {
        Staff staff = ShopConfUtils.get().getStaffInfo();
        tvStaff.setText("收银员：" + (staff != null ? staff.no : "--"));
        tvModel.setText("型号：" + App.getModel());
        tvSn.setText("SN：" + App.getSn());
        tvLoadProList.setText("商品库版本：" + ShopConfUtils.get().getProListVerId());

        // The adapter gets the shared cart list, and its three callbacks each check
        // pro.isEditable() first and refuse loose (weighed) items, whose quantity only comes from
        // the scale.
        mAdapterOrderPro = new OrderProSuperMarketAdapter(getContext(), mListOrderPro);
        mAdapterOrderPro.setListener(new OrderProSuperMarketAdapter.EventListener() {
            @Override
            public void onMinusClick(View v, final OrderPro pro) {
                // Minus works on a line with num greater than 1 by decreasing it; at num 1 it
                // deletes the line instead, so a line of 1 disappears rather than going to 0. With
                // a cart-edit password set, the whole action waits for verifyPsw.
                Pair<Boolean, String> editable = pro.isEditable();
                if (!editable.first) {
                    toast(editable.second);
                    return;
                }
                if (pro.is_loose) {
                    toast("散称商品不可修改数量");
                    return;
                }
                SimpleCallBack call = new SimpleCallBack() {
                    @Override
                    void onMatched() {
                        if (pro.num > 1) {
                            mOrderMng.minusNum(pro);
                            refreshUI();
                        } else {
                            askForDel(pro);
                        }
                    }
                };
                if (!TextUtils.isEmpty(getmPswForEditOrderPro())) {
                    verifyPsw(call);
                } else {
                    call.onMatched();
                }

            }

            @Override
            public void onNumClick(final View v, final OrderPro pro) {
                Pair<Boolean, String> editable = pro.isEditable();
                if (!editable.first) {
                    toast(editable.second);
                    return;
                }
                if (pro.is_loose) {
                    toast("散称商品不可修改数量");
                    return;
                }
                // Opens a numeric keyboard over the tapped quantity, limited to 3 decimal places.
                // The input is trimmed to 4 places and any result of 0 or less is rejected.
                new SupermarketKeyboard(getContext(), (TextView) v, true, false, false, new SupermarketKeyboard.IClick() {
                    public void onClickConfirm(String num) {
                        float finalNum = DecimalUtil.trim(num, 4);
                        if (finalNum <= 0.f) {
                            toast("商品数量不能为零");
                            return;
                        }
                        SimpleCallBack call = new SimpleCallBack() {
                            @Override
                            void onMatched() {
                                ((TextView) v).setText("" + finalNum);
                                mOrderMng.setNum(pro, finalNum);
                                refreshUI();
                            }
                        };
                        // Only a decrease needs the password. Going from 5 to 3 asks for it; going
                        // from 3 to 5, or entering the same number, applies directly.
                        if (pro.num > finalNum && !TextUtils.isEmpty(getmPswForEditOrderPro())) {
                            verifyPsw(call);
                        } else {
                            call.onMatched();
                        }
                    }

                    @Override
                    public void onClickDismiss() {
                        // Redraws the list on dismiss so the tapped TextView shows the stored
                        // quantity again if the keyboard left other text in it.
                        mAdapterOrderPro.notifyDataSetChanged(mListOrderPro);
                    }
                }).setMaxDecimalPlace(3);
            }

            @Override
            public void onAddClick(final OrderPro pro) {// ++
                Pair<Boolean, String> editable = pro.isEditable();
                if (!editable.first) {
                    toast(editable.second);
                    return;
                }
                if (pro.is_loose) {
                    toast("散称商品不可修改数量");
                    return;
                }
                // Increasing the quantity never asks for the cart-edit password.
                mOrderMng.addNum(pro);
                refreshUI();
            }
        });
        lvOrderPro.setAdapter(mAdapterOrderPro);
        lvOrderPro.setOnItemClickListener((parent, view, position, id) -> onProItemClick(position));
        // Long press deletes the line, after the password if one is set. The position is checked
        // again inside onMatched because the list can change while the password dialog is open.
        // Returning true consumes the press so the item click does not also fire.
        lvOrderPro.setOnItemLongClickListener((parent, view, position, id) -> {
            SimpleCallBack call = new SimpleCallBack() {
                @Override
                void onMatched() {
                    if (mListOrderPro.size() > position) askForDel(mListOrderPro.get(position));
                }
            };
            if (!TextUtils.isEmpty(getmPswForEditOrderPro())) {
                verifyPsw(call);
            } else {
                call.onMatched();
            }
            return true;
        });
        etSearch.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(String s) {
                ivSearchClean.setVisibility(isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
        // Ignores editor actions within 1000 ms of the last one and consumes them, so a repeated
        // Enter from a scanner or keyboard does not run two searches. Only the search action goes
        // on to searchProByKeyword.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            private long mLastClickTime;

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //两次敲击间隔1000毫秒
                long nowTime = System.currentTimeMillis();
                int clickInterval = 1000;
                if (((nowTime - mLastClickTime) < clickInterval)) {
                    return true;
                }
                mLastClickTime = nowTime;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput(etSearch);
                    searchProByKeyword(etSearch.getText().toString().trim());
                    return true;
                } else return false;
            }
        });

        // Shop settings hide the barcode-less product button and the delivery toggle when those
        // features are off.
        if (!ShopConfUtils.get().allowBarcodeLessPro()) {
            llNoBarcodePro.setVisibility(View.GONE);
        }
        if (!ShopConfUtils.get().allowDeliveryOrder()) {
            rlDelivery.setVisibility(View.GONE);
        } else {
            // The delivery switch is saved to preferences, and turning it off drops any delivery
            // details already on the current order. It is restored after the listener is attached,
            // so a stored true also marks rlDelivery as selected.
            cbDelivery.setOnCheckedChangeListener((buttonView, isChecked) -> {
                SPUtils.put("SP_DELIVERY_SWITCH", isChecked);
                if (!isChecked) {
                    mOrder.home_delivery_info = null;
                }
                rlDelivery.setSelected(isChecked);
            });
            cbDelivery.setChecked(SPUtils.getBool("SP_DELIVERY_SWITCH"));
        }
        if (ShopConfUtils.get().syncStandardGoodsFlag()) {
            SyncGoodsGuideDialog dialog = new SyncGoodsGuideDialog(getContext());
            dialog.show();
        }

        // These LiveEventBus channels are sent to the matching onEventMainThread overloads below
        // and stop when the view is destroyed.
        LiveEventBus.get("NetCheckedEvent", NetCheckedEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);

        LiveEventBus.get("GoodsNoticeCountEvent", GoodsNoticeCountEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);

        LiveEventBus.get("SoftInputEvent", SoftInputEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);

        LiveEventBus.get("L2DeviceScanEvent", L2DeviceScanEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);

        LiveEventBus.get("AIScaleMatchEvent", AIScaleMatchEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);

        LiveEventBus.get("RefreshOrderUiRequestEvent", RefreshOrderUiRequestEvent.class).observe(getViewLifecycleOwner(), event -> refreshUI());
    }

    /**
     * Deletion from the minus button, the long press and the keyboard paths all come through here
     * and go straight to delPro.
     */
    public void askForDel(OrderPro pro) {
        delPro(pro);

    }

    private void delPro(OrderPro pro) {
        mOrderMng.delPro(pro);
        refreshUI();
    }

    /**
     * Tapping a line has three outcomes. A quick-created product reopens the quick-create dialog.
     * When price changes are allowed, the product edit dialog opens. Otherwise the price-change
     * dialog opens only after the separate price password is entered, and when that password is
     * empty the tap does nothing.
     */
    private void onProItemClick(int position) {
        if (mListOrderPro.size() <= position) return;
        final OrderPro orderPro = mListOrderPro.get(position);
        if (orderPro.quick_create_flag) {
            QuickCreateProDialog dialog = new QuickCreateProDialog(getContext(), new QuickCreateProduct(orderPro)) {
                @Override
                public void ok(SuperProduct product) {
                    // Promotions are set up once before and once after the edited fields are
                    // copied in, and discounts are recounted if either call reports a promotion. A
                    // product that gains or loses a promotion because of the edit is repriced
                    // either way. The bar code is then deprecated in the product pool, so keyword
                    // search results for it are looked up again by code.
                    boolean tempHasPromotion = PromotionManager.get().setup(orderPro, mOrder.mMember);
                    orderPro.price = DecimalUtil.trim(product.price);
                    orderPro.name = product.name;
                    orderPro.cate_id = product.cate_id;
                    orderPro.supplier_id = product.supplier_id;
                    orderPro.brand_id = product.brand_id;

                    boolean nowHasPromotion = PromotionManager.get().setup(orderPro, mOrder.mMember);
                    if (nowHasPromotion || tempHasPromotion) {
                        mOrder.recountDiscountPrice();
                    }
                    refreshUI();

                    // 废弃该快速建商品
                    ProPoolSuper.get().deprecate(orderPro.bar_code);
                }
            };
            dialog.show();
        } else {
            if (ShopConfUtils.get().allowChangePrice()) {
                Pair<Boolean, String> editable = orderPro.isEditable();
                if (!editable.first) {
                    toast(editable.second);
                    return;
                }
                EditSupProDialog dialog = new EditSupProDialog(getContext(), orderPro) {
                    @Override
                    public void ok(OrderPro pro) {
                        // Discounts are recounted before the order manager is told about the edit,
                        // so onEdit sees the updated prices.
                        mOrder.recountDiscountPrice();
                        mOrderMng.onEdit(pro);
                        refreshUI();
                    }
                };
                dialog.show();
            } else {
                String psw = ShopConfUtils.get().alterProPricePsw();
                if (!TextUtils.isEmpty(psw)) {
                    // Checks against alterProPricePsw, not the cart-edit password used by
                    // SimpleCallBack. A mismatch shows an error and returns false without opening
                    // the price dialog.
                    verifyPsw(inputPsw -> {
                        if (!psw.equals(inputPsw)) {
                            toast("错误的密码");
                            return false;
                        }
                        new AlterPriceDialog(getContext(), orderPro) {
                            @Override
                            public boolean onConfirm(OrderPro pro) {
                                // Only quantity and price are copied back to the cart line, and
                                // the OSD manager is told about the change.
                                orderPro.num = pro.num;
                                orderPro.price = pro.price;
                                refreshUI();
                                //订单修改提醒
                                OsdManager.get().editOrderPro(mOrder, pro);
                                return true;
                            }
                        }.show();
                        return true;
                    });
                }
            }
        }
    }

    /**
     * Recomputes and redraws every total from mListOrderPro and mOrder. Every cart-changing path
     * ends here, and it also refreshes the member badge, the secondary screen and the hang-up
     * buttons.
     */
    private void refreshUI() {
        mAdapterOrderPro.notifyDataSetChanged(mListOrderPro);
        if (ll_cb.getVisibility() == View.VISIBLE) {
            ll_cb.setVisibility(View.GONE);
        }
        // totalCount counts cart lines, while totalNum adds up quantities including weights: a
        // line of 2 plus a loose line of 0.5 kg gives count 2 and num 2.5.
        int totalCount = mListOrderPro.size();
        float totalNum = 0;
        for (OrderPro pro : mListOrderPro) {
            pro.getRealPrice();
            totalNum += pro.num;
            pro.getTotalPrice();
            pro.getSubProsPrice();
        }
        // The discount shown is the sum of pay methods whose type is the Chinese label for
        // discount. The label stays hidden when that sum is 0.
        float discountPrice = 0;
        List<PayMethod> payList = mOrder.paymethod_list;
        for (PayMethod payMethod : payList
        ) {
            if (payMethod.type.equals("优惠")) {
                discountPrice += DecimalUtil.trim(payMethod.price);
            }
        }
        // The large total shows the unpaid amount, so payments and discounts already added to the
        // order are subtracted.
        tvOrderTotalPrice.setText("" + mOrder.getUnpaidPrice());

        tvOrderDiscountPrice.setText("优惠 ￥" + DecimalUtil.format(discountPrice));
        tvOrderDiscountPrice.setVisibility(discountPrice > 0 ? View.VISIBLE : View.GONE);
        tvOrderProCount.setText(totalCount + "件");
        tvOrderProNum.setText(DecimalUtil.trim2Str(totalNum));
        // With more than 7 lines, the action buttons are dimmed to 0.7 alpha; 7 lines or fewer
        // leaves them fully opaque.
        llHangUp.setAlpha(totalCount > 7 ? 0.7f : 1);
        llPayCrl.setAlpha(totalCount > 7 ? 0.7f : 1);
        llQuickPayScan.setAlpha(totalCount > 7 ? 0.7f : 1);
        llQuickPayUnion.setAlpha(totalCount > 7 ? 0.7f : 1);
        llQuickPayPos.setAlpha(totalCount > 7 ? 0.7f : 1);
        llWeigh.setAlpha(totalCount > 7 ? 0.7f : 1);
        // Shows a logged-in member's phone masked as the first 3 and last 4 of the first 11
        // characters: 13812345678 becomes 138****5678. Shorter values are shown as they are.
        boolean isLogin = mOrder.isLogined();
        llMember.setSelected(isLogin);
        String s = isLogin ? mOrder.mMember.getTel() : "登录会员";
        if (isLogin) {
            if (s.length() >= 11) {
                String start = s.substring(0, 3);
                String end = s.substring(7, 11);
                s = start + "****" + end;
            }
        }
        // In keyboard mode, (M) is added to the member label.
        if (keyboardMode()) {
            s = s + "(M)";
        }
        tvMemberTel.setText(s);
        tvMemberTel.setTextColor(isLogin ? Color.WHITE : Color.parseColor("#0F7DFF"));
        ivMember.setImageResource(isLogin ? R.mipmap.ic_vip_new_white : R.mipmap.ic_vip_new_blue);
        // Only a SupermarketActivity_v2 host is asked to refresh its customer-facing screen.
        FragmentActivity activity = getActivity();
        if (activity instanceof SupermarketActivity_v2) {
            ((SupermarketActivity_v2) activity).refreshViceScreen();
        }
        refreshHangupButton();
    }

    /**
     * Hang-up is enabled only when the cart has lines, and hang-down only when at least one order
     * is stored. The badge shows the stored count and is hidden at 0.
     */
    public void refreshHangupButton() {
        int hangupCount = HangUpManager.get().getMap().size();
        tvHangUp.setEnabled(mListOrderPro.size() > 0);
        tvHangDown.setEnabled(hangupCount > 0);
        tvHangupCount.setVisibility(hangupCount <= 0 ? View.GONE : View.VISIBLE);
        tvHangupCount.setText("" + hangupCount);
    }

    /**
     * Closes the card reader, cancels a running product load and removes the weight parser from
     * the scales, so none of them update views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        mICMng.closeReader();
        if (mLoadProListTask != null) mLoadProListTask.cancel();
        ScalesManager.get().removeWatcher(mParser);
        super.onDestroyView();
    }

    /**
     * Single click handler for every view wired up in bindView, dispatched by view id. Views with
     * no case, such as the hidden focus button, fall through to default and do nothing.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_load_pro_list:
                // A manual reload is refused in offline mode and while a load is running.
                // Otherwise the user confirms and loadProList runs with the version check on.
                if (Global.isOfflineMode) {
                    toast("离线模式，无法更新商品库");
                    return;
                }
                if (mLoadingProList) {
                    toast("正在加载商品...");
                    return;
                }
                new AlertDialog(getContext()) {
                    @Override
                    public void onConfirm() {
                        loadProList(true);
                    }
                }.setTitle("更新商品数据").setConfirmText("更新")
                        .setHint("当前商品库版本：" + ShopConfUtils.get().getProListVerId()).show();
                break;
            case R.id.iv_search:
                searchProByKeyword(etSearch.getText().toString().trim());
                break;
            case R.id.iv_search_clean:
                clearInputAndFocus();
                break;
            // The member button toggles: it logs out a logged-in member, and otherwise opens the
            // member search, whose result goes to loginMember.
            case R.id.ll_member:
                if (mOrder.isLogined()) {
                    mOrder.logoutMember();
                    refreshUI();
                } else {
                    VipBsHandler.searchMember(getContext(), this::loginMember);
                }
                break;
            // A barcode-less product goes through addToShopCart directly, skipping the lookup and
            // the price checks in preAddPro.
            case R.id.ll_no_barcode_pro:
                new CodeLessProDialog(getContext()) {
                    @Override
                    public void onConfirm(OrderPro pro) {
                        addToShopCart(pro);
                    }
                }.show();
                break;
            // Hang-up does nothing on an empty cart and is refused once the stored count reaches
            // the shop maximum; with a maximum of 5 and 5 stored, it refuses.
            case R.id.tv_hang_up:
                if (isEmpty(mListOrderPro)) {
                    return;
                }
                int maxHangupOrders = ShopConfUtils.get().getMaxHangupCount();
                if (maxHangupOrders <= HangUpManager.get().getSize()) {
                    toast("已超出最大挂单数");
                    return;
                }

                //判断是否开启打印
                if (ShopConfUtils.get().hangupPrint()) {
                    // The hang-up slip is printed while mOrder still holds the items, and the
                    // order is stored before the cart is cleared, so neither step sees an empty
                    // order.
                    PrintManager.getInstance().hangupPrintManager(context, mOrder, "挂单");
                }
                HangUpManager.get().hangUp(mOrder);

                mOrderMng.clear();
                setFocusOnBtn();

                refreshUI();

                break;
            // With several stored orders, a list dialog lets the user choose between replace and
            // recover. With exactly one, it is recovered directly when the cart is empty; the loop
            // handles the first entry and breaks.
            case R.id.tv_hang_down:
                Map<String, HangupOrder> map = HangUpManager.get().getMap();
                int size = map.size();
                if (size > 1) {
                    HangUpListDialog dialog = new HangUpListDialog(context, new HangUpListDialog.HangupListener() {
                        @Override
                        public void onReplace(HangupOrder hangupOrder) {
                            replace(hangupOrder);
                        }

                        @Override
                        public void onRecover(HangupOrder hangupOrder) {
                            recover(hangupOrder);
                        }

                        @Override
                        public void onClear() {
                            refreshUI();
                            refreshHangupButton();
                        }
                    });
                    dialog.show();
                } else if (size == 1) {
                    Set<Map.Entry<String, HangupOrder>> entrySet = map.entrySet();
                    for (Map.Entry<String, HangupOrder> entry : entrySet) {
                        final String key = entry.getKey();
                        // When the cart is not empty, a message dialog is built whose callbacks
                        // fetch the stored order by key, either replacing the cart with it or
                        // recovering it.
                        if (!mOrderMng.isEmpty()) {
                            new HangupMsgDialog(context, new HangupMsgDialog.HangupRecoveryListener() {
                                @Override
                                public void onReplace() {
                                    replace(HangUpManager.get().fetch(key));
                                }

                                @Override
                                public void onCover() {
                                    recover(HangUpManager.get().fetch(key));
                                }
                            });
                        } else {
                            recover(HangUpManager.get().fetch(key));
                        }
                        break;
                    }
                }
                setFocusOnBtn();
                break;
            // Clearing needs a non-empty cart and either a confirmation or the cart-edit password.
            // Reporter and the OSD manager get the order before it is cleared, so they still see
            // its items.
            case R.id.ll_clear:
                if (isEmpty(mListOrderPro)) return;
                if (TextUtils.isEmpty(getmPswForEditOrderPro())) {
                    new AlertDialog(getContext()) {
                        @Override
                        public void onConfirm() {
                            Reporter.get().clearOrder(mOrder);
                            OsdManager.get().clearOrder(mOrder);
                            mOrderMng.clear();
                            refreshUI();
                        }
                    }.setTitle("提示").setHint("是否清空购物车商品").show();
                } else
                    verifyPsw(new SimpleCallBack() {
                        @Override
                        void onMatched() {
                            Reporter.get().clearOrder(mOrder);
                            OsdManager.get().clearOrder(mOrder);
                            mOrderMng.clear();
                            refreshUI();
                        }
                    });
                break;
            case R.id.ll_pay:
                openPayActivity();
                break;
            case R.id.ll_quick_pay_face:
                openPayActivity(map("PARAM_QUICK_PAY_METHOD", "face"));
                break;
            case R.id.ll_quick_pay_pos:
                openPayActivity(map("PARAM_QUICK_PAY_METHOD", "pos"));
                break;
            // Both quick-pay buttons pay the whole order through a scanned code. In-screen payment
            // is guarded by isFastClick so a double tap does not open two pay dialogs.
            case R.id.ll_quick_pay_scan:
            case R.id.ll_quick_pay_union:
                if (isold) {
                    openPayActivity(map("PARAM_QUICK_PAY_METHOD", "scan"));
                } else {
                    if (DoubleClickUtils.isFastClick()) return;
                    quickPay();
                }

                break;
            // The weigh dialog needs the product pool to be loaded, and it is created on first use
            // and reused after that.
            case R.id.ll_weigh:
                if (!mProPool.isLoaded()) {
                    toast("商品正在加载中，完成后再重试");
                    return;
                }
                initWeighDialog();
                if (!mDialogWeigh.isShowing())
                    mDialogWeigh.show(1f, 1f);
                break;
            // Each quick-item button runs its configured bar code through searchProByInputCode,
            // just like a scan. A slot with no configured item does nothing.
            case R.id.tv_quick_pro1:
                if (mQuickProConfig.quick_pro1 != null)
                    searchProByInputCode(mQuickProConfig.quick_pro1.barcode);
                break;
            case R.id.tv_quick_pro2:
                if (mQuickProConfig.quick_pro2 != null)
                    searchProByInputCode(mQuickProConfig.quick_pro2.barcode);
                break;
            case R.id.tv_quick_pro3:
                if (mQuickProConfig.quick_pro3 != null)
                    searchProByInputCode(mQuickProConfig.quick_pro3.barcode);
                break;
            case R.id.rl_delivery:
                cbDelivery.setChecked(!cbDelivery.isChecked());
                break;
            case R.id.rl_message:
                Intent intent = new Intent(getContext(), GoodsNoticeActivity.class);
                startActivity(intent);
                break;
            // Tapping the network indicator only does something in offline mode, where it offers
            // to log out, leave the SDK and return to the login page.
            case R.id.iv_wifi_signal:
            case R.id.tv_wifi_signal:
                if (Global.isOfflineMode) {
                    alert("当前为离线登录状态,是否退出并重新登录",
                            new OnSimpleConfirmListener() {
                                @Override
                                public void ok() {
                                    Reporter.get().logout();
                                    OsdManager.get().exitSDK();
                                    LoginActivity3.toLoginPage(getContext(), false);
                                    getActivity().finish();
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Built by setGatherListener before each quickPay. The face-pay dialog and the scan Gather
     * started from quickPay both report through it.
     */
    private GatherListener gatherListener;
    /**
     * True while a payment is being processed. Face-pay success callbacks return at once while it
     * is set, so a second success does not start another Gather.
     */
    protected boolean isPaying;
    /**
     * QR dialog used by quickPay, while payDialog belongs to toScanCodePay. Each path dismisses
     * and checks only its own dialog.
     */
    QRCodePayDialog mDialogPayScan;
    private QRCodePayDialog payDialog;
    protected WaitFacePayDialog mDialogScanFace;
    private VerifyPswDialog mDialogVerifyPsw;

    /**
     * Pays the whole cart from an on-screen QR dialog. autoFraction applies the automatic rounding
     * payment to the live order, and nothing happens when the unpaid amount after that is 0 or
     * less.
     */
    private void quickPay() {
        mCurrOrder = autoFraction(mOrderMng.getOrder(), "scan");
        float price = mCurrOrder.getUnpaidPrice();
        if (price <= 0) {
            return;
        }
        setGatherListener();
        mScanHold = false;
        // isPaying starts true unless the IOT_VICE_SCHEME flag is set. The face-pay callback below
        // returns while it is true, so face results only go on when that flag is set.
        if (Config.IOT_VICE_SCHEME) {
            isPaying = false;
        } else {
            isPaying = true;
        }
        // Any earlier QR dialog is dismissed and dropped, so only one pay dialog and one cancel
        // handler are active.
        if (mDialogPayScan != null) {
            if (mDialogPayScan.isShowing()) {
                mDialogPayScan.dismiss();
            }
            mDialogPayScan = null;
        }
        // Cancel handler: with a Gather running, the remote order is cancelled first, and the task
        // is removed and the flags reset on the UI thread after that call completes. Without one,
        // the flags and the secondary screen are reset at once.
        mDialogPayScan = new QRCodePayDialog(context, DecimalUtil.format(price), "刷脸支付",
                () -> {
                    if (mGather != null) {
                        mGather.cancelOrder(new Action() {
                            @Override
                            public void invoke(Object param1) {
                                mGather.cancel();
                                TaskManager.get().removeTask(mGather);
                                runOnUiThread(() -> {
                                    if (Config.IOT_VICE_SCHEME_V2) {
                                        BpsUtils.get().cancelFacePay();
                                        BpsUtils.get().showProMenu(mOrder);
                                    }
                                    isPaying = false;
                                    mScanHold = false;
                                    mDialogPayScan.dismiss();
                                });
                            }
                        });
                    } else {
                        if (Config.IOT_VICE_SCHEME_V2) {
                            BpsUtils.get().cancelFacePay();
                            BpsUtils.get().showProMenu(mOrder);
                        }
                        isPaying = false;
                        mScanHold = false;
                        mDialogPayScan.dismiss();
                    }
                }) {
            @Override
            public void onVerify() {
                // The manual query adds a payment found online, unless a pay method with the same
                // pay_no is already on the order, so one transaction cannot be counted twice.
                new ManualQueryPayDialog(context) {
                    @Override
                    public void OnSucceed(PayMethod pay) {
                        for (PayMethod payMethod : mOrder.paymethod_list) {
                            if (!TextUtils.isEmpty(payMethod.pay_no)) {
                                if (payMethod.pay_no.equals(pay.pay_no)) {
                                    toast("已存在该订单：" + pay.pay_no);
                                    return;
                                }
                            }
                        }
                        onPayAdded1(pay, true);
                    }
                }.show();
            }
        };
        // On IOT devices with face pay as default, the secondary screen starts face pay at the
        // same time as the QR dialog.
        PayConfig payConfig = new PayConfig().load();
        if (AppUtil.isIOT() && payConfig.def_face_pay) {
            // A failure resets the retry count, reports the failure and shows its message, or a
            // default retry message when none came. A success closes the QR dialog and opens the
            // face-pay dialog for the same price.
            Action4<Boolean, String, String, String> cb = (suc, msg, autoCode, openid) -> {
                if (isPaying) return;
                if (!suc) {
                    mPayRetryCount = 0;
                    BpsUtils.get().reportTradeFail(mCurrOrder, msg);
                    SpeechUtils.get().error();
                    if (TextUtils.isEmpty(msg)) {
                        msg = "支付失败，请重试";
                        Logger.get().commit("支付失败，但没有错误提示");
                    }
                    mDialogPayScan.setPayStatus(msg);
                    return;
                }
                dismissPayDialog();
                dismissFacePayDialog();
                showFacePayDialog(false, price, new ArrayList<>(), gatherListener);

                // A code returned with the success is given to the new face dialog 200 ms later
                // and only if that dialog still exists, instead of in the same call that created
                // it.
                if (!TextUtils.isEmpty(autoCode)) {
                    TaskManager.get().delay(() -> {
                        if (mDialogScanFace != null) {
                            mDialogScanFace.onScanSucceed(autoCode, openid);
                        }
                    }, 200);
                }
            };
            BpsUtils.get().callFacePay(DecimalUtil.format(price), cb);
        }
        // Pay codes scanned while the QR dialog is open. Empty codes and any scan after mScanHold
        // is set are ignored, and checkBarCode rejects a bad code by throwing, whose message is
        // shown.
        mDialogPayScan.setScanGunKeyEventListener(new ScanGunKeyEventHelper.OnScanListener() {
            @Override
            public void onScanForResult(Product product, String msg) {

            }

            @Override
            public void onScanForBarCode(String auth_code) {
                if (mScanHold || TextUtils.isEmpty(auth_code)) return;
                try {
                    mDialogPayScan.checkBarCode(auth_code);
                } catch (Exception e) {
                    toast(e.getMessage());
                    return;
                }
                // A valid code locks further scans, cancels any face pay on the secondary screen
                // and starts a Gather for the full unpaid price against mCurrOrder.
                mDialogPayScan.setPaying();
                mDialogPayScan.setPayStatus("正在支付中...");
                if (Config.IOT_VICE_SCHEME) {
                    BpsUtils.get().cancelFacePay();
                }
                mScanHold = true;
                isPaying = true;
                PayMethod pay = new PayMethod("刷码支付", price);
                pay.auth_code = auth_code;
                if (mGather != null) {
                    mGather.cancel();
                }
                mGather = new Gather(mCurrOrder, pay, gatherListener, getContext());
                mGather.addEventWatcher(mDialogPayScan);
                TaskManager.get().addTask(mGather);
            }
        });
        if (!mDialogPayScan.isShowing()) {
            mDialogPayScan.show();
        }
    }

    /**
     * Adds a payment reported by the manual query dialog. The work runs on the UI thread and stops
     * if the fragment is already destroyed.
     */
    public void onPayAdded1(PayMethod pay, boolean refresh) {
        mPayRetryCount = 0;
        runOnUiThread(() -> {
            if (isDestroyed()) return;
            // The LiveBean is built from the unpaid amount before this payment is added and is
            // posted after a 500 ms delay.
            LiveEventBus.get("LiveBean").postDelay(new LiveBean(DecimalUtil.format(mOrder.getUnpaidPrice())), 500);
            mOrder.addPay(pay);
            // A fully paid order goes to the practice or real finish task depending on the
            // practice flag. On success the pay dialogs close, the serial number is saved, the
            // host gets result 257 and the cart is cleared.
            if (mOrder.isPayup()) {
                Task paySynTask;
                if (SPUtils.getBool("CF_QRCODE_PRINT_TRY")) {
                    paySynTask = new PracticeOrderFinishTask(mOrder);
                } else {
                    paySynTask = new OrderFinishTask(mOrder);
                }
                paySynTask.setListener(new TaskListener() {
                    @Override
                    public void onSucceed() {
                        Log.e("TAG_", "OrderFinishTask_onSucceed");
                        dismissLoadingDialog();
                        dismissProgressDialog();
                        dismissPayDialog();
                        dismissFacePayDialog();
                        ShopConfUtils.get().saveSerialNo(mOrder.getSerialNoInt());
                        getActivity().setResult(257);
                        mOrderMng.clear();//订单完结后，需清空购物车
                        refreshUI();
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
                TaskManager.get().addTask(paySynTask);
            } else {
                // For a partial payment, the scan lock is released only when the payment name
                // contains one of the three channel labels listed here. isPaying is cleared in all
                // cases, so another payment can start.
                if (mScanHold) {
                    String name = pay.name;
                    if (name.contains("支付宝") || name.contains("微信") || name.contains("银联")) {
                        mScanHold = false;
                    }
                }
                isPaying = false;
                if (refresh) {
                    refreshUI();
                }
            }
        });
    }

    /**
     * Creates the listener used by quickPay's face and scan payments. It works on the order passed
     * by the Gather, and restores the secondary screen's product menu from mCurrOrder on failure
     * or partial payment.
     */
    public void setGatherListener() {
        gatherListener = new GatherListener() {
            @Override
            public void onPayComplete(Order order, ArrayList<PayMethod> pays) {
                // Posts the unpaid amount from before these pays are added, 500 ms later, and then
                // adds the pays on the UI thread.
                LiveEventBus.get("LiveBean").postDelay(new LiveBean(DecimalUtil.format(order.getUnpaidPrice())), 500);
                runOnUiThread(() -> {
                    order.addPay(pays);
                    if (order.isPayup()) {
                        Task paySynTask;
                        if (SPUtils.getBool("CF_QRCODE_PRINT_TRY")) {
                            paySynTask = new PracticeOrderFinishTask(order);
                        } else {
                            paySynTask = new OrderFinishTask(order);
                        }
                        paySynTask.setListener(new TaskListener() {
                            @Override
                            public void onSucceed() {
                                Log.e("TAG_", "OrderFinishTask_onSucceed");
                                dismissLoadingDialog();
                                dismissProgressDialog();
                                dismissPayDialog();
                                dismissFacePayDialog();
                                ShopConfUtils.get().saveSerialNo(order.getSerialNoInt());
                                getActivity().setResult(257);
                                mOrderMng.clear();//订单完结后，需清空购物车
                                refreshUI();
                            }

                            @Override
                            public void onFailed(String msg) {
                                Log.e("TAG_", "OrderFinishTask_onFailed");
                                if (isDestroyed()) return;
                                dismissLoadingDialog();
                                dismissProgressDialog();
                                BpsUtils.get().showProMenu(mCurrOrder);
                                toast(msg, true);
                                refreshUI();
                            }
                        });
                        TaskManager.get().addTask(paySynTask);
                    } else {
                        isPaying = false;
                        BpsUtils.get().showProMenu(mCurrOrder);
                        refreshUI();
                    }
                });
            }

            @Override
            public void onPayError(String msg) {
                // The pay error is written to the QR dialog only when it is still showing, and any
                // exception from posting to the UI thread is ignored.
                try {
                    runOnUiThread(() -> {
                        if (mDialogPayScan != null && mDialogPayScan.isShowing()) {
                            mDialogPayScan.setPayStatus(msg);
                        }
                    });
                } catch (Exception e) {
                }

            }

            @Override
            public void onPayLoopQuery(String msg) {
                // The voice prompt plays only on the third loop query, never again on later ones.
                mPayRetryCount++;
                if (mPayRetryCount == 3) {
                    SpeechUtils.get().playVoice(Uri.parse("android.resource://" + context.getPackageName() + "/2131755031"));
                }
            }

            @Override
            public void onPayAdded(PayMethod payMethod, boolean loopQuery) {

            }

            @Override
            public void onChangeToWalletSucceed() {

            }
        };
    }
    /**
     * Closing either pay dialog also cancels mGather, so these helpers end the payment task as
     * well as hiding the dialog.
     */
    protected void dismissPayDialog() {
        if (mDialogPayScan != null && mDialogPayScan.isShowing()) {
            mDialogPayScan.dismiss();
        }
        if (mGather != null) {
            mGather.cancel();
        }
    }

    protected void dismissFacePayDialog() {
        if (mDialogScanFace != null && mDialogScanFace.isShowing()) {
            mDialogScanFace.dismiss();
        }
        if (mGather != null) {
            mGather.cancel();
        }
    }

    /**
     * Opens the face-pay waiting dialog. A face PayMethod for price is added to pays, so the
     * Gather charges any earlier pays in the list together with the face payment.
     */
    protected void showFacePayDialog(boolean faceOnly, float price, ArrayList<PayMethod> pays, GatherListener gatherListener) {
        if (pays == null) {
            pays = new ArrayList<>();
        }
        // This object is already in finalPays, so the auth code and openid set on it later reach
        // the Gather without the list being rebuilt.
        PayMethod mWaitingPay = new PayMethod();
        mWaitingPay.name = "刷脸支付";
        mWaitingPay.is_face_pay = true;
        mWaitingPay.price = price;
        pays.add(mWaitingPay);
        final ArrayList<PayMethod> finalPays = pays;
        mDialogScanFace = new WaitFacePayDialog(context,
                DecimalUtil.trim2Str(mWaitingPay.price),
                view -> {
                    // Cancel closes the dialog with close() and releases face pay on both screen
                    // helpers. With a Gather running, this happens only after the remote order
                    // cancel comes back.
                    if (mGather != null) {
                        mGather.cancelOrder(new Action() {
                            @Override
                            public void invoke(Object param) {
                                mGather.cancel();
                                TaskManager.get().removeTask(mGather);
                                runOnUiThread(() -> {
                                    IotViceScreenUtils.get().releaseFacePay();
                                    BpsUtils.get().cancelFacePay();
                                    BpsUtils.get().showProMenu(mOrder);
                                    isPaying = false;
                                    mScanHold = false;
                                    mDialogScanFace.close();
                                });
                            }
                        });
                    } else {
                        IotViceScreenUtils.get().releaseFacePay();
                        BpsUtils.get().cancelFacePay();
                        BpsUtils.get().showProMenu(mOrder);
                        isPaying = false;
                        mScanHold = false;
                        mDialogScanFace.close();
                    }
                },
                (code, openid) -> {
                    // A face code is ignored while isPaying is set or when it is empty. Otherwise
                    // scans are locked and a new Gather starts against mOrder, not mCurrOrder.
                    Logger.Log("trace_face_pay_suc:" + code);
                    if (isPaying) {
                        return;
                    }
                    if (TextUtils.isEmpty(code)) return;
                    IotViceScreenUtils.get().releaseFacePay();

                    mScanHold = true;
                    isPaying = true;
                    mWaitingPay.auth_code = code;
                    mWaitingPay.openid = openid;
                    if (mGather != null) {
                        mGather.cancel();
                    }
                    mGather = new Gather(mOrder, finalPays, gatherListener, getContext());
                    mGather.addEventWatcher(mDialogScanFace);
                    TaskManager.get().addTask(mGather);
                }, faceOnly);
        mDialogScanFace.show();
    }

    private void openPayActivity() {
        openPayActivity(null);
    }

    /**
     * Opens the pay page for a non-empty cart after recounting discounts. extra carries options
     * such as the quick pay method through to IntentUtil.
     */
    private void openPayActivity(final HashMap<String, String> extra) {
        if (mListOrderPro.isEmpty()) return;
        final Order order = mOrder;
        order.recountDiscountPrice();

        // With delivery switched on, the delivery dialog opens first, and on confirm this method
        // calls itself with the home_delivery_ok marker merged into the original extra. The second
        // call skips the dialog: a face quick-pay becomes {home_delivery_ok=ok,
        // PARAM_QUICK_PAY_METHOD=face}.
        if (cbDelivery.isChecked()) {
            if (extra == null || !extra.containsKey("home_delivery_ok")) {
                EditHomeDeliveryInfoDialog dialog = new EditHomeDeliveryInfoDialog(getActivity(), order.home_delivery_info) {
                    @Override
                    public void onConfirm(HomeDeliveryInfo deliveryInfo) {
                        order.home_delivery_info = deliveryInfo;//保存外卖单
                        ParamsMap params = map("home_delivery_ok", "ok");
                        if (extra != null) {
                            params.putAll(extra);
                        }
                        openPayActivity(params);
                    }
                };
                dialog.show();
                return;
            }
        }

        IntentUtil.toPayPageWithDialog(getActivity(), -1, extra, true, null, null);
    }

    /**
     * Final step for every added item. The sale price is applied unless the item blocks
     * promotions, a quantity of 0 or less is rejected, per-item rounding runs, and then the item
     * is added, passing true as the second argument for loose items or when the split setting is
     * on.
     */
    private void addToShopCart(OrderPro orderPro) {
        //检查是否特价
        boolean tag = orderPro.intercept_promotion;
        if (!tag) PromotionUtils.get().setIfOnSale(orderPro);
        if (orderPro.num <= 0) {
            toast("商品数量有误");
            return;
        }
        int sizeBefore = mOrderMng.getOrder().prolist.size();
        //自动抹零
        autoAddShoppingcartFraction(orderPro);
        // Rounding runs before the line is added, so the cart stores the rounded unit price or
        // loose total.
        mOrderMng.addPro(orderPro, orderPro.is_loose || ShopConfUtils.get().isSplitPro());

        if (sizeBefore == 0) {
            mOrderMng.getOrder().prolist.size();
        }
        refreshUI();
        clearInputAndFocus();
    }


    /**
     * A card number from the reader is looked up as a member. While the query runs, a progress
     * dialog is shown; on success the member logs in, and on error its message is shown.
     */
    @Override
    public void onReadSuccess(String cardNo) {
        showProgressDialog();
        TaskManager.get().addTask(new QueryMemberTask(cardNo) {
            @Override
            public void ok(Member mem) {
                dismissProgressDialog();
                loginMember(mem);
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
                toast(msg);
            }
        });
    }

    /**
     * Logs the member into the current order and redraws. Member pricing then shows up in the next
     * refreshUI.
     */
    private void loginMember(Member member) {
        toast("会员：" + member.getName() + " 已登录");
        mOrder.loginMember(member);
        refreshUI();
    }

    @Override
    public void onReadFailed(String msg) {
    }

    /**
     * Unless quick scanning is on, a code within 500 ms of the previous one is dropped. The
     * timestamp is updated even for a dropped code, so codes at 1000, 1300 and 1600 ms keep only
     * the first, because each is within 500 ms of the one before.
     */
    @Override
    public void onScanForBarCode(String code) {
        if (!ShopConfUtils.get().quickScanQrCode()) {
            long lastTime = mLastDownTime;
            mLastDownTime = System.currentTimeMillis();
            if (lastTime + 500 > mLastDownTime) {
                return;
            }
        }
        searchProByInputCode(code);
    }


    @Override
    public void onScanForResult(Product product, String s) {

    }

    /**
     * 400 ms after a member logs in, gift rights are added to the cart, but only if the fragment
     * is visible and the member's rights are valid.
     */
    @Override
    public void onVipLogin(Member member) {
        delay(() -> {
            if (isVisible() && mIsVisual && member.rightIsValid()) {
                VipBsHandler.vipGiftRights(member, getContext(), (suc, msg) -> {
                    if (suc) {
                        toast("赠送商品已添加到购物车");
                        refreshUI();
                    } else {
                        toast(msg);
                    }
                });
            }
        }, 400);
    }

    @Override
    public void onVipConsume(Member member) {
    }

    @Override
    public void onVipLogout(Member member) {
    }

    /**
     * Checks the sale-below-cost setting before adding. Mode 0 warns and still adds, mode 2 blocks
     * when cost is above price, and 1 or any other value skips the check. A product with price 0
     * must get a non-zero price first, and non-loose products with floating prices always go
     * through the temporary price dialog.
     */
    private void preAddPro(SuperProduct ori) {
        if (ori == null) return;
        //判断商品售价低于进价是否可卖
        if (ShopConfUtils.get().saleBelow() == 0) {
            if (DecimalUtil.trim(ori.getCost_price()) > DecimalUtil.trim(ori.price)) {
                AlertDialog dialog = new AlertDialog(context) {
                    @Override
                    public void onConfirm() {
                        this.dismiss();
                    }
                }.setTitle("提示").setHint("注意！！！商品售价低于进价").setConfirmText("确定");
                dialog.show();
            }
        } else if (ShopConfUtils.get().saleBelow() == 1) {

        } else {
            if (ShopConfUtils.get().saleBelow() == 2) {
                if (DecimalUtil.trim(ori.getCost_price()) > DecimalUtil.trim(ori.price)) {
                    AlertDialog dialog = new AlertDialog(context) {
                        @Override
                        public void onConfirm() {
                            this.dismiss();
                        }
                    }.setTitle("提示").setHint("商品售价不允许低于进价").setConfirmText("确定");
                    dialog.show();
                    return;
                }
            }
        }
        Log.i("商超加入购物车商品信息", JsonUtil.toJson(ori));
        OrderPro orderPro = new OrderPro(ori);
        // A price of 0 always opens the temporary price dialog, and the item is added only with
        // the edited price.
        if (orderPro.price == 0.0) {
            new AddTempPriceProDialog(getContext(), new Product(orderPro)) {
                @Override
                public boolean onConfirm(Product edited) {
                    // The edited price string is parsed as a double, so 0, 0.0 and 0.00 are all
                    // rejected; a string that cannot be parsed throws instead.
                    double doublePrice = Double.valueOf(edited.getPrice());
                    if (doublePrice == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("禁止零元商品加入购物车！");
                            }
                        });
                        return false;
                    }
                    edited.setAddOrder(true);
                    addToShopCart(new OrderPro(edited));
                    return true;
                }
            }.show();
            return;
        }
        // Loose items skip the floating price dialog even when floating prices are allowed,
        // because their price comes from weight.
        if (!ori.is_loose && ori.isAllow_fluctuation_price()) {
            AddTempPriceProDialog dialog = new AddTempPriceProDialog(getContext(), new Product(orderPro)) {
                @Override
                public boolean onConfirm(Product edited) {
                    edited.setAddOrder(true);
                    addToShopCart(new OrderPro(edited));
                    return true;
                }
            };
            dialog.show();
        } else
            addToShopCart(orderPro);
    }

    /**
     * Central code lookup for scans, quick items and loose-code keywords. Empty codes are ignored,
     * the search box is cleared, and nothing proceeds while the not-found dialog is still open.
     */
    private void searchProByInputCode(String code) {
        if (TextUtils.isEmpty(code)) return;
        clearInputAndFocus();
        // 如果弹窗已经显示出来，则直接返回
        if (mDialogProNotFound != null && mDialogProNotFound.isShowing()) {
            toast("请确认后再继续操作");
            return;
        }
        // With quick scan pay on, a payment auth code pays the cart instead of being looked up as
        // a product.
        if (Utils.INSTANCE.isPayAuthCode(code) &&
                ShopConfUtils.get().quickScanPayEnable()) {
            if (isold) {
                openPayActivity(
                        map("PARAM_QUICK_PAY_METHOD", "scan")
                                .add("PARAM_BAR_CODE", code)
                );
            } else {
                toScanCodePay(code);
            }
            return;
        }
        String shopId = ShopConfUtils.get().getShopId();
        if (notEmpty(shopId) &&
                (shopId.equals("108586") || shopId.equals("119574") || shopId.equals("117761"))) {
        }
        // Pool lookups can report back through four callbacks. Only onNeedQueryOnline shows the
        // progress dialog, and each of the other three dismisses it.
        mProPool.findProByCode(code, new ProPoolSuper.GetProductListener() {
            @Override
            public void onGetProduct(SuperProduct pro) {
                dismissProgressDialog();
                preAddPro(pro);
            }

            @Override
            public void onProductNotFind(String msg) {
                dismissProgressDialog();
                if (!ShopConfUtils.get().getConfList().enableQuickCreatePro()) {
                    toast(msg);
                    showNotFoundDialog(msg, code);
                } else {
                    showQuickCreateDialog(code);
                }
            }

            @Override
            public void onNeedQueryOnline(String msg) {
                showProgressDialog("正在查找商品：" + msg);
            }

            // One match is added as a copy. Several matches open a single reused list dialog,
            // titled with the code, and nothing happens while that dialog is already open.
            @Override
            public void onGetProductByMultiCode(ArrayList<SuperProduct> list) {
                dismissProgressDialog();
                if (list.size() == 1) {
                    preAddPro(list.get(0).copy());
                } else {
                    if (mDialogProList == null) {
                        mDialogProList = new ProListDialog(getContext(), new ArrayList<>(), new OnListPickerConfirmListener<SuperProduct>() {
                            @Override
                            public boolean onConfirm(SuperProduct pro) {
                                if (pro != null) {
                                    preAddPro(pro);
                                    return true;
                                } else {
                                    toast("请选择商品");
                                    return false;
                                }
                            }
                        });
                    }
                    if (mDialogProList.isShowing()) {
                        toast("请确认后再继续操作");
                        return;
                    }
                    mDialogProList.show();
                    mDialogProList.setTitle("商品列表（" + code + "）");
                    mDialogProList.replace(list);
                }
            }
        });
    }

    /**
     * Pays the cart straight away with a code scanned on the order screen. Rounding is applied to
     * the live order, the QR dialog shows the amount, and the Gather starts at once with the
     * scanned code instead of waiting for another scan.
     */
    private void toScanCodePay(String code) {
        Order orderCopy = mOrderMng.getOrder();
        final Order order = autoFraction(orderCopy, "scan");
        final float price = order.getUnpaidPrice();

        // An unpaid amount of 0 or less starts no payment and only logs the order.
        if (price > 0) {
            final float finalPrice = DecimalUtil.trim(price);
            payDialog = new QRCodePayDialog(context, DecimalUtil.format(finalPrice), "刷码支付",
                    () -> {
                        if (mGather != null) {
                            mGather.cancelOrder(new Action() {
                                @Override
                                public void invoke(Object param1) {
                                    mGather.cancel();
                                    TaskManager.get().removeTask(mGather);
                                    runOnUiThread(() -> {
                                        if (Config.IOT_VICE_SCHEME_V2) {
                                            BpsUtils.get().cancelFacePay();
                                            BpsUtils.get().showProMenu(order);
                                        }
                                        isPaying = false;
                                        mScanHold = false;
                                        payDialog.dismiss();
                                    });
                                }
                            });
                        } else {
                            if (Config.IOT_VICE_SCHEME_V2) {
                                BpsUtils.get().cancelFacePay();
                                BpsUtils.get().showProMenu(order);
                            }
                            isPaying = false;
                            mScanHold = false;
                            payDialog.dismiss();
                        }

                    });
            // On IOT devices with face pay as default, a successful secondary-screen result is
            // handed to the QR dialog as a scanned code, and a failure shows its message or a
            // default one.
            PayConfig payConfig = new PayConfig().load();
            if (AppUtil.isIOT() && payConfig.def_face_pay) {
                BpsUtils.get().callFacePay(DecimalUtil.format(price), (suc, msg, autoCode, openid) -> {
                    Logger.FLog("QT_CALL_BACK:%s,%s,%s,%s", suc, msg, autoCode, openid);
                    if (!suc) {
                        BpsUtils.get().reportTradeFail(mOrder, msg);
                        SpeechUtils.get().error();
                        if (TextUtils.isEmpty(msg)) {
                            msg = "支付失败，请重试";
                            Logger.get().commit("支付失败，但没有错误提示");
                        }
                        payDialog.setPayStatus(msg);
                        return;
                    }
                    payDialog.onScanSucceed(autoCode);
                });
            }

            PayMethod pay = new PayMethod("刷码支付", finalPrice);
            pay.auth_code = code;
            if (mGather != null) {
                mGather.cancel();
            }
            // This listener is separate from gatherListener. It releases face pay on the secondary
            // screen and resets the retry counter when a payment completes or fails.
            mGather = new Gather(order, pay, new GatherListener() {
                @Override
                public void onPayComplete(Order order, ArrayList<PayMethod> pays) {
                    if (Config.IOT_VICE_SCHEME) {
                        IotViceScreenUtils.get().releaseFacePay();
                        BpsUtils.get().cancelFacePay();
                    }
                    mPayRetryCount = 0;
                    // Posts the amount charged here (finalPrice), not the remaining balance, and
                    // then adds the pays on the UI thread. OrderFinish runs once the order is
                    // fully paid.
                    LiveEventBus.get("LiveBean").postDelay(new LiveBean(DecimalUtil.format(finalPrice)), 500);
                    runOnUiThread(() -> {
                        order.addPay(pays);
                        if (order.isPayup()) {
                            OrderFinish(order);
                        } else {
                            refreshUI();
                        }
                    });
                }

                @Override
                public void onPayError(String msg) {
                    if (Config.IOT_VICE_SCHEME) {
                        IotViceScreenUtils.get().releaseFacePay();
                        BpsUtils.get().cancelFacePay();
                    }
                    try {
                        runOnUiThread(() -> {
                            if (payDialog != null && payDialog.isShowing()) {
                                payDialog.setPayStatus(msg);
                            }
                        });
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onPayLoopQuery(String msg) {
                    mPayRetryCount++;
                    if (mPayRetryCount == 3) {
                        SpeechUtils.get().playVoice(Uri.parse("android.resource://" + context.getPackageName() + "/2131755031"));
                    }
                }

                @Override
                public void onPayAdded(PayMethod payMethod, boolean loopQuery) {

                }

                @Override
                public void onChangeToWalletSucceed() {

                }
            }, getContext());
            TaskManager.get().addTask(mGather);
            mGather.addEventWatcher(payDialog);
            if (!payDialog.isShowing()) {
                payDialog.show();
            }
            payDialog.setPaying();
            payDialog.setPayStatus("正在支付中...");
        } else {
            Log.e("TAG_", "订单错误 ->" + mOrder.toString());
        }
    }

    /**
     * Applies automatic rounding to the given order in place and returns the same object. Rounding
     * is skipped when it is switched off, not permitted, not configured, or already done per item
     * when added to the cart.
     */
    private Order autoFraction(Order order, String method) {
        boolean isAutoRound = (boolean) SPUtils.get("SP_IS_AUTO_ROUND", false);
        int selectCode = (int) SPUtils.get("SP_SELECT_ERASE_CHANGE_CODE", -1);
        boolean isDiscountNotClear = (boolean) SPUtils.get("auto_fraction_by_discount", false);
        AutoEraseConfig config = (AutoEraseConfig) new AutoEraseConfig().load();
        boolean isAutoRoundUp = (boolean) SPUtils.get("SP_IS_AUTO_ROUND_UP", false);

        if (!isAutoRound)
            return order;
        if (!AuthManager.get().able("抹零"))
            return order;
        // selectCode -1 means no rounding unit is set, and the order comes back unchanged.
        if (selectCode == -1) return order;
        if (config.add_shopping_cart_erase) return order;//加入购物车抹零,付款抹零去掉
        //款台，现金，移动支付
        if (config.erase_only_cash && config.erase_only_mobile && !"scan".equals(method) && !"cash".equals(method)) {
            Logger.log("PayActivity autoFraction false 0 ");
            return order;
        }
        // Together with the check above, the two erase-only flags limit which methods round. With
        // both set, only scan and cash round; with only cash, only cash; with only mobile, only
        // scan; with neither, every method rounds.
        if (config.erase_only_cash && !config.erase_only_mobile && !"cash".equals(method)) {
            Logger.log("PayActivity autoFraction false 1 ");
            return order;
        }
        if (!config.erase_only_cash && config.erase_only_mobile && !"scan".equals(method)) {
            Logger.log("PayActivity autoFraction false 2 ");
            return order;
        }
        // With rounding tied to discounts, orders without a discount pay are left unrounded.
        if (isDiscountNotClear && !order.containPay("打折"))
            return order;
        // An automatic rounding pay is removed and recomputed from the current unpaid amount, but
        // a rounding pay the user added by hand is left alone, and rounding stops there.
        PayMethod pay = order.getPayByName("抹零");
        if (pay != null) {
            if (!pay.is_auto) return order;
            order.removePay(pay);
        }
        // selectCode 0, 1 and 2 give useNum 0.1, 1 and 10 and decimalPlaces 1, 0 and -1. The
        // round-up branch uses decimalPlaces, and the other branch uses useNum.
        int decimalPlaces = 3 - selectCode - 2;
        float useNum = 0;
        if (selectCode == 0)
            useNum = 0.1f;
        else if (selectCode == 1)
            useNum = 1;
        else {
            useNum = 10;
        }
        float price = order.getUnpaidPrice();
        // Amounts at or below the unit are never rounded: with selectCode 2, an unpaid 9.80 stays
        // as it is.
        if (price <= useNum) return order;
        //金额除以抹零数
        float decimalP = DecimalUtil.trimByStrValue(isAutoRoundUp ? DecimalUtil.trim(price - DecimalUtil.trimByStrValue(price, decimalPlaces), 2) : ArithUtil.divideAndRemainder(price + "", useNum + ""), 2);
        // A computed rounding amount of 0 adds no pay, so an amount that is already a whole unit
        // is left as it is.
        if (decimalP == 0) return order;
        order.fraction(decimalP, true, false);

        return order;
    }

    /**
     * Rounds each item as it is added to the cart, using the same switches, permission and unit as
     * autoFraction, but only when add_shopping_cart_erase is set. autoFraction then skips rounding
     * at payment.
     */
    private void autoAddShoppingcartFraction(OrderPro orderPro) {
        boolean mAutoEraseSwitch = (boolean) SPUtils.get("SP_IS_AUTO_ROUND", false);
        if (!mAutoEraseSwitch) return;
        //控制抹零时机，加入购物车抹零
        AutoEraseConfig config = (AutoEraseConfig) new AutoEraseConfig().load();
        if (!config.add_shopping_cart_erase) return;
        if (!AuthManager.get().able("抹零"))
            return;
        //抹零配置
        int erase_change_code = (int) SPUtils.get("SP_SELECT_ERASE_CHANGE_CODE", -1);
        // Without a configured unit, the item is left unrounded.
        if (erase_change_code == -1) return;
        //抹零处理
        int decimalPlaces = 3 - erase_change_code - 2;
        float useNum = 0;
        if (erase_change_code == 0)
            useNum = 0.1f;
        else if (erase_change_code == 1)
            useNum = 1;
        else {
            useNum = 10;
        }
        boolean isAutoRoundUp = (boolean) SPUtils.get("SP_IS_AUTO_ROUND_UP", false);

        // For weighed or loose items, the line total num × price is rounded into priceLooseTotal
        // and the line is marked as rounded. Each is a line total of 0.8 with unit 1 is left
        // unchanged.
        if (ProductUtils.isUnitOfWeight(orderPro) || orderPro.is_loose) {
            float totalPrice = DecimalUtil.trimByStrValue(orderPro.num * orderPro.price, 2);

            if (totalPrice <= useNum) return;
            orderPro.priceLooseTotal = DecimalUtil.trimByStrValue(totalPrice - (isAutoRoundUp ? DecimalUtil.trim(totalPrice - DecimalUtil.trimByStrValue(totalPrice, decimalPlaces), 2) : ArithUtil.divideAndRemainder(totalPrice + "", useNum + "")), 2);
            orderPro.isEraserLoose = true;
        } else {
            // For counted items, the unit price is rounded instead, so every extra unit carries
            // the rounded price; a unit price of 0.80 with unit 1 stays unchanged.
            float price1 = orderPro.price;
            if (price1 <= useNum) return;
            orderPro.price = DecimalUtil.trimByStrValue(price1 - (isAutoRoundUp ? DecimalUtil.trim(price1 - DecimalUtil.trimByStrValue(price1, decimalPlaces), 2) : ArithUtil.divideAndRemainder(price1 + "", useNum + "")), 2);
        }

    }

    /**
     * Variant that works on a copy of the order, so the caller's order keeps its pays. Unlike the
     * method-aware overload, it returns without rounding whenever either erase-only flag is set.
     */
    private Order autoFraction(Order order) {
        Order cOrder = order.copy();
        boolean isAutoRound = (boolean) SPUtils.get("SP_IS_AUTO_ROUND", false);
        int selectCode = (int) SPUtils.get("SP_SELECT_ERASE_CHANGE_CODE", -1);
        boolean isDiscountNotClear = (boolean) SPUtils.get("auto_fraction_by_discount", false);
        AutoEraseConfig config = (AutoEraseConfig) new AutoEraseConfig().load();
        boolean isAutoRoundUp = (boolean) SPUtils.get("SP_IS_AUTO_ROUND_UP", false);

        if (!isAutoRound)
            return cOrder;
        if (!AuthManager.get().able("抹零"))
            return cOrder;
        if (selectCode == -1) return cOrder;
        if (config.erase_only_cash) return cOrder;
        if (config.erase_only_mobile) return cOrder;

        if (isDiscountNotClear && !cOrder.containPay("打折"))
            return cOrder;
        PayMethod pay = cOrder.getPayByName("抹零");
        if (pay != null) {
            if (!pay.is_auto) return cOrder;
            cOrder.removePay(pay);
        }
        int decimalPlaces = 3 - selectCode - 2;
        float useNum = 0;
        if (selectCode == 0)
            useNum = 0.1f;
        else if (selectCode == 1)
            useNum = 1;
        else {
            useNum = 10;
        }
        float price = cOrder.getUnpaidPrice();
        if (price <= useNum) return cOrder;
        //金额除以抹零数
        float decimalP = DecimalUtil.trimByStrValue(isAutoRoundUp ? DecimalUtil.trim(price - DecimalUtil.trimByStrValue(price, decimalPlaces), 2) : ArithUtil.divideAndRemainder(price + "", useNum + ""), 2);
        if (decimalP == 0) return cOrder;
        cOrder.fraction(decimalP, true, false);
        return cOrder;
    }

    /**
     * Finishes a fully paid order from toScanCodePay, as a practice or real task depending on the
     * practice flag. Success closes payDialog, saves the serial number, sets result 257 and clears
     * the cart; failure only shows the message and redraws.
     */
    private void OrderFinish(Order order) {
        Task paySynTask;
        if (SPUtils.getBool("CF_QRCODE_PRINT_TRY")) {
            paySynTask = new PracticeOrderFinishTask(order);
        } else {
            paySynTask = new OrderFinishTask(order);
        }
        paySynTask.setListener(new TaskListener() {
            @Override
            public void onSucceed() {
                Log.e("TAG_", "OrderFinishTask_onSucceed");
                dismissLoadingDialog();
                dismissProgressDialog();
                ShopConfUtils.get().saveSerialNo(order.getSerialNoInt());
                getActivity().setResult(257);
                if (payDialog != null && payDialog.isShowing()) {
                    payDialog.dismiss();
                }
                mOrderMng.clear();//订单完结后，需清空购物车
                refreshUI();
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
        TaskManager.get().addTask(paySynTask);
    }

    /**
     * A new product created here is marked quick_create_flag with a tip, so tapping its cart line
     * later reopens the quick-create dialog instead of the price editor.
     */
    private void showQuickCreateDialog(String barCode) {
        QuickCreateProDialog dialog = new QuickCreateProDialog(getContext(), barCode) {
            @Override
            public void ok(SuperProduct product) {
                OrderPro pro = new OrderPro(product);
                pro.quick_create_flag = true;
                pro.putAttachValue("tip", "新建商品");
                addToShopCart(pro);
            }
        };
        dialog.show();
    }

    /**
     * Reuses one not-found dialog. Confirm only closes it, while the cancel button opens product
     * creation with the code filled in.
     */
    private void showNotFoundDialog(String msg, final String code) {
        if (mDialogProNotFound == null) {
            initProNotFoundDialog();
        }
        // In keyboard mode, Enter and numpad Enter press the confirm button and Escape presses the
        // close button.
        if (Config.KEYBOARD_MODE_ENABLE) {
            HashMap<Integer, Integer> keysAndIdsMap = new HashMap<>();
            keysAndIdsMap.put(KeyEvent.KEYCODE_ENTER, R.id.tv_confirm_alert);
            keysAndIdsMap.put(KeyEvent.KEYCODE_NUMPAD_ENTER, R.id.tv_confirm_alert);
            keysAndIdsMap.put(KeyEvent.KEYCODE_ESCAPE, R.id.iv_close_alert);
            HotKeyManager.get().registerAndBindViewClickEvent(keysAndIdsMap, mDialogProNotFound);
        }
        mDialogProNotFound.setHint(msg);
        mDialogProNotFound.setListener(new AlertDialog.Listener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                Intent intent = new Intent(getContext(), CreateGoodsActivity.class);
                if (!TextUtils.isEmpty(code)) {
                    intent.putExtra("PARAM_BAR_CODE", code);
                }
                startActivity(intent);
            }
        });
        if (!mDialogProNotFound.isShowing()) {
            mDialogProNotFound.show();
        }
    }

    /**
     * Key presses first go to the hotkey bindings on ACTION_DOWN, and unused keys are passed on to
     * the fragment's dispatchKeyEvent so scanner input still reaches the cart handling while the
     * dialog is open.
     */
    private void initProNotFoundDialog() {
        mDialogProNotFound = new AlertDialog(getContext()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    boolean isUsed = HotKeyManager.get().handle(mDialogProNotFound, event.getKeyCode());
                    if (isUsed) return true;
                }
                SupermarketOrderFragment.this.dispatchKeyEvent(event);
                return false;
            }
        }.setTitle("找不到商品").setCancelText("去添加");
    }

    /**
     * Searches products by text. A keyword that the pool recognises as a loose-item code goes to
     * searchProByInputCode instead. Searching is refused while the product list is loading, and
     * the search task is limited to 20 characters.
     */
    private void searchProByKeyword(String keyword) {
        if (isEmpty(keyword)) return;
        if (mProPool.isLooseCode(keyword)) {
            searchProByInputCode(keyword);
            return;
        }
        if (mLoadingProList) {
            toast("请先等待商品加载完成");
            return;
        }
        showProgressDialog();
        TaskManager.get().addTask(new SearchSuperProTask(keyword) {
            @Override
            public void onCompleted(List<SuperProduct> list) {
                dismissProgressDialog();
                if (isEmpty(list)) {
                    toast("未找到相关商品");
                } else if (list.size() == 1) {
                    SuperProduct pro = list.get(0).copy();
                    // A deprecated product, such as a replaced quick-created one, is looked up
                    // again by its bar code rather than added from the stale result.
                    if (pro.deprecated) {
                        searchProByInputCode(pro.bar_code);
                    } else {
                        preAddPro(pro);
                    }
                } else {//商品列表
                    if (mPopWindowProList == null) {
                        mPopWindowProList = new ProListPopupWindow(getContext());
                        mPopWindowProList.setClickListener((item, position) -> {
                            if (item instanceof SuperProduct) {
                                SuperProduct pro = ((SuperProduct) item).copy();
                                if (pro.deprecated) {
                                    searchProByInputCode(pro.bar_code);
                                } else {
                                    preAddPro(pro);
                                }
                            }
                            mPopWindowProList.dismiss();
                        });
                        mPopWindowProList.setTvTitle("搜索结果");
                    }
                    // Several results show in a popup created once, as wide as the search row and
                    // anchored below it; picking an item closes it.
                    View parent = (View) etSearch.getParent();
                    mPopWindowProList.setWidth(parent.getMeasuredWidth());
                    mPopWindowProList.setTextSize(18);
                    mPopWindowProList.showAsDropDown(parent);
                    mPopWindowProList.setListPro(new ArrayList<>(list));
                }
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
                toast(msg);
            }
        }.setMaxLength(20));
    }

    //恢复挂单
    private void recover(HangupOrder hangupOrder) {
        // Loads a stored order into an emptied cart with its member, then reapplies promotions and
        // recounts discounts when any apply. The stored order is not hung up again here.
        mOrderMng.clear();
        mOrderMng.addPro(hangupOrder.getProlist());
        mOrder.loginMember(hangupOrder.getMember());
        boolean hasProm = PromotionManager.get().setupOrder(mOrder);
        if (hasProm) {
            mOrder.recountDiscountPrice();
        }
        refreshUI();
    }

    //替换挂单
    private void replace(HangupOrder hangupOrder) {
        //旧订单挂起
        HangUpManager.get().hangUp(mOrder);
        //新订单切换到正在使用的订单
        mOrderMng.clear();
        // Hangs up the current cart before loading the stored one, so the two swap places. The
        // current member is logged out before the stored member logs in.
        mOrderMng.addPro(hangupOrder.getProlist());
        mOrder.logoutMember();
        mOrder.loginMember(hangupOrder.getMember());
        boolean hasPromotion = PromotionManager.get().setupOrder(mOrder);
        if (hasPromotion) {
            mOrder.recountDiscountPrice();
        }
        refreshUI();
    }

    /**
     * Result 257 marks a finished payment and clears the cart, the same code the finish tasks set
     * on the host activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 257) {//支付完成
            mOrderMng.clear();//订单完结后，需清空购物车
            refreshUI();
        } else if (resultCode == 530) {
            // Result 530 can return a bar code, which is looked up like a scan, and the stats of
            // the last order, which are shown when present.
            String barCodeResult = data.getStringExtra("PARAM_BAR_CODE");
            if (!TextUtils.isEmpty(barCodeResult)) {
                searchProByInputCode(barCodeResult);
            }
            LastOrderModel model = (LastOrderModel) data.getSerializableExtra("PARAM_LAST_ORDER");
            if (model != null) {
                refreshLastOrderStat(model);
            }
        }
    }

    /**
     * Shows the totals, count, discount and change of the last finished order, with the finish
     * time formatted as year/month/day and 24-hour time.
     */
    private void refreshLastOrderStat(LastOrderModel model) {
        tvLastOrderStatTotalPrice.setText(model.total_price + "元");
        tvLastOrderStatCount.setText(model.pro_count + "件");
        tvLastOrderStatDiscountPrice.setText(model.discount_price + "元");
        tvLastOrderStatChangePrice.setText(model.change_price + "元");
        String finishTime = App.date2String(model.finish_time, "yyyy/MM/dd HH:mm:ss");
        tvLastOrderFinishTime.setText(finishTime);

    }


    /**
     * Unregisters from EventBus, disconnects the echo websocket and clears the shared order when
     * the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        EchoWebSocketManager.get().disconnect();

        mOrderMng.clear();
    }

    public void onEventMainThread(NetCheckedEvent event) {
        long netDelayed = event.delayed_time;
        // The delay is truncated to whole seconds. Anything from 0 to 999 ms gives 0 and shows as
        // good. 1 second or more shows the delayed icon.
        int delayedSeconds = (int) (netDelayed / 1000);
        String msg;
        boolean isOfflineMode = Global.isOfflineMode;
        int imgResId;
        int color;
        color = Color.parseColor("#0F7DFF");
        // While connected, offline mode replaces the message with a prompt to log in again, and
        // any blinking is stopped. While disconnected, the red icon blinks between 0.01 and full
        // alpha every 600 ms, reversing without end.
        if (event.connected) {
            if (delayedSeconds == 0) {
                imgResId = R.mipmap.ic_wifi_well;
                msg = "信号良好";
            } else {
                imgResId = R.mipmap.ic_wifi_delayed;
                color = Color.parseColor("#FF7D00");//黄
                msg = "信号普通";
            }
            if (isOfflineMode) {
                msg = "网络已恢复，点击重新登录";
            }
            ivWifiSignal.clearAnimation();
        } else {
            msg = isOfflineMode ? "离线模式" : "网络可能断开";
            imgResId = R.mipmap.ic_wifi_disconnect;
            color = Color.parseColor("#FE4141");
            if (alphaAnimation == null) {
                alphaAnimation = new AlphaAnimation(0.01f, 1.0f);
                alphaAnimation.setDuration(600);//设置动画持续时间
                alphaAnimation.getFillAfter();//动画执行完后是否停留在执行完的状态
                alphaAnimation.setRepeatCount(Animation.INFINITE);
                alphaAnimation.setRepeatMode(Animation.REVERSE);
            }
            ivWifiSignal.startAnimation(alphaAnimation);
        }
        ivWifiSignal.setImageResource(imgResId);
        tvWifiSignal.setText(msg);
        tvWifiSignal.setTextColor(color);
    }

    /**
     * Handles key events for the screen. Keys from the configured card-swipe device clear the
     * search box and always go to the hard keyboard handler. Other keys go there only when the
     * search box does not have focus, and whatever it does not consume is checked as scan-gun
     * input, which is always consumed.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isUsed = false;
        InputDevice input = event.getDevice();
        if (mExternalDeviceConfig.quickSwipeEnable() && input != null && mExternalDeviceConfig.quick_swipe_device_pid == input.getProductId()) {
            etSearch.setText("");
            isUsed = true;
        }
        if (etSearch.hasFocus() && !isUsed) {
        } else {
            // The hard keyboard handler is created on first use, and it turns keys into search box
            // edits and Enter actions.
            if (mHardKeyBoardHandle == null) {
                mHardKeyBoardHandle = new HardKeyBoardHandle(new HardKeyBoardHandle.HardKeyBoardInputListener() {
                    @Override
                    public void onEnter(KeyEvent event) {
                        // An Enter within 500 ms of the previous one clears the box instead of
                        // searching. This shares mLastDownTime with onScanForBarCode.
                        long lastTime = mLastDownTime;
                        mLastDownTime = System.currentTimeMillis();
                        if (lastTime + 500 > mLastDownTime) {
                            etSearch.setText("");
                        } else {
                            InputDevice input = event.getDevice();
                            if (input == null) return;
                            if (input.getName() == null) return;
                            String inputText = etSearch.getText().toString().trim();
                            // Enter routing depends on the input device: the swipe device sends
                            // the box text as a card number, a scan gun sends it as a code, and
                            // anything else runs a keyword search. Devices with no name are
                            // ignored.
                            if (mExternalDeviceConfig.quickSwipeEnable() && input != null && mExternalDeviceConfig.quick_swipe_device_pid == input.getProductId()) {
                                etSearch.setText("");
                                onReadSuccess(inputText);
                            } else if (DevicesUtil.isScanGun(SupermarketOrderFragment.this, event)) {
                                searchProByInputCode(inputText);
                            } else {
                                searchProByKeyword(inputText);
                            }
                        }
                    }

                    // Backspace removes the last character, and does nothing on an empty box.
                    @Override
                    public void onDel() {
                        String inputText = etSearch.getText().toString();
                        int inputSize = inputText.length();
                        if (inputSize > 0) {
                            etSearch.setText(inputText.substring(0, inputSize - 1));
                        }
                    }

                    // Digits are added to the end of the text, and the cursor moves to the end so
                    // later input keeps following on.
                    @Override
                    public void onInput(String number) {
                        String inputText = etSearch.getText().toString();
                        etSearch.setText(inputText + number);
                        etSearch.setSelection(etSearch.length());
                    }
                });
            }
            isUsed = mHardKeyBoardHandle.handle(event);
            if (isUsed) return true;
        }
        //扫码枪键盘事件回调
        if (DevicesUtil.isScanGun(this, event)) {
            // Scan-gun keys go to the helper, which builds the code and calls onScanForBarCode.
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
            return true;
        }
        return false;
    }

    /**
     * Reloads all settings on every resume, so changes made in other screens take effect without
     * rebuilding the fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPosConfig = mPosConfig.load();
        mExternalDeviceConfig = mExternalDeviceConfig.load();
        mQuickProConfig = mQuickProConfig.load();
        // With quick swipe on, the card reader is opened if needed and this fragment is made its
        // listener; with it off, a running reader is closed.
        if (mExternalDeviceConfig.quickSwipeEnable()) {
            if (!mICMng.isRunning()) {
                mICMng.open();
            }
            mICMng.addWatcher(this);
            mICMng.keep(this);
        } else {
            if (mICMng.isRunning())
                mICMng.closeReader();
        }
        // After the scales are set up, the cart, quick items and pay buttons are redrawn. The AI
        // camera area is shown for recognition checks, and the camera view goes to the AI module
        // only when AI is enabled.
        resetScales();

        refreshQuickPro();
        refreshUI();
        clearInputAndFocus();
        refreshQuickPayBar();
        WeighConfig weighConfig = mConfigWeigh.load();
        flCamera.setVisibility(weighConfig.ai_recognize_check ? View.VISIBLE : View.INVISIBLE);
        if (sfCameraView != null && weighConfig.ai_enable) {
            SfAI3.setSfCameraView(sfCameraView);
        }
    }

    /**
     * Weighing off hides the weigh button and closes the scales. Weighing on with AI on opens the
     * scales and shows the live weight. Weighing on without AI closes the scales and hides the
     * live weight.
     */
    public void resetScales() {
        ScalesManager scales = ScalesManager.get();
        boolean isOpened = scales.isRunning();
        WeighConfig weighConfig = mConfigWeigh.load();
        if (weighConfig.enable) {
            scales.keep();
            llWeigh.setVisibility(View.VISIBLE);
            if (weighConfig.ai_enable) {
                tvCurWeigh.setVisibility(View.VISIBLE);
                if (!isOpened)
                    scales.open();
                scales.addWatcher(mParser);
            } else {
                tvCurWeigh.setVisibility(View.GONE);
                if (isOpened)
                    scales.close();
            }
        } else {
            llWeigh.setVisibility(View.GONE);
            if (isOpened)
                scales.close();
        }
    }

    /**
     * Weights come in grams: 1250 becomes 1.25 before formatting and is shown with the kg suffix,
     * on the UI thread.
     */
    private WeightParsedListener mParser = new WeightParser("克") {
        @Override
        public void onParsed(final float weight) {
            runOnUiThread(() -> tvCurWeigh.setText(DecimalUtil.format(weight / 1000) + "kg"));
        }

        // A stable weight below 0.1 while visible dismisses the weigh dialog and drops it, so
        // initWeighDialog builds a fresh one next time.
        @Override
        public void onWeightKeep(float weight) {
            if (!isVisible()) {
                return;
            }
            if (weight < 0.1f) {
                if (mDialogWeigh != null) {
                    mDialogWeigh.dismiss();
                    mDialogWeigh = null;
                }
            }
        }
    };

    /**
     * In S70 mode, the POS button is shown instead of the scan button. Otherwise the scan button
     * is shown only when quick scan pay is off.
     */
    private void refreshQuickPayBar() {
        boolean isS70Mode = mPosConfig.s70_enable;
        boolean isAllowQuickPayScan = ShopConfUtils.get().quickScanPayEnable();
        if (isS70Mode) {
            llQuickPayPos.setVisibility(View.VISIBLE);
            llQuickPayScan.setVisibility(View.GONE);
        } else {
            llQuickPayScan.setVisibility(isAllowQuickPayScan ? View.GONE : View.VISIBLE);
            llQuickPayPos.setVisibility(View.GONE);
        }
        // The second secondary-screen mode overrides that: the union button is shown, and scan and
        // face are hidden. Outside it, the face button follows its shop setting.
        if (Config.IOT_VICE_SCHEME_V2) {
            llQuickPayUnion.setVisibility(View.VISIBLE);
            llQuickPayScan.setVisibility(View.GONE);
            llQuickPayFace.setVisibility(View.GONE);
        } else {
            llQuickPayUnion.setVisibility(View.GONE);
            boolean isAllowQuickFacePay = ShopConfUtils.get().quickFacePayEnable();
            llQuickPayFace.setVisibility(isAllowQuickFacePay ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Pauses the card reader and the scales while the screen is hidden; onResume reopens them
     * according to the reloaded configs.
     */
    @Override
    public void onPause() {
        mICMng.pause(this);
        ScalesManager.get().pause();
        super.onPause();
    }

    /**
     * The quick-item bar is hidden when disabled, and each of the three slots is shown with its
     * short name only when an item is configured.
     */
    private void refreshQuickPro() {
        QuickProConfig config = mQuickProConfig;
        if (config.enable()) {
            llQuickPro.setVisibility(View.VISIBLE);
            if (config.quick_pro1 != null) {
                tvQuickPro1.setVisibility(View.VISIBLE);
                tvQuickPro1.setText(config.quick_pro1.shortName);
            } else {
                tvQuickPro1.setVisibility(View.GONE);
            }
            if (config.quick_pro2 != null) {
                tvQuickPro2.setVisibility(View.VISIBLE);
                tvQuickPro2.setText(config.quick_pro2.shortName);
            } else {
                tvQuickPro2.setVisibility(View.GONE);
            }
            if (config.quick_pro3 != null) {
                tvQuickPro3.setVisibility(View.VISIBLE);
                tvQuickPro3.setText(config.quick_pro3.shortName);
            } else {
                tvQuickPro3.setVisibility(View.GONE);
            }
        } else {
            llQuickPro.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the search box, moves focus away from it and hides the soft keyboard.
     */
    public void clearInputAndFocus() {
        etSearch.setText("");
        clearFocus();
        hideSoftInput(etSearch);
    }

    /**
     * Focus moves to the hidden button, so the search box no longer has focus and dispatchKeyEvent
     * sends keys to the hard keyboard handler.
     */
    private void clearFocus() {
        etSearch.clearFocus();
        btnHide.setFocusable(true);
        btnHide.setFocusableInTouchMode(true);
        btnHide.requestFocus();
        btnHide.findFocus();
    }

    /**
     * The count is also stored on MenuDialog. An empty count or 0 hides the notice badge, and any
     * other value shows it with a shake; exceptions are only printed.
     */
    public void onEventMainThread(GoodsNoticeCountEvent event) {
        try {
            MenuDialog.indentCount = event.count;
            if (isEmpty(event.count) || event.count.equals("0")) {
                rlMessage.setVisibility(View.GONE);
            } else {
                remindForGoodsNotice(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shakes the badge sideways by 5 dp each way over 300 ms, reversing and repeating 4 times,
     * which gives 5 passes.
     */
    private void remindForGoodsNotice(GoodsNoticeCountEvent event) {
        rlMessage.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(dp2px(-5f), dp2px(5f), 0, 0);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setDuration(300);
        animation.setRepeatCount(4);
        rlMessage.startAnimation(animation);
        tvMsg.setText(event.count);
    }

    /**
     * Reloads the weigh config on every call, so camera callbacks and AI events always see the
     * current switch.
     */
    private boolean aiEnable() {
        return ((WeighConfig) mConfigWeigh.load()).ai_enable;
    }

    /**
     * Sets up AI matching only after the product list and AI parameters are both ready, and defers
     * it to TaskManager's delay queue.
     */
    private void setAIInputList() {
        // 商品库和AI参数都就绪后再设置
        if (AICan && shopListCan) {
            // Passes an empty list to setMatchBaseInfo.
            TaskManager.get().delay(() -> setMatchBaseInfo(new ArrayList<>()));
        }
    }

    /**
     * AICan is set by the AI parameter refresh, and shopListCan after a successful or
     * already-current product load; setAIInputList needs both.
     */
    private boolean AICan = false;
    private boolean shopListCan = false;

    /**
     * Starts a product list load, with check passed to isActive. Any earlier load task is removed
     * from TaskManager first, so only one load reports back.
     */
    public void loadProList(boolean check) {
        mLoadingProList = true;
        tvLoadProList.setTextColor(Color.parseColor("#444444"));
        if (mLoadProListTask != null) {
            TaskManager.get().removeTask(mLoadProListTask);
        }
        mLoadProListTask = new LoadSuperProListTask(new TaskListener() {
            @Override
            public void onFailed(String errMsg) {
                // On failure, a retry dialog opens, the label turns red with a reload prompt and
                // the update time is hidden. The loading flag is cleared so a manual reload can
                // run.
                if (isDestroyed()) return;
                toast(errMsg);
                AlertDialog dialog = new AlertDialog(getContext()) {
                    @Override
                    public void onConfirm() {
                        loadProList(true);
                    }
                };
                dialog.setTitle("商品加载失败").setHint("商品加载失败，请重试").setConfirmText("重新加载")
                        .show();
                tvLoadProList.setText("商品加载失败，点击重新加载");
                setProUpdateTime("");
                tvLoadProList.setTextColor(Color.RED);
                mLoadingProList = false;
            }

            @Override
            public void onSucceed() {
            }
        }) {
            @Override
            public void onLoadProListProgress(int pos, int total) {
                // Progress appears only for lists with more than 3 parts: 50 of 200 shows 25%.
                if (total > 3 && !isDestroyed()) {
                    getActivity().runOnUiThread(() -> {
                        if (isDestroyed()) return;
                        tvLoadProList.setText("正在加载商品..." + (int) ((float) pos / total * 100) + "%");
                    });
                }
            }

            @Override
            public void onLoadSucceed(String verid, final String serverProMaxModifTime) {
                LiveEventBus.get("ProVersionUpdateEvent").post(new ProVersionUpdateEvent("", verid));
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (isDestroyed()) return;
                    mLoadingProList = false;
                    tvLoadProList.setText("商品库版本：" + verid);
                    tvLoadProList.setTextColor(Color.parseColor("#444444"));
                    setProUpdateTime(serverProMaxModifTime);
                    shopListCan = true;
                    setAIInputList();
                });
            }

            @Override
            public void already() {
                if (isDestroyed()) return;
                mLoadingProList = false;
                getActivity().runOnUiThread(() -> {
                    toast("已经是最新商品版本");
                    shopListCan = true;
                    setAIInputList();
                });
            }
        }.isActive(check);
        TaskManager.get().addTask(mLoadProListTask);
    }

    /**
     * Drops focus from the search box when the soft input event arrives.
     */
    public void onEventMainThread(SoftInputEvent event) {
        clearFocus();
    }


    /**
     * Codes from this scan device go through onScanForBarCode and its 500 ms debounce.
     */
    public void onEventMainThread(L2DeviceScanEvent event) {
        String barCode = event.code;
        onScanForBarCode(barCode);
    }

    /**
     * Version updates are ignored while a load runs or before the pool has loaded, so they cannot
     * overwrite the progress text.
     */
    public void setProVer(String proVer) {
        if (mLoadingProList || !mProPool.isLoaded()) return;
        tvLoadProList.setText(String.format("商品库版本：%s", proVer));
    }

    /**
     * Does nothing before the pool has loaded; an empty time hides the update label.
     */
    public void setProUpdateTime(String time) {
        if (!mProPool.isLoaded()) return;
        if (!TextUtils.isEmpty(time)) {
            tvProLastModifTime.setVisibility(View.VISIBLE);
            String timeDesc = "更新时间：" + time;
            tvProLastModifTime.setText(timeDesc);
        } else {
            tvProLastModifTime.setVisibility(View.GONE);
        }
    }

    /**
     * Uses one password dialog, created on first use. A request made while it is already open is
     * dropped, and its callback never runs.
     */
    public void verifyPsw(VerifyPswDialog.CallBack callBack) {
        if (mDialogVerifyPsw == null) {
            mDialogVerifyPsw = new VerifyPswDialog(getContext()).setHint("输入密码以继续操作");
        }
        if (!mDialogVerifyPsw.isShowing()) {
            mDialogVerifyPsw.setCallBack(callBack);
            mDialogVerifyPsw.show();
            mDialogVerifyPsw.setDefValue("");
        }
    }

    /**
     * Binds every view and routes all clicks to onViewClicked. The camera views are set up last,
     * and their listener refers to sfCameraPointCropView.
     */
    private void bindView(View view) {
        ivMember = view.findViewById(R.id.iv_member);
        tvMemberTel = view.findViewById(R.id.tv_member_tel);
        llMember = view.findViewById(R.id.ll_member);
        etSearch = view.findViewById(R.id.et_search);
        ivSearchClean = view.findViewById(R.id.iv_search_clean);
        llNoBarcodePro = view.findViewById(R.id.ll_no_barcode_pro);
        tvOrderDiscountPrice = view.findViewById(R.id.tv_order_discount_price);
        tvOrderTotalPrice = view.findViewById(R.id.tv_order_total_price);
        tvOrderProCount = view.findViewById(R.id.tv_order_pro_count);
        tvOrderProNum = view.findViewById(R.id.tv_order_pro_num);
        tvLastOrderFinishTime = view.findViewById(R.id.tv_last_order_finish_time);
        tvLastOrderStatTotalPrice = view.findViewById(R.id.tv_last_order_stat_total_price);
        tvLastOrderStatCount = view.findViewById(R.id.tv_last_order_stat_count);
        tvLastOrderStatDiscountPrice = view.findViewById(R.id.tv_last_order_stat_discount_price);
        tvLastOrderStatChangePrice = view.findViewById(R.id.tv_last_order_stat_change_price);
        lvOrderPro = view.findViewById(R.id.lv_order_pro);
        tvHangUp = view.findViewById(R.id.tv_hang_up);
        tvHangDown = view.findViewById(R.id.tv_hang_down);
        llHangUp = view.findViewById(R.id.ll_hang_up);
        tvHangupCount = view.findViewById(R.id.tv_hangup_count);
        llPayCrl = view.findViewById(R.id.pay_controller);
        llQuickPayScan = view.findViewById(R.id.ll_quick_pay_scan);
        llQuickPayUnion = view.findViewById(R.id.ll_quick_pay_union);
        llQuickPayPos = view.findViewById(R.id.ll_quick_pay_pos);
        llQuickPayFace = view.findViewById(R.id.ll_quick_pay_face);
        llWeigh = view.findViewById(R.id.ll_weigh);
        tvCurWeigh = view.findViewById(R.id.tv_cur_weigh);
        tvStaff = view.findViewById(R.id.tv_staff);
        tvModel = view.findViewById(R.id.et_model);
        tvSn = view.findViewById(R.id.tv_sn);
        tvLoadProList = view.findViewById(R.id.tv_pro_list_ver);
        tvProLastModifTime = view.findViewById(R.id.tv_pro_ver_time);
        btnHide = view.findViewById(R.id.btn_hide);
        ivWifiSignal = view.findViewById(R.id.iv_wifi_signal);
        tvWifiSignal = view.findViewById(R.id.tv_wifi_signal);
        tvProgressDesc = view.findViewById(R.id.tv_progress_desc);
        tvProgressVersion = view.findViewById(R.id.tv_progress_version);
        tvMsg = view.findViewById(R.id.tv_msg);
        rlMessage = view.findViewById(R.id.rl_message);
        llQuickPro = view.findViewById(R.id.ll_quick_pro);
        tvQuickPro1 = view.findViewById(R.id.tv_quick_pro1);
        tvQuickPro2 = view.findViewById(R.id.tv_quick_pro2);
        tvQuickPro3 = view.findViewById(R.id.tv_quick_pro3);
        cbDelivery = view.findViewById(R.id.cb_delivery);
        rlDelivery = view.findViewById(R.id.rl_delivery);
        View ivSearch = view.findViewById(R.id.iv_search);
        View llClear = view.findViewById(R.id.ll_clear);
        View llPay = view.findViewById(R.id.ll_pay);
        View llLoadProList = view.findViewById(R.id.ll_load_pro_list);
        ll_cb = view.findViewById(R.id.ll_cb);
        tv_ys = view.findViewById(R.id.tv_ys);
        tv_ss = view.findViewById(R.id.tv_ss);
        tv_zl = view.findViewById(R.id.tv_zl);
        btnHide.setOnClickListener(this::onViewClicked);
        llMember.setOnClickListener(this::onViewClicked);
        ivSearchClean.setOnClickListener(this::onViewClicked);
        ivSearch.setOnClickListener(this::onViewClicked);
        llNoBarcodePro.setOnClickListener(this::onViewClicked);
        tvHangUp.setOnClickListener(this::onViewClicked);
        tvHangDown.setOnClickListener(this::onViewClicked);
        llClear.setOnClickListener(this::onViewClicked);
        llPay.setOnClickListener(this::onViewClicked);
        llQuickPayScan.setOnClickListener(this::onViewClicked);
        llQuickPayUnion.setOnClickListener(this::onViewClicked);
        llWeigh.setOnClickListener(this::onViewClicked);
        rlDelivery.setOnClickListener(this::onViewClicked);
        rlMessage.setOnClickListener(this::onViewClicked);
        llLoadProList.setOnClickListener(this::onViewClicked);
        ivWifiSignal.setOnClickListener(this::onViewClicked);
        tvWifiSignal.setOnClickListener(this::onViewClicked);
        llQuickPayPos.setOnClickListener(this::onViewClicked);
        llQuickPayFace.setOnClickListener(this::onViewClicked);
        tvQuickPro1.setOnClickListener(this::onViewClicked);
        tvQuickPro2.setOnClickListener(this::onViewClicked);
        tvQuickPro3.setOnClickListener(this::onViewClicked);
        bindSFCamera(view);
    }

    /**
     * Creates the weigh dialog on first use; when it adds an item, the cart is redrawn.
     */
    private void initWeighDialog() {
        if (mDialogWeigh == null) {
            mDialogWeigh = new WeighDialogV2(getActivity()) {
                @Override
                public void onAdded() {
                    super.onAdded();
                    refreshUI();
                }
            };
        }
    }

    /**
     * AI match results open the weigh dialog only while this screen is visible, no scan-pay dialog
     * is open, and AI is enabled. A clear event only makes sure the dialog exists.
     */
    public void onEventMainThread(AIScaleMatchEvent event) {
        if (!isVisible()) return;
        if (payDialog != null && payDialog.isShowing()) return;
        if (!aiEnable()) return;
        initWeighDialog();
        if (event.clear) {//状态恢复
            return;
        }
        if (!mDialogWeigh.isShowing()) {
            mDialogWeigh.showWithAiResult(event);
        }
    }

    /**
     * The crop view stays disabled until the camera reports it opened. The camera view is handed
     * to the AI module here when AI is enabled, and again in onResume.
     */
    private void bindSFCamera(View view) {
        flCamera = view.findViewById(R.id.fl_camera);
        sfCameraPointCropView = view.findViewById(R.id.ar_civ_view);
        sfCameraPointCropView.attachSharedPreferenceKey("camera_service_view");
        sfCameraPointCropView.setEnable(false);

        sfCameraView = view.findViewById(R.id.ar_sv_camera);
        sfCameraView.setAppAuth("YOUR_APP_AUTH");
        sfCameraView.attachCameraCropView(sfCameraPointCropView);
        sfCameraView.setCameraStatusListener(cameraViewListener);
        sfCameraView.setRestartOnError(true, -1);
        if (aiEnable()) {
            SfAI3.setSfCameraView(sfCameraView);
        }
    }

    /**
     * Only logs the camera status text.
     */
    private void updateTips(String tip) {
        Log.i(TAG, "updateTips = " + tip);
    }

    private SFCameraPointCropView sfCameraPointCropView;
    private SFCameraServicePreviewView sfCameraView;
    /**
     * Every callback returns at once when AI is disabled. Opening enables the crop view and
     * closing disables it, and open and camera errors are also posted to the AI message label.
     */
    private final SFCameraViewListener cameraViewListener = new SFCameraViewListener() {
        @Override
        public void onOpenSuccess() {
            if (!aiEnable()) return;
            sfCameraPointCropView.setEnable(true);
            updateTips("打开成功");
        }

        @Override
        public void onCloseSuccess() {
            if (!aiEnable()) return;
            sfCameraPointCropView.setEnable(false);
            updateTips("关闭成功");
        }

        @Override
        public void onOpenFailed(@NonNull String msg) {
            if (!aiEnable()) return;
            updateTips("打开失败:" + msg);
            LiveEventBus.get("ToastAIMsgEvent").post(new ToastAIMsgEvent("相机出错:" + msg, 0));
        }

        @Override
        public void onCameraError(@NonNull String msg) {
            if (!aiEnable()) return;
            updateTips("相机出错:" + msg);
            LiveEventBus.get("ToastAIMsgEvent").post(new ToastAIMsgEvent("相机出错:" + msg, 0));
        }

        @Override
        public void onCropRectError(@NonNull String msg) {
            if (!aiEnable()) return;
            updateTips("检测框出错:" + msg);
        }

        @Override
        public void onCropRectUpdate(@NonNull Rect rect) {
            if (!aiEnable()) return;
            updateTips("检测框更新:" + SFCameraMethods.convertToAlgoRect(rect));
        }

        // Copies the four corner points into the recognition library's type and applies them. A
        // non-empty tip returned by AIScalesUtils is shown.
        @Override
        public void onCropRectUpdate(@NonNull SFCameraCropPoint point) {
            if (!aiEnable()) return;
            updateTips("检测框更新-Point:" + point);
            final CropPoints points = new CropPoints();
            points.leftTopPoint = new SFPointF(point.leftTopPoint.x, point.leftTopPoint.y);
            points.leftBottomPoint = new SFPointF(point.leftBottomPoint.x, point.leftBottomPoint.y);
            points.rightTopPoint = new SFPointF(point.rightTopPoint.x, point.rightTopPoint.y);
            points.rightBottomPoint = new SFPointF(point.rightBottomPoint.x, point.rightBottomPoint.y);
            String tip = AIScalesUtils.get().setCropPoints(points);
            Log.i(TAG, "aiSetting tip = " + tip);
            if (!TextUtils.isEmpty(tip)) {
                toast(tip);
            }
        }
    };

    /**
     * Password callback for cart edits. A match with the configured cart-edit password runs
     * onMatched and returns true, and anything else shows an error and returns false. With no
     * password configured nothing matches, so callers use it only when one is set.
     */
    public abstract class SimpleCallBack implements VerifyPswDialog.CallBack {

        @Override
        public boolean onConfirm(String psw) {
            if (!TextUtils.isEmpty(getmPswForEditOrderPro())
                    && getmPswForEditOrderPro().equals(psw)) {
                onMatched();
                return true;
            }
            toast("密码错误");
            return false;
        }

        abstract void onMatched();

    }
}
