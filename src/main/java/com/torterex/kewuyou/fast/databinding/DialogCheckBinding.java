/*
 * Wraps the check dialog layout: a cancel button, a confirm button, and a radio group holding two
 * radio buttons, each exposed as a final non-null field. inflate builds the view tree from the
 * layout resource and passes it to bind. bind finds the five views by id under the root, then
 * either constructs the binding or throws, naming the first id it could not find.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogBtnCancel;

  @NonNull
  public final Button dialogBtnConfirm;

  @NonNull
  public final RadioButton dialogRadio1;

  @NonNull
  public final RadioButton dialogRadio2;

  @NonNull
  public final RadioGroup dialogRadiogroup;

  /**
   * Private, so instances come only from bind after all five views were found.
   */
  private DialogCheckBinding(@NonNull LinearLayout rootView, @NonNull Button dialogBtnCancel,
      @NonNull Button dialogBtnConfirm, @NonNull RadioButton dialogRadio1,
      @NonNull RadioButton dialogRadio2, @NonNull RadioGroup dialogRadiogroup) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnConfirm = dialogBtnConfirm;
    this.dialogRadio1 = dialogRadio1;
    this.dialogRadio2 = dialogRadio2;
    this.dialogRadiogroup = dialogRadiogroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params at this step. Attachment happens
    // afterwards through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error message. With dialog_radio1 and dialog_radiogroup both
      // absent, the message names dialog_radio1, because that lookup fails first.
      id = R.id.dialog_btn_cancel;
      Button dialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_btn_confirm;
      Button dialogBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_radio1;
      RadioButton dialogRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadio1 == null) {
        break missingId;
      }

      id = R.id.dialog_radio2;
      RadioButton dialogRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadio2 == null) {
        break missingId;
      }

      id = R.id.dialog_radiogroup;
      RadioGroup dialogRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogRadiogroup == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new DialogCheckBinding((LinearLayout) rootView, dialogBtnCancel, dialogBtnConfirm,
          dialogRadio1, dialogRadio2, dialogRadiogroup);
    }
    // The block ends in a return, so this line runs only after a break, and id then always holds
    // the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
