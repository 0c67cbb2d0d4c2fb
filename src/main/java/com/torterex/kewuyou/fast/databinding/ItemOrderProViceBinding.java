/*
 * Wraps the item_order_pro_vice layout. It gives typed access to eight views found by ID, and to
 * the top-level view as both getRoot and layoutContent. Both inflate overloads inflate the tree
 * and pass it to bind. bind checks each required ID in turn and throws naming the first one
 * missing. All fields are final and assigned once in the private constructor.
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

public final class ItemOrderProViceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemTvBarcode;

  @NonNull
  public final TextView itemTvName;

  @NonNull
  public final TextView itemTvOriginalSinglePrice;

  @NonNull
  public final TextView itemTvRealSinglePrice;

  @NonNull
  public final TextView itemTvTotalOriginalPrice;

  @NonNull
  public final TextView itemTvTotalRealPrice;

  @NonNull
  public final ImageView ivDiscount;

  /**
   * Holds the root itself rather than a looked-up child, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final TextView tvItemNum;

  private ItemOrderProViceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemTvBarcode, @NonNull TextView itemTvName,
      @NonNull TextView itemTvOriginalSinglePrice, @NonNull TextView itemTvRealSinglePrice,
      @NonNull TextView itemTvTotalOriginalPrice, @NonNull TextView itemTvTotalRealPrice,
      @NonNull ImageView ivDiscount, @NonNull RelativeLayout layoutContent,
      @NonNull TextView tvItemNum) {
    this.rootView = rootView;
    this.itemTvBarcode = itemTvBarcode;
    this.itemTvName = itemTvName;
    this.itemTvOriginalSinglePrice = itemTvOriginalSinglePrice;
    this.itemTvRealSinglePrice = itemTvRealSinglePrice;
    this.itemTvTotalOriginalPrice = itemTvTotalOriginalPrice;
    this.itemTvTotalRealPrice = itemTvTotalRealPrice;
    this.ivDiscount = ivDiscount;
    this.layoutContent = layoutContent;
    this.tvItemNum = tvItemNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderProViceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderProViceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so the returned view is the layout root that bind needs. The parent
    // only supplies layout params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_order_pro_vice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderProViceBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // id sits outside the labelled block so its last value, the ID just checked, survives a break.
    missingId: {
      id = R.id.item_tv_barcode;
      // findChildViewById searches the root's descendants only. Checks run in the order shown, so
      // when several IDs are absent, only the earliest one here is reported.
      TextView itemTvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (itemTvBarcode == null) {
        break missingId;
      }

      id = R.id.item_tv_name;
      TextView itemTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvName == null) {
        break missingId;
      }

      id = R.id.item_tv_original_single_price;
      TextView itemTvOriginalSinglePrice = ViewBindings.findChildViewById(rootView, id);
      if (itemTvOriginalSinglePrice == null) {
        break missingId;
      }

      id = R.id.item_tv_real_single_price;
      TextView itemTvRealSinglePrice = ViewBindings.findChildViewById(rootView, id);
      if (itemTvRealSinglePrice == null) {
        break missingId;
      }

      id = R.id.item_tv_total_original_price;
      TextView itemTvTotalOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTotalOriginalPrice == null) {
        break missingId;
      }

      id = R.id.item_tv_total_real_price;
      TextView itemTvTotalRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTotalRealPrice == null) {
        break missingId;
      }

      id = R.id.iv_discount;
      ImageView ivDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscount == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById cannot return it. Doing this between
      // two lookups has no effect on id: it still holds iv_discount until the tv_item_num lookup
      // replaces it.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.tv_item_num;
      TextView tvItemNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNum == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException in this cast.
      return new ItemOrderProViceBinding((RelativeLayout) rootView, itemTvBarcode, itemTvName,
          itemTvOriginalSinglePrice, itemTvRealSinglePrice, itemTvTotalOriginalPrice,
          itemTvTotalRealPrice, ivDiscount, layoutContent, tvItemNum);
    }
    // Converts the failing ID to its package:type/entry name, for example one ending in
    // id/tv_item_num, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
