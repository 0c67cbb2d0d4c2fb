/*
 * Binds the market-mode cart screen, whose root is a RelativeLayout. inflate builds the
 * fragment_shopcart_market tree, and bind resolves its children by id into final fields. One
 * child, rf_orderpro_pro_title, is an included layout, so bind wraps it in its own
 * ItemOrderproMarketBinding instead of storing the raw view. As with the other lookups, the first
 * id not found ends bind with a NullPointerException naming it.
 */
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
import com.torterex.kewuyou.fast.view.widget.KeyboardViewForMarket;

public final class FragmentShopcartMarketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The app's own KeyboardViewForMarket widget, found by id the same way as the standard views.
   */
  @NonNull
  public final KeyboardViewForMarket keyboard;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llPay;

  /**
   * Holds a nested binding, not a view; the included layout's views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final ItemOrderproMarketBinding rfOrderproProTitle;

  @NonNull
  public final RelativeLayout rlDiscountPrice;

  @NonNull
  public final RecyclerView rvOrderpro;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvMemberTel;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private; only bind builds instances, after each lookup has succeeded.
   */
  private FragmentShopcartMarketBinding(@NonNull RelativeLayout rootView,
      @NonNull KeyboardViewForMarket keyboard, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llPay, @NonNull ItemOrderproMarketBinding rfOrderproProTitle,
      @NonNull RelativeLayout rlDiscountPrice, @NonNull RecyclerView rvOrderpro,
      @NonNull TextView tvCount, @NonNull TextView tvDiscountPrice, @NonNull TextView tvMemberTel,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.keyboard = keyboard;
    this.llCount = llCount;
    this.llPay = llPay;
    this.rfOrderproProTitle = rfOrderproProTitle;
    this.rlDiscountPrice = rlDiscountPrice;
    this.rvOrderpro = rvOrderpro;
    this.tvCount = tvCount;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvMemberTel = tvMemberTel;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopcartMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopcartMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view; parent is used only for
    // layout params.
    View root = inflater.inflate(R.layout.fragment_shopcart_market, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopcartMarketBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the throw after the block reports the id of the first view that
    // was missing.
    int id;
    missingId: {
      id = R.id.keyboard;
      KeyboardViewForMarket keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.rf_orderpro_pro_title;
      // Looked up as a plain View because it is only handed on to ItemOrderproMarketBinding.bind.
      View rfOrderproProTitle = ViewBindings.findChildViewById(rootView, id);
      if (rfOrderproProTitle == null) {
        break missingId;
      }
      // The nested bind runs here, before rl_discount_price and the later ids are looked up, so
      // any failure it raises comes before theirs.
      ItemOrderproMarketBinding binding_rfOrderproProTitle = ItemOrderproMarketBinding.bind(rfOrderproProTitle);

      id = R.id.rl_discount_price;
      RelativeLayout rlDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscountPrice == null) {
        break missingId;
      }

      id = R.id.rv_orderpro;
      RecyclerView rvOrderpro = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderpro == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_member_tel;
      TextView tvMemberTel = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTel == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a root of another type throws ClassCastException here,
      // after all lookups have passed.
      return new FragmentShopcartMarketBinding((RelativeLayout) rootView, keyboard, llCount, llPay,
          binding_rfOrderproProTitle, rlDiscountPrice, rvOrderpro, tvCount, tvDiscountPrice,
          tvMemberTel, tvTotalPrice);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
