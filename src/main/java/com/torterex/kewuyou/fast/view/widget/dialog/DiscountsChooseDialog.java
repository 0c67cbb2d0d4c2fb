/*
 * Menu dialog that lists the ways to apply a saving to an order and reports the chosen way as a
 * number. init loads the layout, binds the views and their click listeners, then hides the bonus
 * row or shows the hb coupon row according to the shop configuration. Tapping a row calls
 * onSelected with that row's index, and the dialog then closes; a subclass overrides onSelected to
 * act on the choice.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;

public class DiscountsChooseDialog extends BaseDialog {

    private ImageView ivCloseAlert;
    private TextView tvTitleAlert;
    private RelativeLayout rlDiscount;
    private RelativeLayout rlDiscountsFraction;
    private RelativeLayout rlDiscountsCoupon;
    private RelativeLayout rlHbCoupon;
    private RelativeLayout rlDiscountsBonus;

    public DiscountsChooseDialog(Context context) {
        super(context);
        init();
    }
    private void init() {
        setContentView(R.layout.dialog_choose_discounts);
        bindView(getWindow().getDecorView());
        cancelAnim();

        // The configuration is read only here, when the dialog is built, so rows keep their
        // visibility even if the configuration changes while the dialog is open.
        if(ShopConfUtils.get().isBoTingEnable()){
            rlDiscountsBonus.setVisibility(View.GONE);
        }
        if(ShopConfUtils.get().getConf().isHbChannel()){
            rlHbCoupon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty by default. The indices come from onViewClicked: 1 discount, 2 rounding-off, 3 coupon,
     * 4 bonus, 5 hb coupon.
     */
    public void onSelected(int index){

    }

    /**
     * The close icon has no case, so it dismisses without calling onSelected; for the rows,
     * onSelected runs before the dialog closes.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_discount:
                onSelected(1);
                break;
            case R.id.rl_discounts_fraction:
                onSelected(2);
                break;
            case R.id.rl_discounts_coupon:
                onSelected(3);
                break;
            case R.id.rl_discounts_bonus:
                onSelected(4);
                break;
            case R.id.rl_hb_coupon:
                onSelected(5);
                break;
        }
        dismiss();
    }

    private View mIvCloseAlert;
    private View mRlDiscount;
    private View mRlDiscountsFraction;
    private View mRlHbCoupon;
    private View mRlDiscountsCoupon;
    private View mRlDiscountsBonus;

    /**
     * The m-prefixed fields look up the same ids a second time and are the ones that get the click
     * listeners.
     */
    private void bindView(View view) {
        ivCloseAlert = (ImageView) view.findViewById(R.id.iv_close_alert);
        tvTitleAlert = (TextView) view.findViewById(R.id.tv_title_alert);
        rlDiscount = (RelativeLayout) view.findViewById(R.id.rl_discount);
        rlDiscountsFraction = (RelativeLayout) view.findViewById(R.id.rl_discounts_fraction);
        rlDiscountsCoupon = (RelativeLayout) view.findViewById(R.id.rl_discounts_coupon);
        rlHbCoupon = (RelativeLayout) view.findViewById(R.id.rl_hb_coupon);
        rlDiscountsBonus = (RelativeLayout) view.findViewById(R.id.rl_discounts_bonus);
        mIvCloseAlert = view.findViewById(R.id.iv_close_alert);
        mRlDiscount = view.findViewById(R.id.rl_discount);
        mRlDiscountsFraction = view.findViewById(R.id.rl_discounts_fraction);
        mRlHbCoupon = view.findViewById(R.id.rl_hb_coupon);
        mRlDiscountsCoupon = view.findViewById(R.id.rl_discounts_coupon);
        mRlDiscountsBonus = view.findViewById(R.id.rl_discounts_bonus);

        mIvCloseAlert.setOnClickListener(view1 -> onViewClicked(view1));
        mRlDiscount.setOnClickListener(view1 -> onViewClicked(view1));
        mRlDiscountsFraction.setOnClickListener(view1 -> onViewClicked(view1));
        mRlHbCoupon.setOnClickListener(view1 -> onViewClicked(view1));
        mRlDiscountsCoupon.setOnClickListener(view1 -> onViewClicked(view1));
        mRlDiscountsBonus.setOnClickListener(view1 -> onViewClicked(view1));
    }
}
