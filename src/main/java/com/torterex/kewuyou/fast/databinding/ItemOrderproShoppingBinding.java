/*
 * Binds the item_orderpro_shopping layout, a LinearLayout row with add and reduce images plus
 * name, count and total-price text. Both inflate overloads create the tree from that layout and
 * pass it to bind. bind looks up the five children in declaration order and either builds the
 * binding or throws a NullPointerException naming the first missing id. The views are exposed as
 * final public fields.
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

public final class ItemOrderproShoppingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIvAdd;

  @NonNull
  public final ImageView itemIvReduce;

  @NonNull
  public final TextView itemTvOrderproName;

  @NonNull
  public final TextView itemTvOrderproNum;

  @NonNull
  public final TextView itemTvOrderproTotalPrice;

  private ItemOrderproShoppingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemIvAdd, @NonNull ImageView itemIvReduce,
      @NonNull TextView itemTvOrderproName, @NonNull TextView itemTvOrderproNum,
      @NonNull TextView itemTvOrderproTotalPrice) {
    this.rootView = rootView;
    this.itemIvAdd = itemIvAdd;
    this.itemIvReduce = itemIvReduce;
    this.itemTvOrderproName = itemTvOrderproName;
    this.itemTvOrderproNum = itemTvOrderproNum;
    this.itemTvOrderproTotalPrice = itemTvOrderproTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderproShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no parent LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderproShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so the method still returns this layout's root. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_orderpro_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderproShoppingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view just searched for.
    missingId: {
      id = R.id.item_iv_add;
      // The lookup searches below rootView, not rootView itself. The typed assignment fails with
      // ClassCastException if a view with this id is not an ImageView.
      ImageView itemIvAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemIvAdd == null) {
        break missingId;
      }

      id = R.id.item_iv_reduce;
      ImageView itemIvReduce = ViewBindings.findChildViewById(rootView, id);
      if (itemIvReduce == null) {
        break missingId;
      }

      id = R.id.item_tv_orderpro_name;
      TextView itemTvOrderproName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvOrderproName == null) {
        break missingId;
      }

      id = R.id.item_tv_orderpro_num;
      TextView itemTvOrderproNum = ViewBindings.findChildViewById(rootView, id);
      if (itemTvOrderproNum == null) {
        break missingId;
      }

      id = R.id.item_tv_orderpro_total_price;
      TextView itemTvOrderproTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemTvOrderproTotalPrice == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; rootView must be a LinearLayout for the cast.
      return new ItemOrderproShoppingBinding((LinearLayout) rootView, itemIvAdd, itemIvReduce,
          itemTvOrderproName, itemTvOrderproNum, itemTvOrderproTotalPrice);
    }
    // Converts the numeric id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
