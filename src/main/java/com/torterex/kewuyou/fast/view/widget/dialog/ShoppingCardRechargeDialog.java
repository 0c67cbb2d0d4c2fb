/*
 * Lets a cashier recharge a shopping card: the operator enters a wallet amount, a gift amount and
 * the amount received, picks a payment method, and confirms on the on-screen keyboard. Three text
 * watchers keep the four amounts consistent. They write the amounts back through formatPrice,
 * which raises mHold so its own setText calls don't re-enter the watchers. commit validates the
 * amounts and starts a ShoppingCardRechargePayTask through TaskManager. It does this at once for
 * most methods, but for scan payment only after a barcode arrives in QRCodePayDialog. The task
 * reports back through onQuery, onError and onSucceed, each of which runs its work on the UI
 * thread.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.ShoppingCard;
import com.torterex.kewuyou.fast.model.bean.resultmodel.ShoppingCardRechargeOrderResult;
import com.torterex.kewuyou.fast.module.hardware.cashbox.CashBoxManager;
import com.torterex.kewuyou.fast.module.hardware.custom.FloatValueTextWatcher;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.task.ShoppingCardRechargePayTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;
import com.torterex.kewuyou.fast.view.widget.OnListPickerConfirmListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the recharge task's listener, so the task's progress, failure and success callbacks land
 * in this dialog.
 */
public class ShoppingCardRechargeDialog extends BaseDialog implements ShoppingCardRechargePayTask.OnRechargeListener {

    private final Activity mActivity;

    private TextView tvCardNo;
    private TextView tvName;
    private TextView tvWallet;
    private TextView tvRechargeWalletPrice;
    private TextView tvRechargeGiftPrice;
    private TextView tvRealPrice;
    private TextView tvChangePrice;
    private LinearLayout llChangePrice;
    private KeyboardViewV2 keyboard;

    private TextView tvPayMethodCash;
    private TextView tvPayMethodScan;
    private TextView tvPayMethodOther;

    private ShoppingCard mCard;
    /**
     * Amount to add to the card balance; this is the value commit validates and passes to the
     * task.
     */
    private float mWalletChargePrice;
    private float mGiftChargePrice;
    /**
     * Amount received from the customer; for non-cash methods the watchers keep it equal to the
     * wallet amount.
     */
    private float mRealPrice;
    /**
     * Cash change, received minus wallet amount, forced to 0 whenever the wallet amount exceeds
     * received.
     */
    private float mChangePrice;

    /**
     * True only while formatPrice writes the fields; every watcher returns early while it is set,
     * so programmatic setText calls don't recompute the amounts.
     */
    private boolean mHold;
    private TextView mLastSelectedTextView;
    private ShoppingCardRechargePayTask mTaskRecharge;
    /**
     * Label text of the selected payment button, compared against the cash and scan labels to
     * choose the arithmetic and the commit path.
     */
    private String mPayMethod;
    private ArrayList<TextView> mListTextView;
    /**
     * Set when a task is created and cleared by onError or the scan dialog's callback; it blocks a
     * second commit and makes closing ask for confirmation.
     */
    private boolean isPaying;
    /**
     * Stops a second scanned barcode from starting another task while one is in flight.
     */
    private boolean mScanHold;
    private List<String> mListPayMethod;
    private QRCodePayDialog mDialogPayScan;
    /**
     * Copied from the card's normal status; when false the amounts are fixed at the card's price
     * and the amount rows ignore taps.
     */
    private boolean mAllowChangePrice;

    public ShoppingCardRechargeDialog(Activity context, ShoppingCard data) {
        super(context);
        this.mActivity = context;
        this.mCard = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitData();
        InitView();
    }

    private void InitData() {
        mLastSelectedTextView = tvRechargeWalletPrice;
        // Configured custom methods; the first one labels the third payment button.
        mListPayMethod = ShopConfUtils.get().getPayMethodList();
        mAllowChangePrice = mCard.isNormalStatus();
    }

