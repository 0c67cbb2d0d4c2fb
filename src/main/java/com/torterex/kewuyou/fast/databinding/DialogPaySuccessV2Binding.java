/*
 * Wraps the dialog_pay_success_v2 layout, exposing a RelativeLayout root and ten children as final
 * fields: a CheckBox, a LinearLayout, a RecyclerView and seven TextViews. inflate loads the
 * resource and passes the root to bind. bind resolves the ten children in a fixed order and is the
 * only path to the private constructor. A binding is therefore either complete or never created,
 * because the first absent child stops the lookups and raises an exception naming it.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogPaySuccessV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbCountDown;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout llFraction;

  /**
   * The RecyclerView is only located by this class, which sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvPay;

  @NonNull
  public final TextView tvChangePrice;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvRealPriceTitle;

  @NonNull
  public final TextView tvSavePrice;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Seven of the ten arguments are TextViews, so this parameter order and bind's argument order
   * must stay aligned, or fields will hold the wrong views with no compile error.
   */
  private DialogPaySuccessV2Binding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbCountDown, @NonNull TextView dialogTitle,
      @NonNull LinearLayout llFraction, @NonNull RecyclerView rvPay, @NonNull TextView tvChangePrice,
      @NonNull TextView tvConfirm, @NonNull TextView tvRealPrice, @NonNull TextView tvRealPriceTitle,
      @NonNull TextView tvSavePrice, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.cbCountDown = cbCountDown;
    this.dialogTitle = dialogTitle;
    this.llFraction = llFraction;
    this.rvPay = rvPay;
    this.tvChangePrice = tvChangePrice;
    this.tvConfirm = tvConfirm;
    this.tvRealPrice = tvRealPrice;
    this.tvRealPriceTitle = tvRealPriceTitle;
    this.tvSavePrice = tvSavePrice;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaySuccessV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaySuccessV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachment happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pay_success_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaySuccessV2Binding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Ten lookups run from cb_count_down to tv_total_price; e.g. if tv_save_price is absent, eight
    // succeed, the ninth breaks with id on tv_save_price, and tv_total_price is never searched.
    missingId: {
      id = R.id.cb_count_down;
      CheckBox cbCountDown = ViewBindings.findChildViewById(rootView, id);
      if (cbCountDown == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ll_fraction;
      LinearLayout llFraction = ViewBindings.findChildViewById(rootView, id);
      if (llFraction == null) {
        break missingId;
      }

      id = R.id.rv_pay;
      // The RecyclerView type is checked on assignment, so a plain view under rv_pay throws
      // ClassCastException instead of breaking out.
      RecyclerView rvPay = ViewBindings.findChildViewById(rootView, id);
      if (rvPay == null) {
        break missingId;
      }

      id = R.id.tv_change_price;
      TextView tvChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePrice == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_real_price_title;
      TextView tvRealPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_save_price;
      TextView tvSavePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after all children
      // were found.
      return new DialogPaySuccessV2Binding((RelativeLayout) rootView, cbCountDown, dialogTitle,
          llFraction, rvPay, tvChangePrice, tvConfirm, tvRealPrice, tvRealPriceTitle, tvSavePrice,
          tvTotalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
