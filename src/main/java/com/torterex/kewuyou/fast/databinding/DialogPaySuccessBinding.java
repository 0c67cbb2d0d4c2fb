/*
 * Wraps the dialog_pay_success layout: a RelativeLayout root with one Button and three TextViews
 * held as final fields. The inflate overloads load the resource and pass its root to bind. bind is
 * the only caller of the private constructor and calls it only once all four children are found.
 */
package com.torterex.kewuyou.fast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torterex.kewuyou.fast.R;

public final class DialogPaySuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dialogBtnOk;

  /**
   * dialog_content is bound here as a TextView, while DialogPrintSettingBinding binds the same ID
   * as a RelativeLayout; each layout sets the type, so the two fields are not interchangeable.
   */
  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogHint;

  @NonNull
  public final TextView dialogTitle;

  private DialogPaySuccessBinding(@NonNull RelativeLayout rootView, @NonNull Button dialogBtnOk,
      @NonNull TextView dialogContent, @NonNull TextView dialogHint,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBtnOk = dialogBtnOk;
    this.dialogContent = dialogContent;
    this.dialogHint = dialogHint;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; with attachToParent true the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.dialog_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaySuccessBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // If dialog_title alone is missing, the first three lookups succeed, the fourth breaks with id
    // set to R.id.dialog_title, and that name appears in the exception.
    missingId: {
      id = R.id.dialog_btn_ok;
      Button dialogBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnOk == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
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

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogPaySuccessBinding((RelativeLayout) rootView, dialogBtnOk, dialogContent,
          dialogHint, dialogTitle);
    }
    // Only a break reaches here, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
