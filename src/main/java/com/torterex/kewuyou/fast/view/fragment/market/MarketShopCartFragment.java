/*
 * Shows the shared order's product lines in a list with a footer for line count, unpaid amount,
 * discount badge and logged-in member, and handles clearing, line deletion, discount removal,
 * member logout, opening the pay page and one-step payment. It takes one Order from OrderManager
 * at creation and displays its prolist directly, so edits made elsewhere show up on the next
 * redraw. Actions here call MarketOrderEventHub notify methods, and the watcher callbacks redraw
 * through refreshUI; joining a product also reapplies automatic rounding-off from saved settings.
 * setKeyboardListener and setNumTextView must be called before the view is created, because
 * initView hands both fields to the keyboard only once.
 */
package com.torterex.kewuyou.fast.view.fragment.market;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ArithUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.app.utils.IntentUtil;
import com.torterex.kewuyou.fast.app.utils.MarketOrderEventHub;
import com.torterex.kewuyou.fast.app.utils.OrderManager;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.setting.AutoEraseConfig;
import com.torterex.kewuyou.fast.module.hardware.cashbox.CashBoxManager;
import com.torterex.kewuyou.fast.module.task.OrderFinishTask;
import com.torterex.kewuyou.fast.module.task.Task;
import com.torterex.kewuyou.fast.module.task.TaskListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.fragment.BaseFragment;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewForMarket;
import com.torterex.kewuyou.fast.view.widget.dialog.AlertDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.ShoppingPayDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class MarketShopCartFragment extends BaseFragment implements MarketOrderEventHub.MarketOrderOpWatcher {

    /**
     * The item_tv_orderpro_* views are looked up in the fragment layout, not in a list row.
     * initView makes them white, hides the delete icon and shows the clear button, so they serve
     * as the list's header row.
     */
    private TextView itemTvOrderProName;
    private TextView itemTvOrderProNum;
    private TextView itemTvOrderProPrice;
    private TextView itemTvOrderProTotalPrice;
    private TextView itemTvOrderProClear;
    private ImageView itemTvOrderProDel;
    private RecyclerView rvOrderPro;
    private KeyboardViewForMarket keyboard;
    private TextView tvCount;
    private TextView tvTotalPrice;
    private TextView tvMemberTel;
    private RelativeLayout rlDiscountPrice;

    private LinearLayout llPay;
    private LinearLayout llCount;
    /**
     * These hold the same views as llPay, llCount and tvMemberTel, found again by the same ids,
     * and are used only to attach click listeners.
     */
    private View mLlPay;
    private View mLlCount;
    private View mTvMemberTel;
    private TextView tvDiscountPrice;

    MarketOrderEventHub mEventHub;
    /**
     * This is the same list object as mOrder.prolist, not a copy, so the adapter and the count
     * show the order's live contents.
     */
    private ArrayList<OrderPro> mListOrderPro;
    private SimpleRecycleViewAdapter<OrderPro> mAdapterPro;
    private OrderManager mOrderManager;
    private Order mOrder;
    private ShoppingPayDialog mDialogPay;
    /**
     * Holds the product chosen through onSelect. onJoin resets it to null, and quickPay adds it
     * when the cart is empty.
     */
    private OrderPro mCurOpPro;
    private Handler mHandler;
    private TextView mTvNumCurPro;
    private KeyboardViewForMarket.KeyboardOnClickListener mKeyboardListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_shopcart_market, container, false);
        // bindView must run before initView, which styles views and builds the adapter from the
        // list that initData loads.
        bindView(root);
        initData();
        initView();
        return root;
    }

    private void initData() {
        mHandler = new Handler();
        mEventHub = MarketOrderEventHub.get();
        mOrderManager = OrderManager.get();
        mOrder = mOrderManager.getOrder();
        mListOrderPro = mOrder.prolist;
    }

    private void initView() {
        itemTvOrderProName.setTextColor(Color.WHITE);
        itemTvOrderProNum.setTextColor(Color.WHITE);
        itemTvOrderProPrice.setTextColor(Color.WHITE);
        itemTvOrderProTotalPrice.setTextColor(Color.WHITE);
        itemTvOrderProDel.setVisibility(View.GONE);
        itemTvOrderProClear.setVisibility(View.VISIBLE);
        // The cart is cleared first and then notifyForClear is sent, so every watcher, this
        // fragment included, redraws from the emptied order.
        itemTvOrderProClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空购物车
                mOrderManager.clear();
                mEventHub.notifyForClear();
            }
        });
        rlDiscountPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float disCountValue = 0F;
                // Only entries named 抹零 or 打折 are added up here. For example, a 0.5 rounding entry
                // and a 2 discount entry give 2.5, so the confirm dialog opens.
                for (PayMethod payMethod : mOrder.paymethod_list) {
                    //累计抹零和打折金额
                    if (payMethod.name.equals("抹零") || payMethod.name.equals("打折")) {
                        disCountValue = disCountValue + payMethod.price;
                    }
                }
                if (disCountValue > 0) {
                    AlertDialog dialog = new AlertDialog(getContext()) {
                        @Override
                        public void onConfirm() {
                            mOrder.removePay("抹零");
                            mOrder.removePay("打折");
                            // A null product means no single line changed, so watchers just redraw
                            // the whole order.
                            mEventHub.notifyForEdit(null);
                        }
                    };
                    dialog.setCancelText("取消").setTitle("提示").setHint("是否取消当前优惠").setHintTextSize(16).setConfirmText("确定").show();
                }
            }
        });
        // The listener is read only at this point, so a later setKeyboardListener call never
        // reaches the keyboard.
        keyboard.setKeyboardOnClickListener(mKeyboardListener);
        keyboard.setTextView(mTvNumCurPro);
        setupAdapter();
        refreshUI();
    }

    private void setupAdapter() {
        // The adapter is created once and bound to the live list; after that, refreshUI only calls
        // notifyDataSetChanged.
        if (mAdapterPro == null) {
            mAdapterPro = new SimpleRecycleViewAdapter<OrderPro>(getContext(), mListOrderPro, R.layout.item_orderpro_market) {

                @Override
                protected void setup(SimpleRecycleViewAdapter.SimpleRecyclerHolder holder, int position, OrderPro data) {
                    View rootView = holder.getRootView();
                    rootView.setBackgroundColor(position % 2 == 0 ? 0xffffffff : Color.parseColor("#F2F5F8"));
                    TextView itemTvOrderproName = (TextView) holder.findView(R.id.item_tv_orderpro_name);
                    TextView itemTvDiscountSign = (TextView) holder.findView(R.id.item_tv_discount_sign);
                    TextView itemTvOrderproNum = (TextView) holder.findView(R.id.item_tv_orderpro_num);
                    TextView itemTvOrderproPrice = (TextView) holder.findView(R.id.item_tv_orderpro_price);
                    TextView itemTvOrderproTotalPrice = (TextView) holder.findView(R.id.item_tv_orderpro_total_price);
                    View itemTvOrderproDel = holder.findView(R.id.item_tv_orderpro_del);
                    // Row numbers count down from the list size. With 3 lines, position 0 shows
                    // "3." and the last row shows "1.".
                    itemTvOrderproName.setText(mListOrderPro.size()-position+ "." +data.name);
                    // The quantity is trimmed to at most 3 decimals and followed by the unit name.
                    itemTvOrderproNum.setText(DecimalUtil.trim2Str(data.num, 3) + data.unit_name);
                    itemTvOrderproPrice.setText(data.getSingleOriginalPrice() + "");
                    itemTvOrderproTotalPrice.setText(data.getRealPrice() + "");
                    itemTvDiscountSign.setVisibility(data.discounted() ? View.VISIBLE : View.INVISIBLE);
                    itemTvOrderproDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOrderManager.delPro(data);
                            mEventHub.notifyForEdit(data);
                        }
                    });
                }
            };
            rvOrderPro.setAdapter(mAdapterPro);
            rvOrderPro.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            // ll_count also routes here but has no case, so a click on it does nothing.
            case R.id.ll_pay:
                pay();
                break;
            case R.id.tv_member_tel:
                // Logout redraws only this fragment directly; no event is sent through the hub.
                if (mOrder.isLogined()) {//退出会员
                    mOrder.logoutMember();
                    refreshUI();
                }
                break;
        }
    }

    private void pay() {
        // An empty cart and a zero or negative payable total are rejected before the pay page
        // opens.
        if (mListOrderPro.size() == 0) {//购物车中没有数据
            toast("请先选购或扫码录入商品");
            return;
        }
        if (mOrder.getProRealPrice() <= 0) {//应付款金额
            toast("应付金额不能为零");
            return;
        }
        openPayActivity();
    }

    private void openPayActivity() {
        openPayActivity(null);
    }


    /**
     * External callers can pass extra deal parameters; the private overload passes null.
     */
    public void openPayActivity(HashMap<String,String> dealParamMap) {
        if (isEmpty(mListOrderPro)) {
            toast("结账商品不能为空");
            return;
        }
        IntentUtil.toPayPageWithDialog(getActivity(), 258, dealParamMap, true, null, null);
    }

    /**
     * 设置当前商品数量显示控件
     *
     * @param tvNum
     */
    public void setNumTextView(TextView tvNum) {
        mTvNumCurPro = tvNum;
    }

    @Override
    public void onEdit(OrderPro orderPro) {
        refreshUI();
    }

    @Override
    public void onJoin(OrderPro orderPro) {
        // The selection is cleared so quickPay does not add the same product again. autoErase runs
        // before the redraw so the footer shows the new rounding.
        mCurOpPro = null;
        autoErase();
        refreshUI();
    }

    private void refreshUI() {
        if (mAdapterPro != null) {
            mAdapterPro.notifyDataSetChanged();
        }
        // This counts product lines, not quantities, so two lines of 3 kg each show 共2件.
        int numTotalPro = mListOrderPro.size();//购物车商品总件数
        tvCount.setText("共" + (numTotalPro) + "件");
        String realPrice = mOrder.getUnpaidPrice() + "";
        tvTotalPrice.setText("实收" + realPrice + "元");
        // With an empty cart, paying and the count area are disabled and the count background
        // turns grey.
        llPay.setEnabled(numTotalPro > 0);
        llCount.setEnabled(numTotalPro > 0);
        llCount.setBackgroundColor(numTotalPro > 0 ? Color.parseColor("#78AF56") : getResources().getColor(R.color.menu_gray));
        //提示是否登录会员
        if (mOrder.isLogined()) {
            tvMemberTel.setVisibility(View.VISIBLE);
            Member member = mOrder.mMember;
            String tel = member.getTel();
            // Numbers shorter than 11 characters are shown as is. For example, 12345678901 becomes
            // 123****8901, and characters after the eleventh are dropped.
            String maskedTel = (tel.length() < 11) ? tel : tel.substring(0, 3) + "****" + tel.substring(7, 11);
            tvMemberTel.setText("(" + maskedTel + "已登录)");
        } else {
            tvMemberTel.setVisibility(View.GONE);
        }
        // A final copy is required because the delayed Runnable captures it.
        final float disCountValue;
        float discount = 0F;
        // The badge adds up every entry of type 优惠, which may include entries that the badge click
        // cannot remove by name.
        for (PayMethod payMethod : mOrder.paymethod_list) {
            if (payMethod.type.equals("优惠")) {
                discount = discount + payMethod.price;
            }
        }
        disCountValue = discount;
        if (disCountValue != 0) {
            // The 100 ms delay lets the footer lay out its new texts before their measured widths
            // are read. When the runnable starts, it skips the work if paying has been disabled in
            // the meantime.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!llPay.isEnabled()) {
                        return;
                    }
                    rlDiscountPrice.setVisibility(View.VISIBLE);
                    tvDiscountPrice.setText("优惠 " + DecimalUtil.trim2Str(disCountValue));

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rlDiscountPrice.getLayoutParams());

                    int leftMarginExtra = DensityUtils.dp2px(40f);//左边距附加值
                    int bottomMargin = DensityUtils.dp2px(35f);//底边距

                    // The left margin puts the badge after the count and total. For example,
                    // widths of 120 px and 200 px plus 40 dp at density 2 (80 px) give a 400 px
                    // margin.
                    layoutParams.setMargins(tvCount.getMeasuredWidth() + tvTotalPrice.getMeasuredWidth() + leftMarginExtra, 0, 0, bottomMargin);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                    rlDiscountPrice.setLayoutParams(layoutParams);
                    rlDiscountPrice.requestLayout();
                }
            }, 100);
        } else {
            rlDiscountPrice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelect(OrderPro orderPro) {
        mCurOpPro = orderPro;
        // Marks the next key press as the first one for the newly selected product.
        keyboard.setIsFirstClick(true);
    }

    @Override
    public void onLogin(Member member) {
        refreshUI();
    }
    @Override
    public void onClear() {
        refreshUI();
    }

    @Override
    public void onOrderChanged() {
        refreshUI();
    }


    public void setKeyboardListener(KeyboardViewForMarket.KeyboardOnClickListener listener) {
        this.mKeyboardListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 261 is handled, and only when the pay dialog is showing.
        if (resultCode == 261) {
            //刷新收款弹窗
            if (mDialogPay != null && mDialogPay.isShowing()) {
                mDialogPay.refreshUI();
            }
        }
    }

    /**
     * Settles the whole unpaid amount as one payment under payName. If the cart is empty but a
     * product is selected, that product is added, a join is broadcast, and the method calls itself
     * again with the filled cart.
     */
    public void quickPay(String payName) {
        if (mListOrderPro.size() == 0) {//购物车中没有数据
            if (mCurOpPro != null) {//回选
                // A selected product with a zero or negative quantity is refused before it is
                // added.
                if (mCurOpPro.num <= 0) {
                    toast("商品数量不能为零");
                    return;
                }
                mOrderManager.addPro(mCurOpPro);
                mEventHub.notifyForJoin(mCurOpPro);
                quickPay(payName);
            } else {
                toast("请先选购商品");
            }
            return;
        }
        // The full unpaid balance becomes the payment amount, so a single method covers the rest
        // of the order.
        float addPriceValue = mOrder.getUnpaidPrice();
        if (addPriceValue <= 0) {//应付款金额
            toast("应付金额不能为零");
            return;
        }
        PayMethod payMethod = new PayMethod(payName, addPriceValue);
        mOrder.addPay(payMethod);
        // If the added payment does not settle the order, it is removed again, so no partial
        // payment is left on the order.
        if (mOrder.isPayup()) {
            OrderFinish(mOrder);
        }else{
            mOrder.paymethod_list.remove(payMethod);
            refreshUI();
        }
    }

    /**
     * 自动抹零
     */
    private void autoErase() {
        // All four settings come from shared preferences, with defaults that leave the feature off
        // and the unit set to -1.
        AutoEraseConfig config = new AutoEraseConfig();
        config.enable = (boolean) SPUtils.get("SP_IS_AUTO_ROUND", false);//设置 - 是否开启自动抹角分

        config.fraction_unit = (int) SPUtils.get("SP_SELECT_ERASE_CHANGE_CODE", -1);//抹零单位

        config.erase_after_discount = (boolean) SPUtils.get("auto_fraction_by_discount", false);//打折后再抹零

        config.round = (boolean) SPUtils.get("SP_IS_AUTO_ROUND_UP", false);//设置 - 是否按指定精度抹零 默认 ==> 向下抹零 true 四舍五入

        //获取抹零始值
        Order order = this.mOrder;
        int limitTemp = 0;
        // This value is read before any old 抹零 entry is removed. It is compared at the end to
        // decide whether to notify.
        float maxAmount = order.getFractionPrice();

        float erasePrice = maxAmount;
        float realPrice = 0f;

        //开启了自动抹角分
        if (config.enable) {//抹零开关开启状态
            // When rounding must follow a discount and no 打折 payment exists, nothing is changed.
            if (config.erase_after_discount && !order.containPay("打折")) {//需打折后再抹零但未打折
                return;
            }
            int index = config.fraction_unit;
            // Unit index 0 gives limitTemp 3, index 1 gives 2, and any other index gives 3 -
            // index.
            limitTemp = 3 - index;
            //先移除已有的抹零
            order.removePay("抹零");
            float leftValue = 0.0f;//确认当前抹去部分的初始值
            float threshold = 0.0f;
            //抹零单位对应的阈值
            if (index == 0) {
                threshold = 0.1f;
            } else if (index == 1) {
                threshold = 1f;
            } else {
                threshold = 10;
            }
            //判断确认抹零部分是否超出阈值
            realPrice = order.getUnpaidPrice();
            // At or below the threshold, the method returns with the old 抹零 already removed and
            // sends no notification.
            if (realPrice <= threshold) return;//直接返回不执行抹零操作
            if (config.round) {//使用四舍五入来抹零
                // Rounding mode erases the difference between the price and the price trimmed to
                // limitTemp - 2 places (1 for index 0, 0 for index 1).
                leftValue = DecimalUtil.trim(realPrice - DecimalUtil.trimByStrValue(realPrice, limitTemp - 2), 2);
            } else {//采用的是向下抹零的方式,这个是默认的抹零方式
                // Round-down mode passes price and threshold as strings to ArithUtil and uses the
                // returned value as the amount to erase.
                leftValue = ArithUtil.divideAndRemainder(realPrice + "", threshold + "");

            }
            leftValue = DecimalUtil.trimByStrValue(leftValue, 2);//只保留2位数字部分
            // A zero leftover adds no 抹零 entry.
            if (leftValue != 0) {
                order.fraction(leftValue);//抹零
            }
            // A notification is sent only when the new amount differs from the earlier fraction
            // value.
            if (leftValue != erasePrice){//触发了UI的更新
                mEventHub.notifyForChanged();
            }
        }
    }

    /**
     * Finishing is queued on TaskManager, and the outcome is handled in the listener callbacks.
     */
    private void OrderFinish(final Order order) {
        Task task = new OrderFinishTask(order).setListener(new TaskListener() {

            @Override
            public void onSucceed() {
                //成功后更新流水号
                ShopConfUtils.get().saveSerialNo(order.getSerialNoInt());
                // The cash drawer opens only when a 现金支付 payment is part of the order.
                if (order.containPay("现金支付")) {
                    CashBoxManager.openDrawer();
                }
                mOrderManager.clear();
                toast("订单已完成");
            }

            @Override
            public void onFailed(String msg) {
                // On failure the order is left as it is and the footer is redrawn.
                toast(msg);
                refreshUI();
            }

        });
        TaskManager.get().addTask(task);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawing on resume picks up order changes made while the fragment was paused.
        refreshUI();
    }

    private void bindView(View root) {
        keyboard = (KeyboardViewForMarket) root.findViewById(R.id.keyboard);
        itemTvOrderProName = (TextView) root.findViewById(R.id.item_tv_orderpro_name);
        itemTvOrderProNum = (TextView) root.findViewById(R.id.item_tv_orderpro_num);
        itemTvOrderProPrice = (TextView) root.findViewById(R.id.item_tv_orderpro_price);
        itemTvOrderProTotalPrice = (TextView) root.findViewById(R.id.item_tv_orderpro_total_price);
        llCount = (LinearLayout) root.findViewById(R.id.ll_count);
        llPay = (LinearLayout) root.findViewById(R.id.ll_pay);
        rvOrderPro = (RecyclerView) root.findViewById(R.id.rv_orderpro);
        tvCount = (TextView) root.findViewById(R.id.tv_count);
        tvTotalPrice = (TextView) root.findViewById(R.id.tv_total_price);
        itemTvOrderProClear = (TextView) root.findViewById(R.id.item_tv_orderpro_clear);
        itemTvOrderProDel = (ImageView) root.findViewById(R.id.item_tv_orderpro_del);
        rlDiscountPrice = (RelativeLayout) root.findViewById(R.id.rl_discount_price);
        tvDiscountPrice = (TextView) root.findViewById(R.id.tv_discount_price);
        tvMemberTel = (TextView) root.findViewById(R.id.tv_member_tel);
        mLlPay = root.findViewById(R.id.ll_pay);
        mLlCount = root.findViewById(R.id.ll_count);
        mTvMemberTel = root.findViewById(R.id.tv_member_tel);
        // All three clickable footer views go through onViewClicked, which switches on the view
        // id.
        mLlPay.setOnClickListener(v -> onViewClicked(v));
        mLlCount.setOnClickListener(v -> onViewClicked(v));
        mTvMemberTel.setOnClickListener(v -> onViewClicked(v));
    }
}
