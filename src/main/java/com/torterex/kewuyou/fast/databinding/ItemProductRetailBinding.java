/*
 * Binds the views of the item_product_retail layout to typed final fields, so callers reach each
 * one without repeated id lookups. A caller either inflates the layout through one of the inflate
 * overloads, which hands the new root to bind, or passes a root it already has straight to bind.
 * bind looks up ten required child views by id in a fixed order. It then either builds the binding
 * or throws an exception that names the first id it could not find. All fields are final, so an
 * instance keeps referring to the views it was built with.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemProductRetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a CardView because
   * bind casts the root to that type before construction.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView itemTvTemplateName;

  @NonNull
  public final ImageView ivMoreStyle;

  @NonNull
  public final RadiusImageView ivPro;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTag;

  @NonNull
  public final TextView tvStockSum;

  @NonNull
  public final TextView tvUnitName;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null before calling here.
   */
  private ItemProductRetailBinding(@NonNull CardView rootView,
      @NonNull TextView itemTvTemplateName, @NonNull ImageView ivMoreStyle,
      @NonNull RadiusImageView ivPro, @NonNull ImageView ivSign, @NonNull RelativeLayout rlRight,
      @NonNull TextView tvCount, @NonNull TextView tvPrice, @NonNull TextView tvPriceTag,
      @NonNull TextView tvStockSum, @NonNull TextView tvUnitName) {
    this.rootView = rootView;
    this.itemTvTemplateName = itemTvTemplateName;
    this.ivMoreStyle = ivMoreStyle;
    this.ivPro = ivPro;
    this.ivSign = ivSign;
    this.rlRight = rlRight;
    this.tvCount = tvCount;
    this.tvPrice = tvPrice;
    this.tvPriceTag = tvPriceTag;
    this.tvStockSum = tvStockSum;
    this.tvUnitName = tvUnitName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root gets no layout params from any
   * container and is not added anywhere.
   */
  @NonNull
  public static ItemProductRetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductRetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand keeps the layout params derived from parent
    // while leaving attachment to the flag. Because addView is called on parent, parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_retail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductRetailBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id holding the first missing view.
    int id;
    missingId: {
      // The lookups run in constructor-parameter order and none is optional, so a root lacking any
      // of the ten ids cannot produce a binding.
      id = R.id.item_tv_template_name;
      TextView itemTvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTemplateName == null) {
        break missingId;
      }

      id = R.id.iv_more_style;
      ImageView ivMoreStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreStyle == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      RadiusImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_tag;
      TextView tvPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTag == null) {
        break missingId;
      }

      id = R.id.tv_stock_sum;
      TextView tvStockSum = ViewBindings.findChildViewById(rootView, id);
      if (tvStockSum == null) {
        break missingId;
      }

      id = R.id.tv_unit_name;
      TextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView. Any other root type fails here with a
      // ClassCastException instead of the missing-view exception below.
      return new ItemProductRetailBinding((CardView) rootView, itemTvTemplateName, ivMoreStyle,
          ivPro, ivSign, rlRight, tvCount, tvPrice, tvPriceTag, tvStockSum, tvUnitName);
    }
    // This is reached only through a break. The resource name turns the numeric id into readable
    // text for the message. For example, if both iv_sign and tv_price are absent, the lookups stop
    // at iv_sign, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
