/*
 * Binds the views of the dialog_input_num_v3 layout under a RelativeLayout root to seven final
 * fields. They are the close icon, KeyboardViewV3 keypad, tv_hint, tv_input and tv_title found in
 * the v2 binding, plus tv_discount_info and tv_title_2. inflate creates the layout and delegates
 * to bind, which checks every id in a fixed order and throws, naming the first one it cannot find.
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
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV3;

/**
 * 输入数量 弹框
 */
public final class DialogInputNumV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final KeyboardViewV3 keyboard;

  @NonNull
  public final TextView tvDiscountInfo;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound from R.id.tv_title_2; the resource id has an underscore before the digit that the field
   * name drops.
   */
  @NonNull
  public final TextView tvTitle2;

  /**
   * Private; bind calls it only after all seven lookups have succeeded.
   */
  private DialogInputNumV3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull KeyboardViewV3 keyboard, @NonNull TextView tvDiscountInfo, @NonNull TextView tvHint,
      @NonNull TextView tvInput, @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.keyboard = keyboard;
    this.tvDiscountInfo = tvDiscountInfo;
    this.tvHint = tvHint;
    this.tvInput = tvInput;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputNumV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputNumV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root, not the parent, is returned and handed to
    // bind.
    View root = inflater.inflate(R.layout.dialog_input_num_v3, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the order iv_close, keyboard, tv_discount_info, tv_hint, tv_input, tv_title,
   * tv_title_2, and only the first absent id is reported.
   */
  @NonNull
  public static DialogInputNumV3Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.keyboard;
      KeyboardViewV3 keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.tv_discount_info;
      TextView tvDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountInfo == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise the cast throws ClassCastException.
      return new DialogInputNumV3Binding((RelativeLayout) rootView, ivClose, keyboard,
          tvDiscountInfo, tvHint, tvInput, tvTitle, tvTitle2);
    }
    // id is still the one whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
