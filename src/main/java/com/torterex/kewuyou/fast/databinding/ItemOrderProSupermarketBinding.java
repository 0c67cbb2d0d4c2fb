/*
 * Binds the item_order_pro_supermarket layout. Ten child views are looked up by ID, and the
 * top-level view is exposed twice, as the root and as layoutContent. Both inflate overloads build
 * the tree and hand it to bind, which throws on the first required ID it cannot find. The
 * resulting fields are final and set once, so a binding always refers to the views found in that
 * single bind call.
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

public final class ItemOrderProSupermarketBinding implements ViewBinding {
  /**
   * Holds the same object as layoutContent; both are the view that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemIvAdd;

  @NonNull
  public final ImageView itemIvMinus;

  @NonNull
  public final TextView itemTvPriceTag;

  @NonNull
  public final TextView itemTvProBarCode;

  @NonNull
  public final TextView itemTvProDiscountPrice;

  @NonNull
  public final TextView itemTvProName;

  @NonNull
  public final TextView itemTvProNum;

  @NonNull
  public final TextView itemTvProPrice;

  @NonNull
  public final TextView itemTvProTotalPrice;

  @NonNull
  public final TextView itemTvTag;

  /**
   * Not found by an ID lookup. bind stores the root view itself here, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  private ItemOrderProSupermarketBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemIvAdd, @NonNull ImageView itemIvMinus,
      @NonNull TextView itemTvPriceTag, @NonNull TextView itemTvProBarCode,
      @NonNull TextView itemTvProDiscountPrice, @NonNull TextView itemTvProName,
      @NonNull TextView itemTvProNum, @NonNull TextView itemTvProPrice,
      @NonNull TextView itemTvProTotalPrice, @NonNull TextView itemTvTag,
      @NonNull RelativeLayout layoutContent) {
    this.rootView = rootView;
    this.itemIvAdd = itemIvAdd;
    this.itemIvMinus = itemIvMinus;
    this.itemTvPriceTag = itemTvPriceTag;
    this.itemTvProBarCode = itemTvProBarCode;
    this.itemTvProDiscountPrice = itemTvProDiscountPrice;
    this.itemTvProName = itemTvProName;
    this.itemTvProNum = itemTvProNum;
    this.itemTvProPrice = itemTvProPrice;
    this.itemTvProTotalPrice = itemTvProTotalPrice;
    this.itemTvTag = itemTvTag;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderProSupermarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderProSupermarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent is false in this call so the
    // returned view is this layout's root. A true attachToParent then needs a non-null parent for
    // the addView call.
    View root = inflater.inflate(R.layout.item_order_pro_supermarket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderProSupermarketBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // id is kept outside the block so the break target can still read which lookup failed.
    missingId: {
      id = R.id.item_iv_add;
      // Lookups go in field order and stop at the first null. For example, a layout missing
      // item_tv_tag but nothing earlier passes nine checks and then reports item_tv_tag.
      ImageView itemIvAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemIvAdd == null) {
        break missingId;
      }

      id = R.id.item_iv_minus;
      ImageView itemIvMinus = ViewBindings.findChildViewById(rootView, id);
      if (itemIvMinus == null) {
        break missingId;
      }

      id = R.id.item_tv_price_tag;
      TextView itemTvPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (itemTvPriceTag == null) {
        break missingId;
      }

      id = R.id.item_tv_pro_bar_code;
      TextView itemTvProBarCode = ViewBindings.findChildViewById(rootView, id);
      if (itemTvProBarCode == null) {
        break missingId;
      }

      id = R.id.item_tv_pro_discount_price;
      TextView itemTvProDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemTvProDiscountPrice == null) {
        break missingId;
      }

      id = R.id.item_tv_pro_name;
      TextView itemTvProName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvProName == null) {
        break missingId;
      }

      id = R.id.item_tv_pro_num;
      TextView itemTvProNum = ViewBindings.findChildViewById(rootView, id);
      if (itemTvProNum == null) {
        break missingId;
      }

      id = R.id.item_tv_pro_price;
      TextView itemTvProPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemTvProPrice == null) {
        break missingId;
      }

      id = R.id.item_tv_pro_total_price;
      TextView itemTvProTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemTvProTotalPrice == null) {
        break missingId;
      }

      id = R.id.item_tv_tag;
      TextView itemTvTag = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTag == null) {
        break missingId;
      }

      // findChildViewById never returns the root itself, so the top-level view is cast directly
      // instead of being searched for. A non-RelativeLayout root throws ClassCastException here.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      // The root and layoutContent are passed as the same reference, after all ten lookups have
      // succeeded.
      return new ItemOrderProSupermarketBinding((RelativeLayout) rootView, itemIvAdd, itemIvMinus,
          itemTvPriceTag, itemTvProBarCode, itemTvProDiscountPrice, itemTvProName, itemTvProNum,
          itemTvProPrice, itemTvProTotalPrice, itemTvTag, layoutContent);
    }
    // The resource name is in package:type/entry form, so the message carries the readable ID
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
