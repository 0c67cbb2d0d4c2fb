/*
 * Shows a payment-completed summary: the total, the amount paid, optional change and stored-change
 * lines, and a list of payment methods. The constructor sets the layout, binds the views and keeps
 * the order. onCreate then fills those views from that order through initView and setupAdapter.
 * onStop removes this display's key from the inherited helper.
 */
package com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.display;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.module.sunmi.vicescreen.s2screen.BasePresentation;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PaySucceedDisplay extends BasePresentation {
    private LinearLayout llFraction;
    private ArrayList<PayMethod> mListPayMethod;
    private SimpleRecycleViewAdapter<PayMethod> mAdapter;
    private RecyclerView rvPay;
    private TextView tvTotalPrice;
    private TextView tvRealPrice;
    private TextView tvConfirm;
    private RelativeLayout rlContainer;
    private TextView tvRealPriceTitle;
    private TextView tvSavePrice;
    private CheckBox cbCountDown;
    private TextView tv;
    private TextView tvChangePrice;
    private Order mOrder;

    public PaySucceedDisplay(Context outerContext, Display display, Order order) {
        super(outerContext, display);
        setContentView(R.layout.vice_pay_succeed_layout); // 设置布局
        bindView(getWindow().getDecorView());

        mOrder = order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView relies on views already bound in the constructor.
        initView();
        bindView(getWindow().getDecorView());
    }

    private void initView() {
        cbCountDown.setVisibility(View.GONE);
        tvRealPriceTitle.setText("实付（元）");

        // The paid amount is the pay-type price plus any positive change and stored-change
        // amounts. For example, 50 + change 5 + stored 0.3 shows 55.3. A zero or negative amount
        // adds nothing and leaves its view untouched.
        float realPrice = mOrder.getPayTypePrice(), change_price = mOrder.change_price, save_price = mOrder.save_price;
        if (change_price > 0) {
            realPrice += change_price;
            tvChangePrice.setText(DecimalUtil.format(change_price));
        }
        if (save_price > 0) {
            realPrice += save_price;
            tvSavePrice.setVisibility(View.VISIBLE);
            tvSavePrice.setText("会员存零:" + DecimalUtil.format(save_price));
        }
        tvRealPrice.setText(DecimalUtil.format(realPrice));
        // The total is shown by plain string concatenation, not through DecimalUtil.format like
        // the other amounts.
        tvTotalPrice.setText(mOrder.getTotalPrice() + "");
        tvConfirm.setText("");
        setupAdapter();
    }

    private void setupAdapter() {
        mListPayMethod = new ArrayList<>();
        float discount;
        // Each entry is processed through its copy(), and the copy is what gets listed and
        // adjusted.
        for (PayMethod payMethod : mOrder.paymethod_list) {
            payMethod = payMethod.copy();
            // For a method whose name contains this text and whose discount is positive, the
            // discount is subtracted from its price. A separate row of type "优惠" is then added for
            // it. For example, a price of 30 with a discount of 2 lists 28 plus a discount row of
            // 2.
            if (payMethod.name.contains("支付宝")) {
                if (!TextUtils.isEmpty(payMethod.discount) && (discount = DecimalUtil.trim(payMethod.discount)) > 0) {
                    payMethod.price = DecimalUtil.trim(payMethod.price - discount);
                    PayMethod newPayMethod = new PayMethod("支付宝刷脸优惠", DecimalUtil.trim(discount));
                    newPayMethod.type = "优惠";
                    mListPayMethod.add(newPayMethod);

                }
            }
            mListPayMethod.add(payMethod);
        }
        // Collections.sort is stable and false orders before true. Payment rows therefore come
        // first and discount rows last, each group keeping its order.
        Collections.sort(mListPayMethod, new Comparator<PayMethod>() {
            @Override
            public int compare(PayMethod o1, PayMethod o2) {
                return Boolean.compare("优惠".equals(o1.type), "优惠".equals(o2.type));
            }
        });
        mAdapter = new SimpleRecycleViewAdapter<PayMethod>(getContext(), mListPayMethod, R.layout.item_pay) {
            @Override
            protected void setup(SimpleRecycleViewAdapter.SimpleRecyclerHolder holder, int position, PayMethod payMethod) {
                TextView tvName = (TextView) holder.findView(R.id.tv_name);
                tvName.setText(payMethod.name + ": " + DecimalUtil.format(payMethod.price));
                // Type "支付" is drawn in blue and every other type in orange.
                tvName.setTextColor(Color.parseColor(payMethod.type.equals("支付") ? "#0F7DFF" : "#FF7D00"));
            }
        };
        rvPay.setAdapter(mAdapter);
        rvPay.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // helper and index come from BasePresentation.
        helper.removeKey(index);
    }

    /**
     * Looks up every view by id under the given root.
     */
    private void bindView(View view) {
        cbCountDown = view.findViewById(R.id.cb_count_down);
        tvTotalPrice = view.findViewById(R.id.tv_total_price);
        tvRealPrice = view.findViewById(R.id.tv_real_price);
        rvPay = view.findViewById(R.id.rv_pay);
        llFraction = view.findViewById(R.id.ll_fraction);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        rlContainer = view.findViewById(R.id.ll_container);
        tvRealPriceTitle = view.findViewById(R.id.tv_real_price_title);
        tvSavePrice = view.findViewById(R.id.tv_save_price);
        tvChangePrice = view.findViewById(R.id.tv_change_price);
    }
}
