/*
 * Binds the views of the dialog_input_num layout, whose root must be a LinearLayout, to six final
 * fields: a close icon, a KeyboardViewV2 keypad, a RelativeLayout and three text views. inflate
 * creates the layout and passes its root to bind. bind finds each child by id in order and throws,
 * naming the first one that is missing. Nothing else is stored, and getRoot returns the same root
 * view.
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
import com.torterex.kewuyou.fast.view.widget.KeyboardViewV2;

/**
 * 输入数量 弹框
 */
public final class DialogInputNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseInputDialog;

  /**
   * Keypad of type KeyboardViewV2, unlike the KeyboardViewForPay used by the discount-rate and
   * fraction bindings.
   */
  @NonNull
  public final KeyboardViewV2 keyboardInputNumDialog;

  @NonNull
  public final RelativeLayout rfProNum;

  @NonNull
  public final TextView tvHintInputNumDialog;

  @NonNull
  public final TextView tvNumInputNumDialog;

  @NonNull
  public final TextView tvProNameIndentDialog;

  /**
   * Private; bind calls it only once every view lookup has returned non-null.
   */
  private DialogInputNumBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseInputDialog, @NonNull KeyboardViewV2 keyboardInputNumDialog,
      @NonNull RelativeLayout rfProNum, @NonNull TextView tvHintInputNumDialog,
      @NonNull TextView tvNumInputNumDialog, @NonNull TextView tvProNameIndentDialog) {
    this.rootView = rootView;
    this.ivCloseInputDialog = ivCloseInputDialog;
    this.keyboardInputNumDialog = keyboardInputNumDialog;
    this.rfProNum = rfProNum;
    this.tvHintInputNumDialog = tvHintInputNumDialog;
    this.tvNumInputNumDialog = tvNumInputNumDialog;
    this.tvProNameIndentDialog = tvProNameIndentDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the layout root itself. The parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_input_num, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation; parent must be non-null when attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the six ids in declaration order, so a missing iv_close_input_dialog is reported even if
   * later views are also missing.
   */
  @NonNull
  public static DialogInputNumBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.iv_close_input_dialog;
      ImageView ivCloseInputDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseInputDialog == null) {
        break missingId;
      }

      id = R.id.keyboard_input_num_dialog;
      KeyboardViewV2 keyboardInputNumDialog = ViewBindings.findChildViewById(rootView, id);
      if (keyboardInputNumDialog == null) {
        break missingId;
      }

      id = R.id.rf_pro_num;
      RelativeLayout rfProNum = ViewBindings.findChildViewById(rootView, id);
      if (rfProNum == null) {
        break missingId;
      }

      id = R.id.tv_hint_input_num_dialog;
      TextView tvHintInputNumDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvHintInputNumDialog == null) {
        break missingId;
      }

      id = R.id.tv_num_input_num_dialog;
      TextView tvNumInputNumDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvNumInputNumDialog == null) {
        break missingId;
      }

      id = R.id.tv_pro_name_indent_dialog;
      TextView tvProNameIndentDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvProNameIndentDialog == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException before any
      // binding is returned.
      return new DialogInputNumBinding((LinearLayout) rootView, ivCloseInputDialog,
          keyboardInputNumDialog, rfProNum, tvHintInputNumDialog, tvNumInputNumDialog,
          tvProNameIndentDialog);
    }
    // id still holds the lookup that failed, so its resource name identifies exactly which child
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
