/*
 * Wraps the item_rights_product layout, a LinearLayout root holding four TextViews for barcode,
 * gift count, name and unit name. Callers either inflate a fresh tree or bind an existing one.
 * Both routes go through bind, which resolves every child by id before constructing the holder, so
 * the public fields are never null once an instance exists.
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

/**
 * A view Binding object can inflate and bind with layout
 * R.layout.item_rights_product.
 */
@SuppressWarnings("unused")
public final class ItemRightsProductBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it with its type narrowed to LinearLayout from the plain View of
   * the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnitName;

  private ItemRightsProductBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBarcode,
      @NonNull TextView tvGiftNum, @NonNull TextView tvName, @NonNull TextView tvUnitName) {
    this.rootView = rootView;
    this.tvBarcode = tvBarcode;
    this.tvGiftNum = tvGiftNum;
    this.tvName = tvName;
    this.tvUnitName = tvUnitName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightsProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightsProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rights_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightsProductBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order barcode, gift count, name, unit name. If, say, both tv_name and
    // tv_unit_name are absent, id holds tv_name when the block is left, and only that name appears
    // in the message.
    missingId: {
      TextView tvBarcode = ViewBindings.findChildViewById(rootView, R.id.tv_barcode);
      if (tvBarcode == null) {
        id = R.id.tv_barcode;
        break missingId;
      }

      TextView tvGiftNum = ViewBindings.findChildViewById(rootView, R.id.tv_gift_num);
      if (tvGiftNum == null) {
        id = R.id.tv_gift_num;
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      TextView tvUnitName = ViewBindings.findChildViewById(rootView, R.id.tv_unit_name);
      if (tvUnitName == null) {
        id = R.id.tv_unit_name;
        break missingId;
      }

      return new ItemRightsProductBinding((LinearLayout) rootView, tvBarcode, tvGiftNum, tvName,
          tvUnitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
