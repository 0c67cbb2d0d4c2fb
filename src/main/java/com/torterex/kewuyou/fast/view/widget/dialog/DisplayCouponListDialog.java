/*
 * Dialog that lists a member's vouchers for an order with the best one preselected, and turns the
 * chosen voucher into a payment. init asks CouponUtils for the best voucher, swaps it to the front
 * of the list, marks which vouchers are usable, builds the card list and fills the price and
 * member labels. Tapping a card changes voucherCurr and the discount figures shown. confirm builds
 * a voucher PayMethod from voucherCurr and hands it to onConfirm, unless the order already holds a
 * coupon payment with the same card number.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.SoftKeyboardUtils;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.PayMethod;
import com.torterex.kewuyou.fast.model.bean.VoucherByMember;
import com.torterex.kewuyou.fast.module.coupon.CouponUtils;
import com.torterex.kewuyou.fast.view.adapter.CouponCardListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券选择
 */
public class DisplayCouponListDialog  extends BaseDialog {
    private TextView tvConfirm;
    private TextView tvCancel;
    TextView tvUnpaidPriceAll;
    TextView tvUnpaidPrice;
    TextView tvCouponAll;
    TextView tvCouponPrice;
    TextView tvMemberName;
    TextView tvMemberNo;
    TextView tvCouponNum;
    private ImageView ivClose;
    RecyclerView rvCoupon;

    private Activity activity;
    /** 未支付金额 */
    private float mPriceUnpaid;
    private Order mOrder;
    private CouponCardListAdapter mAdapterCouponCard;
    /**
     * The voucher that confirm uses. It is still null only when init stopped early.
     */
    private VoucherByMember voucherCurr;
    /**
     * This is the caller's own list, so the swaps made by sortData are visible to the caller.
     */
    private List<VoucherByMember> data;
    private boolean usable;
    private String mOrderNo;

    /**
     * The default only closes the dialog; an override replaces that, so it has to call dismiss
     * itself if the dialog should still close.
     */
    public void onConfirm(PayMethod payMethod) {
        dismiss();
    }

    /**
     * mMember on the order must be set, because init reads its name and card number; the order
     * number is kept for building the pay method in confirm.
     */
    public DisplayCouponListDialog(Activity activity, float priceUnpaid, Order order, List<VoucherByMember> data) {
        super(activity);
        this.activity = activity;
        this.mPriceUnpaid = priceUnpaid;
        this.mOrder = order;
        this.mOrderNo = order.getNo();
        this.data = data;
        init();
    }

