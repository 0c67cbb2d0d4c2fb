/*
 * Binds the dialog_shop_list layout: a LinearLayout root holding a Button and a ListView, reached
 * through inflate or directly through bind. bind fails on the first of the two IDs it cannot find,
 * checking btn_confirm before list_shop.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogShopListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ListView listShop;

  private DialogShopListBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull ListView listShop) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.listShop = listShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params for the root from, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_shop_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before any
      // lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopListBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.list_shop;
      ListView listShop = ViewBindings.findChildViewById(rootView, id);
      if (listShop == null) {
        break missingId;
      }

      // The root must be a LinearLayout; getRoot returns it with that type, and any other root
      // class fails this cast.
      return new DialogShopListBinding((LinearLayout) rootView, btnConfirm, listShop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
