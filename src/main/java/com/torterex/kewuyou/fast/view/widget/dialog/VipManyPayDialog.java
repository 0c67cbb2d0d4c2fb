/*
 * Splits an order's remaining amount across one or more member-balance payments, taken from a
 * member's gift wallet and cash balance. The constructor stores the member, order, amount due and
 * the caller's payment list, then init binds the views, wires the on-screen keyboard and fills in
 * the member fields before showing. Tapping one of the three input frames highlights it and points
 * the keyboard at its text view. The search button looks a member up by card number in a
 * background task. Each keyboard confirm records one balance payment in newPays and lowers
 * needPay; once the recorded payments reach the starting total, older balance entries in pays are
 * replaced by newPays, confirm runs and the dialog closes.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.module.task.QueryMemberTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;
import com.torterex.kewuyou.fast.view.widget.KeyboardView4VipMany;

import java.util.ArrayList;
import java.util.Iterator;

public class VipManyPayDialog extends BaseDialog {

    /**
     * Plain View handles looked up from the same ids as some of the typed fields below; bindView
     * attaches the click listeners through these.
     */
    private View mImgClose;
    //关闭按钮
    private ImageView imgClose;
    /**
     * 会员状态
     */
    private TextView tvStatus;
    private TextView tvIdCard;
    private TextView tvOverTime;
    private TextView tvVipName;
    /**
     * 会员卡号
     */
    private TextView tvCardNo;
    private TextView tvMoneyCount;
    private TextView tvGiftMoneyCount;
    /**
     * 实收
     */
    private TextView tvNeedPay;

    /**
     * Card number entered with the keyboard; it is trimmed and used as the search key when the
     * search button is pressed.
     */
    private TextView etInputCardNo;
    /**
     * Amount to take from the gift wallet; its watcher caps it at the wallet and at needPay, and
     * puts the rest of needPay in the cash field.
     */
    private TextView etGiftAmount;
    /**
     * Amount to take from the cash balance; its watcher caps it at the cash balance and at
     * needPay.
     */
    private TextView etSumAmount;
    private Button btnSearch;
    private View mBackground;
    private View mBtnSearch;
    private View mFlCardNo;
    private View mFlGiftAmount;
    private View mFlSumAmount;
    private RelativeLayout background;
    private KeyboardView4VipMany keyboardView4VipMany;

    /**
     * Both start at totalPayAmount. needPay is what is still owed and drops after each confirmed
     * payment; needPay_fixed keeps the starting total so the code can tell when the order is fully
     * paid.
     */
    private float needPay, needPay_fixed;
    private FrameLayout flCardNo, flGiftAmount, flSumAmount;
    private View mLlVipPay;

    private Order order;
    private Member mMember;
    /**
     * The caller's payment list, changed in place only when the order is fully paid: entries named
     * 余额支付 are removed and newPays is appended.
     */
    public ArrayList<PayMethod> pays;
    /**
     * Balance payments confirmed in this dialog, one per confirm, each holding the combined gift
     * and cash amount.
     */
    public ArrayList<PayMethod> newPays = new ArrayList<>();

    /**
     * Every field that init reads is assigned before init is called. member must not be null,
     * because refreshUI reads its fields without a check.
     */
    public VipManyPayDialog(Context context, Member member, Order order, float totalPayAmount, ArrayList<PayMethod> pays) {
        super(context);
        mMember = member;
        this.order = order;
        needPay = totalPayAmount;
        needPay_fixed = totalPayAmount;
        this.pays = pays;
        init();
        Log.i("获取到的数据", JsonUtil.toJson(member) + "\n" + JsonUtil.toJson(order));
    }

    /**
     * Order matters: the layout must be set before bindView looks views up, and views must be
     * bound before the keyboard and member fields are set up. show comes last, so the dialog
     * appears already filled in.
     */
    public void init() {
        setContentView(R.layout.dialog_vip_many);
        View view = getWindow().getDecorView();
        bindView(view);
        cancelAnim();
        tvNeedPay.setText("付款金额：" + needPay);
        initKeyboard();
        refreshUI(mMember);
        show();
    }

    /**
     * Handles every click wired in bindView, chosen by view id; ll_vip_pay has no case, so clicks
     * there do nothing.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search: {
                showProgressDialog("正在查询会员信息...");
                // The query runs through TaskManager. The progress dialog is dismissed in both
                // callbacks, and a found member replaces mMember and redraws the fields.
                TaskManager.get().addTask(
                        new QueryMemberTask(etInputCardNo.getText().toString().trim()) {
                            @Override
                            public void ok(Member member) {
                                dismissProgressDialog();
                                getMemberDataSuccess(member);
                            }

                            @Override
                            public void onError(String msg) {
                                dismissProgressDialog();
                                toast(msg);
                            }
                        }
                );
                break;
            }
            // Each frame case turns its own frame blue, turns the other two grey and sends
            // keyboard input to its field.
            case R.id.fl_card_no: {
                flCardNo.setBackgroundResource(R.drawable.bg_range_blue_shape);
                flGiftAmount.setBackgroundResource(R.drawable.bg_range_grey_shape);
                flSumAmount.setBackgroundResource(R.drawable.bg_range_grey_shape);
                listenToKeyboard("cardNo");
                break;
            }
            case R.id.fl_gift_amount: {
                flCardNo.setBackgroundResource(R.drawable.bg_range_grey_shape);
                flGiftAmount.setBackgroundResource(R.drawable.bg_range_blue_shape);
                flSumAmount.setBackgroundResource(R.drawable.bg_range_grey_shape);
                listenToKeyboard("giftAmount");
                break;
            }
            case R.id.fl_sum_amount: {
                flCardNo.setBackgroundResource(R.drawable.bg_range_grey_shape);
                flGiftAmount.setBackgroundResource(R.drawable.bg_range_grey_shape);
                flSumAmount.setBackgroundResource(R.drawable.bg_range_blue_shape);
                listenToKeyboard("sumAmount");
                break;
            }
            case R.id.img_close:
            // The close icon and the background both dismiss without changing pays.
            case R.id.rl_background: {
                dismiss();
                break;
            }
        }
    }

    /**
     * Points the keyboard at the field named by tag. For the two amount tags it also adds a
     * TextWatcher to that field; any other tag changes nothing.
     */
    public void listenToKeyboard(String tag) {
        if (tag.equals("cardNo")) {
            keyboardView4VipMany.setTextView(etInputCardNo);
        } else if (tag.equals("giftAmount")) {
            keyboardView4VipMany.setTextView(etGiftAmount);
            etGiftAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String giftAmount = s.toString();
                    // Empty text, such as after deleting every character, is ignored and the other
                    // fields are left as they are.
                    if (!giftAmount.isEmpty()) {
                        if (mMember == null){
                            return;
                        }
                        // An empty wallet string would make parseFloat throw, so the shown wallet
                        // is set to 0.0 and the input is left unchanged.
                        if (mMember.getGiftWallet().isEmpty()){
                            tvGiftMoneyCount.setText("0.0");
                            return;
                        }
                        // The wallet cap is checked before the needPay cap. Example: wallet 50,
                        // needPay 30, typed 40. 40 is not over 50 but is over 30, so the field
                        // becomes 30.0; that setText runs this watcher again, and this time the
                        // cash field is set to 0.0.
                        if (Float.parseFloat(giftAmount) > Float.parseFloat(mMember.getGiftWallet())) {
                            etGiftAmount.setText(mMember.getGiftWallet());
                            return;
                        } else if (Float.parseFloat(giftAmount) > needPay) {
                            etGiftAmount.setText(String.valueOf(needPay));
                            return;
                        }
                        // The cash field gets the remainder: needPay 30 and gift 12 give 18.0.
                        etSumAmount.setText(String.valueOf(needPay - Float.parseFloat(giftAmount)));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else if (tag.equals("sumAmount")) {
            keyboardView4VipMany.setTextView(etSumAmount);
            etSumAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String sumAmount = s.toString();
                    if (!sumAmount.isEmpty()) {
                        if (mMember == null){
                            return;
                        }
                        // An empty cash balance would make parseFloat throw, so the shown balance
                        // is set to 0.0 and the input is left unchanged.
                        if (mMember.getCashBalance().isEmpty()){
                            tvMoneyCount.setText("0.0");
                            return;
                        }
                        // Cash balance first, then needPay. A capped setText runs this watcher
                        // again with a value that passes both checks. Unlike the gift watcher,
                        // this one does not change the other amount field.
                        if (Float.parseFloat(sumAmount) > Float.parseFloat(mMember.getCashBalance())) {
                            etSumAmount.setText(mMember.getCashBalance());
                        } else if (Float.parseFloat(sumAmount) > needPay) {
                            etSumAmount.setText(String.valueOf(needPay));
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Called from the search callback; stores the member so the watchers and confirm use it, then
     * redraws the fields.
     */
    public void getMemberDataSuccess(Member member) {
        mMember = member;
        refreshUI(member);
    }

    /**
     * Resets to card-number entry. The member is dropped, so the watchers and confirm return early
     * until a search succeeds again. newPays and needPay are kept.
     */
    public  void clear(){
        mMember = null;
        flCardNo.setBackgroundResource(R.drawable.bg_range_blue_shape);
        flGiftAmount.setBackgroundResource(R.drawable.bg_range_grey_shape);
        flSumAmount.setBackgroundResource(R.drawable.bg_range_grey_shape);
        keyboardView4VipMany.setTextView(etInputCardNo);
        etInputCardNo.setText("");
        etGiftAmount.setText("0.0");
        etSumAmount.setText("0.0");
        tvCardNo.setText("");
        tvVipName.setText("");
        tvStatus.setText("");
        tvMoneyCount.setText("");
        tvGiftMoneyCount.setText("");
    }
    /**
     * Applies the same frame and keyboard reset as clear, then fills in card number, name, status
     * and both balances from member, showing 0.0 for an empty balance. vip_no, name, status and
     * both balance strings must be non-null because isEmpty is called on each.
     */
    public void refreshUI(Member member){
        flCardNo.setBackgroundResource(R.drawable.bg_range_blue_shape);
        flGiftAmount.setBackgroundResource(R.drawable.bg_range_grey_shape);
        flSumAmount.setBackgroundResource(R.drawable.bg_range_grey_shape);
        keyboardView4VipMany.setTextView(etInputCardNo);
        etInputCardNo.setText(member.vip_no.isEmpty() ? "" : member.vip_no);
        etGiftAmount.setText("0.0");
        etSumAmount.setText("0.0");
        tvCardNo.setText(member.vip_no.isEmpty() ? "" : member.vip_no);
        tvVipName.setText(member.getName().isEmpty() ? "" : member.getName());
        tvStatus.setText(!member.status.isEmpty() ? member.status : "");
        tvMoneyCount.setText(member.getCashBalance().isEmpty() ? "0.0" : member.getCashBalance());
        tvGiftMoneyCount.setText(!member.getGiftWallet().isEmpty() ? member.getGiftWallet() : "0.0");
    }

    /**
     * Only confirm does work here; the digit and delete callbacks have empty bodies.
     */
    public void initKeyboard() {
        keyboardView4VipMany.setKeyboardOnClickListener(new KeyboardView4VipMany.KeyboardOnClickListener() {
            @Override
            public void onClickNum(String num) {

            }

            @Override
            public void onClickConfirm() {
                if (mMember == null){
                    return;
                }
                // An empty field counts as 0; text that is not a number would make parseFloat
                // throw.
                float giftamt = etGiftAmount.getText().toString().isEmpty() ? 0 : Float.parseFloat(etGiftAmount.getText().toString());
                float sumamt = etSumAmount.getText().toString().isEmpty() ? 0 : Float.parseFloat(etSumAmount.getText().toString());
                float sumpaid = 0;
                // Nothing is recorded when both amounts are below 0.01, e.g. 0.0 and 0.005.
                if (giftamt - 0 < 0.01 && sumamt - 0 < 0.01) {
                    return;
                }
                float x = giftamt + sumamt;

                // Rejects a combined amount above what is still owed, e.g. needPay 30 with 20 from
                // the gift wallet and 15 in cash (35).
                if (x > needPay) {
                    toast("支付金额不能大于实收！");
                    return;
                }
                float cashBalance = mMember.getCashBalance().isEmpty() ? 0 : Float.parseFloat(mMember.getCashBalance());
                // Only the cash part is checked against the cash balance here, with one cent of
                // tolerance; the gift part is limited only by its field's watcher.
                if (sumamt - cashBalance > 0.01) {
                    toast("现金余额不足！");
                    return;
                }
                // Gift and cash are merged into one entry named 余额支付, the same name used below to
                // find older balance entries in pays.
                PayMethod payMethod = new PayMethod();
                payMethod.name = "余额支付";
                payMethod.price = x;
                payMethod.vip_no = mMember.vip_no;
                newPays.add(payMethod);
                // Example: needPay 100 and a confirm of 30 leave 70. The label shows 70.0 and the
                // fields are cleared for the next entry; at exactly 0 nothing is cleared.
                needPay = needPay - payMethod.price;
                tvNeedPay.setText("付款金额：" + needPay);
                if (needPay > 0) {
                    clear();
                }
                // Every recorded payment is summed and compared with the starting total within one
                // cent, so float rounding over repeated subtractions does not stop completion.
                // Paying 100 as 30 then 70 gives sumpaid 100, and the dialog completes.
                if (!newPays.isEmpty()) {
                    for (PayMethod paidMethod : newPays) {
                        sumpaid += paidMethod.price;
                    }
                    // fully paid: replace earlier balance payments with the new ones
                    if (Math.abs(needPay_fixed - sumpaid) < 0.01) {
                        // Removing through the iterator lets the list change while it is being
                        // walked. An entry in pays whose name is null would throw here.
                        for (Iterator<PayMethod> iterator = pays.iterator(); iterator.hasNext(); ) {
                            PayMethod pay = iterator.next();
                            if (pay.name.equals("余额支付")) {
                                iterator.remove();
                            }
                        }
                        pays.addAll(newPays);
                        // confirm is public and has an empty body in this class, so overriding it
                        // lets code react to the updated pays; it runs before dismiss.
                        confirm();
                        dismiss();
                    }
                }
            }

            @Override
            public void onClickDelete(String data) {

            }
        });
        // The keyboard's function key resets the input through clear; payments already recorded
        // are kept.
        keyboardView4VipMany.setFn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
    }

    public void confirm() {

    }
    /**
     * Must run after setContentView. The three frames, the search button and the background are
     * looked up twice: as typed fields for styling, and as View handles for click wiring.
     */
    public void bindView(View view) {
        tvStatus = (TextView) view.findViewById(R.id.tv_status);
        tvIdCard = (TextView) view.findViewById(R.id.tv_id_cardno);
        tvOverTime = (TextView) view.findViewById(R.id.tv_over_due_time);
        tvVipName = (TextView) view.findViewById(R.id.tv_pay_user_name);
        tvCardNo = (TextView) view.findViewById(R.id.tv_shop_cardno);
        tvMoneyCount = (TextView) view.findViewById(R.id.tv_money_count);
        tvGiftMoneyCount = (TextView) view.findViewById(R.id.tv_gift_money_count);
        etInputCardNo = (TextView) view.findViewById(R.id.et_input_cardno);
        etGiftAmount = (TextView) view.findViewById(R.id.et_gift_amount);
        etSumAmount = (TextView) view.findViewById(R.id.et_sum_amount);
        btnSearch = (Button) view.findViewById(R.id.btn_search);
        background = (RelativeLayout) view.findViewById(R.id.rl_background);
        keyboardView4VipMany = (KeyboardView4VipMany) view.findViewById(R.id.keyboard);
        flCardNo = (FrameLayout) view.findViewById(R.id.fl_card_no);
        flGiftAmount = (FrameLayout) view.findViewById(R.id.fl_gift_amount);
        flSumAmount = (FrameLayout) view.findViewById(R.id.fl_sum_amount);
        tvNeedPay = (TextView) view.findViewById(R.id.tv_need_pay);

        mImgClose = view.findViewById(R.id.img_close);
        mBackground = view.findViewById(R.id.rl_background);
        mBtnSearch = view.findViewById(R.id.btn_search);
        mLlVipPay = view.findViewById(R.id.ll_vip_pay);
        mFlCardNo = view.findViewById(R.id.fl_card_no);
        mFlGiftAmount = view.findViewById(R.id.fl_gift_amount);
        mFlSumAmount = view.findViewById(R.id.fl_sum_amount);

        // Every listener passes the clicked view to onViewClicked, which picks the action by id.
        mFlCardNo.setOnClickListener(v -> onViewClicked(v));
        mFlGiftAmount.setOnClickListener(v -> onViewClicked(v));
        mFlSumAmount.setOnClickListener(v -> onViewClicked(v));
        mLlVipPay.setOnClickListener(v -> onViewClicked(v));
        mBtnSearch.setOnClickListener(v -> onViewClicked(v));
        mImgClose.setOnClickListener(v -> onViewClicked(v));
        mBackground.setOnClickListener(v -> onViewClicked(v));
    }
}
