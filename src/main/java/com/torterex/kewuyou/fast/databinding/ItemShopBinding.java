/*
 * Wraps the item_shop layout, a RelativeLayout root containing a RadioButton and a shop-name
 * TextView. Creation always passes through bind, which verifies both children exist before the
 * private constructor stores them.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * A view Binding object can inflate and bind with layout
 * R.layout.item_shop.
 */
@SuppressWarnings("unused")
public final class ItemShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the RadioButton reference is held; no checked state or listener is managed by this class.
   */
  @NonNull
  public final RadioButton btnShopChecked;

  @NonNull
  public final TextView tvShopName;

  private ItemShopBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton btnShopChecked,
      @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.btnShopChecked = btnShopChecked;
    this.tvShopName = tvShopName;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params, but attach is forced off so that the inflated view, not the
    // parent, is what bind receives.
    View root = inflater.inflate(R.layout.item_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopBinding bind(@NonNull View rootView) {
    int id;
    // The first of the two lookups to fail, radio button then name, sets id and leaves the block.
    // For example, a row lacking only tv_shop_name reports that id after the radio button was
    // found.
    missingId: {
      RadioButton btnShopChecked = ViewBindings.findChildViewById(rootView, R.id.btn_shop_checked);
      if (btnShopChecked == null) {
        id = R.id.btn_shop_checked;
        break missingId;
      }

      TextView tvShopName = ViewBindings.findChildViewById(rootView, R.id.tv_shop_name);
      if (tvShopName == null) {
        id = R.id.tv_shop_name;
        break missingId;
      }

      return new ItemShopBinding((RelativeLayout) rootView, btnShopChecked, tvShopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
