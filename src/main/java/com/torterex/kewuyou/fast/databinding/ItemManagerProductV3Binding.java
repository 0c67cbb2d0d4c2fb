/*
 * Binds the item_manager_product_v3 layout, whose LinearLayout root holds five RelativeLayout
 * containers and six text views, each exposed as a final field. The inflate overloads inflate the
 * layout without attaching, add it to a parent only on request, and pass the root to bind. bind
 * resolves the containers first, then the text views, and stops at the first absent ID with a
 * NullPointerException that names it. No other state is kept, so the binding only hands back the
 * views it found.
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

public final class ItemManagerProductV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five RelativeLayout fields are looked up by their own IDs, and bind requires each to exist
   * just as it does the text views.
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

  /**
   * Unlike the other five text views, tvGoodsName has no rl container field with a matching name.
   */
  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsTotal;

  /**
   * Private, so every field is set only from views that bind has already checked are non-null.
   */
  private ItemManagerProductV3Binding(@NonNull LinearLayout rootView,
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
  public static ItemManagerProductV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false; the caller attaches getRoot()
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerProductV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching is a
    // separate step, and attachToParent true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_manager_product_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerProductV3Binding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its ID.
    int id;
    missingId: {
      // The containers are checked before any text view. If rl_goods_total and tv_goods_name were
      // both missing, only rl_goods_total would be reported.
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

      // The text view lookups start only after all five containers were found, and they keep the
      // same break-on-first-missing rule.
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

      // The cast needs a LinearLayout root; another root type throws ClassCastException here,
      // after all eleven children were found.
      return new ItemManagerProductV3Binding((LinearLayout) rootView, rlBarCode, rlGoodsCount,
          rlGoodsDiscount, rlGoodsPrice, rlGoodsTotal, tvBarCode, tvGoodsCount, tvGoodsDiscount,
          tvGoodsName, tvGoodsPrice, tvGoodsTotal);
    }
    // getResourceName maps the failed ID in id to its name, which makes the layout change that
    // broke binding easy to spot in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
