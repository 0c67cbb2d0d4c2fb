/*
 * Shows a refund dialog in which the cashier splits a refund amount across the payment methods of
 * an order. The constructors store the order, item count and amount, then recover() builds one
 * PayMethod row per payment entry of type "支付", each starting at 0, and adds a cash row if none
 * exists. The keypad types into tvCurReturnPrice, whose watcher writes the value into the selected
 * row and re-sums all rows. On confirm the positive rows are checked against the amount due and,
 * after a second AlertDialog, passed to the abstract onConfirm. If syncViceScreenSpecialActivity()
 * is on, ViceScreenManager is stashed on creation and unstashed in onStop.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.DensityUtils;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.PayDetail;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.module.hardware.custom.FloatValueTextWatcher;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.RecyclerViewSpacesItemDecoration;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses supply onConfirm, which receives the rows with a positive refund amount once the user
 * confirms.
 */
public abstract class RefundConfirmDialog extends BaseDialog {

    private View mIvCloseReturn;
    private SimpleRecycleViewAdapter<PayMethod> mAdapterPayMethod;
    /**
     * Row view that is highlighted; null until a row is tapped or the delayed preselect runs, and
     * confirm is refused while it is null.
     */
    View mSelectedPayMethod;

    private OrderDetail mOrder;
    /**
     * Amount due as text; it is shown verbatim, trimmed to a float for checks, and compared as a
     * string with the formatted sum.
     */
    private String mPriceRefund;
    private final int mRefundProCount;
    /**
     * Row whose price the keypad edits; null until a row is selected, so earlier text changes only
     * re-sum.
     */
    private PayMethod mCurPayMethod;
    /**
     * 是否允许实际少退（少退列表中方式的金额）
     */
    private boolean mAllowDiff;
    /**
     * When true, recover() replaces every row with a single cash row.
     */
    private boolean onlyCash = false;

    /**
     * 支付信息
     */
    private ArrayList<PayMethod> mListPayMethod = new ArrayList<>();
    /**
     * Method names offered by PayMethodListDialog for custom rows; recover() puts "现金支付" first
     * when the order has no cash row.
     */
    private List<String> mListOtherPay = new ArrayList<>();

    private ImageView ivCloseReturn;
    private TextView tvReturnPrice;
    private TextView tvCurReturnPrice;
    private TextView tvRealReturnPrice;
    private KeyboardViewV2 keyboardReturn;
    private RecyclerView rvReturnItem;

    /**
     * Fields must be set before initData(), because recover() reads mOrder and mPriceRefund, and
     * the list must exist before initView() binds it to the adapter.
     */
    public RefundConfirmDialog(Context context, OrderDetail order, int RefundProCount, String price) {
        super(context);
        this.mOrder = order;
        this.mRefundProCount = RefundProCount;
        this.mPriceRefund = price;
        initData();
        initView();
        if (ShopConfUtils.get().syncViceScreenSpecialActivity()) {
            ViceScreenManager.getInstance().stash();
        }

    }
    public RefundConfirmDialog(Context context, OrderDetail order, int RefundProCount, String price,boolean onlyCash) {
        super(context);
        this.mOrder = order;
        this.mRefundProCount = RefundProCount;
        this.mPriceRefund = price;
        // Set before initData() so recover() can see it.
        this.onlyCash = onlyCash;
        initData();
        initView();
        if (ShopConfUtils.get().syncViceScreenSpecialActivity()) {
            ViceScreenManager.getInstance().stash();
        }
    }

    private void initData() {
        // Loaded before recover() because recover() may insert the cash name at index 0.
        mListOtherPay.addAll(ShopConfUtils.get().getPayMethodList());
        recover();
    }

