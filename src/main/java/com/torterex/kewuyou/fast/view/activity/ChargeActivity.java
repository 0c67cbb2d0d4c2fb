/*
 * Runs the member top-up screen. It reads the amount to collect ("set"), the amount to credit
 * ("get"), the card number and the recharge id from the intent extras. The cashier picks a payment
 * method in a radio group, enters the received amount on the keyboard, and the request goes out
 * through the recharge presenter. Scan and face methods first open a dialog that collects a code,
 * which is then sent with the request. A NEED_QUERY reply starts a status query every 3 seconds. A
 * final success opens the cash drawer for cash, prints a receipt and closes the screen, while
 * isCanClick and isPaying block duplicate submissions.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.CommonUtils;
import com.torterex.kewuyou.fast.app.utils.Config;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.IotViceScreenUtils;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.ShopConf;
import com.torterex.kewuyou.fast.model.bean.resultmodel.RechargeResult;
import com.torterex.kewuyou.fast.model.interfaces.GatherListener;
import com.torterex.kewuyou.fast.module.event.ActivityManagerEvent;
import com.torterex.kewuyou.fast.module.event.MemberChargedEvent;
import com.torterex.kewuyou.fast.module.event.VIPRechargeEvent;
import com.torterex.kewuyou.fast.module.hardware.cashbox.CashBoxManager;
import com.torterex.kewuyou.fast.module.iot.BpsUtils;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.presenter.impl.RechargePayQueryPresenterImpl;
import com.torterex.kewuyou.fast.presenter.impl.RechargePresenterImpl;
import com.torterex.kewuyou.fast.presenter.interfaces.IRechargePayQueryPresenter;
import com.torterex.kewuyou.fast.presenter.interfaces.IRechargePresenter;
import com.torterex.kewuyou.fast.view.interfaces.IRechargePayQueryResult;
import com.torterex.kewuyou.fast.view.interfaces.IRechargeResult;
import com.torterex.kewuyou.fast.view.widget.KeyboardView;
import com.torterex.kewuyou.fast.view.widget.dialog.PayMethodListDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.PayQRCodeDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.PaySuccessDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.WaitFacePayDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 充值
 */
public class ChargeActivity extends BaseActivity implements IRechargeResult, IRechargePayQueryResult, PayQRCodeDialog.PayQRCodeDialogListener {
    private static final String TAG = ChargeActivity.class.getName();
    private IRechargePresenter mIRechargePresenter;
    private IRechargePayQueryPresenter mIRechargePayQueryPresenter;
    /**
     * Index of the chosen payment method, matching the child position in rg_pay_type. It starts at
     * 0 (cash) and is changed only inside choosePayMethod.
     */
    private int PAY_TYPE = 0;
    private TextView tvTotalPrice;
    private KeyboardView keyboard;
    /**
     * Cleared when a submission starts and set back to true only on the failure paths, so after a
     * success any further confirm does nothing.
     */
    private boolean isCanClick = true;//是否可以执行充值相关操作

    private TextView tvRealInMoneyLabel;
    private TextView tvRealInMoney;
    private TextView tvGiveChange;
    private RadioButton rbPayTypeQrOther;
    private RadioButton rbPayTypeQrFace;
    private RadioGroup rgPay;
    private TextView tvGetPrice;
    private PayMethodListDialog pickerDialog;
    private ArrayList<String> pay_method_list;
    private PayQRCodeDialog mDialogQrcodePay;
    protected WaitFacePayDialog mDialogScanFace;
    /**
     * True from the moment a request is sent until a final result or failure arrives, or until the
     * QR or face dialog is closed.
     */
    private boolean isPaying = false;
    /**
     * Holds the delayed pay-status queries, which onDestroy removes.
     */
    private final Handler mQueryHandler = new Handler();

