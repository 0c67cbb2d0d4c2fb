/*
 * Inflates the second package dialog layout and binds seven required views under a LinearLayout
 * root. These include a confirm Button, a RelativeLayout cancel area, a ListView, a RecyclerView
 * and three TextViews. The inflate overloads create the view and hand its root to bind. bind can
 * also wrap an existing view; it checks each id in a fixed sequence and throws on the first absent
 * one.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

/**
 * Only holds view references; populating the lists and handling clicks is left to whoever uses the
 * binding.
 */
public final class DialogPackageV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RelativeLayout layoutCancel;

  @NonNull
  public final ListView lvCate;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalLabel;

  private DialogPackageV2Binding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull RelativeLayout layoutCancel, @NonNull ListView lvCate,
      @NonNull RecyclerView rvProduct, @NonNull TextView tvPackageName, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalLabel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.layoutCancel = layoutCancel;
    this.lvCate = lvCate;
    this.rvProduct = rvProduct;
    this.tvPackageName = tvPackageName;
    this.tvTotal = tvTotal;
    this.tvTotalLabel = tvTotalLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPackageV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a view with no parent; the caller is responsible for placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPackageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a non-null parent only lends layout params. With attachToParent
    // true and a null parent, the addView call below fails.
    View root = inflater.inflate(R.layout.dialog_package_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPackageV2Binding bind(@NonNull View rootView) {
    // id holds the view id that is looked up last, reported if it is missing
    int id;
    missingId: {
      // Lookups run in this sequence; if, say, lv_cate is absent, id holds R.id.lv_cate when the
      // block breaks, and later ids are never searched.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layout_cancel;
      RelativeLayout layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.lv_cate;
      ListView lvCate = ViewBindings.findChildViewById(rootView, id);
      if (lvCate == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_label;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; a non-LinearLayout root throws
      // ClassCastException at this cast.
      return new DialogPackageV2Binding((LinearLayout) rootView, btnConfirm, layoutCancel, lvCate,
          rvProduct, tvPackageName, tvTotal, tvTotalLabel);
    }
    // getResourceName converts the failing id to its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
