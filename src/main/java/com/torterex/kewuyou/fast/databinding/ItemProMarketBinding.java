/*
 * Binds the item_pro_market card to typed references for its image, a name RelativeLayout, a count
 * LinearLayout and two TextViews. The root is a CardView, so getRoot returns that type and call
 * sites need no cast. Creation always passes through bind, which checks all five children in order
 * and throws on the first one absent, so a returned binding never holds a null field.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemProMarketBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemIvProPic;

  @NonNull
  public final LinearLayout itemLlCount;

  @NonNull
  public final RelativeLayout itemRlProName;

  @NonNull
  public final TextView itemTvProCount;

  @NonNull
  public final TextView itemTvProName;

  private ItemProMarketBinding(@NonNull CardView rootView, @NonNull ImageView itemIvProPic,
      @NonNull LinearLayout itemLlCount, @NonNull RelativeLayout itemRlProName,
      @NonNull TextView itemTvProCount, @NonNull TextView itemTvProName) {
    this.rootView = rootView;
    this.itemIvProPic = itemIvProPic;
    this.itemLlCount = itemLlCount;
    this.itemRlProName = itemRlProName;
    this.itemTvProCount = itemTvProCount;
    this.itemTvProName = itemTvProName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params so the card's layout_ attributes take
    // effect; it is not attached here.
    View root = inflater.inflate(R.layout.item_pro_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProMarketBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    // Five lookups run in a fixed order; id is overwritten before each one, so after a break it
    // holds exactly the id whose lookup returned null, such as R.id.item_ll_count when only that
    // child is missing.
    missingId: {
      id = R.id.item_iv_pro_pic;
      ImageView itemIvProPic = ViewBindings.findChildViewById(rootView, id);
      if (itemIvProPic == null) {
        break missingId;
      }

      id = R.id.item_ll_count;
      LinearLayout itemLlCount = ViewBindings.findChildViewById(rootView, id);
      if (itemLlCount == null) {
        break missingId;
      }

      id = R.id.item_rl_pro_name;
      RelativeLayout itemRlProName = ViewBindings.findChildViewById(rootView, id);
      if (itemRlProName == null) {
        break missingId;
      }

      id = R.id.item_tv_pro_count;
      TextView itemTvProCount = ViewBindings.findChildViewById(rootView, id);
      if (itemTvProCount == null) {
        break missingId;
      }

      id = R.id.item_tv_pro_name;
      TextView itemTvProName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvProName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast to CardView throws
      // ClassCastException if bind was handed some other root view.
      return new ItemProMarketBinding((CardView) rootView, itemIvProPic, itemLlCount, itemRlProName,
          itemTvProCount, itemTvProName);
    }
    // Resolving the name needs the root's Resources, so the message shows the resource name rather
    // than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
