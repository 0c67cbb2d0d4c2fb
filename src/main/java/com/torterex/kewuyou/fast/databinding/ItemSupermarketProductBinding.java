/*
 * Inflates the item_supermarket_product layout and binds eleven views under its LinearLayout root:
 * five RelativeLayout containers and six TextViews. inflate builds the tree and hands it to bind,
 * which looks every child up by ID in a fixed order and returns a binding only when all eleven are
 * found. Any absent ID ends in a NullPointerException naming it, so every public field of a
 * returned binding is non-null and fixed for its lifetime.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemSupermarketProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The container fields are typed RelativeLayout, so bind relies on the views found under these
   * IDs being RelativeLayouts; a view of another type under the same ID fails the assignment with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlBarCode;

  @NonNull
  public final RelativeLayout rlGoodsCount;

  @NonNull
  public final RelativeLayout rlGoodsDiscount;

  @NonNull
  public final RelativeLayout rlGoodsPrice;

  @NonNull
  public final RelativeLayout rlGoodsTotal;

  @NonNull
  public final TextView tvBarCode;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvGoodsDiscount;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsTotal;

  /**
   * The constructor is private, so bind is the only way in, and it calls this only after all
   * eleven lookups have succeeded.
   */
  private ItemSupermarketProductBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlBarCode, @NonNull RelativeLayout rlGoodsCount,
      @NonNull RelativeLayout rlGoodsDiscount, @NonNull RelativeLayout rlGoodsPrice,
      @NonNull RelativeLayout rlGoodsTotal, @NonNull TextView tvBarCode,
      @NonNull TextView tvGoodsCount, @NonNull TextView tvGoodsDiscount,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsPrice,
      @NonNull TextView tvGoodsTotal) {
    this.rootView = rootView;
    this.rlBarCode = rlBarCode;
    this.rlGoodsCount = rlGoodsCount;
    this.rlGoodsDiscount = rlGoodsDiscount;
    this.rlGoodsPrice = rlGoodsPrice;
    this.rlGoodsTotal = rlGoodsTotal;
    this.tvBarCode = tvBarCode;
    this.tvGoodsCount = tvGoodsCount;
    this.tvGoodsDiscount = tvGoodsDiscount;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsTotal = tvGoodsTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupermarketProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSupermarketProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item's own root, which bind needs to cast to
    // LinearLayout; with attach true inflate would return the parent instead.
    View root = inflater.inflate(R.layout.item_supermarket_product, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent to add the root to.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupermarketProductBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Lookups run containers first, then text views; the first null breaks out with id still set
    // to that lookup, so a row missing both rl_goods_price and tv_goods_name reports
    // rl_goods_price.
    missingId: {
      id = R.id.rl_bar_code;
      RelativeLayout rlBarCode = ViewBindings.findChildViewById(rootView, id);
      if (rlBarCode == null) {
        break missingId;
      }

      id = R.id.rl_goods_count;
      RelativeLayout rlGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsCount == null) {
        break missingId;
      }

      id = R.id.rl_goods_discount;
      RelativeLayout rlGoodsDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsDiscount == null) {
        break missingId;
      }

      id = R.id.rl_goods_price;
      RelativeLayout rlGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsPrice == null) {
        break missingId;
      }

      id = R.id.rl_goods_total;
      RelativeLayout rlGoodsTotal = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsTotal == null) {
        break missingId;
      }

      id = R.id.tv_bar_code;
      TextView tvBarCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarCode == null) {
        break missingId;
      }

      id = R.id.tv_goods_count;
      TextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_discount;
      TextView tvGoodsDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDiscount == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_total;
      TextView tvGoodsTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTotal == null) {
        break missingId;
      }

      // Reached only when all eleven lookups return a view; the root cast requires the layout root
      // to be a LinearLayout.
      return new ItemSupermarketProductBinding((LinearLayout) rootView, rlBarCode, rlGoodsCount,
          rlGoodsDiscount, rlGoodsPrice, rlGoodsTotal, tvBarCode, tvGoodsCount, tvGoodsDiscount,
          tvGoodsName, tvGoodsPrice, tvGoodsTotal);
    }
    // Only the break path arrives here, so getResourceName resolves the single ID that failed, not
    // a list of all missing ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
