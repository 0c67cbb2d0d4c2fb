/*
 * Binds the return-for-order confirm dialog layout to typed view fields. inflate builds the tree
 * from R.layout.dialog_return_goods_confirm_for_order and passes it to bind. bind resolves six
 * child views by id and hands them, with the root, to the private constructor. If any view is
 * absent, construction stops with a NullPointerException naming that id, so an instance exists
 * only when every field is set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;

public final class DialogReturnGoodsConfirmForOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseReturn;

  @NonNull
  public final KeyboardViewV2 keyboardReturn;

  @NonNull
  public final RecyclerView rvReturnItem;

  @NonNull
  public final TextView tvCurReturnPrice;

  @NonNull
  public final TextView tvRealReturnPrice;

  @NonNull
  public final TextView tvReturnPrice;

  private DialogReturnGoodsConfirmForOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseReturn, @NonNull KeyboardViewV2 keyboardReturn,
      @NonNull RecyclerView rvReturnItem, @NonNull TextView tvCurReturnPrice,
      @NonNull TextView tvRealReturnPrice, @NonNull TextView tvReturnPrice) {
    this.rootView = rootView;
    this.ivCloseReturn = ivCloseReturn;
    this.keyboardReturn = keyboardReturn;
    this.rvReturnItem = rvReturnItem;
    this.tvCurReturnPrice = tvCurReturnPrice;
    this.tvRealReturnPrice = tvRealReturnPrice;
    this.tvReturnPrice = tvReturnPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReturnGoodsConfirmForOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved, since the inflater has no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReturnGoodsConfirmForOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent only supplies layout params and the
    // view is added by hand below; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_return_goods_confirm_for_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReturnGoodsConfirmForOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_close_return;
      // findChildViewById searches the root's children and their subtrees in child order and never
      // matches the root itself; a view of another type under this id throws ClassCastException at
      // this assignment instead of counting as missing.
      ImageView ivCloseReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseReturn == null) {
        break missingId;
      }

      id = R.id.keyboard_return;
      KeyboardViewV2 keyboardReturn = ViewBindings.findChildViewById(rootView, id);
      if (keyboardReturn == null) {
        break missingId;
      }

      id = R.id.rv_return_item;
      RecyclerView rvReturnItem = ViewBindings.findChildViewById(rootView, id);
      if (rvReturnItem == null) {
        break missingId;
      }

      id = R.id.tv_cur_return_price;
      TextView tvCurReturnPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurReturnPrice == null) {
        break missingId;
      }

      id = R.id.tv_real_return_price;
      TextView tvRealReturnPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealReturnPrice == null) {
        break missingId;
      }

      id = R.id.tv_return_price;
      TextView tvReturnPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnPrice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // even when all six children were found.
      return new DialogReturnGoodsConfirmForOrderBinding((LinearLayout) rootView, ivCloseReturn,
          keyboardReturn, rvReturnItem, tvCurReturnPrice, tvRealReturnPrice, tvReturnPrice);
    }
    // id still holds the lookup that failed, so an absent rv_return_item is reported by its full
    // resource name; an id the resources do not know makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
