/*
 * Binds the item_manager_goods_v3 layout, a LinearLayout row with eleven text views, to an object
 * holding one final field per view. Both inflate overloads end in bind. bind looks up the views by
 * ID in the order the fields are declared and throws a NullPointerException naming the first one
 * not found, so a partly filled binding is never returned. Afterwards the fields and getRoot give
 * the same views for the life of the object, and filling them with data is left to the caller.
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

public final class ItemManagerGoodsV3Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvCateName;

  @NonNull
  public final TextView tvCostPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final TextView tvSpe;

  @NonNull
  public final TextView tvStockNum;

  @NonNull
  public final TextView tvSupplierName;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvVipPrice;

  /**
   * Private, so an instance comes only from inflate or bind, which pass every argument as a
   * non-null view already found under the root.
   */
  private ItemManagerGoodsV3Binding(@NonNull LinearLayout rootView, @NonNull TextView tvBarcode,
      @NonNull TextView tvCateName, @NonNull TextView tvCostPrice, @NonNull TextView tvName,
      @NonNull TextView tvPosition, @NonNull TextView tvSalePrice, @NonNull TextView tvSpe,
      @NonNull TextView tvStockNum, @NonNull TextView tvSupplierName, @NonNull TextView tvUnit,
      @NonNull TextView tvVipPrice) {
    this.rootView = rootView;
    this.tvBarcode = tvBarcode;
    this.tvCateName = tvCateName;
    this.tvCostPrice = tvCostPrice;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.tvSalePrice = tvSalePrice;
    this.tvSpe = tvSpe;
    this.tvStockNum = tvStockNum;
    this.tvSupplierName = tvSupplierName;
    this.tvUnit = tvUnit;
    this.tvVipPrice = tvVipPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerGoodsV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false; the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerGoodsV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the item root, not the parent.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_manager_goods_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerGoodsV3Binding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its ID.
    int id;
    missingId: {
      // Each of the eleven lookups must succeed before the next runs. A layout lacking tv_barcode
      // fails at once, and later IDs are never checked.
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

      id = R.id.tv_cost_price;
      TextView tvCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCostPrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      TextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_spe;
      TextView tvSpe = ViewBindings.findChildViewById(rootView, id);
      if (tvSpe == null) {
        break missingId;
      }

      // Still part of the same chain: a missing tv_stock_num is only reached and reported if the
      // seven earlier lookups succeeded.
      id = R.id.tv_stock_num;
      TextView tvStockNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNum == null) {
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

      id = R.id.tv_vip_price;
      TextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of another type throws ClassCastException
      // even though all eleven text views were found.
      return new ItemManagerGoodsV3Binding((LinearLayout) rootView, tvBarcode, tvCateName,
          tvCostPrice, tvName, tvPosition, tvSalePrice, tvSpe, tvStockNum, tvSupplierName, tvUnit,
          tvVipPrice);
    }
    // id holds the lookup that failed, and getResourceName gives its name for the message, such as
    // the tv_unit name when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
