/*
 * Binds the item_printer_list row, a LinearLayout holding an ImageView and a TextView, to typed
 * fields. Callers inflate the row or pass an existing one to bind; either way bind must find both
 * children before the private constructor is reached.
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

public final class ItemPrinterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPrintDelete;

  @NonNull
  public final TextView tvPrintName;

  private ItemPrinterListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPrintDelete,
      @NonNull TextView tvPrintName) {
    this.rootView = rootView;
    this.ivPrintDelete = ivPrintDelete;
    this.tvPrintName = tvPrintName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrinterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrinterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_printer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinterListBinding bind(@NonNull View rootView) {
    // Required child views are looked up in order; the first missing one is reported.
    int id;
    // Lookup order is ivPrintDelete then tvPrintName; when both are missing, only iv_print_delete
    // is named because the first break ends the block.
    missingId: {
      id = R.id.iv_print_delete;
      ImageView ivPrintDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivPrintDelete == null) {
        break missingId;
      }

      id = R.id.tv_print_name;
      TextView tvPrintName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintName == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the view passed to bind is not a LinearLayout.
      return new ItemPrinterListBinding((LinearLayout) rootView, ivPrintDelete, tvPrintName);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
