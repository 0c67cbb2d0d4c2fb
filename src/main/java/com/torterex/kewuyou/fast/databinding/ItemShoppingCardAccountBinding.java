/*
 * Binds the item_shopping_card_account layout, a LinearLayout root with six TextViews for balance,
 * gift amount, remaining gift amount, price, time and type. The inflate overloads create the tree
 * and pass it to bind, which checks the six ids in field order. The holder is built only when all
 * six are found; otherwise one NullPointerException names the first absent id.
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
 * R.layout.item_shopping_card_account.
 */
@SuppressWarnings("unused")
public final class ItemShoppingCardAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout; the cast in bind is what establishes this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTvBalancePrice;

  @NonNull
  public final TextView itemTvGiftPrice;

  @NonNull
  public final TextView itemTvLeftGiftPrice;

  @NonNull
  public final TextView itemTvPrice;

  @NonNull
  public final TextView itemTvTime;

  @NonNull
  public final TextView itemTvType;

  private ItemShoppingCardAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTvBalancePrice, @NonNull TextView itemTvGiftPrice,
      @NonNull TextView itemTvLeftGiftPrice, @NonNull TextView itemTvPrice,
      @NonNull TextView itemTvTime, @NonNull TextView itemTvType) {
    this.rootView = rootView;
    this.itemTvBalancePrice = itemTvBalancePrice;
    this.itemTvGiftPrice = itemTvGiftPrice;
    this.itemTvLeftGiftPrice = itemTvLeftGiftPrice;
    this.itemTvPrice = itemTvPrice;
    this.itemTvTime = itemTvTime;
    this.itemTvType = itemTvType;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingCardAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the result has no layout params
    // from a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingCardAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shopping_card_account, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent; reached only when attachToParent is true, where
      // parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingCardAccountBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in sequence, each writing its id and breaking out on failure. If
    // item_tv_price and item_tv_type are both missing, id ends as item_tv_price because that
    // lookup comes fourth, and the sixth is skipped.
    missingId: {
      TextView itemTvBalancePrice = ViewBindings.findChildViewById(rootView, R.id.item_tv_balance_price);
      if (itemTvBalancePrice == null) {
        id = R.id.item_tv_balance_price;
        break missingId;
      }

      TextView itemTvGiftPrice = ViewBindings.findChildViewById(rootView, R.id.item_tv_gift_price);
      if (itemTvGiftPrice == null) {
        id = R.id.item_tv_gift_price;
        break missingId;
      }

      TextView itemTvLeftGiftPrice = ViewBindings.findChildViewById(rootView, R.id.item_tv_left_gift_price);
      if (itemTvLeftGiftPrice == null) {
        id = R.id.item_tv_left_gift_price;
        break missingId;
      }

      TextView itemTvPrice = ViewBindings.findChildViewById(rootView, R.id.item_tv_price);
      if (itemTvPrice == null) {
        id = R.id.item_tv_price;
        break missingId;
      }

      TextView itemTvTime = ViewBindings.findChildViewById(rootView, R.id.item_tv_time);
      if (itemTvTime == null) {
        id = R.id.item_tv_time;
        break missingId;
      }

      TextView itemTvType = ViewBindings.findChildViewById(rootView, R.id.item_tv_type);
      if (itemTvType == null) {
        id = R.id.item_tv_type;
        break missingId;
      }

      // Reached only after all six lookups returned non-null views, which keeps the @NonNull
      // fields true.
      return new ItemShoppingCardAccountBinding((LinearLayout) rootView, itemTvBalancePrice,
          itemTvGiftPrice, itemTvLeftGiftPrice, itemTvPrice, itemTvTime, itemTvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
