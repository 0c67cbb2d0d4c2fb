/*
 * Binds the return-method choice dialog, whose LinearLayout root holds a close image and two text
 * views, one for returning by goods and one for returning by order. inflate builds
 * R.layout.dialog_return_pro_methods and passes it to bind. bind fetches the three children by id
 * in a fixed order and builds the binding only if all three are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class DialogReturnProMethodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseReturnMethodsDialog;

  @NonNull
  public final TextView tvReturnForGoods;

  @NonNull
  public final TextView tvReturnForOrder;

  private DialogReturnProMethodsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseReturnMethodsDialog, @NonNull TextView tvReturnForGoods,
      @NonNull TextView tvReturnForOrder) {
    this.rootView = rootView;
    this.ivCloseReturnMethodsDialog = ivCloseReturnMethodsDialog;
    this.tvReturnForGoods = tvReturnForGoods;
    this.tvReturnForOrder = tvReturnForOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReturnProMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReturnProMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_return_pro_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReturnProMethodsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_close_return_methods_dialog;
      // The lookup skips the root and searches its children in order; a view of another type under
      // this id fails with ClassCastException rather than as a missing view.
      ImageView ivCloseReturnMethodsDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseReturnMethodsDialog == null) {
        break missingId;
      }

      id = R.id.tv_return_for_goods;
      TextView tvReturnForGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnForGoods == null) {
        break missingId;
      }

      id = R.id.tv_return_for_order;
      TextView tvReturnForOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnForOrder == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, else ClassCastException.
      return new DialogReturnProMethodsBinding((LinearLayout) rootView,
          ivCloseReturnMethodsDialog, tvReturnForGoods, tvReturnForOrder);
    }
    // Turns the failed id, for example tv_return_for_order, into its resource name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
