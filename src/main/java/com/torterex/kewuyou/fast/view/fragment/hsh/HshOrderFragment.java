/*
 * Shows the current cart order and drives its checkout. When the view is created it registers with
 * the shared OrderEventHub and the scales manager, and it removes both in onDestroyView. Add,
 * delete, edit, clear and change events all end in refreshUI, which recomputes the item count,
 * unpaid total and discount, enables or disables the pay and clear buttons and updates the
 * secondary screen. Row taps and the adapter's plus, minus and delete callbacks change the order
 * through OrderManager and then notify the hub, so the list redraws through that same path. Pay
 * either posts the order to the stash endpoint and prints tickets on success, or hands off to
 * RetailActivity's pay flow.
 */
package com.torterex.kewuyou.fast.view.fragment.hsh;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MD5;
import com.torterex.kewuyou.fast.app.utils.OrderEventHub;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.Reporter;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.db.dao.SkuDao;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.event.ClearFocusEvent;
import com.torterex.kewuyou.fast.module.hardware.osd.OsdManager;
import com.torterex.kewuyou.fast.module.hardware.scales.ScalesManager;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParser;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.module.promotion.PromotionManager;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.module.task.HshStashOrderResult;
import com.torterex.kewuyou.fast.view.activity.RetailActivity;
import com.torterex.kewuyou.fast.view.adapter.OrderProAdapter;
import com.torterex.kewuyou.fast.view.fragment.BaseFragment;
import com.torterex.kewuyou.fast.view.widget.OnSimpleConfirmListener;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.EditOrderDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.MenuDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.PackageDialogV2;
import com.torterex.kewuyou.fast.view.widget.dialog.StashOrderSuccessDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.VerifyPswDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts both as the hub's event watcher and as the row-action listener of OrderProAdapter, so list
 * buttons and cart events meet in one place.
 */
public class HshOrderFragment extends BaseFragment implements OrderEventHub.EventWatcher, OrderProAdapter.Listener {

    private TextView tvRealTotalPrice;
    private TextView tvTotalDiscount;

    /**
     * The default instance exists only so initData can call load() on it; the field is then
     * replaced by the loaded config.
     */
    private WeighConfig mWeighCfg = new WeighConfig();

    private OrderManager mOrderMng;

    private TextView tvClear;

    private LinearLayout llPay;

    private LinearLayout llClear;

    private LinearLayout payController;

    private ListView lvOrderPro;

    private View emptyView;

    /**
     * Taken from OrderManager in initData and given to the adapter; refreshUI reads its size for
     * the empty view, the clear label and button enabling.
     */
    private ArrayList<OrderPro> mListOrderPro;

    private OrderEventHub mEventHub;

    private OrderProAdapter mAdapterOrderPro;

    private Order mOrder;

    private View mIvMenu;

