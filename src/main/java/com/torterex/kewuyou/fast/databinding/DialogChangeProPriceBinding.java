/*
 * Binds the views of the price-change dialog layout to typed, non-null fields. Callers reach the
 * gift check box, close icon, gift container, and the text views for barcode, name, quantity,
 * unit, prices, discount, cancel and confirm without doing their own lookups. Either inflate
 * overload turns the layout resource into a view tree and passes it to bind. bind resolves every
 * field by id and builds the instance only when all thirteen views are found; otherwise it throws.
 * All fields are final and set once in the private constructor, so one binding stays tied to one
 * view tree.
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
import com.torterex.kewuyou.fast.view.widget.SmoothCheckBox;

public final class DialogChangeProPriceBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out by getRoot; kept private while the child views are
   * public.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmoothCheckBox cbGift;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvFinalSinglePrice;

  @NonNull
  public final TextView tvFinalTotalPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvUnitName;

  private DialogChangeProPriceBinding(@NonNull LinearLayout rootView, @NonNull SmoothCheckBox cbGift,
      @NonNull ImageView ivClose, @NonNull LinearLayout llGift, @NonNull TextView tvBarcode,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvDiscount,
      @NonNull TextView tvFinalSinglePrice, @NonNull TextView tvFinalTotalPrice,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvUnitName) {
    this.rootView = rootView;
    this.cbGift = cbGift;
    this.ivClose = ivClose;
    this.llGift = llGift;
    this.tvBarcode = tvBarcode;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDiscount = tvDiscount;
    this.tvFinalSinglePrice = tvFinalSinglePrice;
    this.tvFinalTotalPrice = tvFinalTotalPrice;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvUnitName = tvUnitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeProPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeProPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here and
    // addView below does the attaching. When attachToParent is true, parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_change_pro_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeProPriceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, and that order decides which id is reported. If both
      // tv_confirm and tv_name are absent, only tv_confirm is named, since id still holds
      // R.id.tv_confirm when the block is left.
      id = R.id.cb_gift;
      SmoothCheckBox cbGift = ViewBindings.findChildViewById(rootView, id);
      if (cbGift == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.tv_barcode;
      TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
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

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_final_single_price;
      TextView tvFinalSinglePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalSinglePrice == null) {
        break missingId;
      }

      id = R.id.tv_final_total_price;
      TextView tvFinalTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_unit_name;
      TextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DialogChangeProPriceBinding((LinearLayout) rootView, cbGift, ivClose, llGift,
          tvBarcode, tvCancel, tvConfirm, tvDiscount, tvFinalSinglePrice, tvFinalTotalPrice, tvName,
          tvNum, tvOriginalPrice, tvUnitName);
    }
    // getResourceName turns the numeric id back into its full name, such as
    // com.torterex.kewuyou.fast:id/tv_num, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding; views found before the
    // missing one are simply dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
