/*
 * Runs a supermarket checkout cart screen that takes items in from several sources and pays for
 * them through a QR code order dialog. Scan gun keys, L2 scans, typed codes, stash order codes,
 * keyword search, weighing and member gift rights all end in OrderManager, usually through
 * searchProByInputCode, preAddPro and addToShopCart, and each change is followed by refreshUI.
 * mListOrderPro is the very list held in mOrder.prolist, so the adapter, the order manager and the
 * totals all read and change one shared list. onViewCreated must run initData before initView,
 * because the adapter is built on that list. onResume reloads the device configs and rebuilds the
 * scale, cart and quick pay bar each time the screen returns.
 */
package com.torterex.kewuyou.fast.view.fragment.supermarket;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Global;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DevicesUtil;
import com.torterex.kewuyou.fast.app.utils.HangUpManager;
import com.torterex.kewuyou.fast.app.utils.HotKeyManager;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MD5;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.ProPoolSuper;
import com.torterex.kewuyou.fast.app.utils.Reporter;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.app.utils.Utils;
import com.torterex.kewuyou.fast.app.utils.VipBsHandler;
import com.torterex.kewuyou.fast.app.utils.VipEventHub;
import com.torterex.kewuyou.fast.model.bean.LastOrderModel;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.QuickCreateProduct;
import com.torterex.kewuyou.fast.model.bean.Staff;
import com.torterex.kewuyou.fast.model.bean.SuperProduct;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryHshOrderStatusResult;
import com.torterex.kewuyou.fast.model.db.dao.SkuDao;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.setting.ExternalDeviceConfig;
import com.torterex.kewuyou.fast.model.setting.PosConfig;
import com.torterex.kewuyou.fast.model.setting.QuickProConfig;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.model.websocket.EchoWebSocketManager;
import com.torterex.kewuyou.fast.module.event.AIScaleMatchEvent;
import com.torterex.kewuyou.fast.module.event.L2DeviceScanEvent;
import com.torterex.kewuyou.fast.module.event.NetCheckedEvent;
import com.torterex.kewuyou.fast.module.event.ProVersionUpdateEvent;
import com.torterex.kewuyou.fast.module.event.RefreshOrderUiRequestEvent;
import com.torterex.kewuyou.fast.module.event.SoftInputEvent;
import com.torterex.kewuyou.fast.module.hardware.keyboard.HardKeyBoardHandle;
import com.torterex.kewuyou.fast.module.hardware.osd.OsdManager;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParser;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.module.promotion.PromotionManager;
import com.torterex.kewuyou.fast.module.promotion.PromotionUtils;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.sunmi.reader.IReaderListener;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.module.task.LoadSuperProListTask;
import com.torterex.kewuyou.fast.module.task.OrderFinishTask;
import com.torterex.kewuyou.fast.module.task.QueryMemberTask;
import com.torterex.kewuyou.fast.module.task.SearchSuperProTask;
import com.torterex.kewuyou.fast.module.task.TaskListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.module.tts.SpeechUtils;
import com.torterex.kewuyou.fast.view.activity.CreateGoodsActivity;
import com.torterex.kewuyou.fast.view.activity.HshShoppingActivity;
import com.torterex.kewuyou.fast.view.activity.LoginActivity3;
import com.torterex.kewuyou.fast.view.adapter.OrderProSuperMarketAdapter;
import com.torterex.kewuyou.fast.view.fragment.BaseFragment;
import com.torterex.kewuyou.fast.view.widget.OnListPickerConfirmListener;
import com.torterex.kewuyou.fast.view.widget.OnSimpleConfirmListener;
import com.torterex.kewuyou.fast.view.widget.SupermarketKeyboard;
import com.torterex.kewuyou.fast.view.widget.dialog.AddTempPriceProDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.AlterPriceDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.EditSupProDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.GetStashOrderResult;
import com.torterex.kewuyou.fast.view.widget.dialog.HshOrderQrcodeDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.HshOrderSucDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.InputCodeDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.MenuDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.ProListDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.QuickCreateProDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.SyncGoodsGuideDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.VerifyPswDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.WeighDialogV2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the scan listener to receive parsed barcodes, the card reader listener to log members
 * in from card numbers, and the VIP watcher to add gift items after a member logs in.
 */
public class HshShoppingFragment extends BaseFragment implements ScanGunKeyEventHelper.OnScanListener, IReaderListener, VipEventHub.Watcher {

    private TextView tvOrderDiscountPrice;
    private View mIvWifiSignal;
    private TextView tvOrderProCount;
    private TextView tvOrderProNum;
    private TextView tvLastOrderFinishTime;
    private TextView tvLastOrderStatTotalPrice;
    private TextView tvLastOrderStatCount;
    private TextView tvLastOrderStatDiscountPrice;
    private TextView tvLastOrderStatChangePrice;
    private RecyclerView rvOrderPro;
    private ListView lvOrderPro;
    private LinearLayout llHangUp;
    private TextView tvHangDown;
    private TextView tvHangUp;
    private RelativeLayout rlHangup;
    private TextView tvHangupCount;
    private LinearLayout llClear;
    private LinearLayout llPay;
    private LinearLayout llPayCrl;
    private TextView tvOrderTotalPrice;
    private LinearLayout llQuickPayScan;
    private LinearLayout llQuickPayUnion;
    private LinearLayout llQuickPayPos;
    private LinearLayout llQuickPayFace;
    private LinearLayout llWeigh;
    private TextView tvCurWeigh;
    private TextView tvStaff;
    private TextView tvModel;
    private TextView tvSn;
    private LinearLayout llLoadProList;
    private TextView tvLoadProList;
    private TextView tvProLastModifTime;
    private Button btnHide;
    private ImageView ivWifiSignal;
    private TextView tvWifiSignal;
    private View llHint;
    private AlphaAnimation alphaAnimation;
    /**
     * Turns raw key events that DevicesUtil marks as scan gun input into whole barcodes, which
     * come back through onScanForBarCode.
     */
    private ScanGunKeyEventHelper mScanGunKeyEventHelper;
    private ViceScreenManager mViceScreenMng;
    private ProPoolSuper mProPool;
    private OrderManager mOrderMng;
    private Order mOrder;
    /**
     * The same list object as mOrder.prolist, set in initData. Replacing it without also replacing
     * the order would make the adapter and the totals show stale items.
     */
    private List<OrderPro> mListOrderPro;
    private OrderProSuperMarketAdapter mAdapterOrderPro;
    private PosConfig mPosConfig;
    private ExternalDeviceConfig mExternalDeviceConfig;
    private QuickProConfig mQuickProConfig;
    private WeighConfig mConfigWeigh;
    private LoadSuperProListTask mLoadProListTask;
    private HardKeyBoardHandle mHardKeyBoardHandle;
    /**
     * Created lazily and reused. searchProByInputCode refuses new codes while it is showing, so
     * the cashier has to deal with one unknown code before scanning the next.
     */
    private AlertDialog mDialogProNotFound;
    /**
     * Never read or written in the code shown.
     */
    private long mLastDownTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates and binds the views here; data and listeners are set later in
        // onViewCreated, once the view exists.
        View view = inflater.inflate(R.layout.fragment_hsh_supermarket_order, container, false);
        bindView(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initData has to come first: initView builds the adapter from mListOrderPro, which is
        // only assigned in initData.
        initData();
        initView();
    }

