/*
 * Holds the views of the item_search_product layout under a LinearLayout root: a selector
 * CheckBox, add and minus ImageViews, and TextViews for barcode, name, count, price and total.
 * Both inflate overloads funnel into bind, which resolves the eight children by id in a fixed
 * order. Bind only calls the private constructor once all of them are found. A missing child ends
 * the lookup at that point with a NullPointerException naming its resource, so later children are
 * never searched.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * A view Binding object can inflate and bind with layout
 * R.layout.item_search_product.
 */
@SuppressWarnings("unused")
public final class ItemSearchProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final fields are filled once from bind, so reading them later needs no further lookups by id.
   */
  @NonNull
  public final CheckBox itemCbSelector;

  @NonNull
  public final ImageView itemIvAdd;

  @NonNull
  public final ImageView itemIvMinus;

  @NonNull
  public final TextView itemTvBarcode;

  @NonNull
  public final TextView itemTvName;

  @NonNull
  public final TextView itemTvNum;

  @NonNull
  public final TextView itemTvPrice;

  @NonNull
  public final TextView itemTvTotal;

  /**
   * Private so that bind is the only way to create an instance, which guarantees every argument
   * was checked against null first.
   */
  private ItemSearchProductBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox itemCbSelector, @NonNull ImageView itemIvAdd,
      @NonNull ImageView itemIvMinus, @NonNull TextView itemTvBarcode,
      @NonNull TextView itemTvName, @NonNull TextView itemTvNum, @NonNull TextView itemTvPrice,
      @NonNull TextView itemTvTotal) {
    this.rootView = rootView;
    this.itemCbSelector = itemCbSelector;
    this.itemIvAdd = itemIvAdd;
    this.itemIvMinus = itemIvMinus;
    this.itemTvBarcode = itemTvBarcode;
    this.itemTvName = itemTvName;
    this.itemTvNum = itemTvNum;
    this.itemTvPrice = itemTvPrice;
    this.itemTvTotal = itemTvTotal;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving an unattached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchProductBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error: with item_iv_minus and item_tv_total both missing, the minus
    // lookup fails first, id becomes item_iv_minus, and the total lookup is never run.
    missingId: {
      CheckBox itemCbSelector = ViewBindings.findChildViewById(rootView, R.id.item_cb_selector);
      if (itemCbSelector == null) {
        id = R.id.item_cb_selector;
        break missingId;
      }

      ImageView itemIvAdd = ViewBindings.findChildViewById(rootView, R.id.item_iv_add);
      if (itemIvAdd == null) {
        id = R.id.item_iv_add;
        break missingId;
      }

      ImageView itemIvMinus = ViewBindings.findChildViewById(rootView, R.id.item_iv_minus);
      if (itemIvMinus == null) {
        id = R.id.item_iv_minus;
        break missingId;
      }

      TextView itemTvBarcode = ViewBindings.findChildViewById(rootView, R.id.item_tv_barcode);
      if (itemTvBarcode == null) {
        id = R.id.item_tv_barcode;
        break missingId;
      }

      TextView itemTvName = ViewBindings.findChildViewById(rootView, R.id.item_tv_name);
      if (itemTvName == null) {
        id = R.id.item_tv_name;
        break missingId;
      }

      TextView itemTvNum = ViewBindings.findChildViewById(rootView, R.id.item_tv_num);
      if (itemTvNum == null) {
        id = R.id.item_tv_num;
        break missingId;
      }

      TextView itemTvPrice = ViewBindings.findChildViewById(rootView, R.id.item_tv_price);
      if (itemTvPrice == null) {
        id = R.id.item_tv_price;
        break missingId;
      }

      TextView itemTvTotal = ViewBindings.findChildViewById(rootView, R.id.item_tv_total);
      if (itemTvTotal == null) {
        id = R.id.item_tv_total;
        break missingId;
      }

      return new ItemSearchProductBinding((LinearLayout) rootView, itemCbSelector, itemIvAdd,
          itemIvMinus, itemTvBarcode, itemTvName, itemTvNum, itemTvPrice, itemTvTotal);
    }
    // Resolving the name from the root's Resources turns the numeric id into its full resource
    // name, and the concatenated text becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
