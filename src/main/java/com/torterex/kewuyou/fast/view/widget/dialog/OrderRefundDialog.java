/*
 * Lets a cashier tick products of an order, set how much of each to take back, and then either
 * submit a refund or open a product search for an exchange. Each row control writes the selection
 * and return quantity straight into the order's shared Product objects, and each change calls
 * reCount to redraw the summary. Both confirm buttons run onViewClicked, which turns the ticked
 * products into IndentPro items and shows a confirmation dialog. The refund then goes through
 * SXFRefundImpl or a posted request, chosen by flags set in the constructor. Success closes the
 * dialog, calls onRefunded and may open the cash drawer.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AppUtil;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.ParamsMaker;
import com.torterex.kewuyou.fast.app.utils.ParamsMap;
import com.torterex.kewuyou.fast.app.utils.ProductUtils;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.IndentPro;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ProductItem;
import com.torterex.kewuyou.fast.model.bean.resultmodel.RefundResult;
import com.torterex.kewuyou.fast.model.bean.sxf.SXFRespRefundResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.impl.SXFRefundImpl;
import com.torterex.kewuyou.fast.module.hardware.cashbox.CashBoxManager;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.module.task.PrintRefundOrderTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.SupermarketKeyboard;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 退货选择商品对话框
 */
public class OrderRefundDialog extends BaseDialog {

    /**
     * Host context, used again to build the search dialog, the confirmation dialog and the refund
     * helper, and to read the colour for odd rows.
     */
    private final Context context;
    /**
     * Order being returned; its product list is both the adapter's data and the only place where
     * selection and return quantity live, so reCount and onViewClicked read it directly.
     */
    private final OrderDetail order;
    private TextView itemCbProNameReturn;
    /**
     * Header checkbox, found by the same id the row layout uses; initView turns it into a
     * select-all toggle.
     */
    private CheckBox itemCbProSelector;
    /**
     * Header step buttons, hidden in initView because the header only selects or clears all rows.
     */
    private ImageView itemIvMinusReturnNum;
    private TextView itemTvProReturnNum;
    private ImageView itemIvAddReturnNum;
    /**
     * Summary line written by reCount with the number of ticked products and their summed return
     * price.
     */
    private TextView tvCountReturnGoods;
    /**
     * Original-route return button; shown only when the stored permission flag is true, relabelled
     * in exchange mode, and bound to the same view as mTvConfirmReturn.
     */
    private TextView tvConfirmReturn;
    private RecyclerView rvProlistReturn;
    private SimpleRecycleViewAdapter<Product> mAdapterProList;
    /**
     * Mode string; the value "换货" makes both confirm buttons open the product search instead of
     * the refund confirmation.
     */
    private String from;
    /**
     * Both flags come from the first entry of paymethod_list only; onConfirm combines them with
     * the channel checks to choose the refund route.
     */
    private boolean isPayDirect = false, isMobilePay = false;
    /**
     * Same view as tvConfirmReturn; this field and mTvConfirmReturnCash both send clicks to
     * onViewClicked, which switches on the view id.
     */
    private View mTvConfirmReturn;
    private View mTvConfirmReturnCash;

    /**
     * @param from 区分是退货还是换货，假如是换货那么确定的时候弹出搜索框
     */
    public OrderRefundDialog(Context context, OrderDetail order, String from) {
        super(context);
        this.context = context;
        this.order = order;
        this.from = from;
        // initView runs only after order and from are assigned, because it reads both.
        initView();
        // While the shop setting is on, the vice screen is stashed for the life of this dialog;
        // onStop unstashes it under the same check.
        if (ShopConfUtils.get().syncViceScreenSpecialActivity()) {
            ViceScreenManager.getInstance().stash();
        }

        // The loop breaks after the first payment method, so only that entry sets both flags; a
        // null list leaves both false.
        if (null != order.paymethod_list) {
            for (OrderDetail.PayMethod payMethod :
                    order.paymethod_list) {
                isPayDirect = "1".equals(payMethod.direct_payment);// 是否直连
                // True only when the method name equals one of the two mobile payment labels
                // exactly.
                isMobilePay = ("微信支付".equals(payMethod.name) || "支付宝支付".equals(payMethod.name));// 是否移动支付
                break;
            }
        }
    }

