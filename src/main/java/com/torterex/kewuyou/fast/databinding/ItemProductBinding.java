/*
 * Binds the item_product row, a LinearLayout holding three ImageViews, a RelativeLayout and six
 * TextViews. Those ten children are resolved by bind one by one in a fixed order, each failure
 * ending the sequence and turning into an exception that names the failing id. Inflation from
 * either inflate method ends in bind, so a caller holding an instance can use every public field
 * without null checks.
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

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTvTemplateName;

  @NonNull
  public final ImageView ivMoreStyle;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final ImageView ivSign;

  /**
   * rlRight is the only container among the fields; every lookup still starts from the row root
   * rather than from inside rlRight, because findChildViewById searches all views below rootView.
   */
  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTag;

  @NonNull
  public final TextView tvStockSum;

  @NonNull
  public final TextView tvUnitName;

  private ItemProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTvTemplateName, @NonNull ImageView ivMoreStyle,
      @NonNull ImageView ivPro, @NonNull ImageView ivSign, @NonNull RelativeLayout rlRight,
      @NonNull TextView tvCount, @NonNull TextView tvPrice, @NonNull TextView tvPriceTag,
      @NonNull TextView tvStockSum, @NonNull TextView tvUnitName) {
    this.rootView = rootView;
    this.itemTvTemplateName = itemTvTemplateName;
    this.ivMoreStyle = ivMoreStyle;
    this.ivPro = ivPro;
    this.ivSign = ivSign;
    this.rlRight = rlRight;
    this.tvCount = tvCount;
    this.tvPrice = tvPrice;
    this.tvPriceTag = tvPriceTag;
    this.tvStockSum = tvStockSum;
    this.tvUnitName = tvUnitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the row's root layout_ attributes then take no effect until it is
    // added to a container with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated row; when a parent is given it is still
    // used to build the root's layout params.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    // Ten lookups run before the return. Take a row lacking tv_price_tag: the first seven succeed,
    // id is set to R.id.tv_price_tag, the null check breaks, and tv_stock_sum and tv_unit_name are
    // never searched.
    missingId: {
      id = R.id.item_tv_template_name;
      TextView itemTvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTemplateName == null) {
        break missingId;
      }

      id = R.id.iv_more_style;
      ImageView ivMoreStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreStyle == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_tag;
      TextView tvPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTag == null) {
        break missingId;
      }

      id = R.id.tv_stock_sum;
      TextView tvStockSum = ViewBindings.findChildViewById(rootView, id);
      if (tvStockSum == null) {
        break missingId;
      }

      id = R.id.tv_unit_name;
      TextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, which follows the lookup
      // order, since several arguments share the TextView type and a swap would still compile; the
      // cast throws ClassCastException for a non-LinearLayout root.
      return new ItemProductBinding((LinearLayout) rootView, itemTvTemplateName, ivMoreStyle, ivPro,
          ivSign, rlRight, tvCount, tvPrice, tvPriceTag, tvStockSum, tvUnitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
