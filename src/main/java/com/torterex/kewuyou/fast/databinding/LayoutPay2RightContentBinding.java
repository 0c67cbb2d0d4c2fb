package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV3;

/**
 * Binding for R.layout.layout_pay2_right_content. It is built only through bind, so all six child
 * views are non-null.
 */
public final class LayoutPay2RightContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gvPayItem;

  @NonNull
  public final KeyboardViewV3 keyboard;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCurPayMethod;

  @NonNull
  public final TextView tvInputPrice;

  @NonNull
  public final TextView tvSaleStaff;

  private LayoutPay2RightContentBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gvPayItem, @NonNull KeyboardViewV3 keyboard, @NonNull TextView tvClose,
      @NonNull TextView tvCurPayMethod, @NonNull TextView tvInputPrice,
      @NonNull TextView tvSaleStaff) {
    this.rootView = rootView;
    this.gvPayItem = gvPayItem;
    this.keyboard = keyboard;
    this.tvClose = tvClose;
    this.tvCurPayMethod = tvCurPayMethod;
    this.tvInputPrice = tvInputPrice;
    this.tvSaleStaff = tvSaleStaff;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPay2RightContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed for layout params only; addView does the attaching. attachToParent true
   * with a null parent throws NullPointerException.
   */
  @NonNull
  public static LayoutPay2RightContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pay2_right_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPay2RightContentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it names the first missing view in this order.
    missingId: {
      id = R.id.gv_pay_item;
      GridView gvPayItem = ViewBindings.findChildViewById(rootView, id);
      if (gvPayItem == null) {
        break missingId;
      }

      // The lookup result is cast to KeyboardViewV3 on assignment. A view with this id of another
      // class throws ClassCastException instead of reaching the break.
      id = R.id.keyboard;
      KeyboardViewV3 keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_cur_pay_method;
      TextView tvCurPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvCurPayMethod == null) {
        break missingId;
      }

      id = R.id.tv_input_price;
      TextView tvInputPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvInputPrice == null) {
        break missingId;
      }

      id = R.id.tv_sale_staff;
      TextView tvSaleStaff = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleStaff == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast only after every child lookup
      // succeeded.
      return new LayoutPay2RightContentBinding((RelativeLayout) rootView, gvPayItem, keyboard,
          tvClose, tvCurPayMethod, tvInputPrice, tvSaleStaff);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
