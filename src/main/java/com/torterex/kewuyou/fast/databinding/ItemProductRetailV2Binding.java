/*
 * Wraps the item_product_retail_v2 layout, whose root is a CardView, in a binding with eleven
 * typed view fields. The inflate overloads build the view tree from the layout, optionally attach
 * it to a parent, and always finish by calling bind on the new root. bind checks each required id
 * in a fixed order and returns a fully populated binding, or throws naming the first id that is
 * absent. One of the fields uses RadiusImageView from the xui widget library, so that library must
 * be present for this class to load.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemProductRetailV2Binding implements ViewBinding {
  /**
   * Private root, returned typed as CardView by getRoot. bind's cast ensures this is actually a
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout itemFlIvContainer;

  /**
   * Typed as the xui RadiusImageView, so the layout must declare that widget class under item_iv
   * or the assignment in bind fails.
   */
  @NonNull
  public final RadiusImageView itemIv;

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
  public final LinearLayout parentL;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPriceTag;

  @NonNull
  public final TextView tvStock;

  /**
   * Only bind calls this, after confirming that none of the eleven child views is null.
   */
  private ItemProductRetailV2Binding(@NonNull CardView rootView,
      @NonNull FrameLayout itemFlIvContainer, @NonNull RadiusImageView itemIv,
      @NonNull TextView itemTvName, @NonNull TextView itemTvPrice, @NonNull TextView itemTvUnit,
      @NonNull LinearLayout llBonus, @NonNull LinearLayout llMoreStyle,
      @NonNull LinearLayout parentL, @NonNull TextView tvCount, @NonNull TextView tvPriceTag,
      @NonNull TextView tvStock) {
    this.rootView = rootView;
    this.itemFlIvContainer = itemFlIvContainer;
    this.itemIv = itemIv;
    this.itemTvName = itemTvName;
    this.itemTvPrice = itemTvPrice;
    this.itemTvUnit = itemTvUnit;
    this.llBonus = llBonus;
    this.llMoreStyle = llMoreStyle;
    this.parentL = parentL;
    this.tvCount = tvCount;
    this.tvPriceTag = tvPriceTag;
    this.tvStock = tvStock;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates without a container and leaves the returned root
   * unattached.
   */
  @NonNull
  public static ItemProductRetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductRetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives the root layout params from
    // parent without letting the inflater attach it. Passing attachToParent as true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_product_retail_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so inflation and bind share a single validation routine.
    return bind(root);
  }

  @NonNull
  public static ItemProductRetailV2Binding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id holding the first missing view.
    int id;
    missingId: {
      // Lookups start with the image container and end with tv_stock. Since each step breaks out
      // on the first null, a later missing view goes unreported while an earlier one is missing.
      id = R.id.item_fl_iv_container;
      FrameLayout itemFlIvContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemFlIvContainer == null) {
        break missingId;
      }

      id = R.id.item_iv;
      RadiusImageView itemIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIv == null) {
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

      id = R.id.parent_l;
      LinearLayout parentL = ViewBindings.findChildViewById(rootView, id);
      if (parentL == null) {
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

      // Casting to CardView is the last check. A layout whose root is some other type throws
      // ClassCastException here rather than the missing-view exception.
      return new ItemProductRetailV2Binding((CardView) rootView, itemFlIvContainer, itemIv,
          itemTvName, itemTvPrice, itemTvUnit, llBonus, llMoreStyle, parentL, tvCount, tvPriceTag,
          tvStock);
    }
    // Reached only via break. getResourceName converts the integer id to its resource name; for
    // example, a missing parent_l yields a message ending in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
