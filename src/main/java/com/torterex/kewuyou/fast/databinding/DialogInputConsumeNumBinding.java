/*
 * Binds the dialog_input_consume_num layout, whose root is a RelativeLayout rather than a
 * LinearLayout, to ten final child-view fields. Both inflate overloads funnel into bind, which
 * resolves the ten ids one by one in a fixed order. It either builds the binding with all of them
 * or throws a NullPointerException naming the first id not found. No listeners or values are set
 * here, so the number controls and confirm text must be wired by whoever holds the binding.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogInputConsumeNumBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout so getRoot can return that type directly, and callers can use it
   * without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivCloseAlert;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final LinearLayout rfAlert;

  /**
   * Declared as a plain View, so the element with id rl_line may be any view type without the
   * lookup cast failing.
   */
  @NonNull
  public final View rlLine;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLimitedCardNum;

  @NonNull
  public final TextView tvTitleDialog;

  private DialogInputConsumeNumBinding(@NonNull RelativeLayout rootView, @NonNull EditText etNum,
      @NonNull ImageView ivAdd, @NonNull ImageView ivCloseAlert, @NonNull ImageView ivMinus,
      @NonNull LinearLayout rfAlert, @NonNull View rlLine, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvLimitedCardNum,
      @NonNull TextView tvTitleDialog) {
    this.rootView = rootView;
    this.etNum = etNum;
    this.ivAdd = ivAdd;
    this.ivCloseAlert = ivCloseAlert;
    this.ivMinus = ivMinus;
    this.rfAlert = rfAlert;
    this.rlLine = rlLine;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvLimitedCardNum = tvLimitedCardNum;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputConsumeNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputConsumeNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When the inflater attaches, it returns the parent rather than the inflated view. Inflating
    // unattached and adding afterward keeps root pointing at the layout's own root for bind.
    View root = inflater.inflate(R.layout.dialog_input_consume_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputConsumeNumBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.et_num;
      EditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_close_alert;
      ImageView ivCloseAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAlert == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.rf_alert;
      LinearLayout rfAlert = ViewBindings.findChildViewById(rootView, id);
      if (rfAlert == null) {
        break missingId;
      }

      id = R.id.rl_line;
      View rlLine = ViewBindings.findChildViewById(rootView, id);
      if (rlLine == null) {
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

      id = R.id.tv_limited_card_num;
      TextView tvLimitedCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedCardNum == null) {
        break missingId;
      }

      id = R.id.tv_title_dialog;
      TextView tvTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all ten lookups succeed. A wrong root type is
      // therefore reported as ClassCastException, and a missing child takes precedence over it.
      return new DialogInputConsumeNumBinding((RelativeLayout) rootView, etNum, ivAdd, ivCloseAlert,
          ivMinus, rfAlert, rlLine, tvCancel, tvConfirm, tvLimitedCardNum, tvTitleDialog);
    }
    // Example: if tv_cancel and tv_title_dialog are both missing, the break at tv_cancel leaves id
    // set to R.id.tv_cancel, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