    private void initView() {
        // The layout must be set before bindView, since every view is looked up in the window's
        // decor view.
        super.setContentView(R.layout.dialog_refund_order);
        bindView(super.getWindow().getDecorView());
        // 原路退回权限
        tvConfirmReturn.setVisibility(SPUtils.getBool("HAS_PERMISSION_TO_ORIGINAL_ROUTE") ? View.VISIBLE : View.GONE);
        // With no order or no product list a toast is shown and the dialog closes before any row
        // listener or adapter is set up.
        if (order == null || order.getProlist() == null) {
            toast("订单数据错误");
            dismiss();
            return;
        }
        // Each product starts with its return quantity equal to its full purchased count, trimmed
        // to 4 decimals, so ticking a row defaults to returning all of it; for example "2.5" gives
        // 2.5.
        for (Product pro : this.order.getProlist()) {
            pro.returnNum = DecimalUtil.trim(pro.getNum(), 4);
        }

        itemIvAddReturnNum.setVisibility(View.GONE);
        itemIvMinusReturnNum.setVisibility(View.GONE);
        // A click listener rather than a checked-change listener, so the setChecked call below
        // does not fire it; only real clicks and callOnClick do.
        itemCbProSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean b = itemCbProSelector.isChecked();
                // selectAll changes only the selected flags, not the quantities, and reCount then
                // refreshes the summary to match.
                selectAll(b);
                reCount();
            }
        });
        // Exchange mode relabels the button and the title; the click handling differs later in
        // onViewClicked.
        if (fromBarter()) {
            //换货时修改按钮和标题文字
            tvConfirmReturn.setText("换货");
            TextView tv_title = findViewById(R.id.tv_title);
            tv_title.setText("请勾选要换货的商品");
        }
        setupAdapter();
        // Forcing the box unchecked and then calling its listener runs selectAll(false), so every
        // product starts unticked whatever flag it arrived with.
        itemCbProSelector.setChecked(false);
        itemCbProSelector.callOnClick();
        reCount();
    }

    /**
     * Sets the same flag on every product and rebinds all rows so each row checkbox shows the new
     * state.
     */
    private void selectAll(boolean b) {
        for (Product p : order.getProlist()) {
            p.selected = b;
        }
        mAdapterProList.notifyDataSetChanged();

    }

    /**
     * The adapter is built once and bound to the order's own Product objects, so edits survive row
     * recycling; later calls only refresh it.
     */
    private void setupAdapter() {
        if (mAdapterProList == null) {
            mAdapterProList = new SimpleRecycleViewAdapter<Product>(this.getContext(),
                    order.getProlist(), R.layout.item_product_rerund) {
                @Override
                protected void setup(SimpleRecycleViewAdapter.SimpleRecyclerHolder holder, final int position,
                                     final Product data) {


                    // Shows unit price, purchased quantity to 3 decimals and the current return
                    // quantity.
                    holder.setText(R.id.item_tv_pro_price_return, DecimalUtil.format(data.getPrice()))
                            .setText(R.id.item_tv_pro_num_return, DecimalUtil.format3(DecimalUtil.trim(data.getNum(), 3)))
                            .setText(R.id.item_tv_pro_return_num, DecimalUtil.format3(data.returnNum));
                    final TextView tvTotal = (TextView) holder.findView(R.id.item_tv_pro_total_price_return);
                    tvTotal.setBackground(OrderRefundDialog.this.getContext().getDrawable(R.drawable.shape_border_gray_radius3));
                    // Row total shows the product's return price, the same value reCount adds up
                    // for ticked rows.
                    tvTotal.setText(DecimalUtil.format(data.getReturnPrice()));
                    TextView tvName = (TextView) holder.findView(R.id.item_tv_pro_name_return);
                    final CheckBox checkBox = (CheckBox) holder.findView(R.id.item_cb_pro_selector);
                    final View tvAdd = holder.findView(R.id.item_iv_add_return_num);
                    final View tvMinus = holder.findView(R.id.item_iv_minus_return_num);

                    tvName.setText(data.getName());
                    TextView tvNum = (TextView) holder.findView(R.id.item_tv_pro_return_num);
                    //设置输入框背景
                    tvNum.setBackground(OrderRefundDialog.this.getContext().getDrawable(R.drawable.shape_border_gray_radius3));
                    // The old listener is cleared before setChecked; otherwise binding a recycled
                    // holder would fire the previous product's listener and overwrite its selected
                    // flag.
                    checkBox.setOnCheckedChangeListener(null);
                    checkBox.setChecked(data.selected);
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            data.selected = isChecked;
                            // Rebinding every row redraws totals and step-button states after the
                            // selection changes.
                            mAdapterProList.notifyDataSetChanged();
                            reCount();
                        }
                    });

                    // Add is enabled only while at least one whole unit is left below the
                    // purchased quantity, and minus only above 1; for example, bought 3 and
                    // returning 2 gives 2 ≤ 2, so add is on, while returning 2.5 turns it off.
                    boolean canAdd = data.returnNum <= DecimalUtil.parse(data.getNum()) - 1;
                    boolean canMinus = data.returnNum > 1;
                    tvAdd.setEnabled(canAdd);
                    tvMinus.setEnabled(canMinus);
                    View.OnClickListener stepListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The add branch steps up by one and clamps to the purchased quantity
                            // trimmed to 5 decimals, showing a toast when it had to clamp.
                            if (v.getId() == R.id.item_iv_add_return_num) {
                                data.returnNum += 1;
                                if (data.returnNum > DecimalUtil.trim(data.getNum(), 5)) {
                                    toast("退货数量不能大于原商品数量");
                                    data.returnNum = DecimalUtil.trim(data.getNum(), 5);
                                }
                                tvMinus.setEnabled(data.returnNum <= DecimalUtil.parse(data.getNum()) - 1);
                            } else {
                                // The minus branch steps down by one and stops at zero.
                                data.returnNum -= 1;
                                if (data.returnNum < 0) {
                                    data.returnNum = 0;
                                }
                                tvMinus.setEnabled(data.returnNum > 0);
                            }
                            // Reaching zero unticks the row and any positive quantity ticks it, so
                            // the step buttons also drive selection.
                            if (data.returnNum <= 0) {
                                data.selected = false;
                            } else {
                                data.selected = true;
                            }
                            // The rebind recomputes canAdd and canMinus from the new quantity,
                            // replacing the states set by hand just above.
                            mAdapterProList.notifyDataSetChanged();
                            reCount();
                        }
                    };
                    tvAdd.setOnClickListener(stepListener);
                    tvMinus.setOnClickListener(stepListener);
                    tvNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // The keypad edits the return quantity; nothing changes unless
                            // onClickConfirm passes every check.
                            SupermarketKeyboard keyboard = new SupermarketKeyboard(OrderRefundDialog.this.getContext(), tvNum, true, false, false, new SupermarketKeyboard.IClick() {
                                @Override
                                public void onClickConfirm(String content) {
                                    // Input is parsed to 3 decimals; zero or less is rejected, and
                                    // so is anything above the purchased quantity trimmed to 5
                                    // decimals.
                                    float number = DecimalUtil.trim(content, 3);
                                    if (number <= 0) {
                                        toast("商品数量不能为零");
                                        return;
                                    }
                                    if (number > DecimalUtil.trim(data.getNum(), 5)) {
                                        toast("退货数量不能大于原商品数量");
                                        return;
                                    }
                                    // Fractions are allowed only for loose or weight-unit
                                    // products; for example, "1.5" is rejected for a product
                                    // counted in pieces but accepted for one sold by weight.
                                    boolean isFloat = (!data.is_loose && !ProductUtils.isUnitOfWeight(data.getUnit_name()) && DecimalUtil.isDecimal(content));
                                    if (isFloat) {
                                        toast("普通商品修改数量只能是整数");
                                        return;
                                    }
                                    // The accepted value is trimmed to 5 decimals, stored as the
                                    // return quantity and ticks the row.
                                    number = DecimalUtil.trim(number, 5);
                                    data.returnNum = number;
                                    tvNum.setText(number + "");
                                    tvMinus.setEnabled(number > 1);
                                    data.selected = true;
                                    mAdapterProList.notifyDataSetChanged();
                                    reCount();
                                }

                                @Override
                                public void onClickDismiss() {
                                    // Cancelling just rebinds the rows, so the fields show the
                                    // values stored in the Product again.
                                    mAdapterProList.notifyDataSetChanged();
                                }
                            });
                            String proType = data.getType();
                            if (!TextUtils.isEmpty(proType) && proType.equals("普通")) {
                                keyboard.setMaxDecimalPlace(5);
                            } else {
                                keyboard.setMaxDecimalPlace(5);
                            }
                        }
                    });
                    // The total field takes an amount and turns it back into a return quantity at
                    // the row's unit price.
                    tvTotal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new SupermarketKeyboard(OrderRefundDialog.this.getContext(), tvTotal, true, false, false, new SupermarketKeyboard.IClick() {
                                @Override
                                public void onClickConfirm(String content) {
                                    float money = DecimalUtil.trim(content);
                                    float price = DecimalUtil.trim(data.getPrice());
                                    // Quantity is amount divided by price, trimmed to 5 decimals;
                                    // for example, 7.5 at a price of 2.5 gives 3, which then faces
                                    // the same zero and upper-bound checks as typed quantities.
                                    float number = DecimalUtil.trim(money / price, 5);

                                    if (number <= 0) {
                                        toast("退货数量不能为零");
                                        return;
                                    }
                                    if (number > DecimalUtil.trim(data.getNum(), 5)) {
                                        toast("退货数量不能大于原商品数量");
                                        return;
                                    }
                                    data.returnNum = number;
                                    tvTotal.setText(number + "");
                                    tvMinus.setEnabled(number > 1);
                                    data.selected = true;
                                    // The rebind redraws both the quantity and the total from the
                                    // stored return quantity.
                                    mAdapterProList.notifyDataSetChanged();
                                    reCount();
                                }

                                @Override
                                public void onClickDismiss() {
                                    mAdapterProList.notifyDataSetChanged();
                                }
                            }).setMaxDecimalPlace(2);
                        }
                    });
                    //奇偶行交替背景色
                    holder.getRootView().setBackgroundColor(position % 2 == 0 ? Color.WHITE : context.getResources().getColor(R.color.gray));
                }
            };
            // The layout manager is attached right after the adapter, before the list is first
            // laid out.
            rvProlistReturn.setAdapter(mAdapterProList);
            rvProlistReturn.setLayoutManager(new LinearLayoutManager(this.getContext()));
        } else {
            mAdapterProList.notifyDataSetChanged();
        }
    }


    /**
     * Handles both confirm buttons; each case collects the ticked products, checks that at least
     * one is ticked, and then opens either the product search or the refund confirmation.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_return:
                final ArrayList<IndentPro> pros = new ArrayList<>();
                // total sums purchased quantity times price, using the style price when a style is
                // set, over the whole order; returnTotal sums the return price of ticked rows
                // only.
                float total = 0;
                float returnTotal = 0;
                for (Product pro : order.getProlist()) {
                    float proNum = DecimalUtil.trim(pro.getNum());
                    float proPrice = DecimalUtil.trim(pro.style != null ? pro.style.getPrice() : pro.getPrice());
                    float price = DecimalUtil.trim(proNum * proPrice);
                    total += price;
                    if (pro.selected) {
                        // The line item copies the product and then takes the chosen return
                        // quantity as its amount, so the request carries partial quantities.
                        IndentPro orderPro = new IndentPro(pro);
                        orderPro.amount = pro.returnNum;
                        orderPro.name = pro.getName();
                        orderPro.style_id = pro.getStyle_id();
                        orderPro.setPrice(pro.getPrice());
                        orderPro.original_price = pro.getOriginal_price();
                        orderPro.discount = pro.getDiscount();
                        orderPro.id = pro.getId();
                        returnTotal += pro.getReturnPrice();
                        pros.add(orderPro);
                    }
                }
                // With nothing ticked a toast is shown and no dialog opens.
                if (pros.size() == 0) {
                    toast("请先选择商品");
                    return;
                }

                // 判断是否所有商品都被选中并且数量等于订单数量
                int selected = 0;
                for (Product pro : order.getProlist()) {
                    if (pro.selected && Math.abs(pro.returnNum - DecimalUtil.trim(pro.getNum(), 5)) <= 0.001f) {
                        selected++;
                    }
                }
                // When every product is returned in full, the work goes to onListenRevoke and no
                // refund confirmation is shown.
                if (selected != 0 && selected == order.getProlist().size()) {
                    onListenRevoke(order);
                    return;
                }

                final boolean isEmpty = pros.size() == 0;
                // The list is non-empty past the check above, so the amount passed on is
                // returnTotal.
                final float finalReturnPrice = isEmpty ? total : returnTotal;//退的钱

                // Exchange mode opens the product search dialog instead of the refund
                // confirmation.
                if (fromBarter()) {
                    new SearchProductDialog(context) {

                        @Override
                        public void onConfirm(Map<ProductItem, Float> data) {
                            for (Map.Entry<ProductItem, Float> m : data.entrySet()) {
                                DecimalUtil.trim(m.getKey().getPrice());//原价
                                m.getValue().floatValue();
                            }
                        }
                    }.show();
                } else {
                    // The confirmation dialog gets the line count and the refund amount as a
                    // two-decimal string, and passes the chosen payment methods to onConfirm.
                    RefundConfirmDialog refundConfirmDialog = new RefundConfirmDialog(context, order, pros.size(), DecimalUtil.trim2Str(finalReturnPrice)) {

                        @Override
                        public void onConfirm(final ArrayList<PayMethod> paymethod_list) {
                            //直连或随行付通道且为移动支付时走随行付退款，否则走普通退款接口
                            boolean isSXF = AppUtil.isSXF() || isPayDirect || App.isDirectSXF;
                            if (isSXF && isMobilePay) {
                                // The helper does the refund itself; these overrides add the
                                // loading, toast and closing steps on top of its own handling.
                                SXFRefundImpl sxfRefund = new SXFRefundImpl(OrderRefundDialog.this.context, paymethod_list, pros, false) {
                                    @Override
                                    public void handleFail(SXFRespRefundResult respRefund) {
                                        super.handleFail(respRefund);
                                        LoadingDialog.dismissDialog();
                                        toast("网络不给力");
                                    }

                                    @Override
                                    public void handleSuccess(SXFRespRefundResult respRefund, Boolean isSpecial) {
                                        super.handleSuccess(respRefund, isSpecial);
                                    }

                                    @Override
                                    public void handleUpdateDetailDb(String refund_no) {
                                        super.handleUpdateDetailDb(refund_no);
                                        LoadingDialog.dismissDialog();
                                        toast("退货成功");
                                        dismiss();
                                        // This dialog closes before onRefunded receives the refund
                                        // number.
                                        OrderRefundDialog.this.dismiss();
                                        OrderRefundDialog.this.onRefunded(refund_no);
                                        //如果支付中有一种是现金，那么开现金柜
                                        for (PayMethod payMethod : paymethod_list) {
                                            if (payMethod.name.contains("现金")) {
                                                CashBoxManager.openDrawer();
                                                break;
                                            }
                                        }
                                    }

                                    @Override
                                    public void handleSyncSuccess(String refundNo) {
                                        super.handleSyncSuccess(refundNo);
                                    }

                                    @Override
                                    public void handleSyncFail(String refundNo) {
                                        super.handleSyncFail(refundNo);
                                    }
                                };
                                sxfRefund.refund();
                                return;
                            }
                            final ArrayList<PayMethod> finalPay = paymethod_list;
                            // Request body holds the return items as JSON, the chosen payment
                            // methods as JSON and the order number.
                            ParamsMap paramsMap = ParamsMaker.get()
                                    .make("prolist", JsonUtil.toJson(pros))
                                    .add("pay", JsonUtil.toJson(paymethod_list))
                                    .add("no", OrderRefundDialog.this.order.getNo());

                            LoadingDialog.showDialog(getContext());
                            // The channel check picks 60 seconds or 15, applied separately to
                            // connect, write and read.
                            int timeout = ShopConfUtils.get().getConf().isHbChannel() ? 60 : 15;//HB渠道超时做60秒
                            // A new client is built for this request so these timeouts apply only
                            // here.
                            HttpRequest.post(new OkHttpClient.Builder()
                                            .connectTimeout(timeout, TimeUnit.SECONDS)
                                            .writeTimeout(timeout, TimeUnit.SECONDS)
                                            .readTimeout(timeout, TimeUnit.SECONDS).build(),
                                    "https://pos.example/FastOrderApi/refund", paramsMap, new CallbackPro<RefundResult>(RefundResult.class) {
                                        @Override
                                        public void success(RefundResult data) {
                                            LoadingDialog.dismissDialog();
                                            // On success a print task is queued with the refund
                                            // number before this dialog closes and onRefunded
                                            // runs.
                                            if (data.isSucceed()) {
                                                toast("退货成功");
                                                dismiss();
                                                OrderRefundDialog.this.printRefundOrder(data.refund_no);
                                                OrderRefundDialog.this.dismiss();
                                                OrderRefundDialog.this.onRefunded(data.refund_no);
                                                //如果支付中有一种是现金，那么开现金柜
                                                for (PayMethod payMethod : finalPay) {
                                                    if (payMethod.name.contains("现金")) {
                                                        CashBoxManager.openDrawer();
                                                        break;
                                                    }
                                                }
                                                return;
                                            }
                                            // A rejected refund shows the server message and
                                            // leaves this dialog open so the cashier can adjust
                                            // and retry.
                                            LoadingDialog.dismissDialog();
                                            String msg = data.getErrmsg();
                                            toast(msg);
                                        }

                                        @Override
                                        public void failure(ErrorType type, int responseCode) {
                                            LoadingDialog.dismissDialog();
                                            toast("网络不给力");
                                        }
                                    });
                        }
                    };
                    refundConfirmDialog.show();
                }
                break;
            // Cash button: the same selection pass and confirmation flow as above, without the
            // whole-order total or the full-return check, and with an extra true argument to the
            // confirmation dialog.
            case R.id.tv_confirm_return_cash:
                final ArrayList<IndentPro> prosC = new ArrayList<>();
                float returnTotalC = 0;
                for (Product pro : order.getProlist()) {
                    float proNum = DecimalUtil.trim(pro.getNum());
                    float proPrice = DecimalUtil.trim(pro.style != null ? pro.style.getPrice() : pro.getPrice());
                    float price = DecimalUtil.trim(proNum * proPrice);
                    if (pro.selected) {
                        IndentPro orderPro = new IndentPro(pro);
                        orderPro.amount = pro.returnNum;
                        orderPro.name = pro.getName();
                        orderPro.style_id = pro.getStyle_id();
                        orderPro.setPrice(pro.getPrice());
                        orderPro.original_price = pro.getOriginal_price();
                        orderPro.discount = pro.getDiscount();
                        orderPro.id = pro.getId();
                        returnTotalC += pro.getReturnPrice();
                        prosC.add(orderPro);
                    }
                }
                if (prosC.size() == 0) {
                    toast("请先选择商品");
                    return;
                }

                final boolean isEmptyC = prosC.size() == 0;
                // The list is non-empty past the check above, so the amount passed on is
                // returnTotalC.
                final float finalReturnPriceC = isEmptyC ? 0 : returnTotalC;//退的钱

                if (fromBarter()) {
                    new SearchProductDialog(context) {

                        @Override
                        public void onConfirm(Map<ProductItem, Float> data) {
                            for (Map.Entry<ProductItem, Float> m : data.entrySet()) {
                                DecimalUtil.trim(m.getKey().getPrice());//原价
                                m.getValue().floatValue();
                            }
                        }
                    }.show();
                } else {
                    // Apart from the trailing true argument, this confirmation is built the same
                    // way as for the original-route button.
                    RefundConfirmDialog refundConfirmDialog = new RefundConfirmDialog(context, order, prosC.size(), DecimalUtil.trim2Str(isEmptyC ? 0 : finalReturnPriceC), true) {

                        @Override
                        public void onConfirm(final ArrayList<PayMethod> paymethod_list) {
                            //直连或随行付通道且为移动支付时走随行付退款，否则走普通退款接口
                            boolean isSXF = AppUtil.isSXF() || isPayDirect || App.isDirectSXF;
                            // Same route choice as the original-route button: helper refund for
                            // mobile payments on the matching channels, the posted request
                            // otherwise.
                            if (isSXF && isMobilePay) {
                                SXFRefundImpl sxfRefund = new SXFRefundImpl(OrderRefundDialog.this.context, paymethod_list, prosC, false) {
                                    @Override
                                    public void handleFail(SXFRespRefundResult respRefund) {
                                        super.handleFail(respRefund);
                                        LoadingDialog.dismissDialog();
                                        toast("网络不给力");
                                    }

                                    @Override
                                    public void handleSuccess(SXFRespRefundResult respRefund, Boolean isSpecial) {
                                        super.handleSuccess(respRefund, isSpecial);
                                    }

                                    @Override
                                    public void handleUpdateDetailDb(String refund_no) {
                                        super.handleUpdateDetailDb(refund_no);
                                        LoadingDialog.dismissDialog();
                                        toast("退货成功");
                                        dismiss();
                                        OrderRefundDialog.this.dismiss();
                                        OrderRefundDialog.this.onRefunded(refund_no);
                                        //如果支付中有一种是现金，那么开现金柜
                                        for (PayMethod payMethod : paymethod_list) {
                                            if (payMethod.name.contains("现金")) {
                                                CashBoxManager.openDrawer();
                                                break;
                                            }
                                        }
                                    }

                                    @Override
                                    public void handleSyncSuccess(String refundNo) {
                                        super.handleSyncSuccess(refundNo);
                                    }

                                    @Override
                                    public void handleSyncFail(String refundNo) {
                                        super.handleSyncFail(refundNo);
                                    }
                                };
                                sxfRefund.refund();
                                return;
                            }
                            final ArrayList<PayMethod> finalPay = paymethod_list;
                            ParamsMap paramsMap = ParamsMaker.get()
                                    .make("prolist", JsonUtil.toJson(prosC))
                                    .add("pay", JsonUtil.toJson(paymethod_list))
                                    .add("no", OrderRefundDialog.this.order.getNo());

                            LoadingDialog.showDialog(getContext());
                            // Same channel-dependent timeout, 60 or 15 seconds, as the
                            // original-route button.
                            int timeout = ShopConfUtils.get().getConf().isHbChannel() ? 60 : 15;//HB渠道超时做60秒
                            HttpRequest.post(new OkHttpClient.Builder()
                                            .connectTimeout(timeout, TimeUnit.SECONDS)
                                            .writeTimeout(timeout, TimeUnit.SECONDS)
                                            .readTimeout(timeout, TimeUnit.SECONDS).build(),
                                    "https://pos.example/FastOrderApi/refund", paramsMap, new CallbackPro<RefundResult>(RefundResult.class) {
                                        @Override
                                        public void success(RefundResult data) {
                                            LoadingDialog.dismissDialog();
                                            // Success queues the same print task and runs the same
                                            // closing steps as the original-route button.
                                            if (data.isSucceed()) {
                                                toast("退货成功");
                                                dismiss();
                                                OrderRefundDialog.this.printRefundOrder(data.refund_no);
                                                OrderRefundDialog.this.dismiss();
                                                OrderRefundDialog.this.onRefunded(data.refund_no);
                                                //如果支付中有一种是现金，那么开现金柜
                                                for (PayMethod payMethod : finalPay) {
                                                    if (payMethod.name.contains("现金")) {
                                                        CashBoxManager.openDrawer();
                                                        break;
                                                    }
                                                }
                                                return;
                                            }
                                            LoadingDialog.dismissDialog();
                                            String msg = data.getErrmsg();
                                            toast(msg);
                                        }

                                        @Override
                                        public void failure(ErrorType type, int responseCode) {
                                            LoadingDialog.dismissDialog();
                                            toast("网络不给力");
                                        }
                                    });
                        }
                    };
                    refundConfirmDialog.show();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Hook called when every product is returned in full from the original-route button; empty
     * here, so only an overriding subclass does anything then.
     */
    public void onListenRevoke(OrderDetail orderDetail) {

    }

    /**
     * Printing is queued on the task manager with the refund number rather than run here.
     */
    private void printRefundOrder(String no) {
        TaskManager.get().addTask(new PrintRefundOrderTask(no));
    }

    public void on(String s) {
    }

    /**
     * 退货完成后通知调用者逻辑处理
     *
     * @param no 退货单号
     */
    public void onRefunded(String no) {
        //default do nothing
    }

    /**
     * Counts ticked products, each once whatever its quantity, and sums their return prices; for
     * example, two ticked rows at 3.5 and 6 show "2款商品 / 共计9.5元".
     */
    public void reCount() {
        float total = 0;
        int proNum = 0;
        for (Product pro : order.getProlist()) {
            if (pro.selected) {
                total += pro.getReturnPrice();
                proNum++;
            }
        }
        tvCountReturnGoods.setText(proNum + "款商品 / " + "共计" + DecimalUtil.trim(total) + "元");
    }

    @Override
    protected void onStop() {
        if (ShopConfUtils.get().syncViceScreenSpecialActivity()) {
            ViceScreenManager.getInstance().unStash();
        }
        super.onStop();
    }

    /**
     * Null or empty from gives false; otherwise true only for an exact match of "退货".
     */
    private boolean fromRefund() {
        if (TextUtils.isEmpty(from)) {
            return false;
        }
        return from.equals("退货");
    }

    /**
     * Null or empty from gives false, so the dialog defaults to refund behaviour; only an exact
     * "换货" turns on exchange mode.
     */
    private boolean fromBarter() {
        if (TextUtils.isEmpty(from)) {
            return false;
        }
        return from.equals("换货");
    }

    /**
     * Looks up every view in the given root; the header controls are found by the same ids the row
     * layout uses.
     */
    private void bindView(View view) {
        itemCbProNameReturn = (TextView) view.findViewById(R.id.item_tv_pro_name_return);
        itemCbProSelector = (CheckBox) view.findViewById(R.id.item_cb_pro_selector);
        itemIvMinusReturnNum = (ImageView) view.findViewById(R.id.item_iv_minus_return_num);
        itemTvProReturnNum = (TextView) view.findViewById(R.id.item_tv_pro_return_num);
        itemIvAddReturnNum = (ImageView) view.findViewById(R.id.item_iv_add_return_num);
        tvCountReturnGoods = (TextView) view.findViewById(R.id.tv_count_return_goods);
        tvConfirmReturn = (TextView) view.findViewById(R.id.tv_confirm_return);
        rvProlistReturn = (RecyclerView) view.findViewById(R.id.rv_prolist_return);
        mTvConfirmReturn = view.findViewById(R.id.tv_confirm_return);
        mTvConfirmReturnCash = view.findViewById(R.id.tv_confirm_return_cash);

        // Both confirm views share one handler that switches on the view id; the close icon
        // dismisses without any refund.
        mTvConfirmReturn.setOnClickListener(this::onViewClicked);
        mTvConfirmReturnCash.setOnClickListener(this::onViewClicked);
        view.findViewById(R.id.iv_close).setOnClickListener(view1 -> dismiss());
    }
}
