/*
 * Binds the item_pro_weigh_v2 card, which holds the same four TextViews as ItemProWeighBinding but
 * an image field named itemIvPro, looked up first rather than last. inflate and bind work the same
 * way: inflation produces the card, bind resolves each child beneath it, and the private
 * constructor receives only non-null references.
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

public final class ItemProWeighV2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemIvPro;

  @NonNull
  public final TextView itemTvProBarcode;

  @NonNull
  public final TextView itemTvProName;

  @NonNull
  public final TextView itemTvProPrice;

  @NonNull
  public final TextView itemTvProUnit;

  /**
   * Only bind calls this constructor, so there is no path that stores a null field.
   */
  private ItemProWeighV2Binding(@NonNull CardView rootView, @NonNull ImageView itemIvPro,
      @NonNull TextView itemTvProBarcode, @NonNull TextView itemTvProName,
      @NonNull TextView itemTvProPrice, @NonNull TextView itemTvProUnit) {
    this.rootView = rootView;
    this.itemIvPro = itemIvPro;
    this.itemTvProBarcode = itemTvProBarcode;
    this.itemTvProName = itemTvProName;
    this.itemTvProPrice = itemTvProPrice;
    this.itemTvProUnit = itemTvProUnit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView that bind was given, typed as CardView so callers can use card
    // methods without casting.
    return rootView;
  }

  @NonNull
  public static ItemProWeighV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProWeighV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, lends layout params to the card; the view is added to it on the
    // next line only when asked.
    View root = inflater.inflate(R.layout.item_pro_weigh_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProWeighV2Binding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    // With the image absent, the very first lookup breaks out and the message names item_iv_pro
    // even if every TextView is missing too.
    missingId: {
      id = R.id.item_iv_pro;
      ImageView itemIvPro = ViewBindings.findChildViewById(rootView, id);
      if (itemIvPro == null) {
        break missingId;
      }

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

      // ClassCastException is thrown here if the view given to bind is not a CardView.
      return new ItemProWeighV2Binding((CardView) rootView, itemIvPro, itemTvProBarcode,
          itemTvProName, itemTvProPrice, itemTvProUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
