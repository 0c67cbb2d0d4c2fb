/*
 * Binds the view_keyborad_for_market layout: a LinearLayout root that holds two LinearLayouts and
 * sixteen TextViews. inflate builds the tree from the layout resource and passes it to bind. bind
 * checks all eighteen children in alphabetical order of id and creates the binding only when none
 * is missing. Several ids, such as tv_eight or tv_point, are the same R.id constants that other
 * bindings use, and each bind looks them up under its own root only.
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
 * Instances come only from bind, so every field below is set to a view that was found under the
 * root.
 */
public final class ViewKeyboradForMarketBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other keyboard_ children, this one is a TextView. The layout must declare
   * keyboard_clear with a TextView-compatible type.
   */
  @NonNull
  public final TextView keyboardClear;

  /**
   * This child is a LinearLayout, as is llCashPay.
   */
  @NonNull
  public final LinearLayout keyboardJoin;

  @NonNull
  public final LinearLayout llCashPay;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvEight;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvFraction;

  @NonNull
  public final TextView tvModifyPrice;

  @NonNull
  public final TextView tvNine;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvSeven;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvTare;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvZero;

  /**
   * Private. The eighteen children arrive in the same alphabetical order in which bind looks them
   * up.
   */
  private ViewKeyboradForMarketBinding(@NonNull LinearLayout rootView,
      @NonNull TextView keyboardClear, @NonNull LinearLayout keyboardJoin,
      @NonNull LinearLayout llCashPay, @NonNull TextView tvDiscount, @NonNull TextView tvEight,
      @NonNull TextView tvFive, @NonNull TextView tvFour, @NonNull TextView tvFraction,
      @NonNull TextView tvModifyPrice, @NonNull TextView tvNine, @NonNull TextView tvOne,
      @NonNull TextView tvPoint, @NonNull TextView tvSeven, @NonNull TextView tvSix,
      @NonNull TextView tvTare, @NonNull TextView tvThree, @NonNull TextView tvTwo,
      @NonNull TextView tvZero) {
    this.rootView = rootView;
    this.keyboardClear = keyboardClear;
    this.keyboardJoin = keyboardJoin;
    this.llCashPay = llCashPay;
    this.tvDiscount = tvDiscount;
    this.tvEight = tvEight;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvFraction = tvFraction;
    this.tvModifyPrice = tvModifyPrice;
    this.tvNine = tvNine;
    this.tvOne = tvOne;
    this.tvPoint = tvPoint;
    this.tvSeven = tvSeven;
    this.tvSix = tvSix;
    this.tvTare = tvTare;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.tvZero = tvZero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls inflate with a null parent and false, giving a detached view whose root layout params
   * from XML are dropped.
   */
  @NonNull
  public static ViewKeyboradForMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeyboradForMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's own root. Without it, the inflater would
    // return parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.view_keyborad_for_market, parent, false);
    // parent has to be non-null when this flag is true, because of the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from keyboard_clear through tv_zero. The first missing child ends the search and is
   * the only id reported.
   */
  @NonNull
  public static ViewKeyboradForMarketBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    // id is written before each lookup. After a break, it still holds the id that failed.
    missingId: {
      id = R.id.keyboard_clear;
      TextView keyboardClear = ViewBindings.findChildViewById(rootView, id);
      if (keyboardClear == null) {
        break missingId;
      }

      id = R.id.keyboard_join;
      LinearLayout keyboardJoin = ViewBindings.findChildViewById(rootView, id);
      if (keyboardJoin == null) {
        break missingId;
      }

      id = R.id.ll_cash_pay;
      LinearLayout llCashPay = ViewBindings.findChildViewById(rootView, id);
      if (llCashPay == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_eight;
      TextView tvEight = ViewBindings.findChildViewById(rootView, id);
      if (tvEight == null) {
        break missingId;
      }

      id = R.id.tv_five;
      TextView tvFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tv_four;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      // If tv_fraction is missing, the check breaks here, and the later ids, such as
      // tv_modify_price and tv_tare, go unchecked.
      id = R.id.tv_fraction;
      TextView tvFraction = ViewBindings.findChildViewById(rootView, id);
      if (tvFraction == null) {
        break missingId;
      }

      id = R.id.tv_modify_price;
      TextView tvModifyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPrice == null) {
        break missingId;
      }

      id = R.id.tv_nine;
      TextView tvNine = ViewBindings.findChildViewById(rootView, id);
      if (tvNine == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_seven;
      TextView tvSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvSeven == null) {
        break missingId;
      }

      id = R.id.tv_six;
      TextView tvSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
        break missingId;
      }

      id = R.id.tv_tare;
      TextView tvTare = ViewBindings.findChildViewById(rootView, id);
      if (tvTare == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.tv_zero;
      TextView tvZero = ViewBindings.findChildViewById(rootView, id);
      if (tvZero == null) {
        break missingId;
      }

      // Every lookup has passed by this point. The root itself is never looked up, only cast, so a
      // non-LinearLayout root throws ClassCastException here.
      return new ViewKeyboradForMarketBinding((LinearLayout) rootView, keyboardClear, keyboardJoin,
          llCashPay, tvDiscount, tvEight, tvFive, tvFour, tvFraction, tvModifyPrice, tvNine, tvOne,
          tvPoint, tvSeven, tvSix, tvTare, tvThree, tvTwo, tvZero);
    }
    // The numeric id is mapped back to its resource name, so the exception text names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
