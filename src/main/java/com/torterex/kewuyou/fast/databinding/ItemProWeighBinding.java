/*
 * Binds the item_pro_weigh card: four TextViews for barcode, name, price and unit, plus an
 * ImageView. Views flow one way: inflate builds the row, bind finds each child under it, and only
 * after every lookup succeeds does the private constructor store the references.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemProWeighBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView itemTvProBarcode;

  @NonNull
  public final TextView itemTvProName;

  @NonNull
  public final TextView itemTvProPrice;

  @NonNull
  public final TextView itemTvProUnit;

  /**
   * ivImg is looked up last in bind, so its absence is reported only when all four TextViews were
   * found.
   */
  @NonNull
  public final ImageView ivImg;

  private ItemProWeighBinding(@NonNull CardView rootView, @NonNull TextView itemTvProBarcode,
      @NonNull TextView itemTvProName, @NonNull TextView itemTvProPrice,
      @NonNull TextView itemTvProUnit, @NonNull ImageView ivImg) {
    this.rootView = rootView;
    this.itemTvProBarcode = itemTvProBarcode;
    this.itemTvProName = itemTvProName;
    this.itemTvProPrice = itemTvProPrice;
    this.itemTvProUnit = itemTvProUnit;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProWeighBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes parent null and attachToParent false, so the second overload never touches a parent
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProWeighBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed regardless of attachToParent because an inflater attaching the view would
    // return the parent, which bind could not cast to CardView.
    View root = inflater.inflate(R.layout.item_pro_weigh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProWeighBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    // If item_tv_pro_price and iv_img are both absent, the break after the third lookup fires
    // first and the exception names item_tv_pro_price.
    missingId: {
      id = R.id.item_tv_pro_barcode;
      TextView itemTvProBarcode = ViewBindings.findChildViewById(rootView, id);
      if (itemTvProBarcode == null) {
        break missingId;
      }

      id = R.id.item_tv_pro_name;
      TextView itemTvProName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvProName == null) {
        break missingId;
      }

      id = R.id.item_tv_pro_price;
      TextView itemTvProPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemTvProPrice == null) {
        break missingId;
      }

      id = R.id.item_tv_pro_unit;
      TextView itemTvProUnit = ViewBindings.findChildViewById(rootView, id);
      if (itemTvProUnit == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      return new ItemProWeighBinding((CardView) rootView, itemTvProBarcode, itemTvProName,
          itemTvProPrice, itemTvProUnit, ivImg);
    }
    // At this point id is never the id of a view that was found, since each success reassigns it
    // before the next lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
