/*
 * Binds R.layout.item_add_good, a RelativeLayout root with two TextViews found by id. The root
 * itself also serves as the layoutContent field. The inflate overloads inflate detached,
 * optionally add the root to parent, and then call bind. bind throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * Final fields give direct view access. Instances come only from bind, because the constructor is
 * private.
 */
public final class ItemAddGoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemTvTemplateName;

  /**
   * layoutContent is not looked up; bind assigns the root here, so layoutContent and getRoot() are
   * the same object.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final TextView tvPrice;

  private ItemAddGoodBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemTvTemplateName, @NonNull RelativeLayout layoutContent,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.itemTvTemplateName = itemTvTemplateName;
    this.layoutContent = layoutContent;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root rather than
    // parent.
    View root = inflater.inflate(R.layout.item_add_good, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddGoodBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // A failed lookup leaves the block with id set to the missing view. Success returns from
    // inside the block.
    missingId: {
      id = R.id.item_tv_template_name;
      TextView itemTvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTemplateName == null) {
        break missingId;
      }

      // The root doubles as layoutContent, so this view needs no lookup or null check.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a different root type fails with
      // ClassCastException.
      return new ItemAddGoodBinding((RelativeLayout) rootView, itemTvTemplateName, layoutContent,
          tvPrice);
    }
    // Resolves the int id to its resource name for the message. For example, a missing tv_price
    // TextView is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
