/*
 * Inflates the dialog_coupon_list layout and holds its LinearLayout root with eleven required
 * descendants: a close image, a RecyclerView and nine text views. inflate creates the tree and
 * hands it to bind, and bind can also take a tree inflated elsewhere. bind either returns a
 * binding with every field set or throws, naming the first id it could not find.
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

public final class DialogCouponListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The RecyclerView is only located here. No adapter or layout manager is set on it, so the code
   * using this binding must supply both before any items can appear.
   */
  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCouponAll;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMemberNo;

  @NonNull
  public final TextView tvUnpaidPrice;

  @NonNull
  public final TextView tvUnpaidPriceAll;

  /**
   * Nine parameters share the TextView type, so reordering the arguments in bind still compiles
   * but would bind the wrong views.
   */
  private DialogCouponListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvCoupon, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvCouponAll, @NonNull TextView tvCouponNum, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvMemberName, @NonNull TextView tvMemberNo, @NonNull TextView tvUnpaidPrice,
      @NonNull TextView tvUnpaidPriceAll) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvCoupon = rvCoupon;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCouponAll = tvCouponAll;
    this.tvCouponNum = tvCouponNum;
    this.tvCouponPrice = tvCouponPrice;
    this.tvMemberName = tvMemberName;
    this.tvMemberNo = tvMemberNo;
    this.tvUnpaidPrice = tvUnpaidPrice;
    this.tvUnpaidPriceAll = tvUnpaidPriceAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false. A parent, when present, only shapes the root's layout
    // params, and attaching happens in the addView step.
    View root = inflater.inflate(R.layout.dialog_coupon_list, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponListBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves id set to the lookup that returned null. The success path returns inside
    // the block, so the statements after it run only on a failure.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_coupon;
      RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_coupon_all;
      TextView tvCouponAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAll == null) {
        break missingId;
      }

      id = R.id.tv_coupon_num;
      TextView tvCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNum == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_member_no;
      TextView tvMemberNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNo == null) {
        break missingId;
      }

      id = R.id.tv_unpaid_price;
      TextView tvUnpaidPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidPrice == null) {
        break missingId;
      }

      // Last required lookup. If tv_unpaid_price and tv_unpaid_price_all were both absent, only
      // tv_unpaid_price would be reported because it is checked first.
      id = R.id.tv_unpaid_price_all;
      TextView tvUnpaidPriceAll = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidPriceAll == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not itself a LinearLayout.
      return new DialogCouponListBinding((LinearLayout) rootView, ivClose, rvCoupon, tvCancel,
          tvConfirm, tvCouponAll, tvCouponNum, tvCouponPrice, tvMemberName, tvMemberNo,
          tvUnpaidPrice, tvUnpaidPriceAll);
    }
    // Converts the numeric id into its resource name so the exception text identifies the view,
    // for example by ending in id/rv_coupon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
