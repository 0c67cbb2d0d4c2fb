/*
 * Builds a holder over the item_return_paymethod layout, giving direct access to its pay-method
 * and refund-price TextViews under a LinearLayout root. The inflate overloads create the view tree
 * and hand it to bind, which is the only path to the private constructor.
 */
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
 * A view Binding object can inflate and bind with layout
 * R.layout.item_return_paymethod.
 */
@SuppressWarnings("unused")
public final class ItemReturnPaymethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTvPayMethod;

  @NonNull
  public final TextView itemTvRefundPrice;

  private ItemReturnPaymethodBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTvPayMethod, @NonNull TextView itemTvRefundPrice) {
    this.rootView = rootView;
    this.itemTvPayMethod = itemTvPayMethod;
    this.itemTvRefundPrice = itemTvRefundPrice;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReturnPaymethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReturnPaymethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_return_paymethod, parent, false);
    // This branch dereferences parent, so a true attachToParent is only usable with a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReturnPaymethodBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails stores its id and breaks out of this labeled block. Falling out of it
    // always leads to the single throw below, so only the first missing view, in field order, is
    // reported.
    missingId: {
      TextView itemTvPayMethod = ViewBindings.findChildViewById(rootView, R.id.item_tv_pay_method);
      if (itemTvPayMethod == null) {
        id = R.id.item_tv_pay_method;
        break missingId;
      }

      TextView itemTvRefundPrice = ViewBindings.findChildViewById(rootView, R.id.item_tv_refund_price);
      if (itemTvRefundPrice == null) {
        id = R.id.item_tv_refund_price;
        break missingId;
      }

      // Reached only when both lookups succeed; the cast assumes the layout's root is a
      // LinearLayout.
      return new ItemReturnPaymethodBinding((LinearLayout) rootView, itemTvPayMethod,
          itemTvRefundPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
