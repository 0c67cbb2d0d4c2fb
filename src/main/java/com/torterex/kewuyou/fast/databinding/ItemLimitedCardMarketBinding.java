/*
 * Gives typed access to the item_limited_card_market layout, whose LinearLayout root holds four
 * text views and two image views. inflate builds the tree, optionally adds it to a parent, and
 * passes it to bind. bind resolves the six children by ID and fails fast on the first one missing.
 * The binding holds no state beyond those references, so listeners and text are set by the caller
 * through the fields.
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

public final class ItemLimitedCardMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTvConsumeLimitedCard;

  @NonNull
  public final TextView itemTvNameLimitedCard;

  @NonNull
  public final TextView itemTvSurplusNumLimitedCard;

  @NonNull
  public final TextView itemTvUseNumLimitedCard;

  /**
   * bind only finds this ImageView and its ivMinus partner; it attaches no click listener to
   * either.
   */
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivMinus;

  private ItemLimitedCardMarketBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTvConsumeLimitedCard, @NonNull TextView itemTvNameLimitedCard,
      @NonNull TextView itemTvSurplusNumLimitedCard, @NonNull TextView itemTvUseNumLimitedCard,
      @NonNull ImageView ivAdd, @NonNull ImageView ivMinus) {
    this.rootView = rootView;
    this.itemTvConsumeLimitedCard = itemTvConsumeLimitedCard;
    this.itemTvNameLimitedCard = itemTvNameLimitedCard;
    this.itemTvSurplusNumLimitedCard = itemTvSurplusNumLimitedCard;
    this.itemTvUseNumLimitedCard = itemTvUseNumLimitedCard;
    this.ivAdd = ivAdd;
    this.ivMinus = ivMinus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLimitedCardMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the returned root
    // is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLimitedCardMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. It is attached below only
    // if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_limited_card_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLimitedCardMarketBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its ID.
    int id;
    missingId: {
      // The six lookups run in field order, so the first missing ID in that order is the one
      // reported, even when later views are also absent.
      id = R.id.item_tv_consume_limited_card;
      TextView itemTvConsumeLimitedCard = ViewBindings.findChildViewById(rootView, id);
      if (itemTvConsumeLimitedCard == null) {
        break missingId;
      }

      id = R.id.item_tv_name_limited_card;
      TextView itemTvNameLimitedCard = ViewBindings.findChildViewById(rootView, id);
      if (itemTvNameLimitedCard == null) {
        break missingId;
      }

      id = R.id.item_tv_surplus_num_limited_card;
      TextView itemTvSurplusNumLimitedCard = ViewBindings.findChildViewById(rootView, id);
      if (itemTvSurplusNumLimitedCard == null) {
        break missingId;
      }

      id = R.id.item_tv_use_num_limited_card;
      TextView itemTvUseNumLimitedCard = ViewBindings.findChildViewById(rootView, id);
      if (itemTvUseNumLimitedCard == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise this line throws
      // ClassCastException rather than the NullPointerException used for missing children.
      return new ItemLimitedCardMarketBinding((LinearLayout) rootView, itemTvConsumeLimitedCard,
          itemTvNameLimitedCard, itemTvSurplusNumLimitedCard, itemTvUseNumLimitedCard, ivAdd,
          ivMinus);
    }
    // Reached only through a break, with id still holding the lookup that returned null;
    // getResourceName converts it to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
