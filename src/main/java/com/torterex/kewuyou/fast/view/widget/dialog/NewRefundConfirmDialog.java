/*
 * Abstract dialog for splitting a refund across an order's payment methods. The four-argument
 * constructor calls recover, which builds one zero-amount row per payment entry. initView then
 * wires those rows to a list adapter and an on-screen keyboard. Tapping a row's amount field makes
 * the keyboard type into it, and a watcher copies the value into that row's price. Confirm sums
 * the positive rows, checks them against the refund total, asks for confirmation, and passes only
 * those rows to the subclass's onConfirm.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.databinding.DialogReturnGoodsConfirmForOrderXBinding;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.PayDetail;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.module.hardware.custom.FloatValueTextWatcher;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.ViceScreenManager;
import com.torterex.kewuyou.fast.view.adapter.NewRAdapter;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;

import java.util.ArrayList;
import java.util.List;

public abstract class NewRefundConfirmDialog extends BaseDialog {

    private Context context;
    private DialogReturnGoodsConfirmForOrderXBinding binding;
    private OrderDetail mOrder;
    private ArrayList<PayMethod> mListPayMethod = new ArrayList<>();
    private SimpleRecycleViewAdapter<PayMethod> mAdapterPayMethod;
    private PayMethod mCurPayMethod;

    //需要退货的数量
    private int mRefundProCount;
    /**
     * Refund total as text; it is trimmed by DecimalUtil for comparisons and shown raw in
     * messages.
     */
    private String mPriceRefund;//需要退款的钱
    /**
     * When false, the entered total must equal the refund exactly; when true, a smaller total is
     * accepted and shown.
     */
    private boolean mAllowDiff;
    private List<String> mListOtherPay = new ArrayList<>();
    private View contentView;


    public NewRefundConfirmDialog(Context context) {
        super(context);

    }

    /**
     * Order of steps matters: mListOtherPay is filled before recover prepends to it, and recover
     * fills mListPayMethod before initView hands that list to the adapter.
     */
    public NewRefundConfirmDialog(Context context, OrderDetail mOrder, int mRefundProCount, String mPriceRefund) {
        super(context);
        this.context = context;
        this.mOrder = mOrder;
        this.mRefundProCount = mRefundProCount;
        this.mPriceRefund = mPriceRefund;
        mListOtherPay.addAll(ShopConfUtils.get().getPayMethodList());

        recover();
        initView();
        binding.ivCloseReturn.setOnClickListener(view -> {
            dismiss();
        });
        if (ShopConfUtils.get().syncViceScreenSpecialActivity()) {
            ViceScreenManager.getInstance().stash();
        }
    }

    /**
     * Prefers pay_detail entries typed "支付" (payment) and uses paymethod_list only when pay_detail
     * is null or empty. Each entry becomes a new row with price 0, so amounts come only from user
     * input.
     */
    private void recover() {
        mListPayMethod.clear();
        if (mOrder.getPay_detail() != null && mOrder.getPay_detail().size() > 0) {
            for (PayDetail payDetail : mOrder.getPay_detail()) {
                if (payDetail.getType().equals("支付")) {
                    PayMethod payMethod = new PayMethod();
                    payMethod.name = payDetail.getName();
                    payMethod.pay_no = payDetail.pay_no;
                    payMethod.price = 0;
                    payMethod.type = "支付";
                    mListPayMethod.add(payMethod);
                }
            }
        } else if (mOrder.paymethod_list != null && mOrder.paymethod_list.size() > 0) {
            for (OrderDetail.PayMethod payMethod : mOrder.paymethod_list) {
                if (payMethod.type.equals("支付")) {
                    PayMethod payMethodLocal = new PayMethod();
                    payMethodLocal.name = payMethod.getName();
                    payMethodLocal.pay_no = payMethod.pay_no;
                    payMethodLocal.price = 0;
                    payMethodLocal.type = "支付";
                    mListPayMethod.add(payMethodLocal);
                }
            }
        }

        // If no row is a cash payment, "现金支付" (cash payment) is put at the front of mListOtherPay.
        boolean mListCash = false;
        for (PayMethod p : mListPayMethod) {
            if (p.isCashPay()) {
                mListCash = true;
                break;
            }
        }

        if (!mListCash) {
            mListOtherPay.add(0, "现金支付");// 防止缺失现金支付
        }

        // With exactly one row, its amount is capped at the trimmed refund total.
        if (mListPayMethod.size() == 1) {
            float mOrderPay = mListPayMethod.get(0).price;
            float mOrderRefund = DecimalUtil.trim(mPriceRefund);
            if (mOrderPay > mOrderRefund) {
                mListPayMethod.get(0).price = mOrderRefund;
            }
        }

        if (mListOtherPay.size() > 0) {
            mListOtherPay.add(0, "现金支付");
        }

    }


    /**
     * Last amount field the user tapped.
     */
    private TextView input;

    private void initView() {
        // Inflated with no parent and then bound. The same view is set as content, so the binding
        // refers to the displayed widgets.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_return_goods_confirm_for_order_x, null, false);
        binding = DataBindingUtil.bind(contentView);
        setContentView(contentView);

        binding.tvReturnPrice.setText(Html.fromHtml("总计金额 <font color='red'>" + mPriceRefund + "</font>元"));

        NewRAdapter newRAdapter = new NewRAdapter(context);
        newRAdapter.setmListPayMethod(mListPayMethod);
        // Each tap adds another watcher to that field. All of them write the same row, so the row
        // holds the latest typed value.
        newRAdapter.setmOnClickInput((position, input) -> {
            this.input = input;
            binding.keyboardReturn.setTextView(input);
            input.addTextChangedListener(new FloatValueTextWatcher() {
                @Override
                public void onTextChanged(float value) {
                    mListPayMethod.get(position).price = value;
                }
            });
        });
        binding.rvReturnItem.setAdapter(newRAdapter);
        binding.rvReturnItem.setLayoutManager(new LinearLayoutManager(context));

        binding.keyboardReturn.setKeyboardOnClickListener(new KeyboardViewV2.KeyboardOnClickListener() {
            @Override
            public void onClick() {

            }

            @Override
            public void onClickMark() {

            }

            @Override
            public void onClickConfirm() {
                // Rows at 0 or below are left out of the total, the summary text and the list sent
                // on. For example, rows A=10, B=0 and C=2.5 give a total of 12.5, summary
                // "A:10、C:2.5" after the trailing separator is cut, and a list holding A and C.
                ArrayList<PayMethod> newListMethod = new ArrayList<>();
                String tpay = "";
                float totalReceivePrice = 0;
                for (PayMethod p : mListPayMethod) {
                    if (p.price > 0) {
                        totalReceivePrice += p.price;
                        tpay += p.name + ":" + DecimalUtil.trim(p.price) + "、";
                        newListMethod.add(p);
                    }
                }

                totalReceivePrice = DecimalUtil.trim(totalReceivePrice);

                // Both sides are trimmed before comparing, so refund "12.50" matches entered 10 +
                // 2.5.
                if (!mAllowDiff && (DecimalUtil.trim(totalReceivePrice) != DecimalUtil.trim(mPriceRefund))) {
                    toast(String.format("应退金额为：%s，如需少退请修改退货数量", DecimalUtil.format(mPriceRefund)));
                    return;
                }

                // Even when differences are allowed, refunding more than the total is blocked.
                if (totalReceivePrice > DecimalUtil.trim(mPriceRefund)) {
                    toast("实退金额:" + DecimalUtil.trim2Str(totalReceivePrice) + "不能大于商品金额:" + mPriceRefund);
                    return;
                }
                if (tpay.length() > 0) {
                    tpay = tpay.substring(0, tpay.length() - 1);
                }
                // Reached when no row is positive, for example a refund of 0 with all rows at 0,
                // which passes the equality check above.
                if (TextUtils.isEmpty(tpay)) {
                    toast("找不到退款方式");
                    return;
                }

                // The count and refund always appear; the actual amount and method list are added
                // only when differences are allowed.
                String str = "共计<font color='orange'>" + mRefundProCount + "</font>件商品，需退款<font color='red'>" + mPriceRefund + "</font>元";
                if (mAllowDiff) {
                    str += "实际退款<font color='red'>" + totalReceivePrice + "</font>元。<br/>退款方式：<font color='red'>" + tpay + "</font>";
                }
                Spanned text = Html.fromHtml(str + "<br/><font color='red'> " +
                        "注意:第三方支付或者银联支付将退回付款渠道! </font>");


                // onConfirm runs only after the user accepts the alert, and it gets just the
                // positive rows.
                new AlertDialog(getContext()) {
                    @Override
                    public void onConfirm() {
                        NewRefundConfirmDialog.this.onConfirm(newListMethod);
                    }
                }.setTitle("是否确认退货？").setHint(text).show();
            }

            @Override
            public void onClickDelete() {

            }
        });
    }

    public abstract void onConfirm(ArrayList<PayMethod> newList);

}
