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
 * Binding for R.layout.layout_pay_controller_hsh. payController and the getRoot view are the same
 * object, and bind is the only constructor path.
 */
public final class LayoutPayControllerHshBinding implements ViewBinding {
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

  private LayoutPayControllerHshBinding(@NonNull LinearLayout rootView,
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
  public static LayoutPayControllerHshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only; addView does the attaching. attachToParent true
   * with a null parent throws NullPointerException.
   */
  @NonNull
  public static LayoutPayControllerHshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pay_controller_hsh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayControllerHshBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports the first missing view in this order.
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

      // This cast leaves id unchanged. A root that is not a LinearLayout throws ClassCastException
      // once ll_clear and ll_pay are found, before tv_clear and tv_pay are checked.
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

      return new LayoutPayControllerHshBinding((LinearLayout) rootView, llClear, llPay,
          payController, tvClear, tvPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
