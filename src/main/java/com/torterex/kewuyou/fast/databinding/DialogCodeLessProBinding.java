/*
 * Holds the views of the dialog_code_less_pro layout: two check boxes and two RelativeLayout
 * containers (one pair each for number and weight), a KeyboardViewV2, a close icon, and six text
 * views. inflate creates the tree from the layout resource and passes it to bind. bind resolves
 * all twelve ids beneath the root in a fixed order and either builds the binding or throws, naming
 * the first id that was not found. The private constructor only stores the views, and the fields
 * never change afterwards.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;
import com.torterex.kewuyou.fast.view.widget.SmoothCheckBox;

public final class DialogCodeLessProBinding implements ViewBinding {
  /**
   * Root of the dialog tree, returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmoothCheckBox cbNum;

  @NonNull
  public final SmoothCheckBox cbWeight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final KeyboardViewV2 keyboard;

  @NonNull
  public final RelativeLayout rlNum;

  @NonNull
  public final RelativeLayout rlWeight;

  @NonNull
  public final TextView tvJin;

  @NonNull
  public final TextView tvKg;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUnitPrice;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private, so every instance passes through bind's checks first; each argument is therefore
   * known to be non-null.
   */
  private DialogCodeLessProBinding(@NonNull RelativeLayout rootView, @NonNull SmoothCheckBox cbNum,
      @NonNull SmoothCheckBox cbWeight, @NonNull ImageView ivClose,
      @NonNull KeyboardViewV2 keyboard, @NonNull RelativeLayout rlNum,
      @NonNull RelativeLayout rlWeight, @NonNull TextView tvJin, @NonNull TextView tvKg,
      @NonNull TextView tvNum, @NonNull TextView tvPrice, @NonNull TextView tvUnitPrice,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.cbNum = cbNum;
    this.cbWeight = cbWeight;
    this.ivClose = ivClose;
    this.keyboard = keyboard;
    this.rlNum = rlNum;
    this.rlWeight = rlWeight;
    this.tvJin = tvJin;
    this.tvKg = tvKg;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvUnitPrice = tvUnitPrice;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCodeLessProBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): no parent supplies layout params, and the view
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCodeLessProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; parent only provides layout params, and addView below
    // attaches when asked. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_code_less_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCodeLessProBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // With cb_weight missing, cb_num is found first, then id becomes R.id.cb_weight, that lookup
      // returns null, and the block is left with that id.
      id = R.id.cb_num;
      SmoothCheckBox cbNum = ViewBindings.findChildViewById(rootView, id);
      if (cbNum == null) {
        break missingId;
      }

      id = R.id.cb_weight;
      SmoothCheckBox cbWeight = ViewBindings.findChildViewById(rootView, id);
      if (cbWeight == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.keyboard;
      // Assigning the result to KeyboardViewV2 casts the found view, so if the view with id
      // keyboard is of another class, bind fails here with ClassCastException rather than
      // reporting a missing id.
      KeyboardViewV2 keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.rl_num;
      RelativeLayout rlNum = ViewBindings.findChildViewById(rootView, id);
      if (rlNum == null) {
        break missingId;
      }

      id = R.id.rl_weight;
      RelativeLayout rlWeight = ViewBindings.findChildViewById(rootView, id);
      if (rlWeight == null) {
        break missingId;
      }

      id = R.id.tv_jin;
      TextView tvJin = ViewBindings.findChildViewById(rootView, id);
      if (tvJin == null) {
        break missingId;
      }

      id = R.id.tv_kg;
      TextView tvKg = ViewBindings.findChildViewById(rootView, id);
      if (tvKg == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast needs the layout's root to be a
      // RelativeLayout.
      return new DialogCodeLessProBinding((RelativeLayout) rootView, cbNum, cbWeight, ivClose,
          keyboard, rlNum, rlWeight, tvJin, tvKg, tvNum, tvPrice, tvUnitPrice, tvWeight);
    }
    // Reached only through a break, so id names the view whose lookup failed, and getResourceName
    // turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the @NonNull promise on every field, since a binding is never built with
    // a view missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
