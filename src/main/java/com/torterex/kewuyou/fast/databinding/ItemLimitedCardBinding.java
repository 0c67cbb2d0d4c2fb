/*
 * Holds typed references to the six child views of the item_limited_card layout: a checkbox and
 * five text views under a LinearLayout root. Either inflate overload creates the layout and
 * delegates to bind. bind finds each child by ID in a fixed order and stops at the first absent
 * one by throwing a NullPointerException that names it. Once built, the object only hands out the
 * same views, since every field is final and nothing is re-bound.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemLimitedCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox itemCbLimitedCard;

  @NonNull
  public final TextView itemTvLimitedCardLimitCount;

  @NonNull
  public final TextView itemTvLimitedCardName;

  @NonNull
  public final TextView itemTvLimitedCardNum;

  @NonNull
  public final TextView itemTvLimitedCardPrice;

  /**
   * A separate view with its own ID, distinct from itemTvLimitedCardPrice; bind fails unless both
   * are present.
   */
  @NonNull
  public final TextView itemTvPrice;

  private ItemLimitedCardBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox itemCbLimitedCard, @NonNull TextView itemTvLimitedCardLimitCount,
      @NonNull TextView itemTvLimitedCardName, @NonNull TextView itemTvLimitedCardNum,
      @NonNull TextView itemTvLimitedCardPrice, @NonNull TextView itemTvPrice) {
    this.rootView = rootView;
    this.itemCbLimitedCard = itemCbLimitedCard;
    this.itemTvLimitedCardLimitCount = itemTvLimitedCardLimitCount;
    this.itemTvLimitedCardName = itemTvLimitedCardName;
    this.itemTvLimitedCardNum = itemTvLimitedCardNum;
    this.itemTvLimitedCardPrice = itemTvLimitedCardPrice;
    this.itemTvPrice = itemTvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLimitedCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so adding getRoot() to a container is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLimitedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps the item root as the returned
    // view. Passing true to inflate would return the parent instead, and bind would then search
    // the wrong tree.
    View root = inflater.inflate(R.layout.item_limited_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLimitedCardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its ID.
    int id;
    missingId: {
      // Lookups run in field order. If the checkbox and item_tv_price were both missing, only
      // item_cb_limited_card would be named in the exception.
      id = R.id.item_cb_limited_card;
      CheckBox itemCbLimitedCard = ViewBindings.findChildViewById(rootView, id);
      if (itemCbLimitedCard == null) {
        break missingId;
      }

      id = R.id.item_tv_limited_card_limit_count;
      TextView itemTvLimitedCardLimitCount = ViewBindings.findChildViewById(rootView, id);
      if (itemTvLimitedCardLimitCount == null) {
        break missingId;
      }

      id = R.id.item_tv_limited_card_name;
      TextView itemTvLimitedCardName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvLimitedCardName == null) {
        break missingId;
      }

      id = R.id.item_tv_limited_card_num;
      TextView itemTvLimitedCardNum = ViewBindings.findChildViewById(rootView, id);
      if (itemTvLimitedCardNum == null) {
        break missingId;
      }

      id = R.id.item_tv_limited_card_price;
      TextView itemTvLimitedCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemTvLimitedCardPrice == null) {
        break missingId;
      }

      id = R.id.item_tv_price;
      TextView itemTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemTvPrice == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of any other type throws
      // ClassCastException here, after all six children were already found.
      return new ItemLimitedCardBinding((LinearLayout) rootView, itemCbLimitedCard,
          itemTvLimitedCardLimitCount, itemTvLimitedCardName, itemTvLimitedCardNum,
          itemTvLimitedCardPrice, itemTvPrice);
    }
    // Turns the ID left in id by the failed lookup into its resource name, so the message points
    // at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