    /**
     * 恢复
     */
    private void recover() {
        // Rebuilds rows from scratch, so repeated calls do not duplicate them.
        mListPayMethod.clear();

        // pay_detail is used when it has entries; paymethod_list is read only if pay_detail is
        // null or empty, and only that source fills order_no.
        if (mOrder.getPay_detail() != null && mOrder.getPay_detail().size() > 0) {
            for (PayDetail payMethod : mOrder.getPay_detail()) {

                if (payMethod.getType().equals("支付")) {
                    PayMethod payRow = new PayMethod();
                    payRow.name = payMethod.getName();
                    payRow.pay_no = payMethod.pay_no;
                    payRow.price = 0;
                    payRow.type = "支付";
                    mListPayMethod.add(payRow);
                }
            }
        } else if (mOrder.paymethod_list != null && mOrder.paymethod_list.size() > 0) {
            for (OrderDetail.PayMethod payMethod : mOrder.paymethod_list) {
                if (payMethod.type.equals("支付")) {
                    PayMethod payRow = new PayMethod();
                    payRow.name = payMethod.getName();
                    payRow.pay_no = payMethod.pay_no;
                    payRow.order_no = payMethod.no;
                    payRow.price = 0;
                    payRow.type = "支付";
                    mListPayMethod.add(payRow);
                }
            }
        }
        boolean isExistCash = false;
        for (PayMethod payMethod : mListPayMethod) {
            if (payMethod.isCashPay()) {
                isExistCash = true;
                break;
            }
        }

        if (!isExistCash) {
            // 添加现金退款 保证退款列表始终存在现金退款
            mListOtherPay.add(0, "现金支付");
        }


        // With exactly one row its price is capped at the refund amount, e.g. a price of 12.5
        // against "10" becomes 10.
        if (mListPayMethod.size() == 1) {
            float price = mListPayMethod.get(0).price;
            float orderPrice = DecimalUtil.trim(mPriceRefund);
            if (price > orderPrice) {
                mListPayMethod.get(0).price = orderPrice;
            }
        }

        // Whenever isExistCash is false, mListOtherPay already holds the cash name added above, so
        // the size test passes and a zero cash row is appended.
        if (mListOtherPay.size() > 0 && !isExistCash) {
            PayMethod otherRow = new PayMethod();
            otherRow.type = "自定义支付";
            otherRow.name = "其他方式";
            PayMethod cashRow = new PayMethod();
            cashRow.name = "现金支付";
            cashRow.price = 0f;
            cashRow.type = "支付";
            mListPayMethod.add(cashRow);
        }

        if (onlyCash) {
            // A new list is assigned; this works because setupAdapter() runs later and binds
            // whichever list the field holds then.
            mListPayMethod = new ArrayList<>();
            PayMethod cashRow = new PayMethod();
            cashRow.name = "现金支付";
            cashRow.price = 0f;
            cashRow.type = "支付";
            mListPayMethod.add(cashRow);
        }

    }

