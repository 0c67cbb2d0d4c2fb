/*
 * Inflates the item_vice_ppt layout, whose root is a single ImageView, and binds that root twice:
 * as the private rootView and as itemIvPpt.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torterex.kewuyou.fast.R;

public final class ItemVicePptBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same object as getRoot(); bind performs no child lookup for it.
   */
  @NonNull
  public final ImageView itemIvPpt;

  private ItemVicePptBinding(@NonNull ImageView rootView, @NonNull ImageView itemIvPpt) {
    this.rootView = rootView;
    this.itemIvPpt = itemIvPpt;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVicePptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVicePptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vice_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVicePptBinding bind(@NonNull View rootView) {
    // Explicit check so a null root throws with the message "rootView" before the casts run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast fails with ClassCastException if the layout root is not an ImageView.
    ImageView itemIvPpt = (ImageView) rootView;

    return new ItemVicePptBinding((ImageView) rootView, itemIvPpt);
  }
}