    /**
     * Caller tag from the extras; the value "FROM_CODE_PAY_ACTIVITY" makes the success dialog also
     * post a VIPRechargeEvent.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        // bindView must run first because bindListener and initView use the views it looks up.
        bindView(getWindow().getDecorView());
        bindListener();
        initView();
        mIRechargePresenter = new RechargePresenterImpl(this);
        mIRechargePayQueryPresenter = new RechargePayQueryPresenterImpl(ChargeActivity.this);

        // Closes this screen when an ActivityManagerEvent with finish type 1 or -1 is posted;
        // observing with this activity as owner ties the subscription to its lifecycle.
        LiveEventBus.get("ActivityManagerEvent", ActivityManagerEvent.class).observe(this, event -> {
            if ((event.getFinishType() == 1 || event.getFinishType() == -1)) {
                finish();
            }
        });
    }

    @Override
    public void onRechargePayQueryLoading() {

    }


    /**
     * Sends the recharge request for the current PAY_TYPE. scan_code carries the scanned barcode
     * or the face auth code for scan and face payment, and is null for the other methods.
     */
    private void chargeResponse(String scan_code) {
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no member to charge, so the screen shows a message and closes.
        if (bundle == null) {
            toast("找不到该会员");
            finish();
            return;
        }
        final String set = bundle.getString("set");
        String get = bundle.getString("get");
        String phone = bundle.getString("card_no");
        String mHuiyuanId = bundle.getString("recharge_id");
        //            上传的支付list
        String payList = "";
        if (PAY_TYPE == 0) {
            payList = "{" + "\"pay_method\":" + "\"" + "现金支付" + "\"," + "\"price\":" + "\"" + set + "\"" + "}";
        } else if (1 == PAY_TYPE) {
            payList = "{" + "\"pay_method\":" + "\"" + "银行卡支付" + "\"," + "\"price\":" + "\"" + set + "\"" + "}";
        } else if (2 == PAY_TYPE) {
            payList = "{" + "\"pay_method\":" + "\"" + "刷码支付" + "\"," + "\"price\":" + "\"" + set + "\"" + "}";
        } else if (3 == PAY_TYPE && Config.IOT_VICE_SCHEME_V2) {
            payList = "{" + "\"pay_method\":" + "\"" + "刷码支付" + "\"," + "\"price\":" + "\"" + set + "\"" + "}";
        } else {
            // Otherwise type 4 is the custom method, and its name is whatever rbPayTypeQrOther
            // currently shows.
            payList = "{" + "\"pay_method\":" + "\"" + rbPayTypeQrOther.getText().toString() + "\"," + "\"price\":" + "\"" + set + "\"" + "}";
        }
        // isCanClick is cleared before isPaying is checked, so a call that arrives while a payment
        // is still marked in progress also leaves later clicks blocked until a failure path resets
        // it.
        if (!isCanClick) {
            return;
        }
        isCanClick = false;
        if (isPaying) {
            return;
        }
        // Scan and face skip the progress dialog because their own dialog is already on screen and
        // shows the status; only these two pass a code. The credited amount "get" is a request
        // argument, while "set" travels only inside payList.
        if (PAY_TYPE == 2 || (Config.IOT_VICE_SCHEME_V2 && PAY_TYPE == 3)) {
            mIRechargePresenter.recharge(mHuiyuanId, phone, get, payList, scan_code);
        } else {
            showProgressDialog();
            mIRechargePresenter.recharge(mHuiyuanId, phone, get, payList, null);
        }
        isPaying = true;
    }

