/*
 * Shows a refund form for one member recharge record and sends the refund to the server. The
 * constructor inflates and binds the views, then takes two caps from the record: the most money
 * that can be refunded and the most that can be taken off the card balance. It also sets up the
 * choice rows, depending on whether the record was paid with the cash literal. The radio group
 * decides which payment method is sent. On OK, both inputs are checked against the caps and posted
 * to /vipRechargeRefund. An errcode of "0" opens the cash drawer, prints a refund slip and passes
 * the new balance to refreshWallet.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.RechargeList;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.hardware.cashbox.CashBoxManager;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

public class RefundDialog extends BaseLifeCycleDialog {

    /**
     * Most money that can be refunded, parsed from the record. It stays 0 when no record is given,
     * so any positive input then fails the cap check.
     */
    private float price = 0;
    /**
     * Most that can be deducted from the card balance, parsed from the record's original_price.
     */
    private float original_price = 0;
    private ImageView ivCheck1;
    private ImageView ivCheck2;
    private TextView tvWechatRefound;
    private RelativeLayout btnWechatRefund;
    private EditText editPrice;
    private EditText edit_original_price;
    private RadioGroup radioGroup;
    private RadioButton rb1, rb2;
    /**
     * Read once when the dialog is built, with "" as the default, and used only on the printed
     * slip.
     */
    private String shop_name = (String) SPUtils.get("my_shop_name", "");
    private RechargeList.RecharList recharList;
    /**
     * Value sent as pay_method. It starts as the cash literal and changes only through the radio
     * group listener; the check images never change it.
     */
    private String payMethod = "现金支付";
    /**
     * pay_method holds the record's own method, which labels rb2 and is sent when rb_other is
     * checked.
     */
    private String vip_no, vip_tel, vip_name, vip_bonus, vip_wallet, pay_method;
    private Button btn_request_focus;
    private Context context;

    public RefundDialog(Context context, RechargeList.RecharList recharList, String vip_no, String vip_tel, String vip_name, String vip_wallet, String vip_bonus) {
        super(context);
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setWindowAnimations(R.style.DialogAnimStyle);
        setContentView(R.layout.dialog_refund);
        // Must run before setFocusOnBtn and the record branch, because both use fields that
        // bindView assigns.
        bindView(getWindow().getDecorView());

        // The back key does not close the dialog; only btn_cancel or a completed request does.
        setCancelable(false);
        setFocusOnBtn(btn_request_focus);
        this.context = context;
        this.recharList = recharList;
        this.vip_no = vip_no;
        this.vip_tel = vip_tel;
        this.vip_name = vip_name;
        this.vip_bonus = vip_bonus;
        this.vip_wallet = vip_wallet;

        if (recharList != null) {
            price = Float.parseFloat(recharList.price);
            original_price = Float.parseFloat(recharList.original_price);
            pay_method = recharList.pay_method;
            rb2.setText(pay_method);
            // For a cash record, the other-method row and rb2 are hidden and the second (cash)
            // image is marked. Otherwise the other row shows the record's method and its first
            // image is marked.
            if ("现金支付".equals(pay_method)) {
                btnWechatRefund.setVisibility(View.GONE);
                ivCheck1.setImageResource(R.mipmap.checked_normal);
                ivCheck2.setImageResource(R.mipmap.checked);
                rb2.setVisibility(View.GONE);
            } else {
                btnWechatRefund.setVisibility(View.VISIBLE);
                tvWechatRefound.setText(pay_method);
                ivCheck1.setImageResource(R.mipmap.checked);
                ivCheck2.setImageResource(R.mipmap.checked_normal);
                rb2.setVisibility(View.VISIBLE);
            }
        }

        // Maps the checked id to payMethod. Any other id, such as -1 after a clear, leaves it
        // unchanged.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_other:
                    payMethod = pay_method;
                    break;
                case R.id.rb_xj:
                    payMethod = "现金支付";
                    break;
                default:
                    break;
            }
        });

    }

    /**
     * 设置焦点
     *
     * @param button
     */
    public void setFocusOnBtn(Button button) {
        // Focusable in touch mode is needed for requestFocus to succeed on a touch screen. It
        // pulls focus away from the EditTexts so the keyboard stays hidden.
        button.setFocusable(true);
        button.setFocusableInTouchMode(true);
        button.requestFocus();
        button.findFocus();
    }

    /**
     * Routes clicks by view id. The two choice rows only swap the check images.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wechat_refund:
                ivCheck1.setImageResource(R.mipmap.checked);
                ivCheck2.setImageResource(R.mipmap.checked_normal);
                break;
            case R.id.btn_cash_refund:
                ivCheck1.setImageResource(R.mipmap.checked_normal);
                ivCheck2.setImageResource(R.mipmap.checked);
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.dialog_btn_ok:
                String inPrice = editPrice.getText().toString();
                String inOrigPrice = edit_original_price.getText().toString();
                // Checks run in order: empty refund, empty deduction, refund cap, deduction cap.
                // The first failure shows a toast and returns with the dialog still open.
                if (TextUtils.isEmpty(inPrice)) {
                    MyToast.show(context, "退款金额不能为空");
                    return;
                }
                if (TextUtils.isEmpty(inOrigPrice)) {
                    MyToast.show(context, "可减余额不能为空");
                    return;
                }
                // Example: a cap of 50 and an input of 60 show the cap and reset the field to
                // "50.0", because "" + 50f formats that way.
                if (Float.parseFloat(inPrice) > price) {
                    MyToast.show(context, "最大可退金额为：" + price);
                    editPrice.setText("" + price);
                    return;
                }
                if (Float.parseFloat(inOrigPrice) > original_price) {
                    MyToast.show(context, "会员卡最大可减余额为：" + original_price);
                    edit_original_price.setText("" + original_price);
                    return;
                }
                // The raw input strings are sent, not the parsed floats.
                HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put("vip_no", vip_no);
                paramMap.put("no", recharList.no);
                paramMap.put("pay_method", payMethod);
                paramMap.put("price", inPrice);
                paramMap.put("original_price", inOrigPrice);

                // The loading indicator is shown before the post and dismissed first in both
                // callbacks.
                LoadingDialog.showDialog(getContext());
                HttpRequest.post(App.getWWJURL() + "/vipRechargeRefund", paramMap, new CallbackPro<BaseResult>(BaseResult.class) {
                    @Override
                    public void success(BaseResult data) {
                        LoadingDialog.dismissDialog();
                        if (data != null) {
                            MyToast.show(context, data.getErrmsg() + "");
                            // Only errcode "0" triggers the drawer, the slip and the balance
                            // update; other codes just show errmsg.
                            if (data.getErrcode().equals("0")) {
                                // The drawer opens before the slip is printed.
                                CashBoxManager.openDrawer();
                                Date date = new Date();
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String createTime = format.format(date);
                                Bundle bundle = new Bundle();
                                bundle.putString("refund_price", inPrice);
                                bundle.putString("deduct_price", inOrigPrice);
                                bundle.putString("vip_no", vip_no);
                                bundle.putString("order_no", recharList.no);
                                bundle.putString("vip_name", vip_name);
                                // The new balance is computed in double. Example: vip_wallet
                                // "120.5" minus a deduction of "20" gives "100.5" on the slip.
                                double wallet = Double.parseDouble(vip_wallet) - Double.parseDouble(inOrigPrice);
                                bundle.putString("vip_wallet", String.valueOf(wallet));
                                bundle.putString("vip_bonus", vip_bonus);
                                bundle.putString("vip_tel", vip_tel);
                                bundle.putString("create_time", createTime);
                                bundle.putString("shop_name", shop_name);
                                PrintManager.getInstance().printRefund(context, bundle);
                                // Recomputes the same difference for refreshWallet, which
                                // subclasses can override to react to the new balance.
                                refreshWallet(String.valueOf(Double.parseDouble(vip_wallet) - Double.parseDouble(inOrigPrice)));
                            }
                        }

                        // Runs after every success callback, including null data or a non-zero
                        // errcode. A network failure skips it, leaving the form open to try again.
                        RefundDialog.this.dismiss();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        LoadingDialog.dismissDialog();
                        super.onFailure(call, e);
                        MyToast.show(context, "网络不给力");
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Looks up every view from the decor view. The cash row stays a local because only its click
     * listener is needed.
     */
    private void bindView(View v) {
        btn_request_focus = (Button) v.findViewById(R.id.btn_request_focus);

        ivCheck1 = (ImageView) v.findViewById(R.id.iv_check1);
        ivCheck2 = (ImageView) v.findViewById(R.id.iv_check2);
        tvWechatRefound = (TextView) v.findViewById(R.id.tv_wechat_refound);
        btnWechatRefund = (RelativeLayout) v.findViewById(R.id.btn_wechat_refund);
        RelativeLayout btnCashRefund = (RelativeLayout) v.findViewById(R.id.btn_cash_refund);
        editPrice = (EditText) v.findViewById(R.id.edit_price);
        edit_original_price = (EditText) v.findViewById(R.id.edit_original_price);
        radioGroup = (RadioGroup) v.findViewById(R.id.rg);
        rb1 = (RadioButton) v.findViewById(R.id.rb_xj);
        rb2 = (RadioButton) v.findViewById(R.id.rb_other);
        View mBtnCancel = v.findViewById(R.id.btn_cancel);
        View mBtnOk = v.findViewById(R.id.dialog_btn_ok);


        // All four clickable views share onViewClicked, which tells them apart by id.
        mBtnCancel.setOnClickListener(v1 -> onViewClicked(v1));
        mBtnOk.setOnClickListener(v1 -> onViewClicked(v1));
        btnWechatRefund.setOnClickListener(v1 -> onViewClicked(v1));
        btnCashRefund.setOnClickListener(v1 -> onViewClicked(v1));
    }

    /**
     * The body is empty in this class. It is called after each refund the server accepts with the
     * locally computed balance as a string, for example "70.0".
     */
    public void refreshWallet(String wallet) {

    }

}
