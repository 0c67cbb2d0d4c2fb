package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * Binding for R.layout.layout_pay_controller_ff. The root is exposed twice, through getRoot and
 * through payController, which are the same object.
 */
public final class LayoutPayControllerFfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout payController;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvRealTotalPrice;

  @NonNull
  public final TextView tvTotalDiscount;

  private LayoutPayControllerFfBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llClear, @NonNull LinearLayout llPay,
      @NonNull LinearLayout payController, @NonNull TextView tvClear,
      @NonNull TextView tvRealTotalPrice, @NonNull TextView tvTotalDiscount) {
    this.rootView = rootView;
    this.llClear = llClear;
    this.llPay = llPay;
    this.payController = payController;
    this.tvClear = tvClear;
    this.tvRealTotalPrice = tvRealTotalPrice;
    this.tvTotalDiscount = tvTotalDiscount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayControllerFfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; attachment is by addView. attachToParent true with a
   * null parent throws NullPointerException.
   */
  @NonNull
  public static LayoutPayControllerFfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pay_controller_ff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayControllerFfBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it names the first missing view in this order.
    missingId: {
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

      // This cast assigns no id, so a later failed lookup still reports its own id. A root that is
      // not a LinearLayout throws ClassCastException after ll_clear and ll_pay are found but
      // before tv_clear is checked.
      LinearLayout payController = (LinearLayout) rootView;

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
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

      return new LayoutPayControllerFfBinding((LinearLayout) rootView, llClear, llPay,
          payController, tvClear, tvRealTotalPrice, tvTotalDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
