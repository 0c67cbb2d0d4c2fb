/*
 * Binds the item_indent_pro_main layout, a LinearLayout row holding three text views and a delete
 * ImageView. Both inflate overloads inflate the layout and pass the root to bind. bind resolves
 * every child by id in a fixed order and either returns a complete binding or throws, so no field
 * of a returned binding is null.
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

public final class ItemIndentProMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTvProNameIndentMain;

  @NonNull
  public final TextView itemTvProNumIndentMain;

  @NonNull
  public final TextView itemTvProPriceIndentMain;

  @NonNull
  public final ImageView ivDeleteProIndent;

  /**
   * Private; bind is its only caller, so all four children are non-null when stored.
   */
  private ItemIndentProMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTvProNameIndentMain, @NonNull TextView itemTvProNumIndentMain,
      @NonNull TextView itemTvProPriceIndentMain, @NonNull ImageView ivDeleteProIndent) {
    this.rootView = rootView;
    this.itemTvProNameIndentMain = itemTvProNameIndentMain;
    this.itemTvProNumIndentMain = itemTvProNumIndentMain;
    this.itemTvProPriceIndentMain = itemTvProPriceIndentMain;
    this.ivDeleteProIndent = ivDeleteProIndent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndentProMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndentProMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and attachment happens below, so the inflater returns the row's
    // own root, not the parent.
    View root = inflater.inflate(R.layout.item_indent_pro_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndentProMainBinding bind(@NonNull View rootView) {
    int id;
    // Checks run name, number, price, then the delete icon, and the first null stops the chain. If
    // both price and icon are missing, only item_tv_pro_price_indent_main is reported.
    missingId: {
      id = R.id.item_tv_pro_name_indent_main;
      TextView itemTvProNameIndentMain = ViewBindings.findChildViewById(rootView, id);
      if (itemTvProNameIndentMain == null) {
        break missingId;
      }

      id = R.id.item_tv_pro_num_indent_main;
      TextView itemTvProNumIndentMain = ViewBindings.findChildViewById(rootView, id);
      if (itemTvProNumIndentMain == null) {
        break missingId;
      }

      id = R.id.item_tv_pro_price_indent_main;
      TextView itemTvProPriceIndentMain = ViewBindings.findChildViewById(rootView, id);
      if (itemTvProPriceIndentMain == null) {
        break missingId;
      }

      id = R.id.iv_delete_pro_indent;
      // The result is assigned to an ImageView, so a view of another type under this id fails with
      // ClassCastException, not the missing-view error.
      ImageView ivDeleteProIndent = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteProIndent == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new ItemIndentProMainBinding((LinearLayout) rootView, itemTvProNameIndentMain,
          itemTvProNumIndentMain, itemTvProPriceIndentMain, ivDeleteProIndent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is an absent view, so
    // callers catching it must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
