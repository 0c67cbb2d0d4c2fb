/*
 * Binds the two child views of the item_quick_menu layout, an image and a text, under a
 * LinearLayout root. inflate creates the tree and forwards it to bind, which can also take an
 * existing root. bind looks up both ids in order and throws for the first one that is absent.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemQuickMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIvQuickMenu;

  @NonNull
  public final TextView itemTvQuickMenu;

  /**
   * Called only from bind once both views are known to be non-null.
   */
  private ItemQuickMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemIvQuickMenu, @NonNull TextView itemTvQuickMenu) {
    this.rootView = rootView;
    this.itemIvQuickMenu = itemIvQuickMenu;
    this.itemTvQuickMenu = itemTvQuickMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. A true attachToParent adds the root afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_quick_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickMenuBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id holding the first missing view.
    int id;
    missingId: {
      // The image is looked up before the text, so if both are missing the exception names
      // item_iv_quick_menu.
      id = R.id.item_iv_quick_menu;
      ImageView itemIvQuickMenu = ViewBindings.findChildViewById(rootView, id);
      if (itemIvQuickMenu == null) {
        break missingId;
      }

      id = R.id.item_tv_quick_menu;
      TextView itemTvQuickMenu = ViewBindings.findChildViewById(rootView, id);
      if (itemTvQuickMenu == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemQuickMenuBinding((LinearLayout) rootView, itemIvQuickMenu, itemTvQuickMenu);
    }
    // Only a break reaches this, and the id's resource name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
