/*
 * Holds direct references to one add-good row, a RelativeLayout root and three TextViews, so
 * callers avoid repeated view lookups. Both inflate methods build the row from
 * R.layout.view_add_good_item and pass it to bind. bind checks each required child and is the only
 * caller of the private constructor, so a binding that exists never holds a null view.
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

public final class ViewAddGoodItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemTvTemplateName;

  @NonNull
  public final RelativeLayout layoutAddGood;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPrice;

  private ViewAddGoodItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemTvTemplateName, @NonNull RelativeLayout layoutAddGood,
      @NonNull TextView tvCount, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.itemTvTemplateName = itemTvTemplateName;
    this.layoutAddGood = layoutAddGood;
    this.tvCount = tvCount;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddGoodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddGoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row itself, while parent still supplies its
    // layout params. The addView below does the attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_add_good_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddGoodItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    // id always holds the last id tried, so after a break the message below names the first
    // missing view in check order.
    missingId: {
      id = R.id.item_tv_template_name;
      TextView itemTvTemplateName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTemplateName == null) {
        break missingId;
      }

      // This view is not looked up: the root must itself be a RelativeLayout, or this cast throws
      // ClassCastException.
      RelativeLayout layoutAddGood = (RelativeLayout) rootView;

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ViewAddGoodItemBinding((RelativeLayout) rootView, itemTvTemplateName,
          layoutAddGood, tvCount, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
