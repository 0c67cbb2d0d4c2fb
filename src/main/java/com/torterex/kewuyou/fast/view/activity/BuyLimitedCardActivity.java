/*
 * Sells a count-limited card to the member passed in the launching intent. It loads the card list
 * from the server into a RecyclerView, lets the clerk pick one card, a payment method and an
 * optional sales staff, and on confirm prePay either goes straight to gather() or first shows a QR
 * scan dialog or an SMS verification dialog. gather() queues a LimitedCardGather on TaskManager,
 * and the task reports back through onPaySucceed, onPayError and onPayLoopQuery, whose UI work is
 * posted with runOnUiThread. The isPaying and mScanHold flags are shared across these paths to
 * block a second payment while one is running.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.suke.widget.SwitchButton;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.LimitedCard;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.Staff;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BuyLimitedCardResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.LimitedCardListResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.module.scan.ScanGunKeyEventHelper;
import com.torterex.kewuyou.fast.module.task.LimitedCardGather;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.adapter.recycleapter.SimpleRecycleViewAdapter;
import com.torterex.kewuyou.fast.view.widget.OnListPickerConfirmListener;
import com.torterex.kewuyou.fast.view.widget.dialog.PayMethodListDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.PayQRCodeDialog;
import com.torterex.kewuyou.fast.view.widget.dialog.SaleStaffListPopupWindow;
import com.torterex.kewuyou.fast.view.widget.dialog.VerifyCodeDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class BuyLimitedCardActivity extends BaseActivity implements LimitedCardGather.LimitedCardGatherListener {


    /**
     * The m-prefixed View fields and the tv-prefixed TextView fields are bound to the same widget
     * ids in bindView; the View ones only carry click listeners.
     */
    private View mBtHide;
    private View mLlBack;
    private View mTvPayMethodCash;
    private View mTvPayMethodBankCard;
    private View mTvPayMethodScan;
    private View mTvPayMethodWallet;
    private View mTvPayMethodOther;
    private View mTvConfirm;
    private View mTvReturn;
    private View mTvSaleStaff;
    private RelativeLayout layoutBack;
    private TextView tvVipName;
    private TextView tvSelectedCard;
    private TextView tvPrice;
    /**
     * These item-prefixed views are looked up in the activity layout, not in a list row;
     * setupAdapter relabels them as the column header above the card list.
     */
    private CheckBox itemCbLimitedCard;
    private TextView itemTvLimitedCardLimitCount;
    private TextView itemTvLimitedCardLimitDeadLineDate;
    private TextView itemTvLimitedCardNum;
    private TextView itemTvLimitedCardPrice;
    private RecyclerView rvLimitedCard;
    private TextView tvPayMethodCash;
    private TextView tvPayMethodBankCard;
    private TextView tvPayMethodScan;
    private TextView tvPayMethodWallet;
    private TextView tvPayMethodOther;
    private SwitchButton sbPrintAfterBuy;
    private TextView tvSaleStaff;
    private TextView tvConfirm;
    private TextView tvReturn;
    /**
     * Backing list handed to the adapter; onItemClick walks it to clear every card's select flag,
     * so only one card shows as checked.
     */
    private ArrayList<LimitedCard> mListLimitedCard = new ArrayList<LimitedCard>();
    /**
     * The five payment buttons in a fixed order; selection among them is kept exclusive by
     * clearing all before selecting one, and prePay takes the first selected one.
     */
    private ArrayList<TextView> payViews;
    private List<String> mPaymethodList;
    /**
     * Rebuilt in prePay from the selected button's text and the chosen card's price, then handed
     * to the LimitedCardGather task.
     */
    private PayMethod mSelPayMethod;

    private SaleStaffListPopupWindow mPopWindowStaff;
    private Staff mSelStaff;
    private SimpleRecycleViewAdapter<LimitedCard> mAdapterLimitedCard;
    private Member mMember;
    private PayQRCodeDialog mDialogPayScan;
    /**
     * Set once a scanned code has been accepted for the current payment, cleared by success, error
     * or closing the scan dialog.
     */
    private boolean mScanHold;
    /**
     * True from the moment prePay commits to a payment until a result callback or dialog close
     * clears it; prePay returns at once while it is set.
     */
    private boolean isPaying;
    /**
     * Kept so closing the scan dialog can remove the running task from TaskManager.
     */
    private LimitedCardGather gather;//充值任务
    /**
     * Null until the clerk taps a row; prePay refuses to pay without it.
     */
    private LimitedCard mSelCard;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_limited_card);
        bindView(this.getWindow().getDecorView());
        initDataAndView();
    }


    /**
     * Expects the member under "PARAM_VIP_BEAN"; with no member it shows a toast and finishes
     * before any view is set up.
     */
    private void initDataAndView() {
        Bundle bundle = getIntent().getExtras();
        mMember = (Member) bundle.get("PARAM_VIP_BEAN");
        if (mMember == null) {
            toast("会员数据错误");
            finish();
            return;
        }
        payViews = new ArrayList<>(Arrays.asList(new TextView[]{tvPayMethodCash, tvPayMethodBankCard, tvPayMethodScan, tvPayMethodWallet, tvPayMethodOther}));
        tvVipName.setText("会员姓名：" + mMember.getName());
        // Cash is preselected, so prePay finds a selected button unless the clerk changes it.
        tvPayMethodCash.setSelected(true);
        // Shop-configured custom payment names; the first one becomes the label of the "other"
        // button.
        mPaymethodList = ShopConfUtils.get().getPayMethodList();
        if (mPaymethodList != null) {
            if (mPaymethodList.size() > 0) {
                tvPayMethodOther.setVisibility(View.VISIBLE);
                tvPayMethodOther.setText(mPaymethodList.get(0));
            }
            // With three or more custom methods the "other" button gets a picker dialog; this
            // replaces the listener set in bindView, so with one or two methods the button only
            // toggles selection through onViewClicked.
            if (mPaymethodList.size() > 2) {
                View.OnClickListener payMethodClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On confirm the chosen name becomes the button text, which prePay later
                        // sends as the payment method name; an empty choice returns false and
                        // changes nothing.
                        new PayMethodListDialog(BuyLimitedCardActivity.this, mPaymethodList, new OnListPickerConfirmListener<String>() {
                            @Override
                            public boolean onConfirm(String select) {
                                //点击无操作
                                if (TextUtils.isEmpty(select)) return false;
                                ((TextView) view).setText(select);
                                for (TextView payView : payViews) {
                                    payView.setSelected(false);
                                }
                                view.setSelected(true);
                                return true;
                            }
                        }).setDesc("请选择支付方式").setTitle("自定义支付").show();
                    }
                };
                tvPayMethodOther.setOnClickListener(payMethodClickListener);
            }
        }
        setupAdapter();
        getLimitedCardList();
    }

    private void getLimitedCardList() {
        // Posts with no parameters; on success the returned list is passed to the adapter,
        // otherwise the server's error message is shown.
        HttpRequest.post(App.getWWJURL() + "/getCountCardList", null, new CallbackPro<LimitedCardListResult>(LimitedCardListResult.class) {
            @Override
            public void success(LimitedCardListResult result) {
                if (result.isSucceed()) {
                    mAdapterLimitedCard.notifyDataSetChanged(result.list);
                } else {
                    toast(result.getErrmsg());
                }
            }

            @Override
            public void failure(ErrorType type, int responeCode) {
                super.failure(type, responeCode);
            }
        });
    }

    /**
     * Turns the header row into column titles: checkbox hidden, count column hidden, price title
     * set, deadline title set.
     */
    private void setupAdapter() {
        itemTvLimitedCardPrice.setText("售价");
        itemTvLimitedCardPrice.setBackgroundResource(0);
        itemTvLimitedCardPrice.setTextColor(0xFF444444);
        itemCbLimitedCard.setVisibility(View.INVISIBLE);
        itemTvLimitedCardNum.setVisibility(View.GONE);
        // The header view bound from item_tv_price holds the validity-days title, matching the row
        // binding where that id shows deadline_day.
        itemTvLimitedCardLimitDeadLineDate.setText("有效期(天)");
        mAdapterLimitedCard = new SimpleRecycleViewAdapter<LimitedCard>(this, mListLimitedCard, R.layout.item_limited_card) {
            @Override
            protected void setup(SimpleRecyclerHolder holder, int position, LimitedCard mLimitCard) {
                // Zebra striping by position parity: row 0 white, row 1 the gray color, row 2
                // white again.
                holder.getRootView().setBackgroundColor(position % 2 == 0 ? 0xffffffff : context.getResources().getColor(R.color.gray));
                CheckBox cb = (CheckBox) holder.findView(R.id.item_cb_limited_card);
                TextView tvCardName = (TextView) holder.findView(R.id.item_tv_limited_card_name);
                // In each row the view with id item_tv_price shows the card's validity days, not
                // its price.
                TextView tvCardDeadLine = (TextView) holder.findView(R.id.item_tv_price);
                TextView tvCardCount = (TextView) holder.findView(R.id.item_tv_limited_card_limit_count);
                TextView tvCardNum = (TextView) holder.findView(R.id.item_tv_limited_card_num);
                TextView tvCardPrice = (TextView) holder.findView(R.id.item_tv_limited_card_price);
                tvCardName.setText(mLimitCard.name);
                tvCardDeadLine.setText(mLimitCard.deadline_day + "");
                tvCardCount.setText(mLimitCard.num + "");
                tvCardPrice.setText("￥" + mLimitCard.getPrice());
                tvCardPrice.setBackgroundResource(0);
                cb.setChecked(mLimitCard.select);
                tvCardNum.setVisibility(View.GONE);
            }
        };
        mAdapterLimitedCard.setOnItemClickListener(new SimpleRecycleViewAdapter.OnItemClickListener<LimitedCard>() {
            @Override
            public void onItemClick(LimitedCard mLimitCard, int position) {
                // Single selection: every card's select flag is cleared before the tapped one is
                // set, and the full refresh redraws the checkboxes from those flags.
                Iterator<LimitedCard> iterator = mListLimitedCard.iterator();
                while (iterator.hasNext()) {
                    LimitedCard next = iterator.next();
                    next.select = false;
                }
                mLimitCard.select = true;
                // Shows the price with trailing zeros stripped to at most two decimals, and the
                // summary as name plus use count.
                tvPrice.setText(DecimalUtil.stripTrailingZeros(mLimitCard.getPrice(), 2));
                tvSelectedCard.setText("已选择：" + mLimitCard.name + "  " + mLimitCard.num + "次");
                mAdapterLimitedCard.notifyDataSetChanged();
                // This reference, not the select flags, is what prePay reads.
                mSelCard = mLimitCard;//记住选中的次卡
            }
        });
        rvLimitedCard.setAdapter(mAdapterLimitedCard);
        rvLimitedCard.setLayoutManager(new LinearLayoutManager(this));
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            // All five payment buttons share this branch; only the pressed one stays selected.
            case R.id.tv_pay_method_other://自定义支付方式
            case R.id.tv_pay_method_cash://现金支付
            case R.id.tv_pay_method_bank_card://刷卡支付
            case R.id.tv_pay_method_scan://扫码支付
            case R.id.tv_pay_method_wallet://余额支付
                for (TextView payView : payViews) {
                    payView.setSelected(false);
                }
                view.setSelected(true);
                break;
            case R.id.tv_confirm:
                prePay();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_sale_staff://选择销售专员
                // An empty staff list only shows a toast; the popup is created on first use and
                // reused, so it keeps the staff list read at that time.
                ArrayList<Staff> staffList = ShopConfUtils.get().getStaffList();
                if (staffList.isEmpty()) {
                    toast("暂无员工");
                    return;
                }
                if (mPopWindowStaff == null) {
                    mPopWindowStaff = new SaleStaffListPopupWindow(this, staffList) {
                        @Override
                        public void onStaffSelected(Staff staff) {
                            // The chosen staff's id is sent with the purchase in gather() and the
                            // name is printed on the receipt.
                            mSelStaff = staff;
                            tvSaleStaff.setText("导购员 " + staff.name);
                        }
                    };
                }
                mPopWindowStaff.showAsDropDown(view);
                break;
        }
    }

    /**
     * Checks run in order: a payment already running, then a card, then a payment method; only
     * after all pass is isPaying set.
     */
    private void prePay() {
        if (isPaying) {
            return;
        }
        if (mSelCard == null) {
            toast("请先选择要购买的次卡");
            return;
        }
        // Only the first selected button is used, and its visible text becomes the method name, so
        // a custom method's label is sent as typed in the shop config.
        for (TextView view : payViews) {
            if (view.isSelected()) {
                mSelPayMethod = new PayMethod();
                mSelPayMethod.name = view.getText().toString();
                mSelPayMethod.price = mSelCard.getPrice();
                break;
            }
        }
        if (mSelPayMethod == null) {
            toast("请先选择支付方式");
            return;
        }

        isPaying = true;
        // The method is matched by its display text, not by which button is selected, to decide on
        // the scan flow.
        if (mSelPayMethod.name.equals("刷码支付")) {
            // 启动刷码支付窗口
            mDialogPayScan = new PayQRCodeDialog(context, 1001, "刷码支付" + DecimalUtil.trim(mSelPayMethod.price) + "元", new PayQRCodeDialog.PayQRCodeDialogListener() {
                @Override
                public void onClosePayQRCodeDialog() {
                    isPaying = false;
                    mScanHold = false;
                    // Removing the task when the dialog closes stops a payment started by a scan.
                    TaskManager.get().removeTask(gather);
                }
            });
            mDialogPayScan.setScanGunKeyEventListener(new ScanGunKeyEventHelper.OnSimpleScanListener() {
                @Override
                public void onScanForBarCode(String code) {
                    // mScanHold drops further scans once a code has been taken, so one payment
                    // starts only one task. onPaySucceed, onPayError and closing the dialog clear it.
                    if (mScanHold) {
                        return;
                    }

                    if (!TextUtils.isEmpty(code)) {
                        mScanHold = true;
                        // The scanned code is attached to the pay method as its auth code before
                        // the task is built from it.
                        mSelPayMethod.auth_code = code;

                        gather();
                    }
                }
            });
            mDialogPayScan.show();

        } else if (tvPayMethodWallet.isSelected() || tvPayMethodOther.isSelected()) {
            //余额支付  or  自定义支付
            if (SPUtils.get("CF_CHECK_VIP_SMSCODE", "").equals("Y")) {
                // 启动验证码确认窗口
                VerifyCodeDialog dialog = new VerifyCodeDialog(this, mMember, new VerifyCodeDialog.OnInputVerificationCodeListener() {
                    @Override
                    public void onCodeMatched(String code) {
                        // isPaying is set again here because it was cleared right after the dialog
                        // was shown.
                        isPaying = true;
                        if (mSelPayMethod.needOnlineForPay()) {
                            showLoadingDialog();
                        }
                        gather();
                    }

                    @Override
                    public void onDismiss() {
                        // Closing the verification dialog without a match lets the clerk confirm
                        // again.
                        isPaying = false;
                    }

                    @Override
                    public void resendVerificationCode() {
                    }
                });
                dialog.show();
                // Cleared right after show(), so while the verification dialog is open another
                // confirm tap passes the isPaying check.
                this.isPaying = false;
            } else {
                // The loading dialog is shown only when the method needs the network; the result
                // callbacks dismiss it.
                if (mSelPayMethod.needOnlineForPay()) {
                    showLoadingDialog();
                }
                gather();
            }
        } else {
            if (mSelPayMethod.needOnlineForPay()) {
                showLoadingDialog();
            }
            gather();
        }
    }

    private void gather() {
        Staff staff = mSelStaff;
        // A missing staff choice is sent as an empty staff id; the activity is passed as the
        // listener for the task's callbacks.
        gather = new LimitedCardGather(mSelPayMethod, mMember.getCard_no(), mSelCard.id, staff != null ? staff.id : "", this);
        TaskManager.get().addTask(gather);
    }

    /**
     * Checked before dismissing because this runs for every payment path, not only the scan one.
     */
    private void dismissPayDialog() {
        if (mDialogPayScan != null && mDialogPayScan.isShowing()) {
            mDialogPayScan.dismiss();
        }
    }

    @Override
    public void onPaySucceed(final BuyLimitedCardResult.OrderDetail orderDetail) {
        mScanHold = false;
        isPaying = false;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissPayDialog();
                dismissLoadingDialog();

                // 打印购买次卡小票
                if (sbPrintAfterBuy.isChecked() && orderDetail != null) {
                    final Member currentVip = mMember;
                    // Returning here or on the card mismatch below exits the runnable before
                    // finish(), so the screen stays open and no receipt prints.
                    if (isEmpty(mMember)) return;
                    String vip_no = orderDetail.vip_no;
                    // The order's member number must match the member on screen; a mismatch is
                    // logged with both and printing is skipped.
                    if (notEmpty(vip_no) && !mMember.getCard_no().equals(vip_no)) {
                        Logger.get().commit("次卡充值打印异常", currentVip, orderDetail);
                        return;
                    }
                    // 余额普通支付
                    if (orderDetail.pay_method.equals("余额支付") && mMember != null) {
                        // For a wallet payment the balance shown on the receipt is reduced locally
                        // by the order price, for example 100 minus 30 leaves 70.
                        mMember.setWallet(DecimalUtil.parse(mMember.getWallet()) - DecimalUtil.parse(orderDetail.price));
                    }
                    // The receipt carries the member and, if one was chosen, the sales staff name.
                    orderDetail.member = mMember;
                    if (mSelStaff != null) {
                        orderDetail.sale_staff_name = mSelStaff.name;
                    }
                    // 打印
                    PrintManager.getInstance().printLimitedCardOrder(BuyLimitedCardActivity.this, orderDetail, 2);
                }
                // The activity closes after any successful payment, printed or not, unless one of
                // the early returns above was taken.
                finish();
            }
        });
    }

    @Override
    public void onPayError(final String errMsg) {
        mScanHold = false;
        isPaying = false;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissPayDialog();
                dismissLoadingDialog();
                toast(errMsg);
            }
        });
    }

    @Override
    public void onPayLoopQuery(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialogPayScan != null && mDialogPayScan.isShowing()) {
                    mDialogPayScan.setPayStatus(msg);
                }
            }
        });
    }

    private void bindView(View view) {
        // layoutBack and mLlBack bind the same ll_back view; only mLlBack gets a listener.
        layoutBack = view.findViewById(R.id.ll_back);
        tvVipName = view.findViewById(R.id.tv_vip_name);
        tvPrice = view.findViewById(R.id.tv_price);
        tvSelectedCard = view.findViewById(R.id.tv_selected_card);
        itemCbLimitedCard = view.findViewById(R.id.item_cb_limited_card);
        itemTvLimitedCardLimitCount = view.findViewById(R.id.item_tv_limited_card_limit_count);
        itemTvLimitedCardLimitDeadLineDate = view.findViewById(R.id.item_tv_price);
        itemTvLimitedCardNum = view.findViewById(R.id.item_tv_limited_card_num);
        itemTvLimitedCardPrice = view.findViewById(R.id.item_tv_limited_card_price);
        rvLimitedCard = view.findViewById(R.id.rv_limited_card);
        tvPayMethodCash = view.findViewById(R.id.tv_pay_method_cash);
        tvPayMethodBankCard = view.findViewById(R.id.tv_pay_method_bank_card);
        tvPayMethodScan = view.findViewById(R.id.tv_pay_method_scan);
        tvPayMethodWallet = view.findViewById(R.id.tv_pay_method_wallet);
        tvPayMethodOther = view.findViewById(R.id.tv_pay_method_other);
        sbPrintAfterBuy = view.findViewById(R.id.sb_print_after_buy);
        tvSaleStaff = view.findViewById(R.id.tv_sale_staff);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvReturn = view.findViewById(R.id.tv_return);
        mLlBack = view.findViewById(R.id.ll_back);
        mTvPayMethodCash = view.findViewById(R.id.tv_pay_method_cash);
        mTvPayMethodBankCard = view.findViewById(R.id.tv_pay_method_bank_card);
        mTvPayMethodScan = view.findViewById(R.id.tv_pay_method_scan);
        mTvPayMethodWallet = view.findViewById(R.id.tv_pay_method_wallet);
        mTvPayMethodOther = view.findViewById(R.id.tv_pay_method_other);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mTvReturn = view.findViewById(R.id.tv_return);
        mTvSaleStaff = view.findViewById(R.id.tv_sale_staff);
        mBtHide = view.findViewById(R.id.bt_hide);

        // Every button is routed through onViewClicked, which dispatches on the view id.
        mLlBack.setOnClickListener(v -> onViewClicked(v));
        mTvPayMethodCash.setOnClickListener(v -> onViewClicked(v));
        mTvPayMethodBankCard.setOnClickListener(v -> onViewClicked(v));
        mTvPayMethodScan.setOnClickListener(v -> onViewClicked(v));
        mTvPayMethodWallet.setOnClickListener(v -> onViewClicked(v));
        // When three or more custom methods are configured, initDataAndView replaces this listener
        // with the picker dialog.
        mTvPayMethodOther.setOnClickListener(v -> onViewClicked(v));
        mTvConfirm.setOnClickListener(v -> onViewClicked(v));
        mTvReturn.setOnClickListener(v -> onViewClicked(v));
        mTvSaleStaff.setOnClickListener(v -> onViewClicked(v));
        mBtHide.setOnClickListener(v -> onClick());
    }

    private void onClick() {
    }
}
