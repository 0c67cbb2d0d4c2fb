/*
 * Binds the views of the dialog_input_num_v2 layout, whose root is a RelativeLayout rather than a
 * LinearLayout, to five final fields: a close icon, a KeyboardViewV3 keypad and three text views.
 * inflate builds the layout and passes it to bind, which checks each child id in order and throws
 * on the first missing one.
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
public final class DialogInputNumV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The view under R.id.keyboard must be a KeyboardViewV3, the same keypad type that
   * DialogInputNumV3Binding uses.
   */
  @NonNull
  public final KeyboardViewV3 keyboard;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvTitle;

  private DialogInputNumV2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull KeyboardViewV3 keyboard, @NonNull TextView tvHint, @NonNull TextView tvInput,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.keyboard = keyboard;
    this.tvHint = tvHint;
    this.tvInput = tvInput;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, leaving the caller to decide where the root goes.
   */
  @NonNull
  public static DialogInputNumV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputNumV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root, which bind needs; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.dialog_input_num_v2, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputNumV2Binding bind(@NonNull View rootView) {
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

      // Casts to RelativeLayout, so binding a view whose layout has another root type throws
      // ClassCastException.
      return new DialogInputNumV2Binding((RelativeLayout) rootView, ivClose, keyboard, tvHint,
          tvInput, tvTitle);
    }
    // Names the first missing child. If iv_close and keyboard are found but tv_hint is not, the
    // message names the tv_hint entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