    private void initView() {
        setContentView(R.layout.dialog_return_goods_confirm_for_order);
        bindView(getWindow().getDecorView());
        setupAdapter();
        // Each change writes the value into the current row, refreshes the list and re-sums every
        // row. For example, cash 6 and card 4 give "10"; against mPriceRefund "10" the real-refund
        // line is hidden.
        tvCurReturnPrice.addTextChangedListener(new FloatValueTextWatcher() {
            @Override
            public void onTextChanged(float value) {
                if (mCurPayMethod != null) {
                    mCurPayMethod.price = value;
                    mAdapterPayMethod.notifyDataSetChanged();
                }

                float sumPrice = 0;
                for (PayMethod payMethod : mListPayMethod) {
                    sumPrice += payMethod.price;
                }
                String sumPriceStr = DecimalUtil.trim2Str(sumPrice);
                if (mAllowDiff) {
                    //实际退款金额
                    tvRealReturnPrice.setText(Html.fromHtml("实际退款 <font color='red'>" + sumPriceStr + "</font>元"));
                    tvRealReturnPrice.setVisibility(sumPriceStr.equals(mPriceRefund) ? View.GONE : View.VISIBLE);
                }
            }
        });

        // The keypad edits this text view, so key presses reach the watcher above.
        keyboardReturn.setTextView(tvCurReturnPrice);

        keyboardReturn.setKeyboardOnClickListener(new KeyboardViewV2.KeyboardOnClickListener() {
            @Override
            public void onClickMark() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClickDelete() {

            }

            @Override
            public void onClickConfirm() {
                if (mSelectedPayMethod == null) {
                    toast("请选择支付方式");
                    return;
                }
                ArrayList<PayMethod> refundRows = new ArrayList<>();
                String strDialogPort = "";
                float sumPrice = 0;
                // Only rows with a positive amount are refunded and listed. For example, cash 6
                // and card 0 gives refundRows = [cash] and a summary of "现金支付:6、", with the trailing
                // separator removed below.
                for (PayMethod payMethod : mListPayMethod) {
                    if (payMethod.price > 0) {
                        sumPrice += payMethod.price;
                        strDialogPort += payMethod.name + ":" + DecimalUtil.trim(payMethod.price) + "、";
                        refundRows.add(payMethod);
                    }
                }
                // With mAllowDiff false the sum must equal the amount; with it true the sum may be
                // lower but not higher. For example, with "10" due, 6+3=9 is rejected when
                // mAllowDiff is false and accepted when it is true, while 11 is always rejected.
                sumPrice = DecimalUtil.trim(sumPrice);
                if (!mAllowDiff && DecimalUtil.trim(sumPrice) != DecimalUtil.trim(mPriceRefund)) {
                    toast(String.format("应退金额为：%s，如需少退请修改退货数量", DecimalUtil.format(mPriceRefund)));
                    return;
                } else if (sumPrice > DecimalUtil.trim(mPriceRefund)) {
                    toast("实退金额:" + DecimalUtil.trim2Str(sumPrice) + "不能大于商品金额:" + mPriceRefund);
                    return;
                }
                // The summary is empty only when no row is positive, so a refund of nothing is
                // rejected here.
                if (strDialogPort.length() > 0) {
                    strDialogPort = strDialogPort.substring(0, strDialogPort.length() - 1);
                } else {
                    toast("找不到退款方式");
                    return;
                }

                // The item count and amount due are always shown; the actual sum and the method
                // breakdown are added only when differences are allowed.
                String html = "共计<font color='orange'>" + mRefundProCount + "</font>件商品，需退款<font color='red'>" + mPriceRefund + "</font>元";
                if (mAllowDiff) {
                    html += "实际退款<font color='red'>" + sumPrice + "</font>元。<br/>退款方式：<font color='red'>"
                            + strDialogPort + "</font>";
                }

                Spanned text = Html.fromHtml(html + "<br/><font color='red'> 注意:第三方支付或者银联支付将退回付款渠道! </font>");
                // onConfirm runs only when the user accepts this second dialog, and it receives
                // the same PayMethod objects held in the list.
                new AlertDialog(getContext()) {
                    @Override
                    public void onConfirm() {
                        RefundConfirmDialog.this.onConfirm(refundRows);
                    }
                }.setTitle("是否确认退货？").setHint(text).show();

            }
        });
        tvReturnPrice.setText(Html.fromHtml("总计金额 <font color='red'>" + mPriceRefund + "</font>元"));
        // Fires the watcher while mCurPayMethod is still null, so no row changes and only the sum
        // is computed.
        tvCurReturnPrice.setText(mPriceRefund);

    }


