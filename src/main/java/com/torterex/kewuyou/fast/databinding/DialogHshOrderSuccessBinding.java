/*
 * Binds the views of the dialog_hsh_order_success layout, which has a LinearLayout root, to typed
 * fields: a close image, two nested containers and six text views. inflate inflates the layout and
 * hands its root to bind, which looks up all nine children by ID in a fixed order. bind either
 * returns an instance holding every view or throws NullPointerException naming the first ID it did
 * not find, so no field of an instance is null.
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

public final class DialogHshOrderSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Nested containers are looked up and required the same way as the leaf views.
   */
  @NonNull
  public final LinearLayout llPaySucceedInfo;

  @NonNull
  public final RelativeLayout rlVipInfo;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvVipTel;

  /**
   * Private; bind is its only caller, so each argument was found under the root.
   */
  private DialogHshOrderSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llPaySucceedInfo, @NonNull RelativeLayout rlVipInfo,
      @NonNull TextView tvCount, @NonNull TextView tvCountDown, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvRealPrice, @NonNull TextView tvTotalPrice, @NonNull TextView tvVipTel) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llPaySucceedInfo = llPaySucceedInfo;
    this.rlVipInfo = rlVipInfo;
    this.tvCount = tvCount;
    this.tvCountDown = tvCountDown;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvRealPrice = tvRealPrice;
    this.tvTotalPrice = tvTotalPrice;
    this.tvVipTel = tvVipTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHshOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root; the layout gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHshOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the inflated LinearLayout.
    // Attaching is then done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_hsh_order_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHshOrderSuccessBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // iv_close, tv_count and tv_discount_price also appear as IDs in other dialog layouts, but
      // each lookup searches only under this root. When several views are missing, this order
      // decides which one is reported.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_pay_succeed_info;
      LinearLayout llPaySucceedInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPaySucceedInfo == null) {
        break missingId;
      }

      id = R.id.rl_vip_info;
      RelativeLayout rlVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlVipInfo == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_tel;
      TextView tvVipTel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTel == null) {
        break missingId;
      }

      // The cast means the root must be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogHshOrderSuccessBinding((LinearLayout) rootView, ivClose, llPaySucceedInfo,
          rlVipInfo, tvCount, tvCountDown, tvDiscountPrice, tvRealPrice, tvTotalPrice, tvVipTel);
    }
    // Converts the failing lookup's ID, still held in id, into a full resource name of the form
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