    private void initData() {
        // The isRegistered check stops a second register if the view is created again while the
        // fragment instance survives; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mViceScreenMng = ViceScreenManager.getInstance();
        mScanGunKeyEventHelper = new ScanGunKeyEventHelper();
        mScanGunKeyEventHelper.setOnScanListener(this);
        mProPool = ProPoolSuper.get();
        mOrderMng = OrderManager.get();
        mOrder = mOrderMng.getOrder();
        mListOrderPro = mOrder.prolist;
        mPosConfig = new PosConfig();
        mExternalDeviceConfig = new ExternalDeviceConfig();
        mQuickProConfig = new QuickProConfig();
        mConfigWeigh = new WeighConfig();
        // Read only once per view creation, so a password changed in the shop config takes effect
        // only after the fragment is recreated. An empty value turns off every password prompt for
        // cart edits.
        mPswForEditOrderPro = ShopConfUtils.get().getConfList().editShoppingCartPsw();

        // A passive load (false); the button in onViewClicked passes true when the cashier asks
        // for it.
        loadProList(false);

        VipEventHub.get().register(this);

        // These observers are tied to the view lifecycle owner, so they follow the view rather
        // than the fragment, unlike the EventBus registration above.
        LiveEventBus.get("NetCheckedEvent", NetCheckedEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);
        LiveEventBus.get("SoftInputEvent", SoftInputEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);
        LiveEventBus.get("L2DeviceScanEvent", L2DeviceScanEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);
        LiveEventBus.get("AIScaleMatchEvent", AIScaleMatchEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);
        LiveEventBus.get("RefreshOrderUiRequestEvent", RefreshOrderUiRequestEvent.class).observe(getViewLifecycleOwner(), this::onEventMainThread);
    }

