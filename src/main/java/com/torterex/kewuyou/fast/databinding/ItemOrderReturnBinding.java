/*
 * Binds the item_order_return layout, whose root must be a LinearLayout, and keeps typed
 * references to its four TextViews so a caller can fill a row without repeated lookups. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each child by id
 * in a fixed order and returns a populated binding, or throws naming the first id it did not find.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemOrderReturnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTvOrderNo;

  @NonNull
  public final TextView itemTvOrderPrice;

  @NonNull
  public final TextView itemTvOrderTime;

  @NonNull
  public final TextView itemTvType;

  private ItemOrderReturnBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTvOrderNo,
      @NonNull TextView itemTvOrderPrice, @NonNull TextView itemTvOrderTime,
      @NonNull TextView itemTvType) {
    this.rootView = rootView;
    this.itemTvOrderNo = itemTvOrderNo;
    this.itemTvOrderPrice = itemTvOrderPrice;
    this.itemTvOrderTime = itemTvOrderTime;
    this.itemTvType = itemTvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderReturnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams. Attaching
    // happens below so that the item root, not the parent, is returned. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderReturnBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id naming the
    // missing view for the message below.
    missingId: {
      id = R.id.item_tv_order_no;
      TextView itemTvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (itemTvOrderNo == null) {
        break missingId;
      }

      id = R.id.item_tv_order_price;
      TextView itemTvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemTvOrderPrice == null) {
        break missingId;
      }

      id = R.id.item_tv_order_time;
      TextView itemTvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTvOrderTime == null) {
        break missingId;
      }

      id = R.id.item_tv_type;
      TextView itemTvType = ViewBindings.findChildViewById(rootView, id);
      if (itemTvType == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type fails with
      // ClassCastException.
      return new ItemOrderReturnBinding((LinearLayout) rootView, itemTvOrderNo, itemTvOrderPrice,
          itemTvOrderTime, itemTvType);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the exception says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
