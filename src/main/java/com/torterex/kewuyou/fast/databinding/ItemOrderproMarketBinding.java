/*
 * Binds the item_orderpro_market layout: a LinearLayout row with add and reduce images, a
 * separator view, a delete area and six text fields for name, count, prices and labels. inflate
 * produces the view tree and passes it to bind, which resolves eleven children by id in a fixed
 * order. The first id that is not found aborts binding with a NullPointerException carrying that
 * id's resource name. Every public field is final and set once in the private constructor, so a
 * binding always reflects the tree it was built from.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemOrderproMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIvAdd;

  @NonNull
  public final ImageView itemIvReduce;

  /**
   * Kept as a plain View, so any widget type with this id satisfies the lookup.
   */
  @NonNull
  public final View itemLine;

  @NonNull
  public final LinearLayout itemLlDel;

  @NonNull
  public final TextView itemTvDiscountSign;

  @NonNull
  public final TextView itemTvOrderproClear;

  /**
   * Holds an ImageView, matching the type its lookup in bind expects.
   */
  @NonNull
  public final ImageView itemTvOrderproDel;

  @NonNull
  public final TextView itemTvOrderproName;

  @NonNull
  public final TextView itemTvOrderproNum;

  @NonNull
  public final TextView itemTvOrderproPrice;

  @NonNull
  public final TextView itemTvOrderproTotalPrice;

  private ItemOrderproMarketBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIvAdd,
      @NonNull ImageView itemIvReduce, @NonNull View itemLine,
      @NonNull LinearLayout itemLlDel, @NonNull TextView itemTvDiscountSign,
      @NonNull TextView itemTvOrderproClear, @NonNull ImageView itemTvOrderproDel,
      @NonNull TextView itemTvOrderproName, @NonNull TextView itemTvOrderproNum,
      @NonNull TextView itemTvOrderproPrice, @NonNull TextView itemTvOrderproTotalPrice) {
    this.rootView = rootView;
    this.itemIvAdd = itemIvAdd;
    this.itemIvReduce = itemIvReduce;
    this.itemLine = itemLine;
    this.itemLlDel = itemLlDel;
    this.itemTvDiscountSign = itemTvDiscountSign;
    this.itemTvOrderproClear = itemTvOrderproClear;
    this.itemTvOrderproDel = itemTvOrderproDel;
    this.itemTvOrderproName = itemTvOrderproName;
    this.itemTvOrderproNum = itemTvOrderproNum;
    this.itemTvOrderproPrice = itemTvOrderproPrice;
    this.itemTvOrderproTotalPrice = itemTvOrderproTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderproMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderproMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the returned view as
    // the row root, while the parent still shapes its LayoutParams. attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_orderpro_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderproMarketBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the id of the most recent lookup, which on a break is the missing one.
    missingId: {
      id = R.id.item_iv_add;
      // findChildViewById is generic, so the assignment casts the result. A view that has this id
      // but another type fails with ClassCastException rather than the missing-id error.
      ImageView itemIvAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemIvAdd == null) {
        break missingId;
      }

      id = R.id.item_iv_reduce;
      ImageView itemIvReduce = ViewBindings.findChildViewById(rootView, id);
      if (itemIvReduce == null) {
        break missingId;
      }

      id = R.id.item_line;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.item_ll_del;
      LinearLayout itemLlDel = ViewBindings.findChildViewById(rootView, id);
      if (itemLlDel == null) {
        break missingId;
      }

      id = R.id.item_tv_discount_sign;
      TextView itemTvDiscountSign = ViewBindings.findChildViewById(rootView, id);
      if (itemTvDiscountSign == null) {
        break missingId;
      }

      id = R.id.item_tv_orderpro_clear;
      TextView itemTvOrderproClear = ViewBindings.findChildViewById(rootView, id);
      if (itemTvOrderproClear == null) {
        break missingId;
      }

      id = R.id.item_tv_orderpro_del;
      ImageView itemTvOrderproDel = ViewBindings.findChildViewById(rootView, id);
      if (itemTvOrderproDel == null) {
        break missingId;
      }

      id = R.id.item_tv_orderpro_name;
      TextView itemTvOrderproName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvOrderproName == null) {
        break missingId;
      }

      id = R.id.item_tv_orderpro_num;
      TextView itemTvOrderproNum = ViewBindings.findChildViewById(rootView, id);
      if (itemTvOrderproNum == null) {
        break missingId;
      }

      id = R.id.item_tv_orderpro_price;
      TextView itemTvOrderproPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemTvOrderproPrice == null) {
        break missingId;
      }

      id = R.id.item_tv_orderpro_total_price;
      TextView itemTvOrderproTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemTvOrderproTotalPrice == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast requires a LinearLayout.
      return new ItemOrderproMarketBinding((LinearLayout) rootView, itemIvAdd, itemIvReduce,
          itemLine, itemLlDel, itemTvDiscountSign, itemTvOrderproClear, itemTvOrderproDel,
          itemTvOrderproName, itemTvOrderproNum, itemTvOrderproPrice, itemTvOrderproTotalPrice);
    }
    // For example, if item_line is absent, id still holds R.id.item_line here and the message ends
    // with its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