    private void initView() {
        // A missing staff record shows "--" in place of the cashier number.
        Staff staffInfo = ShopConfUtils.get().getStaffInfo();
        tvStaff.setText("收银员：" + (staffInfo != null ? staffInfo.no : "--"));
        tvModel.setText("型号：" + App.getModel());
        tvSn.setText("SN：" + App.getSn());
        tvLoadProList.setText("商品库版本：" + ShopConfUtils.get().getProListVerId());
        mAdapterOrderPro = new OrderProSuperMarketAdapter(getContext(), mListOrderPro);
        mAdapterOrderPro.setListener(new OrderProSuperMarketAdapter.EventListener() {
            @Override
            public void onMinusClick(View v, OrderPro pro) {
                // isEditable gives a flag plus the reason to show. Items it refuses, and loose
                // weighed items, are rejected before any password prompt appears.
                Pair<Boolean, String> canEdit = pro.isEditable();
                if (!canEdit.first) {
                    toast(canEdit.second);
                    return;
                }

                if (pro.is_loose) {
                    toast("散称商品不可修改数量");
                    return;
                }

                // The same steps run with or without a password; only the gate in front of them
                // changes. If num is 1, the minus button asks to delete the item rather than going
                // to 0.
                SimpleCallBack callBack = new SimpleCallBack() {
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

                // With no edit password configured the change is applied at once; otherwise it
                // waits for verifyPsw, and SimpleCallBack checks the entry against
                // mPswForEditOrderPro.
                if (TextUtils.isEmpty(mPswForEditOrderPro)) {
                    callBack.onMatched();
                } else {
                    verifyPsw(callBack);
                }
            }

            @Override
            public void onNumClick(View v, OrderPro pro) {
                Pair<Boolean, String> canEdit = pro.isEditable();
                if (!canEdit.first) {
                    toast(canEdit.second);
                    return;
                }

                if (pro.is_loose) {
                    toast("散称商品不可修改数量");
                    return;
                }

                new SupermarketKeyboard(getContext(), (TextView) v, true, false, false, new SupermarketKeyboard.IClick() {
                    @Override
                    public void onClickConfirm(String string) {
                        // Turns the keypad text into a number with DecimalUtil.trim, passing 4.
                        // Zero or negative is refused, so entering "0" only shows a toast and
                        // leaves the cart unchanged.
                        float finalNum = DecimalUtil.trim(string, 4);
                        if (finalNum <= 0) {
                            toast("商品数量不能为零");
                            return;
                        }

                        SimpleCallBack callBack = new SimpleCallBack() {
                            @Override
                            void onMatched() {
                                ((TextView) v).setText("" + finalNum);
                                mOrderMng.setNum(pro, finalNum);
                                refreshUI();
                            }
                        };

                        // A password is asked for only when the quantity goes down: with num 5,
                        // entering 3 prompts and entering 8 applies at once.
                        if (pro.num > finalNum && !TextUtils.isEmpty(mPswForEditOrderPro)) {
                            verifyPsw(callBack);
                        } else {
                            callBack.onMatched();
                        }

                    }

                    @Override
                    public void onClickDismiss() {
                        // Redraws the list on dismiss so the row's TextView, which the keypad
                        // typed into, shows the stored quantity again.
                        mAdapterOrderPro.notifyDataSetChanged(mListOrderPro);
                    }
                }).setMaxDecimalPlace(3); // 最多三位小数点
            }

            @Override
            public void onAddClick(OrderPro pro) {
                Pair<Boolean, String> canEdit = pro.isEditable();
                if (!canEdit.first) {
                    toast(canEdit.second);
                    return;
                }

                if (pro.is_loose) {
                    toast("散称商品不可修改数量");
                    return;
                }

                // Increasing a quantity never asks for the edit password, unlike minus and
                // lowering it through the keypad.
                mOrderMng.addNum(pro);
                refreshUI();
            }
        });

        lvOrderPro.setAdapter(mAdapterOrderPro);
        lvOrderPro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row taps open the edit flow for that position; long presses lead to deletion.
                onProItemClick(position);
            }
        });

        lvOrderPro.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                SimpleCallBack callBack = new SimpleCallBack() {
                    @Override
                    void onMatched() {
                        // The size check covers the gap while the password dialog is open, during
                        // which the cart may have shrunk and the position may no longer exist.
                        if (mListOrderPro.size() > position) {
                            OrderPro pro = mListOrderPro.get(position);
                            askForDel(pro);
                        }
                    }
                };

                if (!TextUtils.isEmpty(mPswForEditOrderPro)) {
                    verifyPsw(callBack);
                } else {
                    callBack.onMatched();
                }
                // Returning true consumes the long press, so the normal item click does not fire
                // as well.
                return true;
            }
        });

        if (ShopConfUtils.get().syncStandardGoodsFlag()) {
            new SyncGoodsGuideDialog(getContext()).show();
        }

        // The message bar, a divider and the last order panel are hidden on this screen, even
        // though refreshLastOrderStat still fills in the last order fields.
        fvb(R.id.rl_message).setVisibility(View.GONE);
        fvb(R.id.view_line2).setVisibility(View.GONE);
        fvb(R.id.rl_last_order_info).setVisibility(View.GONE);
    }

    /**
     * Always confirms before removing an item; callers that need a password check it before
     * calling here.
     */
    public void askForDel(OrderPro pro) {
        new AlertDialog(getContext()) {
            @Override
            public void onConfirm() {
                delPro(pro);
            }
        }.setTitle("删除商品").setHint("是否从购物车中删除：" + pro.name).show();
    }

    private void delPro(OrderPro pro) {
        mOrderMng.delPro(pro);
        refreshUI();
    }

    private void onProItemClick(int position) {
        // Guards against a stale position after the list changed between layout and click.
        if (mListOrderPro.size() <= position) {
            return;
        }

        OrderPro orderPro = mListOrderPro.get(position);
        // Items made through quick create are edited by reopening the quick create dialog; all
        // other items go through the price edit paths below.
        if (orderPro.quick_create_flag) {
            new QuickCreateProDialog(getContext(), new QuickCreateProduct(orderPro)) {
                @Override
                public void ok(SuperProduct product) {
                    // The promotion setup runs both before and after the edit, and the discount is
                    // recounted if either returns true. This catches an item that was on promotion
                    // and is no longer, as well as one that has just become eligible.
                    boolean promotionBefore = PromotionManager.get().setup(orderPro);

                    orderPro.price = DecimalUtil.trim(product.price);
                    orderPro.name = product.name;
                    orderPro.cate_id = product.cate_id;
                    orderPro.supplier_id = product.supplier_id;

                    boolean promotionAfter = PromotionManager.get().setup(orderPro);
                    if (promotionAfter || promotionBefore) {
                        mOrder.recountDiscountPrice();
                    }
                    refreshUI();
                    // Marks the barcode as deprecated in the product pool; searchProByKeyword
                    // re-searches deprecated matches by barcode rather than adding the stored
                    // copy.
                    ProPoolSuper.get().deprecate(orderPro.bar_code);
                }
            }.show();
        } else {
            // When the shop allows price changes, editable items open the full edit dialog without
            // a password; otherwise a separate price change password is needed.
            if (ShopConfUtils.get().allowChangePrice()) {
                Pair<Boolean, String> canEdit = orderPro.isEditable();
                if (!canEdit.first) {
                    toast(canEdit.second);
                    return;
                }
                new EditSupProDialog(getContext(), orderPro) {
                    @Override
                    public void ok(OrderPro pro) {
                        mOrder.recountDiscountPrice();
                        mOrderMng.onEdit(pro);
                        refreshUI();
                    }
                }.show();
            } else {
                String psw = ShopConfUtils.get().alterProPricePsw();
                // With price changes not allowed and no price password set, tapping an item does
                // nothing.
                if (TextUtils.isEmpty(psw)) {
                    return;
                }

                verifyPsw(new VerifyPswDialog.CallBack() {
                    @Override
                    public boolean onConfirm(String psw1) {
                        // Returning false keeps the password dialog open after a wrong entry; true
                        // lets it close and opens the price dialog.
                        if (!psw.equals(psw1)) {
                            toast("错误的密码");
                            return false;
                        }
                        new AlterPriceDialog(getContext(), orderPro) {
                            @Override
                            public boolean onConfirm(OrderPro pro) {
                                // Copies only quantity and price back from the dialog's item, then
                                // tells the OSD display about the edit.
                                orderPro.num = pro.num;
                                orderPro.price = pro.price;
                                refreshUI();
                                OsdManager.get().editOrderPro(mOrder, pro);
                                return true;
                            }
                        }.show();
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Redraws the cart and its totals. An empty cart shows the hint, and the totals, alpha, vice
     * screen and hang-up button are still updated.
     */
    private void refreshUI() {
        mAdapterOrderPro.notifyDataSetChanged(mListOrderPro);
        // The hint view is shown only while the cart has no lines.
        if (mListOrderPro.size() == 0) {
            llHint.setVisibility(View.VISIBLE);
        } else {
            llHint.setVisibility(View.GONE);
        }

        // count is the number of cart lines, while num adds up quantities. Two lines with
        // quantities 3 and 0.5 show "2件" and a total of 3.5.
        int count = mListOrderPro.size();
        float num = 0;
        float totalPrice = 0.f;
        float changePrice = 0.f;

        for (OrderPro pro : mListOrderPro) {
            changePrice = pro.getRealPrice();
            num += pro.num;
            totalPrice += pro.getTotalPrice();
            changePrice += pro.getSubProsPrice();
        }

        float discountPrice = 0.f;
        // The discount shown is the sum of payment entries whose type is "优惠"; the price label
        // uses the order's unpaid amount rather than the totalPrice sum computed above.
        for (PayMethod payMethod : mOrder.paymethod_list) {
            if (payMethod.type.equals("优惠")) {
                discountPrice += DecimalUtil.trim(payMethod.price);
            }
        }

        tvOrderTotalPrice.setText("" + mOrder.getUnpaidPrice());
        tvOrderDiscountPrice.setText("优惠 ￥" + DecimalUtil.format(discountPrice));
        tvOrderDiscountPrice.setVisibility(discountPrice > 0 ? View.VISIBLE : View.GONE);

        tvOrderProCount.setText(count + "件");
        tvOrderProNum.setText(DecimalUtil.trim2Str(num));

        // Once there are more than 7 lines, the buttons that may overlap the list are drawn at 0.7
        // alpha; 8 lines dims them and 7 does not.
        llHangUp.setAlpha(count > 7 ? 0.7f : 1.f);
        llPayCrl.setAlpha(count > 7 ? 0.7f : 1.f);
        llQuickPayScan.setAlpha(count > 7 ? 0.7f : 1.f);
        llQuickPayUnion.setAlpha(count > 7 ? 0.7f : 1.f);
        llQuickPayPos.setAlpha(count > 7 ? 0.7f : 1.f);
        llWeigh.setAlpha(count > 7 ? 0.7f : 1.f);

        FragmentActivity activity = getActivity();
        // The customer display is refreshed only when hosted by HshShoppingActivity; other hosts
        // skip it.
        if (activity instanceof HshShoppingActivity) {
            ((HshShoppingActivity) activity).refreshViceScreen();
        }
        refreshHangupButton();
    }

    /**
     * The hang-up action needs a non-empty cart, and restoring needs at least one saved order. The
     * badge shows the saved order count and is hidden at 0.
     */
    public void refreshHangupButton() {
        int size = HangUpManager.get().getMap().size();
        tvHangUp.setEnabled(mListOrderPro.size() > 0);
        tvHangDown.setEnabled(size > 0);
        tvHangupCount.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        tvHangupCount.setText("" + size);
    }

    @Override
    public void onDestroyView() {
        // Cancels a product load that is still running so its callbacks stop reaching views that
        // are being destroyed; the scale watcher is removed for the same reason.
        if (mLoadProListTask != null) {
            mLoadProListTask.cancel();
        }
        ScalesManager.get().removeWatcher(mParser);
        super.onDestroyView();
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_menu:
                // The menu opens only when the entered text equals MD5.md5 applied to the stored
                // getMD5Password value; any other entry returns false and leaves the dialog open.
                verifyPsw(new VerifyPswDialog.CallBack() {
                    @Override
                    public boolean onConfirm(String psw) {
                        if (psw.equals(MD5.md5(ShopConfUtils.get().getMD5Password()))) {
                            new MenuDialog(getActivity()).show();
                            return true;
                        }

                        return false;
                    }
                });
                break;
            case R.id.iv_wifi_signal:
            case R.id.tv_wifi_signal:
                // Tapping the signal icon or text does something only in offline mode: it offers
                // to log out, shut down the OSD SDK, go back to the login page and close this
                // activity.
                if (Global.isOfflineMode) {
                    alert("是否退出并重新登录", new OnSimpleConfirmListener() {
                        @Override
                        public void ok() {
                            Reporter.get().logout();
                            OsdManager.get().exitSDK();
                            LoginActivity3.toLoginPage(getContext(), false, true);
                            getActivity().finish();
                        }
                    });
                }
                break;
            case R.id.ll_clear:
                // An empty cart makes the clear button do nothing.
                if (isEmpty(mListOrderPro)) {
                    return;
                }

                // Without an edit password the cart is cleared after a yes or no prompt; with one,
                // after the password matches. Both paths report, clear the OSD, clear the order
                // and refresh, in that order.
                if (TextUtils.isEmpty(mPswForEditOrderPro)) {
                    new AlertDialog(getContext()) {
                        @Override
                        public void onConfirm() {
                            Reporter.get().clearOrder(mOrder);
                            OsdManager.get().clearOrder(mOrder);
                            mOrderMng.clear();
                            refreshUI();
                        }
                    }.setTitle("提示").setHint("是否清空购物车商品").show();
                    return;
                }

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
            case R.id.ll_load_pro_list:
                // Refuses a manual reload while a load is still running; mLoadingProList is reset
                // by the task's failure, success and already-latest callbacks.
                if (mLoadingProList) {
                    toast("正在加载商品...");
                    return;
                }
                new AlertDialog(getContext()) {
                    @Override
                    public void onConfirm() {
                        loadProList(true);
                    }
                }.setTitle("更新商品数据").setConfirmText("更新").setHint("当前商品库版本：" + ShopConfUtils.get().getProListVerId()).show();
                break;
            case R.id.ll_pay:
                openPayActivity();
                break;
            case R.id.ll_quick_pay_face:
                // The quick pay buttons build a method extra, but openPayActivity as written opens
                // the same QR dialog in every case.
                openPayActivity(map("PARAM_QUICK_PAY_METHOD", "face"));
                break;
            case R.id.ll_quick_pay_pos:
                openPayActivity(map("PARAM_QUICK_PAY_METHOD", "pos"));
                break;
            case R.id.ll_quick_pay_scan:
            case R.id.ll_quick_pay_union:
                openPayActivity(map("PARAM_QUICK_PAY_METHOD", "scan"));
                break;
            case R.id.ll_weigh:
                // Weighing needs the product pool to be fully loaded, since the dialog matches
                // weighed goods against it.
                if (!mProPool.isLoaded()) {
                    toast("商品正在加载中，完成后再重试");
                    return;
                }

                initWeighDialog();
                if (!mDialogWeigh.isShowing()) {
                    mDialogWeigh.show(1.f, 1.f);
                }
                break;
            case R.id.tv_input_code_active:
                // The code entry dialog is built once and reused; its confirm sends the text
                // through the same path as a scanned code.
                if (inputCodeDialog == null) {
                    inputCodeDialog = new InputCodeDialog(getContext()) {
                        @Override
                        public boolean onConfirm(String code) {
                            searchProByInputCode(code);
                            return true;
                        }
                    };
                }
                inputCodeDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * View handles used only to attach click listeners in bindView; several point to the same
     * views as the typed fields above.
     */
    private View mBtnHide;
    private View mLlClear;
    private View mLlPay;
    private View mLlQuickPayScan;
    private View mLlQuickPayUnion;
    private View mLlWeigh;
    private View mLlLoadProList;
    private View mTvWifiSignal;
    private View mIvMenu;
    private View mLlQuickPayPos;
    private View mLlQuickPayFace;
    private View mTvInputCodeActive;

    /**
     * Receives readings from ScalesManager while registered in resetScales. The unit passed is
     * grams, and onParsed converts to kilograms: 1250 g gives 1.25 before formatting.
     */
    private WeightParsedListener mParser = new WeightParser("克") {
        @Override
        public void onParsed(float g) {
            // Scale callbacks may come off the UI thread, so the label update is posted to it.
            runOnUiThread(() -> tvCurWeigh.setText(DecimalUtil.format(g / 1000) + "kg"));
        }

        @Override
        public void onWeightKeep(float g) {
            if (!isVisible()) {
                return;
            }
        }
    };

    private void openPayActivity() {
        openPayActivity(null);
    }

    private void openPayActivity(Map<String, String> extras) {
        // Checkout needs at least one cart line; an empty cart returns silently, with no toast.
        if (mListOrderPro.isEmpty()) {
            return;
        }
        if (mOrder.prolist.isEmpty()) {
            toast("请先录入商品");
            return;
        }

        showHshQrcodeDialog();
    }

    private void addToShopCart(OrderPro pro) {
        // Items flagged intercept_promotion skip the on-sale check and keep their own price.
        if (!pro.intercept_promotion) {
            PromotionUtils.get().setIfOnSale(pro);
        }

        // The second argument is true for loose weighed items or when the shop's split setting is
        // on, so those are passed differently from ordinary repeat scans.
        mOrderMng.addPro(pro, pro.is_loose || ShopConfUtils.get().isSplitPro());
        refreshUI();
    }

    @Override
    public void onScanForResult(Product pro, String code) {

    }

    @Override
    public void onScanForBarCode(String barCode) {
        // Every scan gun barcode goes through the same lookup as a typed code, including stash and
        // pay code handling.
        searchProByInputCode(barCode);
    }

    /**
     * Returns false when nothing is added: a null product, or a zero-price one that is refused.
     */
    private boolean preAddPro(SuperProduct product) {
        if (product == null) {
            return false;
        }

        OrderPro pro = new OrderPro(product);

        // Refuses items whose price is exactly 0, with a toast and an error sound, before any
        // dialog opens.
        if (pro.price == 0) {
            toast("售价为零的商品不能出售:" + product.name);
            SpeechUtils.get().error();
            return false;
        }

        // Fluctuating price items are added only after the temporary price dialog is confirmed.
        // The method still returns true while that dialog is open, even if the cashier cancels
        // later.
        if (product.isAllow_fluctuation_price()) {
            new AddTempPriceProDialog(getContext(), new Product(pro)) {
                @Override
                public boolean onConfirm(Product product) {
                    product.setAddOrder(true);
                    addToShopCart(new OrderPro(product));
                    return true;
                }
            }.show();

        } else {
            addToShopCart(pro);
        }
        return true;
    }

    /**
     * Holds only the most recently used stash order number. Scanning A, then A again, is refused,
     * but A, B, A accepts the third scan.
     */
    private String mLastStashOrderNo;

    private void onGetStashOrder(Order order) {
        // A null order or one with no items is treated as not found.
        if (order == null || order.prolist.isEmpty()) {
            toast("找不到该笔订单");
            return;
        }

        String no = order.getNo();
        if (notEmpty(mLastStashOrderNo) && mLastStashOrderNo.equals(no)) {
            toast("订单码已经使用");
            return;
        }
        mLastStashOrderNo = no;

        // The stash order's items are added into the current cart rather than replacing it.
        mOrderMng.addPro(order.prolist);
        refreshUI();
    }

    private InputCodeDialog inputCodeDialog;

    private void searchProByInputCode(final String inputCode) {
        // Empty input is ignored. Otherwise focus is cleared first, so the soft keyboard closes
        // even when the lookup is refused.
        if (TextUtils.isEmpty(inputCode)) {
            return;
        }

        clearInputAndFocus();

        // While the not found alert is open, later codes are refused until the cashier dismisses
        // it.
        if (mDialogProNotFound != null && mDialogProNotFound.isShowing()) {
            toast("请确认后再继续操作");
            return;
        }

        // Codes starting with "STASH_" fetch a stashed order for this shop from the server, and
        // their items are merged into the cart by onGetStashOrder.
        if (inputCode.startsWith("STASH_")) {
            showProgressDialog();
            ParamsMap paramsMap = map("qrCode", inputCode).add("shopId", ShopConfUtils.get().getShopId());
            HttpRequest.post(App.getKWYURL() + "/Ext/Hsh/getStashOrder", paramsMap, new CallbackPro<GetStashOrderResult>(GetStashOrderResult.class) {
                @Override
                public void success(GetStashOrderResult data) {
                    dismissProgressDialog();
                    if (data.isSucceed()) {
                        // The order is read from the JSON text of the response's data field; a
                        // null result is handled in onGetStashOrder.
                        Order order = JsonUtil.fromJson(data.data.toString(), Order.class);
                        onGetStashOrder(order);
                    } else {
                        toast(data.getErrmsg());
                    }
                }

                @Override
                public void failure(ErrorType errorType, int errorCode) {
                    dismissProgressDialog();
                    toast("网络不给力");
                }
            });

            return;
        }

        // A code that looks like a payment auth code goes straight to checkout only when quick
        // scan pay is on; otherwise it is looked up as a product.
        if (Utils.INSTANCE.isPayAuthCode(inputCode) && ShopConfUtils.get().quickScanPayEnable()) {
            openPayActivity(map("PARAM_QUICK_PAY_METHOD", "scan")
                    .add("PARAM_BAR_CODE", inputCode)
            );
            return;
        }

        String shopId = ShopConfUtils.get().getShopId();

        // The pool lookup can answer in four ways: one product, not found, a need for an online
        // query (which only shows progress), or a list for a code that matches several products.
        mProPool.findProByCode(inputCode, new ProPoolSuper.GetProductListener() {
            @Override
            public void onGetProduct(SuperProduct product) {
                dismissProgressDialog();
                preAddPro(product);
            }

            @Override
            public void onProductNotFind(String errMsg) {
                dismissProgressDialog();

                // When quick create is on, unknown codes open a dialog to create the product on
                // the spot; otherwise a toast plus the not found alert is shown.
                if (ShopConfUtils.get().getConfList().enableQuickCreatePro()) {
                    showQuickCreateDialog(inputCode);
                } else {
                    toast(errMsg);
                    showNotFoundDialog(errMsg, inputCode);
                }
            }

            @Override
            public void onNeedQueryOnline(String barCode) {
                showProgressDialog("正在查找商品：" + barCode);
            }

            @Override
            public void onGetProductByMultiCode(ArrayList<SuperProduct> productArrayList) {
                dismissProgressDialog();
                // A single match is added as a copy so the pool's instance is not changed; several
                // matches open a picker, and the chosen item is added.
                if (productArrayList.size() == 1) {
                    preAddPro(productArrayList.get(0).copy());
                } else {
                    // The picker is built once; each use replaces its list and title with the
                    // current code's matches.
                    if (mDialogProList == null) {
                        mDialogProList = new ProListDialog(getContext(), new ArrayList<>(), new OnListPickerConfirmListener<SuperProduct>() {
                            @Override
                            public boolean onConfirm(SuperProduct selected) {
                                if (selected != null) {
                                    preAddPro(selected);
                                    return true;
                                } else {
                                    toast("请选择商品");
                                    return false;
                                }
                            }
                        });
                    }
                    // A second multi match result that arrives while the picker is open is dropped
                    // with a warning, not merged into the picker.
                    if (mDialogProList.isShowing()) {
                        toast("请确认后再继续操作");
                    } else {
                        mDialogProList.show();
                        mDialogProList.setTitle("商品列表（" + inputCode + "）");
                        mDialogProList.replace(productArrayList);
                    }
                }
            }
        });
    }

    private ProListDialog mDialogProList;

    private void showQuickCreateDialog(String code) {
        new QuickCreateProDialog(getContext(), code) {
            @Override
            public void ok(SuperProduct product) {
                // Quick created items are flagged and tagged with a tip so that tapping them later
                // reopens the quick create dialog in onProItemClick.
                OrderPro pro = new OrderPro(product);
                pro.quick_create_flag = true;
                pro.putAttachValue("tip", "新建商品");
                addToShopCart(pro);
            }
        }.show();
    }

    private void showNotFoundDialog(String errMsg, String scanCode) {
        if (mDialogProNotFound == null) {
            initProNotFoundDialog();
        }

        // In keyboard mode, Enter and numpad Enter press the alert's confirm view and Escape
        // presses its close view.
        if (Config.KEYBOARD_MODE_ENABLE) {
            HashMap<Integer, Integer> map = new HashMap<>();
            map.put(KeyEvent.KEYCODE_ENTER, R.id.tv_confirm_alert);    // 回车
            map.put(KeyEvent.KEYCODE_NUMPAD_ENTER, R.id.tv_confirm_alert);
            map.put(KeyEvent.KEYCODE_ESCAPE, R.id.iv_close_alert);
            HotKeyManager.get().registerAndBindViewClickEvent(map, mDialogProNotFound);
        }

        mDialogProNotFound.setHint(errMsg);
        // The listener is replaced on every call, so cancel opens product creation for the latest
        // code. Confirm only dismisses; cancel starts CreateGoodsActivity with that code when it
        // is not empty.
        mDialogProNotFound.setListener(new AlertDialog.Listener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                Intent intent = new Intent(getContext(), CreateGoodsActivity.class);
                if (!TextUtils.isEmpty(scanCode)) {
                    intent.putExtra("PARAM_BAR_CODE", scanCode);
                }
                startActivity(intent);
            }
        });
        if (!mDialogProNotFound.isShowing()) {
            mDialogProNotFound.show();
        }
    }

    private void initProNotFoundDialog() {
        mDialogProNotFound = new AlertDialog(getContext()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // Passes key events to the fragment so scan gun input is still read while the
                // alert has focus, then returns false.
                HshShoppingFragment.this.dispatchKeyEvent(event);
                return false;
            }
        }.setTitle("找不到商品");
    }

    private void searchProByKeyword(String keyword) {
        if (isEmpty(keyword)) {
            return;
        }

        // Loose item codes skip the text search and go through the barcode lookup.
        if (mProPool.isLooseCode(keyword)) {
            searchProByInputCode(keyword);
            return;
        }

        // The search runs against the loaded product data, so it waits until loading finishes.
        if (mLoadingProList) {
            toast("请先等待商品加载完成");
            return;
        }

        showProgressDialog();
        TaskManager.get().addTask(new SearchSuperProTask(keyword) {
            @Override
            public void onCompleted(List<SuperProduct> reslist) {
                dismissProgressDialog();
                // An empty result gives a toast and a single result is added; with two or more
                // results, nothing is added and no toast is shown.
                if (isEmpty(reslist)) {
                    toast("未找到相关商品");
                } else if (reslist.size() == 1) {
                    SuperProduct product = reslist.get(0);
                    product = product.copy();
                    // A deprecated match is looked up again by its barcode instead of adding the
                    // stored copy, which may be out of date after a quick create edit.
                    if (product.deprecated) {
                        searchProByInputCode(product.bar_code);
                    } else {
                        if (preAddPro(product)) {
                            toast(product.getName() + " 已加入购物车");
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
                toast(msg);
            }
        }.setMaxLength(20));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 257 clears the cart. Result code 530 may carry a barcode to look up and a
        // last order summary to show.
        if (resultCode == 257) {
            mOrderMng.clear();
            refreshUI();
        } else if (resultCode == 530) {
            String code = data.getStringExtra("PARAM_BAR_CODE");
            if (!TextUtils.isEmpty(code)) {
                searchProByInputCode(code);
            }
            LastOrderModel order = (LastOrderModel) data.getSerializableExtra("PARAM_LAST_ORDER");
            if (order != null) {
                refreshLastOrderStat(order);
            }
        }
    }

    private void refreshLastOrderStat(LastOrderModel order) {
        tvLastOrderStatTotalPrice.setText(order.total_price + "元");
        tvLastOrderStatCount.setText(order.pro_count + "件");
        tvLastOrderStatDiscountPrice.setText(order.discount_price + "元");
        tvLastOrderStatChangePrice.setText(order.change_price + "元");
        // The finish time is formatted as year/month/day with 24-hour time and seconds.
        String timeFormat = App.date2String(order.finish_time, "yyyy/MM/dd HH:mm:ss");
        tvLastOrderFinishTime.setText(timeFormat);
    }

    @Override
    public void onDestroy() {
        // Also disconnects the websocket and clears the shared order, so the cart does not carry
        // over to the next screen that uses OrderManager.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EchoWebSocketManager.get().disconnect();
        mOrderMng.clear();
    }

    public void onEventMainThread(NetCheckedEvent event) {
        int delayTime;
        // Integer division truncates: a delayed_time of 800 gives 0 (good signal), and 1200 gives
        // 1 (normal signal).
        delayTime = (int) (event.delayed_time / 1000);

        int resId = 0;
        String msg = "";
        int iconColor = Color.parseColor("#0F7DFF");
        if (event.connected) {
            if (delayTime == 0) {
                resId = R.mipmap.ic_wifi_well;
                msg = "信号良好";
            } else {
                resId = R.mipmap.ic_wifi_delayed;
                msg = "信号普通";
                iconColor = Color.parseColor("#FF7D00");
            }

            // In offline mode a connected network changes the text to a prompt to log in again;
            // onViewClicked acts on that tap only in offline mode.
            if (Global.isOfflineMode) {
                msg = "网络已恢复，点击重新登录";
            }

            ivWifiSignal.clearAnimation();
        } else {

            if (Global.isOfflineMode) {
                msg = "离线模式";
            } else {
                msg = "网络可能断开";
            }
            resId = R.mipmap.ic_wifi_disconnect;
            iconColor = Color.parseColor("#FE4141");

            // The blinking animation is built once and reused. It fades between 0.01 and full
            // alpha every 600 units with infinite reverse repeats, until a later connected event
            // clears it.
            if (alphaAnimation == null) {
                alphaAnimation = new AlphaAnimation((float) 0.01, 1);
                alphaAnimation.setDuration(600);
                alphaAnimation.getFillAfter();
                alphaAnimation.setRepeatCount(Animation.INFINITE);
                alphaAnimation.setRepeatMode(Animation.REVERSE);
            }
            ivWifiSignal.startAnimation(alphaAnimation);
        }

        ivWifiSignal.setImageResource(resId);
        tvWifiSignal.setText(msg);
        tvWifiSignal.setTextColor(iconColor);
    }

    /**
     * Consumes only events that DevicesUtil marks as scan gun keys, passing them to the key
     * helper; all other keys return false so the caller can handle them.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (DevicesUtil.isScanGun(this, event)) {
            mScanGunKeyEventHelper.analysisKeyEvent(event, null);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Configs are reloaded on every resume so changes made in settings screens apply on
        // return; resetScales, refreshUI and the quick pay bar then use the new values.
        mPosConfig = mPosConfig.load();
        mExternalDeviceConfig = mExternalDeviceConfig.load();
        mQuickProConfig = mQuickProConfig.load();
        resetScales();

        refreshUI();

        clearInputAndFocus();

        refreshQuickPayBar();
    }

    /**
     * With weighing off, the weigh button is hidden and the scale is closed. With weighing on but
     * AI off, the button shows but live weight is hidden and the scale is closed. With both on,
     * the scale is opened if needed and the watcher is added.
     */
    public void resetScales() {
        ScalesManager scalesManager = ScalesManager.get();
        boolean running = scalesManager.isRunning();
        WeighConfig weigh = mConfigWeigh.load();
        if (weigh.enable) {

            // keep is called whenever weighing is enabled, before the AI branch decides whether
            // the scale stays open.
            scalesManager.keep();
            llWeigh.setVisibility(View.VISIBLE);
            if (weigh.ai_enable) {
                tvCurWeigh.setVisibility(View.VISIBLE);
                if (!running) {
                    scalesManager.open();
                }
                scalesManager.addWatcher(mParser);
            } else {
                tvCurWeigh.setVisibility(View.GONE);
                if (running) {
                    scalesManager.close();
                }
            }

        } else {
            llWeigh.setVisibility(View.GONE);
            if (running) {
                scalesManager.close();
            }
        }
    }

    /**
     * The POS setting shows the POS button in place of scan. Without it, the scan button is hidden
     * when quick scan pay is on. The vice scheme block then overrides that: under V2 the union
     * button replaces both scan and face.
     */
    private void refreshQuickPayBar() {
        boolean enabled = ShopConfUtils.get().quickScanPayEnable();
        if (mPosConfig.s70_enable) {
            llQuickPayPos.setVisibility(View.VISIBLE);
            llQuickPayScan.setVisibility(View.GONE);
        } else {
            llQuickPayScan.setVisibility(enabled ? View.GONE : View.VISIBLE);
            llQuickPayPos.setVisibility(View.GONE);
        }

        if (Config.IOT_VICE_SCHEME_V2) {
            llQuickPayUnion.setVisibility(View.VISIBLE);
            llQuickPayScan.setVisibility(View.GONE);
            llQuickPayFace.setVisibility(View.GONE);
        } else {
            llQuickPayUnion.setVisibility(View.GONE);

            boolean faceEnable = ShopConfUtils.get().quickFacePayEnable();
            llQuickPayFace.setVisibility(faceEnable ? View.VISIBLE : View.GONE);
        }
    }

    public void clearInputAndFocus() {
        clearFocus();
        // 隐藏软键盘
        hideSoftInput(btnHide);
    }

    /**
     * Moves focus onto the hidden button so no input field keeps it.
     */
    private void clearFocus() {
        btnHide.setFocusable(true);
        btnHide.setFocusableInTouchMode(true);
        btnHide.requestFocus();
        btnHide.findFocus();
    }

    public void loadProList(boolean active) {
        // Set before the task starts; reset in the failed, already-latest and succeeded callbacks.
        // It blocks manual reloads, keyword search and setProVer while set.
        mLoadingProList = true;
        tvLoadProList.setTextColor(Color.parseColor("#444444"));
        // Removes the previous load task from the manager so two loads never run side by side when
        // a reload is started.
        if (mLoadProListTask != null) {
            TaskManager.get().removeTask(mLoadProListTask);
        }

        mLoadProListTask = new LoadSuperProListTask(new TaskListener() {
            @Override
            public void onFailed(String reason) {
                if (isDestroyed()) {
                    return;
                }
                toast(reason);
                new AlertDialog(getContext()) {
                    @Override
                    public void onConfirm() {
                        // The retry dialog reloads in active mode.
                        loadProList(true);
                    }
                }.setTitle("商品加载失败").setHint("商品加载失败，请重试").setConfirmText("重新加载").show();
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
            public void onLoadProListProgress(final int cur, final int total) {
                // Progress is drawn only when there are more than 3 steps. At cur 50 of total 200
                // the label shows 25%.
                if (total <= 3) {
                    return;
                }
                // Checks isDestroyed both before posting and inside the runnable, because the view
                // can be destroyed in between.
                if (isDestroyed()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        float percent = cur / (float) total;
                        int value = (int) (percent * 100);
                        tvLoadProList.setText("正在加载商品..." + value + "%");
                    }
                });

            }

            @Override
            public void onLoadSucceed(String ver, String time) {
                // The version event is posted before the activity check, so listeners hear about
                // the new version even if this screen has gone away.
                LiveEventBus.get("ProVersionUpdateEvent").post(new ProVersionUpdateEvent("", ver));
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (isDestroyed()) {
                        return;
                    }
                    mLoadingProList = false;
                    tvLoadProList.setText("商品库版本：" + ver);
                    tvLoadProList.setTextColor(Color.parseColor("#444444"));
                    setProUpdateTime(time);
                });
            }

            @Override
            public void already() {
                if (isDestroyed()) {
                    return;
                }
                mLoadingProList = false;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast("已经是最新商品版本");
                    }
                });
            }
        }.isActive(active);
        TaskManager.get().addTask(mLoadProListTask);
    }

    private boolean mLoadingProList;

    public void onEventMainThread(SoftInputEvent event) {
        clearFocus();
    }

    public void onEventMainThread(L2DeviceScanEvent event) {
        onScanForBarCode(event.code);
    }

    /**
     * Version updates are ignored while a load is running or before the pool has loaded, so a
     * partial load never shows a finished version.
     */
    public void setProVer(String ver) {
        if (mLoadingProList) {
            return;
        }

        if (!mProPool.isLoaded()) {
            return;
        }
        tvLoadProList.setText("商品库版本：" + ver);
    }

    public void setProUpdateTime(String time) {
        if (!mProPool.isLoaded()) {
            return;
        }

        // An empty time hides the update time label, as the failure path does by passing "".
        if (!TextUtils.isEmpty(time)) {
            tvProLastModifTime.setVisibility(View.VISIBLE);
            tvProLastModifTime.setText("更新时间：" + time);
        } else {
            tvProLastModifTime.setVisibility(View.GONE);
        }
    }


    /**
     * Base for actions guarded by the cart edit password. The entry must equal the configured
     * password, which must not be empty; a match runs onMatched and returns true, anything else
     * shows a toast and returns false.
     */
    public abstract class SimpleCallBack implements VerifyPswDialog.CallBack {
        @Override
        public boolean onConfirm(String psw) {
            if (!TextUtils.isEmpty(mPswForEditOrderPro) && mPswForEditOrderPro.equals(psw)) {
                onMatched();
                return true;
            }
            toast("密码错误");
            return false;
        }

        abstract void onMatched();
    }

    private VerifyPswDialog mDialogVerifyPsw;
    private String mPswForEditOrderPro;

    /**
     * A single password dialog is reused. If it is already open, the new callback is dropped and
     * the open prompt keeps the earlier one. Each show clears the entry field.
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

    @Override
    public void onReadSuccess(String cardNum) {
        // A card read queries the member by card number in a background task and logs them into
        // the current order on success.
        showProgressDialog();
        TaskManager.get().addTask(new QueryMemberTask(cardNum) {
            @Override
            public void ok(Member member) {
                dismissProgressDialog();
                loginMember(member);
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
                toast(msg);
            }
        });
    }

    @Override
    public void onReadFailed(String errMsg) {

    }

    private void loginMember(Member member) {
        toast("会员：" + member.getName() + " 已登录");
        // Logging in on the order can change member prices, so the cart is redrawn straight after.
        mOrder.loginMember(member);
        refreshUI();
    }

    @Override
    public void onVipLogin(Member member) {
        // Gift rights are applied 400 units of delay after login, and only if the screen is still
        // visible and the member's rights are valid.
        delay(() -> {
            if (!isVisible()) {
                return;
            }
            if (!member.rightIsValid()) {
                return;
            }
            VipBsHandler.vipGiftRights(member, getContext(), (isSuc, msg) -> {
                if (isSuc) {
                    toast("赠送商品已添加到购物车");
                    refreshUI();
                } else {
                    toast(msg);
                }
            });
        }, 400);
    }

    @Override
    public void onVipConsume(Member member) {

    }

    @Override
    public void onVipLogout(Member member) {

    }

    /**
     * Binds typed fields and the click handles. Every clickable view sends its clicks to
     * onViewClicked, which switches on the view id.
     */
    private void bindView(View view) {
        tvOrderDiscountPrice = (TextView) view.findViewById(R.id.tv_order_discount_price);
        tvOrderTotalPrice = (TextView) view.findViewById(R.id.tv_order_total_price);
        tvOrderProCount = (TextView) view.findViewById(R.id.tv_order_pro_count);
        tvOrderProNum = (TextView) view.findViewById(R.id.tv_order_pro_num);
        tvLastOrderFinishTime = (TextView) view.findViewById(R.id.tv_last_order_finish_time);
        tvLastOrderStatTotalPrice = (TextView) view.findViewById(R.id.tv_last_order_stat_total_price);
        tvLastOrderStatCount = (TextView) view.findViewById(R.id.tv_last_order_stat_count);
        tvLastOrderStatDiscountPrice = (TextView) view.findViewById(R.id.tv_last_order_stat_discount_price);
        tvLastOrderStatChangePrice = (TextView) view.findViewById(R.id.tv_last_order_stat_change_price);
        rvOrderPro = (RecyclerView) view.findViewById(R.id.rv_order_pro);
        lvOrderPro = (ListView) view.findViewById(R.id.lv_order_pro);
        rlHangup = (RelativeLayout) view.findViewById(R.id.rl_hangup);
        tvHangUp = (TextView) view.findViewById(R.id.tv_hang_up);
        tvHangDown = (TextView) view.findViewById(R.id.tv_hang_down);
        llHangUp = (LinearLayout) view.findViewById(R.id.ll_hang_up);
        tvHangupCount = (TextView) view.findViewById(R.id.tv_hangup_count);
        llClear = (LinearLayout) view.findViewById(R.id.ll_clear);
        llPay = (LinearLayout) view.findViewById(R.id.ll_pay);
        llPayCrl = (LinearLayout) view.findViewById(R.id.pay_controller);
        llQuickPayScan = (LinearLayout) view.findViewById(R.id.ll_quick_pay_scan);
        llQuickPayUnion = (LinearLayout) view.findViewById(R.id.ll_quick_pay_union);
        llQuickPayPos = (LinearLayout) view.findViewById(R.id.ll_quick_pay_pos);
        llQuickPayFace = (LinearLayout) view.findViewById(R.id.ll_quick_pay_face);
        llWeigh = (LinearLayout) view.findViewById(R.id.ll_weigh);
        tvCurWeigh = (TextView) view.findViewById(R.id.tv_cur_weigh);
        tvStaff = (TextView) view.findViewById(R.id.tv_staff);
        tvModel = (TextView) view.findViewById(R.id.et_model);
        tvSn = (TextView) view.findViewById(R.id.tv_sn);
        llLoadProList = (LinearLayout) view.findViewById(R.id.ll_load_pro_list);
        tvLoadProList = (TextView) view.findViewById(R.id.tv_pro_list_ver);
        tvProLastModifTime = (TextView) view.findViewById(R.id.tv_pro_ver_time);
        btnHide = (Button) view.findViewById(R.id.btn_hide);
        ivWifiSignal = (ImageView) view.findViewById(R.id.iv_wifi_signal);
        tvWifiSignal = (TextView) view.findViewById(R.id.tv_wifi_signal);
        llHint = view.findViewById(R.id.ll_hint_view);

        mBtnHide = view.findViewById(R.id.btn_hide);
        mLlClear = view.findViewById(R.id.ll_clear);
        mLlPay = view.findViewById(R.id.ll_pay);
        mLlQuickPayScan = view.findViewById(R.id.ll_quick_pay_scan);
        mLlQuickPayUnion = view.findViewById(R.id.ll_quick_pay_union);
        mLlWeigh = view.findViewById(R.id.ll_weigh);
        mLlLoadProList = view.findViewById(R.id.ll_load_pro_list);
        mIvWifiSignal = view.findViewById(R.id.iv_wifi_signal);
        mTvWifiSignal = view.findViewById(R.id.tv_wifi_signal);
        mIvMenu = view.findViewById(R.id.iv_menu);
        mLlQuickPayPos = view.findViewById(R.id.ll_quick_pay_pos);
        mLlQuickPayFace = view.findViewById(R.id.ll_quick_pay_face);
        mTvInputCodeActive = view.findViewById(R.id.tv_input_code_active);

        mBtnHide.setOnClickListener(v -> onViewClicked(v));
        mLlClear.setOnClickListener(v -> onViewClicked(v));
        mLlPay.setOnClickListener(v -> onViewClicked(v));
        mLlQuickPayScan.setOnClickListener(v -> onViewClicked(v));
        mLlQuickPayUnion.setOnClickListener(v -> onViewClicked(v));
        mLlWeigh.setOnClickListener(v -> onViewClicked(v));
        mLlLoadProList.setOnClickListener(v -> onViewClicked(v));
        mIvWifiSignal.setOnClickListener(v -> onViewClicked(v));
        mTvWifiSignal.setOnClickListener(v -> onViewClicked(v));
        mIvMenu.setOnClickListener(v -> onViewClicked(v));
        mLlQuickPayPos.setOnClickListener(v -> onViewClicked(v));
        mLlQuickPayFace.setOnClickListener(v -> onViewClicked(v));
        mTvInputCodeActive.setOnClickListener(v -> onViewClicked(v));
    }

    @Override
    public void onPause() {
        // Pauses the scale when the screen leaves the foreground; resetScales on resume brings it
        // back according to the config.
        ScalesManager.get().pause();
        super.onPause();
    }

    public void onEventMainThread(AIScaleMatchEvent event) {
        if (!isVisible()) {
            return;
        }
        // AI matches are used only while the screen is visible and AI weighing is enabled in the
        // latest config.
        WeighConfig load = mConfigWeigh.load();
        if (!load.ai_enable) {
            return;
        }
        // The dialog is created before the clear check so later events always find it. A clear
        // event only returns here.
        initWeighDialog();
        if (event.clear) {
            return;
        }

        // An open weigh dialog is not given a new AI result; the match is dropped.
        if (!mDialogWeigh.isShowing()) {
            mDialogWeigh.showWithAiResult(event);
        }
    }

    private WeighDialogV2 mDialogWeigh;

    /**
     * Built once; after the base class adds the weighed item, the cart is redrawn.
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

    public void onEventMainThread(RefreshOrderUiRequestEvent event) {
        refreshUI();
    }

    private void showHshQrcodeDialog() {
        // A new order number and serial number are assigned every time checkout opens, even if a
        // previous QR dialog was closed unpaid.
        mOrder.setNo(App.createOrderNo());
        mOrder.setSerialNo(ShopConfUtils.get().createSerialNo());
        new HshOrderQrcodeDialog(getContext(), mOrder) {
            @Override
            public void onOrderFinished(QueryHshOrderStatusResult.Data orderData) {
                // Once payment is confirmed, the success sound plays and the result dialog opens,
                // and the cart is redrawn when that dialog closes.
                super.onOrderFinished(orderData);
                SpeechUtils.get().playVoice(R.raw.hsh_suc);

                HshOrderSucDialog dialog = new HshOrderSucDialog(getContext(), orderData);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        refreshUI();
                    }
                });
                dialog.show();

                SkuDao skuDao = new SkuDao();
                // Stock is updated and the serial number saved from the live order before it is
                // cleared.
                skuDao.updateStockSum(mOrder);
                ShopConfUtils.get().saveSerialNo(mOrder.getSerialNoInt());
                // The copy keeps the paid items for printing and the finish task, since mOrder is
                // cleared at once for the next customer.
                Order orderTool = mOrder.copy();
                mOrder.clear();

                for (OrderPro pro : orderTool.prolist) {
                    for (QueryHshOrderStatusResult.Goods goods : orderData.goodsList) {
                        if (pro.no.equals(goods.skuCode)) {
                        }
                    }
                }

                // Prints the receipt from the server's result data and the copied order. The
                // finish task is told not to print, so only one receipt comes out.
                PrintManager.getInstance().printHshTicket(orderData, orderTool, false, false);

                OrderFinishTask task = new OrderFinishTask(orderTool);
                task.setNeedPrintTicket(false);
                TaskManager.get().addTask(task);
            }
        }.show();
    }
}