    private VerifyPswDialog mDialogVerifyPsw;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hsh_order, container, false);
        // Fields must be bound here, before onViewCreated runs initData and initView, because
        // setupAdapter and refreshUI use lvOrderPro and the other views.
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must come first, since setupAdapter passes mListOrderPro to the adapter.
        initData();
        initView();
    }

    private void initData() {
        mOrderMng = OrderManager.get();
        mOrder = mOrderMng.getOrder();
        mListOrderPro = mOrderMng.getPros();

        mEventHub = OrderEventHub.get();
        // Registration follows the view's lifecycle; onDestroyView unregisters, so events stop
        // once the view is gone.
        mEventHub.register(this);

        mWeighCfg = mWeighCfg.load();
        ScalesManager.get().addWatcher(mParser);
    }

    private void initView() {
        setupAdapter();
    }

    private void setupAdapter() {
        mAdapterOrderPro = new OrderProAdapter(getContext(), mListOrderPro, this);
        lvOrderPro.setAdapter(mAdapterOrderPro);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mEventHub.unRegister(this);
        ScalesManager.get().removeWatcher(mParser);
    }

    /**
     * These look up the same ids as llClear and llPay; these copies receive the click listeners,
     * while llClear and llPay are enabled or disabled by refreshUI.
     */
    private View mLlClear;
    private View mLlPay;

    /**
     * Dispatches by view id for the clear, menu and pay controls wired in bindView.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_clear: {
                // 清空按钮
                AlertDialog alertDialog = new AlertDialog(getContext()) {
                    @Override
                    public void onConfirm() {
                        // Reporter and OsdManager receive mOrder before mOrderMng.clear() runs, so
                        // they see the order as it stood when the user confirmed.
                        Reporter.get().clearOrder(mOrder);
                        OsdManager.get().clearOrder(mOrder);
                        mOrderMng.clear();
                    }
                };
                alertDialog.setTitle("提示").setHint("是否清空购物车商品").show();
                break;
            }
            case R.id.iv_menu: {
                // 菜单
                verifyPsw(new VerifyPswDialog.CallBack() {
                    @Override
                    public boolean onConfirm(String psw) {
                        // Compares the MD5 of the typed password with the stored hash; the boolean
                        // goes back to the dialog, true after opening the menu and false after the
                        // error toast.
                        if (MD5.md5(psw).equals(ShopConfUtils.get().getMD5Password())) {
                            new MenuDialog(getActivity()).show();
                            return true;
                        } else {
                            toast("密码错误");
                            return false;
                        }
                    }
                });
                break;
            }
            case R.id.ll_pay: {
                // 支付按钮
                if (mOrderMng.isEmpty()) {
                    toast("商品不能为空");
                    return;
                }
                //用于判断是否添加前台打印机，未添加则不可下单
                if (DaoManager.get().getPrinterDao().queryPrinterByNoteType("前台").isEmpty()) {
                    toast("未添加前台打印机，请联系管理员添加打印机");
                    return;
                }

                // The shop setting picks the route: when enabled, the order is stashed on the
                // server after confirmation; otherwise the activity's pay screen opens with no
                // params.
                if (ShopConfUtils.get().hshShopEnable()) {
                    alert("是否确认下单？", new OnSimpleConfirmListener() {
                        @Override
                        public void ok() {
                            showProgressDialog();
                            // The order number is read first, and the serial number is set on
                            // mOrder before JSON serialization, so the posted data carries the new
                            // serial.
                            final String orderNo = mOrder.getNo();
                            mOrder.setSerialNo(ShopConfUtils.get().createSerialNo());
                            String dataString = JsonUtil.toJson(mOrder);
                            ParamsMap map = map("orderNo", orderNo)
                                    .add("shopId", ShopConfUtils.get().getShopId())
                                    .add("data", dataString);
                            HttpRequest.post(App.getKWYURL() + "/Ext/Hsh/commitStashOrder", map, new CallbackPro<HshStashOrderResult>(HshStashOrderResult.class) {

                                @Override
                                public void success(HshStashOrderResult result) {
                                    // Returns early if the fragment was destroyed while the
                                    // request was in flight; in that case the progress dialog is
                                    // not dismissed here.
                                    if(isDestroyed()) return;
                                    // Stores whole seconds as a string; for example, 12345678 ms
                                    // becomes "12345".
                                    mOrder.create_time = mOrder.finish_time = "" + System.currentTimeMillis() / 1000;
                                    dismissProgressDialog();
                                    if (result.isSucceed()) {
                                        StashOrderSuccessDialog dialog = new StashOrderSuccessDialog(getContext());
                                        dialog.show();
                                        // Stock is updated and the serial number saved only on a
                                        // successful stash, and before mOrderMng.clear(), because
                                        // both read mOrder.
                                        new SkuDao().updateStockSum(mOrder);
                                        ShopConfUtils.get().saveSerialNo(mOrder.getSerialNoInt());
                                        mOrderMng.clear();
                                        refreshUI();
                                        JSONObject obj = result.data;
                                        // The printed order is rebuilt from the server's "data"
                                        // string, not from the cleared local order. Its payments
                                        // are replaced by one "待支付" entry for the product real
                                        // price, and the returned qr_code is attached for the
                                        // ticket.
                                        Order order = JsonUtil.fromJson(obj.getString("data"), Order.class);
                                        float orderPrice = order.getProRealPrice();
                                        order.paymethod_list.clear();
                                        order.paymethod_list.add(new PayMethod("待支付", orderPrice));
                                        order.stashQrcode = obj.getString("qr_code");
                                        PrintManager.getInstance().printHshStashTicket(order, false, false);
                                        // After the stash ticket, a dinner-type ticket for the
                                        // "后厨" note type is printed from the same server order.
                                        PrintManager.getInstance().print(App.getContext(), PrintManager.TYPE_DINNER, new OrderDetail(order), "后厨", null, false, false);
                                    } else {
                                        toast(result);
                                    }
                                }

                                @Override
                                public void failure(CallbackPro.ErrorType errorType, int httpCode) {
                                    // On network failure the progress dialog closes and the cart
                                    // is left untouched, so the user can retry.
                                    super.failure(errorType, httpCode);
                                    dismissProgressDialog();
                                    toast("网络不给力");
                                }
                            });
                        }
                    });
                } else {
                    startPayActivity(null);
                }
                break;
            }
        }
    }

    //去支付
    private void startPayActivity(HashMap<String, String> params) {
        // Does nothing unless the host is a RetailActivity.
        if (getActivity() instanceof RetailActivity) {
            RetailActivity activity = (RetailActivity) getActivity();
            activity.startPayActivity(params);
        }
    }

    @Override
    public void onProAdded(OrderPro pro) {
        refreshUI();
        // Scrolls to the last row only when the list holds more than 8 items; for example, with 9
        // items the selection is index 8.
        if (mListOrderPro.size() > 8) {
            lvOrderPro.setSelection(mListOrderPro.size() - 1);
        }
    }

    @Override
    public void onProDeleted(OrderPro pro) {
        refreshUI();
    }

    @Override
    public void onOrderClear() {
        refreshUI();
    }

    @Override
    public void onProEdited(OrderPro pro) {
        refreshUI();
    }

    @Override
    public void onOrderChanged() {
        refreshUI();
    }

    /**
     * Finish, pre-finish and gather events need no change in this view.
     */
    @Override
    public void onOrderFinish() {

    }

    @Override
    public void onPreFinish(Order order) {

    }

    @Override
    public void onGather(Order order, List<PayMethod> paymethod) {
    }

    @Override
    public void onClick(OrderPro product) {
        // isEditable returns a Pair of an allowed flag and a message; when editing is not allowed,
        // the message is shown and no dialog is built.
        Pair ret = product.isEditable();
        if (!((boolean) ret.first)) {
            toast((String) ret.second);
            return;
        }
        if (product.isCombo()) {
            // Combo items use the package dialog; its confirm edits the tapped product and returns
            // true. Other items use EditOrderDialog, whose dismiss also refreshes the UI.
            PackageDialogV2 dialog = new PackageDialogV2(context, product) {
                @Override
                public boolean onConfirm(OrderPro pro) {
                    editPro(product);
                    return true;
                }
            };

        } else {
            EditOrderDialog dialog = new EditOrderDialog(context,
                    new EditOrderDialog.OnEditOrderListener() {
                        @Override
                        public void onEditOrder(OrderPro pro) {
                            editPro(pro);
                        }

                        @Override
                        public void onEditDialogDismiss() {
                            refreshUI();
                        }
                    }, product, false);
        }
        // Posts the clear-focus event after the dialog is built, in both branches.
        clearFocus();
    }

    /**
     * A quantity of zero or less removes the item; otherwise promotions are reapplied to it. The
     * discount is recounted in both cases before the edited event triggers refreshUI.
     */
    private void editPro(OrderPro pro) {
        if (pro.num <= 0) {
            OrderManager.get().delPro(pro);
        } else {
            PromotionManager.get().setup(pro);
        }
        mOrder.recountDiscountPrice();
        mEventHub.notifyForProEdited(pro);
    }

    @Override
    public void added(OrderPro pro) {
        // Each adapter action changes the order through OrderManager and then sends an edited
        // event; delete sends edited as well, which also ends in refreshUI.
        mOrderMng.addNum(pro);
        mEventHub.notifyForProEdited(pro);
    }

    @Override
    public void delete(OrderPro pro) {
        mOrderMng.delPro(pro);
        mEventHub.notifyForProEdited(pro);
    }

    @Override
    public void minus(OrderPro pro) {
        mOrderMng.minusNum(pro);
        mEventHub.notifyForProEdited(pro);
    }

    public void refreshUI() {
        int proCount = mListOrderPro.size();
        emptyView.setVisibility(proCount > 0 ? View.GONE : View.VISIBLE);
        // Both the total and the discount come from the order itself, not from the list rows; the
        // total is trimmed to 2 decimals before display and before it is sent to the secondary
        // screen.
        float dbOrderPrice = OrderManager.get().getUnpaidPrice();
        tvClear.setText("清空 (" + proCount + ")");
        float realTotalPrice = DecimalUtil.trimByStrValue(dbOrderPrice, 2);
        float orderDiscountPrice = mOrder.getDiscountsPrice();
        // The discount label is hidden unless the discount is positive, so a zero discount shows
        // nothing.
        if (orderDiscountPrice > 0) {
            tvTotalDiscount.setVisibility(View.VISIBLE);
            tvTotalDiscount.setText("优惠 ¥" + DecimalUtil.format(orderDiscountPrice));
        } else {
            tvTotalDiscount.setVisibility(View.GONE);
        }
        tvRealTotalPrice.setText("¥" + DecimalUtil.format(realTotalPrice));
        llPay.setEnabled(proCount > 0);
        llClear.setEnabled(proCount > 0);
        if (proCount > 0) {
            // A non-empty cart turns the ad flag off and shows the order on the secondary screen,
            // either as the full menu view or as a single "应付：" amount line.
            App.is_show_ad = false;
            if (ViceScreenManager.getInstance().is14()) {
                ViceScreenManager.getInstance().showMenuT1(OrderManager.get().getOrder());
            } else {
                ViceScreenManager.getInstance().showText("应付：", "¥" + realTotalPrice);
            }
        } else {
            // 单屏小设备且开启副屏时，广告状态保持不变
            if (!App.isSingleScreen() || !ShopConfUtils.get().showViceScreen() || !App.isMiniDevice()) {
                App.is_show_ad = true;
            }
        }
        // Guards calls made before setupAdapter has created the adapter.
        if(mAdapterOrderPro!=null){
            mAdapterOrderPro.notifyDataSetChanged();
        }
    }

    private void bindView(View view) {
        tvClear = view.findViewById(R.id.tv_clear);
        llClear = view.findViewById(R.id.ll_clear);

        tvRealTotalPrice = view.findViewById(R.id.tv_real_total_price);

        tvTotalDiscount =  view.findViewById(R.id.tv_total_discount);
        llPay =  view.findViewById(R.id.ll_pay);

        payController =  view.findViewById(R.id.pay_controller);
        lvOrderPro =  view.findViewById(R.id.lv_order);

        emptyView =view.findViewById(R.id.ll_empty);
        mLlClear =view.findViewById(R.id.ll_clear);
        mLlPay =view.findViewById(R.id.ll_pay);
        mIvMenu =view.findViewById(R.id.iv_menu);

        // All three controls route to onViewClicked, which tells them apart by id.
        mLlClear.setOnClickListener(v -> onViewClicked(v));
        mLlPay.setOnClickListener(v -> onViewClicked(v));
        mIvMenu.setOnClickListener(v -> onViewClicked(v));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume brings totals and the secondary screen back in line with the shared
        // order after other screens have changed it.
        resetWeighBarUI();
        refreshUI();
    }

    public void resetWeighBarUI() {
        final boolean isEnable = ((WeighConfig) mWeighCfg.load()).enable;

    }

    /**
     * One dialog instance is created lazily and reused. While it is showing, a new call is
     * ignored, so the earlier callback stays in effect; the input is reset to an empty value after
     * show.
     */
    public void verifyPsw(VerifyPswDialog.CallBack callback) {
        if (mDialogVerifyPsw == null) {
            mDialogVerifyPsw = new VerifyPswDialog(getContext()).setHint("输入员工登录密码以继续操作");
        }
        if (!mDialogVerifyPsw.isShowing()) {
            mDialogVerifyPsw.setCallBack(callback);
            mDialogVerifyPsw.show();
            mDialogVerifyPsw.setDefValue("");
        }
    }

    public void clearFocus() {
        // Posts on the LiveEventBus key "ClearFocusEvent"; subscribers to that key decide which
        // field drops focus.
        LiveEventBus.get("ClearFocusEvent").post(new ClearFocusEvent());
    }

    private void onParsed(final float weigh) {
        // Scale readings are ignored while the fragment is not visible.
        if (!isVisible()) return;
    }

    private void onWeightKeep(final float weigh) {
        if (!isVisible())
            return;
        runOnUiThread(() -> {

        });
    }

    private void onFloating() {
        if (!isVisible())
            return;
        runOnUiThread(() -> {

        });
    }

    /**
     * A WeightParser built with the unit "克" forwards parsed, stable and floating weight callbacks
     * to the fragment. It is added to ScalesManager in initData and removed in onDestroyView.
     */
    private WeightParsedListener mParser = new WeightParser("克") {

        @Override
        public void onParsed(final float weigh) {
            HshOrderFragment.this.onParsed(weigh);
        }

        @Override
        public void onWeightKeep(final float weigh) {
            HshOrderFragment.this.onWeightKeep(weigh);
        }

        @Override
        public void onFloating() {
            HshOrderFragment.this.onFloating();
        }
    };

    @Override
    public void
    onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