    private void bindListener() {
        // The on-screen keyboard types into the received-amount field.
        keyboard.setTextView(tvRealInMoney);
        tvRealInMoney.setTextColor(getResources().getColor(R.color.white));
        tvRealInMoney.setBackgroundColor(getResources().getColor(R.color.blue));
        keyboard.setKeyboardOnClickListener(new KeyboardView.KeyboardOnClickListener() {
            @Override
            public void onClick() {

            }

            @Override
            public void onClickConfirm() {
                // An empty amount is refused and the field is reset to "0.00".
                if (TextUtils.isEmpty(tvRealInMoney.getText().toString())) {
                    toast("请输入实收金额", false);
                    tvRealInMoney.setText("0.00");
                } else {
                    // Both fields must hold plain numbers, because Double.parseDouble throws on
                    // any other text. For example, with a total of 100 an entry of 80 is refused
                    // and an entry of 120 proceeds.
                    double totalPrice = Double.parseDouble(tvTotalPrice.getText().toString());
                    double realInMoney = Double.parseDouble(tvRealInMoney.getText().toString());

                    if (realInMoney < totalPrice) {
                        toast("实收金额不能小于总额", false);
                    } else {
                        if (PAY_TYPE == 2) {
                            // The double is turned into text with Java's default formatting, so
                            // 120 becomes "120.0" and the dialog title reads "刷码充值120.0元".
                            scanPay(realInMoney + "");
                        } else if (Config.IOT_VICE_SCHEME_V2 && PAY_TYPE == 3) {
                            // The listener callbacks here are empty; the face dialog's own success
                            // callback submits the request through chargeResponse.
                            showFacePayDialog(true, DecimalUtil.trim(tvRealInMoney.getText().toString()), null, new GatherListener() {
                                @Override
                                public void onChangeToWalletSucceed() {

                                }

                                @Override
                                public void onPayAdded(PayMethod payMethod, boolean isPayConfirm) {

                                }

                                @Override
                                public void onPayLoopQuery(String out_trade_no) {

                                }

                                @Override
                                public void onPayComplete(Order order, ArrayList<PayMethod> payMethods) {

                                }

                                @Override
                                public void onPayError(String error) {

                                }
                            });
                        } else {
                            // Cash, bank card and custom methods go straight to the request.
                            chargeResponse(null);
                        }
                    }
                }

            }


            @Override
            public void onClickMark() {

            }

            @Override
            public void onClickDelete() {

            }

            @Override
            public void onChargeConfirm() {

            }
        });

        tvRealInMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the change on every edit. For example, a total of 100 and a received
                // amount of 120.5 show "20.50"; any amount that is not greater than the total
                // shows "0.00".
                float totalPrice = DecimalUtil.parse(tvTotalPrice.getText().toString());
                if (!TextUtils.isEmpty(tvRealInMoney.getText().toString())) {
                    float realInMoney = DecimalUtil.parse(tvRealInMoney.getText().toString());
                    if (realInMoney > totalPrice) {
                        // The pattern always shows two decimals and at least one integer digit.
                        DecimalFormat df = new DecimalFormat("######0.00");
                        tvGiveChange.setText(df.format(realInMoney - totalPrice));

                    } else {
                        tvGiveChange.setText("0.00");
                    }
                } else {
                    tvGiveChange.setText("0.00");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    private void scanPay(String way_pay) {
        // Passing this as the listener routes the dialog's close event to onClosePayQRCodeDialog.
        mDialogQrcodePay = new PayQRCodeDialog(context, (1000 + 1), "刷码充值" + way_pay + "元", this);
        mDialogQrcodePay.setScanGunKeyEventListener(new ScanGunKeyEventHelper.OnSimpleScanListener() {
            @Override
            public void onScanForBarCode(String barCode) {
                App.log("----刷码支付扫描结果---->" + barCode);
                // Empty scans are ignored, so no request is sent for them.
                if (!TextUtils.isEmpty(barCode)) {
                    chargeResponse(barCode);
                }
            }
        });
        mDialogQrcodePay.show();
    }

    private void initView() {
        // Unlike chargeResponse, this method expects the extras bundle and the "get" value to be
        // present.
        final Bundle bundle = getIntent().getExtras();
        String set = bundle.getString("set");
        if (!TextUtils.isEmpty(set)) {
            // Going through Double normalises the text, so "100" is shown as "100.0". Total and
            // received amount start equal, so the change starts at "0.00".
            Double money = Double.parseDouble(set);
            tvTotalPrice.setText(money.toString());
            tvRealInMoney.setText(money.toString());
            tvGiveChange.setText("0.00");
        }
        String get = bundle.getString("get");
        tvGetPrice.setText(get.toString());
        from = bundle.getString("from");
        // The face button appears only when IOT_VICE_SCHEME_V2 is on.
        rbPayTypeQrFace.setVisibility(Config.IOT_VICE_SCHEME_V2 ? View.VISIBLE : View.GONE);

//       读取保存的支付方式
        int checkedId = getSharedPreferences("SP_CF_SETTING", MODE_PRIVATE).getInt("CF_PAY_METHOD", 0);
        // Only cash, bank card and scan are restored from the saved setting. A saved 3 (face) or 4
        // (custom) falls back to cash.
        if (checkedId != 1 && checkedId != 2) {
            checkedId = 0;
        }
        // Restoring scan (2) here also runs the confirm step inside choosePayMethod as soon as the
        // screen opens.
        choosePayMethod(checkedId);

        // The custom button appears only when the stored shop configuration lists at least one
        // method, and the first entry becomes its initial label.
        String shopConfString = (String) SPUtils.get("shopConf", "");
        if (!TextUtils.isEmpty(shopConfString)) {
            ShopConf shopConf = JsonUtil.fromJson(shopConfString, ShopConf.class);
            pay_method_list = shopConf.getPay_method_list();
            if (pay_method_list != null && pay_method_list.size() > 0) {
                rbPayTypeQrOther.setVisibility(View.VISIBLE);
                rbPayTypeQrOther.setText(pay_method_list.get(0));
                //监听自定义支付方式拉起弹框时也切换
                rbPayTypeQrOther.setOnClickListener(v -> {
                    // A click always selects type 4 first. When several custom methods exist, the
                    // picker relabels the button with the chosen name and selects type 4 again, so
                    // the label shown in tvRealInMoneyLabel is refreshed.
                    choosePayMethod(4);
                    if (pay_method_list.size() > 1) {
                        pickerDialog = new PayMethodListDialog(ChargeActivity.this, pay_method_list, s -> {
                            rbPayTypeQrOther.setText(s);
                            choosePayMethod(4);
                            return true;
                        });
                        pickerDialog.setDesc("请选择支付方式")
                                .setTitle("自定义支付")
                                .show();
                    }

                });
            }
        }
    }


    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rb_pay_type_cash:
                choosePayMethod(0);
                break;
            case R.id.rb_pay_type_bank_card:
                choosePayMethod(1);
                break;
            case R.id.rb_pay_type_qr_code:
                // Scan and face need a network connection. When offline, PAY_TYPE keeps its
                // previous value and only a message is shown.
                MainThreadExecutor.getHandler().post(() -> {
                    if (CommonUtils.isConnected()) {
                        choosePayMethod(2);
                    } else {
                        toast("网络不畅通", false);
                    }
                });
                break;
            case R.id.rb_pay_type_qr_face:
                MainThreadExecutor.getHandler().post(() -> {
                    if (CommonUtils.isConnected()) {
                        choosePayMethod(3);
                    } else {
                        toast("网络不畅通", false);
                    }
                });
                break;

        }
    }

