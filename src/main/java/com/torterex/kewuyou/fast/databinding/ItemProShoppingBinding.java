/*
 * Binds the item_pro_shopping card with seven child views: an add FrameLayout, a product image, a
 * count LinearLayout and four TextViews. A caller inflates it or binds an existing view; bind
 * resolves all seven in order and either builds the binding or throws naming the first missing id.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemProShoppingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Unlike ItemProMarketBinding, this card has flAdd and price and unit TextViews but no name
   * RelativeLayout.
   */
  @NonNull
  public final FrameLayout flAdd;

  @NonNull
  public final ImageView itemIvProPic;

  @NonNull
  public final LinearLayout itemLlCount;

  @NonNull
  public final TextView itemTvProCount;

  @NonNull
  public final TextView itemTvProName;

  @NonNull
  public final TextView itemTvProPrice;

  @NonNull
  public final TextView itemTvUnitName;

  private ItemProShoppingBinding(@NonNull CardView rootView, @NonNull FrameLayout flAdd,
      @NonNull ImageView itemIvProPic, @NonNull LinearLayout itemLlCount,
      @NonNull TextView itemTvProCount, @NonNull TextView itemTvProName,
      @NonNull TextView itemTvProPrice, @NonNull TextView itemTvUnitName) {
    this.rootView = rootView;
    this.flAdd = flAdd;
    this.itemIvProPic = itemIvProPic;
    this.itemLlCount = itemLlCount;
    this.itemTvProCount = itemTvProCount;
    this.itemTvProName = itemTvProName;
    this.itemTvProPrice = itemTvProPrice;
    this.itemTvUnitName = itemTvUnitName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied until a container gives it
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pro_shopping, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true; the returned binding still wraps the row, not the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProShoppingBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    // Each failing lookup leaves its own id in id; with fl_add present but item_iv_pro_pic absent,
    // the block exits after two lookups with id equal to R.id.item_iv_pro_pic, and the remaining
    // five are never searched.
    missingId: {
      id = R.id.fl_add;
      FrameLayout flAdd = ViewBindings.findChildViewById(rootView, id);
      if (flAdd == null) {
        break missingId;
      }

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

      id = R.id.item_tv_pro_price;
      TextView itemTvProPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemTvProPrice == null) {
        break missingId;
      }

      id = R.id.item_tv_unit_name;
      TextView itemTvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvUnitName == null) {
        break missingId;
      }

      // All seven references are non-null here, and the constructor stores them as public finals
      // so callers read them directly without further lookups.
      return new ItemProShoppingBinding((CardView) rootView, flAdd, itemIvProPic, itemLlCount,
          itemTvProCount, itemTvProName, itemTvProPrice, itemTvUnitName);
    }
    // The thrown message carries the full resource name, so a mismatch between layout and binding
    // shows which id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
