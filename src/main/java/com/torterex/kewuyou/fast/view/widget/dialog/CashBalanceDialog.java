/*
 * Collects a signed cash amount and a remark for a cash-box movement and hands them to the
 * subclass through onConfirm. Construction inflates the layout, binds the views, points the
 * numeric keyboard at the amount field, selects the deposit side and shows the cached cash-box
 * balance stored under SPUtils key SP_CUR_CASH. It then posts an amount of 0 to the cash account
 * endpoint. A successful reply overwrites both the cached balance and the label, so the shared
 * preference holds the balance the next dialog starts from. The selected state of tvInput alone
 * decides the sign passed on confirm.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.SoftKeyboardUtils;
import com.torterex.kewuyou.fast.model.bean.resultmodel.CashBalanceResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;

/**
 * 现金余额对话框
 */

public abstract class CashBalanceDialog extends BaseDialog {

    private ImageView ivCloseMemberLoginDlg;
    private TextView tvInput;
    private TextView tvOutput;
    private TextView tvPriceCashBalance, tvFlag;
    private EditText etRemarkCashBalance;
    private TextView tvCashboxBalance;
    private KeyboardViewV2 keyboardCashBalance;
    private View mIvCloseCashBalanceDlg;
    private View mTvInput;
    private View mTvOutput;


    /**
     * initView runs inside the constructor, so by the time the caller can show the dialog, every
     * view field is bound and the balance request has been sent.
     */
    public CashBalanceDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_cash_balance);
        bindView(getWindow().getDecorView());

        keyboardCashBalance.setTextView(tvPriceCashBalance);
        keyboardCashBalance.setKeyboardOnClickListener(new KeyboardViewV2.KeyboardOnClickListener() {
            @Override
            public void onClick() {

            }

            @Override
            public void onClickDelete() {

            }

            @Override
            public void onClickMark() {

            }

            @Override
            public void onClickConfirm() {
                // The amount is read from the text the keyboard writes into. A parsed value of
                // exactly 0 is rejected with a toast, and the dialog stays open.
                float price = DecimalUtil.parse(tvPriceCashBalance.getText().toString());
                if (price == 0.0f) {
                    toast("请输入正确金额");
                    return;
                }
                // A deposit passes the amount unchanged and a withdrawal negates it: typing 12.5
                // with the output side selected calls onConfirm(-12.5, remark). The dialog closes
                // only after onConfirm returns.
                onConfirm(tvInput.isSelected() ? price : -price, etRemarkCashBalance.getText().toString());
                CashBalanceDialog.this.dismiss();
            }
        });

        select(tvInput);

        // The cached value is read as a Float that defaults to 0. A balance of 0 hides the label
        // instead of showing zero.
        float curCash = (Float) SPUtils.get("SP_CUR_CASH", 0.0f);
        if (curCash != 0.0f) {
            tvCashboxBalance.setText(Html.fromHtml("钱箱余额：<font color='red'> " + curCash + "</font>"));
        } else {
            tvCashboxBalance.setVisibility(View.GONE);
        }

        // 以金额 0 请求，用于获取当前钱箱余额
        HttpRequest.post("https://api.pos-vendor.example/FastCashAccount/addItem",
                map("price", "0"),
                new CallbackPro<CashBalanceResult>(CashBalanceResult.class) {
                    @Override
                    public void success(CashBalanceResult result) {
                        if (result.isSucceed()) {
                            // The balance is stored before the label is updated, so later dialogs
                            // start from this value even if this one is closed.
                            SPUtils.put("SP_CUR_CASH", result.curr_cash);

                            tvCashboxBalance.setText(Html.fromHtml("钱箱余额：<font color='red'> " + result.curr_cash + "</font>"));
                        }
                    }

                    @Override
                    public void failure(CallbackPro.ErrorType errorType, int code) {

                    }
                });
    }

    /**
     * Marks exactly one of the two sides as selected and swaps their backgrounds and text colours.
     * It also sets the sign shown beside the amount: + for deposit, - for withdrawal.
     */
    private void select(TextView v) {
        tvInput.setSelected(v == tvInput);
        tvOutput.setSelected(v != tvInput);


        tvInput.setBackground(getContext().getDrawable((v == tvInput) ? R.mipmap.bg_cash_input : R.color.red));
        tvOutput.setBackground(getContext().getDrawable((v != tvInput) ? R.mipmap.bg_cash_output : R.color.red));

        tvInput.setTextColor(getContext().getResources().getColor((v == tvInput) ? R.color.red : R.color.thin_red));
        tvOutput.setTextColor(getContext().getResources().getColor((v != tvInput) ? R.color.red : R.color.thin_red));

        tvFlag.setText((v == tvInput) ? "+" : "-");

    }


    /**
     * 输入框内容回调
     *
     * @param cash
     * @param remark
     */
    public abstract void onConfirm(float cash, String remark);

    @Override
    public void dismiss() {
        // The soft keyboard is hidden first because the remark EditText may hold focus. Both the
        // confirm path and the close path call this override.
        SoftKeyboardUtils.hideSoftKeyboard(getWindow().getDecorView(), getContext());

        super.dismiss();
    }

    private void bindView(View view) {
        ivCloseMemberLoginDlg = (ImageView) view.findViewById(R.id.iv_close_cash_balance_dlg);
        tvInput = (TextView) view.findViewById(R.id.tv_input);
        tvOutput = (TextView) view.findViewById(R.id.tv_output);
        tvPriceCashBalance = (TextView) view.findViewById(R.id.tv_price_cash_balance);
        tvFlag = (TextView) view.findViewById(R.id.tv_flag_cash_balance);
        etRemarkCashBalance = (EditText) view.findViewById(R.id.tv_remark_cash_balance);
        tvCashboxBalance = (TextView) view.findViewById(R.id.tv_cashbox_balance);
        keyboardCashBalance = (KeyboardViewV2) view.findViewById(R.id.keyboard_cash_balance);
        mIvCloseCashBalanceDlg = view.findViewById(R.id.iv_close_cash_balance_dlg);
        mTvInput = view.findViewById(R.id.tv_input);
        mTvOutput = view.findViewById(R.id.tv_output);
        // The close icon and both side tabs share one handler that branches on the view id.
        mIvCloseCashBalanceDlg.setOnClickListener(v -> onViewClicked(v));
        mTvInput.setOnClickListener(v -> onViewClicked(v));
        mTvOutput.setOnClickListener(v -> onViewClicked(v));
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_cash_balance_dlg:
                CashBalanceDialog.this.dismiss();
                break;
            case R.id.tv_input:
                select(tvInput);
                break;
            case R.id.tv_output:
                select(tvOutput);
                break;
        }
    }
}
