/*
 * Lets the cashier enter an amount to round off (抹零), capped at limit. The amount is typed on the
 * keyboard into tvFractionPrice, and a watcher clamps it to the cap as it changes. Confirming
 * checks the cap again and passes the amount to onConfirm before dismissing. Two shortcut buttons
 * instead derive the amount from the fractional part of the order's unpaid amount and confirm at
 * once.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.module.hardware.custom.FloatValueTextWatcher;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewForPay;

public class InputFractionDialog extends BaseDialog {
    private float limit;
    private Order mOrder;
    private Button btFive;
    private Button btYuan;

    /**
     * limit and the order are stored before init(), which uses limit for the hint text and the
     * clamping.
     */
    public InputFractionDialog(Context context, float limit, Order currOrder) {
        super(context);
        this.limit = limit;
        this.mOrder = currOrder;
        init();
    }

    private TextView tvFractionPrice;
    private TextView tvHintFraction;
    private TextView tvConfirm;
    private RelativeLayout rlBackground;
    private KeyboardViewForPay keyboard;
    private ImageView ivCloseInputDiscount;
    private LinearLayout llDialog;
    private View mIvClose;
    private View mTvConfirm;
    private View mRlBackground;
    private View mLlDialogContent;

    public void init() {
        setContentView(R.layout.dialog_input_fraction);
        bindView(getWindow().getDecorView());
        cancelAnim();

        // The keyboard writes into the amount field. Only its confirm key is handled here, and it
        // runs the same check as the confirm button.
        this.keyboard.setTextView(this.tvFractionPrice);
        keyboard.setKeyboardOnClickListener(new KeyboardViewForPay.SimpleListener() {
            @Override
            public void onSimpleClickConfirm() {
                confirm();
            }
        });
        tvHintFraction.setText("抹零金额不可高于当前总额，最多可抹零" + DecimalUtil.subZeroAndDot(limit));
        tvFractionPrice.addTextChangedListener(new FloatValueTextWatcher() {
            @Override
            public void onTextChanged(float value) {
                // Both sides are passed through DecimalUtil.trim before comparing. When the text
                // exceeds the cap, a toast names the limit, the text is replaced with the limit,
                // and setFirstClick(true) is called on the keyboard.
                if (DecimalUtil.trim(value) > DecimalUtil.trim(limit)) {
                    String trim2Str = DecimalUtil.trim2Str(limit);
                    toast("最多可抹零" + trim2Str + "元");

                    tvFractionPrice.setText(DecimalUtil.subZeroAndDot(limit));
                    keyboard.setFirstClick(true);
                }
            }
        });

    }

    /**
     * Second check at confirm time. An amount above limit resets the text to the limit and leaves
     * the dialog open; otherwise the hook runs and the dialog closes.
     */
    private void confirm() {
        float price = DecimalUtil.parse(tvFractionPrice.getText().toString());
        if (price > limit) {
            toast("超出抹零限制");
            tvFractionPrice.setText(DecimalUtil.subZeroAndDot(limit));
            return;
        }
        onConfirm(price);
        dismiss();
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close || id == R.id.rl_background) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            confirm();
        } else {
            // Reached for any clicked view other than close, background and confirm. Only the two
            // shortcut buttons match; the content container matches neither, so its clicks do
            // nothing.
            float fraction;
            if (id == R.id.bt_yuan) {
                // The unpaid amount minus its integer part, e.g. total 23.7 with nothing paid
                // gives about 0.7 (float arithmetic). Only a positive fraction is confirmed; a
                // whole amount leaves the dialog open.
                fraction = mOrder.getTotalPrice() - mOrder.getPaidPrice();
                fraction = fraction - (int) fraction;
                if (fraction > 0) {
                    onConfirm(fraction);
                    dismiss();
                }
            } else if (id == R.id.bt_five) {
                // Rounds down to the nearest half: an unpaid fraction of about 0.7 confirms about
                // 0.2, leaving 23.5. A fraction of 0.5 or less does nothing.
                fraction = mOrder.getTotalPrice() - mOrder.getPaidPrice();
                fraction = fraction - (int) fraction;
                if (fraction > 0.5f) {
                    onConfirm(fraction - 0.5f);
                    dismiss();
                }
            }
        }
    }

    /**
     * Binds the views. The close icon, confirm button, background, content container and both
     * shortcut buttons all share onViewClicked, which dispatches by id.
     */
    private void bindView(View view) {
        ivCloseInputDiscount = (ImageView) view.findViewById(R.id.iv_close);
        tvHintFraction = (TextView) view.findViewById(R.id.tv_hint_fraction);
        tvFractionPrice = (TextView) view.findViewById(R.id.tv_fraction_price);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        rlBackground = (RelativeLayout) view.findViewById(R.id.rl_background);
        keyboard = (KeyboardViewForPay) view.findViewById(R.id.keyboard);
        llDialog = (LinearLayout) view.findViewById(R.id.ll_dialog_content);

        mIvClose = view.findViewById(R.id.iv_close);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mRlBackground =  view.findViewById(R.id.rl_background);
        mLlDialogContent =  view.findViewById(R.id.ll_dialog_content);

        btFive = view.findViewById(R.id.bt_five);
        btYuan = view.findViewById(R.id.bt_yuan);

        btFive.setOnClickListener((v) -> {
            onViewClicked(v);
        });
        btYuan.setOnClickListener((v) -> {
            onViewClicked(v);
        });

        mIvClose.setOnClickListener((v) -> {
            onViewClicked(v);
        });
        mTvConfirm.setOnClickListener((v) -> {
            onViewClicked(v);
        });
        mRlBackground.setOnClickListener((v) -> {
            onViewClicked(v);
        });
        mLlDialogContent.setOnClickListener((v) -> {
            onViewClicked(v);
        });
    }

    /**
     * Receives the confirmed round-off amount from both the typed path and the shortcut buttons;
     * it is empty here.
     */
    public void onConfirm(float value) {
    }
}
