/*
 * Binds the discount dialog's layout to typed view references. The layout is inflated and then
 * handed to bind, which looks up each required child by id, in a fixed order. If any view is
 * missing, bind throws and names it; if all are found, it builds the holder. Callers reach the
 * widgets through the public final fields and the root through getRoot; the holder keeps no other
 * state.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewForMarket;

public final class DialogDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icArrows;

  @NonNull
  public final KeyboardViewForMarket keyboard;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final RelativeLayout rlDiscountValue;

  @NonNull
  public final TextView tvDefValue1;

  @NonNull
  public final TextView tvDefValue2;

  @NonNull
  public final TextView tvDefValue3;

  @NonNull
  public final TextView tvDiscountType;

  @NonNull
  public final TextView tvDiscountValue;

  @NonNull
  public final TextView tvDiscountedPrice;

  @NonNull
  public final TextView tvUnit;

  private DialogDiscountBinding(@NonNull LinearLayout rootView, @NonNull ImageView icArrows,
      @NonNull KeyboardViewForMarket keyboard, @NonNull LinearLayout llBackground,
      @NonNull LinearLayout llDiscount, @NonNull RelativeLayout rlDiscountValue,
      @NonNull TextView tvDefValue1, @NonNull TextView tvDefValue2, @NonNull TextView tvDefValue3,
      @NonNull TextView tvDiscountType, @NonNull TextView tvDiscountValue,
      @NonNull TextView tvDiscountedPrice, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.icArrows = icArrows;
    this.keyboard = keyboard;
    this.llBackground = llBackground;
    this.llDiscount = llDiscount;
    this.rlDiscountValue = rlDiscountValue;
    this.tvDefValue1 = tvDefValue1;
    this.tvDefValue2 = tvDefValue2;
    this.tvDefValue3 = tvDefValue3;
    this.tvDiscountType = tvDiscountType;
    this.tvDiscountValue = tvDiscountValue;
    this.tvDiscountedPrice = tvDiscountedPrice;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from the parent without adding it; the explicit addView below does the attaching, so
    // bind always sees the finished root either way.
    View root = inflater.inflate(R.layout.dialog_discount, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw, with id still holding the id that was just searched for.
    missingId: {
      id = R.id.ic_arrows;
      // findChildViewById returns null when no child under the root carries the id, which sends
      // control to the throw.
      ImageView icArrows = ViewBindings.findChildViewById(rootView, id);
      if (icArrows == null) {
        break missingId;
      }

      id = R.id.keyboard;
      KeyboardViewForMarket keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, before the remaining lookups.
      LinearLayout llBackground = (LinearLayout) rootView;

      id = R.id.ll_discount;
      LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.rl_discount_value;
      RelativeLayout rlDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscountValue == null) {
        break missingId;
      }

      id = R.id.tv_def_value1;
      TextView tvDefValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDefValue1 == null) {
        break missingId;
      }

      id = R.id.tv_def_value2;
      TextView tvDefValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDefValue2 == null) {
        break missingId;
      }

      id = R.id.tv_def_value3;
      TextView tvDefValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDefValue3 == null) {
        break missingId;
      }

      id = R.id.tv_discount_type;
      TextView tvDiscountType = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountType == null) {
        break missingId;
      }

      id = R.id.tv_discount_value;
      TextView tvDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountValue == null) {
        break missingId;
      }

      id = R.id.tv_discounted_price;
      TextView tvDiscountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new DialogDiscountBinding((LinearLayout) rootView, icArrows, keyboard, llBackground,
          llDiscount, rlDiscountValue, tvDefValue1, tvDefValue2, tvDefValue3, tvDiscountType,
          tvDiscountValue, tvDiscountedPrice, tvUnit);
    }
    // getResourceName turns the int id back into its "package:id/entry" name, for example ending
    // in id/tv_unit when only that view is absent, so the message names the first missing view in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