    public void init() {
        setContentView(R.layout.dialog_coupon_list);
        bindView(getWindow().getDecorView());
        VoucherByMember bestVoucher = null;
        try {
            // Exceptions from CouponUtils escape the constructor as RuntimeException. With no best
            // voucher, the dialog dismisses and the rest of init is skipped, leaving the views
            // unfilled; show then does nothing.
            bestVoucher = CouponUtils.GetBestVoucherOne(data, mOrder);
            if(bestVoucher == null){
                this.dismiss();
                return;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Afterwards index 0 holds the best voucher if data contains it by equals; if not, no swap
        // happens and the first entry is preselected anyway.
        sortData(bestVoucher);

        List<CouponCardListAdapter.ItemCoupon> items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Items are built in data's order, so an adapter index is also an index into data; the
            // first item gets the true flag, matching voucherCurr below.
            if (i == 0) {
                items.add(new CouponCardListAdapter.ItemCoupon(data.get(0), true));
            } else {
                items.add(new CouponCardListAdapter.ItemCoupon(data.get(i)));
            }
        }
        voucherCurr = data.get(0);
        mAdapterCouponCard = new CouponCardListAdapter(activity, items, new CouponCardListAdapter.OnViewCheckedListener() {
            @Override
            public void onViewChecked(VoucherByMember voucher, int index) {
                // Vouchers are compared by id, so tapping the current card does nothing. Otherwise
                // only the tapped index keeps sel, and the whole list is redrawn.
                if(!voucherCurr.id.equals(voucher.id)) {
                    voucherCurr = voucher;
                    updateCouponInfo();
                    for (int i = 0; i < mAdapterCouponCard.data.size(); i++) {
                        if (index == i) {
                            mAdapterCouponCard.data.get(i).setSel(true);
                        } else {
                            mAdapterCouponCard.data.get(i).setSel(false);
                        }
                    }
                    mAdapterCouponCard.notifyDataSetChanged();
                }
            }
        });
        rvCoupon.setAdapter(mAdapterCouponCard);
        rvCoupon.setLayoutManager(new LinearLayoutManager(activity));
        tvUnpaidPriceAll.setText("总计金额：" + DecimalUtil.format(mOrder.getTotalPrice()));
        tvUnpaidPrice.setText("未付金额：" + DecimalUtil.format(mPriceUnpaid));
        // Both totals show only voucherCurr's price, because one voucher is applied at a time; the
        // count label is fixed at 1 for the same reason.
        tvCouponAll.setText("总计优惠：" + DecimalUtil.format(voucherCurr.price));
        tvCouponPrice.setText("优惠券优惠：" + DecimalUtil.format(voucherCurr.price));
        tvMemberName.setText("会员姓名：" + mOrder.mMember.getName());
        tvMemberNo.setText("会员卡号：" + mOrder.mMember.getCard_no());
        tvCouponNum.setText("优惠券个数：1");
    }

    private void updateCouponInfo(){
        tvCouponAll.setText("总计优惠：" + DecimalUtil.format(voucherCurr.price));
        tvCouponPrice.setText("优惠券优惠：" + DecimalUtil.format(voucherCurr.price));
    }

    /**
     * Swaps rather than shifts: for [A, B, C] with best C the result is [C, B, A]. Null entries
     * are skipped in both loops, and an exception from isVoucherEnable is rethrown as
     * RuntimeException.
     */
    private void sortData(VoucherByMember bestVoucher){
        //最优的放在第一个
        int sortIndex = -1;
        for(int i = 0 ; i < data.size() ; i++){
            VoucherByMember voucher = data.get(i);
            if(voucher != null){
                if(bestVoucher.equals(voucher)){
                    sortIndex = i;
                    break;
                }
            }
        }
        if((-1 != sortIndex) && (sortIndex!=0)){
            VoucherByMember t = data.get(0);
            data.set(0,data.get(sortIndex));
            data.set(sortIndex,t);
        }
        //标记可以使用的优惠券
        for(int i = 0 ; i < data.size() ; i++){
            VoucherByMember voucher = data.get(i);
            if(voucher != null){
                try {
                    voucher.isUseAble = CouponUtils.isVoucherEnable(voucher,mOrder);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }


    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    /**
     * Only payments marked is_coupon are compared. On a match the toast names the existing payment
     * and the dialog stays open, so the user can pick another voucher.
     */
    private void confirm(){
        PayMethod payMethod = PayMethod.newVoucherPayMethod(voucherCurr,mOrderNo);
        String cardno = payMethod.card_no;
        for(PayMethod item : mOrder.paymethod_list){
            if(item.is_coupon){
                if(item.card_no.equals(cardno)){
                    toast("不能使用相同优惠券："+item.name);
                    return;
                }
            }
        }
        String name = voucherCurr.type;
        onConfirm(payMethod);
    }


    @Override
    public void show() {
        if (voucherCurr == null) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // The soft keyboard is hidden on every dismiss, including the early one inside init.
        SoftKeyboardUtils.hideSoftKeyboard(getWindow().getDecorView(), getContext());
        super.dismiss();
    }

    private void bindView(View view) {
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvUnpaidPriceAll = (TextView) view.findViewById(R.id.tv_unpaid_price_all);
        tvUnpaidPrice = (TextView) view.findViewById(R.id.tv_unpaid_price);
        tvCouponAll = (TextView) view.findViewById(R.id.tv_coupon_all);
        tvCouponPrice = (TextView) view.findViewById(R.id.tv_coupon_price);
        tvMemberName = (TextView) view.findViewById(R.id.tv_member_name);
        tvMemberNo = (TextView) view.findViewById(R.id.tv_member_no);
        tvCouponNum = (TextView) view.findViewById(R.id.tv_coupon_num);
        rvCoupon = (RecyclerView) view.findViewById(R.id.rv_coupon);

        ivClose.setOnClickListener(view1 -> onViewClicked(view1));
        tvConfirm.setOnClickListener(view1 -> onViewClicked(view1));
        tvCancel.setOnClickListener(view1 -> onViewClicked(view1));
    }
}
