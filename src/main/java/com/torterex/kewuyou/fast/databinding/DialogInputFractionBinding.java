/*
 * Binds the views of the dialog_input_fraction layout, whose root must be a LinearLayout, to nine
 * final fields: two buttons, a close icon, a keypad, two containers and three text views. inflate
 * builds the layout and passes its root to bind, and bind can also be called directly on a view
 * inflated elsewhere. Each required child is checked in turn, and the first absent one stops
 * binding with an error that names it.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * 输入抹零
 */
public final class DialogInputFractionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btFive;

  @NonNull
  public final Button btYuan;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final KeyboardViewForPay keyboard;

  @NonNull
  public final LinearLayout llDialogContent;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFractionPrice;

  @NonNull
  public final TextView tvHintFraction;

  /**
   * Reached only from bind, after each view has been found non-null.
   */
  private DialogInputFractionBinding(@NonNull LinearLayout rootView, @NonNull Button btFive,
      @NonNull Button btYuan, @NonNull ImageView ivClose, @NonNull KeyboardViewForPay keyboard,
      @NonNull LinearLayout llDialogContent, @NonNull RelativeLayout rlBackground,
      @NonNull TextView tvConfirm, @NonNull TextView tvFractionPrice,
      @NonNull TextView tvHintFraction) {
    this.rootView = rootView;
    this.btFive = btFive;
    this.btYuan = btYuan;
    this.ivClose = ivClose;
    this.keyboard = keyboard;
    this.llDialogContent = llDialogContent;
    this.rlBackground = rlBackground;
    this.tvConfirm = tvConfirm;
    this.tvFractionPrice = tvFractionPrice;
    this.tvHintFraction = tvHintFraction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent and without attaching. The returned root has no
   * parent until the caller adds it somewhere.
   */
  @NonNull
  public static DialogInputFractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputFractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so the returned view is always the layout root that bind
    // expects. The parent only shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_input_fraction, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has to be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run bt_five, bt_yuan, iv_close and onward in field order. No binding exists unless all
   * nine succeed.
   */
  @NonNull
  public static DialogInputFractionBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.bt_five;
      Button btFive = ViewBindings.findChildViewById(rootView, id);
      if (btFive == null) {
        break missingId;
      }

      id = R.id.bt_yuan;
      Button btYuan = ViewBindings.findChildViewById(rootView, id);
      if (btYuan == null) {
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

      id = R.id.tv_fraction_price;
      TextView tvFractionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFractionPrice == null) {
        break missingId;
      }

      id = R.id.tv_hint_fraction;
      TextView tvHintFraction = ViewBindings.findChildViewById(rootView, id);
      if (tvHintFraction == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; any other root type fails the cast with
      // ClassCastException.
      return new DialogInputFractionBinding((LinearLayout) rootView, btFive, btYuan, ivClose,
          keyboard, llDialogContent, rlBackground, tvConfirm, tvFractionPrice, tvHintFraction);
    }
    // Uses the id left over from the failed step, so the message always names the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