    /**
     * The assignment inside the call also updates PAY_TYPE. checkedId must match the child
     * position in rg_pay_type (0 cash, 1 bank card, 2 scan, 3 face, 4 custom).
     */
    private void choosePayMethod(int checkedId) {
        ((RadioButton) rgPay.getChildAt(PAY_TYPE = checkedId)).setChecked(true);
        final String payMethodName;
        if (PAY_TYPE == 0) {
            payMethodName = "现金";
        } else if (PAY_TYPE == 1) {
            payMethodName = "银行卡";
        } else if (PAY_TYPE == 2) {
            payMethodName = "扫码"; //二维码支付
        } else if (Config.IOT_VICE_SCHEME_V2 && PAY_TYPE == 3) {
            payMethodName = "刷脸";
        } else {
            payMethodName = rbPayTypeQrOther.getText().toString();
        }

        // The label names the active method; for example cash shows "(现金)" and a custom method
        // shows its button text in brackets.
        tvRealInMoneyLabel.setText("(" + payMethodName + ")");
        //选择的支付方式为扫码或刷脸时直接触发确认
        if (PAY_TYPE == 2 || (Config.IOT_VICE_SCHEME_V2 && PAY_TYPE == 3)) {
            keyboard.callConfirmEvent();
        }
    }

    @Override
    public void onRechargeLoading() {
        // The status text is updated only while the QR dialog is visible.
        if (mDialogQrcodePay != null && mDialogQrcodePay.isShowing()) {
            mDialogQrcodePay.setPayStatus("用户支付中，请勿关闭..");
        }
    }