    private void setupAdapter() {
        mAdapterPayMethod = new SimpleRecycleViewAdapter<PayMethod>(getContext(), mListPayMethod, R.layout.item_return_paymethod) {
            @Override
            protected void setup(SimpleRecycleViewAdapter.SimpleRecyclerHolder holder, int position, PayMethod data) {
                holder.setText(R.id.item_tv_pay_method, data.name);
                String price = "退 ￥" + DecimalUtil.trim(data.price);
                // An untouched custom "其他方式" row shows no price instead of a zero.
                holder.setText(R.id.item_tv_refund_price, data.type.equals("自定义支付") && data.name.equals("其他方式") && data.price == 0 ? "" : price);

                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row highlights it, makes it current and loads its price into
                        // the field; the watcher then writes that same value back.
                        selectPayMethodView(holder.getRootView());
                        mCurPayMethod = data;
                        keyboardReturn.setTextView(keyboardReturn.getTextView());
                        tvCurReturnPrice.setText(DecimalUtil.trim2Str(mCurPayMethod.price));

                        // Custom rows also open a picker; the chosen name replaces the row name,
                        // and an empty choice is refused by returning false.
                        if (data.type.equals("自定义支付")) {
                            if (mListOtherPay.size() == 0) {
                                toast("暂无自定义支付，请去后台添加");
                                return;
                            }
                            new PayMethodListDialog(RefundConfirmDialog.this.getContext(), mListOtherPay, name -> {
                                if (TextUtils.isEmpty(name)) return false;
                                data.name = name;
                                mAdapterPayMethod.notifyDataSetChanged();
                                return true;
                            }).setDesc("请选择退回方式").setTitle("退货").show();
                        }
                    }
                });
            }
        };
        rvReturnItem.setAdapter(mAdapterPayMethod);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvReturnItem.setLayoutManager(linearLayoutManager);

        HashMap<String, Integer> map = new HashMap<>();
        map.put("left_decoration", DensityUtils.dp2px(6));
        map.put("right_decoration", DensityUtils.dp2px(6));
        rvReturnItem.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        // 等待列表布局完成后默认选中第一个支付方式
        MainThreadExecutor.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListPayMethod.size() > 0) {
                    View childView = rvReturnItem.getChildAt(0);
                    selectPayMethodView(childView);
                    mCurPayMethod = mListPayMethod.get(0);
                    tvCurReturnPrice.setText(DecimalUtil.trim2Str(mCurPayMethod.price));
                }
            }
        }, 100);
    }

    private void onViewClicked(View view) {
        if (view.getId() == R.id.iv_close_return) {
            dismiss();
        }
    }

    /**
     * Keeps a single highlighted row by clearing the previous view; selecting the same view again
     * does nothing.
     */
    private void selectPayMethodView(View v) {
        if (mSelectedPayMethod == v) {
            return;
        }
        if (mSelectedPayMethod != null) {
            mSelectedPayMethod.setSelected(false);
        }
        mSelectedPayMethod = v;
        v.setSelected(true);
    }

    public abstract void onConfirm(ArrayList<PayMethod> method);

    @Override
    protected void onStop() {
        // Uses the same config check as the constructors, so unStash only pairs with an earlier
        // stash.
        if (ShopConfUtils.get().syncViceScreenSpecialActivity()) {
            ViceScreenManager.getInstance().unStash();
        }
        super.onStop();
    }

    private void bindView(View rootView) {
        ivCloseReturn = (ImageView) rootView.findViewById(R.id.iv_close_return);
        tvReturnPrice = (TextView) rootView.findViewById(R.id.tv_return_price);
        tvCurReturnPrice = (TextView) rootView.findViewById(R.id.tv_cur_return_price);
        tvRealReturnPrice = (TextView) rootView.findViewById(R.id.tv_real_return_price);
        keyboardReturn = (KeyboardViewV2) rootView.findViewById(R.id.keyboard_return);
        rvReturnItem = (RecyclerView) rootView.findViewById(R.id.rv_return_item);


        // Same view as ivCloseReturn; tapping it goes through onViewClicked, which dismisses the
        // dialog.
        mIvCloseReturn = rootView.findViewById(R.id.iv_close_return);
        mIvCloseReturn.setOnClickListener(view -> onViewClicked(view));

    }
}
