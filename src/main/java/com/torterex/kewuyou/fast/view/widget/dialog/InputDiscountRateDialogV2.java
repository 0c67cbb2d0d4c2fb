/*
 * Keypad dialog built on InputNumDialogV3 that enters a whole-order discount, either as a rate in
 * 折 or as a bargained new total; the two titles act as mode tabs. currState holds the mode. The
 * keyboard listener recomputes tvDiscountInfo on every key. onConfirm checks the range and then
 * passes the value to ok or okPrice, whose return value decides whether the dialog closes.
 * tvInput, tvTitle, tvTitle2, tvHint, tvDiscountInfo and keyboard come from the parent class.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV3;

public class InputDiscountRateDialogV2 extends InputNumDialogV3 {
    /**
     * 0:选折扣状态
     * 1:输入金额状态
     */
    public int currState = 0;
    private Order order;

    /**
     * The order is stored before init() because init() reads its total.
     */
    public InputDiscountRateDialogV2(Context context, Order order) {
        super(context);
        this.order = order;
        init();
    }

    /**
     * Sets the titles and hints. Dot input is allowed so rates such as 8.5 can be typed, and the
     * Fn key clears the input. It then wires title switching and the live savings line.
     */
    private void init() {
        this.setTitle("整单打折");
        setTitle2("整单议价");
        this.setHint("已打折的商品不会再次打折");
        setInputHint("请输入整单折扣 0~10");
        keyboard.setAllowInputDot(true);

        keyboard.setFn("清空(F11)", view -> keyboard.clearText());
        tvInput.setHint("0.00");

        clickTitle();
        tvDiscountInfo.setText("应收：" + order.getTotalPrice() + "元");
        keyboard.setKeyboardOnClickListener(new KeyboardViewV3.KeyboardOnClickListener() {

            @Override
            public void onClickConfirm() {
                onConfirm(tvInput.getText().toString());
            }

            @Override
            public void onClickNum(String content) {
                // Worked examples: in rate mode, total 50 and rate 9 give savings of 50 - 50*9/10
                // = 5. In amount mode, an input of 45 also shows savings of 5.
                if (currState == 0) {
                    float tr = DecimalUtil.trim(content);
                    if (tr <= 0 || tr > 10) {
                        tvDiscountInfo.setText("应收：" + order.getTotalPrice() + "元");
                    } else {
                        float realPrice = DecimalUtil.trim(order.getTotalPrice() - order.getTotalPrice() * tr / 10);
                        tvDiscountInfo.setText(Html.fromHtml("应收：" + order.getTotalPrice() + "元，" + "    整单优惠：" + "<font color='red'>" + realPrice + "</font>" + "元"));
                    }
                } else {
                    //输入金额
                    float tr1 = DecimalUtil.trim(content);
                    if (tr1 <= 0 || tr1 > order.getTotalPrice()) {
                        tvDiscountInfo.setText("应收：" + order.getTotalPrice() + "元");
                    } else {
                        float realPrice1 = DecimalUtil.trim(order.getTotalPrice() - tr1);
                        tvDiscountInfo.setText(Html.fromHtml("应收：" + order.getTotalPrice() + "元，" + "    整单优惠：" + "<font color='red'>" + realPrice1 + "</font>" + "元"));
                    }
                }

            }

            @Override
            public void onClickDelete(String content) {
                tvDiscountInfo.setText("应收：" + order.getTotalPrice() + "元");
            }
        });

    }

    /**
     * Each title click swaps the tab colours, sets currState, and resets the input to "0.00" and
     * the info line. The rate hint is hidden with INVISIBLE rather than GONE, so its space is
     * kept.
     */
    public void clickTitle() {
        tvTitle2.setOnClickListener(view -> {
            tvTitle.setTextColor(getContext().getColor(R.color.dark_gray));
            tvTitle2.setTextColor(getContext().getColor(R.color.white));
            tvHint.setVisibility(View.INVISIBLE);
            currState = 1;
            tvInput.setText("0.00");
            tvDiscountInfo.setText("应收：" + order.getTotalPrice() + "元");
        });
        tvTitle.setOnClickListener(view -> {
            tvTitle.setTextColor(getContext().getColor(R.color.white));
            tvTitle2.setTextColor(getContext().getColor(R.color.dark_gray));
            tvHint.setVisibility(View.VISIBLE);
            currState = 0;
            tvInput.setText("0.00");
            tvDiscountInfo.setText("应收：" + order.getTotalPrice() + "元");
        });
    }


    /**
     * Sets and shows the second title, which serves as the amount-mode tab.
     */
    public void setTitle2(String title) {
        tvTitle2.setText(title);
        tvTitle2.setVisibility(View.VISIBLE);
    }


    @Override
    public void onConfirm(String value) {
        // A rate outside (0, 10] or an amount outside (0, total] shows a toast and keeps the
        // dialog open. No cashier limit is checked here.
        if (currState == 0) {
            //折扣状态
            float discount = DecimalUtil.trim(value);
            if (discount <= 0 || discount > 10) {
                this.toast("错误的折扣率");
                return;
            }
            if (ok(discount)) {
                dismiss();
            }
        } else {
            //输入金额状态
            float discountPrice = DecimalUtil.trim(value);
            if (discountPrice <= 0 || discountPrice > order.getTotalPrice()) {
                this.toast("错误的议价金额");
                return;
            }
            if (okPrice(discountPrice)) {
                dismiss();
            }
        }
    }

    /**
     * @param discount 折扣率
     * @return true:dismiss dialog
     * false: no dismiss
     */
    public boolean ok(float discount) {
        // The default accepts every rate that reaches it, so the dialog closes. An override can
        // return false to keep it open.
        return true;
    }

    /**
     * @param price 议价金额
     * @return true:dismiss dialog
     * false: no dismiss
     */
    public boolean okPrice(float price) {
        // The default accepts every amount that reaches it, so the dialog closes. An override can
        // return false to keep it open.
        return true;
    }

}
