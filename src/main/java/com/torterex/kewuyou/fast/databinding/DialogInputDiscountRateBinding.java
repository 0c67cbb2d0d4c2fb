/*
 * Binds the views of the dialog_input_discount_rate layout, whose root must be a LinearLayout, to
 * fourteen final fields so callers can reach each child without their own lookups. An instance
 * comes from inflate, which builds the layout and hands its root to bind, or from bind called
 * directly on a view inflated elsewhere. bind checks every child id in a fixed order and fails on
 * the first one it cannot find. The binding holds only these views and none of its fields change
 * after construction.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewForPay;

/**
 * 输入折扣率/折扣价格
 */
public final class DialogInputDiscountRateBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; its type is fixed by
   * the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvPickDialog;

  @NonNull
  public final GridView gvPickDialog2;

  @NonNull
  public final ImageView ivClose;

  /**
   * Custom keypad widget from the app's view package; the view found under R.id.keyboard must be
   * of this type.
   */
  @NonNull
  public final KeyboardViewForPay keyboard;

  @NonNull
  public final LinearLayout llDialogContent;

  @NonNull
  public final LinearLayout llDiscountPrice;

  @NonNull
  public final LinearLayout llDiscountRate;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDiscountInfo;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvDiscountRate;

  @NonNull
  public final TextView tvTitleDiscountPrice;

  @NonNull
  public final TextView tvTitleDiscountRate;

  /**
   * Private, so instances only come from bind, which has already checked that every argument was
   * found.
   */
  private DialogInputDiscountRateBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gvPickDialog, @NonNull GridView gvPickDialog2, @NonNull ImageView ivClose,
      @NonNull KeyboardViewForPay keyboard, @NonNull LinearLayout llDialogContent,
      @NonNull LinearLayout llDiscountPrice, @NonNull LinearLayout llDiscountRate,
      @NonNull RelativeLayout rlBackground, @NonNull TextView tvConfirm,
      @NonNull TextView tvDiscountInfo, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvDiscountRate, @NonNull TextView tvTitleDiscountPrice,
      @NonNull TextView tvTitleDiscountRate) {
    this.rootView = rootView;
    this.gvPickDialog = gvPickDialog;
    this.gvPickDialog2 = gvPickDialog2;
    this.ivClose = ivClose;
    this.keyboard = keyboard;
    this.llDialogContent = llDialogContent;
    this.llDiscountPrice = llDiscountPrice;
    this.llDiscountRate = llDiscountRate;
    this.rlBackground = rlBackground;
    this.tvConfirm = tvConfirm;
    this.tvDiscountInfo = tvDiscountInfo;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountRate = tvDiscountRate;
    this.tvTitleDiscountPrice = tvTitleDiscountPrice;
    this.tvTitleDiscountRate = tvTitleDiscountRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the returned root has no container until the
   * caller places it.
   */
  @NonNull
  public static DialogInputDiscountRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputDiscountRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to inflate is always false, so the parent only supplies layout params
    // here and the optional addView below does the attaching. Passing true to inflate would make
    // it return the parent instead of the layout root, and bind would then search for the children
    // on the wrong view.
    View root = inflater.inflate(R.layout.dialog_input_discount_rate, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in field order and builds the binding, or throws
   * if one is absent. If both gv_pick_dialog and keyboard are missing, the error names
   * gv_pick_dialog only.
   */
  @NonNull
  public static DialogInputDiscountRateBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it holds exactly the id that
      // failed.
      id = R.id.gv_pick_dialog;
      GridView gvPickDialog = ViewBindings.findChildViewById(rootView, id);
      if (gvPickDialog == null) {
        break missingId;
      }

      id = R.id.gv_pick_dialog2;
      GridView gvPickDialog2 = ViewBindings.findChildViewById(rootView, id);
      if (gvPickDialog2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.keyboard;
      KeyboardViewForPay keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.ll_dialog_content;
      LinearLayout llDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (llDialogContent == null) {
        break missingId;
      }

      id = R.id.ll_discount_price;
      LinearLayout llDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (llDiscountPrice == null) {
        break missingId;
      }

      id = R.id.ll_discount_rate;
      LinearLayout llDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (llDiscountRate == null) {
        break missingId;
      }

      id = R.id.rl_background;
      RelativeLayout rlBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlBackground == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_discount_info;
      TextView tvDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountInfo == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_rate;
      TextView tvDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountRate == null) {
        break missingId;
      }

      id = R.id.tv_title_discount_price;
      TextView tvTitleDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_title_discount_rate;
      TextView tvTitleDiscountRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDiscountRate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a LinearLayout, so bind must
      // receive this layout's own root.
      return new DialogInputDiscountRateBinding((LinearLayout) rootView, gvPickDialog, gvPickDialog2,
          ivClose, keyboard, llDialogContent, llDiscountPrice, llDiscountRate, rlBackground,
          tvConfirm, tvDiscountInfo, tvDiscountPrice, tvDiscountRate, tvTitleDiscountPrice,
          tvTitleDiscountRate);
    }
    // Turns the numeric id into its full resource name (package:type/entry) so the message names
    // the missing view, for example one ending in id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    // No instance is created before every lookup succeeds, so a view is never partly bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
