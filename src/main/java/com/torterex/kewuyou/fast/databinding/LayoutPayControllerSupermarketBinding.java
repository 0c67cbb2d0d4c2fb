/*
 * Gives typed access to the views of layout_pay_controller_supermarket, whose four required
 * children are looked up by id. inflate loads the layout and passes the tree to bind. bind checks
 * ll_clear, ll_pay, tv_clear and tv_pay in that order and returns an instance only when all are
 * present; otherwise it throws, naming the first absent id. payController is the root LinearLayout
 * itself.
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

public final class LayoutPayControllerSupermarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout payController;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvPay;

  private LayoutPayControllerSupermarketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llClear, @NonNull LinearLayout llPay,
      @NonNull LinearLayout payController, @NonNull TextView tvClear, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.llClear = llClear;
    this.llPay = llPay;
    this.payController = payController;
    this.tvClear = tvClear;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayControllerSupermarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayControllerSupermarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation rather than by the inflater, so parent may be
    // null only when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_pay_controller_supermarket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayControllerSupermarketBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_clear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched for, so it has no id to report and is not
      // checked for null.
      LinearLayout payController = (LinearLayout) rootView;

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      return new LayoutPayControllerSupermarketBinding((LinearLayout) rootView, llClear, llPay,
          payController, tvClear, tvPay);
    }
    // For example, a tree holding ll_clear and ll_pay but no tv_clear breaks out with id set to
    // R.id.tv_clear, and tv_pay is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
