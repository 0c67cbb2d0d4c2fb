/*
 * Binds the item_custom_menu_item layout, a RelativeLayout root with an ImageView and a TextView.
 * The inflate overloads create the root and pass it to bind. bind looks up the icon first and the
 * name second, and returns a holder only when both exist. Otherwise it throws a
 * NullPointerException naming the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemCustomMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemIvMenuIcon;

  @NonNull
  public final TextView itemTvMenuName;

  private ItemCustomMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemIvMenuIcon, @NonNull TextView itemTvMenuName) {
    this.rootView = rootView;
    this.itemIvMenuIcon = itemIvMenuIcon;
    this.itemTvMenuName = itemTvMenuName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the row has no container layout params until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, with parent used only for layout params. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_custom_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomMenuItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because the icon is searched first, a layout missing both views reports item_iv_menu_icon
    // and never checks item_tv_menu_name.
    missingId: {
      id = R.id.item_iv_menu_icon;
      ImageView itemIvMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIvMenuIcon == null) {
        break missingId;
      }

      id = R.id.item_tv_menu_name;
      TextView itemTvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvMenuName == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, which throws ClassCastException if the layout's root is
      // another type.
      return new ItemCustomMenuItemBinding((RelativeLayout) rootView, itemIvMenuIcon,
          itemTvMenuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
