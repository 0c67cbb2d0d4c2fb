/*
 * Inflates the item_suspense_order layout and binds nine child views under its RelativeLayout
 * root: a plain View, two ImageViews, a LinearLayout and five TextViews. Both inflate overloads
 * end in bind, which searches the root for each child by ID in a fixed order and throws a
 * NullPointerException naming the first one missing. A binding therefore exists only when every
 * field refers to a real view, and getRoot returns the same RelativeLayout the children were found
 * under.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemSuspenseOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so callers get only base View methods on it without a cast.
   */
  @NonNull
  public final View cateColor;

  @NonNull
  public final ImageView ivIdent;

  @NonNull
  public final ImageView ivSuspensePhone;

  @NonNull
  public final LinearLayout llSuspensePhone;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSuspensePhone;

  /**
   * Private so that instances come only from bind, after all nine lookups have succeeded.
   */
  private ItemSuspenseOrderBinding(@NonNull RelativeLayout rootView, @NonNull View cateColor,
      @NonNull ImageView ivIdent, @NonNull ImageView ivSuspensePhone,
      @NonNull LinearLayout llSuspensePhone, @NonNull TextView tvCode,
      @NonNull TextView tvCreateTime, @NonNull TextView tvId, @NonNull TextView tvPrice,
      @NonNull TextView tvSuspensePhone) {
    this.rootView = rootView;
    this.cateColor = cateColor;
    this.ivIdent = ivIdent;
    this.ivSuspensePhone = ivSuspensePhone;
    this.llSuspensePhone = llSuspensePhone;
    this.tvCode = tvCode;
    this.tvCreateTime = tvCreateTime;
    this.tvId = tvId;
    this.tvPrice = tvPrice;
    this.tvSuspensePhone = tvSuspensePhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuspenseOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuspenseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the call returns this item's own root, which bind casts to
    // RelativeLayout; adding to parent happens separately below.
    View root = inflater.inflate(R.layout.item_suspense_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuspenseOrderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Each lookup records its ID before searching, so the break path always knows which one
    // failed; with both iv_ident and tv_price missing, the message names iv_ident because it is
    // checked first.
    missingId: {
      id = R.id.cate_color;
      View cateColor = ViewBindings.findChildViewById(rootView, id);
      if (cateColor == null) {
        break missingId;
      }

      id = R.id.iv_ident;
      ImageView ivIdent = ViewBindings.findChildViewById(rootView, id);
      if (ivIdent == null) {
        break missingId;
      }

      id = R.id.iv_suspense_phone;
      ImageView ivSuspensePhone = ViewBindings.findChildViewById(rootView, id);
      if (ivSuspensePhone == null) {
        break missingId;
      }

      id = R.id.ll_suspense_phone;
      LinearLayout llSuspensePhone = ViewBindings.findChildViewById(rootView, id);
      if (llSuspensePhone == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_suspense_phone;
      TextView tvSuspensePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSuspensePhone == null) {
        break missingId;
      }

      // All nine views were found; the cast requires the layout's root to be a RelativeLayout,
      // otherwise ClassCastException.
      return new ItemSuspenseOrderBinding((RelativeLayout) rootView, cateColor, ivIdent,
          ivSuspensePhone, llSuspensePhone, tvCode, tvCreateTime, tvId, tvPrice, tvSuspensePhone);
    }
    // id here is the ID of the failed lookup, and the resulting message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