    private void InitView() {
        setContentView(R.layout.dialog_shoppingcard_recharge);

        bindView(getWindow().getDecorView());

        setCanceledOnTouchOutside(false);

        mListTextView = new ArrayList<>(Arrays.asList(tvPayMethodCash, tvPayMethodScan, tvPayMethodOther));

        if (mCard.isPreSaleStatus()) {
            TextView tvChangeTip = (TextView) findViewById(R.id.tv_change_tip);
            tvChangeTip.setText("出售金额");
        }

        tvName.setText("姓名:" + mCard.name);
        tvCardNo.setText("卡号:" + mCard.no);
        tvWallet.setText("当前余额:￥" + DecimalUtil.format(mCard.getPrice()));

        // Runs before the watchers are attached, so mPayMethod is set before any watcher reads it.
        // If this label is the scan one it calls commit(false), which returns without a message
        // because both amounts are still 0.
        payMethodSelected(tvPayMethodScan);

        // With no custom methods the third button's visibility stays as the layout sets it. With
        // exactly one, the button keeps the click listener from bindView and selects directly.
        if (mListPayMethod.size() > 0) {
            tvPayMethodOther.setVisibility(View.VISIBLE);
            tvPayMethodOther.setText(mListPayMethod.get(0));
            if (mListPayMethod.size() > 1) {
                // Replaces the listener set in bindView, so with two or more methods a tap opens
                // the picker instead of selecting right away.
                tvPayMethodOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new PayMethodListDialog(getContext(), mListPayMethod, new OnListPickerConfirmListener<String>() {
                            @Override
                            public boolean onConfirm(String obj) {
                                // An empty choice returns false and leaves the label and selection
                                // unchanged.
                                if (TextUtils.isEmpty(obj)) {
                                    return false;
                                }
                                tvPayMethodOther.setText(obj);
                                payMethodSelected(tvPayMethodOther);
                                return true;
                            }
                        })
                                .setDesc("请选择支付方式")
                                .setTitle("自定义支付")
                                .show();
                    }
                });
            }
        }

        // Wallet amount edited. Under cash, change becomes received minus wallet; under other
        // methods, received follows wallet. A wallet amount above received raises received to it
        // and clears change. For example, cash with received 100: wallet 80 gives change 20, and
        // wallet 120 gives received 120 and change 0.
        tvRechargeWalletPrice.addTextChangedListener(new FloatValueTextWatcher() {
            @Override
            public void onTextChanged(float price) {
                if (mHold) {
                    return;
                }
                if (mPayMethod.equals("现金支付")) {
                    mChangePrice = mRealPrice - price;
                }
                //非现金总是相同
                else {
                    mRealPrice = price;
                }
                mWalletChargePrice = price;

                if (price > mRealPrice) {
                    mRealPrice = price;
                    mChangePrice = 0;
                }

                // Passes the edited field, so formatPrice rewrites every other field and leaves
                // the one being typed into untouched.
                formatPrice(tvRechargeWalletPrice);
            }
        });
        // The gift amount doesn't affect the other amounts; it only needs storing and echoing.
        tvRechargeGiftPrice.addTextChangedListener(new FloatValueTextWatcher() {
            @Override
            public void onTextChanged(float price) {
                if (mHold) {
                    return;
                }
                mGiftChargePrice = price;

                formatPrice(tvRechargeGiftPrice);
            }
        });
        // Cash: change is recomputed from the received and wallet amounts, e.g.
        // received 100 minus wallet 80 gives change 20. Other methods: the wallet amount follows
        // received and change is 0. Change never goes negative, because a wallet amount above
        // received clears it.
        tvRealPrice.addTextChangedListener(new FloatValueTextWatcher() {
            @Override
            public void onTextChanged(float price) {
                if (mHold) {
                    return;
                }
                mRealPrice = price;
                if (mPayMethod.equals("现金支付")) {
                    mChangePrice = price - mWalletChargePrice;
                } else {
                    mChangePrice = 0;
                    mWalletChargePrice = mRealPrice;
                }
                if (mWalletChargePrice > price) {
                    mChangePrice = 0;
                }
                formatPrice(tvRealPrice);
            }
        });
        // 隐藏第四排键盘
        keyboard.hideLine4();
        // Only an editable card gets the keyboard. Otherwise wallet and received are both set to
        // the card's price, and those setText calls run through the watchers to fill the stored
        // amounts.
        if (mAllowChangePrice) {
            keyboard.setTextView(tvRechargeWalletPrice);
        } else {
            float price = mCard.getPrice();
            tvRechargeWalletPrice.setText(DecimalUtil.format(price));
            tvRealPrice.setText(DecimalUtil.format(price));
        }
        keyboard.setKeyboardOnClickListener(new KeyboardViewV2.KeyboardOnClickListener() {
            @Override
            public void onClickDelete() {

            }

            @Override
            public void onClickMark() {

            }

            @Override
            public void onClickConfirm() {
                // Only the confirm key commits with isClick true. A zero amount shows an error
                // here, but not on the automatic commit from selecting scan.
                commit(true);
            }

            @Override
            public void onClick() {

            }
        });
    }

    /**
     * Validates the current amounts and starts the recharge. The amounts and method are copied
     * into locals first, so a scan task created later uses the values shown when commit ran, not
     * later edits. Validation errors go through onError, which also clears the paying flags.
     */
    private void commit(boolean isClick) {
        //防止快速点确认会开两次单
        if (isPaying) {
            toast("正在支付中");
            return;
        }
        float walletChargePrice = mWalletChargePrice;
        float realPrice = this.mRealPrice;
        float giftChargePrice = mGiftChargePrice;
        final String payMethod = mPayMethod;

        // Exact float comparison. Cash needs received equal to wallet plus change, e.g. 100 = 80 +
        // 20; other methods need received equal to wallet.
        if (payMethod.equals("现金支付")) {
            if (realPrice != walletChargePrice + mChangePrice) {
                onError("错误的金额");
                return;
            }
        } else {
            if (realPrice != walletChargePrice) {
                onError("实收与余额充值金额必须一致");
                return;
            }
        }
        // Checked after the balance checks, so zero amounts pass those checks and stop here; with
        // isClick false the stop is silent.
        if (walletChargePrice <= 0) {
            if (isClick) {
                onError("错误的充值金额");
            }
            return;
        }
        if (payMethod.equals("刷码支付")) {//如果选择刷码支付
            // The callback given to the scan dialog resets both flags and releases and unregisters
            // any task, so a later scan or commit can start fresh.
            mDialogPayScan = new QRCodePayDialog(mActivity, DecimalUtil.format(walletChargePrice), "刷码支付", () -> {
                isPaying = false;
                mScanHold = false;
                if (mTaskRecharge != null) {
                    mTaskRecharge.release();
                    TaskManager.get().removeTask(mTaskRecharge);
                }
            });
            mDialogPayScan.setScanGunKeyEventListener(new ScanGunKeyEventHelper.OnSimpleScanListener() {
                @Override
                public void onScanForBarCode(String barcode) {
                    // Ignores empty barcodes and any scan while mScanHold is set. The first valid
                    // barcode marks the dialog as paying and starts a task that carries it.
                    if (!mScanHold && !TextUtils.isEmpty(barcode)) {
                        if (mDialogPayScan != null) {
                            mDialogPayScan.setPaying();
                        }
                        mScanHold = true;
                        isPaying = true;
                        mTaskRecharge = new ShoppingCardRechargePayTask(mCard, payMethod, walletChargePrice, giftChargePrice, barcode, ShoppingCardRechargeDialog.this);
                        TaskManager.get().addTask(mTaskRecharge);
                    }
                }
            });
            mDialogPayScan.show();
        } else {
            // Releases and unregisters a previous task before replacing it, since mTaskRecharge
            // holds only one.
            if (mTaskRecharge != null) {
                mTaskRecharge.release();
                TaskManager.get().removeTask(mTaskRecharge);
            }
            mScanHold = true;
            isPaying = true;
            // Non-scan methods pass an empty barcode.
            mTaskRecharge = new ShoppingCardRechargePayTask(mCard, payMethod, walletChargePrice, giftChargePrice, "", this);
            TaskManager.get().addTask(mTaskRecharge);
        }
    }

    /**
     * Writes the stored amounts back to their views, skipping ignoreView; a null argument rewrites
     * all three editable fields. mHold is raised for the duration so these setText calls don't
     * trigger the watchers. The change row is shown only when change is above 0.
     */
    private void formatPrice(View ignoreView) {
        mHold = true;
        if (tvRechargeWalletPrice != ignoreView) {
            tvRechargeWalletPrice.setText(DecimalUtil.format(mWalletChargePrice));
        }
        if (tvRechargeGiftPrice != ignoreView) {
            tvRechargeGiftPrice.setText(DecimalUtil.format(mGiftChargePrice));
        }
        if (tvRealPrice != ignoreView) {
            tvRealPrice.setText(DecimalUtil.format(mRealPrice));
        }
        tvChangePrice.setText(DecimalUtil.format(mChangePrice));
        llChangePrice.setVisibility(mChangePrice > 0 ? View.VISIBLE : View.GONE);

        mHold = false;
    }


    /**
     * Second references to the clickable views, used only to attach click handlers in bindView;
     * three point to the same views as the payment button fields.
     */
    private View mIvClose;
    private View mRlRechargeWalletPrice;
    private View mRlRechargeGiftPrice;
    private View mRlRealPrice;
    private View mTvPayMethodScan;
    private View mTvPayMethodCash;
    private View mTvPayMethodOther;

    /**
     * Looks up every view from the dialog's decor view and routes all clicks to onViewClicked. It
     * must run before anything touches the view fields.
     */
    private void bindView(View view) {
        tvCardNo = (TextView) view.findViewById(R.id.tv_card_no);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvWallet = (TextView) view.findViewById(R.id.tv_wallet);
        tvRechargeWalletPrice = (TextView) view.findViewById(R.id.tv_recharge_wallet_price);
        tvRechargeGiftPrice = (TextView) view.findViewById(R.id.tv_recharge_gift_price);
        tvRealPrice = (TextView) view.findViewById(R.id.tv_real_price);
        tvChangePrice = (TextView) view.findViewById(R.id.tv_change_price);
        llChangePrice = (LinearLayout) view.findViewById(R.id.ll_change_price);
        keyboard = (KeyboardViewV2) view.findViewById(R.id.keyboard);
        tvPayMethodCash = (TextView) view.findViewById(R.id.tv_pay_method_cash);
        tvPayMethodScan = (TextView) view.findViewById(R.id.tv_pay_method_scan);
        tvPayMethodOther = (TextView) view.findViewById(R.id.tv_pay_method_other);
        mIvClose = view.findViewById(R.id.iv_close);
        mRlRechargeWalletPrice = view.findViewById(R.id.rl_recharge_wallet_price);
        mRlRechargeGiftPrice = view.findViewById(R.id.rl_recharge_gift_price);
        mRlRealPrice = view.findViewById(R.id.rl_real_price);
        mTvPayMethodScan = view.findViewById(R.id.tv_pay_method_scan);
        mTvPayMethodCash = view.findViewById(R.id.tv_pay_method_cash);
        mTvPayMethodOther = view.findViewById(R.id.tv_pay_method_other);
        mIvClose.setOnClickListener(v -> onViewClicked(v));
        mRlRechargeWalletPrice.setOnClickListener(v -> onViewClicked(v));
        mRlRechargeGiftPrice.setOnClickListener(v -> onViewClicked(v));
        mRlRealPrice.setOnClickListener(v -> onViewClicked(v));
        mTvPayMethodScan.setOnClickListener(v -> onViewClicked(v));
        mTvPayMethodCash.setOnClickListener(v -> onViewClicked(v));
        mTvPayMethodOther.setOnClickListener(v -> onViewClicked(v));
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // While a payment is in progress, closing first asks for confirmation.
                if (isPaying) {
                    new AlertDialog(getContext()) {
                        @Override
                        public void onConfirm() {
                            ShoppingCardRechargeDialog.this.dismiss();
                        }
                    }.setTitle("确认").setHint("正在支付中,是否确认关闭？").setConfirmText("确认").setCancelText("取消").show();
                } else {
                    dismiss();
                }
                break;
            case R.id.rl_recharge_wallet_price:
                // Amount rows do nothing when the card doesn't allow changing the price. Otherwise
                // they move the keyboard to that field and reformat all fields.
                if (!mAllowChangePrice) {
                    return;
                }
                // Remembers which field the keyboard was on before switching.
                mLastSelectedTextView = keyboard.getTextView();
                keyboard.setTextView(tvRechargeWalletPrice);
                formatPrice(null);
                break;
            case R.id.rl_recharge_gift_price:
                if (!mAllowChangePrice) {
                    return;
                }
                keyboard.setTextView(tvRechargeGiftPrice);
                formatPrice(null);
                break;
            case R.id.rl_real_price:
                if (!mAllowChangePrice) {
                    return;
                }
                mLastSelectedTextView = keyboard.getTextView();
                keyboard.setTextView(tvRealPrice);
                formatPrice(null);
                break;
            case R.id.tv_pay_method_scan:
            case R.id.tv_pay_method_cash:
            case R.id.tv_pay_method_other:
                payMethodSelected((TextView) view);
                break;
        }
    }

    /**
     * Marks one payment button selected, stores its label as the method, and realigns received to
     * the wallet amount. That setText runs the received watcher under the new method. For example,
     * switching from cash with received 100, wallet 80 and change 20 to a non-cash method sets
     * received to 80 and change to 0. Choosing the scan label commits at once, with no error for a
     * zero amount.
     */
    public void payMethodSelected(TextView view) {
        for (TextView tv : mListTextView) {
            tv.setSelected(false);
        }
        view.setSelected(true);

        mPayMethod = view.getText().toString();
        if (mRealPrice != mWalletChargePrice) {
            tvRealPrice.setText(DecimalUtil.format(mWalletChargePrice));
        }
        keyboard.setTextView(keyboard.getTextView());
        //如果选择刷码支付
        if (mPayMethod.equals("刷码支付")) {
            commit(false);
        }
    }

    /**
     * Status messages from the task are shown only while the scan dialog is open; other methods
     * ignore them.
     */
    @Override
    public void onQuery(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialogPayScan != null && mDialogPayScan.isShowing()) {
                    mDialogPayScan.setPayStatus(msg);
                }
            }
        });
    }

    /**
     * Used both for task failures and for commit's validation errors. It closes the scan dialog,
     * shows the message and clears both flags so the operator can retry.
     */
    @Override
    public void onError(final String msg) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialogPayScan != null && mDialogPayScan.isShowing()) {
                    mDialogPayScan.dismiss();
                }
                toast(msg);
                isPaying = false;
                mScanHold = false;
            }
        });
    }

    /**
     * On success it closes the scan dialog and opens the cash drawer when the method label
     * contains the cash word. It then prints the receipt, closes this dialog and passes the card
     * from the result to onRechargeSucceed.
     */
    @Override
    public void onSucceed(final ShoppingCardRechargeOrderResult order) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialogPayScan != null && mDialogPayScan.isShowing()) {
                    mDialogPayScan.dismiss();
                }
                toast("充值成功");
                if (mPayMethod.contains("现金")) {
                    CashBoxManager.openDrawer();
                }
                PrintManager.getInstance().printShoppingCardRecharge(getContext(), order);
                dismiss();
                onRechargeSucceed(order.result.cz_info.shop_card);
            }
        });
    }

    /**
     * Releases the current task when the dialog stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mTaskRecharge != null) {
            mTaskRecharge.release();
        }
    }

    /**
     * Empty hook called after a successful recharge with the card from the result; a subclass
     * overrides it to react.
     */
    public void onRechargeSucceed(ShoppingCard shoppingCard) {

    }
}
