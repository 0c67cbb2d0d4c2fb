/*
 * Offers four payment options plus a close icon. Tapping an option passes a fixed label string to
 * the listener given at construction and then dismisses the dialog. The close icon dismisses
 * without any callback. The title is set afterwards through the chainable setTitle.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;

/**
 * Describe: 结算支付方式
 */
public class PayMethodDialog extends BaseDialog {

    /**
     * Must be non-null whenever a payment row can be tapped, because onViewClicked calls it
     * without a check.
     */
    OnSelectPayMethodListener onSelectPayMethodListener;

    private ImageView ivCloseAlert;
    private TextView tvTitleAlert;

    private View mIvCloseAlert;
    private View mRlCash;
    private View mRlBankCard;
    private View mRlQrCode;
    private View mRlBalance;

    public interface OnSelectPayMethodListener{
        void selectPayMethod(String method);
    }
    public PayMethodDialog(Context context, OnSelectPayMethodListener onSelectPayMethodListener) {
        super(context);
        this.onSelectPayMethodListener = onSelectPayMethodListener;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_pay_method);
        bindView(getWindow().getDecorView());
    }

    public void onClose() {
        dismiss();
    }
    /**
     * Returns this so the caller can chain, for example, setTitle(amount).show(). The amount
     * string is placed as given inside the coloured font tag.
     */
    public PayMethodDialog setTitle(String discount_total){
        tvTitleAlert.setText(Html.fromHtml("需支付<font color='#FF6300'>" + discount_total + "</font>元，选择支付方式"));
        return this;
    }

    @SuppressLint("NonConstantResourceId")
    private void onViewClicked(View view) {
        // Each option reports its label before onClose, so the listener runs while the dialog is
        // still showing.
        switch (view.getId()) {
            case R.id.iv_close_alert:
                onClose();
                break;
            case R.id.rl_cash:
                onSelectPayMethodListener.selectPayMethod("现金支付");
                onClose();
                break;
            case R.id.rl_bank_card:
                onSelectPayMethodListener.selectPayMethod("银行卡支付");
                onClose();
                break;
            case R.id.rl_qr_code:
                onSelectPayMethodListener.selectPayMethod("刷码支付");
                onClose();
                break;
            case R.id.rl_balance:
                onSelectPayMethodListener.selectPayMethod("余额支付");
                onClose();
                break;
            default:
                break;
        }
    }
    /**
     * Both the typed fields and the plain View fields come from the same ids; only the View fields
     * get click listeners.
     */
    private void bindView(View view) {
        ivCloseAlert = (ImageView) view.findViewById(R.id.iv_close_alert);
        tvTitleAlert = (TextView) view.findViewById(R.id.tv_title_alert);
        mIvCloseAlert = (View) view.findViewById(R.id.iv_close_alert);
        mRlCash = (View) view.findViewById(R.id.rl_cash);
        mRlBankCard = (View) view.findViewById(R.id.rl_bank_card);
        mRlQrCode = (View) view.findViewById(R.id.rl_qr_code);
        mRlBalance = (View) view.findViewById(R.id.rl_balance);

        mIvCloseAlert.setOnClickListener(view1 -> onViewClicked(view1));
        mRlCash.setOnClickListener(view1 -> onViewClicked(view1));
        mRlBankCard.setOnClickListener(view1 -> onViewClicked(view1));
        mRlQrCode.setOnClickListener(view1 -> onViewClicked(view1));
        mRlBalance.setOnClickListener(view1 -> onViewClicked(view1));
    }


}
