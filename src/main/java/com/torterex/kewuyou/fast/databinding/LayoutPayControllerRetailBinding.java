/*
 * Holds typed references to the views of the layout_pay_controller_retail layout so callers can
 * reach them without repeated id lookups. Either inflate overload loads that layout and hands the
 * new view tree to bind, which can also be called on a tree the caller inflated itself. bind looks
 * up each of the eight required children by id and stops at the first one absent. Only when all
 * are found does it call the private constructor, so every public field of a returned instance is
 * non-null. The root must be a LinearLayout, and payController refers to that root rather than to
 * a child.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class LayoutPayControllerRetailBinding implements ViewBinding {
  /**
   * The same object that payController holds, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQuickPay;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llQuickPay;

  @NonNull
  public final LinearLayout payController;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvQuickPay;

  @NonNull
  public final TextView tvRealTotalPrice;

  @NonNull
  public final TextView tvTotalDiscount;

  private LayoutPayControllerRetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivQuickPay, @NonNull LinearLayout llClear, @NonNull LinearLayout llPay,
      @NonNull LinearLayout llQuickPay, @NonNull LinearLayout payController,
      @NonNull TextView tvClear, @NonNull TextView tvQuickPay, @NonNull TextView tvRealTotalPrice,
      @NonNull TextView tvTotalDiscount) {
    this.rootView = rootView;
    this.ivQuickPay = ivQuickPay;
    this.llClear = llClear;
    this.llPay = llPay;
    this.llQuickPay = llQuickPay;
    this.payController = payController;
    this.tvClear = tvClear;
    this.tvQuickPay = tvQuickPay;
    this.tvRealTotalPrice = tvRealTotalPrice;
    this.tvTotalDiscount = tvTotalDiscount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayControllerRetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayControllerRetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent, which is what bind needs; a non-null parent is still used to build the root's layout
    // parameters. With attachToParent true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_pay_controller_retail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayControllerRetailBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_quick_pay;
      ImageView ivQuickPay = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickPay == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.ll_quick_pay;
      LinearLayout llQuickPay = ViewBindings.findChildViewById(rootView, id);
      if (llQuickPay == null) {
        break missingId;
      }

      // No lookup here: the root itself is this view, so it is never reported missing. If the root
      // is not a LinearLayout, the cast throws a ClassCastException before any instance is built.
      LinearLayout payController = (LinearLayout) rootView;

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_quick_pay;
      TextView tvQuickPay = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickPay == null) {
        break missingId;
      }

      id = R.id.tv_real_total_price;
      TextView tvRealTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_discount;
      TextView tvTotalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDiscount == null) {
        break missingId;
      }

      return new LayoutPayControllerRetailBinding((LinearLayout) rootView, ivQuickPay, llClear,
          llPay, llQuickPay, payController, tvClear, tvQuickPay, tvRealTotalPrice, tvTotalDiscount);
    }
    // Reached only through a break, with id naming the first absent view in the lookup order
    // above. For example, if ll_pay is absent the search stops there and tv_clear is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
