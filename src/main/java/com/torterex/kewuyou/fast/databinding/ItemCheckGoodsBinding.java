/*
 * Holds typed references to the views of the item_check_goods layout, so callers can reach them
 * without repeated id lookups. Both inflate overloads inflate the layout and pass the root to
 * bind. bind finds the eight required children by id, in a fixed order, and builds the holder only
 * when every one is found. A missing child ends binding with a NullPointerException that names its
 * id.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemCheckGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flOp;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvCateName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSpe;

  @NonNull
  public final TextView tvSupplierName;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so bind is the only way to obtain an instance, and every field it sets has already
   * passed a null check.
   */
  private ItemCheckGoodsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flOp,
      @NonNull TextView tvBarcode, @NonNull TextView tvCateName, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvSpe, @NonNull TextView tvSupplierName,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.flOp = flOp;
    this.tvBarcode = tvBarcode;
    this.tvCateName = tvCateName;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvSpe = tvSpe;
    this.tvSupplierName = tvSupplierName;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. A given parent still lets the inflater build
    // matching layout params, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_check_goods, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckGoodsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was not found.
    // For example, if fl_op, tv_barcode and tv_cate_name resolve but tv_name does not, id is
    // R.id.tv_name and the later views are never searched.
    missingId: {
      id = R.id.fl_op;
      FrameLayout flOp = ViewBindings.findChildViewById(rootView, id);
      if (flOp == null) {
        break missingId;
      }

      id = R.id.tv_barcode;
      TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      id = R.id.tv_cate_name;
      TextView tvCateName = ViewBindings.findChildViewById(rootView, id);
      if (tvCateName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_spe;
      TextView tvSpe = ViewBindings.findChildViewById(rootView, id);
      if (tvSpe == null) {
        break missingId;
      }

      id = R.id.tv_supplier_name;
      TextView tvSupplierName = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplierName == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new ItemCheckGoodsBinding((LinearLayout) rootView, flOp, tvBarcode, tvCateName, tvName,
          tvNum, tvSpe, tvSupplierName, tvUnit);
    }
    // Converts the numeric id into its package:type/entry resource name, so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
