/*
 * Holds typed references to the eleven views of the item_product_retail_no_pic layout, whose root
 * is a RelativeLayout. The inflate overloads create the view tree from the layout resource and
 * pass it to bind. bind can also be called directly with a root inflated elsewhere. bind resolves
 * every required id in one fixed sequence and constructs the binding only when all of them are
 * found; otherwise it throws with the name of the first absent id. Instances are immutable and
 * never re-query the tree after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemProductRetailNoPicBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the supplied root to that class. getRoot returns
   * this exact object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemTvBarcode;

  @NonNull
  public final TextView itemTvName;

  @NonNull
  public final TextView itemTvPrice;

  @NonNull
  public final TextView itemTvUnit;

  @NonNull
  public final LinearLayout llBonus;

  @NonNull
  public final LinearLayout llMoreStyle;

  @NonNull
  public final LinearLayout llPackageTip;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPriceTag;

  @NonNull
  public final TextView tvStock;

  /**
   * Declared as a plain View, so callers get only View methods on it unless they cast it
   * themselves.
   */
  @NonNull
  public final View viewLeft;

  /**
   * Reachable only from bind, which guarantees that all eleven views passed in are non-null.
   */
  private ItemProductRetailNoPicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemTvBarcode, @NonNull TextView itemTvName, @NonNull TextView itemTvPrice,
      @NonNull TextView itemTvUnit, @NonNull LinearLayout llBonus,
      @NonNull LinearLayout llMoreStyle, @NonNull LinearLayout llPackageTip,
      @NonNull TextView tvCount, @NonNull TextView tvPriceTag, @NonNull TextView tvStock,
      @NonNull View viewLeft) {
    this.rootView = rootView;
    this.itemTvBarcode = itemTvBarcode;
    this.itemTvName = itemTvName;
    this.itemTvPrice = itemTvPrice;
    this.itemTvUnit = itemTvUnit;
    this.llBonus = llBonus;
    this.llMoreStyle = llMoreStyle;
    this.llPackageTip = llPackageTip;
    this.tvCount = tvCount;
    this.tvPriceTag = tvPriceTag;
    this.tvStock = tvStock;
    this.viewLeft = viewLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument overload inflates detached and parentless, which suits a caller that adds
   * the root to a container itself later.
   */
  @NonNull
  public static ItemProductRetailNoPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductRetailNoPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so inflation can compute layout params for it, but attachment is
    // deferred to the flag below. A null parent combined with attachToParent set to true fails on
    // addView.
    View root = inflater.inflate(R.layout.item_product_retail_no_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductRetailNoPicBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id holding the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. The
      // sequence starts at item_tv_barcode and ends at view_left.
      id = R.id.item_tv_barcode;
      TextView itemTvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (itemTvBarcode == null) {
        break missingId;
      }

      id = R.id.item_tv_name;
      TextView itemTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvName == null) {
        break missingId;
      }

      id = R.id.item_tv_price;
      TextView itemTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemTvPrice == null) {
        break missingId;
      }

      id = R.id.item_tv_unit;
      TextView itemTvUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemTvUnit == null) {
        break missingId;
      }

      id = R.id.ll_bonus;
      LinearLayout llBonus = ViewBindings.findChildViewById(rootView, id);
      if (llBonus == null) {
        break missingId;
      }

      id = R.id.ll_more_style;
      LinearLayout llMoreStyle = ViewBindings.findChildViewById(rootView, id);
      if (llMoreStyle == null) {
        break missingId;
      }

      id = R.id.ll_package_tip;
      LinearLayout llPackageTip = ViewBindings.findChildViewById(rootView, id);
      if (llPackageTip == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_price_tag;
      TextView tvPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTag == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException even though every
      // child lookup succeeded.
      return new ItemProductRetailNoPicBinding((RelativeLayout) rootView, itemTvBarcode, itemTvName,
          itemTvPrice, itemTvUnit, llBonus, llMoreStyle, llPackageTip, tvCount, tvPriceTag, tvStock,
          viewLeft);
    }
    // Only a break out of the labelled block leads here, with id still holding the failing lookup.
    // For example, if ll_bonus is missing, the four lookups before it succeed, id equals
    // R.id.ll_bonus, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
