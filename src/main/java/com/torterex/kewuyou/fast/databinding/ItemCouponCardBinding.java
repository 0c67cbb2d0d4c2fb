/*
 * Binds the item_coupon_card layout: a LinearLayout root with a RelativeLayout, four TextViews and
 * a plain View. Both inflate overloads delegate to bind. bind resolves the six children in
 * declaration order and builds the holder only when all are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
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

public final class ItemCouponCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStateUse;

  /**
   * Typed as plain View, so the layout may use any view class for view_color and the lookup still
   * succeeds.
   */
  @NonNull
  public final View viewColor;

  private ItemCouponCardBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlItem,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvState,
      @NonNull TextView tvStateUse, @NonNull View viewColor) {
    this.rootView = rootView;
    this.rlItem = rlItem;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvState = tvState;
    this.tvStateUse = tvStateUse;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. A supplied parent only shapes the layout params, and a true
    // attachToParent then needs that parent to be non-null for addView.
    View root = inflater.inflate(R.layout.item_coupon_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run rl_item, tv_desc, tv_name, tv_state, tv_state_use, view_color. For example, if
    // tv_state and view_color are both missing, id stops at R.id.tv_state, and only that id
    // appears in the message.
    missingId: {
      id = R.id.rl_item;
      RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_state_use;
      TextView tvStateUse = ViewBindings.findChildViewById(rootView, id);
      if (tvStateUse == null) {
        break missingId;
      }

      id = R.id.view_color;
      View viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // The root has to be a LinearLayout, or this cast throws instead of returning a holder.
      return new ItemCouponCardBinding((LinearLayout) rootView, rlItem, tvDesc, tvName, tvState,
          tvStateUse, viewColor);
    }
    // Turns the id left by the break into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
