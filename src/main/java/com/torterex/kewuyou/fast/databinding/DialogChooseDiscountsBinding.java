/*
 * Exposes the views of the discount-choice dialog, whose root is a RelativeLayout. The fields are
 * a close icon, a title text and five RelativeLayout containers. inflate turns the layout resource
 * into views and hands them to bind. bind looks up each of the seven ids under the root and either
 * returns a binding holding them all or throws with the name of the first absent id. Every field
 * is final and set once, so a binding always refers to the same views.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogChooseDiscountsBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout rather than View, so callers of getRoot need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseAlert;

  @NonNull
  public final RelativeLayout rlDiscount;

  @NonNull
  public final RelativeLayout rlDiscountsBonus;

  @NonNull
  public final RelativeLayout rlDiscountsCoupon;

  @NonNull
  public final RelativeLayout rlDiscountsFraction;

  @NonNull
  public final RelativeLayout rlHbCoupon;

  @NonNull
  public final TextView tvTitleAlert;

  /**
   * Only bind calls this, once all seven lookups have succeeded.
   */
  private DialogChooseDiscountsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseAlert, @NonNull RelativeLayout rlDiscount,
      @NonNull RelativeLayout rlDiscountsBonus, @NonNull RelativeLayout rlDiscountsCoupon,
      @NonNull RelativeLayout rlDiscountsFraction, @NonNull RelativeLayout rlHbCoupon,
      @NonNull TextView tvTitleAlert) {
    this.rootView = rootView;
    this.ivCloseAlert = ivCloseAlert;
    this.rlDiscount = rlDiscount;
    this.rlDiscountsBonus = rlDiscountsBonus;
    this.rlDiscountsCoupon = rlDiscountsCoupon;
    this.rlDiscountsFraction = rlDiscountsFraction;
    this.rlHbCoupon = rlHbCoupon;
    this.tvTitleAlert = tvTitleAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseDiscountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseDiscountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so parent only shapes layout params
    // here. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_choose_discounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseDiscountsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // If only rl_hb_coupon is missing, the first five lookups succeed, id ends as
      // R.id.rl_hb_coupon, and the exception below names that id.
      id = R.id.iv_close_alert;
      ImageView ivCloseAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAlert == null) {
        break missingId;
      }

      id = R.id.rl_discount;
      RelativeLayout rlDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscount == null) {
        break missingId;
      }

      id = R.id.rl_discounts_bonus;
      RelativeLayout rlDiscountsBonus = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscountsBonus == null) {
        break missingId;
      }

      id = R.id.rl_discounts_coupon;
      RelativeLayout rlDiscountsCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscountsCoupon == null) {
        break missingId;
      }

      id = R.id.rl_discounts_fraction;
      RelativeLayout rlDiscountsFraction = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscountsFraction == null) {
        break missingId;
      }

      id = R.id.rl_hb_coupon;
      RelativeLayout rlHbCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlHbCoupon == null) {
        break missingId;
      }

      id = R.id.tv_title_alert;
      TextView tvTitleAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAlert == null) {
        break missingId;
      }

      // Runs only when all seven views were found. The cast requires the layout's root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new DialogChooseDiscountsBinding((RelativeLayout) rootView, ivCloseAlert, rlDiscount,
          rlDiscountsBonus, rlDiscountsCoupon, rlDiscountsFraction, rlHbCoupon, tvTitleAlert);
    }
    // Every break leaves id set to the failed lookup's id, so the resource name resolved here is
    // always that of a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so no caller ever holds a binding with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