    @Override
    public void onRechargeSuccess(RechargeResult result) {
        // On a final success, the flags are left as they are except isPaying, because the screen
        // closes once the success dialog is dismissed.
        if (result.isSucceed()) {
            isPaying = false;
            IotViceScreenUtils.get().releaseFacePay();
            BpsUtils.get().cancelFacePay();
            if (mDialogScanFace != null) {
                mDialogScanFace.close();
            }
            dismissProgressDialog();
            if (mDialogQrcodePay != null) {
                mDialogQrcodePay.dismiss();
            }
            // Result code 262 tells the calling screen that a recharge went through;
            // MemberChargedEvent carries the updated member to other observers.
            setResult(262);
            MemberChargedEvent memberChargedEvent = new MemberChargedEvent(result.order_detail.vip);
            LiveEventBus.get("MemberChargedEvent").post(memberChargedEvent);
            if (PAY_TYPE == 0) {
                // The cash drawer opens only for cash payments.
                CashBoxManager.openDrawer();
            }

            // The success dialog's callback optionally notifies the code-pay screen with the
            // member's card number and then closes this screen.
            new PaySuccessDialog(context, dialog -> {
                if (!TextUtils.isEmpty(from) && from.equals("FROM_CODE_PAY_ACTIVITY")) {
                    VIPRechargeEvent vipRechargeEvent = new VIPRechargeEvent(result.order_detail.vip.card_no);
                    LiveEventBus.get("VIPRechargeEvent").post(vipRechargeEvent);
                }

                finish();
            }, "充值成功");
            // Printing starts right after the dialog is created and does not wait for it to be
            // dismissed.
            PrintManager.getInstance().printRecharge(ChargeActivity.this, result);
        } else {
            // NEED_QUERY means the payment is still pending. isPaying and isCanClick stay as they
            // are, and after 3 seconds the order number is queried through the pay-query
            // presenter, whose replies arrive in onRechargePayQuerySuccess.
            if (result.getErrcode().equals("NEED_QUERY")) {
                if (mDialogQrcodePay != null) {
                    mDialogQrcodePay.setPayStatus(result.getErrmsg());
                }
                mQueryHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIRechargePayQueryPresenter.rechargePayQuery(result.order_detail.no);
                    }
                }, 3 * 1000);
            } else {
                // Any other error ends the attempt: the flags are reset so the cashier can retry,
                // face-pay hardware is released, dialogs are closed and the server message is
                // shown.
                isPaying = false;
                isCanClick = true;
                IotViceScreenUtils.get().releaseFacePay();
                BpsUtils.get().cancelFacePay();
                if (mDialogScanFace != null) {
                    mDialogScanFace.close();
                }
                dismissProgressDialog();
                if (mDialogQrcodePay != null) {
                    mDialogQrcodePay.dismiss();
                }
                toast(result.getErrmsg(), false);
            }
        }
    }

    @Override
    public void onRechargeFailure(String error) {
        // A request failure re-enables input and closes the progress and QR dialogs.
        isPaying = false;
        isCanClick = true;
        dismissProgressDialog();
        if (mDialogQrcodePay != null) {
            mDialogQrcodePay.dismiss();
        }
        toast(error);
    }

    @Override
    public void onRechargePayQuerySuccess(final RechargeResult result) {
        // Handles the polled status with the same success steps as onRechargeSuccess.
        if (result.isSucceed()) {
            isPaying = false;
            IotViceScreenUtils.get().releaseFacePay();
            BpsUtils.get().cancelFacePay();
            if (mDialogScanFace != null) {
                mDialogScanFace.close();
            }
            dismissProgressDialog();
            if (mDialogQrcodePay != null) {
                mDialogQrcodePay.dismiss();
            }
            setResult(262);
            LiveEventBus.get("MemberChargedEvent").post(new MemberChargedEvent(result.order_detail.vip));
            if (PAY_TYPE == 0) {
                CashBoxManager.openDrawer();
            }
            new PaySuccessDialog(context, v -> {
                if (!TextUtils.isEmpty(from) && from.equals("FROM_CODE_PAY_ACTIVITY")) {
                    LiveEventBus.get("VIPRechargeEvent").post(new VIPRechargeEvent(result.order_detail.vip.card_no));
                }
                ChargeActivity.this.finish();
            }, "充值成功");
            PrintManager.getInstance().printRecharge(ChargeActivity.this, result);
        } else {
            // A pending query is repeated every 3 s. This code sets no limit on the number of
            // repeats; pending queries are removed when the screen is destroyed.
            if (result.getErrcode().equals("NEED_QUERY")) {
                mQueryHandler.postDelayed(() -> mIRechargePayQueryPresenter.rechargePayQuery(result.order_detail.no), 3 * 1000);
            } else {
                // This branch sets isCanClick again and clears isPaying.
                isPaying = false;
                isCanClick = true;
                dismissProgressDialog();
                if (mDialogQrcodePay != null) {
                    mDialogQrcodePay.dismiss();
                }
                IotViceScreenUtils.get().releaseFacePay();
                BpsUtils.get().cancelFacePay();
                if (mDialogScanFace != null) {
                    mDialogScanFace.close();
                }
                toast(result.getErrmsg(), false);
            }
        }
    }

    @Override
    public void onRechargePayQueryFailure(String error) {
        // A failed query stops the polling, because no new query is scheduled, and ends the
        // attempt as a failure.
        isPaying = false;
        isCanClick = true;
        dismissProgressDialog();
        IotViceScreenUtils.get().releaseFacePay();
        BpsUtils.get().cancelFacePay();
        if (mDialogScanFace != null) {
            mDialogScanFace.close();
        }
        if (mDialogQrcodePay != null) {
            mDialogQrcodePay.dismiss();
        }
        toast(error, false);
    }

    //PayQRCodeDialog.PayQRCodeDialogListener
    @Override
    public void onClosePayQRCodeDialog() {
        // Only isPaying is cleared here; isCanClick keeps the value chargeResponse left.
        isPaying = false;
    }

    /**
     * Appends a face-pay entry for sum to payMethods, creating the list when null, and shows the
     * waiting dialog with the amount as text. The dialog's cancel callback clears isPaying and
     * releases the face-pay hardware. Its success callback stores auth_code and openid on the
     * entry and submits auth_code through chargeResponse; an empty auth_code is ignored.
     */
    protected void showFacePayDialog(boolean is_vip_pay, float sum, ArrayList<PayMethod> payMethods, GatherListener listener) {
        if (payMethods == null) {
            payMethods = new ArrayList<>();
        }
        final PayMethod payMethod = new PayMethod();
        payMethod.name = "刷脸支付";
        payMethod.is_face_pay = true;
        payMethod.price = sum;
        payMethods.add(payMethod);
        mDialogScanFace = new WaitFacePayDialog(context,
                DecimalUtil.trim2Str(payMethod.price),
                v -> {
                    isPaying = false;
                    IotViceScreenUtils.get().releaseFacePay();
                    BpsUtils.get().cancelFacePay();
                    mDialogScanFace.close();
                },
                (auth_code, openid) -> {
                    Logger.Log("trace_face_pay_suc:" + auth_code);
                    if (TextUtils.isEmpty(auth_code)) {
                        return;
                    }
                    payMethod.auth_code = auth_code;
                    payMethod.openid = openid;
                    chargeResponse(payMethod.auth_code);
                },
                is_vip_pay);
        mDialogScanFace.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending 3-second status queries so none run against a destroyed screen.
        mQueryHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Looks up the views and sends back, cash, bank card, scan and face clicks to onViewClicked;
     * the custom button gets its own listener in initView.
     */
    private void bindView(View rootView) {
        keyboard = rootView.findViewById(R.id.keyboard);
        tvTotalPrice = rootView.findViewById(R.id.tv_total_price);
        tvRealInMoneyLabel = rootView.findViewById(R.id.tv_real_in_money_label);
        tvRealInMoney = rootView.findViewById(R.id.tv_realy_in_money);
        tvGiveChange = rootView.findViewById(R.id.tv_give_change);
        rbPayTypeQrOther = rootView.findViewById(R.id.rb_pay_type_other);
        rbPayTypeQrFace = rootView.findViewById(R.id.rb_pay_type_qr_face);
        rbPayTypeQrFace.setOnClickListener(this::onViewClicked);
        rgPay = rootView.findViewById(R.id.rg_pay_type);

        tvGetPrice = rootView.findViewById(R.id.tv_get_price);

        View ll_back = rootView.findViewById(R.id.ll_back);
        View btn_pay_cash = rootView.findViewById(R.id.rb_pay_type_cash);
        View btn_pay_bank_card = rootView.findViewById(R.id.rb_pay_type_bank_card);
        View btn_pay_qr_code = rootView.findViewById(R.id.rb_pay_type_qr_code);

        ll_back.setOnClickListener(this::onViewClicked);
        btn_pay_cash.setOnClickListener(this::onViewClicked);
        btn_pay_bank_card.setOnClickListener(this::onViewClicked);
        btn_pay_qr_code.setOnClickListener(this::onViewClicked);
    }
}
