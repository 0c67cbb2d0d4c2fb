/*
 * Wraps the dialog_print_setting layout, with a LinearLayout root, two Buttons, a RelativeLayout
 * and two TextViews exposed as final fields. Each inflate overload loads the resource and passes
 * the root to bind. bind finds the five children in order and calls the private constructor only
 * when all of them exist.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogPrintSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * dialogBtnCancel and dialogBtnOk share the Button type, so their order in the constructor and
   * in bind's call must match, or each field gets the other's view.
   */
  @NonNull
  public final Button dialogBtnCancel;

  @NonNull
  public final Button dialogBtnOk;

  /**
   * Here dialog_content is a RelativeLayout container, unlike the TextView bound under the same ID
   * in DialogPaySuccessBinding.
   */
  @NonNull
  public final RelativeLayout dialogContent;

  @NonNull
  public final TextView dialogHint;

  @NonNull
  public final TextView dialogTitle;

  private DialogPrintSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogBtnCancel, @NonNull Button dialogBtnOk,
      @NonNull RelativeLayout dialogContent, @NonNull TextView dialogHint,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnOk = dialogBtnOk;
    this.dialogContent = dialogContent;
    this.dialogHint = dialogHint;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrintSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_print_setting, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrintSettingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run dialog_btn_cancel, dialog_btn_ok, dialog_content, dialog_hint, dialog_title; if
    // dialog_btn_ok is absent, id stays R.id.dialog_btn_ok and the last three are skipped.
    missingId: {
      id = R.id.dialog_btn_cancel;
      Button dialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_btn_ok;
      Button dialogBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnOk == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      RelativeLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_hint;
      TextView dialogHint = ViewBindings.findChildViewById(rootView, id);
      if (dialogHint == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type throws ClassCastException here.
      return new DialogPrintSettingBinding((LinearLayout) rootView, dialogBtnCancel, dialogBtnOk,
          dialogContent, dialogHint, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
