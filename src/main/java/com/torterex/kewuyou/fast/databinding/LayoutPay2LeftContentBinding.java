package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * Binding for R.layout.layout_pay2_left_content with 18 required child views. It is built only
 * through bind, so none of the public fields is null.
 */
public final class LayoutPay2LeftContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBonus;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llErase;

  @NonNull
  public final LinearLayout llMemberx;

  @NonNull
  public final RecyclerView rvPayMethod;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvChangePrice;

  @NonNull
  public final TextView tvCouponText;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvDiscountText;

  @NonNull
  public final TextView tvEraseText;

  @NonNull
  public final TextView tvHyr;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMemberTip;

  @NonNull
  public final TextView tvPaidPrice;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvUnpaidPrice;

  /**
   * Parameters are positional, and most share the type LinearLayout or TextView. A swapped pair in
   * bind's final call would still compile and silently wire a field to the wrong view.
   */
  private LayoutPay2LeftContentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBonus, @NonNull LinearLayout llCoupon,
      @NonNull LinearLayout llDiscount, @NonNull LinearLayout llErase,
      @NonNull LinearLayout llMemberx, @NonNull RecyclerView rvPayMethod,
      @NonNull TextView tvBonus, @NonNull TextView tvChangePrice, @NonNull TextView tvCouponText,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvDiscountText,
      @NonNull TextView tvEraseText, @NonNull TextView tvHyr, @NonNull TextView tvMember,
      @NonNull TextView tvMemberTip, @NonNull TextView tvPaidPrice, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvUnpaidPrice) {
    this.rootView = rootView;
    this.llBonus = llBonus;
    this.llCoupon = llCoupon;
    this.llDiscount = llDiscount;
    this.llErase = llErase;
    this.llMemberx = llMemberx;
    this.rvPayMethod = rvPayMethod;
    this.tvBonus = tvBonus;
    this.tvChangePrice = tvChangePrice;
    this.tvCouponText = tvCouponText;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountText = tvDiscountText;
    this.tvEraseText = tvEraseText;
    this.tvHyr = tvHyr;
    this.tvMember = tvMember;
    this.tvMemberTip = tvMemberTip;
    this.tvPaidPrice = tvPaidPrice;
    this.tvTotalPrice = tvTotalPrice;
    this.tvUnpaidPrice = tvUnpaidPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPay2LeftContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params to the inflater; attachment is done by addView.
   * attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static LayoutPay2LeftContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pay2_left_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPay2LeftContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id is set before each one. The first null breaks out and
    // names only that view, so a second missing view shows up only after the first is restored.
    missingId: {
      id = R.id.ll_bonus;
      LinearLayout llBonus = ViewBindings.findChildViewById(rootView, id);
      if (llBonus == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_discount;
      LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.ll_erase;
      LinearLayout llErase = ViewBindings.findChildViewById(rootView, id);
      if (llErase == null) {
        break missingId;
      }

      id = R.id.ll_memberx;
      LinearLayout llMemberx = ViewBindings.findChildViewById(rootView, id);
      if (llMemberx == null) {
        break missingId;
      }

      id = R.id.rv_pay_method;
      RecyclerView rvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvPayMethod == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_change_price;
      TextView tvChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_text;
      TextView tvCouponText = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponText == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_text;
      TextView tvDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountText == null) {
        break missingId;
      }

      id = R.id.tv_erase_text;
      TextView tvEraseText = ViewBindings.findChildViewById(rootView, id);
      if (tvEraseText == null) {
        break missingId;
      }

      id = R.id.tv_hyr;
      TextView tvHyr = ViewBindings.findChildViewById(rootView, id);
      if (tvHyr == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_member_tip;
      TextView tvMemberTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTip == null) {
        break missingId;
      }

      id = R.id.tv_paid_price;
      TextView tvPaidPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_unpaid_price;
      TextView tvUnpaidPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidPrice == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a RelativeLayout throws ClassCastException
      // only after all 18 children were found.
      return new LayoutPay2LeftContentBinding((RelativeLayout) rootView, llBonus, llCoupon,
          llDiscount, llErase, llMemberx, rvPayMethod, tvBonus, tvChangePrice, tvCouponText,
          tvDiscountPrice, tvDiscountText, tvEraseText, tvHyr, tvMember, tvMemberTip, tvPaidPrice,
          tvTotalPrice, tvUnpaidPrice);
    }
    // The name is resolved through rootView's resources, so the message carries the full
    // package:type/name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
