/*
 * Binds the item_indent_pro_supermarket row: a LinearLayout root containing a delete icon, five
 * text views and two RelativeLayout containers. Callers inflate through either inflate overload or
 * hand a view to bind. bind looks up eight children in a fixed order and builds the binding only
 * when all are present. Otherwise it throws with the resource name of the first missing one. The
 * returned object only holds the references; it sets no text or listeners.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class ItemIndentProSupermarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIvDelIndentPro;

  @NonNull
  public final TextView itemTvIndentProBarCode;

  @NonNull
  public final TextView itemTvIndentProName;

  @NonNull
  public final TextView itemTvIndentProNum;

  @NonNull
  public final TextView itemTvIndentProStock;

  @NonNull
  public final TextView itemTvIndentProTotal;

  @NonNull
  public final RelativeLayout rlIndentProNum;

  @NonNull
  public final RelativeLayout rlIndentProStock;

  /**
   * Parameters arrive in the order bind passes them. Five share the TextView type, so reordering
   * here without changing the call in bind would still compile but attach each field to the wrong
   * view.
   */
  private ItemIndentProSupermarketBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemIvDelIndentPro, @NonNull TextView itemTvIndentProBarCode,
      @NonNull TextView itemTvIndentProName, @NonNull TextView itemTvIndentProNum,
      @NonNull TextView itemTvIndentProStock, @NonNull TextView itemTvIndentProTotal,
      @NonNull RelativeLayout rlIndentProNum, @NonNull RelativeLayout rlIndentProStock) {
    this.rootView = rootView;
    this.itemIvDelIndentPro = itemIvDelIndentPro;
    this.itemTvIndentProBarCode = itemTvIndentProBarCode;
    this.itemTvIndentProName = itemTvIndentProName;
    this.itemTvIndentProNum = itemTvIndentProNum;
    this.itemTvIndentProStock = itemTvIndentProStock;
    this.itemTvIndentProTotal = itemTvIndentProTotal;
    this.rlIndentProNum = rlIndentProNum;
    this.rlIndentProStock = rlIndentProStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndentProSupermarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndentProSupermarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout parameters during inflation, and the row is attached below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_indent_pro_supermarket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndentProSupermarketBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for a failed lookup. Each step writes id before
    // searching, so the message after the block matches the lookup that failed.
    missingId: {
      // The delete icon is checked first, so a row missing everything reports
      // item_iv_del_indent_pro.
      id = R.id.item_iv_del_indent_pro;
      ImageView itemIvDelIndentPro = ViewBindings.findChildViewById(rootView, id);
      if (itemIvDelIndentPro == null) {
        break missingId;
      }

      id = R.id.item_tv_indent_pro_bar_code;
      TextView itemTvIndentProBarCode = ViewBindings.findChildViewById(rootView, id);
      if (itemTvIndentProBarCode == null) {
        break missingId;
      }

      id = R.id.item_tv_indent_pro_name;
      TextView itemTvIndentProName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvIndentProName == null) {
        break missingId;
      }

      id = R.id.item_tv_indent_pro_num;
      TextView itemTvIndentProNum = ViewBindings.findChildViewById(rootView, id);
      if (itemTvIndentProNum == null) {
        break missingId;
      }

      id = R.id.item_tv_indent_pro_stock;
      TextView itemTvIndentProStock = ViewBindings.findChildViewById(rootView, id);
      if (itemTvIndentProStock == null) {
        break missingId;
      }

      // The total view is the last TextView checked, before the two containers.
      id = R.id.item_tv_indent_pro_total;
      TextView itemTvIndentProTotal = ViewBindings.findChildViewById(rootView, id);
      if (itemTvIndentProTotal == null) {
        break missingId;
      }

      // The containers come last, so a row missing both item_tv_indent_pro_stock and
      // rl_indent_pro_stock reports only the text view.
      id = R.id.rl_indent_pro_num;
      RelativeLayout rlIndentProNum = ViewBindings.findChildViewById(rootView, id);
      if (rlIndentProNum == null) {
        break missingId;
      }

      id = R.id.rl_indent_pro_stock;
      // A view under this id that is not a RelativeLayout throws ClassCastException on assignment
      // and never reaches the null check.
      RelativeLayout rlIndentProStock = ViewBindings.findChildViewById(rootView, id);
      if (rlIndentProStock == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, and the cast needs the root to be a
      // LinearLayout. The argument order here must match the constructor's parameter order.
      return new ItemIndentProSupermarketBinding((LinearLayout) rootView, itemIvDelIndentPro,
          itemTvIndentProBarCode, itemTvIndentProName, itemTvIndentProNum, itemTvIndentProStock,
          itemTvIndentProTotal, rlIndentProNum, rlIndentProStock);
    }
    // The resource name is resolved through the root's Resources, so the message shows the
    // package-qualified id name, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
